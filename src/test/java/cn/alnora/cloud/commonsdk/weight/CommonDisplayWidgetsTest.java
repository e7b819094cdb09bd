/*
 * Drives display widgets with touches and clicks: the filter layout's single and multiple choice,
 * the small-mode record view's start, finish and cancel, and the coordinator layout's nested
 * scrolling. Widgets are placed in a real activity, and the main looper is run so they are laid
 * out before their children are reached. The static title helper is shared with CommonDialogsTest
 * to build filter titles from plain item names.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.weight.wavelineview.CommonWaveLineView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.entity.FilterItem;
import cn.alnora.cloud.commonsdk.entity.FilterTitle;
import cn.alnora.cloud.commonsdk.weight.filter.FilterRecyclerAdapter;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterTitle;

/** Display widgets built from the project's layouts and driven through their calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonDisplayWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.init(activity.getApplication()); // as the app's start does
    }

    /**
     * Builds a title with one item per name, and multiple decides whether the title allows several
     * picks. items is a fresh mutable list whose entries the widgets can flip isSelect on.
     */
    static FilterTitle title(String name, boolean multiple, String... items) {
        FilterTitle title = new FilterTitle();
        title.name = name;
        title.isMultiple = multiple;
        title.items = new ArrayList<>();
        for (String n : items) {
            FilterItem item = new FilterItem();
            item.name = n;
            title.items.add(item);
        }
        return title;
    }

    @Test
    public void filterLayoutTogglesTheTappedItemOfAMultiTitleAndPicksOneOfASingleTitle() {
        List<FilterTitle> titles = List.of(title("age", false, "<10", "10-20"), title("goal", true, "exam", "work", "travel"));
        CommonFilterLayout layout = new CommonFilterLayout(activity);
        // The adapter hands out the same FilterItem objects held in titles, so selection changes
        // the layout makes show in the assertions on isSelect.
        layout.setAdapter(new FilterRecyclerAdapter() {
            public int getTitleCount() { return titles.size(); }
            public IFilterTitle getTitle(int position) { return titles.get(position); }
            public View getTitleView(int position, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setText(titles.get(position).name);
                return view;
            }
            public int getItemCount(int titlePosition) { return titles.get(titlePosition).items.size(); }
            public IFilterItem getItem(int titlePosition, int itemPosition) { return titles.get(titlePosition).items.get(itemPosition); }
            // Every item row uses the dialog's button layout, whose tv_item is filled in
            // bindItemView.
            public int getItemViewLayout(ViewGroup parent) { return R.layout.comm_dialog_filter_item_button; }
            public void bindItemView(int titlePosition, int itemPosition, ViewHolder holder) {
                FilterItem item = titles.get(titlePosition).items.get(itemPosition);
                holder.setText(R.id.tv_item, item.name);
                // The row's selected state follows the item's flag each time it is bound.
                holder.getConvertView().setSelected(item.isSelect);
            }
        });
        List<String> picked = new ArrayList<>();
        // Each tap reports the selection of the tapped title, so picked is rebuilt rather than
        // appended to.
        layout.setOnConfirmClickListener((v, items) -> {
            picked.clear();
            for (IFilterItem i : items) picked.add(((FilterItem) i).name);
        });
        activity.setContentView(layout);
        // Running the looper lays the layout out, so its title and row children can be read.
        ShadowLooper.idleMainLooper();
        // children: title, row, title, row
        RecyclerView single = layout.getChildAt(1).findViewById(R.id.rl_container);
        RecyclerView multi = layout.getChildAt(3).findViewById(R.id.rl_container);

        // Tapping exam and then travel selects both. Tapping exam again clears only exam and
        // leaves travel.
        multi.getChildAt(0).performClick();
        multi.getChildAt(2).performClick();
        assertEquals(List.of("exam", "travel"), picked);
        multi.getChildAt(0).performClick();
        assertEquals(List.of("travel"), picked);
        assertFalse(titles.get(1).items.get(1).isSelect);

        // In the single title, tapping 10-20 replaces <10. Only that title's selection is
        // reported, while travel stays selected in the goal title.
        single.getChildAt(0).performClick();
        single.getChildAt(1).performClick();
        assertEquals(List.of("10-20"), picked);
        assertFalse(titles.get(0).items.get(0).isSelect);
        assertTrue(titles.get(1).items.get(2).isSelect);
    }

    @Test
    public void recordViewInSmallModeRecordsFinishesAndCancels() {
        // The attributes switch the view to small mode and set the labels for the idle and
        // recording states.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(cn.alnora.appboot.commonsdk.R.attr.isSmall, "true")
                .addAttribute(cn.alnora.appboot.commonsdk.R.attr.recordName, "Hold to talk")
                .addAttribute(cn.alnora.appboot.commonsdk.R.attr.recordingName, "Release to send").build();
        CommonRecordTopView record = new CommonRecordTopView(activity, attrs);
        activity.setContentView(record);
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>();
        record.setOnRecordListener(new CommonRecordTopView.OnRecordListener() {
            public boolean onPreStart() { events.add("pre"); return true; }
            public void onStart() { events.add("start"); }
            public void onCancel() { events.add("cancel"); }
            public void onFinish() { events.add("finish"); }
        });
        TextView name = record.findViewById(R.id.tv_record_name_small);
        CommonWaveLineView wave = record.findViewById(R.id.wlv_record_port_small);
        // In small mode the footer is gone and the small label shows the idle text.
        assertEquals(View.GONE, record.findViewById(R.id.cl_foot).getVisibility());
        assertEquals("Hold to talk", name.getText().toString());

        // Touch coordinates are taken from the start button's screen rectangle.
        RectF button = record.calcViewScreenLocation(record.findViewById(R.id.fl_start_small));
        // Pressing on the button calls pre and then start, runs the wave, and swaps the label to
        // the recording text.
        touch(record, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY());
        assertTrue(wave.isRunning());
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertEquals("Release to send", name.getText().toString());
        // Releasing on the button calls finish and stops the wave, which becomes invisible rather
        // than gone.
        touch(record, MotionEvent.ACTION_UP, button.centerX(), button.centerY());
        assertFalse(wave.isRunning());
        assertEquals(View.INVISIBLE, wave.getVisibility());

        // released outside the button: cancelled
        touch(record, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY());
        // A release 200 px above the button's top is outside it, so cancel is called instead of
        // finish and the label returns to the idle text.
        touch(record, MotionEvent.ACTION_UP, button.centerX(), button.top - 200);
        assertEquals(List.of("pre", "start", "finish", "pre", "start", "cancel"), events);
        assertEquals("Hold to talk", name.getText().toString());

        // moved on screen since the last touch: the button is hit where it is now
        events.clear();
        // Shifting the view by three button heights moves the button on screen. The rectangle is
        // computed again so the touches land on its new position.
        record.setTranslationY(button.height() * 3);
        RectF moved = record.calcViewScreenLocation(record.findViewById(R.id.fl_start_small));
        touch(record, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        touch(record, MotionEvent.ACTION_UP, moved.centerX(), moved.centerY());
        assertEquals(List.of("pre", "start", "finish"), events);
    }

    @Test
    public void coordinatorLayoutHandsNestedScrollToItsOuterParent() {
        List<Integer> scrolled = new ArrayList<>();
        // The outer parent accepts every nested scroll and consumes the whole vertical pre-scroll,
        // recording each dy.
        FrameLayout outer = new FrameLayout(activity) {
            @Override
            public boolean onStartNestedScroll(View child, View target, int axes) {
                return true;
            }

            @Override
            public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
                scrolled.add(dy);
                consumed[1] = dy;
            }
        };
        CommonCoordinatorLayout layout = new CommonCoordinatorLayout(activity);
        outer.addView(layout);
        activity.setContentView(outer);
        // Start only succeeds if some parent accepts the scroll. The pre-scroll returns true
        // because the outer parent consumed part of it, here all 30 px.
        assertTrue(layout.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        assertTrue(layout.dispatchNestedPreScroll(0, 30, new int[2], null, ViewCompat.TYPE_TOUCH));
        // The 30 px reached the outer FrameLayout, so the layout passed the scroll on instead of
        // keeping it.
        assertEquals(List.of(30), scrolled);
    }

    /**
     * Sends one event at the given point, with zero times and meta state, and recycles it after
     * dispatch because obtain takes it from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
