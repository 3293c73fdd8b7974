// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.l;

// A byte array read from a position up to a limit (big-endian).
public final class i {
    private final byte[] data;
    private int position;
    private final int limit;

    public i(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    // bytes left
    public int b() {
        return limit - position;
    }

    // limit
    public int c() {
        return limit;
    }

    public void c(int newPosition) {
        position = newPosition;
    }

    // position
    public int d() {
        return position;
    }

    // skip
    public void d(int bytes) {
        position += bytes;
    }

    // unsigned byte
    public int g() {
        return data[position++] & 0xFF;
    }

    // unsigned short
    public int h() {
        return (g() << 8) | g();
    }

    // int
    public int n() {
        return (h() << 16) | h();
    }
}
