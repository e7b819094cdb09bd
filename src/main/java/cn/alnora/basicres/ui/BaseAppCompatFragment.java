/*
 * Fragment base that wires a view model into the UI the same way as the activity base. It also
 * takes back presses through a callback registered on attach, runs permission requests through
 * EasyPermission, and offers a shake animation. onCreate needs its steps in order: it captures the
 * host activity, creates the view model, builds the dialog with that activity, registers for
 * events, and then starts observing statuses. A permission request stores its request code and
 * callback so that the later grant or deny results reach the caller. Unlike the activity base, a
 * kill status finishes the host activity, and a launch never finishes anything.
 */
package cn.alnora.basicres.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import cn.alnora.basicres.R;
import cn.alnora.basicres.manager.EventBusManager;
import cn.alnora.basicres.mvvm.IViewModel;
import cn.alnora.basicres.mvvm.status.BaseStatus;
import cn.alnora.basicres.utils.EasyPermission;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.WaitingDialog;
import cn.alnora.lifecycle.delegate.IFragment;

public abstract class BaseAppCompatFragment<VM extends IViewModel> extends Fragment implements IFragment, EasyPermission.PermissionCallback {
    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    private final String TAG = getClass().getName();

    protected VM mViewModel;

    /**
     * Null until onCreate, so dialog creation and STATUS_KILL_MYSELF depend on onCreate having
     * run.
     */
    protected Activity baseContext;

    protected static final int REQUEST_CODE_ONE = 1001;
    protected static final int REQUEST_CODE_TWO = 1002;
    protected static final int REQUEST_CODE_THREE = 1003;
    protected static final int REQUEST_CODE_FOUR = 1004;
    protected static final int REQUEST_CODE_FIVE = 1005;

    /**
     * Only the latest requestPermission call is kept; a new call overwrites these fields, so only
     * that caller's callback hears the results.
     */
    protected int baseRequestCode;
    private String[] basePermissions;
    private EasyPermission.PermissionCallBackM basePermissionCallBack;

    /**
     * Enabled from the start, so while the fragment is at least started it takes back presses from
     * the host's dispatcher and routes them to onBackPressed.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressed();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before createWaitingDialog two lines below, which builds the dialog with this
        // activity.
        baseContext = getActivity();
        mViewModel = createViewModel();
        baseWaitingDialog =createWaitingDialog();
        if(useEventBus()){
            EventBusManager.getInstance().register(this);
        }
        if(mViewModel!=null){
            // Owned by the fragment itself, not its view, so delivery follows the fragment's own
            // lifecycle.
            mViewModel.getBaseStatusLiveData().observe(this,new BaseObserver());
            // the view model's onStart (ON_CREATE) runs once it observes this lifecycle
            if (mViewModel instanceof LifecycleObserver) {
                getLifecycle().addObserver((LifecycleObserver) mViewModel);
            }
        }
    }

    public Dialog createWaitingDialog(){
        return new WaitingDialog(baseContext);
    }
    protected abstract VM createViewModel();

    @Override
    public boolean injectable() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public boolean isLogin() {
        return false;
    }

    /**
     * Same dispatch as the activity base, except that a launch never finishes anything and
     * STATUS_KILL_MYSELF finishes the host activity.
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
                    break;
                case BaseStatus.STATUS_LAUNCH_ACTIVITY_FOR_RESULT:
                    // Started from the fragment, so the result arrives in this fragment's
                    // onActivityResult and from there reaches the view model.
                    startActivityForResult((Intent) cause.data, cause.code);
                    break;
                case BaseStatus.STATUS_KILL_MYSELF:
                    // Finishing the host also closes this fragment and any other fragment the host
                    // holds.
                    baseContext.finish();
                    break;
                default:
                    break;
            }
        }
    }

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
     * If onCreate left no dialog, it is built here with baseContext, with a WaitingDialog as
     * fallback, so the field is non-null after this block.
     */
    public void showProgressDialog(String tips, boolean cancelable) {
        if (baseWaitingDialog == null) {
            Dialog dialog =  createWaitingDialog();
            if(dialog == null){
                baseWaitingDialog = new WaitingDialog(baseContext);
            }else{
                baseWaitingDialog = dialog;
            }
        }
        // Only a WaitingDialog takes the tips; any other Dialog ignores both.
        if(baseWaitingDialog instanceof WaitingDialog){
            ((WaitingDialog)baseWaitingDialog).setTips(tips);
            baseWaitingDialog.setCancelable(cancelable);
            ((WaitingDialog)baseWaitingDialog).showWaitingDialog();
        }else{
            baseWaitingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so the observer and onDestroy
     * can both call it.
     */
    public void disMissDialog() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mViewModel!=null){
            // Forwarded after super, so the view model also sees results for requests it started
            // through the observer.
            mViewModel.onActivityResult(requestCode,resultCode,data);
        }

    }

    /**
     * 摇一摇
     *
     * @param counts
     * @return
     */
    public Animation shakeAnimation(int counts) {
        // The view moves up to 10 pixels either way along x, because CycleInterpolator swings the
        // value between -1 and 1. With counts 3 it swings three times within the 500 ms, and the
        // caller must start the animation on a view.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * 权限申请
     */
    protected void requestPermission(int requestCode, String[] permissions, String tips, EasyPermission.PermissionCallBackM callBackM) {
        // Stored before the request, so the grant or deny callbacks that follow go to this caller.
        baseRequestCode = requestCode;
        basePermissionCallBack = callBackM;
        basePermissions = permissions;
        // tips is passed as the rationale, and the outcome comes back through
        // onRequestPermissionsResult below.
        EasyPermission.with(this)
                .addRequestCode(requestCode)
                .permissions(permissions)
                .rationale(tips)
                .request();
    }

    /**
     * 允许
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // With no callback stored, a grant is ignored.
        if(basePermissionCallBack !=null ){
            basePermissionCallBack.onPermissionGrantedM(requestCode, perms);
        }
    }

    /**
     * 拒绝
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Runs before the caller's denied callback, with the same title and message as the activities.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                R.string.base_permission_title_permission_failed,
                R.string.base_permission_message_permission_failed,
                perms);
        // With no callback stored, only the never-ask-again check above runs.
        if(basePermissionCallBack !=null ){
            basePermissionCallBack.onPermissionDeniedM(requestCode,perms);
        }
    }

    /**
     * result
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermission, which reports through this fragment's
        // PermissionCallback methods above.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing and undoes the EventBus registration made in onCreate.
        disMissDialog();
        if(useEventBus()){
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The callback is disabled first, so the host's back handling passes it by instead of coming
     * back here. This class never turns it on again, so later back presses skip this fragment.
     */
    public void onBackPressed() {
        backCallback.setEnabled(false);
        Activity activity = getActivity();
        // With no attached activity, nothing happens.
        if(activity != null) activity.onBackPressed();
    }
}
