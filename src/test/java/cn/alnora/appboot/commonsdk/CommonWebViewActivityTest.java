/*
 * Robolectric tests of the two web view screens. CommonWebViewActivity shows its title extra,
 * loads its URL extra and tracks page progress in its bar. CommWebViewActivity takes the title and
 * URL from an AppApplication extra. An empty URL makes the screen finish.
 */
package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.appboot.commonsdk.mvvm.view.activity.CommonWebViewActivity;
import cn.alnora.cloud.commonsdk.entity.AppApplication;
import cn.alnora.cloud.commonsdk.mvvm.view.activity.CommWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Builds an explicit intent for the given screen in the test Application.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void showsTitleLoadsUrlAndProgress() {
        // The screen reads the URL and title from extras stored under CommonConstant's keys.
        Intent intent = intent(CommonWebViewActivity.class)
                .putExtra(CommonConstant.WEB_VIEW_URL, "https://app.example/aioral/ai-user.html")
                .putExtra(CommonConstant.WEB_VIEW_TITLE, "用户协议");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the last URL handed to the web view.
        assertEquals("https://app.example/aioral/ai-user.html", shadowOf(webView).getLastLoadedUrl());

        ProgressBar progress = activity.findViewById(R.id.pb_progress);
        // Calls the screen's WebChromeClient directly, as the web view would while a page loads.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        // At 100 the page is done and the bar is hidden.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void appScreenLoadsTheAppsUrl() {
        AppApplication app = new AppApplication();
        app.title = "口语练习";
        app.localPath = "file:///android_asset/app/index.html";
        // The title and local path both come from the AppApplication extra; the two skip extras
        // are supplied alongside it.
        Intent intent = intent(CommWebViewActivity.class)
                .putExtra(CommonConstant.INTENT_SKIP_EXTRA_DATA, 10)
                .putExtra(CommonConstant.INTENT_SKIP_EXTRA_DATA_TWO, "u1")
                .putExtra(CommonConstant.WEB_VIEW_APP, app);
        CommWebViewActivity activity = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();

        assertEquals("口语练习", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // A local asset path is loaded exactly as given.
        assertEquals(app.localPath, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlClosesTheScreen() {
        // An empty URL extra, with no title, makes the screen finish during setup.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                intent(CommonWebViewActivity.class).putExtra(CommonConstant.WEB_VIEW_URL, "")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
