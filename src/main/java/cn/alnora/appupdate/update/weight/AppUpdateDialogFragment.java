/*
 * The update prompt dialog. newInstance puts the entities into the arguments and keeps the proxy
 * only in a field. onCreate reads the update entity and makes a forced update non-cancelable, and
 * onCreateView fills in the texts and hides the ignore and close buttons when the update is
 * forced. Confirm starts the download through the proxy, whose callback moves the progress bar,
 * then installs the APK and either dismisses the dialog or offers a retry. onDestroy cancels a
 * download still running and tells the proxy the prompt is gone.
 */
package cn.alnora.appupdate.update.weight;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appboot.commonsdk.weight.CommonNumberProgressBar;
import cn.alnora.update.entity.PromptEntity;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.proxy.IUpdateHttpService;
import cn.alnora.update.proxy.IUpdateProxy;

import java.io.File;

/**
 * The update prompt: version and notes, then the download with its progress and the install. A
 * forced update cannot be closed or skipped.
 */
public class AppUpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "AppUpdateDialogFragment";
    private static final String KEY_UPDATE_ENTITY = "key_update_entity";
    private static final String KEY_PROMPT_ENTITY = "key_prompt_entity";
    /**
     * With this MIME type the view intent reaches the package installer.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private UpdateEntity mUpdateEntity;
    /**
     * Not kept in the arguments: a recreated dialog has none and its buttons only close it.
     */
    private IUpdateProxy mUpdateProxy;
    /**
     * Set on confirm and cleared on success, on error or in onDestroy. It lets onSuccess ignore a
     * result after a cancel and tells onDestroy whether to cancel.
     */
    private boolean mIsDownloading;

    private TextView mTvContent;
    private CommonNumberProgressBar mProgressBar;
    private Button mBtnConfirm;
    private Button mBtnIgnore;
    private Button mBtnClose;

    public static AppUpdateDialogFragment newInstance(UpdateEntity updateEntity, IUpdateProxy updateProxy,
                                                      PromptEntity promptEntity) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_UPDATE_ENTITY, updateEntity);
        args.putSerializable(KEY_PROMPT_ENTITY, promptEntity);
        fragment.setArguments(args);
        fragment.mUpdateProxy = updateProxy;
        return fragment;
    }

    /**
     * Always uses TAG as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not created with arguments, as newInstance does.
        mUpdateEntity = (UpdateEntity) requireArguments().getSerializable(KEY_UPDATE_ENTITY);
        // When not cancelable, back presses and outside touches cannot dismiss the dialog.
        setCancelable(!mUpdateEntity.isForce());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_update_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_app_update_title))
                .setText(getString(R.string.app_update_title, mUpdateEntity.getVersionName()));
        mTvContent = view.findViewById(R.id.tv_app_update_content);
        mTvContent.setText(mUpdateEntity.getUpdateContent());
        mProgressBar = view.findViewById(R.id.cpb_app_update_progress);
        mBtnConfirm = view.findViewById(R.id.btn_app_update_confirm);
        mBtnIgnore = view.findViewById(R.id.btn_app_update_ignore);
        mBtnClose = view.findViewById(R.id.btn_app_update_close);
        mBtnConfirm.setOnClickListener(this);
        mBtnIgnore.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        // A forced update hides ignore and close, so confirm is the only button.
        int closable = mUpdateEntity.isForce() ? View.GONE : View.VISIBLE;
        mBtnIgnore.setVisibility(closable);
        mBtnClose.setVisibility(closable);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // During the download, confirm and ignore are hidden. For an optional update the close
        // button stays, and using it dismisses the dialog, which leads to onDestroy cancelling the
        // download.
        if (id == R.id.btn_app_update_confirm && mUpdateProxy != null) {
            mIsDownloading = true;
            mBtnConfirm.setVisibility(View.GONE);
            mBtnIgnore.setVisibility(View.GONE);
            mUpdateProxy.startDownload(mUpdateEntity, mDownloadCallback);
        } else if (id == R.id.btn_app_update_ignore && mUpdateProxy != null) {
            mUpdateProxy.ignoreVersion(mUpdateEntity);
            // dismissAllowingStateLoss does not throw even after the activity has saved its state.
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Also when the activity goes: a dialog torn down with it gets no onDismiss.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpdateProxy != null) {
            // Cancels only a download that has not finished.
            if (mIsDownloading) {
                mUpdateProxy.cancelDownload();
                mIsDownloading = false;
            }
            // Called on every destroy while a proxy is held, whether the dialog was closed,
            // ignored, finished or torn down with the activity.
            mUpdateProxy.onPromptClosed();
        }
    }

    /**
     * Runs on the main thread (the network layer posts there).
     */
    private final IUpdateHttpService.DownloadCallback mDownloadCallback = new IUpdateHttpService.DownloadCallback() {
        @Override
        public void onStart() {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
        }

        @Override
        public void onProgress(float progress, long total) {
            // Converts a 0..1 fraction to a percent: 0.456 becomes 46, and setProgress clamps
            // anything outside 0..100.
            mProgressBar.setProgress(Math.round(progress * 100));
        }

        @Override
        public void onSuccess(File file) {
            // After onDestroy or an error has cleared the flag, a late success is dropped without
            // installing.
            if (!mIsDownloading) {
                return;
            }
            mIsDownloading = false;
            mProgressBar.setProgress(100);
            installApk(file);
            if (mUpdateEntity.isForce()) {
                // A forced update stays open with confirm relabelled; pressing it runs
                // startDownload again.
                showRetry(R.string.comm_update_immediate);
            } else if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are not gated by the flag: the retry button and the error text appear
            // whenever this runs.
            mIsDownloading = false;
            showRetry(R.string.comm_update_again_download);
            mTvContent.setText(R.string.comm_update_download_error);
        }
    };

    private void showRetry(int textId) {
        mProgressBar.setVisibility(View.GONE);
        mBtnConfirm.setText(textId);
        mBtnConfirm.setVisibility(View.VISIBLE);
    }

    private void installApk(File file) {
        // Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is added below.
        Context context = mBtnConfirm.getContext().getApplicationContext();
        // FileProvider throws unless a provider with this authority is declared and the file lies
        // under one of its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
