package cn.alnora.basicres.mvvm;

import androidx.lifecycle.MutableLiveData;

/**
 * The view models' LiveData: setValue/postValue are public, so a view model can publish status.
 */
public class BaseLiveData<T> extends MutableLiveData<T> {

    public BaseLiveData() {
        super();
    }
}
