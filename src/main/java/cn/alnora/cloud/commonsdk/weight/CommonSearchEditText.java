/*
 * A search field that, while empty and unfocused, draws its hint and left and right drawables
 * centred by shifting the canvas in onDraw, and draws them normally once it gets focus. Pressing
 * Enter hides the keyboard and calls the search listener. Focus changes no longer move the layout
 * after Enter or while there is text.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class CommonSearchEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = CommonSearchEditText.class.getSimpleName();
    /**
     * True draws the field normally; false draws it centred. Only onFocusChange changes it.
     */
    private boolean isLeft = true; // 交互变化

    private boolean pressSearch = false; // 是否按了 search


    private OnSearchClickListener listener;

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * 搜索按钮 监听接口
     */
    public interface OnSearchClickListener {
        /**
         * 点击搜索调用此方法
         */
        void onSearchClick(View view);
    }

    public CommonSearchEditText(Context context) {
        this(context, null);
    }

    public CommonSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOnFocusChangeListener(this);
        this.setOnKeyListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isLeft) {
            super.onDraw(canvas);
        } else {
            // Index 0 is the left drawable and index 2 the right; both calls shift the same
            // canvas, so their offsets add up when both are set.
            Drawable[] drawables = getCompoundDrawables();
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            translate(drawableLeft, canvas);
            translate(drawableRight, canvas);
            super.onDraw(canvas);
        }
    }

    /**
     * Centres the hint plus drawable. Example: width 600, padding 20 on each side, hint 200 wide,
     * drawable 40 wide, drawable padding 10 gives a body of 250 and a left shift of (600 - 250 -
     * 40) / 2 = 155.
     */
    public void translate(Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            //获取占位文本的宽度
            float textWidth = getPaint().measureText(getHint().toString());
            int drawablePadding = getCompoundDrawablePadding();
            //获取显示的内容内容宽度
            int drawableWidth = drawable.getIntrinsicWidth();
            // 计算总内容宽度
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // 绘制布局，需要将这个值一半的宽度置为左对齐
            if (drawable == getCompoundDrawables()[0]) {
                canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0); //attr: left
            } else {
                // For the right drawable the right padding becomes width minus body minus left
                // padding (600 - 250 - 20 = 330 in the example), which puts the drawable just
                // after the hint; the shift is then 330 / 2 = 165.
                setPadding(getPaddingLeft(), getPaddingTop(), (int) (getWidth() - bodyWidth - getPaddingLeft()), getPaddingBottom());
                canvas.translate((getWidth() - bodyWidth - getPaddingLeft()) / 2, 0);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 1.按了回车，不处理
        // 2.内容没有值，根据焦点改变
        if(pressSearch || !TextUtils.isEmpty(getText().toString())){
            // 不处理左右变换
        }else{
            isLeft = hasFocus;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every key event overwrites the flag, so any key other than Enter clears it.
        pressSearch = keyCode == KeyEvent.KEYCODE_ENTER;
        // 判断 按了回车
        if (pressSearch && listener != null) {
            //隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden on both DOWN and UP of Enter, but the listener runs only on
            // UP, so once per press.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                listener.onSearchClick(view);
            }
        }
        // Returning false leaves the key to the EditText's normal handling.
        return false;
    }
}
