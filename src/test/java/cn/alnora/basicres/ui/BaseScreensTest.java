/*
 * Exercises the base screen classes under Robolectric with small demo subclasses. DemoActivity
 * checks the title bar, the loading dialog, toasts and navigation, all driven through its view
 * model. DemoSimpleActivity checks the permission gate, which keeps the screen hidden until every
 * requested permission is granted, and also the mask. DemoFragment checks the fragment title bar
 * and its event-bus registration over the host's lifecycle. The right-menu check runs on all three
 * screens at xhdpi, so one sp-to-pixel figure applies to each of them. Permission answers are fed
 * back by hand from Robolectric's record of the last request.
 */
package cn.alnora.basicres.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.alnora.basicres.R;
import cn.alnora.basicres.manager.EventBusManager;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.basicres.mvvm.BaseViewModel;
import cn.alnora.basicres.view.CommonTitleBar;

/**
 * Base screens with title bar, view-model status and the permission gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicresTestApp.class)
public class BaseScreensTest {

    /**
     * The plainest view model the base classes accept; no behaviour is added.
     */
    public static class DemoVM extends BaseViewModel<BaseModel> {
        public DemoVM(Application application) {
            super(application);
        }
    }

    /**
     * Keeps the header container it is handed and counts taps on the first right menu, so the test
     * can check both.
     */
    public static class DemoActivity extends BaseActivity<DemoVM> {
        FrameLayout commHead;
        int rightOneClicks;

        @Override
        protected DemoVM createViewModel() {
            return new DemoVM(getApplication());
        }

        @Override
        protected View getContentView() {
            return new TextView(this);
        }

        @Override
        protected void initCommHead(FrameLayout flToolbarHeader) {
            commHead = flToolbarHeader;
        }

        @Override
        protected void onTitleBarRightOneClick(View view) {
            rightOneClicks++;
        }
    }

    /**
     * Supplies no view model; it is used only for the permission gate, the mask and the menus.
     */
    public static class DemoSimpleActivity extends BaseSimpleActivity<DemoVM> {
        @Override
        protected DemoVM createViewModel() {
            return null;
        }

        @Override
        protected View getContentView() {
            return new TextView(this);
        }
    }

    /**
     * Opts into the event bus and keeps the last String posted, so the test can see delivery and
     * then unregistration.
     */
    public static class DemoFragment extends BaseFragment<DemoVM> {
        String event;

        @Override
        protected DemoVM createViewModel() {
            return null;
        }

        @Override
        protected View getContentView() {
            return new TextView(getActivity());
        }

        @Override
        public boolean useEventBus() {
            return true;
        }

        @EventBusManager.Subscribe
        public void onEvent(String event) {
            this.event = event;
        }
    }

    @Test
    public void activityTitleBarAndViewModelStatusBecomeDialogToastAndNavigation() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // The container handed to initCommHead is the base layout's toolbar header.
        assertEquals(R.id.base_fl_toolbar_header, activity.commHead.getId());
        activity.setTitleBarCenterTitle("Orders");
        CommonTitleBar titleBar = activity.findViewById(R.id.base_comm_title_bar);
        assertEquals("Orders", titleBar.getCenterTextView().getText().toString());
        TextView back = activity.findViewById(R.id.base_tv_custom_title_left);
        // Index 0 of the compound drawables is the left one, where the back icon sits.
        assertNotNull("themed back icon", back.getCompoundDrawables()[0]);
        activity.setTitleBarRightMenuOne("Edit");
        // The click is routed from the right container to onTitleBarRightOneClick, which the
        // counter proves.
        activity.findViewById(R.id.base_fl_custom_title_right_one).performClick();
        assertEquals(1, activity.rightOneClicks);

        activity.mViewModel.showLoading("Saving", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.tv_logo_tip)).getText().toString());
        assertTrue("code 2 is cancelable", shadowOf(dialog).isCancelable());
        // Showing again with false on the same dialog makes it non-cancelable, so the flag is
        // applied on each call and not only when the dialog is first made.
        activity.mViewModel.showLoading("Saving", false);
        assertFalse(shadowOf(dialog).isCancelable());
        activity.mViewModel.hideLoading();
        assertFalse(dialog.isShowing());

        activity.mViewModel.showMessage("Saved");
        // The toast is posted, so the looper must run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        Intent next = new Intent(activity, DemoSimpleActivity.class);
        // With true, the screen both starts the intent and finishes itself.
        activity.mViewModel.launchActivity(next, true);
        // The same Intent instance comes back, so the equality holds by identity.
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the simple screen and answers its permission request with a zero for every
     * permission. Zero is PERMISSION_GRANTED, so a fresh int array grants them all.
     */
    private static DemoSimpleActivity grantedSimpleActivity() {
        DemoSimpleActivity activity = Robolectric.buildActivity(DemoSimpleActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return activity;
    }

    private static void assertRightMenusAt8sp(View root) {
        // Under xhdpi the density is 2 and the font scale 1, so 8 sp comes to 16 px; the two menus
        // must match that within 0.01.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, root.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) root.findViewById(R.id.base_tv_custom_title_right_one)).getTextSize(), 0.01f);
        assertEquals(px, ((TextView) root.findViewById(R.id.base_tv_custom_title_right_two)).getTextSize(), 0.01f);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rightMenuTextUnderAnIconIs8spOnEveryBaseScreen() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Giving a drawable with the text puts the text under an icon, which is the layout that
        // uses the 8 sp size.
        activity.setTitleBarRightMenuOne("Edit", new ColorDrawable());
        activity.setTitleBarRightMenuTwo("Share", new ColorDrawable());
        assertRightMenusAt8sp(activity.getWindow().getDecorView());

        DemoSimpleActivity simple = grantedSimpleActivity();
        simple.setTitleBarRightMenuOne("Edit", new ColorDrawable());
        simple.setTitleBarRightMenuTwo("Share", new ColorDrawable());
        assertRightMenusAt8sp(simple.getWindow().getDecorView());

        DemoFragment fragment = new DemoFragment();
        // The fragment is added to the activity's content and committed at once, so its view
        // exists before the menus are set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setTitleBarRightMenuOne("Edit", new ColorDrawable());
        fragment.setTitleBarRightMenuTwo("Share", new ColorDrawable());
        assertRightMenusAt8sp(fragment.getView());
    }

    @Test
    public void maskShownAgainRightAfterAHideStaysShown() {
        DemoSimpleActivity activity = grantedSimpleActivity();
        // Show, hide and show in quick succession. Idling for 300 ms then runs anything the hide
        // scheduled, and the mask must still be visible afterwards.
        activity.showMask(true);
        activity.showMask(false);
        activity.showMask(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_view_mask).getVisibility());
    }

    @Test
    public void simpleActivityBuildsItsScreenOnlyOncePermissionsAreGranted() {
        DemoSimpleActivity activity = Robolectric.buildActivity(DemoSimpleActivity.class).setup().get();
        View parent = activity.findViewById(R.id.base_ll_parent_container);
        // Right after setup the permissions are still pending, so the parent container is not yet
        // visible.
        assertNotEquals(View.VISIBLE, parent.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] perms = request.requestedPermissions;
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]); // cancelled by the system
        assertNotEquals(View.VISIBLE, parent.getVisibility());

        // Only the first permission is denied (-1) and the rest are left at 0, so a single denial
        // is enough to fail the gate.
        int[] denied = new int[perms.length];
        denied[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, perms, denied);
        // The failure toast is posted, so the looper runs before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.base_permission_message_permission_failed), ShadowToast.getTextOfLatestToast());
        assertTrue("offers the settings page", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNotEquals(View.VISIBLE, parent.getVisibility());

        // The same request answered with all zeros grants everything and reveals the screen.
        activity.onRequestPermissionsResult(request.requestCode, perms, new int[perms.length]);
        assertEquals(View.VISIBLE, parent.getVisibility());
    }

    @Test
    public void fragmentHasTheTitleBarAndLeavesTheEventBusWhenDestroyed() {
        // A plain AppCompatActivity hosts the fragment, so only the fragment's own base class
        // supplies the title bar.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DemoFragment fragment = new DemoFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setTitleBarCenterTitle("Mine");
        assertEquals("Mine", ((TextView) fragment.getView().findViewById(R.id.base_tv_title_bar_center)).getText().toString());

        EventBusManager.getInstance().post("hello");
        // Checked straight after post with no looper idle, so delivery to the subscriber is
        // synchronous.
        assertEquals("hello", fragment.event);
        // Destroying the host destroys the fragment, which must then have left the bus.
        host.destroy();
        assertFalse(EventBusManager.getInstance().isRegistered(fragment));
    }
}
