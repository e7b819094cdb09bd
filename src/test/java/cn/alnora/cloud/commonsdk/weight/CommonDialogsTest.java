package cn.alnora.cloud.commonsdk.weight;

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

/** J26: dialogs shown from an activity, their buttons clicked. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bottomSheetAppliesTitleAndCancelSettings() {
        TextView content = new TextView(activity);
        CommonBottomSheetDialog dialog = new CommonBottomSheetDialog.Builder(activity)
                .setTitle("Share").addContentView(content)
                .setCancelText("Close").setCancelListener(v -> clicks.add("cancel")).create();
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Share", title.getText().toString());
        assertEquals("Close", dialog.getBtnCancel().getText().toString());

        dialog.getBtnCancel().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), clicks);

        CommonBottomSheetDialog plain = new CommonBottomSheetDialog.Builder(activity).hideCancel().create();
        plain.show();
        assertEquals(View.GONE, plain.getBtnCancel().getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_title).getVisibility());
        assertTrue(plain.isShowing());
    }
}
