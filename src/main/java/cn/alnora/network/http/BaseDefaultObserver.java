/*
 * Base for request listeners that turns any failure into a message and a numeric code and hands
 * both, with the caller's tag, to onError(String, int, int). handleResponseError checks the
 * exception type in order: unknown host, socket timeout, HTTP status, JSON or parse errors, then
 * this package's BaseIOException and BaseException; anything else falls back to the exception's
 * own message with code 0. Subclasses implement onSuccess and override the three-argument onError,
 * and messages come from string resources through NetworkUIUtils.
 */
package cn.alnora.network.http;

import android.net.ParseException;
import android.util.Log;

import cn.alnora.network.R;
import cn.alnora.network.util.NetworkUIUtils;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class BaseDefaultObserver<T> {

    private static final String TAG = BaseDefaultObserver.class.getSimpleName();

    // 获取数据服务器异常
    protected static final int STATUS_SERVER_ERROR_INTERNAL = 502;
    // 服务器拒绝响应，不允许访问
    protected static final int STATUS_SERVER_FORBIDDEN_ERROR = 403;
    // 服务器内部错误
    protected static final int STATUS_SERVER_ERROR = 500;

    // 服务器暂时无法提供服务
    protected static final int STATUS_SERVER_UNAVAILABLE = 503;
    // 未找到服务器上请求的内容
    protected static final int STATUS_NOT_FOUND_ERROR = 404;
    // 进一步请求完成该请求
    protected static final int STATUS_REDIRECTION_ERROR = 307;

    // 处理业务逻辑成功的状态码
    public static final int STATUS_CUSTOM_SUCCESS_CODE = 20020;
    // 网络不可用
    public static final int STATUS_NETWORK_UNAVAILABLE = 10030;
    // 网络超时
    public static final int STATUS_NETWORK_TIME_OUT = 10031;
    // 数据解析错误
    public static final int STATUS_NETWORK_PARSE_ERROR = 10032;

    /**
     * Set by the constructor and passed back unchanged to onSuccess and onError, so one listener
     * can tell its requests apart; it is 0 when the no-argument constructor is used.
     */
    protected int tag; // 请求时原样返回

    public BaseDefaultObserver() {
    }

    public BaseDefaultObserver(int tag) {
        this.tag = tag;
    }

    /**
     * 请求成功，或业务错误码为 {@value STATUS_CUSTOM_SUCCESS_CODE} 时回调
     */
    protected abstract void onSuccess(T t, int tag);

    /**
     * Does nothing by default, so failures are dropped unless a subclass overrides it.
     */
    protected void onError(String msg, int code, int tag) {
    }

    public void onError(Throwable e) {
        handleResponseError(e);
    }

    public void handleResponseError(Throwable e) {
        Timber.tag("Catch-Error").w(e.getMessage());
        String msg = null;
        int code = 0;
        /**
         * 網絡不可用
         */
        if (e instanceof UnknownHostException) {
            msg = NetworkUIUtils.getString(R.string.network_unavailable);
            code = STATUS_NETWORK_UNAVAILABLE;
        } else if (e instanceof SocketTimeoutException) {
            msg = NetworkUIUtils.getString(R.string.network_time_out);
            code = STATUS_NETWORK_TIME_OUT;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            msg = convertStatusCode(httpException);
            // The code is the raw HTTP status; for example, 503 gives the server-error message
            // with code 503.
            code = httpException.code();
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            msg = NetworkUIUtils.getString(R.string.network_parse_data_error);
            code = STATUS_NETWORK_PARSE_ERROR;
        } else if (e instanceof BaseIOException) {
            BaseIOException baseException = (BaseIOException) e;
            msg = baseException.getMessage();
            code = baseException.getErrorCode();
            // This code counts as success: onSuccess gets a null value and onError is skipped.
            if (code == STATUS_CUSTOM_SUCCESS_CODE) {
                onSuccess(null, tag);
                return;
            }
        } else if (e instanceof BaseException) {
            BaseException baseException = (BaseException) e;
            msg = baseException.getMessage();
            code = baseException.getErrorCode();
        } else if (e instanceof NullPointerException) {
            // No code is set here, so onError receives 0.
            msg = e.getMessage();
        } else {
            msg = e.getMessage();
        }
        Log.e(TAG, " msg : " + msg + " code : " + code);
        onError(msg, code, tag);
    }

    /**
     * Maps 500, 502 and 503 to the server-error text and 404, 403 and 307 to their own texts. Any
     * other status, for example 418, gets the message carried by the HTTP response.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        int code = httpException.code();
        if (code == STATUS_SERVER_ERROR || code == STATUS_SERVER_ERROR_INTERNAL || code == STATUS_SERVER_UNAVAILABLE) {
            msg = NetworkUIUtils.getString(R.string.network_server_error);
        } else if (code == STATUS_NOT_FOUND_ERROR) {
            msg = NetworkUIUtils.getString(R.string.network_not_found);
        } else if (code == STATUS_SERVER_FORBIDDEN_ERROR) {
            msg = NetworkUIUtils.getString(R.string.network_server_denied);
        } else if (code == STATUS_REDIRECTION_ERROR) {
            msg = NetworkUIUtils.getString(R.string.network_server_redirect);
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
