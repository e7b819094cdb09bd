/*
 * Base ViewModel that turns UI requests into BaseStatus values on a private LiveData the view
 * observes: loading dialogs, messages, activity launches and finishing. Subclasses also get three
 * extra streams, an optional model and a disposable container that is emptied in onCleared.
 * onStart registers with the event bus when useEventBus() returns true, and onCleared unregisters
 * under the same check.
 */
package cn.alnora.basicres.mvvm;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import cn.alnora.basicres.manager.EventBusManager;
import cn.alnora.basicres.mvvm.status.BaseStatus;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.network.http.disposable.BaseCompositeDisposable;
import cn.alnora.network.http.disposable.BaseDisposable;

/**
 * error 错误信息
 * loading 信息
 * launchActivity 启动某个Activity
 * finish 结束Activity
 */
public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements IViewModel, LifecycleObserver {

    private static final String TAG = "BaseViewModel";


    private BaseLiveData<BaseStatus> baseStatusLive = new BaseLiveData<>();
    /**
     * Protected so subclasses can set values on them; the getters below hand them out only as
     * read-only LiveData.
     */
    protected BaseLiveData<BaseStatus> baseLiveDataOne = new BaseLiveData<>();
    protected BaseLiveData<BaseStatus> baseLiveDataTwo = new BaseLiveData<>();
    protected BaseLiveData<BaseStatus> baseLiveDataThree = new BaseLiveData<>();

    /**
     * Stays null when the single-argument constructor is used.
     */
    protected M mModel;

    protected BaseCompositeDisposable mCompositeDisposable = new BaseCompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
    }

    public BaseViewModel(Application application, M model) {
        super(application);
        mModel = model;
    }

    @Override
    public LiveData<BaseStatus> getBaseStatusLiveData() {
        return this.baseStatusLive;
    }

    public LiveData<BaseStatus> getBaseLiveDataOne() {
        return this.baseLiveDataOne;
    }

    public LiveData<BaseStatus> getBaseLiveDataTwo() {
        return this.baseLiveDataTwo;
    }

    public LiveData<BaseStatus> getBaseLiveDataThree() {
        return this.baseLiveDataThree;
    }

    @Override
    public void showLoading() {
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_SHOW_PROGRESS_DIALOG));
    }

    @Override
    public void showLoading(String message) {
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_SHOW_PROGRESS_DIALOG_MESSAGE, message));
    }

    @Override
    public void showLoading(String message, boolean isFirst) {
        // 首次加载为整页状态(2)，否则为局部状态(1)
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_SHOW_PROGRESS_DIALOG_MESSAGE_UNLOGO, isFirst ? 2 : 1, message));
    }

    @Override
    public void hideLoading() {
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_HIDE_PROGRESS_DIALOG));
    }

    @Override
    public void showMessage(String message) {
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_SHOW_MESSAGE, message));
    }

    @Override
    public void launchActivity(Intent intent) {
        this.launchActivity(intent, false);
    }

    public void launchActivity(Intent intent, boolean isFinish) {
        BaseStatus baseStatus = new BaseStatus(BaseStatus.STATUS_LAUNCH_ACTIVITY, intent);
        // The code field doubles as a flag: it is STATUS_KILL_MYSELF when isFinish is true and 0
        // otherwise, so launchActivity(intent) sends 0.
        baseStatus.code = isFinish ? BaseStatus.STATUS_KILL_MYSELF : 0;

        this.baseStatusLive.setValue(baseStatus);
    }


    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        // Unlike launchActivity, this puts the intent in data and uses code for the request code.
        BaseStatus baseStatus = new BaseStatus(BaseStatus.STATUS_LAUNCH_ACTIVITY_FOR_RESULT);
        baseStatus.code = requestCode;
        baseStatus.data = intent;

        this.baseStatusLive.setValue(baseStatus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Application getApplication() {
        // Returns the context from UIUtils cast to Application, not the application given to the
        // constructor; the cast throws ClassCastException if that context is not an Application.
        return (Application) UIUtils.getContext();
    }

    @Override
    public void killMyself() {
        this.baseStatusLive.setValue(new BaseStatus(BaseStatus.STATUS_KILL_MYSELF));
    }


    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onStart() {
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }

    }

    /**
     * The disposable is dropped without notice if a subclass has set mCompositeDisposable to null.
     */
    public void addDispose(BaseDisposable baseDisposable) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(baseDisposable);
        }
    }

    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        L.d(TAG, " ViewModel onCleared  ");
        // Disposes everything added through addDispose. The event-bus check below must match the
        // one in onStart so that only a registered instance is unregistered.
        unDispose();

        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
    }


    /**
     * Override this to return true to use the event bus; both onStart and onCleared consult it.
     */
    protected boolean useEventBus() {
        return false;
    }


}
