/*
 * Process-wide singleton that holds the update settings: application, parser, HTTP service and
 * failure listener. It also holds the shared skip-version strategy and a flag that allows one
 * prompt at a time. UpdateManager reads these through package-private getters at each step, so a
 * setter also affects checks already running. The setters must run before the first check; without
 * an HTTP service every check ends with CHECK_NET_REQUEST.
 */
package cn.alnora.update;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.alnora.update.entity.UpdateError;
import cn.alnora.update.listener.OnUpdateFailureListener;
import cn.alnora.update.proxy.IUpdateHttpService;
import cn.alnora.update.proxy.IUpdateParser;
import cn.alnora.update.strategy.UpdateIgnoreStrategy;

/**
 * The update engine's settings for the whole process. Configure once with the fluent setters and
 * init(Application); each check is an UpdateManager made by newBuild.
 */
public final class Update {

    private static final String TAG = "Update";

    private static final Update INSTANCE = new Update();

    private Application mContext;
    private boolean mIsDebug;
    private boolean mIsWifiOnly;
    private boolean mIsAutoMode;
    private boolean mIsSilentInstall;
    private IUpdateParser mUpdateParser;
    private IUpdateHttpService mUpdateHttpService;
    private OnUpdateFailureListener mOnUpdateFailureListener;
    /**
     * One instance shared by every UpdateManager, so each session checks and writes skipped
     * versions through the same strategy.
     */
    private final UpdateIgnoreStrategy mIgnoreStrategy = new UpdateIgnoreStrategy();
    /**
     * Volatile because it is written on the thread that finds a new version and read on others.
     * Only onPromptClosed clears it, so until the prompter reports closing, later checks show no
     * prompt.
     */
    private volatile boolean mIsShowUpdatePrompter;

    private Update() {
    }

    public static Update get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /**
     * Only stores the Application; nothing is checked here.
     */
    public void init(Application application) {
        mContext = application;
    }

    public Update debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public Update isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public Update isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public Update supportSilentInstall(boolean isSilentInstall) {
        mIsSilentInstall = isSilentInstall;
        return this;
    }

    public Update setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public Update setIUpdateParser(IUpdateParser updateParser) {
        mUpdateParser = updateParser;
        return this;
    }

    public Update setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mUpdateHttpService = updateHttpService;
        return this;
    }

    Application getContext() {
        return mContext;
    }

    IUpdateParser getUpdateParser() {
        return mUpdateParser;
    }

    IUpdateHttpService getUpdateHttpService() {
        return mUpdateHttpService;
    }

    public UpdateIgnoreStrategy getIgnoreStrategy() {
        return mIgnoreStrategy;
    }

    /**
     * @return true while a prompt is on screen
     */
    public boolean isShowUpdatePrompter() {
        return mIsShowUpdatePrompter;
    }

    void setShowUpdatePrompter(boolean isShow) {
        mIsShowUpdatePrompter = isShow;
    }

    /**
     * Reports an ended check or download to the failure listener.
     */
    public void onUpdateError(int code, String msg) {
        // Logged only in debug mode. The listener runs on the calling thread, for network errors
        // the HTTP service's callback thread.
        if (mIsDebug) {
            Log.d(TAG, " update error " + code + " : " + msg);
        }
        if (mOnUpdateFailureListener != null) {
            mOnUpdateFailureListener.onFailure(new UpdateError(code, msg));
        }
    }
}
