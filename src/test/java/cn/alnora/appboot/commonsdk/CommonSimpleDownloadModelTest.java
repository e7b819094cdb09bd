package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.alnora.appboot.commonsdk.mvvm.model.CommonSimpleDownloadModel;
import cn.alnora.basicres.app.AppDelegate;
import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.stubs.backend.BackendServer;

import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CommonSimpleDownloadModelTest {

    @Test
    public void downloadsTheWholeFile() throws Exception {
        // the app's start as CommonComponent.initDelegate joins it
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate delegate = new AppDelegate(app);
        delegate.attachBaseContext(app);
        delegate.onCreate(app);
        BaseApplication.init(app).setAppDelegate(delegate);

        String url = BackendServer.ensureStarted().url() + "/download/aigc-1.2.0.apk";
        Response<ResponseBody> response = new CommonSimpleDownloadModel(app).downloadFile(url).execute();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/releases/aigc-1.2.0.apk")), response.body().bytes());
    }
}
