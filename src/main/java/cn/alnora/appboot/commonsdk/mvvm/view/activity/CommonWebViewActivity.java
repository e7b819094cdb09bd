/*
 * A general web page screen. onCreate reads the extras and fills an empty url or title from the
 * app extra through getAppUrl and getAppTitle, which subclasses override. It finishes at once if
 * no url results; otherwise it sets up the WebView and loads the url. Back presses step through
 * the page history before closing, and onDestroy detaches and destroys the WebView.
 */
package cn.alnora.appboot.commonsdk.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appboot.commonsdk.common.CommonConstant;

/**
 * 通用网页容器：标题、顶部加载进度条、WebView。
 * extras: {@link CommonConstant#WEB_VIEW_URL}, {@link CommonConstant#WEB_VIEW_TITLE}, or
 * {@link CommonConstant#WEB_VIEW_APP} (an app whose url and title subclasses read). Without a url
 * the screen closes at once.
 */
public class CommonWebViewActivity extends AppCompatActivity {

    protected TextView tvTitle;
    protected ProgressBar pbProgress;
    protected WebView webView;
    protected String url;
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_boot_activity_web_view);
        tvTitle = findViewById(R.id.tv_title);
        pbProgress = findViewById(R.id.pb_progress);
        webView = findViewById(R.id.web_view);
        // The back label calls onBackPressed, so it also walks back through the page history
        // first.
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        url = intent.getStringExtra(CommonConstant.WEB_VIEW_URL);
        title = intent.getStringExtra(CommonConstant.WEB_VIEW_TITLE);
        Serializable app = intent.getSerializableExtra(CommonConstant.WEB_VIEW_APP);
        // Explicit extras win: the app object only fills a url or title that is still empty.
        if (app != null) {
            if (TextUtils.isEmpty(url)) {
                url = getAppUrl(app);
            }
            if (TextUtils.isEmpty(title)) {
                title = getAppTitle(app);
            }
        }
        if (TextUtils.isEmpty(url)) {
            // The screen closes before initWebView, so the WebView is never set up or loaded;
            // onDestroy still tears it down.
            finish();
            return;
        }
        // The title can be null here; onReceivedTitle then fills the bar from the page.
        tvTitle.setText(title);
        initWebView();
        webView.loadUrl(url);
    }

    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        // Pages need JavaScript and DOM storage; both are off by default in WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProgress.setProgress(newProgress);
                // The bar is shown while a page loads and hidden once progress reaches 100.
                pbProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title given by the caller wins over the page's own.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
    }

    /**
     * The url of the app passed as {@link CommonConstant#WEB_VIEW_APP}; none here.
     */
    protected String getAppUrl(Serializable app) {
        // Always null here; a subclass returns the url for its own app type.
        return null;
    }

    protected String getAppTitle(Serializable app) {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
