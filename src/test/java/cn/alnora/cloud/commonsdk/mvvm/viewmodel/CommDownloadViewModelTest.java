/*
 * Checks the status that CommDownloadViewModel reports for an image download from the local
 * BackendServer: an existing file must end in success once saved to the album, and a missing one
 * in error.
 */
package cn.alnora.cloud.commonsdk.mvvm.viewmodel;

import static cn.alnora.network.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An image of the backend is downloaded and saved to the album; a missing one reports an error. */
@RunWith(RobolectricTestRunner.class)
public class CommDownloadViewModelTest {

    /**
     * Uses a fresh view model for each URL and waits until getDownloadResult holds a value, so
     * each call reads only its own outcome.
     */
    private static int statusOf(String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CommDownloadViewModel viewModel = new CommDownloadViewModel(app);
        viewModel.downloadImageAndSave2Album(app, url);
        await(() -> viewModel.getDownloadResult().getValue() != null);
        return viewModel.getDownloadResult().getValue().status;
    }

    @Test
    public void savesADownloadedImageAndReportsAMissingOne() throws Exception {
        // ensureStarted returns the running server, and its url() is the base for both the
        // existing and the missing image path.
        String url = BackendServer.ensureStarted().url();
        assertEquals(BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS, statusOf(url + "/download/photo.png"));
        assertEquals(BaseLoadStatus.LOAD_STATUS_SHOW_ERROR, statusOf(url + "/download/none.png"));
    }
}
