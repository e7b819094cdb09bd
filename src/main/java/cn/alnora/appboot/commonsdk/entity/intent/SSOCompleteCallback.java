/*
 * Two-outcome callback: onSuccess, or onError with a code and message.
 */
package cn.alnora.appboot.commonsdk.entity.intent;

public interface SSOCompleteCallback {
    //监听回调
    void onSuccess();

    void onError(int errCode, String errMsg);
}
