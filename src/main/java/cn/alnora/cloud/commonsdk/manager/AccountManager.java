/*
 * A static cache of the signed-in user that the whole process shares. UserInfo is held in memory
 * and also stored as Gson JSON under "userinfo" in SharePCach, and it is reloaded lazily on first
 * read. Token lookup, login state and role checks all read through getUserInfo. userLogout drops
 * the memory copy and the stored keys.
 */
package cn.alnora.cloud.commonsdk.manager;

import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.manager.CommonAccountManager;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.cloud.commonsdk.entity.UserInfo;

import com.google.gson.Gson;

public class AccountManager {
    public static final String LOCAL_KEY_USERINFO = "userinfo";

    public static Gson mGson = new Gson();
    public static UserInfo mUserInfo;
    /**
     * This token is a fallback for getJDToken and is used only when UserInfo has no userToken.
     */
    public static String loginUserToken;

    public static String openidHash;
    /**
     * The memory value is preferred. A cached value is returned but not stored back into
     * openidHash.
     */
    public static String getOpenidHash() {
        if (TextUtils.isEmpty(openidHash)) {
            return SharePCach.loadStringCach("openidHash");
        } else {
            return openidHash;
        }
    }

    /**
     * Null is ignored, so this cannot clear the user. That is what userLogout is for.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            mUserInfo = userInfo;
            SharePCach.saveStringCach(LOCAL_KEY_USERINFO, mGson.toJson(userInfo));
        }
    }

    public static UserInfo getUserInfo() {
        if (mUserInfo == null) {
            // When Gson yields null, for example for empty or null text, mUserInfo stays null and
            // storage is read again on the next call.
            mUserInfo = mGson.fromJson(SharePCach.loadStringCach(LOCAL_KEY_USERINFO), UserInfo.class);
        }

        return mUserInfo;
    }

    /**
     * 获取jd token
     */
    public static String getJDToken() {
        // A userToken on the user overrides loginUserToken. The result is "" when neither is set.
        String jdToken = "";
        UserInfo userInfo = getUserInfo();
        if (loginUserToken != null) {
            jdToken = loginUserToken;
        }
        if (userInfo != null && userInfo.userToken != null) {
            jdToken = userInfo.userToken;
        }
        return jdToken;
    }

    /**
     * 更新userInfo 中的手机信息
     *
     * @param phone 手机号
     */
    public static void updateUserinfoByMobile(String phone) {
        if (mUserInfo == null) {
            mUserInfo = getUserInfo();
        }
        // The cached object is changed in place, and then the whole object is saved again as JSON.
        mUserInfo.phone = phone;
        saveUserInfo(mUserInfo);
    }

    /**
     * 更新userInfo 中的邮箱信息
     *
     * @param email 邮箱
     */
    public static void updateUserinfoByEmail(String email) {
        if (mUserInfo == null) {
            mUserInfo = getUserInfo();
        }
        // The cached object is changed in place, and then the whole object is saved again as JSON.
        mUserInfo.email = email;
        saveUserInfo(mUserInfo);
    }

    /**
     * 用户登出.
     */
    public static void userLogout() {
        // Only mUserInfo and these stored keys are cleared. loginUserToken and openidHash keep
        // their values.
        mUserInfo = null;
        SharePCach.removeShareCach(LOCAL_KEY_USERINFO);
        SharePCach.removeShareCach("grantingTicket");
        SharePCach.removeShareCach("serviceTicket");
        SharePCach.removeShareCach("tgtExpiredTime");
        SharePCach.removeShareCach("is_have_teacher");//是否有老师
    }

    /**
     * 用户是否登录
     *
     * @return true-已登录
     */
    public static boolean isLogin() {
        // Login requires both a ticket from CommonAccountManager and a user with a non-empty
        // userId.
        boolean isLogin = true;
        Object ticket = CommonAccountManager.getTicketInfo();

        if (ticket == null)
            isLogin = false;
        else {
            UserInfo userInfo = getUserInfo();
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
                isLogin = false;
            }
        }

        return isLogin;
    }

    public static boolean isTeacher() {
        UserInfo userInfo = AccountManager.getUserInfo();
        // Any nonzero roleType counts as a teacher, matching the path choice in
        // CommRolePathInterceptor.
        return userInfo != null && userInfo.roleType != 0;
    }

    public static boolean isInternal() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && (userInfo.utype == 1 ||
                userInfo.utype == 2);
    }

}
