/*
 * Shows the project's dialogs and popup from a real activity and drives them by clicking their
 * views. Each test records listener calls in the clicks list and compares the order at the end, so
 * the expected lists also show which clicks must not call back. The cases cover the bottom sheet
 * and bottom menu builders, the alert dialog with its progress mode, the agreement dialog's links,
 * the filter dialog's confirm and cancel flow, and the setting list popup's row selection.
 */
package cn.alnora.cloud.commonsdk.weight;

import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.appboot.commonsdk.mvvm.view.activity.CommonWebViewActivity;
import cn.alnora.cloud.commonsdk.entity.FilterItem;
import cn.alnora.cloud.commonsdk.entity.FilterTitle;
import cn.alnora.cloud.commonsdk.mvvm.view.adapter.CommAlertFilterAdapter;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.alnora.cloud.commonsdk.R;

/** Dialogs shown from an activity, their buttons clicked. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private Activity activity;
    /**
     * Collects listener calls in order. JUnit creates a new instance per test method, so each test
     * starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.init(activity.getApplication()); // as the app's start does
    }

    @Test
    public void bottomSheetAppliesTitleAndCancelSettings() {
        TextView content = new TextView(activity);
        CommonBottomSheetDialog dialog = new CommonBottomSheetDialog.Builder(activity)
                .setTitle("Share").addContentView(content)
                .setCancelText("Close").setCancelListener(v -> clicks.add("cancel")).create();
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_title);
        // A title was set, so its view is visible and holds that text.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Share", title.getText().toString());
        assertEquals("Close", dialog.getBtnCancel().getText().toString());

        // Cancel runs the listener and dismisses the sheet; the dismissal only shows after the
        // main looper has run its pending work.
        dialog.getBtnCancel().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), clicks);

        // Without a title the title view is gone, and hideCancel removes the cancel button while
        // the sheet stays open.
        CommonBottomSheetDialog plain = new CommonBottomSheetDialog.Builder(activity).hideCancel().create();
        plain.show();
        assertEquals(View.GONE, plain.getBtnCancel().getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_title).getVisibility());
        assertTrue(plain.isShowing());

        // each create() builds a sheet of its own
        CommonBottomSheetDialog.Builder builder = new CommonBottomSheetDialog.Builder(activity).setCancelListener(v -> clicks.add("again"));
        // The first sheet is built and dropped. The second must have its own cancel button wired
        // to the same listener, so one click adds exactly one "again".
        builder.create();
        CommonBottomSheetDialog again = builder.create();
        again.show();
        again.getBtnCancel().performClick();
        assertEquals(List.of("cancel", "again"), clicks);
    }

    @Test
    public void alertDialogConfirmCancelCloseAndProgress() {
        // The chained calls return the dialog itself, so the listeners are set on the instance
        // shown below.
        CommonAlertDialog dialog = new CommonAlertDialog(activity).title("Tip").content("Delete it?")
                .onConfirmClick(v -> clicks.add("confirm")).onCancelClick(v -> clicks.add("cancel"));
        dialog.show();
        assertEquals("Tip", dialog.getTitleView().getText().toString());
        // By default confirm calls its listener and dismisses the dialog.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertFalse(dialog.isShowing());

        // without auto-dismiss the confirm button leaves the dialog open
        dialog.autoDismiss(false).showClose().show();
        // With auto-dismiss off, the listener still runs and adds the second "confirm", but the
        // dialog stays open.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(dialog.isShowing());
        // the close X works like cancel
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // The close icon reached the cancel listener, hence the final "cancel".
        assertEquals(List.of("confirm", "confirm", "cancel"), clicks);

        // Progress mode hides the content view and shows the bar at the given value, here on a
        // dialog that is already dismissed.
        dialog.progress(40);
        assertEquals(View.GONE, dialog.getContentView().getVisibility());
        assertEquals(View.VISIBLE, dialog.getProgressBar().getVisibility());
        assertEquals(40, dialog.getProgressBar().getProgress());
    }

    @Test
    public void agreementLinksOpenTheWebViewScreen() {
        // Both listeners are recorded, but only disagree is expected to fire in this test.
        Dialog dialog = AgreementDialog.builder().context(activity)
                .confirm(v -> clicks.add("agree")).cancel(v -> clicks.add("disagree")).build();
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The content text carries clickable spans. The first must cover exactly the bracketed
        // user agreement title, and the second the bracketed privacy policy title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Clicking the second link starts the web view activity, titled with the comm_user_secret
        // string.
        links[1].onClick(content);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.comm_user_secret), started.getStringExtra("webview_title"));

        // not cancelable: back does nothing; disagree closes
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Disagree calls the cancel listener and dismisses; agree is never clicked, so only
        // "disagree" is recorded.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("disagree"), clicks);
    }

    @Test
    public void filterDialogHandsOverTheSelectionOnConfirm() {
        // The first title allows one choice and the second several; both are built by the shared
        // helper in CommonDisplayWidgetsTest.
        List<FilterTitle> titles = List.of(CommonDisplayWidgetsTest.title("age", false, "<10", "10-20"),
                CommonDisplayWidgetsTest.title("goal", true, "exam", "work", "travel"));
        List<String> picked = new ArrayList<>();
        // The confirm listener receives the selected items across all titles.
        CommonAlertFilterDialog dialog = new CommonAlertFilterDialog(activity, new CommAlertFilterAdapter<>(activity, titles))
                .title("Profile")
                .setOnCancelClickListener((d, v) -> clicks.add("cancel"))
                .setOnConfirmClickListener((d, v, items) -> {
                    for (IFilterItem i : items) picked.add(((FilterItem) i).name);
                });
        dialog.show();
        LinearLayout list = dialog.findViewById(R.id.ll_filter_container);
        // Container children alternate title and row, so index 1 is the age row and index 3 the
        // goal row.
        ViewGroup ages = (ViewGroup) list.getChildAt(1);
        ViewGroup goals = (ViewGroup) list.getChildAt(3);
        // Age is single-choice, so tapping 10-20 after <10 leaves only 10-20. Goal is
        // multi-choice, so exam and travel both stay selected.
        ages.getChildAt(0).performClick();
        ages.getChildAt(1).performClick();
        goals.getChildAt(0).performClick();
        goals.getChildAt(2).performClick();
        dialog.findViewById(R.id.bt_confirm).performClick();
        // Sorting removes any dependence on the order in which the items are reported.
        Collections.sort(picked);
        assertEquals(List.of("10-20", "exam", "travel"), picked);
        assertFalse(dialog.isShowing());

        // taps that are not confirmed are dropped on the next show
        dialog.show();
        // Work is tapped and then cancelled. Reopening restores the last confirmed state, so work
        // is unselected and travel is still selected.
        goals.getChildAt(1).performClick();
        dialog.findViewById(R.id.bt_cancel).performClick();
        dialog.show();
        assertFalse(goals.getChildAt(1).isSelected());
        assertTrue(goals.getChildAt(2).isSelected());
        // Only this round's cancel has been recorded, because the confirm listener writes to
        // picked rather than clicks.
        assertEquals(List.of("cancel"), clicks);

        // with no titles the buttons still work
        CommonAlertFilterDialog empty = new CommonAlertFilterDialog(activity, new CommAlertFilterAdapter<>(activity, List.<FilterTitle>of()))
                .setOnCancelClickListener((d, v) -> clicks.add("cancel empty"))
                .setOnConfirmClickListener((d, v, items) -> clicks.add("confirm " + items.size()));
        // Confirm reports an empty selection and cancel still fires. The expected list continues
        // from the earlier "cancel".
        empty.show();
        empty.findViewById(R.id.bt_confirm).performClick();
        empty.show();
        empty.findViewById(R.id.bt_cancel).performClick();
        assertEquals(List.of("cancel", "confirm 0", "cancel empty"), clicks);
    }

    @Test
    public void bottomMenuRowsAndCancel() {
        // Menus are added in order, each with its own click listener.
        CommonBottomMenuDialog dialog = new CommonBottomMenuDialog.Builder(activity).setTitle("Photo")
                .addMenu("Camera", v -> clicks.add("camera")).addMenu("Album", v -> clicks.add("album"))
                .setCancelListener(v -> clicks.add("cancel")).create();
        dialog.show();
        ViewGroup rows = dialog.findViewById(R.id.lay_container);
        // title, divider, then a row and a divider per menu
        assertEquals("Photo", ((TextView) rows.getChildAt(0)).getText().toString());
        // Index 4 is the Album row: title at 0, divider at 1, Camera at 2, divider at 3.
        rows.getChildAt(4).performClick();
        dialog.getBtnCancel().performClick();
        // The dismissal after cancel only shows once the main looper has run.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("album", "cancel"), clicks);

        // each create() builds a menu of its own
        CommonBottomMenuDialog.Builder builder = new CommonBottomMenuDialog.Builder(activity).addMenu("Camera", v -> clicks.add("again"));
        builder.create();
        CommonBottomMenuDialog again = builder.create();
        again.show();
        ((ViewGroup) again.findViewById(R.id.lay_container)).getChildAt(0).performClick();
        // With no title, the first child is the Camera row. A single "again" shows that the second
        // menu got its own wired row.
        assertEquals(List.of("album", "cancel", "again"), clicks);
    }

    @Test
    public void settingListPopWindowSelectsTheClickedRow() {
        // Edit is built with false as the third argument, and its row ignores clicks, as the check
        // below shows; Share uses the two-argument form.
        List<CommonSettingListPopWindow.SettingItem> items = List.of(
                new CommonSettingListPopWindow.SettingItem("Edit", 0, false), new CommonSettingListPopWindow.SettingItem("Share", 0));
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // The window alpha drops to 0.5 while the popup shows and returns to 1 once a row is
        // chosen.
        CommonSettingListPopWindow pop = new CommonSettingListPopWindow(activity, items, 4, 0.5f);
        pop.setOnItemClickListener((item, position) -> clicks.add(item.name + position));
        pop.show(anchor);
        // Running the main looper lets the popup's list lay out, so the rows exist as children.
        ShadowLooper.idleMainLooper();
        assertTrue(pop.isShowing());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        RecyclerView list = pop.getContentView().findViewById(R.id.recycler_list_pop_window);
        list.getChildAt(0).findViewById(R.id.rl_container).performClick(); // not clickable
        assertTrue(pop.isShowing());
        // Clicking Share at position 1 marks it selected, dismisses the popup, and reports the
        // name plus the position as Share1.
        list.getChildAt(1).findViewById(R.id.rl_container).performClick();
        assertFalse(pop.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        assertTrue(items.get(1).isSelected);
        assertEquals(List.of("Share1"), clicks);
    }
}
