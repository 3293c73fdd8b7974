/*
 * Filled by LineReader with the bytes of one long line; toString decodes them using the reader's
 * charset.
 */
package com.vivo.mobilead.cache;

import java.io.ByteArrayOutputStream;

/** Collects a line longer than {@link LineReader}'s buffer; decodes it without a trailing '\r'. */
final class LineBuffer extends ByteArrayOutputStream {
    private final LineReader reader;

    LineBuffer(LineReader reader, int initialSize) {
        super(initialSize);
        this.reader = reader;
    }

    @Override
    public String toString() {
        // For the bytes a, b, CR, count is 3 and length is 2, giving "ab"; when count is 0 the
        // index check is skipped.
        int length = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;
        return new String(buf, 0, length, reader.charset);
    }
}
