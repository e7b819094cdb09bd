/*
 * Listener for one download: start, throttled progress (fraction, total length in bytes, bytes per
 * second), failure, and two success stages.
 */
package cn.alnora.network.http;

import cn.alnora.network.entity.BaseDownloadTask;

public interface BaseDownloadCallback {

    void onStart(BaseDownloadTask downloadTask);

    void onProgress(float progress, long length, long speed);

    void onError(Throwable throwable);

    void onSuccess(BaseDownloadTask downloadTask);

    void onBlockSuccess(BaseDownloadTask downloadTask);
}
