/*
 * Robolectric tests of custom widgets built from attribute sets. They cover CommonEditText as a
 * password field with a show-password eye, with an error colour and as a Chinese-filtering input.
 * They also cover CommonEditTextNumber's character counter and length cut, CommonRadiusCardView's
 * background and CommonAlertDialog's progress bar.
 */
package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.alnora.appboot.commonsdk.weight.CommonAlertDialog;
import cn.alnora.appboot.commonsdk.weight.CommonEditText;
import cn.alnora.appboot.commonsdk.weight.CommonEditTextNumber;
import cn.alnora.appboot.commonsdk.weight.CommonRadiusCardView;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    /**
     * An Activity context for the widgets, built fresh for each test because JUnit creates a new
     * instance per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void passwordFieldFromItsAttributes() {
        // Attribute values are given as strings, as a layout file would hold them; the value
        // password maps to the text password input type.
        CommonEditText password = new CommonEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_boot_hint, "密码")
                .addAttribute(R.attr.comm_boot_right_text, "忘记密码")
                .addAttribute(R.attr.comm_boot_input_type, "password")
                .addAttribute(R.attr.comm_boot_is_show_eye, "true")
                .build());
        assertEquals("密码", password.getEtText().getHint().toString());
        assertEquals(View.VISIBLE, password.getRightTextView().getVisibility());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getEtText().getInputType());

        password.setText("secret");
        // Once text is entered the eye is shown, and a click on it switches the field to visible
        // password.
        View eye = password.findViewById(R.id.iv_eye);
        assertEquals(View.VISIBLE, eye.getVisibility());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getEtText().getInputType());
    }

    @Test
    public void errorShownTwiceClearsToTheNormalColor() {
        CommonEditText field = new CommonEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_boot_et_error_color, "@android:color/holo_red_dark").build());
        // The colour before any error, kept for comparison after clearing.
        int normal = field.getEtText().getCurrentTextColor();
        field.showError();
        // Showing the error twice must not make clearErrorColor restore the error colour as if it
        // were the normal one.
        field.showError(); // a second failed submit before any edit
        field.clearErrorColor();
        assertEquals(normal, field.getEtText().getCurrentTextColor());
    }

    @Test
    public void radiusCardShowsItsCardColour() {
        CommonRadiusCardView card = new CommonRadiusCardView(activity);
        card.setCardBackgroundColor(Color.RED);
        // A red card background must not be reported as transparent.
        assertNotEquals(PixelFormat.TRANSPARENT, card.getBackground().getOpacity());
    }

    @Test
    public void unChineseFieldDropsChineseCharacters() {
        CommonEditText name = new CommonEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_boot_input_type, "unChinese").build());
        // The Chinese characters are removed from the text set on the field, so ab中文c reads back
        // as abc.
        name.setText("ab中文c");
        assertEquals("abc", name.getText().toString());
    }

    @Test
    public void numberFieldCountsAndDialogShowsProgress() {
        CommonEditTextNumber remark = new CommonEditTextNumber(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_count, "10").build());
        remark.setText("hello");
        // The counter shows characters used out of comm_count: hello has 5, so it reads 5/10.
        assertEquals("5/10", ((TextView) remark.findViewById(R.id.tv_count)).getText().toString());
        remark.setText("hello world!"); // longer than comm_count: cut, the cursor at the field's end
        // hello world! has 12 characters; it is cut to the first 10, and the cursor lands at index
        // 10.
        assertEquals(10, remark.getEtText().getSelectionEnd());

        CommonAlertDialog dialog = new CommonAlertDialog(activity).content("下载中").progress(40);
        assertEquals(View.VISIBLE, dialog.getProgressBar().getVisibility());
        // progress(40) makes the bar visible and sets its text to 40 followed by a percent sign.
        assertEquals("40%", dialog.getProgressBar().getProgressText());
    }
}
