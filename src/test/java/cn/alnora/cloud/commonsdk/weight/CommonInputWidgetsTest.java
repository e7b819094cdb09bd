package cn.alnora.cloud.commonsdk.weight;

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

/** J27: input widgets driven through their calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonInputWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void searchEditTextReportsEnterOncePerPress() {
        CommonSearchEditText search = new CommonSearchEditText(activity);
        activity.setContentView(search);
        List<String> searches = new ArrayList<>();
        search.setOnSearchClickListener(v -> searches.add(((CommonSearchEditText) v).getText().toString()));
        search.setSingleLine();
        search.setText("apple");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(List.of("apple"), searches);
    }
}
