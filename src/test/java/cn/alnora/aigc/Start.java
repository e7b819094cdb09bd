package cn.alnora.aigc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.http.AppUpdateCallback;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.router.impl.Router;
import cn.alnora.stubs.backend.BackendServer;
import cn.alnora.update.entity.UpdateEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start in its host (README "Start"): Robolectric creates the manifest's Application
 * with the backend replacement running, the router opens the web view screen, the screen asks the
 * backend for an update, and the run prints the start-up log and the screen's title and URL. Not a test: surefire's default includes leave it
 * out; run it with {@code mvn -B -o -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    @Test
    public void start() throws Exception {
        AigcApplication app = (AigcApplication) RuntimeEnvironment.getApplication();
        Router.with(app).host("wbv").path("web_view")
                .putString("webview_url", app.getString(cn.alnora.aigc.R.string.app_base_url) + "aioral/ai-user.html")
                .putString("webview_title", app.getString(R.string.comm_user_protocol))
                .forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the host starts the screen the router asked for
        Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // one request to the backend replacement: the update check of the running screen
        String[] update = new String[1];
        AppUpdateComponent.checkAppUpdate(screen, new AppUpdateCallback() {
            @Override
            public void onSuccess(UpdateEntity entity) {
                update[0] = "version " + entity.getVersionName() + " (code " + entity.getVersionCode() + ") offered";
            }

            @Override
            public void onError(Throwable t) {
                update[0] = "error " + t;
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; update[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        System.out.println("== start-up log ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("== screen ==");
        System.out.println("backend: " + BackendServer.ensureStarted().url());
        System.out.println("route:   " + intent.getDataString() + " -> " + screen.getClass().getName());
        System.out.println("title:   " + ((TextView) screen.findViewById(R.id.tv_title)).getText());
        System.out.println("url:     " + ((WebView) screen.findViewById(R.id.web_view)).getUrl());
        System.out.println("update:  " + update[0]);
    }
}
