/*
 * Provides a RelativeLayout that hosts an input panel pinned to its bottom and lifts it above the
 * soft keyboard while editing. A caller opens or closes the panel with toggle, which sets
 * autoEditText and shows or hides the keyboard. The keyboard change causes a layout pass, where
 * onLayout compares the window's visible frame with the screen height to move the panel, show a
 * click-to-dismiss mask and notify listeners. The panel, its input and its confirm button are
 * inflated in the constructor and attached in onFinishInflate, so they come after the XML
 * children. The flags scrollState, autoEditText and confirmClick carry one edit session from open
 * to close.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alnora.appboot.commonsdk.utils.KeyboardUtils;
import cn.alnora.basicres.utils.L;
import cn.alnora.cloud.commonsdk.R;

/**
 * @Description: 软键盘和相对布局处理
 */
public class CommonSoftRelativeLayout extends RelativeLayout {
    static { CommStyleables.init(); } // the cloud styleables with the ids of this build
    /**
     * setShowSoftAnimDuration clamps this value to at most DEFAULT_TOGGLE_DURATION milliseconds,
     * for the raise animation.
     */
    private static final long DEFAULT_SHOW_SOFT_DURATION = 50L;
    private static final long DEFAULT_TOGGLE_DURATION = 200L;

    private long showSoftDuration = DEFAULT_SHOW_SOFT_DURATION;
    private long toggleDuration = DEFAULT_TOGGLE_DURATION;

    private final static String TAG = CommonSoftRelativeLayout.class.getSimpleName();
    private Context mContext;

    private View viewMask;

    private View rlBottomContainer;

    private TextView tvConfirm;

    private EditText etInput;

    /**
     * Bottom of the visible frame from the first layout pass, used as the keyboard-hidden
     * baseline; 0 means it has not been captured yet.
     */
    private int firstVisibleHeight;
    /**
     * True while the panel is raised above the keyboard; isToggle reports it and the no-argument
     * toggle() inverts it.
     */
    private boolean scrollState;
    /**
     * Gate for onLayout: a keyboard change moves the panel only while this is set, and it is
     * cleared when the panel drops.
     */
    private boolean autoEditText;
    /**
     * Marks that the current session ended through the confirm button, so the hide path skips
     * cancelText.
     */
    private boolean confirmClick;
    private boolean mHasStatusBar;

    private OnToggleChangedListener toggleListener;
    private OnTextChangedListener editListener;

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean isScrollKeyboard);
    }

    public interface OnTextChangedListener {

        void afterTextChanged(Editable s);

        void cancelText (Editable s);

        void confirmText (Editable s);

        void onFocusChange(boolean hasFocus);
    }

    public CommonSoftRelativeLayout(Context context) {
        this(context, null);
    }

    public CommonSoftRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSoftRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttr(attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    private void initAttr(AttributeSet attrs) {
        // Inflated unattached and added in onFinishInflate after any XML children, so it is drawn
        // above them.
        rlBottomContainer = LayoutInflater.from(mContext).inflate(R.layout.comm_soft_bottom_input_layout, this, false);
        etInput = rlBottomContainer.findViewById(R.id.et_input);
        tvConfirm = rlBottomContainer.findViewById(R.id.tv_confirm);

        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CommonSoftRelativeLayout);
        // Durations read from XML go through the clamping setters, so an attribute of 300 becomes
        // 200 for the raise animation.
        int showSoftDuration = a.getInteger(R.styleable.CommonSoftRelativeLayout_common_showSoftDuration, (int) DEFAULT_SHOW_SOFT_DURATION);
        int toggleDuration = a.getInteger(R.styleable.CommonSoftRelativeLayout_common_toggleDuration, (int) DEFAULT_TOGGLE_DURATION);
        boolean hasStatusBar = a.getBoolean(R.styleable.CommonSoftRelativeLayout_common_hasStatusBar, false);
        setShowSoftAnimDuration(showSoftDuration);
        setToggleAnimDuration(toggleDuration);
        hasStatusBar(hasStatusBar);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The XML content may include a view with this id; without one the default mask is added.
        viewMask = findViewById(R.id.tv_view_mask);
        if (viewMask == null) {
            viewMask = LayoutInflater.from(mContext).inflate(R.layout.comm_item_view_mask, this, false);
            addView(viewMask);
        }

        // Added after the mask so the panel is drawn above it and stays clickable while the mask
        // covers the rest.
        addView(rlBottomContainer);
        LayoutParams layoutParams = (LayoutParams) rlBottomContainer.getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        rlBottomContainer.setLayoutParams(layoutParams);

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before hideSoft, so the layout pass caused by the keyboard closing sees a
                // confirmed session and skips cancelText.
                confirmClick = true;
                if (editListener != null) {
                    editListener.confirmText(etInput.getText());
                }
                hideSoft(etInput);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that is blank after trimming, such as three spaces, keeps confirm
                // disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                }
                if (editListener != null) {
                    editListener.afterTextChanged(s);
                }
            }
        });

        etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d(TAG, " onFocusChange : " + hasFocus);
                if (editListener != null) {
                    editListener.onFocusChange(hasFocus);
                }
            }
        });

        // Tapping outside the panel only closes the keyboard; onLayout then drops the panel and
        // reports cancelText.
        viewMask.setOnClickListener((v) -> hideSoft(etInput));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int visibility = getVisibility();
        int scrollHeight = rlBottomContainer.getHeight();
        int visibleHeight = getVisibleHeight();

        // Captured once, on the first layout with a nonzero frame, as the baseline that
        // changeHeight is measured from.
        if (firstVisibleHeight == 0) {
            firstVisibleHeight = visibleHeight;
        }

        int totalHeight = getTotalHeight();

        L.d(TAG, " scrollState : " + scrollState + " autoEditText : " + autoEditText + " scrollHeight : " + scrollHeight
                + " visibleHeight : " + visibleHeight + " totalHeight : " + totalHeight + " firstVisibleHeight : " + firstVisibleHeight);

        // Layout passes outside an edit session, or while this layout is not visible, leave the
        // panel alone.
        if (visibility != View.VISIBLE || !autoEditText) {
            return;
        }

        // Keyboard height in pixels: with a baseline of 2000 and a visible bottom of 1200,
        // changeHeight is 800.
        int changeHeight = firstVisibleHeight - visibleHeight;

        LayoutParams layoutParams = (LayoutParams) rlBottomContainer.getLayoutParams();
        if (isSoftShowing()) {
            // Acts only on the first pass after the keyboard opens; later passes with the keyboard
            // still up are ignored.
            if (!scrollState) {
                L.d(TAG, " show soft : ");
                viewMask.setVisibility(VISIBLE);

                // Begun before the bounds change, so ChangeBounds animates the panel from its old
                // position to its new one.
                setTransition(showSoftDuration);

                rlBottomContainer.layout(l, visibleHeight - scrollHeight, r, visibleHeight);
                // The bottom margin lifts the panel by the keyboard height, so with changeHeight
                // 800 it sits 800 pixels above the layout's bottom.
                layoutParams.bottomMargin = changeHeight;
                rlBottomContainer.setLayoutParams(layoutParams);

                scrollState = true;
                if (toggleListener != null) toggleListener.onToggleChanged(true);
            }

        } else if (scrollState) {
            L.d(TAG, " hide soft : " + confirmClick);
            viewMask.setVisibility(GONE);

            setTransition(toggleDuration);

            rlBottomContainer.layout(l, visibleHeight - scrollHeight, r, visibleHeight);
            // Resetting the margin to 0 returns the panel to the layout's bottom before it is
            // hidden.
            layoutParams.bottomMargin = 0;
            rlBottomContainer.setLayoutParams(layoutParams);
            rlBottomContainer.setVisibility(GONE);

            // Cancel is reported only when the session did not end through confirm, such as after
            // a mask tap or when the keyboard is closed directly.
            if (editListener != null && !confirmClick) {
                editListener.cancelText(etInput.getText());
            }

            // Clearing all three flags ends the session, so later layout passes return early until
            // toggle starts a new one.
            autoEditText = false;
            scrollState = false;
            confirmClick = false;
            if (toggleListener != null) toggleListener.onToggleChanged(false);
        }
    }

    /**
     * 获取屏幕可显示区域高度
     * 输入框被键盘顶起时使用
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        // Bottom of the window's visible frame in screen pixels; it shrinks as the keyboard covers
        // the window.
        return rect.bottom;
    }

    /**
     * 获取屏幕总高度
     * 输入框被键盘顶起时使用
     */
    private int getTotalHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Returns -1 when there is no WindowManager, which makes isSoftShowing report the
            // keyboard as hidden.
            return -1;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public EditText getEtInput() {
        return etInput;
    }

    private void hideSoft(EditText editText) {
        viewMask.setVisibility(GONE);
        KeyboardUtils.hideSoftInput(editText);
    }

    private void showSoft(EditText editText) {
        viewMask.setVisibility(VISIBLE);
        KeyboardUtils.showSoftInput(editText);
    }

    private void setTransition(long duration) {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(duration);
        TransitionManager.beginDelayedTransition(this, transition);
    }

    public boolean isSoftShowing() {
        int screenHeight = getTotalHeight();
        int visibleHeight = getVisibleHeight();
        // Treats more than 100 pixels of screen hidden below the visible frame as an open
        // keyboard; 2000 minus 1200 is 800, so this returns true.
        return screenHeight - visibleHeight > 100;
    }

    public void toggle() {
        // Opens the panel when it is down and closes it when it is raised.
        toggle(!scrollState);
    }

    public void toggle(boolean isEdit) {
        toggle(isEdit, null);
    }

    public void toggle(boolean isEdit, String editText) {
        toggle(isEdit, editText, null);
    }

    public void toggle(boolean isEdit, String editText, String hintText) {
        toggle(isEdit, editText, hintText, 0);
    }

    /**
     * A null editText keeps the current text, an empty hintText keeps the hint, and an inputType
     * of 0 keeps the input type.
     */
    public void toggle(boolean isEdit, String editText, String hintText, int inputType) {
        // Set before showing the keyboard so the layout pass it triggers is handled. While the
        // panel is raised it stays set, so the layout pass on hide drops the panel and resets.
        autoEditText = isEdit || scrollState;
        if (editText != null) {
            etInput.setText(editText);
            // Places the cursor at the end of the new text.
            etInput.setSelection(editText.length());
        }

        if (!TextUtils.isEmpty(hintText)) {
            etInput.setHint(hintText);
        }
        if (inputType != 0) {
            etInput.setInputType(inputType);
        }

        if (isEdit) {
            rlBottomContainer.setVisibility(VISIBLE);
            if (isSoftShowing()) {
                return;
            }
            showSoft(etInput);
        } else {
            rlBottomContainer.setVisibility(GONE);
            if (!isSoftShowing()) {
                return;
            }
            hideSoft(etInput);
        }
    }

    public boolean isToggle() {
        return scrollState;
    }

    public CommonSoftRelativeLayout hasStatusBar(boolean has) {
        mHasStatusBar = has;
        return this;
    }

    public CommonSoftRelativeLayout setShowSoftAnimDuration(long duration) {
        // Clamps to the range 0 to DEFAULT_TOGGLE_DURATION rather than to this setting's own
        // default, so -5 becomes 0 and 300 becomes 200.
        showSoftDuration = duration < 0 ? 0 : (duration > DEFAULT_TOGGLE_DURATION ? DEFAULT_TOGGLE_DURATION : duration);
        return this;
    }

    public CommonSoftRelativeLayout setToggleAnimDuration(long duration) {
        // Clamps to the range 0 to 500 milliseconds, so 800 becomes 500.
        toggleDuration = duration < 0 ? 0 : (duration > 500 ? 500 : duration);
        return this;
    }

    public void setOnToggleChangedListener(OnToggleChangedListener listener) {
        this.toggleListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.editListener = listener;
    }
}
