/*
 * Activity base that wires a view model into the UI. onCreate first takes the view model from
 * createViewModel and builds the waiting dialog, then registers with EventBusManager when
 * useEventBus says so. It then observes the view model's BaseStatus LiveData through BaseObserver,
 * which turns each status into a dialog, toast, launch or finish, and adds the view model as a
 * lifecycle observer when it is one. Activity results go to the view model, and onDestroy closes
 * the dialog and undoes the registration.
 */
package cn.alnora.basicres.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import cn.alnora.basicres.manager.EventBusManager;
import cn.alnora.basicres.mvvm.IViewModel;
import cn.alnora.basicres.mvvm.status.BaseStatus;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.WaitingDialog;
import cn.alnora.lifecycle.delegate.IActivity;

public abstract class BaseAppCompatActivity<VM extends IViewModel> extends AppCompatActivity implements IActivity {

    /**
     * Fixed request codes 1001 to 1005 for subclasses and callers to pass with
     * startActivityForResult.
     */
    public static final int REQUEST_CODE_ONE = 1001;
    public static final int REQUEST_CODE_TWO = 1002;
    public static final int REQUEST_CODE_THREE = 1003;
    public static final int REQUEST_CODE_FOUR = 1004;
    public static final int REQUEST_CODE_FIVE = 1005;
    private static final String TAG = "BaseAppCompatActivity";

    /**
     * Null when createViewModel returns null; every use below checks for that, and the status
     * observer and result forwarding are then skipped.
     */
    protected VM mViewModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from inside super-class onCreate, so a subclass's createViewModel cannot use
        // fields it sets after calling super.onCreate.
        mViewModel = createViewModel();
        // Built eagerly; showProgressDialog builds it again only if this returned null.
        baseWaitingDialog =createWaitingDialog();
        // Paired with the unregister in onDestroy; both ask useEventBus, so an override must give
        // the same answer each time.
        if(useEventBus()){
            EventBusManager.getInstance().register(this);
        }
        if(mViewModel!=null){
            // Owned by this activity, so statuses are delivered only while it is at least started,
            // and observing stops when it is destroyed.
            mViewModel.getBaseStatusLiveData().observe(this,new BaseObserver());
            // the view model's onStart (ON_CREATE) runs once it observes this lifecycle
            if (mViewModel instanceof LifecycleObserver) {
                getLifecycle().addObserver((LifecycleObserver) mViewModel);
            }
        }
    }


    protected abstract VM createViewModel();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * With no focused view getCurrentFocus returns null, the exception is caught, and the keyboard
     * stays as it is.
     */
    protected void hiddenKey(){
        try {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
        }
    }
    /**
     * The keyboard is requested for editText only while some view in the window has focus;
     * otherwise nothing happens.
     */
    protected void showKey(EditText editText){
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText,0);
        }
    }
    /**
     * Turns each BaseStatus into a UI action. data must have the type its branch casts to (String
     * for messages, Intent for launches), or a ClassCastException is thrown. Unknown statuses are
     * ignored.
     */
    public class BaseObserver implements Observer<BaseStatus> {
        @Override
        public void onChanged(BaseStatus cause) {
            switch (cause.status){
                case BaseStatus.STATUS_SHOW_PROGRESS_DIALOG:
                    showProgressDialog();
                    break;
                case BaseStatus.STATUS_SHOW_PROGRESS_DIALOG_MESSAGE:
                    showProgressDialog(((String)cause.data));
                    break;
                case BaseStatus.STATUS_SHOW_PROGRESS_DIALOG_MESSAGE_UNLOGO:
                    // code 2 makes the dialog cancelable; any other code makes it non-cancelable.
                    if(cause.code == 2)
                        showProgressDialog(((String)cause.data),true);
                    else
                        showProgressDialog(((String)cause.data),false);
                    break;
                case BaseStatus.STATUS_HIDE_PROGRESS_DIALOG:
                    disMissDialog();
                    break;
                case BaseStatus.STATUS_SHOW_MESSAGE:
                    showToast((String)cause.data);
                    break;

                case BaseStatus.STATUS_LAUNCH_ACTIVITY:
                    startActivity ((Intent) cause.data);
                    // A code equal to STATUS_KILL_MYSELF also closes this activity once the next
                    // one has been started.
                    if(cause.code == BaseStatus.STATUS_KILL_MYSELF)
                        finish();
                    break;
                case BaseStatus.STATUS_LAUNCH_ACTIVITY_FOR_RESULT:
                    // cause.code is the request code, and the result comes back through
                    // onActivityResult to the view model.
                    startActivityForResult((Intent) cause.data, cause.code);
                    break;
                case BaseStatus.STATUS_KILL_MYSELF:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The shorter overloads pass null tips and cancelable true as their defaults.
     */
    public void showProgressDialog() {
        showProgressDialog(null, true);
    }

    public void showProgressDialog(String tips) {
        showProgressDialog(tips, true);
    }

    public void showProgressDialog(boolean cancelable){
        showProgressDialog(null, cancelable);
    }

    /**
     * If onCreate left no dialog, it is built here, falling back to a WaitingDialog when
     * createWaitingDialog returns null, so the field is never null past this point.
     */
    public void showProgressDialog(String tips, boolean cancelable) {
        if (baseWaitingDialog == null) {
            Dialog dialog =  createWaitingDialog();
            if(dialog == null){
                 baseWaitingDialog = new WaitingDialog(this);
            }else{
                baseWaitingDialog = dialog;
            }
        }
        // Only a WaitingDialog takes the tips; any other Dialog is shown as it
        // is and both arguments are ignored.
        if(baseWaitingDialog instanceof WaitingDialog){
            ((WaitingDialog)baseWaitingDialog).setTips(tips);
            baseWaitingDialog.setCancelable(cancelable);
            ((WaitingDialog)baseWaitingDialog).showWaitingDialog();
        }else{
            baseWaitingDialog.show();
        }
    }

    public void disMissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so both the observer and
        // onDestroy can call it.
        if (baseWaitingDialog != null && baseWaitingDialog.isShowing()) {
            baseWaitingDialog.dismiss();
        }
    }
    public void showToast(String tips) {
        UIUtils.showToastSafe(tips);
    }

    /**
     * Shared by the show and dismiss methods; set in onCreate and replaced only while it is null.
     */
    private Dialog baseWaitingDialog;

    /**
     * Override to supply another dialog. A dialog that is not a WaitingDialog is shown with plain
     * show() and gets no tips or cancelable flag; returning null falls back to a WaitingDialog on
     * first show.
     */
    public Dialog createWaitingDialog(){
        return new WaitingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mViewModel!=null){
            // Forwarded after super, so the view model also sees results for requests it started
            // through STATUS_LAUNCH_ACTIVITY_FOR_RESULT.
            mViewModel.onActivityResult(requestCode,resultCode,data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is closed together with the activity.
        disMissDialog();
        if(useEventBus()){
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * These four IActivity flags default to false for subclasses to override; useEventBus decides
     * the registration in onCreate and onDestroy.
     */
    @Override
    public boolean addTempActivity() {
        return false;
    }

    @Override
    public boolean injectable() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useFragment() {
        return false;
    }
}
