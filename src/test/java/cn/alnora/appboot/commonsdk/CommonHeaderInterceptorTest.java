package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.alnora.appboot.commonsdk.http.CommonHeaderInterceptor;
import cn.alnora.network.http.BaseException;
import cn.alnora.stubs.backend.BackendServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import cn.alnora.basicres.utils.UIUtils;

@RunWith(RobolectricTestRunner.class)
public class CommonHeaderInterceptorTest {

    @Before
    public void startApp() {
        UIUtils.init(RuntimeEnvironment.getApplication());
    }

    private static Response get() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonHeaderInterceptor()).build();
        return client.newCall(new Request.Builder().url(BackendServer.ensureStarted().url() + "/download/aigc-1.0.0.apk").build()).execute();
    }

    @Test
    public void offlineFailsBeforeSending() throws Exception {
        try (Response response = get()) {
            assertEquals(200, response.code());
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            get().close();
            fail("request sent while offline");
        } catch (BaseException e) {
            assertEquals(10030, e.getErrorCode());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unavailable), e.getMessage());
        }
    }
}
