/*
 * Adds a second status stream for list screens on top of BaseLoadViewModel. Errors, list successes
 * and refresh completion each become a new BaseListLoadStatus, which is set on one LiveData that
 * the view observes.
 */
package cn.alnora.basicres.mvvm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cn.alnora.basicres.mvvm.status.BaseListLoadStatus;
import cn.alnora.basicres.utils.L;

import java.util.List;

public abstract class BaseListLoadViewModel<T, M extends BaseModel> extends BaseLoadViewModel<T, M> implements IListLoadViewModel<T> {

    private final static String TAG = "BaseListLoadViewModel";

    private BaseLiveData<BaseListLoadStatus> baseListLoadStatusLive = new BaseLiveData<>();

    public BaseListLoadViewModel(Application application) {
        super(application);
    }

    public BaseListLoadViewModel(Application application, M model) {
        super(application, model);
    }


    @Override
    public LiveData<BaseListLoadStatus> getListLoadBaseStatusLiveData() {
        return this.baseListLoadStatusLive;
    }

    /**
     * Overrides the parent's showError without calling super, so errors reach only the list
     * stream; an observer of getLoadBaseStatusLiveData sees nothing for them.
     */
    @Override
    public void showError(String error, int code, int mode) {
        L.d(TAG, " showError : " + error + "  code : " + code + "  mode : " + mode);
        BaseListLoadStatus listLoadStatus = new BaseListLoadStatus(BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_ERROR);
        listLoadStatus.code = code;
        listLoadStatus.mode = mode;
        listLoadStatus.data = error;
        this.baseListLoadStatusLive.setValue(listLoadStatus);
    }

    /**
     * This overload carries the page data together with its list. The inherited showSuccess(T,
     * int) still sets its status on the plain load stream instead.
     */
    @Override
    public void showSuccess(T t, List mList, int mode) {
        BaseListLoadStatus listLoadStatus = new BaseListLoadStatus(BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_SUCCESS);
        listLoadStatus.mode = mode;
        listLoadStatus.data = t;
        listLoadStatus.list = mList;
        this.baseListLoadStatusLive.setValue(listLoadStatus);
    }

    @Override
    public void refreshComplete() {
        // The status carries only its type; no code, mode or data is set here.
        BaseListLoadStatus listLoadStatus = new BaseListLoadStatus(BaseListLoadStatus.LIST_LOAD_STATUS_REFRESH_COMPLETE);
        this.baseListLoadStatusLive.setValue(listLoadStatus);
    }
}
