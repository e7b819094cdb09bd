package cn.alnora.network.http;

import java.io.IOException;

/**
 * IOException carrying a numeric code, so OkHttp interceptors may throw it; BaseDefaultObserver
 * reports its message and code.
 */
public class BaseException extends IOException {

    private int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
