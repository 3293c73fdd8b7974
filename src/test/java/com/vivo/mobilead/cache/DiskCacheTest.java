/*
 * Exercises the disk cache behind ad material: storing a stream under a url, reading it back as a
 * bitmap, the size the journal records, and the line reader that journal reading relies on.
 * DiskCache is a singleton that VivoAdManager.init opens, so setUp runs init before each test.
 */
package com.vivo.mobilead.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Before
    public void setUp() {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    /** Keys fall back to the url's hashCode (the digest name is hidden); a negative one is a valid journal key too. */
    @Test
    public void putContainsAndGetBitmap() {
        String url = "http://cdn.test/neg/0.png";
        // Guards the case named above: this url's hashCode is negative, so the entry key carries a
        // minus sign.
        assertTrue(url.hashCode() < 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap source = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        // A solid green 5×3 PNG gives a known size and a known pixel to compare after the round
        // trip through the cache.
        source.eraseColor(0xff00ff00);
        source.compress(Bitmap.CompressFormat.PNG, 100, png);

        DiskCache cache = DiskCache.getInstance();
        assertTrue(cache.put(url, new ByteArrayInputStream(png.toByteArray())));
        assertTrue(cache.contains(url));
        Bitmap bitmap = cache.getBitmap(url);
        assertEquals(5, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        // Any pixel would do, since the whole bitmap was erased to one colour; (2, 1) lies inside
        // the 5×3 image.
        assertEquals(0xff00ff00, bitmap.getPixel(2, 1));

        // A url that was never put answers false and null rather than throwing.
        assertFalse(cache.contains("http://cdn.test/none.png"));
        assertNull(cache.getBitmap("http://cdn.test/none.png"));
    }

    /** The journal records the whole entry: bytes still in the write buffer at commit are counted. */
    @Test
    public void putRecordsTheFullSize() throws Exception {
        String url = "http://cdn.test/small.bin";
        assertTrue(DiskCache.getInstance().put(url, new ByteArrayInputStream(new byte[100])));
        // The journal sits in the cache directory under vivo_ad_material, and the test reads it
        // directly to see what was committed.
        File journal = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vivo_ad_material/journal");
        String clean = "CLEAN " + url.hashCode() + " ";
        // An entry can have several CLEAN lines, so reduce((a, b) -> b) keeps the last one, which
        // is the state after this put.
        String line = Files.readAllLines(journal.toPath()).stream().filter(l -> l.startsWith(clean)).reduce((a, b) -> b).orElseThrow();
        // The size field must be 100, the full byte count written, and not only what had been
        // flushed before the commit.
        assertEquals(clean + 100, line);
    }

    /** LineReader needs IoUtils.CHARSET, whose initializer stops on a hidden charset name. */
    @Test
    public void lineReaderStopsAtTheHiddenCharset() {
        ByteArrayInputStream in = new ByteArrayInputStream("a\nb\n".getBytes(StandardCharsets.UTF_8));
        // A failure in a static initializer shows up as an ExceptionInInitializerError on first
        // use and as a NoClassDefFoundError after that; both are LinkageErrors, so either one
        // passes.
        assertThrows(LinkageError.class, () -> new LineReader(in, StandardCharsets.UTF_8));
    }
}
