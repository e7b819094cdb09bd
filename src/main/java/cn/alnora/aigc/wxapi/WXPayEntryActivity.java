/*
 * Receives WeChat Pay result callbacks; all behavior is inherited from the base class.
 */
package cn.alnora.aigc.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
