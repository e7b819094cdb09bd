/*
 * Drives the update check, prompt and download through AppUpdateComponent against the stub
 * BackendServer. The start helper fakes the installed versionCode and builds an activity. The
 * await helper polls the main looper until a condition holds. The prompt helper finds the update
 * dialog by its fragment tag. Every activity that start builds goes into the shared started list.
 * The finish helper, run after each test, destroys those activities and restores the update host
 * in the static config. The tests cover four cases: an older app against a current one, a forced
 * release, a full download with its install intent, and cancelling a running download.
 */
package cn.alnora.appupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.http.AppUpdateCallback;
import cn.alnora.appupdate.mvvm.model.AppUpdateModel;
import cn.alnora.stubs.backend.BackendServer;
import cn.alnora.update.Update;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.service.DownloadService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The update check, prompt and download from the running app (AigcApplication) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private ActivityController<FragmentActivity> controller;

    /** The app at versionCode; the backend's newest release is 3 (1.2.0), and 2 is a forced one. */
    public static FragmentActivity start(int versionCode, List<ActivityController<FragmentActivity>> started) {
        BackendServer.ensureStarted(); // where the app's setting app_update_base_url points
        Application app = RuntimeEnvironment.getApplication();
        // Writes the version code into Robolectric's package info before the activity exists, so
        // the update check compares this value with the server's newest release.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, which is roughly five seconds. It then asserts
     * the condition once more, so a condition that never holds fails the test here rather than
     * later.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Runs work posted to the main thread, such as the answer that shows the prompt. The
            // sleep gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Dialog prompt(FragmentActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
        // Gives null when no fragment has that tag, and also when the fragment has not yet built
        // its dialog.
        return fragment == null ? null : fragment.getDialog();
    }

    public static Dialog checkAndAwaitPrompt(FragmentActivity activity) throws InterruptedException {
        AppUpdateComponent.checkAppUpdate(activity);
        // Calls prompt twice because its dialog may still be null on the first poll.
        await(() -> prompt(activity) != null && prompt(activity).isShowing());
        return prompt(activity);
    }

    /**
     * Shared with finish, which destroys and empties it after each test.
     */
    private final List<ActivityController<FragmentActivity>> started = new ArrayList<>();

    @After
    public void closeActivities() {
        finish(started);
    }

    /** Closes the activities and gives the app back its update host setting. */
    public static void finish(List<ActivityController<FragmentActivity>> started) {
        for (ActivityController<FragmentActivity> c : started) {
            // Walks each activity back down its lifecycle in the reverse of setup's order.
            c.pause().stop().destroy();
        }
        // Emptying the list makes a second finish harmless; olderAppIsPromptedCurrentIsNot closes
        // mid-test and @After then finds nothing left.
        started.clear();
        // Flushes anything the destroyed activities posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The config is reached statically, so a host changed by one test would otherwise carry
        // into the next.
        AppUpdateComponent.getConfig().updateBaseUrl =
                RuntimeEnvironment.getApplication().getString(cn.alnora.aigc.R.string.app_update_base_url);
    }

    @Test
    public void olderAppIsPromptedCurrentIsNot() throws Exception {
        // Version 2 is below the newest release 3, so the check ends in the prompt for 1.2.0.
        Dialog dialog = checkAndAwaitPrompt(start(2, started));
        assertEquals("New version 1.2.0", ((TextView) dialog.findViewById(R.id.tv_app_update_title)).getText().toString());
        assertEquals("New voice tones.\nFaster translation list.",
                ((TextView) dialog.findViewById(R.id.tv_app_update_content)).getText().toString());
        // Tears down the first activity before the second check, so only the new activity can hold
        // a prompt.
        closeActivities();

        FragmentActivity current = start(3, started);
        List<UpdateEntity> answers = new ArrayList<>();
        // With a callback, the checked entity is handed back, which lets the test see the answer
        // even when no prompt appears.
        AppUpdateComponent.checkAppUpdate(current, new AppUpdateCallback() {
            @Override
            public void onSuccess(UpdateEntity updateEntity) {
                answers.add(updateEntity);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> answers.size() == 1);
        // The app is already at version 3, equal to the newest, so the answer arrives and no
        // dialog fragment is added.
        assertEquals(3, answers.get(0).getVersionCode());
        assertNull(prompt(current));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // Version 1 is below the forced release 2, so the prompt hides both ways out and ignores
        // back.
        Dialog dialog = checkAndAwaitPrompt(start(1, started));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_app_update_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_app_update_ignore).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void downloadWritesTheReleaseFileAndInstallsIt() throws Exception {
        FragmentActivity activity = start(2, started);
        checkAndAwaitPrompt(activity).findViewById(R.id.btn_app_update_confirm).performClick();
        // Asserted straight after the click with no idle, which shows the confirm button starts
        // the service at once.
        assertTrue(DownloadService.isRunning());
        await(() -> !DownloadService.isRunning());
        // The file lands under the cache directory's update folder, named after release 1.2.0.
        File file = new File(activity.getCacheDir(), "update/aigc-1.2.0.apk");
        // The stub server's release file is read by a path relative to the working directory, and
        // the two must match byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/releases/aigc-1.2.0.apk")),
                Files.readAllBytes(file.toPath()));
        // Once the download ends, the app asks to open the file with the APK MIME type, and the
        // prompt has gone.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(prompt(activity));
    }

    @Test
    public void updateHeaderOfAnyAnswerPrompts() throws Exception {
        FragmentActivity activity = start(2, started);
        // With isHeader set, the prompt is expected to come from the answer's update header, so
        // the callback below does nothing with the body.
        AppUpdateComponent.getConfig().isHeader = true;
        try {
            // Calls the model directly, bypassing AppUpdateComponent, so only the header path can
            // raise the prompt.
            new AppUpdateModel(RuntimeEnvironment.getApplication()).checkAppUpdate().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
            await(() -> prompt(activity) != null && prompt(activity).isShowing());
        } finally {
            // Reset in finally so that a failed wait still leaves the flag off for later tests.
            AppUpdateComponent.getConfig().isHeader = false;
        }
    }

    @Test
    public void cancelStopsTheDownloadWithoutInstalling() throws Exception {
        Dialog dialog = checkAndAwaitPrompt(start(2, started));
        dialog.findViewById(R.id.btn_app_update_confirm).performClick();
        // The close button, pressed while downloading, is expected to stop the service.
        dialog.findViewById(R.id.btn_app_update_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DownloadService.isRunning());
        // Waits and idles again, so that a late completion would show up as an install intent;
        // none may appear.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The cancelled run also leaves the prompter flag cleared.
        assertFalse(Update.get().isShowUpdatePrompter());
    }
}
