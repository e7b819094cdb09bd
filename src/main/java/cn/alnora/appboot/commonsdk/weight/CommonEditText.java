/*
 * Wraps an EditText in a FrameLayout with optional left country-code area, a right text button,
 * and delete and show-password buttons, all inflated from one layout and set up from the
 * CommonBootEditText XML attributes. The constructors read the attributes into fields, and
 * findView then looks up the children and applies those fields, so the fields must be read first.
 * The view registers itself as the EditText's TextWatcher, focus listener and click handler. Each
 * edit is filtered, updates the delete and eye buttons, clears any error colouring, and is then
 * forwarded to the optional DeleteTextWatcher and EditTextTextChanged callbacks. showError and
 * clearErrorColor share the saved text colour in currentEtColor.
 */
package cn.alnora.appboot.commonsdk.weight;

import static cn.alnora.appboot.commonsdk.annotation.InputType.DATETIME;
import static cn.alnora.appboot.commonsdk.annotation.InputType.MASK;
import static cn.alnora.appboot.commonsdk.annotation.InputType.NUMBER;
import static cn.alnora.appboot.commonsdk.annotation.InputType.PHONE;
import static cn.alnora.appboot.commonsdk.annotation.InputType.TEXT;
import static cn.alnora.appboot.commonsdk.annotation.InputType.TEXTPASSWORD;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appboot.commonsdk.utils.ColorUtils;
import cn.alnora.appboot.commonsdk.utils.KeyboardUtils;
import cn.alnora.appboot.commonsdk.utils.StringUtils;
import cn.alnora.basicres.utils.UIUtils;

/**
 * @Description 公用edittext
 */
public class CommonEditText extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private EditText etText;
    private ImageView ivLeftIcon;
    private ImageView ivTriangle;
    private TextView tvCountryCode;
    private ImageButton ivDelete;
    private TextView tvRight;
    /**
     * Divider beside tvRight; it is shown and hidden together with it, both in findView and in
     * isRightTextShow.
     */
    private View viewLine;
    /**
     * Underline under the input; showError paints it with the error colour, clearErrorColor resets
     * it, and comm_boot_is_show_line=false hides it.
     */
    private View line;
    private RelativeLayout rlCustomerLayout;
    private RelativeLayout rlLeftContainer;
    /**
     * 匹配中文字符
     */
    public static final String REGEX_CHZ_FILTER = "[\\u4e00-\\u9fa5]";

    private String hint;
    private String rightText;
    /**
     * Drawable resource ids, or -1 when the XML attribute is absent; findView treats -1 as "not
     * set".
     */
    private int leftDrawable;
    private int rightDrawable;
    private String digits;
    /**
     * Value of comm_boot_input_type, or -1 when absent; setEditTextInputType maps it to an Android
     * input type, and setEditTextFilter also checks it for 6.
     */
    private int inputType;

    private DeleteTextWatcher mTextWatcher;
    private boolean isShowLine;
    private boolean isShowEye;
    private boolean isShowDelete;
    private RightTextClickListener mRightListener;
    /**
     * Only setLeftCountry sets this; while it is false, getLeftText returns "" even when
     * tvCountryCode holds text.
     */
    private boolean isShowCountry;
    /**
     * Colour resource id used by showError; 0 or -1 means no error colour, and showError then does
     * nothing.
     */
    private int etErrorColor;
    /**
     * Text colour saved by showError for clearErrorColor to restore; 0 means showError has not yet
     * saved a colour.
     */
    private int currentEtColor;
    private EditTextTextChanged mEditTextListener;

    private ImageButton ivEye;
    private Drawable lineCurrentBackground;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.comm_boot_edittext_custom_layout, this);
        // Values from the layout XML override the defaults passed to each getter below, and
        // defStyleAttr lets a theme style supply them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonBootEditText, defStyleAttr, 0);
        hint = ta.getString(R.styleable.CommonBootEditText_comm_boot_hint);
        digits = ta.getString(R.styleable.CommonBootEditText_comm_boot_digits);
        rightText = ta.getString(R.styleable.CommonBootEditText_comm_boot_right_text);
        inputType = ta.getInt(R.styleable.CommonBootEditText_comm_boot_input_type, -1);
        isShowLine = ta.getBoolean(R.styleable.CommonBootEditText_comm_boot_is_show_line, true);
        isShowEye = ta.getBoolean(R.styleable.CommonBootEditText_comm_boot_is_show_eye, false);
        isShowDelete = ta.getBoolean(R.styleable.CommonBootEditText_comm_boot_is_show_delete, true);
        leftDrawable = ta.getResourceId(R.styleable.CommonBootEditText_comm_boot_left_drawable, -1);
        rightDrawable = ta.getResourceId(R.styleable.CommonBootEditText_comm_boot_right_drawable, -1);
        etErrorColor = ta.getResourceId(R.styleable.CommonBootEditText_comm_boot_et_error_color, -1);
        // The TypedArray is recycled here, so every attribute must be copied into a field before
        // this line; findView then works only from those fields.
        ta.recycle();

        findView();
    }

    /**
     * 初始化子view
     */
    private void findView() {
        etText = findViewById(R.id.et_text);
        ivLeftIcon = findViewById(R.id.iv_left_icon);
        ivTriangle = findViewById(R.id.iv_triangle);
        tvCountryCode = findViewById(R.id.tv_country_code);
        ivDelete = findViewById(R.id.iv_delete);
        ivEye = findViewById(R.id.iv_eye);
        tvRight = findViewById(R.id.tv_right);
        viewLine = findViewById(R.id.view_line);
        line = findViewById(R.id.line);
        rlCustomerLayout =  findViewById(R.id.rl_customer_layout);
        rlLeftContainer =  findViewById(R.id.rl_left_container);

        if (!TextUtils.isEmpty(hint)) {
            etText.setHint(hint);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        } else {
            tvRight.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        }
        if (!isShowLine) {
            line.setVisibility(GONE);
        }
        if (leftDrawable != -1) {
            setLeftDrawable(leftDrawable);
        }
        // A custom right drawable replaces the delete button's icon and shows it at once, but
        // setDeleteDrawableState later shows or hides it again based on the text.
        if (rightDrawable != -1) {
            ivDelete.setImageResource(rightDrawable);
            ivDelete.setVisibility(VISIBLE);
        }

        // The eye button only gets its two-state icon when no custom right drawable is given; the
        // hide icon is used while ivEye is not selected and the display icon while it is, and
        // onClick flips that selection.
        if (isShowEye && rightDrawable == -1) {
            //添加新建的stateListDrawable
            StateListDrawable stateListDrawable = new StateListDrawable();
            //根据状态设置图标
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                    getResources().getDrawable(R.drawable.comm_boot_icon_password_hide));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                    getResources().getDrawable(R.drawable.comm_boot_icon_password_display));
            ivEye.setImageDrawable(stateListDrawable);
        }

        //监听右边按钮
        tvRight.setOnClickListener(this);
        //editext输入监听
        etText.addTextChangedListener(this);
        // The focus listener re-applies the delete and eye visibility each time the field gains
        // focus.
        etText.setOnFocusChangeListener(this);
        ivDelete.setOnClickListener(this);
        ivEye.setOnClickListener(this);

        //设置editext输入类型
        setEditTextInputType(inputType);
        // Tints the country-code arrow with the enabled theme colour; setLeftEnable switches it to
        // comm_text_h3 when disabled.
        setLeftTriangleDrawableTint(R.attr.comm_text_h1);
    }

    /**
     * The height is given in dp and converted by UIUtils.dip2px; the container gets new
     * MATCH_PARENT by WRAP_CONTENT params with that height, replacing whatever params it had
     * before.
     */
    public void setHeight(int height) {
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = UIUtils.dip2px(height);
        rlCustomerLayout.setLayoutParams(params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs first, so the delete and eye buttons are judged on the text that stays in
        // the field, not on the raw input.
        String text = setEditTextFilter(s, start);
        //处理delete按钮
        setDeleteDrawableState(text);

        // The outside watcher gets the original arguments s, start, before and count, not the
        // filtered text.
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //主动清除 错误颜色
        clearErrorColor();
        // Clearing runs on every edit, so any typing removes the colours set by showError.
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s.toString()); //同用
        }
        if (mEditTextListener != null) {
            mEditTextListener.onTextChanged(s.toString());
        }
    }


    @Override
    public void onClick(View v) {
        //点击右边按钮
        if (v.getId() == R.id.tv_right) {
            if (mRightListener != null) {
                mRightListener.onTextRightListener(v);
            }
        } else if (v.getId() == R.id.iv_delete) {
            // setText("") re-enters onTextChanged, which hides the delete and eye buttons for the
            // empty text; the eye is also hidden here directly.
            etText.setText("");
            ivEye.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_eye) {
            //点击显示密码，输入类型切换
            if (!ivEye.isSelected()) {
                //明文显示
                etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivEye.setSelected(!ivEye.isSelected());
            } else if (ivEye.isSelected()) {
                //以暗文显示
                etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivEye.setSelected(!ivEye.isSelected());
            }
            // Puts the cursor back at the end of the text after the input type changes.
            Selection.setSelection(etText.getText(), etText.getText().length());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus refreshes the buttons; losing focus leaves them as they are.
        if (hasFocus) {
            //注册delete处理
            setDeleteDrawableState(etText.getText().toString());
        }
    }

    public Editable getText() {
        return etText.getText();
    }

    public EditText getEtText() {
        return etText;
    }

    /**
     * 设置错误信息
     */
    public void setError(String error) {
        etText.setError(error);
    }

    /**
     * 手动调用    颜色
     */
    public void showError() {
        // Returns early when no error colour resource is set.
        if (etErrorColor == 0 || etErrorColor == -1) {
            return;
        }
        // The resource id is resolved to an actual colour here, so the comparison below uses
        // colour values and not ids.
        int errorColor = ContextCompat.getColor(getContext(), etErrorColor);
        // Saves the normal color so clearErrorColor() can restore it; while the error color
        // shows, the saved normal color stays.
        if (etText.getCurrentTextColor() != errorColor) {
            currentEtColor = etText.getCurrentTextColor();
        }
        etText.setTextColor(errorColor);
        line.setBackgroundColor(errorColor);
    }

    public void setErrorColor(int colorRes) {
        etErrorColor = colorRes;
    }

    /**
     * 清除之前的显示文本  和line 颜色
     */
    public void clearErrorColor() {
        // With no saved colour, for example before showError has ever shown an error, nothing is
        // restored and the underline keeps its colour.
        if (currentEtColor == 0) {
            return;
        }
        etText.setTextColor(currentEtColor);
        // The underline goes to the fixed base_bg_color_disabled colour, not to a colour saved
        // from before showError.
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_bg_color_disabled));
    }

    /**
     * 设置delete按钮状态
     */
    public void setDeleteDrawableState(String text) {
        // The text is trimmed first, so whitespace such as "  " counts as empty and hides both
        // buttons; text must not be null.
        if (!TextUtils.isEmpty(text.trim()) && isShowDelete) {
            ivDelete.setVisibility(VISIBLE);
        } else {
            ivDelete.setVisibility(GONE);
        }

        //设置密码状态
        if (!TextUtils.isEmpty(text.trim()) && isShowEye) {
            ivEye.setVisibility(VISIBLE);
        } else {
            ivEye.setVisibility(GONE);
        }
    }

    /**
     * Unlike setEditTextInputType, this takes a raw Android InputType value and also forces start
     * gravity and view-start alignment.
     */
    public void setInputType(int type) {
        etText.setInputType(type);
        etText.setGravity(Gravity.START);
        etText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
    }

    /**
     * 设置输入类型
     */
    private void setEditTextInputType(int type) {
        // -1 means the XML attribute was absent, so the input type from the inflated layout stays;
        // values that match none of the branches below leave it as well.
        if (type == -1) {
            return;
        } else if (TEXTPASSWORD == type) {
            etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (NUMBER == type) {
            etText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (TEXT == type) {
            etText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (PHONE == type) {
            etText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (MASK == type) {
            etText.setInputType(InputType.TYPE_MASK_CLASS);
        } else if (DATETIME == type) {
            etText.setInputType(InputType.TYPE_CLASS_DATETIME);
        }
    }

    /**
     * 按条件过滤输入内容
     */
    private String setEditTextFilter(CharSequence s, int start) {
        // Returns the text the field will keep; onTextChanged uses the result for the delete and
        // eye buttons.
        String text = s.toString();
        String filtered = text;
        // A non-empty digits attribute takes priority, so the unChinese check below only runs when
        // digits is not set.
        if (!TextUtils.isEmpty(digits)) {
            //设置直接过滤的条件
            filtered = StringUtils.StringFilter(digits, text);
            if (text.equals(filtered)) {
                return text;
            } else {
                // setText re-enters onTextChanged with the filtered text, which passes through
                // this filter again; the cursor then goes back to the start of the rejected
                // change.
                etText.setText(filtered);
                etText.setSelection(start);
                return filtered;
            }
        } else if (6 == inputType) { // comm_boot_input_type="unChinese"
            // Characters matching REGEX_CHZ_FILTER, the CJK range U+4E00 to U+9FA5, are handed to
            // StringUtils.StringFilterUnChiese together with the text.
            filtered = StringUtils.StringFilterUnChiese(REGEX_CHZ_FILTER, text);
            if (text.equals(filtered)) {
                return text;
            } else {
                etText.setText(filtered);
                etText.setSelection(start);
                return filtered;
            }
        }

        return filtered;

    }

    /**
     * Holds a single watcher; a later call replaces the earlier one rather than adding to it.
     */
    public void addTextChangedListener(DeleteTextWatcher watcher) {
        this.mTextWatcher = watcher;
    }

    public void setOnRightTextClickListener(RightTextClickListener listener) {
        this.mRightListener = listener;
    }

    /**
     * The listener goes on the whole left container, so a tap anywhere in the country-code area
     * triggers it.
     */
    public void setOnLeftTextClickListener(OnClickListener listener) {
        rlLeftContainer.setOnClickListener(listener);
    }

    public void setOnEditTextChangListener(EditTextTextChanged listener) {
        this.mEditTextListener = listener;
    }

    /**
     * Changes visibility only; the right text and its click listener stay as they were.
     */
    public void isRightTextShow(boolean visible) {
        if (visible) {
            tvRight.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        }
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public String getRightText() {
        return tvRight.getText().toString();
    }

    /**
     * The enabled state is applied even when tvRight is null, so setRightTextEnabled reads tvRight
     * unguarded.
     */
    public void setRightText(String text, boolean enable) {
        if (tvRight != null) {
            tvRight.setText(text);
        }
        setRightTextEnabled(enable);
    }


    public TextView getLeftTextView() {
        return tvCountryCode;
    }

    public String getLeftText() {
        // Returns the country code only while the left area was turned on with
        // setLeftCountry(true).
        return isShowCountry ? tvCountryCode.getText().toString() : "";
    }

    public void setLeftText(String text) {
        if (tvCountryCode != null) {
            tvCountryCode.setText(text);
        }
    }


    public void setLeftDrawable(int id) {
        // setCompoundDrawables draws the drawable at its current bounds, so they are set to its
        // minimum size first; the top, right and bottom compound drawables are cleared.
        Drawable drawable = getResources().getDrawable(id);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        etText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setHint(String hint) {
        etText.setHint(hint);
    }

    public void setHintColor(int colorRes) {
        etText.setHintTextColor(getResources().getColor(colorRes));
    }

    public void setText(String text) {
        etText.setText(text);
    }

    public void setSelection(int i) {
        etText.setSelection(i);
    }

    public void setMaxLength(int length) {
        // Replaces all existing input filters with a single length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        etText.setFilters(filters);
    }

    /**
     * Besides enabling the button, swaps its text colour between base_text_h1_black and
     * base_bg_disable, then invalidates the view so it redraws.
     */
    public void setRightTextEnabled(boolean enabled) {
        tvRight.setEnabled(enabled);
        if (enabled) {
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.base_text_h1_black));
        } else {
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.base_bg_disable));
        }
        invalidate();
    }

    public void setEditEnable(boolean enable) {
        etText.setEnabled(enable);
    }

    /**
     * Blocks focus in both touch and non-touch mode and hides the keyboard, while the field still
     * reports itself as enabled, unlike setEditEnable(false).
     */
    public void setEditUnable() {
        etText.setFocusable(false);
        etText.setFocusableInTouchMode(false);
        KeyboardUtils.hideSoftInput(etText);
    }

    /**
     * Restores both kinds of focusability before requestFocus, which would otherwise fail for a
     * view that cannot take focus, and then opens the keyboard.
     */
    public void setEditAble() {
        //如果之前失去焦点，再次可编辑后增加焦点
        etText.setFocusable(true);
        etText.setFocusableInTouchMode(true);
        etText.requestFocus();
        KeyboardUtils.showSoftInput(etText);
    }

    /**
     * 控制左边箭头的变色
     */
    public void setLeftTriangleDrawableTint(int attr) {
        // The theme colour is only looked up when the context is an Activity; otherwise the arrow
        // keeps the image from the layout.
        if (getContext() instanceof Activity) {
            int themeColor = ColorUtils.getThemeColor((Activity) getContext(), attr);
            Drawable triangle = getResources().getDrawable(R.drawable.comm_boot_icon_triangle);
            // mutate gives this view its own copy of the drawable state, so the tint does not
            // spread to other users of the same triangle resource.
            triangle.mutate();
            triangle.setTint(themeColor);
            ivTriangle.setImageDrawable(triangle);
        }
    }

    public void setLeftEnable(boolean enable) {
        rlLeftContainer.setEnabled(enable);
        tvCountryCode.setEnabled(enable);
        // The arrow tint follows the enabled state: comm_text_h1 when enabled, comm_text_h3 when
        // disabled.
        setLeftTriangleDrawableTint(enable ? R.attr.comm_text_h1 : R.attr.comm_text_h3);
    }

    public void setLeftCountry(boolean isShowCountry) {
        this.isShowCountry = isShowCountry;
        rlLeftContainer.setVisibility(isShowCountry ? VISIBLE : GONE);
    }

    /**
     * Re-applies the button visibility right away for the current text instead of waiting for the
     * next edit.
     */
    public void setShowEye(boolean isShowEye) {
        this.isShowEye = isShowEye;
        setDeleteDrawableState(etText.getText().toString());
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        setDeleteDrawableState(etText.getText().toString());
    }

    /**
     * Mirrors TextWatcher, except that afterTextChanged receives the final text as a String
     * instead of an Editable.
     */
    public interface DeleteTextWatcher {

        void beforeTextChanged(CharSequence s, int start,
                               int count, int after);

        void onTextChanged(CharSequence s, int start, int before,
                           int count);

        void afterTextChanged(String s);
    }

    /**
     * Called once per edit with the full text after filtering and error clearing.
     */
    public interface EditTextTextChanged {
        void onTextChanged(String s);
    }

    /**
     * Receives the tvRight view that was clicked.
     */
    public interface RightTextClickListener {
        void onTextRightListener(View v);
    }

}
