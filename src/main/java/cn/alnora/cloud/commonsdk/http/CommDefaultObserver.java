/*
 * A BaseCallback subclass whose onError hook maps business codes to one of two dialogs. The
 * re-login path takes the top activity and logs the account out locally. It then shows a blocking
 * dialog whose confirm button asks the registered IBindService to log in again. The expiration
 * path only shows a dialog whose confirm button opens the member page, and the session stays as it
 * is. Both dialog helpers are public and static, so other code can raise the same dialogs without
 * a callback.
 */
package cn.alnora.cloud.commonsdk.http;

import android.app.Activity;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.manager.AccountManagerUtils;
import cn.alnora.cloud.commonsdk.router.RouterConfig;
import cn.alnora.cloud.commonsdk.router.service.bind.IBindService;
import cn.alnora.cloud.commonsdk.weight.CommonAlertDialog;
import cn.alnora.lifecycle.delegate.AppManager;
import cn.alnora.network.http.BaseCallback;
import cn.alnora.router.impl.Router;
import cn.alnora.router.impl.service.ServiceManager;

/**
 * Turns server business codes into app-wide dialogs: forced re-login or membership renewal. Any
 * other code gets no handling here, and tag is never read.
 */
public abstract class CommDefaultObserver<T> extends BaseCallback<T> {
    /**
     * 服务器升级维护
     */
    public static final int STATUS_SERVER_DURING_UPGRADE = 10;
    /**
     * 使用量用完
     */
    public static final int STATUS_USAGE_EXCESS = 10005;

    /**
     * 时间过期
     */
    public static final int STATUS_USER_EXPIRED = 10006;
    /**
     * 业务系统自己定义的状态码.
     */
    public static final int STATUS_CUSTOM_SUCCESS_CODE = 20020;
    /**
     * 网络不可用.
     */
    public static final int STATUS_NETWORK_UNAVAILABLE = 10030;
    /**
     * token未授权
     */
    public static final int STATUS_TOKEN_UNAUTHORIZED = 401;
    /**
     * 需要更换动态密钥、强制用户重新登录
     */
    public static final int STATUS_NETWORK_REFRESH_TOKEN = 20001;
    /**
     * 12001 代表请求超时.
     */
    public static final int STATUS_REQUEST_TIME_OUT = 12001;
    /**
     * Like the other codes in the first group of onError, these two raise the re-login dialog with
     * the server's message.
     */
    public static final int STATUS_TOKEN_FAILURE = 11101;
    public static final int STATUS_TOKEN_BE_OFFLINE = 11102;
    /**
     * 53001 解析内容已删除
     */
    public static final int STATUS_TUTORIAL_HAVE_DELETED = 53001;
    /**
     * 校园版停用状态
     */
    public static final int STATUS_SCHOOL_DISABLE = 11106;
    /**
     * 校园版未购买
     */
    public static final int STATUS_SCHOOL_NOT_OPEN = 11105;
    /**
     * 授课模式改变，需要基础版重新登录
     * token 与教学模式不匹配，如账号教学模式为智慧版，但使用的TOKEN是基础版，则返回该值，要求重新登录
     */
    public static final int STATUS_TUTORIAL_MODE_MODIFY = 11107;
    /**
     *  拒绝非法登录用户请求
     */
    public static final int STATUS_ACCESS_PROHIBITED = 11109;
    /**
     * 账号未绑定
     */
    public static final int STATUS_ACCOUNT_UNBIND = 11111;
    /**
     * 教学模式发生改变
     */
    public static final int STATUS_TEACH_MODE_MODIFY = 11112;

    /**
     * With no argument, the BaseCallback default for the error code applies.
     */
    public CommDefaultObserver() {
    }

    /**
     * The value is passed straight to the BaseCallback constructor.
     */
    public CommDefaultObserver(int defaultErrorCode) {
        super(defaultErrorCode);
    }


    @Override
    protected void onError(String msg, int code, int tag) {
        // This group shows the server's own message. 401 and 20001 show a fixed local message
        // instead. Codes such as 10, 10030, 12001, 53001 and 11107 fall through with no action.
        if (code == STATUS_TOKEN_FAILURE
                || code == STATUS_TOKEN_BE_OFFLINE
                || code == STATUS_SCHOOL_NOT_OPEN
                || code == STATUS_SCHOOL_DISABLE
                || code == STATUS_ACCOUNT_UNBIND
                || code == STATUS_ACCESS_PROHIBITED
                || code == STATUS_TEACH_MODE_MODIFY) {
            showReLoginDialog(msg);
        }else if(code == STATUS_USAGE_EXCESS){//点读次数
            // The usage and expiry cases ignore msg and show local strings. Each renewal dialog
            // leads to the member page.
            showExpirationDialog(UIUtils.getString(R.string.comm_member_expire_num_tip));
        }else if(code == STATUS_USER_EXPIRED){//过期
            showExpirationDialog(UIUtils.getString(R.string.comm_member_expire_time_tip));
        } else if(code == STATUS_TOKEN_UNAUTHORIZED || code == STATUS_NETWORK_REFRESH_TOKEN){
            showReLoginDialog(UIUtils.getString(R.string.comm_login_auth_expires));
        }
    }

    /**
     * The activity is read before logging out, and the logout runs even when no activity exists.
     * So the session is always cleared, and only the dialog is skipped when nothing is on screen.
     */
    public static void showReLoginDialog(String tip) {
        final Activity activity = AppManager.getAppManager().getTopActivity();
        AccountManagerUtils.logOut();
        if (activity == null) {
            return;
        }
        UIUtils.runInMainThread(() -> {
            // With notCancelable and no cancel button, confirm is the only way out, so the user
            // must go through reLogin.
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(activity)
                    .title(UIUtils.getString(R.string.comm_tips))
                    .content(tip)
                    .notCancelable()
                    .hideCancelButton()
                    .onConfirmClick(v -> reLogin());
            commonAlertDialog.show();
        });
    }

    /**
     * No logout happens here. When there is no top activity, the method returns silently and shows
     * nothing.
     */
    public static void showExpirationDialog(String message){
        final Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            return;
        }
        UIUtils.runInMainThread(() -> new CommonAlertDialog(activity)
                .content(message)
                .confirm(UIUtils.getString(R.string.comm_member_renewal))
                .notCancelable()
                .onConfirmClick(v -> Router.with(activity).host(RouterConfig.Mys.NAME).path(RouterConfig.Mys.MY_MEMBER).forward())
                .show());
    }

    /**
     * When no IBindService is registered, confirming only ends the dialog flow and no login screen
     * is opened.
     */
    private static void reLogin() {
        IBindService loginService = ServiceManager.get(IBindService.class);
        if (loginService != null) {
            loginService.login(1);
        }
    }
}
