/*
 * Checks reading a distribution channel from an installed APK and saving it in SdkSettings. Each
 * test writes a small zip to the cache directory, installs it under PKG with sourceDir pointing at
 * it, and runs ChannelReadTask synchronously. The channel may sit in the zip comment or in an APK
 * Signing Block, and the block wins when both exist. setUp clears the SdkSettings singleton so one
 * test's saved channel is not seen by the next.
 */
package com.vivo.unionsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.unionsdk.SdkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReadTaskTest {
    private static final String PKG = "com.example.game";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SdkSettings.class, "instance", null);
    }

    /**
     * Builds a one-entry zip; a null comment leaves the end-of-central-directory comment empty.
     */
    private static byte[] apk(String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return bytes.toByteArray();
    }

    // Puts an APK Signing Block holding the channel before the central directory
    private static byte[] withSigningBlock(byte[] zip, String comment, int id, String channel) {
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        // The end-of-central-directory record starts 22 bytes plus the comment length from the
        // end, and its offset 16 holds the central directory's start. For a 200-byte zip with a
        // 5-byte comment, it starts at 173.
        int eocd = zip.length - 22 - comment.length();
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int cd = in.getInt(eocd + 16);
        // size counts the id-value pair (8-byte length, 4-byte id, value), the trailing 8-byte
        // size copy and the 16-byte magic, but not the leading size field; hence capacity is size
        // + 8. For ch-v2 (5 bytes), size is 12+5+8+16 = 41 and the block takes 49 bytes.
        long size = 12 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        // The pair's length field is 4 plus the value length, covering the id and the value.
        block.putLong(size).putLong(4 + value.length).putInt(id).put(value).putLong(size)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes right before the central directory, so the directory offset in the end
        // record must grow by the block's size for readers to still find it.
        out.put(zip, 0, cd).put(block.array()).put(zip, cd, zip.length - cd);
        out.putInt(eocd + block.capacity() + 16, cd + block.capacity());
        return out.array();
    }

    /**
     * Registers a package whose sourceDir is the written file, which is where the channel is read
     * from.
     */
    private void install(byte[] apk) throws Exception {
        File file = new File(app.getCacheDir(), "game.apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.sourceDir = file.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void channelInTheZipCommentIsSavedAndReturned() throws Exception {
        install(apk("ch-v1-42"));
        // Before the task runs nothing is saved, so getChannel returns null.
        assertNull(ReportUtils.getChannel(app, PKG));
        new ChannelReadTask(app, PKG).run();
        // The task stores the comment as-is, and ReportUtils then returns it for the package.
        assertEquals("ch-v1-42", SdkSettings.getInstance(app).getChannel());
        assertEquals("ch-v1-42", ReportUtils.getChannel(app, PKG));
    }

    @Test
    public void channelInTheSigningBlockWinsOverTheComment() throws Exception {
        // Both places carry a channel, and the signing-block value under
        // V2ChannelReader.CHANNEL_ID is the one kept.
        install(withSigningBlock(apk("ch-v1"), "ch-v1", com.vivo.ic.channelreader.V2ChannelReader.CHANNEL_ID, "ch-v2"));
        new ChannelReadTask(app, PKG).run();
        assertEquals("ch-v2", SdkSettings.getInstance(app).getChannel());
    }

    @Test
    public void apkWithoutChannelSavesNothing() throws Exception {
        install(apk(null));
        new ChannelReadTask(app, PKG).run();
        // With no comment and no block, the setting stays null.
        assertNull(SdkSettings.getInstance(app).getChannel());
    }
}
