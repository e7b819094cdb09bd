/*
 * Draws a row of rounded page-indicator bars for a ViewPager or ViewPager2, with the current
 * page's bar wider and in the selected colour. init sets dp defaults for sizes and colours, and
 * styled attributes override them. setViewPager reads the page count, writes a fitting width and
 * height into this view's layout params, and registers a listener that stores the current position
 * and scroll fraction and then invalidates. onDraw turns those two values into each bar's
 * rectangle and colour, blending between neighbours through getCurrentColor. Layout params must
 * already exist when setViewPager runs, because the size is written into them.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.alnora.cloud.commonsdk.R;

/**
 * 该指示器是自己绘制的，当前项与下一项之间按滑动比例改变宽度并做颜色渐变
 * <p>
 * attr:
 * - indicatorNormalColor 普通状态的颜色,默认为灰色
 * - indicatorSelectedColor 选中状态的颜色
 * - indicatorShadowColor 阴影的颜色,默认为半透明黑色
 * - indicatorNormalWidth 普通状态的宽度,默认为8dp
 * - indicatorSelectedWidth 选中状态的宽度,默认为12dp
 * - indicatorNormalHeight 普通和选中状态的高度,默认为4dp
 * - indicatorSpace 之间的间隔,默认为5dp
 * - indicatorRadius 圆角的半径大小,默认为4dp
 * - indicatorShadowRadius 阴影的半径大小,默认为2dp
 * - indicatorWithAnimation 是否需要滑动动画,默认为true
 * - indicatorWithShadow 是否需要阴影,默认为false
 * </p>
 */
public class CommonGradientIndicator extends LinearLayout {
    static { CommStyleables.init(); } // the cloud styleables with the ids of this build

    private Paint paint; //绘制图形的画笔
    private int itemCount = 0;//子项的数量
    private float normalWidth = 0f; //普通状态的宽度
    private float selectedWidth = 0f; //选中状态的宽度
    private float normalHeight = 0f; //普通和选中状态的高度
    private float radius = 0f; //圆角的半径
    private float space = 0f; //之间的间隔
    private float shadowRadius = 0f; //阴影的半径
    private RectF rectf = new RectF();//绘制每个子项用的矩形
    /**
     * Stays 0 when withAnimation is false, so the bar at firstVisiblePosition is then always drawn
     * at full selected width and colour.
     */
    private float lastPositionOffset = 0f;//当前页的滑动比例
    private int firstVisiblePosition = 0;//第一个可见的item的索引
    private int indicatorColor = 0xFF6D20FF;//选中状态的颜色
    private int normalColor = 0xFFD8D8D8;//普通状态的颜色
    private int shadowColor = 0x88000000;//阴影颜色
    private boolean withAnimation = true;//是否开启动画
    private boolean withShadow = false;//是否开启阴影

    public CommonGradientIndicator(Context context) {
        this(context, null);
    }

    public CommonGradientIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGradientIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs, defStyleAttr);
    }

    private Context context;

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Pixel defaults for the current density; any styled attribute read below replaces the
        // matching value.
        normalWidth = dp2px(8f);
        selectedWidth = dp2px(12f);
        normalHeight = dp2px(4f);
        radius = dp2px(4f);
        space = dp2px(5f);
        shadowRadius = dp2px(2f);
        //重写 OnDraw() 方法，不设置这个方法回调，是不会触发onDraw()事件的
        setWillNotDraw(false);
        // defStyleRes is 0, so only the XML attributes, defStyleAttr and the theme supply values.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CommonGradientIndicator, defStyleAttr, 0);
        indicatorColor = a.getColor(R.styleable.CommonGradientIndicator_indicatorSelectedColor, indicatorColor);
        normalColor = a.getColor(R.styleable.CommonGradientIndicator_indicatorNormalColor, normalColor);
        shadowColor = a.getColor(R.styleable.CommonGradientIndicator_indicatorShadowColor, shadowColor);
        normalHeight = a.getDimension(R.styleable.CommonGradientIndicator_indicatorNormalHeight, normalHeight);
        normalWidth = a.getDimension(R.styleable.CommonGradientIndicator_indicatorNormalWidth, normalWidth);
        selectedWidth = a.getDimension(R.styleable.CommonGradientIndicator_indicatorSelectedWidth, selectedWidth);
        radius = a.getDimension(R.styleable.CommonGradientIndicator_indicatorRadius, radius);
        space = a.getDimension(R.styleable.CommonGradientIndicator_indicatorSpace, space);
        shadowRadius = a.getDimension(R.styleable.CommonGradientIndicator_indicatorShadowRadius, shadowRadius);
        withAnimation = a.getBoolean(R.styleable.CommonGradientIndicator_indicatorWithAnimation, withAnimation);
        withShadow = a.getBoolean(R.styleable.CommonGradientIndicator_indicatorWithShadow, withShadow);
        a.recycle();

        // Shadow layers on shapes are only drawn in software rendering before API 28, so the view
        // uses a software layer when shadows are on.
        if (withShadow) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        if (withShadow) {
            // The shadow is offset down and to the right by half its radius; the size computed in
            // resetParamViewPager adds shadowRadius to leave room for it.
            paint.setShadowLayer(shadowRadius, shadowRadius / 2, shadowRadius / 2, shadowColor);
        }
    }


    /**
     *  ViewPage 和 View之间的设置
     * @param viewPager
     */
    public void setViewPager(@NonNull ViewPager viewPager) {
        // Throws before any state changes, because the page count comes from the adapter.
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("viewPager adapter must not be null");
        }
        /*重新设置Page里面的指示器变量的参数*/
        resetParamViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // With animation on, every scroll frame stores the left page and its offset, so
                // bar widths and colours follow the drag; onPageSelected then does nothing.
                if (withAnimation) {
                    firstVisiblePosition = position;
                    lastPositionOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // no animation: jump directly to the selected page
                if (!withAnimation) {
                    firstVisiblePosition = position;
                    invalidate();
                }
            }
        });
    }

    /**
     * 和上面的添加方式基本上一模一样
     * @param viewPager2
     */
    public void setViewPager(@NonNull ViewPager2 viewPager2) {
        if (viewPager2.getAdapter() == null) {
            throw new IllegalArgumentException("viewPager2 adapter must not be null");
        }
        resetParamViewPager2(viewPager2);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (withAnimation) {
                    firstVisiblePosition = position;
                    lastPositionOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // no animation: jump directly to the selected page
                if (!withAnimation) {
                    firstVisiblePosition = position;
                    invalidate();
                }
            }
        });
        // Only onChanged, a full data-set change, recomputes the count and size here.
        viewPager2.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                resetParamViewPager2(viewPager2);
            }
        });
    }

    /**
     * 绘制 Indicator
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || itemCount == 0) {//编辑模式或没有子项时不绘制
            return;
        }
        // Worked layout with the default sizes in dp (normal 8, selected 12, space 5), three
        // pages, firstVisiblePosition 0 and offset 0: bar 0 spans 0–12, bar 1 spans 17–25 and bar
        // 2 spans 30–38, which matches the 38dp width set by resetParamViewPager.
        float curLeft = 0;
        float curRight = 0;
        int curColor = 0;
        for (int i = 0; i < itemCount; i++) {
            if (i < firstVisiblePosition) { //left
                //  normal
                curLeft = i * (space + normalWidth);
                curRight = curLeft + normalWidth;
                //设置画笔颜色
                curColor = normalColor;
            } else if (i == firstVisiblePosition) { //when anim
                // As the offset goes from 0 to 1, this bar's right edge shrinks from selectedWidth
                // to normalWidth past its left edge, and its colour fades from indicatorColor to
                // normalColor. At offset 0.5 with the defaults, it is 10dp wide.
                float premoveDistance = i * (space + normalWidth);
                //  normal -> selected
                curLeft = premoveDistance;
                curRight = premoveDistance + normalWidth
                        + (selectedWidth - normalWidth) * (1 - lastPositionOffset);
                //  gradient color
                curColor = getCurrentColor(lastPositionOffset, indicatorColor, normalColor);
            } else if (i == firstVisiblePosition + 1) { //when anim
                //  selected -> normal
                curLeft = (i - 1) * (space + normalWidth) + normalWidth
                        + (selectedWidth - normalWidth) * (1 - lastPositionOffset) + space;
                // The next bar's right edge stays where it will be once this bar is selected,
                // while its left edge follows the shrinking bar before it plus space, so it grows
                // from normalWidth to selectedWidth (10dp at offset 0.5).
                curRight = i * (space + normalWidth) + selectedWidth;
                //  gradient color
                curColor = getCurrentColor(lastPositionOffset, normalColor, indicatorColor);
            } else {
                // right
                curLeft = (normalWidth + space) * (i - 1) + (selectedWidth + space);
                // Bars further right are shifted by the single selected-width bar before them;
                // with the defaults, bar 2 starts at 13 + 17 = 30dp.
                curRight = normalWidth + curLeft;
                //设置画笔颜色
                curColor = normalColor;
            }
            paint.setColor(curColor);
            rectf.left = curLeft;
            rectf.top = 0;
            rectf.right = curRight;
            rectf.bottom = normalHeight;
            // Every bar spans from top 0 to normalHeight, and the corner radius passed in is half
            // of indicatorRadius.
            canvas.drawRoundRect(rectf, radius / 2, radius / 2, paint);
        }
    }


    /**
     * 重写获得itemCount的数值，并重新计算Indicator的高和宽
     *
     * @param viewPager
     */
    private void resetParamViewPager(@NonNull ViewPager viewPager) {
        // Worked size: with three pages and the default dp sizes, 12 + (8 + 5) × 2 = 38dp wide and
        // 4dp high, plus shadowRadius on each when shadows are on; the floats are truncated to int
        // pixels.
        itemCount = viewPager.getAdapter().getCount();
        final float width;
        final float height;
        if (withShadow) {
            width = selectedWidth + (normalWidth + space) * (itemCount - 1) + shadowRadius;
            height = normalHeight + shadowRadius;
        } else {
            width = selectedWidth + (normalWidth + space) * (itemCount - 1);
            height = normalHeight;
        }
        getLayoutParams().width = (int) width;
        getLayoutParams().height = (int) height;
    }

    /**
     * 和上面的一样
     * @param viewPager2
     */
    private void resetParamViewPager2(@NonNull ViewPager2 viewPager2) {
        // Same computation as resetParamViewPager but using ViewPager2's item count; it also runs
        // again from the adapter observer.
        itemCount = viewPager2.getAdapter().getItemCount();
        final float width;
        final float height;
        if (withShadow) {
            width = selectedWidth + (normalWidth + space) * (itemCount - 1) + shadowRadius;
            height = normalHeight + shadowRadius;
        } else {
            width = selectedWidth + (normalWidth + space) * (itemCount - 1);
            height = normalHeight;
        }
        getLayoutParams().width = (int) width;
        getLayoutParams().height = (int) height;
    }


    /**
     * 获取dp对应的像素值
     *
     * @param dp
     * @return
     */
    private float dp2px(float dp) {
        // For example, 8dp at density 2.0 gives 16px.
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * Linear blend of each ARGB channel from startValue at f = 0 to endValue at f = 1, truncated
     * to int. Blending the default 0xFF6D20FF toward 0xFFD8D8D8 at f = 0.5 gives red 109 + (216 −
     * 109) × 0.5 = 162.5, so 162, and alpha stays 255.
     */
    private int getCurrentColor(float f, int startValue, int endValue) {
        // Equal colours skip the channel arithmetic.
        if (startValue == endValue) {
            return startValue;
        }
        int startR = Color.red(startValue);
        int startB = Color.blue(startValue);
        int startG = Color.green(startValue);
        int startA = Color.alpha(startValue);

        int endR = Color.red(endValue);
        int endB = Color.blue(endValue);
        int endG = Color.green(endValue);

        return Color.argb((int) (startA + f * (Color.alpha(endValue) - startA)),
                (int) (startR + (endR - startR) * f),
                (int) (startG + (endG - startG) * f),
                (int) (startB + (endB - startB) * f));
    }


}
