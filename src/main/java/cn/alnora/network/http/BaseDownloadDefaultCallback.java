/*
 * Empty defaults for every download event except onSuccess, so a subclass only has to implement
 * success and can override just the events it cares about.
 */
package cn.alnora.network.http;

import cn.alnora.network.entity.BaseDownloadTask;

public abstract class BaseDownloadDefaultCallback implements BaseDownloadCallback {

    @Override
    public void onStart(BaseDownloadTask downloadTask) {

    }

    @Override
    public void onProgress(float progress, long length, long speed) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onBlockSuccess(BaseDownloadTask downloadTask) {

    }
}
