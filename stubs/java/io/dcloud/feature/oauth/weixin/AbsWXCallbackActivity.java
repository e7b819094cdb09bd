/*
 * Stand-in, not the real SDK: DCloud's WeChat login callback activity (a sign-in host that no Maven
 * registry serves). The real one hands the WeChat SDK's answer to the login flow; this plain activity
 * only lets the app's entry activity start and finish.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
