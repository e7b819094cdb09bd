package cn.alnora.basicres.mvvm;

import androidx.lifecycle.LiveData;

import cn.alnora.basicres.mvvm.status.BaseListLoadStatus;

import java.util.List;

/**
 * List-loading contract: exposes list status LiveData, reports success with data, list and mode,
 * and signals that a refresh is complete.
 */
public interface IListLoadViewModel<T> {

    LiveData<BaseListLoadStatus> getListLoadBaseStatusLiveData();

    void showSuccess(T t, List mList, int mode);

    void refreshComplete();
}
