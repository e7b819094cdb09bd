/*
 * OkHttp interceptor that, when the update component is set to header mode, tags outgoing requests
 * with the app's identity and installed version code and inspects each response for an update
 * notice. intercept builds the request through addHeader, then checkUpdateHeader sends it. If the
 * response carries a u-app-update header, its value goes to AppUpdateManager.isUpdating, which may
 * start the update prompt. While an update is under way the response comes back with u-js-update
 * blanked; otherwise it passes through unchanged.
 */
package cn.alnora.appupdate.update;

import android.text.TextUtils;

import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.common.AppUpdateConstant;
import cn.alnora.appupdate.config.AppUpdateComponentConfig;
import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.basicres.utils.UIUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateInterceptor implements Interceptor
{
    public final static String TAG = "AppUpdateInterceptor";
    public final static String HEADER_JS_UPDATE = "u-js-update";
    public static final String HEADER_APP_UPDATE = "u-app-update";

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        AppUpdateComponentConfig config = AppUpdateComponent.getConfig();
        if (config != null && config.isHeader)
        {
            Request request = addHeader(chain);
            return checkUpdateHeader(chain, request);
        }
        // Without a config, or with header mode off, the request goes through untouched.
        return chain.proceed(chain.request());
    }

    private Request addHeader(Chain chain) throws IOException
    {
        Request request = chain.request();
        String encodedPath = chain.request().url().encodedPath();
        AppUpdateComponentConfig config = AppUpdateComponent.getConfig();
        // Requests whose path begins with /sso are forwarded without the identity headers.
        if (config != null && !encodedPath.startsWith("/sso"))
        {
            // header() replaces any header of the same name already on the request rather than
            // adding a second one.
            Request.Builder builder = chain.request().newBuilder()
            .header("u-os", String.valueOf(AppUpdateConstant.OS_TYPE))
            .header("u-app", config.appName)
            .header("u-app-type", config.appType)
            .header("u-app-v", "" + SystemUtil.getVersionCode(BaseApplication.getContext()));

            request = builder.build();
        }
        return request;
    }

    private Response checkUpdateHeader(Chain chain, Request request) throws IOException
    {
        Response response = chain.proceed(request);
        String update = response.header(HEADER_APP_UPDATE, null);

        String jsUpdate = response.header(HEADER_JS_UPDATE, null);
        L.d(TAG, " u-app-update : " + update);
        L.d(TAG, " u-js-update : " + jsUpdate);

        // A missing or empty u-app-update header means there is nothing to check.
        if (TextUtils.isEmpty(update))
            return response;
        boolean updating = AppUpdateManager.getInstance().isUpdating(UIUtils.getContext(), update, true);
        L.d(TAG, " u-app-update updating : " + updating);
        if (!updating)
            return response;

        // Sets u-js-update to an empty value while an app update is downloading or being shown.
        Response.Builder builder = response.newBuilder();
        builder.header(HEADER_JS_UPDATE, "");
        return builder.build();
    }
}
