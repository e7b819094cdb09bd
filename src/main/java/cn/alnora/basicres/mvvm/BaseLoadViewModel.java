/*
 * Adds a load-result stream to BaseViewModel. showError and showSuccess each wrap their arguments
 * in a new BaseLoadStatus and set it on one LiveData, which the view receives as read-only
 * LiveData.
 */
package cn.alnora.basicres.mvvm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cn.alnora.basicres.mvvm.status.BaseLoadStatus;

public abstract class BaseLoadViewModel<T, M extends BaseModel> extends BaseViewModel<M> implements ILoadViewModel<T> {

    private BaseLiveData<BaseLoadStatus> baseLoadStatusLive = new BaseLiveData<>();

    public BaseLoadViewModel(Application application) {
        super(application);
    }

    public BaseLoadViewModel(Application application, M model) {
        super(application, model);
    }

    @Override
    public LiveData<BaseLoadStatus> getLoadBaseStatusLiveData() {
        return this.baseLoadStatusLive;
    }

    @Override
    public void showError(String error, int code, int mode) {
        // A fresh status object per call means an earlier status is never altered after the fact.
        // The error text travels in data, next to code and mode.
        BaseLoadStatus loadStatus = new BaseLoadStatus(BaseLoadStatus.LOAD_STATUS_SHOW_ERROR);
        loadStatus.code = code;
        loadStatus.mode = mode;
        loadStatus.data = error;
        this.baseLoadStatusLive.setValue(loadStatus);
    }

    @Override
    public void showSuccess(T t, int mode) {
        BaseLoadStatus loadStatus = new BaseLoadStatus(BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS);
        loadStatus.mode = mode;
        loadStatus.data = t;
        this.baseLoadStatusLive.setValue(loadStatus);
    }
}
