/*
 * Implements the Update library's HTTP contract on top of the app's network layer. Both query
 * methods send the same AppUpdateModel.checkAppUpdate(url, params) request and pass the response
 * text, or a BaseException, to the library's callback. Downloads go through
 * CommonSimpleDownloadModel, and each started call is kept in mDownloadCalls under its URL so
 * cancelDownload can find and cancel it.
 */
package cn.alnora.appupdate.http;

import android.app.Application;

import cn.alnora.appboot.commonsdk.mvvm.model.CommonSimpleDownloadModel;
import cn.alnora.appupdate.mvvm.model.AppUpdateModel;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.network.entity.BaseDownloadTask;
import cn.alnora.network.http.BaseCallback;
import cn.alnora.network.http.BaseDownloadCallback;
import cn.alnora.network.http.BaseDownloadDefaultObserver;
import cn.alnora.network.http.BaseException;
import cn.alnora.update.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private boolean mIsPostJson;
    /**
     * Keyed by download URL. A second download of the same URL replaces the stored call, and
     * entries leave the map only through cancelDownload. ConcurrentHashMap lets put and remove run
     * on different threads.
     */
    private final Map<String, Call<ResponseBody>> mDownloadCalls = new ConcurrentHashMap<>();

    public OKHttpUpdateHttpService() {
        this(false);
    }

    public OKHttpUpdateHttpService(boolean isPostJson) {
        mIsPostJson = isPostJson;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callback) {
        AppUpdateModel appUpdateModel = new AppUpdateModel((Application) UIUtils.getContext());
        appUpdateModel.checkAppUpdate(url, params).enqueue(new BaseCallback<String>() {
            @Override
            protected void onSuccess(String jsonStr, int tag) {
                callback.onSuccess(jsonStr);
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                // Network failures become a BaseException carrying the message and code, which is
                // what the library's callback receives.
                callback.onError(new BaseException(msg, code));
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callback) {
        AppUpdateModel appUpdateModel = new AppUpdateModel((Application) UIUtils.getContext());
        // Sends the same request as asyncGet.
        appUpdateModel.checkAppUpdate(url, params).enqueue(new BaseCallback<String>() {
            @Override
            protected void onSuccess(String jsonStr, int tag) {
                callback.onSuccess(jsonStr);
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                callback.onError(new BaseException(msg, code));
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        final Application application = (Application) UIUtils.getContext();
        CommonSimpleDownloadModel downloadModel = new CommonSimpleDownloadModel(application);
        Call<ResponseBody> call = downloadModel.downloadFile(url);
        // The call is stored before enqueue, so a cancel that arrives while the download runs can
        // reach it.
        mDownloadCalls.put(url, call);
        call.enqueue(new BaseDownloadDefaultObserver(BaseDownloadTask
                        .builder()
                        .setDestFileDir(path)
                        .setDestFileName(fileName)
                        .setUrl(url)
                        .setDownloadCallback(new BaseDownloadCallback() {
                            @Override
                            public void onStart(BaseDownloadTask downloadTask) {
                                callback.onStart();
                            }

                            @Override
                            public void onProgress(float downLoadRate, long downloaded, long total) {
                                // Only the rate and the downloaded byte count are forwarded; the
                                // total is dropped.
                                callback.onProgress(downLoadRate, downloaded);
                            }

                            @Override
                            public void onSuccess(BaseDownloadTask downloadTask) {
                                // The finished file is rebuilt from the task's destination
                                // directory and name, which are the path and fileName passed in.
                                callback.onSuccess(new File(downloadTask.destFileDir, downloadTask.destFileName));
                            }

                            @Override
                            public void onBlockSuccess(BaseDownloadTask blockDownloadTask) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        }).build()));
    }

    @Override
    public void cancelDownload(String url) {
        // remove both fetches the call and forgets it, so a second cancel for the same URL does
        // nothing.
        Call<ResponseBody> call = mDownloadCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
