/*
 * Drives the input widgets directly: the search field's Enter handling, the soft input bar's
 * confirm and mask, the AI variant's own mask and image-upload states, and both soft layouts'
 * reaction to a keyboard. The keyboard is simulated by overriding getWindowVisibleDisplayFrame to
 * return a frame whose bottom the test moves, then laying the view out again.
 */
package cn.alnora.cloud.commonsdk.weight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.graphics.Rect;
import android.text.Editable;
import android.view.View;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Input widgets driven through their calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonInputWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.init(activity.getApplication()); // as the app's start does
    }

    @Test
    public void searchEditTextReportsEnterOncePerPress() {
        CommonSearchEditText search = new CommonSearchEditText(activity);
        activity.setContentView(search);
        List<String> searches = new ArrayList<>();
        search.setOnSearchClickListener(v -> searches.add(((CommonSearchEditText) v).getText().toString()));
        search.setSingleLine();
        search.setText("apple");
        // Enter down and then up makes one search. The later key-up of A adds nothing, so only one
        // "apple" is recorded.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(List.of("apple"), searches);
    }

    @Test
    public void softLayoutShowsTheInputBarAndHandsOverTheText() {
        CommonSoftRelativeLayout layout = new CommonSoftRelativeLayout(activity);
        // Called by hand because the layout is not inflated from XML; the default mask looked up
        // below exists only after this call.
        layout.onFinishInflate();
        activity.setContentView(layout);
        List<String> texts = new ArrayList<>();
        layout.setOnTextChangedListener(new CommonSoftRelativeLayout.OnTextChangedListener() {
            public void afterTextChanged(Editable s) { }
            public void cancelText(Editable s) { texts.add("cancel " + s); }
            public void confirmText(Editable s) { texts.add("confirm " + s); }
            public void onFocusChange(boolean hasFocus) { }
        });
        // without a tv_view_mask of its own the layout adds the default mask
        View mask = layout.findViewById(R.id.tv_view_mask);
        View confirm = layout.findViewById(R.id.tv_confirm);

        // Toggling on with a blank string shows the bar and the mask. Confirm stays disabled until
        // the input holds non-blank text.
        layout.toggle(true, "  ");
        assertEquals(View.VISIBLE, ((View) confirm.getParent()).getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertFalse(confirm.isEnabled());
        layout.getEtInput().setText("hello");
        assertTrue(confirm.isEnabled());
        // Confirm hands the current text to confirmText and hides the mask.
        confirm.performClick();
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(List.of("confirm hello"), texts);
    }

    @Test
    public void aiSoftLayoutKeepsAMaskFromItsXmlAndShowsTheImageUpload() {
        CommonAiSoftRelativeLayout layout = new CommonAiSoftRelativeLayout(activity);
        View ownMask = new View(activity);
        ownMask.setId(R.id.tv_view_mask);
        layout.addView(ownMask);
        layout.onFinishInflate();
        // Two children means the test's own mask plus one more, so no default mask was added
        // beside it.
        assertEquals(2, layout.getChildCount());
        // The mask shown is the one the layout already held.
        layout.toggle(true);
        assertEquals(View.VISIBLE, ownMask.getVisibility());

        List<String> events = new ArrayList<>();
        layout.setOnImageChangedListener(new CommonAiSoftRelativeLayout.OnImageChangedListener() {
            public void retryUpload(String url) { events.add("retry " + url); }
            public void cancelImage(String url) { events.add("cancel " + url); }
        });
        layout.showSelectImage("file:///a.png");
        assertEquals(View.VISIBLE, layout.findViewById(R.id.fl_img_container).getVisibility());
        // With the flag true, the retry icon shows; tapping it reports the url to retryUpload and
        // shows the progress bar.
        layout.setSelectImageProgress(30, true);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.iv_retry).getVisibility());
        layout.findViewById(R.id.iv_retry).performClick();
        assertEquals(View.VISIBLE, layout.findViewById(R.id.pb_progress).getVisibility());
        // At 100 the upload mask is hidden.
        layout.setSelectImageProgress(100);
        assertEquals(View.GONE, layout.findViewById(R.id.rl_mask).getVisibility());
        // Close hides the image container and reports the same url to cancelImage.
        layout.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, layout.findViewById(R.id.fl_img_container).getVisibility());
        assertEquals(List.of("retry file:///a.png", "cancel file:///a.png"), events);
    }

    /** Lays a soft layout out with its window's visible frame ending at bottom, as a keyboard leaves it. */
    private static void layoutWithFrame(View layout, int[] frameBottom, int bottom) {
        // Sets the faked frame bottom first, then measures and lays out at 320 by bottom, so this
        // pass sees the new frame.
        frameBottom[0] = bottom;
        layout.requestLayout();
        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 320, bottom);
    }

    @Test
    public void softLayoutsTellTheirToggleListenerWhenTheKeyboardComesAndGoes() {
        // Both layouts read the same one-element array, so changing frameBottom[0] moves the
        // visible frame for both.
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        int[] frameBottom = {screen};
        CommonSoftRelativeLayout soft = new CommonSoftRelativeLayout(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 320, frameBottom[0]);
            }
        };
        CommonAiSoftRelativeLayout aiSoft = new CommonAiSoftRelativeLayout(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 320, frameBottom[0]);
            }
        };
        List<String> states = new ArrayList<>();
        soft.setOnToggleChangedListener(up -> states.add("soft " + up));
        aiSoft.setOnToggleChangedListener(up -> states.add("ai " + up));
        soft.onFinishInflate();
        aiSoft.onFinishInflate();
        soft.toggle(true);
        aiSoft.toggle(true);
        // Full, half, full: the frame drops to half the screen as if a keyboard opened, then
        // returns, so each layout reports true once and false once.
        for (int bottom : new int[] {screen, screen / 2, screen}) {
            layoutWithFrame(soft, frameBottom, bottom);
            layoutWithFrame(aiSoft, frameBottom, bottom);
        }
        assertEquals(List.of("soft true", "ai true", "soft false", "ai false"), states);

        // toggled off while the keyboard is up: the bar drops with it, and toggle() opens it again
        states.clear();
        soft.toggle(true);
        aiSoft.toggle(true);
        layoutWithFrame(soft, frameBottom, screen / 2);
        layoutWithFrame(aiSoft, frameBottom, screen / 2);
        // Toggling off with the keyboard up, then laying out at full height, reports false for
        // both and leaves isToggle false.
        soft.toggle(false);
        aiSoft.toggle(false);
        layoutWithFrame(soft, frameBottom, screen);
        layoutWithFrame(aiSoft, frameBottom, screen);
        assertFalse(soft.isToggle() || aiSoft.isToggle());
        // The no-argument toggle opens the bar again, and the next half-height layout reports true
        // for both.
        soft.toggle();
        aiSoft.toggle();
        layoutWithFrame(soft, frameBottom, screen / 2);
        layoutWithFrame(aiSoft, frameBottom, screen / 2);
        assertEquals(List.of("soft true", "ai true", "soft false", "ai false", "soft true", "ai true"), states);
    }
}
