/*
 * Provides a bordered text field with a live "typed/max" character counter, set up from the
 * comm_boot_edit_text_umber XML attributes. init reads hint, digits, maximum count, counter
 * visibility and background, and findView applies them to the inflated children. The view listens
 * to its own EditText: onTextChanged removes characters outside digits, and afterTextChanged
 * refreshes the counter and then forwards the text to the optional DeleteTextWatcher and
 * EditTextTextChanged callbacks. setMaxLength keeps the count field, the length filter and the
 * counter in step.
 */
package cn.alnora.appboot.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.appboot.commonsdk.utils.KeyboardUtils;
import cn.alnora.appboot.commonsdk.utils.StringUtils;
import cn.alnora.basicres.utils.UIUtils;

/**
 * @Description 带边框的数字输入控件
 */
public class CommonEditTextNumber extends FrameLayout implements TextWatcher {

    private EditText etText;
    private TextView tvCount;
    /**
     * 字数限制
     */
    private int count;
    /**
     * 背景图形
     */
    private int bgDrawable;
    private RelativeLayout rlContainer;
    /**
     * 提示文字
     */
    private String hint;
    /**
     * 允许输入的字符
     */
    private String digits;
    /**
     * A single outside watcher; addTextChangedListener replaces any earlier one.
     */
    private DeleteTextWatcher mTextWatcher;
    private EditTextTextChanged mEditTextListener;
    private boolean showCount;

    public CommonEditTextNumber(Context context) {
        this(context, null);
    }

    public CommonEditTextNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommonEditTextNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.comm_boot_item_edit_input_border, this);
        // Values from the layout XML override the getter defaults below; the TypedArray is
        // recycled before findView, which only reads the copied fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.comm_boot_edit_text_umber, defStyleAttr, 0);
        hint = ta.getString(R.styleable.comm_boot_edit_text_umber_comm_edit_hint);
        digits = ta.getString(R.styleable.comm_boot_edit_text_umber_comm_edit_digits);
        // Stays -1 when the attribute is absent; findView then sets no length limit, and the
        // counter prints the -1 as its maximum.
        count = ta.getInt(R.styleable.comm_boot_edit_text_umber_comm_count, -1);
        showCount = ta.getBoolean(R.styleable.comm_boot_edit_text_umber_comm_is_show_count, true);
        bgDrawable = ta.getResourceId(R.styleable.comm_boot_edit_text_umber_comm_bg_drawable, -1);
        ta.recycle();
        findView();
    }

    /**
     * 初始化子view
     */
    private void findView() {
        rlContainer = findViewById(R.id.rl_container);
        etText = findViewById(R.id.et_text);
        tvCount = findViewById(R.id.tv_count);
        // comm_is_show_count defaults to true, so the counter shows unless the XML turns it off.
        tvCount.setVisibility(showCount ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(hint)) {
            etText.setHint(hint);
        }
        if (bgDrawable != -1) {
            setBgDrawable(bgDrawable);
        }
        // For example, comm_count=50 installs a 50-character filter and sets the counter to
        // "0/50".
        if (count > 0) {
            setMaxLength(count);
        }
        /* editext输入监听 */
        etText.addTextChangedListener(this);
    }

    public void setHeight(int height) {
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = UIUtils.dip2px(height);
        rlContainer.setLayoutParams(params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The returned text is not needed here; the call matters only for its effect of rewriting
        // the field.
        setEditTextFilter(s, start);
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the length of the kept text, so after typing "abc" with a limit of 50
        // it reads "3/50".
        updateCount(s.toString().length());
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s.toString()); //同用
        }
        if (mEditTextListener != null) {
            mEditTextListener.onTextChanged(s.toString());
        }
    }

    public Editable getText() {
        return etText.getText();
    }

    public EditText getEtText() {
        return etText;
    }

    /**
     * 获取根部文件
     *
     * @return 获取根部
     */
    @Override
    public ViewGroup getRootView() {
        // Overrides View.getRootView to return the bordered container instead of the top of the
        // view hierarchy, so callers of getRootView on this view get rlContainer.
        return rlContainer;
    }

    public void setInputType(int type) {
        etText.setInputType(type);
    }

    /**
     * 按digits过滤输入内容
     *
     * @param s     当前输入内容
     * @param start 开始位置
     * @return 过滤后的数据
     */
    private String setEditTextFilter(CharSequence s, int start) {
        String text = s.toString();
        String filtered = text;
        if (!TextUtils.isEmpty(digits)) {
            //设置直接过滤的条件
            filtered = StringUtils.StringFilter(digits, text);
            // Only rewrites the field when something was removed; setText re-enters onTextChanged
            // with the filtered text, and the cursor then goes back to the start of the change.
            if (!text.equals(filtered)) {
                etText.setText(filtered);
                etText.setSelection(start);
            }
        }

        return filtered;

    }

    /**
     * Holds a single watcher; a later call replaces the earlier one.
     */
    public void addTextChangedListener(DeleteTextWatcher watcher) {
        this.mTextWatcher = watcher;
    }


    public void setOnEditTextChangListener(EditTextTextChanged listener) {
        this.mEditTextListener = listener;
    }


    public void setBgDrawable(int id) {
        // Ids of zero or below, including the -1 default for a missing attribute, are ignored and
        // the background stays as it is.
        if (id <= 0) {
            return;
        }
        setBgDrawable(getResources().getDrawable(id));
    }

    public void setBgDrawable(Drawable d) {
        if (d == null) {
            return;
        }
        rlContainer.setBackground(d);
    }

    public void setHint(String hint) {
        etText.setHint(hint);
    }

    public void setHintColor(int colorRes) {
        etText.setHintTextColor(getResources().getColor(colorRes));
    }

    public void setText(String text) {
        etText.setText(text);
        // The cursor goes to the end of the field's text, which the filters may have shortened.
        etText.setSelection(etText.getText().length());
    }

    public void setTextColor(int colorRes) {
        etText.setTextColor(getResources().getColor(colorRes));
    }

    public void setSelection(int i) {
        etText.setSelection(i);
    }

    /**
     * 设置最大长度
     *
     * @param length 最大字数
     */
    public void setMaxLength(int length) {
        // Keeps count in step with the new filter, so later counter updates show the new limit.
        this.count = length;
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        etText.setFilters(filters);
        // The counter is reset to "0/length" even when the field already holds text, until the
        // next edit recounts it.
        updateCount(0);
    }


    public void setEditEnable(boolean enable) {
        etText.setEnabled(enable);
    }

    public void setEditUnable() {
        etText.setFocusable(false);
        etText.setFocusableInTouchMode(false);
        KeyboardUtils.hideSoftInput(etText);
    }

    public void setEditAble() {
        //如果之前失去焦点，再次可编辑后增加焦点
        etText.setFocusable(true);
        etText.setFocusableInTouchMode(true);
        etText.requestFocus();
        KeyboardUtils.showSoftInput(etText);
    }


    /**
     * Builds the "size/count" label, for example size 3 and count 20 give "3/20".
     */
    private void updateCount(int size) {
        String tip = new StringBuilder().append(size)
                .append("/")
                .append(count).toString();
        tvCount.setText(tip);
    }

    /**
     * Same shape as TextWatcher, except that afterTextChanged receives the final text as a String.
     */
    public interface DeleteTextWatcher {

        void beforeTextChanged(CharSequence s, int start,
                               int count, int after);

        void onTextChanged(CharSequence s, int start, int before,
                           int count);

        void afterTextChanged(String s);
    }

    public interface EditTextTextChanged {
        void onTextChanged(String s);
    }

}
