/*
 * Runs CommService calls end to end against a local BackendServer and checks what reaches a
 * BaseCallback. The cases are unwrapped data on success, the server's error code, a null payload,
 * code 0 when the connection fails, and no callback at all after disposal. Most tests get their
 * Retrofit service from the repository manager returned by startDataLayer, enqueue a Result, and
 * then poll with await. await idles the main looper, so callbacks posted there get a chance to
 * run. One test instead boots the full AppDelegate path and also checks that the request line
 * shows up under the NetworkLog tag.
 */
package cn.alnora.network;

import static cn.alnora.network.NetworkTestSupport.await;
import static cn.alnora.network.NetworkTestSupport.startDataLayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.alnora.basicres.app.AppDelegate;
import cn.alnora.basicres.app.BaseApplication;

import cn.alnora.cloud.commonsdk.entity.LanguageInfo;
import cn.alnora.cloud.commonsdk.entity.SpeakLanguage;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.CommLanguageModel;
import cn.alnora.cloud.commonsdk.mvvm.model.api.service.CommService;
import cn.alnora.network.config.NetworkConfig;
import cn.alnora.network.http.BaseCallback;
import cn.alnora.network.http.RequestBodyPost;
import cn.alnora.network.http.disposable.BaseCompositeDisposable;
import cn.alnora.stubs.backend.BackendServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** BaseCall through adapter, converter and error mapping, and the debug log of a call. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    /** What a BaseCallback got: "ok <data>" or "error <code> <msg>". */
    static final class Result<T> extends BaseCallback<T> {
        /**
         * Each callback appends one formatted line, so tests wait for this list to become
         * non-empty and then read its first entry.
         */
        final List<String> got = new ArrayList<>();
        /**
         * Set only by onSuccess, so it stays null when the call fails or is disposed.
         */
        T data;

        @Override
        protected void onSuccess(T t, int tag) {
            data = t;
            got.add("ok " + t);
        }

        @Override
        protected void onError(String msg, int code, int tag) {
            got.add("error " + code + " " + msg);
        }
    }

    /**
     * Starts or reuses the data layer and asks its repository manager for a CommService bound to
     * the given base URL.
     */
    private static CommService service(String url) {
        return startDataLayer().obtainRetrofitService(url, CommService.class);
    }

    @Test
    public void modelCallThroughTheAppDelegateDeliversUnwrappedDataAndIsLogged() throws Exception {
        // as CommonComponent.initDelegate joins them; the default base URL is app_base_url
        BackendServer.ensureStarted();
        // Follows the app's start order: attachBaseContext, then the data layer with debug forced
        // on, then onCreate, and last the delegate is registered on BaseApplication before the
        // model is built from the same application.
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate delegate = new AppDelegate(app, new NetworkConfig.Builder().setDebug(true).build());
        delegate.attachBaseContext(app);
        startDataLayer(); // debug logging on, even if another test made NetworkApplication first
        delegate.onCreate(app);
        BaseApplication.init(app).setAppDelegate(delegate);
        // Drops earlier log entries, so the search for the POST line below only sees what this
        // call logged.
        ShadowLog.clear();

        Result<LanguageInfo> result = new Result<>();
        new CommLanguageModel(app).transLanguageList().enqueue(result);
        await(() -> !result.got.isEmpty());
        // result.data is the outer LanguageInfo; its data list holds the languages, and the first
        // entry must be zh.
        assertEquals("zh", result.data.data.get(0).languageCode);
        // Looks for a debug line that starts with --> POST and names the translate list path,
        // which shows the call was logged under NetworkLog.
        assertTrue(ShadowLog.getLogsForTag("NetworkLog").stream()
                .anyMatch(log -> log.msg.startsWith("--> POST") && log.msg.contains("/api/aigc/tx/translate/list")));
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        Result<UserInfo> result = new Result<>();
        // With the ticket ST-unknown, the call must end in onError with code 11101 and a message,
        // distinct from the code 0 a connection failure gives in networkFailureReachesOnError.
        service(BackendServer.ensureStarted().url()).getUser("svc", "ST-unknown").enqueue(result);
        await(() -> !result.got.isEmpty());
        assertTrue(result.got.get(0), result.got.get(0).startsWith("error 11101 "));
    }

    @Test
    public void emptyDataIsSuccessWithNull() throws Exception {
        // Builds a second backend on a free port (0) whose data files hold empty JSON arrays, so
        // the language list answer carries no data.
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("users.json"), "[]".getBytes());
        Files.write(data.resolve("speak_languages.json"), "[]".getBytes());
        BackendServer empty = BackendServer.start(0, data);
        try {
            Result<List<SpeakLanguage>> result = new Result<>();
            service(empty.url()).languageList(RequestBodyPost.builder().build()).enqueue(result);
            await(() -> !result.got.isEmpty());
            // An empty answer still counts as success and is delivered as null data, so the line
            // reads ok null.
            assertEquals("ok null", result.got.get(0));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the extra server running.
            empty.stop();
        }
    }

    @Test
    public void networkFailureReachesOnError() throws Exception {
        int closedPort;
        // Opens a socket on a port the OS picks and closes it at once, leaving a port number with
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result<List<SpeakLanguage>> result = new Result<>();
        service("http://127.0.0.1:" + closedPort + "/").languageList(RequestBodyPost.builder().build()).enqueue(result);
        await(() -> !result.got.isEmpty());
        // A call that gets no response at all is expected to report code 0.
        assertTrue(result.got.get(0), result.got.get(0).startsWith("error 0 "));
    }

    @Test
    public void disposedCallGetsNoCallback() throws Exception {
        BaseCompositeDisposable disposables = new BaseCompositeDisposable();
        Result<List<SpeakLanguage>> result = new Result<>();
        // disposableContainer ties the call to disposables, so disposing the container right after
        // enqueue must stop any callback.
        service(BackendServer.ensureStarted().url()).languageList(RequestBodyPost.builder().build())
                .disposableContainer(disposables).enqueue(result);
        disposables.dispose();
        // Gives the request time to complete and then idles the main looper, so a callback, had
        // one been posted, would already have run before the asserts.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.got.isEmpty());
        assertNull(result.data);
    }
}
