package com.vivo.mobilead.cache;

import com.game.ads.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

final class LineReader implements Closeable {
    private final InputStream in;
    final Charset charset;
    private byte[] buffer;
    private int readPos;
    private int bufLen;

    public LineReader(InputStream in, Charset charset) {
        this(in, charset, (byte) 0);
    }

    private LineReader(InputStream in, Charset charset, byte ignored) {
        if (in != null && charset != null) {
            if (!charset.equals(IoUtils.CHARSET)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
            } else {
                this.in = in;
                this.charset = charset;
                this.buffer = new byte[8192];
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void fillBuffer() throws IOException {
        int result = this.in.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.readPos = 0;
            this.bufLen = result;
        }
    }

    public final String readLine() throws IOException {
        synchronized(this.in) {
            if (this.buffer == null) {
                throw new IOException(StringDecryptor.decrypt("", ""));
            } else {
                if (this.readPos >= this.bufLen) {
                    this.fillBuffer();
                }

                for(int i = this.readPos; i != this.bufLen; ++i) {
                    if (this.buffer[i] == 10) {
                        int p = i != this.readPos && this.buffer[i - 1] == 13 ? i - 1 : i;
                        String res = new String(this.buffer, this.readPos, p - this.readPos, this.charset.name());
                        this.readPos = i + 1;
                        return res;
                    }
                }

                ByteArrayOutputStream out = new LineBuffer(this, this.bufLen - this.readPos + 80);

                while(true) {
                    out.write(this.buffer, this.readPos, this.bufLen - this.readPos);
                    this.bufLen = -1;
                    this.fillBuffer();

                    for(int i = this.readPos; i != this.bufLen; ++i) {
                        if (this.buffer[i] == 10) {
                            if (i != this.readPos) {
                                out.write(this.buffer, this.readPos, i - this.readPos);
                            }

                            this.readPos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    public final boolean isEndOfInput() {
        return this.bufLen == -1;
    }

    @Override
    public final void close() throws IOException {
        synchronized(this.in) {
            if (this.buffer != null) {
                this.buffer = null;
                this.in.close();
            }

        }
    }
}
