/*
 * Checks that the app's FileProvider authority maps a file under the cache directory to the
 * expected content URI.
 */
package cn.alnora.cloud.commonsdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CommFilesTest {

    /** The manifest's CommonFileProvider hands out content URIs for the app's files. */
    @Test
    public void fileProviderServesAppFiles() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "share/a.png");
        Uri uri = FileProvider.getUriForFile(context, "cn.alnora.aigc.fileprovider", file);
        // The URI puts the segment cache between the authority and the file's relative path, so
        // the provider's path configuration must expose the cache directory under that name.
        assertEquals("content://cn.alnora.aigc.fileprovider/cache/share/a.png", uri.toString());
    }
}
