package cn.alnora.update.proxy;

import cn.alnora.update.entity.UpdateEntity;

/**
 * What a prompt may do with the version it shows.
 */
public interface IUpdateProxy {

    /**
     * Downloads the release file into the app's cache; the callback gets what the http service
     * reports.
     */
    void startDownload(UpdateEntity updateEntity, IUpdateHttpService.DownloadCallback callback);

    void cancelDownload();

    /**
     * Remembers that the user skipped this version, so it is not offered again.
     */
    void ignoreVersion(UpdateEntity updateEntity);

    /**
     * Tells the engine the prompt is gone.
     */
    void onPromptClosed();
}
