/*
 * Keeps an input bar just above the soft keyboard. Construction inflates the bottom bar and reads
 * clamped animation durations from attributes. onFinishInflate adds a mask and the bar and wires
 * the buttons. Each onLayout compares the visible window bottom with the screen height to detect
 * the keyboard, then raises or lowers the bar. toggle() shows or hides the bar and the keyboard
 * and sets autoEditText, which onLayout needs before it moves anything. Text, confirm, cancel,
 * focus and image events reach the caller through three optional listeners; the bar also previews
 * an attached image with progress, retry and close.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.alnora.appboot.commonsdk.utils.KeyboardUtils;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import com.bumptech.glide.Glide;

/**
 * 自定义键盘动态适应RelativeLayout
 */
public class CommonAiSoftRelativeLayout extends RelativeLayout {
    static { CommStyleables.init(); } // the cloud styleables with the ids of this build
    private static final String TAG = "CommonAiSoftRelativeLayout";

    private static final long DEFAULT_SHOW_SOFT_DURATION = 50L;
    private static final long DEFAULT_TOGGLE_DURATION = 200L;

    private long showSoftDuration = DEFAULT_SHOW_SOFT_DURATION;
    private long toggleDuration = DEFAULT_TOGGLE_DURATION;

    private Context mContext;

    private boolean mHasStatusBar;

    private View rlBottomContainer;

    /**
     * Keyboard state seen at the last layout, so the raised colors are applied only once per
     * keyboard show.
     */
    private boolean isShowSoft;

    /**
     * True while the bar is lifted above the keyboard; only onLayout sets and clears it, and
     * toggle() and isToggle() read it.
     */
    private boolean scrollState;

    /**
     * Set by confirm or send so the hide that follows does not report cancelText; cleared when
     * that hide is handled.
     */
    private boolean confirmClick;

    /**
     * Visible bottom from the first nonzero layout reading, used as the no-keyboard baseline when
     * measuring keyboard height; it is never updated after that.
     */
    private int firstVisibleHeight = 0;

    private EditText etInput;

    private TextView tvConfirm;

    private ImageView ivSend;

    private ImageView ivImage;

    private View viewMask;

    private CardView cdMsgContent;

    private View flImgContainer;

    private View rlMask;

    private ImageView ivChoose;

    private ImageView ivRetry;

    private ImageView ivClose;

    private ProgressBar pbProgress;

    /**
     * 是否自动调出键盘
     */
    private boolean autoEditText;

    /**
     * URL of the previewed image, handed to the retry and cancel callbacks and cleared by
     * showSelectImage(null).
     */
    private String imageUrl;

    public CommonAiSoftRelativeLayout(Context context) {
        this(context, null);
    }

    public CommonAiSoftRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The bar is inflated here but attached in onFinishInflate, which Android runs only after XML
     * inflation.
     */
    public CommonAiSoftRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttr(attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * The bar is inflated with this view as parent but not attached, so it gets RelativeLayout
     * params for onFinishInflate to adjust. Attribute values pass through the setters so they are
     * clamped; for example, a showSoftDuration of 300 becomes 200.
     */
    private void initAttr(AttributeSet attrs) {
        rlBottomContainer = LayoutInflater.from(mContext).inflate(R.layout.comm_ai_soft_bottom_input_layout, this, false);
        etInput = rlBottomContainer.findViewById(R.id.et_input);
        tvConfirm = rlBottomContainer.findViewById(R.id.tv_confirm);
        ivImage = rlBottomContainer.findViewById(R.id.iv_image);
        ivSend = rlBottomContainer.findViewById(R.id.iv_send);
        cdMsgContent = rlBottomContainer.findViewById(R.id.cd_msg_content);
        flImgContainer = rlBottomContainer.findViewById(R.id.fl_img_container);
        rlMask = rlBottomContainer.findViewById(R.id.rl_mask);
        ivChoose = rlBottomContainer.findViewById(R.id.iv_choose);
        ivRetry = rlBottomContainer.findViewById(R.id.iv_retry);
        ivClose = rlBottomContainer.findViewById(R.id.iv_close);
        pbProgress = rlBottomContainer.findViewById(R.id.pb_progress);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonSoftRelativeLayout);
        int showSoftDuration = typedArray.getInteger(R.styleable.CommonSoftRelativeLayout_common_showSoftDuration, (int) DEFAULT_SHOW_SOFT_DURATION);
        int toggleDuration = typedArray.getInteger(R.styleable.CommonSoftRelativeLayout_common_toggleDuration, (int) DEFAULT_TOGGLE_DURATION);
        boolean hasStatusBar = typedArray.getBoolean(R.styleable.CommonSoftRelativeLayout_common_hasStatusBar, false);
        setShowSoftAnimDuration(showSoftDuration);
        setToggleAnimDuration(toggleDuration);
        hasStatusBar(hasStatusBar);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML content may contain a view with id tv_view_mask; without one the default mask
        // is added.
        viewMask = findViewById(R.id.tv_view_mask);
        if (viewMask == null) {
            viewMask = LayoutInflater.from(mContext).inflate(R.layout.comm_item_view_mask, this, false);
            addView(viewMask);
        }
        // Added after the XML children and the mask, so the bar draws above them, pinned to the
        // parent bottom.
        addView(rlBottomContainer);
        RelativeLayout.LayoutParams params = (LayoutParams) rlBottomContainer.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        rlBottomContainer.setLayoutParams(params);
        // 确认
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before hideSoft so the layout pass caused by the keyboard closing sees a
                // confirm and skips cancelText.
                confirmClick = true;
                if (editListener != null) {
                    editListener.confirmText(etInput.getText());
                }
                hideSoft(etInput);
            }
        });

        // The send icon repeats the confirm button's behavior exactly.
        ivSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClick = true;
                if (editListener != null) {
                    editListener.confirmText(etInput.getText());
                }
                hideSoft(etInput);
            }
        });

        // 监听文本输入变更，用于动态屏蔽【确认】按钮
        etInput.addTextChangedListener(new TextWatcher() {
            /**
             * 文本变更后
             *
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so three spaces leave send disabled.
                enableSend(!TextUtils.isEmpty(s.toString().trim()));
                if (editListener != null) {
                    editListener.afterTextChanged(s);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        viewMask.setOnClickListener(view -> {
            hideSoft(etInput);
        });

        // Retry puts the preview back to 0% with the progress bar showing, then asks the listener
        // to upload the same URL again.
        ivRetry.setOnClickListener(view -> {
        setSelectImageProgress(0);
        if (imageListener != null) {
        imageListener.retryUpload(imageUrl);
        }
        });

        ivClose.setOnClickListener(view -> {
        // showSelectImage(null) clears imageUrl; the listener gets the url being cancelled.
        String cancelledUrl = imageUrl;
        showSelectImage(null);
        if (imageListener!= null) {
        imageListener.cancelImage(cancelledUrl);
        }
        });

        // Sets the initial enabled state from any text already present, since the watcher only
        // fires on later changes.
        enableSend(!TextUtils.isEmpty(etInput.getText().toString().trim()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Runs on every layout, including those caused by the window resizing for the keyboard. The
     * keyboard counts as shown when the screen height exceeds the visible bottom by more than 100
     * pixels, e.g. 2340 − 1500 = 840. The bar moves only while this view is visible and
     * autoEditText is set; scrollState makes the show and hide branches each run once per cycle.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int visibility = getVisibility();
        int scrollHeight = rlBottomContainer.getHeight();
        int visibleHeight = getVisibleHeight();
        if (firstVisibleHeight == 0) {
            firstVisibleHeight = visibleHeight;
        }
        int totalHeight = getTotalHeight();
        // The bar and card colors follow the keyboard state whatever autoEditText is. The raised
        // pair is set once per show, and the lowered pair on every layout without a keyboard.
        if (totalHeight - visibleHeight > 100) {
            if (!isShowSoft) {
                isShowSoft = true;
                rlBottomContainer.setBackgroundColor(UIUtils.getColor(R.color.comm_bg_tag_f6));
                cdMsgContent.setCardBackgroundColor(UIUtils.getColor(R.color.comm_write));
            }
        } else {
            isShowSoft = false;
            rlBottomContainer.setBackgroundColor(UIUtils.getColor(R.color.comm_write));
            cdMsgContent.setCardBackgroundColor(UIUtils.getColor(R.color.comm_color_f7f7f9));
        }
        L.d(TAG, " scrollState : " + scrollState + " autoEditText : " + autoEditText +
                " scrollHeight : " + scrollHeight + " visibleHeight : " + visibleHeight +
                " totalHeight : " + totalHeight + " firstVisibleHeight : " + firstVisibleHeight + " isShowSoft : " + isShowSoft);
        if (visibility == View.VISIBLE && autoEditText) {
            // Example: a baseline bottom of 2200 and a current bottom of 1400 give 800, used as
            // the bottom margin so the bar sits on the keyboard.
            int keyboardHeight = firstVisibleHeight - visibleHeight;
            LayoutParams params = (LayoutParams) rlBottomContainer.getLayoutParams();
            if (isSoftShowing()) {
                if (!scrollState) {
                    L.d(TAG, " show soft : ");
                    // 增加遮罩
                    viewMask.setVisibility(View.VISIBLE);
                    // 添加过渡动画（支持自定义时长）
                    setTransition(showSoftDuration);
                    // Places the bar at the visible bottom for this frame and sets the margin so
                    // later layouts keep it there. The transition begun just before animates the
                    // move over showSoftDuration.
                    rlBottomContainer.layout(left, visibleHeight - scrollHeight, right, visibleHeight);
                    params.bottomMargin = keyboardHeight;
                    rlBottomContainer.setLayoutParams(params);
                    // 对状态值进行变更
                    scrollState = true;
                    if (toggleListener != null) toggleListener.onToggleChanged(true);
                }
            } else {
                // 设置原始值
                if (scrollState) {
                    L.d(TAG, " hide soft : " + confirmClick);
                    viewMask.setVisibility(View.GONE);
                    setTransition(toggleDuration);
                    rlBottomContainer.layout(left, visibleHeight - scrollHeight, right, visibleHeight);
                    params.bottomMargin = 0;
                    rlBottomContainer.setLayoutParams(params);
                    // The bar is hidden once the keyboard has closed, so it is visible only from
                    // toggle(true) until the next hide.
                    rlBottomContainer.setVisibility(View.GONE);
                    // A hide without confirm or send, such as a tap on the mask, reports the
                    // current text as cancelled.
                    if (editListener != null && !confirmClick) {
                        editListener.cancelText(etInput.getText());
                    }
                    // 重置变量
                    autoEditText = false;
                    scrollState = false;
                    confirmClick = false;
                    if (toggleListener != null) toggleListener.onToggleChanged(false);
                }
            }
        }
    }

    /**
     * 获取当前可视界面高度
     *
     * @return
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * 获取全屏高度
     *
     * @return
     */
    private int getTotalHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public EditText getEtInput() {
        return etInput;
    }

    // 隐藏键盘
    private void hideSoft(EditText editText) {
        viewMask.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(editText);
    }

    // 显示键盘
    private void showSoft(EditText editText) {
        viewMask.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(editText);
    }

    // 设置动画效果
    private void setTransition(long showSoftAnimDuration) {
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(showSoftAnimDuration);
        TransitionManager.beginDelayedTransition(this, changeBounds);
    }

    /**
     * 返回键盘状态
     *
     * @return
     */
    public boolean isSoftShowing() {
        return getTotalHeight() - getVisibleHeight() > 100;
    }

    // 控制键盘显示和隐藏
    public void toggle() {
        toggle(!scrollState);
    }

    /**
     * The shorter overloads fill in null text, null hint and inputType 0, which all keep the
     * current values.
     */
    public void toggle(boolean show) {
        toggle(show, null);
    }

    public void toggle(boolean show, String text) {
        toggle(show, text, null);
    }

    public void toggle(boolean show, String text, String hint) {
        toggle(show, text, hint, 0);
    }

    /**
     * A null text keeps the current input, an empty hint keeps the current hint, and inputType 0
     * keeps the current type. autoEditText is set first so the next layout pass reacts; while the
     * bar is raised it stays set, so the layout pass on hide lowers the bar and resets.
     */
    public void toggle(boolean show, String text, String hint, int inputType) {
        this.autoEditText = show || scrollState;
        if (text != null) {
            etInput.setText(text);
            etInput.setSelection(text.length());
        }
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
        if (inputType != 0) {
            etInput.setInputType(inputType);
        }
        if (show) {
            rlBottomContainer.setVisibility(View.VISIBLE);
            // If the keyboard is already up, no resize will follow, so showSoft is skipped; the
            // bar has been made visible either way.
            if (isSoftShowing()) {
                return;
            }
            // 非状态变更，强制状态改变
            showSoft(etInput);
        } else {
            // The bar is gone immediately. If the keyboard is still up it is closed, and onLayout
            // then resets the state and notifies the listeners.
            rlBottomContainer.setVisibility(View.GONE);
            if (!isSoftShowing()) {
                return;
            }
            hideSoft(etInput);
        }
    }

    /**
     * Reports whether onLayout has raised the bar, not merely whether toggle(true) was called.
     */
    public boolean isToggle() {
        return scrollState;
    }

    public CommonAiSoftRelativeLayout hasStatusBar(boolean hasStatusBar) {
        this.mHasStatusBar = hasStatusBar;
        return this;
    }

    /**
     * 控制发送通道是否可用
     */
    public void enableSend(boolean enable) {
        if (enable) {
            tvConfirm.setEnabled(true);
            ivSend.setEnabled(true);
            ivSend.setColorFilter(UIUtils.getColor(R.color.comm_primary));
        } else {
            tvConfirm.setEnabled(false);
            ivSend.setEnabled(false);
            ivSend.setColorFilter(UIUtils.getColor(R.color.comm_text_h4_blank));
        }
    }

    public ImageView getSelectImageIcon() {
        return ivImage;
    }

    /**
     * A 60dp versus 35dp right padding keeps the text clear of the image icon while that icon
     * shows.
     */
    public void showSelectImageIcon(boolean show) {
        if (show) {
            ivImage.setVisibility(View.VISIBLE);
            etInput.setPadding(UIUtils.dip2px(14), UIUtils.dip2px(10), UIUtils.dip2px(60), UIUtils.dip2px(10));
        } else {
            ivImage.setVisibility(GONE);
            etInput.setPadding(UIUtils.dip2px(14), UIUtils.dip2px(10), UIUtils.dip2px(35), UIUtils.dip2px(10));
        }
    }

    public void setSelectImageProgress(int progress) {
        setSelectImageProgress(progress, false);
    }

    /**
     * Progress is clamped to 0..100, so 130 becomes 100 and -5 becomes 0. Below 100 the mask shows
     * either the retry icon (error) or the progress bar; at 100 the mask goes. The close icon is
     * shown in every case.
     */
    public void setSelectImageProgress(int progress, boolean error) {
        progress = progress < 0 ? 0 : Math.min(progress, 100);
        if (progress < 100) {
            rlMask.setVisibility(View.VISIBLE);
            if (error) {
                ivRetry.setVisibility(View.VISIBLE);
                pbProgress.setVisibility(View.GONE);
            } else {
                ivRetry.setVisibility(View.GONE);
                pbProgress.setVisibility(View.VISIBLE);
            }
        } else {
            rlMask.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.VISIBLE);
        pbProgress.setProgress(progress);
    }

    /**
     * A null or empty URL hides the preview. Any other URL restarts it at 0% and has Glide load
     * the image into ivChoose.
     */
    public void showSelectImage(String url) {
        this.imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            flImgContainer.setVisibility(View.GONE);
        } else {
            setSelectImageProgress(0, false);
            flImgContainer.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(ivChoose);
        }
    }

    /**
     * 设置软键盘弹出动画执行时间
     *
     * @param showSoftDuration
     * @return
     */
    public CommonAiSoftRelativeLayout setShowSoftAnimDuration(long showSoftDuration) {
        // Clamped to 0..200 ms, e.g. -10 becomes 0.
        if (showSoftDuration < 0) {
            showSoftDuration = 0;
        } else if (showSoftDuration > 200L) {
            showSoftDuration = 200L;
        }
        this.showSoftDuration = showSoftDuration;
        return this;
    }

    /**
     * 切换互动时的键盘弹出/关闭动画时间
     *
     * @param toggleDuration
     * @return
     */
    public CommonAiSoftRelativeLayout setToggleAnimDuration(long toggleDuration) {
        // Clamped to 0..500 ms, e.g. 800 becomes 500.
        if (toggleDuration < 0) {
            toggleDuration = 0;
        } else if (toggleDuration > 500L) {
            toggleDuration = 500L;
        }
        this.toggleDuration = toggleDuration;
        return this;
    }

    // 显示或隐藏状态监听
    private OnToggleChangedListener toggleListener;

    /**
     * Only one listener is held; a new one replaces it and null stops callbacks. onLayout fires it
     * after raising (true) or lowering (false) the bar.
     */
    public void setOnToggleChangedListener(OnToggleChangedListener l) {
        this.toggleListener = l;
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean show);
    }


    // 文本变更状态监听
    private OnTextChangedListener editListener;

    public void setOnTextChangedListener(OnTextChangedListener l) {
        this.editListener = l;
    }

    /**
     * confirmText comes from confirm or send, and cancelText from a hide without confirm.
     * afterTextChanged and onFocusChange relay the input's own events.
     */
    public interface OnTextChangedListener {
        void confirmText(Editable s);

        void cancelText(Editable s);

        void afterTextChanged(Editable s);

        void onFocusChange(boolean hasFocus);

    }

    // 图片状态监听
    private OnImageChangedListener imageListener;

    public void setOnImageChangedListener(OnImageChangedListener l) {
        this.imageListener = l;
    }

    /**
     * retryUpload gets the current imageUrl; cancelImage gets the URL that was showing before
     * close cleared the preview.
     */
    public interface OnImageChangedListener {
        void retryUpload(String url);

        void cancelImage(String url);
    }
}
