/*
 * Stand-in, not the real SDK: DCloud's WeChat pay callback activity (a billing host that no Maven
 * registry serves). The real one hands the payment result to the pay flow; this plain activity only
 * lets the app's entry activity start and finish, and reports no payment.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
