/*
 * IOException that carries a numeric error code, read by BaseDefaultObserver; the message-only
 * constructor leaves the code at 0.
 */
package cn.alnora.network.http;

import java.io.IOException;

public class BaseIOException extends IOException {

    private int errorCode;

    public BaseIOException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseIOException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
