/*
 * Loads the language list through CommLanguageModel and reports it through the list-loading base
 * class. getLanguages passes the caller's loadMode on unchanged to showSuccess or showError. The
 * request is tied to mCompositeDisposable.
 */
package cn.alnora.cloud.commonsdk.mvvm.viewmodel;

import android.app.Application;

import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.cloud.commonsdk.entity.LanguageEntity;
import cn.alnora.cloud.commonsdk.entity.LanguageInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.CommLanguageModel;
import cn.alnora.network.http.BaseCallback;

import java.util.List;

public class CommLanguageChooseViewModel extends BaseListLoadViewModel<List<LanguageEntity>, CommLanguageModel> {

    private static final String TAG = "CommLanguageChooseViewModel";

    public CommLanguageChooseViewModel(Application application) {
        super(application);
        // getLanguages asks this model for the language list.
        mModel = new CommLanguageModel(application);
    }

    public void getLanguages(int loadMode) {
        mModel.transLanguageList()
                .disposableContainer(mCompositeDisposable)
                .enqueue(new BaseCallback<LanguageInfo>() {
                    @Override
                    protected void onSuccess(LanguageInfo info, int requestId) {
                        // A null response is reported as success with null data, not as an error,
                        // so observers must handle a null list.
                        showSuccess(info == null ? null : info.data, loadMode);
                    }

                    @Override
                    protected void onError(String msg, int code, int requestId) {
                        // The base error handling runs first, and then the error is reported with
                        // the same loadMode.
                        super.onError(msg, code, requestId);
                        showError(msg, code, loadMode);
                    }
                });
    }



}
