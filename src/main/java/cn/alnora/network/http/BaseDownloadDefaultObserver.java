/*
 * Saves a Retrofit ResponseBody to disk for a BaseDownloadTask and reports to the task's callback.
 * The constructor fires onStart, and onResponse hands a successful response to an IO-thread task.
 * That task streams the body into a temporary file, posts throttled progress to the UI thread and
 * renames the file to its final name. Failed responses and call failures go to onError. The
 * background task's success, cancel and failure paths all end in the callback, and onDone closes
 * whichever streams were opened.
 */
package cn.alnora.network.http;

import android.util.Log;

import cn.alnora.network.entity.BaseDownloadTask;
import cn.alnora.network.util.NetworkThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BaseDownloadDefaultObserver implements Callback<ResponseBody> {

    private static final String TAG = BaseDownloadDefaultObserver.class.getSimpleName();

    /**
     * 结果回调自定义状态
     */
    private static final int DOWNLOAD_RENAME_FAILED = 20011;
    /**
     * Error code for a cancelled task; DOWNLOAD_RENAME_FAILED above marks a failed rename. Both
     * reach onError inside a BaseException.
     */
    private static final int DOWNLOAD_CANCEL = 20012;

    /**
     * 下载文件临时名
     */
    private static final String DOWNLOAD_FILE_TEMP_SUFFIX = "_temp";
    /**
     * 下载 io 检测单次最大字节数
     */
    private static final int DEFAULT_BUFFER_SIZE = 2048 * 4;

    /**
     * 默认回调进度时间间隔
     */
    private static final int DEFAULT_CALLBACK_INTERVAL = 300;

    private BaseDownloadTask downloadTask;

    /**
     * onStart fires as soon as the observer is built, before any response arrives.
     */
    public BaseDownloadDefaultObserver(BaseDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        if (downloadTask.downloadCallback != null) {
            downloadTask.downloadCallback.onStart(downloadTask);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx status never writes a file; it is reported as an HttpException.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        NetworkThreadUtils.executeByIo(new DownloadTask(response));
    }

    private final class DownloadTask extends NetworkThreadUtils.Task<Boolean> {

        private Response<ResponseBody> response;
        private FileOutputStream fos = null;
        private InputStream inputStream = null;

        public DownloadTask(Response<ResponseBody> response) {
            this.response = response;
        }

        @Override
        public Boolean doInBackground() throws Throwable {
            ResponseBody responseBody = response.body();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            long downloadLength = 0; // 已下载大小
            long total = responseBody.contentLength();  // 文件总大小
            inputStream = responseBody.byteStream();
            File dirFile = new File(downloadTask.destFileDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The default is written back into the task, so a caller reading interval afterwards
            // sees 300.
            if (downloadTask.interval <= 0) {
                downloadTask.interval = DEFAULT_CALLBACK_INTERVAL;
            }

            // The timestamp and _temp suffix keep the partial file apart from the final name:
            // a.apk is written as a.apk, then the current milliseconds, then _temp, and it is
            // renamed only once complete.
            File file = new File(dirFile, downloadTask.destFileName + System.currentTimeMillis() + DOWNLOAD_FILE_TEMP_SUFFIX);
            downloadTask.fileSize = total;
            fos = new FileOutputStream(file);
            int len = 0; // 本次下载大小
            long startTime = System.currentTimeMillis();
            long lastCallbackTime = startTime; // 上次回调进度的时间
            long currentTime = startTime;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                downloadLength = downloadLength + len;
                float fileProgress = (float) downloadLength / total;
                currentTime = System.currentTimeMillis();
                // Speed is averaged over whole seconds since the start: 3,000,000 bytes after 2.5
                // s gives usedTime 2 and 1,500,000 bytes per second. Under one second, usedTime is
                // forced to 1 to avoid dividing by zero.
                long usedTime = (currentTime - startTime) / 1000;
                if (usedTime == 0) usedTime = 1;
                final float finalProgress = fileProgress;
                final long speed = (downloadLength / usedTime);
                // Progress is posted only when the ratio is positive and more than interval
                // milliseconds have passed since the last post. With 300, a read at 250 ms is
                // skipped and one at 310 ms is sent.
                if (finalProgress > 0 && (currentTime - lastCallbackTime) > downloadTask.interval) {
                    if (downloadTask.downloadCallback != null) {
                        NetworkThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadTask.downloadCallback.onProgress(finalProgress, total, speed);
                            }
                        });
                    }
                    lastCallbackTime = currentTime;
                }
            }
            fos.flush();
            boolean result = file.renameTo(new File(dirFile, downloadTask.destFileName));
            // onBlockSuccess is called here, inside doInBackground, and is not posted through
            // runOnUiThread the way progress is.
            if (result && downloadTask.downloadCallback != null) {
                downloadTask.downloadCallback.onBlockSuccess(downloadTask);
            }
            Log.d(TAG, " download rename result : " + result);
            return result;
        }

        @Override
        public void onSuccess(Boolean renamed) {
            if (renamed) {
                Log.d(TAG, " download rename succeed : ");
                if (downloadTask.downloadCallback != null) {
                    downloadTask.downloadCallback.onSuccess(downloadTask);
                }
            } else {
                BaseException baseException = new BaseException(
                        " download temp file rename failed : ", DOWNLOAD_RENAME_FAILED);
                onFail(baseException);
            }
        }

        @Override
        public void onCancel() {
            BaseException baseException = new BaseException(
                    " download cancel : ", DOWNLOAD_CANCEL);
            onFail(baseException);
        }

        @Override
        public void onFail(Throwable t) {
            if (downloadTask.downloadCallback != null) {
                downloadTask.downloadCallback.onError(t);
            }
        }

        @Override
        protected void onDone() {
            try {
                // Each stream is null-checked because the work may stop before it was opened.
                if (fos != null) fos.close();
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (downloadTask.downloadCallback != null) {
            downloadTask.downloadCallback.onError(t);
        }
    }
}
