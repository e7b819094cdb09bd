/*
 * Opens pages in the app's web view through the router, passing either a url or a copy of an
 * AppApplication, together with a user id. Every url and app overload ends in one Router call;
 * they differ only in whether the url or the app goes into the extras. appendQuery merges query
 * parameters into the url or into the app copy's localPath. The course helpers fill the shared
 * static parameter map and pass it down with the logged-in user's id, clearing what the previous
 * call left. Of the router's callbacks, only onSuccess reaches the caller's Callback, through
 * AppMainCallbackAdapter.
 */
package cn.alnora.cloud.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.cloud.commonsdk.entity.AppApplication;
import cn.alnora.cloud.commonsdk.entity.CourseInfo;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.manager.AccountManager;
import cn.alnora.cloud.commonsdk.router.RouterConfig;
import cn.alnora.router.impl.Callback;
import cn.alnora.router.impl.Navigator;
import cn.alnora.router.impl.Router;
import cn.alnora.router.impl.RouterResult;
import cn.alnora.router.support.CallbackAdapter;

import java.util.HashMap;
import java.util.Map;

public final class CommRouterUtils {

    /**
     * Both course helpers reuse this map; it is cleared and refilled on each call, so its contents
     * hold only for that call.
     */
    private static HashMap<String, String> parameter = new HashMap<>();

    /**
     * Short form: an empty user id, no extra query parameters and no callback.
     */
    public static void toAppMain(Context context, String url) {
        toAppMain(context, url, "", null);
    }

    public static void toAppMain(Context context, AppApplication app) {
        toAppMain(context, app, "", null);
    }

    public static void toAppMain(Context context, String url, String userId, Callback callback) {
        toAppMain(context, url, userId, null, callback);
    }

    /**
     * Opens the url in the web view, the parameters appended as its query.
     */
    public static void toAppMain(Context context, String url, String userId, Map<String, String> parameter, Callback callback) {
        // A null context or an empty url does nothing, and the callback is never called. The user
        // id is not checked, so an empty one is passed on.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Router.with(context)
                .host(RouterConfig.WBV.NAME)
                .path(RouterConfig.WBV.WEB_VIEW)
                .requestCode(Navigator.RANDOM_REQUSET_CODE)
                .putString(CommonConstant.WEB_VIEW_URL, appendQuery(url, parameter))
                .putString(CommonConstant.INTENT_SKIP_EXTRA_DATA_TWO, userId)
                .putInt(CommonConstant.INTENT_SKIP_EXTRA_DATA, 10)
                .forwardForResultCodeMatch(new AppMainCallbackAdapter(callback), Activity.RESULT_OK);
    }

    public static void toAppMain(Context context, AppApplication app, String userId, Callback callback) {
        toAppMain(context, app, userId, null, callback);
    }

    /**
     * Like the overload that takes userId first, but the userId may be empty and the parameters
     * are appended to the app's page as its query.
     */
    public static void toAppMain(Context context, AppApplication app, String userId, Map<String, String> parameter, Callback callback) {
        if (context == null || app == null) {
            return;
        }
        AppApplication clone = app.clone();
        clone.localPath = appendQuery(app.localPath, parameter);
        Router.with(context)
                .host(RouterConfig.WBV.NAME)
                .path(RouterConfig.WBV.WEB_VIEW)
                .requestCode(Navigator.RANDOM_REQUSET_CODE)
                .putString(CommonConstant.INTENT_SKIP_EXTRA_DATA_TWO, userId)
                .putSerializable(CommonConstant.WEB_VIEW_APP, clone)
                .putInt(CommonConstant.INTENT_SKIP_EXTRA_DATA, 10)
                .forwardForResultCodeMatch(new AppMainCallbackAdapter(callback), Activity.RESULT_OK);
    }

    public static void toAppMain(Context context, String userId, AppApplication app, Callback callback) {
        // Unlike the other app overloads, an empty user id stops the call here, and no query
        // parameters are added.
        if (context == null || app == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Router.with(context)
                .host(RouterConfig.WBV.NAME)
                .path(RouterConfig.WBV.WEB_VIEW)
                .requestCode(Navigator.RANDOM_REQUSET_CODE)
                .putString(CommonConstant.INTENT_SKIP_EXTRA_DATA_TWO, userId)
                .putSerializable(CommonConstant.WEB_VIEW_APP, app.clone())
                .putInt(CommonConstant.INTENT_SKIP_EXTRA_DATA, 10)
                .forwardForResultCodeMatch(new AppMainCallbackAdapter(callback), Activity.RESULT_OK);
    }

    /**
     * Opens a class course's page (course.url) for the logged-in user.
     */
    public static void toAppCmgtDetail(Context context, CourseInfo course, String bookId) {
        if (course == null) {
            return;
        }
        // Values from the previous call are cleared first. A null bookId or classId is dropped by
        // appendQuery rather than sent as the text null.
        parameter.clear();
        parameter.put("courseId", String.valueOf(course.id));
        parameter.put("classId", course.classId);
        parameter.put("schCourseId", String.valueOf(course.schCourseId));
        parameter.put("bookId", bookId);
        // With no logged-in user the id is empty and the page still opens, because this overload
        // checks only the context and the url.
        toAppMain(context, course.url, currentUserId(), parameter, null);
    }

    /**
     * Opens a self-study course's page (course.url) for the logged-in user.
     */
    public static void toAppCmgtSelfDetail(Context context, CourseInfo course, String bookId) {
        if (course == null) {
            return;
        }
        parameter.clear();
        parameter.put("courseId", String.valueOf(course.id));
        // Self-study courses send courseResourceId and instanceId in place of classId and
        // schCourseId.
        parameter.put("courseResourceId", String.valueOf(course.courseResourceId));
        parameter.put("instanceId", course.instanceId);
        parameter.put("bookId", bookId);
        toAppMain(context, course.url, currentUserId(), parameter, null);
    }

    private static String currentUserId() {
        UserInfo user = AccountManager.getUserInfo();
        return user == null ? "" : user.userId;
    }

    /**
     * Null values are left out; an empty or null map leaves the url as it is.
     */
    private static String appendQuery(String url, Map<String, String> parameter) {
        if (TextUtils.isEmpty(url) || parameter == null || parameter.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : parameter.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Forwards only onSuccess to the wrapped callback. A null callback makes it do nothing, which
     * covers the overloads called with a null callback.
     */
    public static class AppMainCallbackAdapter extends CallbackAdapter {

        private Callback callback;

        public AppMainCallbackAdapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(RouterResult result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }
}
