package cn.alnora.cloud.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.alnora.cloud.commonsdk.entity.AppApplication;
import cn.alnora.cloud.commonsdk.entity.CourseInfo;
import cn.alnora.router.impl.Callback;
import cn.alnora.router.impl.Navigator;
import cn.alnora.router.impl.Router;
import cn.alnora.router.impl.RouterResult;
import cn.alnora.router.support.CallbackAdapter;

import java.util.HashMap;
import java.util.Map;

public final class CommRouterUtils {

    /**
     * Shared by all calls; each detail method clears it before use.
     */
    private static HashMap<String, String> parameter = new HashMap<>();

    public static void toAppMain(Context context, String url) {

    }

    public static void toAppMain(Context context, AppApplication app) {
        // Passes an empty userId and no callback.
        toAppMain(context, app, "", null);
    }

    public static void toAppMain(Context context, String url, String userId, Callback callback) {

    }

    public static void toAppMain(Context context, String url, String userId, Map<String, String> parameter, Callback callback) {

    }

    public static void toAppMain(Context context, AppApplication app, String userId, Callback callback) {
        // Passes a null parameter map.
        toAppMain(context, app, userId, null, callback);
    }

    public static void toAppMain(Context context, AppApplication app, String userId, Map<String, String> parameter, Callback callback) {

    }

    /**
     * userId comes before app here, which separates this overload from the one taking app first.
     * It returns without navigating when context or app is null or userId is empty.
     */
    public static void toAppMain(Context context, String userId, AppApplication app, Callback callback) {
        if (context == null || app == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // Opens host "wbv", path "web_view", with a random request code. The adapter is registered
        // for a result-code match against Activity.RESULT_OK.
        Router.with(context)
                .host("wbv")
                .path("web_view")
                .requestCode(Navigator.RANDOM_REQUSET_CODE)
                .putString("extra_data_2", userId)
                .putSerializable("webview_app", app.clone())
                .putInt("extra_data_1", 10)
                .forwardForResultCodeMatch(new AppMainCallbackAdapter(callback), Activity.RESULT_OK);
    }

    public static void toAppCmgtDetail(Context context, CourseInfo course, String bookId) {
        if (course == null) {
            return;
        }
        parameter.clear();

    }

    public static void toAppCmgtSelfDetail(Context context, CourseInfo course, String bookId) {
        if (course == null) {
            return;
        }
        parameter.clear();

    }

    /**
     * Forwards only onSuccess to the wrapped callback, and accepts a null callback. Other events
     * keep CallbackAdapter's handling.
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
