package cn.alnora.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appupdate.update.AppUpdatePrompter;
import cn.alnora.update.Update;
import cn.alnora.update.entity.UpdateEntity;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {

    private DialogFragment prompt(boolean force) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUpdatePrompter prompter = new AppUpdatePrompter();
        prompter.setFragmentManager(activity.getSupportFragmentManager());
        UpdateEntity entity = new UpdateEntity();
        entity.setHasUpdate(true);
        entity.setForce(force);
        entity.setVersionCode(3);
        entity.setVersionName("1.2.0");
        entity.setUpdateContent("New voice tones.");
        Update.newBuild(activity).updatePrompter(prompter).build().update(entity);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        DialogFragment fragment = prompt(true);
        Dialog dialog = fragment.getDialog();
        assertEquals("New version 1.2.0", ((TextView) dialog.findViewById(R.id.tv_app_update_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_app_update_close).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(Update.get().isShowUpdatePrompter());
    }
}
