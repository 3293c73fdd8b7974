/*
 * Checks that copying a bundled asset first wipes the target's folder and then creates the target
 * file. It reports false when the asset cannot be opened, and deleteRecursively then removes the
 * folder and everything in it.
 */
package com.vivo.unionsdk.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

    @Test
    public void copyWipesTheTargetFolderThenStopsAtTheHiddenAssetFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "unpack");
        // A nested file shows the wipe reaches subfolders, not just the top level.
        File old = new File(dir, "sub/old.bin");
        assertTrue(old.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(1);
        }
        File target = new File(dir, "plugin.apk");

        // the asset folder is hidden (""): "/plugin.apk" cannot be opened
        assertFalse(FileHelper.copyAssetToFile(app, "plugin.apk", target));
        assertFalse(old.exists());
        // The empty target is left behind although the copy failed, and it is the only entry left
        // in the folder.
        assertTrue(target.exists());
        assertArrayEquals(new String[]{"plugin.apk"}, dir.list());

        FileHelper.deleteRecursively(dir);
        assertFalse(dir.exists());
    }
}
