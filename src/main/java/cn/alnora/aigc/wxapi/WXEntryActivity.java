/*
 * Receives WeChat OAuth callbacks; all behavior is inherited from the base class.
 */
package cn.alnora.aigc.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
