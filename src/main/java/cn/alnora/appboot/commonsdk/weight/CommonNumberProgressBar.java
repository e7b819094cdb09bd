/*
 * A horizontal progress bar with optional percent text. The constructor reads the styled
 * attributes, falling back to defaults, and configures one Paint each for the reached bar, the
 * unreached bar and the text. onMeasure takes the width it is given and asks for the height of the
 * text or the thicker bar, plus padding. onDraw splits the width at the progress point; with text
 * shown, the text sits in a gap between the two bars. setProgress and setMax clamp values and
 * trigger a redraw.
 */
package cn.alnora.appboot.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.alnora.appboot.commonsdk.R;

/**
 * 带百分比文字的水平进度条：已完成部分、"n%" 文字、未完成部分
 */
public class CommonNumberProgressBar extends View {

    /**
     * Used as the divisor in onDraw and getProgressText. setMax accepts only positive values, but
     * the XML value is taken as read.
     */
    private int maxProgress;
    private int currentProgress;
    private int reachedBarColor;
    private int unreachedBarColor;
    private int textColor;
    private float textSize;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float textOffset;
    private boolean textVisible;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonNumberProgressBar(Context context) {
        this(context, null);
    }

    public CommonNumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonNumberProgressBar, defStyleAttr, 0);
        maxProgress = ta.getInt(R.styleable.CommonNumberProgressBar_npb_max, 100);
        currentProgress = ta.getInt(R.styleable.CommonNumberProgressBar_npb_current, 0);
        reachedBarColor = ta.getColor(R.styleable.CommonNumberProgressBar_npb_reached_color, Color.rgb(66, 145, 241));
        unreachedBarColor = ta.getColor(R.styleable.CommonNumberProgressBar_npb_unreached_color, Color.rgb(204, 204, 204));
        // The text colour defaults to the reached colour, so an unstyled bar and its label match.
        textColor = ta.getColor(R.styleable.CommonNumberProgressBar_npb_text_color, reachedBarColor);
        textSize = ta.getDimension(R.styleable.CommonNumberProgressBar_npb_text_size, sp2px(10));
        reachedBarHeight = ta.getDimension(R.styleable.CommonNumberProgressBar_npb_reached_bar_height, dp2px(1.5f));
        unreachedBarHeight = ta.getDimension(R.styleable.CommonNumberProgressBar_npb_unreached_bar_height, dp2px(1f));
        textOffset = ta.getDimension(R.styleable.CommonNumberProgressBar_npb_text_offset, dp2px(3));
        // enum: 0 visible, 1 invisible
        textVisible = ta.getInt(R.styleable.CommonNumberProgressBar_npb_text_visibility, 0) == 0;
        ta.recycle();

        reachedPaint.setColor(reachedBarColor);
        unreachedPaint.setColor(unreachedBarColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is the larger of the text height (if shown) and the thicker bar, plus
        // vertical padding. For example, text 14px and bars 4px and 3px with 2px padding top and
        // bottom give 18.
        int wanted = (int) Math.max(textVisible ? textPaint.descent() - textPaint.ascent() : 0,
                Math.max(reachedBarHeight, unreachedBarHeight)) + getPaddingTop() + getPaddingBottom();
        // The width always takes the spec's size, whatever its mode; the height goes through
        // resolveSize, so EXACTLY and AT_MOST limits are respected.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The arithmetic is in float: 200px of usable width at 30 of 100 puts reachedEnd 60px past
        // left.
        float reachedEnd = left + (right - left) * currentProgress / maxProgress;
        if (textVisible) {
            String text = getProgressText();
            float textWidth = textPaint.measureText(text);
            // The text starts at the progress point but is pushed left so it never runs past the
            // right edge; at 100% it ends exactly at right.
            float textStart = Math.min(reachedEnd, right - textWidth);
            // The reached bar is drawn only if it has room; at 0% textStart equals left, so no bar
            // is drawn.
            if (textStart - textOffset > left) {
                canvas.drawRect(left, centerY - reachedBarHeight / 2, textStart - textOffset, centerY + reachedBarHeight / 2, reachedPaint);
            }
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs
            // vertically on centerY.
            canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            // The unreached bar starts one textOffset after the text and is skipped when the text
            // reaches the right edge.
            float unreachedStart = textStart + textWidth + textOffset;
            if (unreachedStart < right) {
                canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, unreachedPaint);
            }
        } else {
            // Without text the two bars meet at reachedEnd.
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd, centerY + reachedBarHeight / 2, reachedPaint);
            canvas.drawRect(reachedEnd, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }

    /**
     * Values are clamped to 0..max.
     */
    public void setProgress(int progress) {
        // For example, with max 100, 150 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return currentProgress;
    }

    /**
     * Ignored unless positive.
     */
    public void setMax(int max) {
        if (max > 0) {
            maxProgress = max;
            // Clamps the current value to the new maximum: progress 80 with setMax(50) becomes 50.
            setProgress(currentProgress);
        }
    }

    public int getMax() {
        return maxProgress;
    }

    /**
     * The text drawn at the end of the reached bar, "n%".
     */
    public String getProgressText() {
        // Integer math truncates: 1 of 3 shows "33%".
        return currentProgress * 100 / maxProgress + "%";
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
