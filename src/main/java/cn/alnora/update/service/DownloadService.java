/*
 * Lets one release download run at a time. start claims a static slot with the URL before handing
 * the request to the http service. The wrapped callback frees the slot on success or error before
 * passing the result on. stop cancels the running URL and frees the slot itself.
 */
package cn.alnora.update.service;

import java.io.File;

import cn.alnora.update.proxy.IUpdateHttpService;

/**
 * Runs one release download at a time through the http service and tells whether one is running.
 */
public final class DownloadService {

    /**
     * Non-null while a download runs; read and written only under the class lock.
     */
    private static String sRunningUrl;

    private DownloadService() {
    }

    public static synchronized boolean isRunning() {
        return sRunningUrl != null;
    }

    /**
     * @return false when another download is running
     */
    public static boolean start(IUpdateHttpService httpService, String url, String path, String fileName,
                                final IUpdateHttpService.DownloadCallback callback) {
        // The check and the claim happen in one locked block, so two concurrent starts cannot both
        // proceed.
        synchronized (DownloadService.class) {
            if (sRunningUrl != null) {
                return false;
            }
            sRunningUrl = url;
        }
        httpService.download(url, path, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                // The slot is freed before the caller hears of the result, so the caller may start
                // another download from onSuccess.
                finish();
                callback.onSuccess(file);
            }

            @Override
            public void onError(Throwable throwable) {
                finish();
                callback.onError(throwable);
            }
        });
        return true;
    }

    public static void stop(IUpdateHttpService httpService) {
        String url;
        synchronized (DownloadService.class) {
            url = sRunningUrl;
        }
        if (url != null) {
            httpService.cancelDownload(url);
            finish();
        }
    }

    private static synchronized void finish() {
        sRunningUrl = null;
    }
}
