/*
 * Draws a page indicator for a pager: one rounded dot per page in the normal color, with a
 * selected pill in the selected color drawn on top. The pill slides from the current page's dot
 * toward the next one as the pager scrolls. initIndicatorCount sets the number of dots. Either
 * onPageScrolled (animation on) or onPageSelected (animation off) stores the current page and
 * redraws. onMeasure and onDraw both derive sizes and dot centers from the same radius, ratio and
 * spacing fields, so the measured width always fits the drawn row. The setters convert dp to
 * pixels and return this for chaining, but they neither redraw nor relayout, so they take effect
 * on the next measure and draw.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述： 自定义轮播图指示器
 */
public class CommonBannerIndicator extends View {

    /**
     * Eases the scroll fraction so the pill moves quickly at first and slows as it nears the next
     * dot.
     */
    private final Interpolator interpolator = new DecelerateInterpolator();
    private int pagerCount;
    private int selectedPage;
    /**
     * Fraction from 0 to 1 of the way from selectedPage toward the following page, as reported by
     * onPageScrolled.
     */
    private float offset;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.WHITE;
    /**
     * Radii are half of a dot's height in pixels. A dot's half-width is its radius times its
     * ratio, so a ratio above 1 stretches the dot into a pill.
     */
    private float indicatorRadius = dip2px(3);
    private float indicatorRatio = 1;
    private float indicatorSelectedRadius = dip2px(3);
    private float indicatorSelectedRatio = 1;
    private float indicatorSpacing = dip2px(7);
    /**
     * Built lazily by getParams unless setParams supplied one first.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * The rect and paint are reused for every shape in every draw pass, so onDraw allocates
     * nothing.
     */
    private final RectF rectF = new RectF();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Chooses which pager callback moves the selected pill: scroll callbacks give a sliding pill,
     * selection callbacks make it jump.
     */
    private boolean withAnimation = true;

    public CommonBannerIndicator(Context context) {
        this(context, null);
    }

    public CommonBannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With 0 or 1 pages the view is GONE. With 0, onDraw also returns early.
     */
    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
        setVisibility(pagerCount > 1 ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    @NonNull
    public RelativeLayout.LayoutParams getParams() {
        // The default anchors the view at the bottom center of a RelativeLayout parent, 18dp above
        // the bottom. The same object is returned on later calls.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = dip2px(18);
        }
        return params;
    }

    /**
     * position is the page on the left of the scroll and positionOffset is how far past it the
     * pager has moved. For example, halfway from page 2 to page 3 gives 2 and 0.5. This is ignored
     * when animation is off.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (withAnimation) {
            selectedPage = position;
            offset = positionOffset;
            invalidate();
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only used when animation is off. The pill is redrawn at the new page in a single step.
     */
    public void onPageSelected(int position) {
        if (!withAnimation) {
            selectedPage = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the parent's size. Otherwise the content width is used, even under AT_MOST,
     * without clamping. Example: 3 pages, both half-widths 9px, spacing 21px gives 18*3 + 2*21 + 0
     * = 96px plus horizontal padding.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                float ratioSelectedRadius = getRatioSelectedRadius();
                float ratioRadius = getRatioRadius();
                float diameter = Math.max(ratioSelectedRadius, ratioRadius) * 2;
                size = (int) (diameter * pagerCount + (pagerCount - 1) * indicatorSpacing +
                        Math.max(ratioSelectedRadius - ratioRadius, 0) + getPaddingLeft() + getPaddingRight());
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * Outside EXACTLY the height is twice the larger half-width plus vertical padding.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                size = (int) (Math.max(getRatioSelectedRadius(), getRatioRadius()) * 2 +
                        getPaddingTop() + getPaddingBottom());
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps drawCircle from taking a modulo by zero.
        if (pagerCount == 0) {
            return;
        }
        drawCircle(canvas, getHeight() / 2f);
    }

    /**
     * The normal dots are drawn first so the pill covers the current dot. The pill's left and
     * right edges are each moved from the current dot toward the next by the eased offset. For
     * example, offset 0.5 eases to 0.75, so each edge covers 75% of the distance. On the last page
     * the modulo makes the next dot index 0.
     */
    private void drawCircle(Canvas canvas, float cy) {
        drawPagerCountCircle(canvas, cy);
        float startX = indicatorStartX(selectedPage);
        float nextStartX = indicatorStartX((selectedPage + 1) % pagerCount);
        float selectedRadius = getRatioSelectedRadius();
        float left = startX - selectedRadius;
        float right = startX + selectedRadius;
        float nextLeft = nextStartX - selectedRadius;
        float nextRight = nextStartX + selectedRadius;
        left += (nextLeft - left) * interpolatedOffset();
        right += (nextRight - right) * interpolatedOffset();
        // The pill's height and corner radius use indicatorSelectedRadius without its ratio, which
        // keeps the ends fully rounded.
        rectF.set(left, cy - indicatorSelectedRadius, right, cy + indicatorSelectedRadius);
        indicatorPaint.setColor(selectedColor);
        canvas.drawRoundRect(rectF, indicatorSelectedRadius, indicatorSelectedRadius, indicatorPaint);
    }

    private void drawPagerCountCircle(Canvas canvas, float cy) {
        indicatorPaint.setColor(normalColor);
        for (int i = 0; i < pagerCount; i++) {
            float cx = indicatorStartX(i);
            float radius = getRatioRadius();
            // Each dot's half-width is the ratio radius and its half-height is the plain radius,
            // centered on the slot from indicatorStartX.
            rectF.set(cx - radius, cy - indicatorRadius, cx + radius, cy + indicatorRadius);
            canvas.drawRoundRect(rectF, indicatorRadius, indicatorRadius, indicatorPaint);
        }
    }

    /**
     * Returns the center x of a dot. Each slot is the larger diameter plus the spacing. The first
     * center is offset by the larger half-width, the left padding and half the excess of the
     * larger half-width over the normal one. Example: normal 9, selected 15, spacing 21 gives a
     * slot of 51 and a first center of 18 + padding. Index 2 is then at 120 + padding.
     */
    private float indicatorStartX(int index) {
        float normalRadius = getRatioRadius();
        float selectedRadius = getRatioSelectedRadius();
        float spot = Math.max(normalRadius, selectedRadius) * 2 + indicatorSpacing;
        float initX = Math.max(normalRadius, selectedRadius) + getPaddingLeft()
                + (Math.max(normalRadius, selectedRadius) - normalRadius) / 2;
        return initX + spot * index;
    }

    private float getRatioRadius() {
        return indicatorRadius * indicatorRatio;
    }

    private float getRatioSelectedRadius() {
        return indicatorSelectedRadius * indicatorSelectedRatio;
    }

    private float interpolatedOffset() {
        return interpolator.getInterpolation(offset);
    }

    /**
     * Truncates toward zero. For example, 3dp at density 2.75 gives 8.25, which becomes 8px.
     */
    private int dip2px(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }

    public View getView() {
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorRadius(float normalRadius) {
        // While the selected radius still equals the normal radius, it follows the new value so
        // the two stay matched. Call setIndicatorSelectedRadius afterwards to make them differ.
        int radius = dip2px(normalRadius);
        if (indicatorRadius == indicatorSelectedRadius) {
            indicatorSelectedRadius = radius;
        }
        indicatorRadius = radius;
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorRatio(float normalRatio) {
        // Same linking rule as setIndicatorRadius: the selected ratio follows while the two ratios
        // are equal.
        if (indicatorRatio == indicatorSelectedRatio) {
            indicatorSelectedRatio = normalRatio;
        }
        indicatorRatio = normalRatio;
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorSelectedRadius(float selectedRadius) {
        indicatorSelectedRadius = dip2px(selectedRadius);
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorSelectedRatio(float selectedRatio) {
        indicatorSelectedRatio = selectedRatio;
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorSpacing(float spacing) {
        indicatorSpacing = dip2px(spacing);
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorColor(@ColorInt int indicatorColor) {
        this.normalColor = indicatorColor;
        return this;
    }

    @NonNull
    public CommonBannerIndicator setIndicatorSelectorColor(@ColorInt int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public CommonBannerIndicator setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    public boolean isWithAnimation() {
        return withAnimation;
    }

    /**
     * Switching modes takes effect at the next pager callback. Nothing is redrawn here.
     */
    public void setWithAnimation(boolean withAnimation) {
        this.withAnimation = withAnimation;
    }
}
