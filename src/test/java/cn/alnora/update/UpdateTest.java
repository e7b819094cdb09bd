/*
 * Covers update-check outcomes that end without a prompt, using helpers from AppUpdateTest to
 * start activities, wait, and read the prompt. startListening starts activities through start and
 * then registers a failure listener on Update that records error codes into codes. Every test
 * waits on or compares those codes. Each controller collected in started is finished after every
 * test by closeActivities.
 */
package cn.alnora.update;

import static cn.alnora.appupdate.AppUpdateTest.await;
import static cn.alnora.appupdate.AppUpdateTest.checkAndAwaitPrompt;
import static cn.alnora.appupdate.AppUpdateTest.finish;
import static cn.alnora.appupdate.AppUpdateTest.prompt;
import static cn.alnora.appupdate.AppUpdateTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.http.AppUpdateCallback;
import cn.alnora.appupdate.update.AppUpdateManager;
import cn.alnora.appupdate.update.AppUpdatePrompter;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.entity.UpdateError;

/** The engine's branches where no prompt comes, seen by the failure listener of the running app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Filled by start with each launched controller, so closeActivities can finish all of them.
     */
    private final List<ActivityController<FragmentActivity>> started = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    private FragmentActivity startListening() {
        FragmentActivity activity = start(2, started);
        // Each failure code the update engine reports is appended to codes.
        Update.get().setOnUpdateFailureListener(e -> codes.add(e.getCode()));
        return activity;
    }

    @After
    public void closeActivities() {
        finish(started);
    }

    @Test
    public void ignoredVersionIsNotOfferedAgain() throws Exception {
        FragmentActivity activity = startListening();
        // Clicking ignore on the first prompt marks this version as ignored; the second check must
        // then fail with CHECK_IGNORED_VERSION and show no prompt.
        checkAndAwaitPrompt(activity).findViewById(R.id.btn_app_update_ignore).performClick();
        AppUpdateComponent.checkAppUpdate(activity);
        await(() -> codes.contains(UpdateError.CHECK_IGNORED_VERSION));
        assertNull(prompt(activity));
    }

    @Test
    public void unreadableAnswerIsNoUpdate() throws Exception {
        FragmentActivity activity = startListening();
        UpdateManager manager = Update.newBuild(activity).updatePrompter(new AppUpdatePrompter()).build();
        // Passes an unreadable answer straight into findNewVersion, which must report
        // CHECK_NO_NEW_VERSION and nothing else.
        manager.findNewVersion(manager.parseJson("<html>"), manager);
        assertEquals(List.of(UpdateError.CHECK_NO_NEW_VERSION), codes);
        // isUpdating must answer false for a string that is not valid JSON.
        assertFalse(AppUpdateManager.getInstance().isUpdating(activity, "{not json", true));
    }

    @Test
    public void unreachableHostReachesTheFailureListenerAndTheCallback() throws Exception {
        FragmentActivity activity = startListening();
        List<Throwable> errors = new ArrayList<>();
        // Points the update check at port 1 on localhost, where no server is expected to be
        // listening, so both checks below fail on the network.
        AppUpdateComponent.getConfig().updateBaseUrl = "http://127.0.0.1:1";
        AppUpdateComponent.checkAppUpdate(activity);
        AppUpdateComponent.checkAppUpdate(activity, new AppUpdateCallback() {
            @Override
            public void onSuccess(UpdateEntity updateEntity) {
            }

            @Override
            public void onError(Throwable t) {
                errors.add(t);
            }
        });
        // Waits until the listener has received CHECK_NET_REQUEST and the callback has received
        // exactly one error.
        await(() -> codes.contains(UpdateError.CHECK_NET_REQUEST) && errors.size() == 1);
        assertNull(prompt(activity));
    }
}
