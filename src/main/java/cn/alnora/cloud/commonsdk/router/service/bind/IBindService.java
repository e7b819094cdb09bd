package cn.alnora.cloud.commonsdk.router.service.bind;

import android.app.Activity;

import cn.alnora.cloud.commonsdk.http.CommCallback;

/**
 * Shared contract for the Bind module's login and account actions.
 */
public interface IBindService {

    /**
     * 学生扫码登录
     * @param scanCode 二维码
     * @param listener 回调
     */
    void scanCodeLogin(Activity activity, String scanCode, CommCallback listener);

    /**
     * 检查是否扫码登录
     * @param bindJAt token
     */
    boolean checkScanCodeLogin(String bindJAt);

    /**
     * 退出登录，跳转登录主页
     * @param loginType [Constants.LoginType]
     */
    void login(int loginType);

    /**
     * Unlike login(int), this overload takes the caller's activity and a request code.
     */
    void login(Activity activity, int requestCode);

    void modifyPassword(Activity activity);

    void modifyPhone(Activity activity);

    void logoff(Activity activity);


}
