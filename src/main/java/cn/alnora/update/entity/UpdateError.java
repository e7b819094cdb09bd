package cn.alnora.update.entity;

/**
 * Why an update session ended without an update; given to the failure listener.
 */
public class UpdateError extends Throwable {

    /** The check request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** No newer version than the installed one. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The newer version was skipped by the user. */
    public static final int CHECK_IGNORED_VERSION = 2005;
    /** The answer could not be parsed. */
    public static final int CHECK_PARSE = 2006;
    /** The download failed or was cancelled. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int mCode;

    public UpdateError(int code, String detailMsg) {
        super(detailMsg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getDetailMsg() {
        return getMessage();
    }
}
