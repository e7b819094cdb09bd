/*
 * Unchecked counterpart of BaseException: a message plus an integer code set at construction and
 * read through getErrorCode.
 */
package cn.alnora.network.http;

/**
 * Unchecked exception carrying a numeric code.
 */
public class BaseRuntimeException extends RuntimeException {

    private int errorCode;

    public BaseRuntimeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
