/*
 * OkHttp interceptor that fails a request up front when the device reports no connection. It also
 * holds a static helper that escapes characters so a user-agent string fits OkHttp's header rules,
 * which reject control and non-ASCII characters in header values.
 */
package cn.alnora.appboot.commonsdk.http;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.appboot.commonsdk.utils.NetworkUtils;
import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.network.http.BaseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 公用拦截器，无网络时抛出异常
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before proceeding, so an offline call never reaches the network, and the caller
        // gets a BaseException carrying STATUS_NETWORK_UNAVAILABLE and the localized message.
        if(!NetworkUtils.isConnected()){
            throw new BaseException(BaseApplication.getContext().getString(R.string.network_unavailable), CommonConstant.STATUS_NETWORK_UNAVAILABLE);
        }
        //response最终回调
        return chain.proceed(chain.request());
    }

    /**
     * 将不可打印及非 ASCII 字符转义为 Unicode 转义形式
     *
     * @param userAgent userAgent
     * @return 合法的UserAgent
     */
    public static String getValidUA(String userAgent) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // Control characters and everything from DEL upward become six-character escapes,
            // while printable ASCII passes through unchanged; for example é (0xE9) is written as a
            // backslash followed by u00e9. A null argument throws NullPointerException at
            // length().
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
