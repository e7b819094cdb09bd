/*
 * Robolectric tests of CommonSimpleDownloadModel against the stub backend. A download returns the
 * release file byte for byte. With no active network, the call throws a BaseException instead of
 * sending the request.
 */
package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.appboot.commonsdk.mvvm.model.CommonSimpleDownloadModel;
import cn.alnora.network.http.BaseException;
import cn.alnora.stubs.backend.BackendServer;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Through the manifest's Application, whose repository client carries CommonHeaderInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class CommonSimpleDownloadModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stub backend's base URL plus the path of a release file that the backend serves.
     */
    private final String url = BackendServer.ensureStarted().url() + "/download/aigc-1.2.0.apk";

    @Test
    public void downloadsTheWholeFile() throws Exception {
        Response<ResponseBody> response = new CommonSimpleDownloadModel(app).downloadFile(url).execute();
        // The expected bytes come from the stub's data directory, read relative to the test's
        // working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/releases/aigc-1.2.0.apk")), response.body().bytes());
    }

    @Test
    public void offlineFailsBeforeSending() throws Exception {
        // Clearing the active network info makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            new CommonSimpleDownloadModel(app).downloadFile(url).execute();
            // Reached only if execute returns instead of throwing.
            fail("request sent while offline");
        } catch (BaseException e) {
            // The error carries the network-unavailable code and the app's matching string.
            assertEquals(CommonConstant.STATUS_NETWORK_UNAVAILABLE, e.getErrorCode());
            assertEquals(app.getString(R.string.network_unavailable), e.getMessage());
        }
    }
}
