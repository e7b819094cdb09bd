/*
 * Downloads one image by URL, saves it to the album and reports the outcome through a single
 * LiveData. downloadImageAndSave2Album builds a download task, attaches a callback and hands the
 * task to CommImageUtils. Only onSuccess and onError post a value, so observers of
 * getDownloadResult never see start, block or progress events.
 */
package cn.alnora.cloud.commonsdk.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;

import cn.alnora.basicres.mvvm.BaseLiveData;
import cn.alnora.basicres.mvvm.BaseViewModel;
import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.cloud.commonsdk.utils.CommImageUtils;
import cn.alnora.network.entity.BaseDownloadTask;
import cn.alnora.network.http.BaseDownloadCallback;

public class CommDownloadViewModel extends BaseViewModel {

    private final static String TAG = "CommDownloadViewModel";
    /**
     * Every download started on this view model posts to this same LiveData, so a later download's
     * status replaces an earlier one.
     */
    private BaseLiveData<BaseLoadStatus> downloadImageLiveData = new BaseLiveData<>();

    public CommDownloadViewModel(Application application) {
        super(application);
    }

    public BaseLiveData<BaseLoadStatus> getDownloadResult() {
        return downloadImageLiveData;
    }

    /**
     * 保存图片到相册
     * @param context 上下文
     * @param url 图片网络路径
     */
    public void downloadImageAndSave2Album(Context context, String url) {

        BaseDownloadTask task = BaseDownloadTask.builder().setUrl(url).build();
        // The callback is set on the task before the task is handed over below, since the task is
        // what carries it.
        task.downloadCallback = new BaseDownloadCallback() {
            @Override
            public void onStart(BaseDownloadTask task) {

            }

            @Override
            public void onSuccess(BaseDownloadTask task) {
                // LOAD_STATUS_SHOW_SUCCESS carries the finished task and LOAD_STATUS_SHOW_ERROR
                // carries the error, so observers tell success from failure by this code.
                downloadImageLiveData.setValue(new BaseLoadStatus<>(BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS, task));
            }

            @Override
            public void onBlockSuccess(BaseDownloadTask task) {

            }

            @Override
            public void onError(Throwable error) {
                downloadImageLiveData.setValue(new BaseLoadStatus<>(BaseLoadStatus.LOAD_STATUS_SHOW_ERROR, error));
            }

            @Override
            public void onProgress(float progress, long downloadLength, long totalSize) {

            }
        };
        // The download and album save run inside this call, and the outcome comes back only
        // through the callback set above.
        CommImageUtils.downloadAndSave2Album(context, task);
    }
}
