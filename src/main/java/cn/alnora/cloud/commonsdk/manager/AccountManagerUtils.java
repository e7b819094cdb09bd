/*
 * Full logout: it clears the common ticket, then the cached user data, and then posts a
 * LogoutEvent, so subscribers react only after the state is gone.
 */
package cn.alnora.cloud.commonsdk.manager;

import cn.alnora.appboot.commonsdk.entity.event.LogoutEvent;
import cn.alnora.appboot.commonsdk.manager.CommonAccountManager;
import cn.alnora.basicres.manager.EventBusManager;

/**
 * 公共基础账号工具类
 */
public class AccountManagerUtils {

    /**
     * 退出登录
     */
    public static void logOut() {
        CommonAccountManager.removeTicketInfo();
        AccountManager.userLogout();
        EventBusManager.getInstance().post(new LogoutEvent());
    }
}
