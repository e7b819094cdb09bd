/*
 * Runs one update check. update() posts to mUpdateUrl with mParams through the shared HTTP
 * service. The parser turns the answer into an UpdateEntity, synchronously or through its own
 * callback. findNewVersion then either reports a failure or shows a prompt. The prompter drives
 * the rest through the IUpdateProxy methods: startDownload, cancelDownload, ignoreVersion and, at
 * the end, onPromptClosed, which frees the one-prompt flag.
 */
package cn.alnora.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.alnora.update.entity.PromptEntity;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.entity.UpdateError;
import cn.alnora.update.proxy.IUpdateHttpService;
import cn.alnora.update.proxy.IUpdatePrompter;
import cn.alnora.update.proxy.IUpdateProxy;
import cn.alnora.update.service.DownloadService;

/**
 * One update session: asks the server (or takes a parsed answer), prompts for a newer version that
 * is not skipped, and runs the download the prompt asks for.
 */
public class UpdateManager implements IUpdateProxy {

    private final Context mContext;
    private final IUpdatePrompter mUpdatePrompter;
    private final String mUpdateUrl;
    private final Map<String, Object> mParams = new HashMap<>();

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mUpdatePrompter = builder.mUpdatePrompter;
        mUpdateUrl = builder.mUpdateUrl;
    }

    /**
     * Requests the update url through the registered http service and checks the answer.
     */
    public void update() {
        // Read when the check starts, so whichever service is registered on Update at that moment
        // is used.
        IUpdateHttpService httpService = Update.get().getUpdateHttpService();
        if (httpService == null) {
            Update.get().onUpdateError(UpdateError.CHECK_NET_REQUEST, "no http service");
            return;
        }
        httpService.asyncPost(mUpdateUrl, mParams, new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                // Covers synchronous parsing and findNewVersion, including a prompt run inline, so
                // any exception there is reported as CHECK_PARSE. With an async parser, anything
                // thrown later in its callback is outside this try.
                try {
                    if (Update.get().getUpdateParser().isAsyncParser()) {
                        Update.get().getUpdateParser().parseJson(result,
                                updateEntity -> findNewVersion(updateEntity, UpdateManager.this));
                    } else {
                        findNewVersion(parseJson(result), UpdateManager.this);
                    }
                } catch (Exception e) {
                    Update.get().onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Update.get().onUpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage());
            }
        });
    }

    /**
     * Checks an entity found elsewhere (e.g. in a response header).
     */
    public void update(UpdateEntity updateEntity) {
        findNewVersion(updateEntity, this);
    }

    public UpdateEntity parseJson(String json) throws Exception {
        return Update.get().getUpdateParser().parseJson(json);
    }

    /**
     * Prompts, on the main thread, when the entity is newer than the installed app and, unless
     * forced, not skipped; otherwise reports why not to the failure listener. One prompt at a time.
     */
    public void findNewVersion(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // Example: installed versionCode 12; an entity with 12 reports no new version, 13
        // continues. If the package info is missing, the installed code reads as 0 and any
        // positive version passes.
        if (updateEntity == null || !updateEntity.isHasUpdate()
                || updateEntity.getVersionCode() <= getAppVersionCode()) {
            Update.get().onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
            return;
        }
        // Forced updates skip the ignore list. The key is the versionCode as a decimal string, the
        // same form ignoreVersion saves.
        if (!updateEntity.isForce() && Update.get().getIgnoreStrategy().isIgnoreVersion(mContext,
                String.valueOf(updateEntity.getVersionCode()))) {
            Update.get().onUpdateError(UpdateError.CHECK_IGNORED_VERSION,
                    "version " + updateEntity.getVersionCode() + " ignored");
            return;
        }
        // Ends silently: no prompter is set, or another prompt is showing; the failure listener is
        // not called.
        if (mUpdatePrompter == null || Update.get().isShowUpdatePrompter()) {
            return;
        }
        // Set before the prompt is run or posted, so checks arriving while a post is pending stop
        // at the line above.
        Update.get().setShowUpdatePrompter(true);
        Runnable prompt = () -> mUpdatePrompter.showPrompt(updateEntity, updateProxy, new PromptEntity());
        // The prompter shows UI, so it runs inline on the main thread, or is posted there from any
        // other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            prompt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(prompt);
        }
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, final IUpdateHttpService.DownloadCallback callback) {
        String url = updateEntity.getDownloadUrl();
        // Example: ".../files/app-2.1.apk" gives "app-2.1.apk". A URL with no path gives null, so
        // versionCode 13 becomes "update_13.apk".
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update_" + updateEntity.getVersionCode() + ".apk";
        }
        String path = new File(mContext.getCacheDir(), "update").getAbsolutePath();
        // When DownloadService.start returns false, no download starts and the callback gets
        // DOWNLOAD_FAILED directly.
        if (!DownloadService.start(Update.get().getUpdateHttpService(), url, path, fileName, callback)) {
            callback.onError(new UpdateError(UpdateError.DOWNLOAD_FAILED, "a download is running"));
        }
    }

    @Override
    public void cancelDownload() {
        DownloadService.stop(Update.get().getUpdateHttpService());
    }

    @Override
    public void ignoreVersion(UpdateEntity updateEntity) {
        // Saved under the same decimal-string key that findNewVersion checks.
        Update.get().getIgnoreStrategy().saveIgnoreVersion(mContext, String.valueOf(updateEntity.getVersionCode()));
    }

    @Override
    public void onPromptClosed() {
        // The prompter must call this when it closes; until then every later check skips its
        // prompt.
        Update.get().setShowUpdatePrompter(false);
    }

    @SuppressWarnings("deprecation")
    private int getAppVersionCode() {
        try {
            // Reads the legacy int versionCode; a missing package yields 0.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static class Builder {

        private final Context mContext;
        private IUpdatePrompter mUpdatePrompter;
        private String mUpdateUrl;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            mUpdatePrompter = updatePrompter;
            return this;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        /**
         * Builds a new UpdateManager for each call and starts the network check.
         */
        public void update() {
            build().update();
        }
    }
}
