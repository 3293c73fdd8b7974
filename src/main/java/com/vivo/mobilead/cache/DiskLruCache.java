/*
 * Wraps the disk LRU cache library so that every entry has a single value: open passes version 1
 * and one value per key, and Editor and Snapshot always address index 0. get and edit return null
 * wherever the library does, so callers must check for it. Every edit must end in commit or abort,
 * because the library returns null from edit for a key while an earlier edit of that key is still
 * open.
 */
package com.vivo.mobilead.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One value per key over com.jakewharton:disklrucache (keys must match [a-z0-9_-]{1,64}). */
final class DiskLruCache {
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; beyond this size the library evicts the least recently
     * used entries.
     */
    private static final long MAX_SIZE = 50L * 1024 * 1024;

    private final com.jakewharton.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    static DiskLruCache open(File dir) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(dir, 1, 1, MAX_SIZE));
    }

    Snapshot get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        // Returns null when the key has no readable entry; otherwise the library snapshot is
        // wrapped.
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        // Returns null when the library refuses the edit, for example while another edit of that
        // key is still open.
        return editor == null ? null : new Editor(editor);
    }

    void flush() throws IOException {
        cache.flush();
    }

    static final class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        OutputStream newOutputStream() throws IOException {
            return editor.newOutputStream(0);
        }

        void commit() throws IOException {
            editor.commit();
        }

        void abort() throws IOException {
            editor.abort();
        }
    }

    static final class Snapshot {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

        Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        InputStream getInputStream() {
            return snapshot.getInputStream(0);
        }
    }
}
