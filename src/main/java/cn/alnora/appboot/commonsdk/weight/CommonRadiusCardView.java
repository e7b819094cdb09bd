/*
 * Draws a CardView whose four corners can each have their own radius, by clipping the canvas to a
 * per-corner rounded rectangle before the card draws its content. Radii are read from the
 * CommonBootRadiusCardView XML attributes at construction. They can be replaced later through the
 * setters, which store the new values and invalidate so that onDraw rebuilds the clip path.
 */
package cn.alnora.appboot.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import cn.alnora.appboot.commonsdk.R;

public class CommonRadiusCardView extends CardView {

    private float tlRadius;
    private float trRadius;
    private float brRadius;
    private float blRadius;

    public CommonRadiusCardView(Context context) {
        this(context, null);
    }

    public CommonRadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public CommonRadiusCardView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zeroes CardView's single uniform radius, so only the per-corner clip in onDraw shapes
        // the corners.
        setRadius(0);

        // A corner attribute left out of the XML falls back to 0, which gives a square corner.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonBootRadiusCardView);
        tlRadius = a.getDimension(R.styleable.CommonBootRadiusCardView_comm_boot_top_left_radius, 0);
        trRadius = a.getDimension(R.styleable.CommonBootRadiusCardView_comm_boot_top_right_radius, 0);
        brRadius = a.getDimension(R.styleable.CommonBootRadiusCardView_comm_boot_bottom_right_radius, 0);
        blRadius = a.getDimension(R.styleable.CommonBootRadiusCardView_comm_boot_bottom_left_radius, 0);
        a.recycle();

        // Makes this view group run onDraw, which the clip relies on, and keeps the card's own
        // background (colour and elevation).
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();

        // Radii go in x,y pairs clockwise from top-left; for example setTopRightRadius(16) yields
        // {0,0,16,16,0,0,0,0}.
        path.addRoundRect(getRectF(), new float[]{
                tlRadius, tlRadius,
                trRadius, trRadius,
                brRadius, brRadius,
                blRadius, blRadius
        }, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the card's own drawing stays inside the
        // rounded shape.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

    /**
     * getDrawingRect includes the scroll offsets, so the rectangle matches the visible area in the
     * view's own coordinates.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    /**
     * Each single-corner setter resets the other three corners to 0, so calling two of them in
     * turn leaves only the last corner rounded.
     */
    public void setTopLeftRadius(int radius) {
        setRadius(radius, 0, 0, 0);
    }

    public void setTopRightRadius(int radius) {
        setRadius(0, radius, 0, 0);
    }

    public void setBottomRightRadius(int radius) {
        setRadius(0, 0, radius, 0);
    }

    public void setBottomLeftRadius(int radius) {
        setRadius(0, 0, 0, radius);
    }

    /**
     * 设置圆角 0即不显示
     *
     * @param tlRadius 左上角圆角
     * @param trRadius 右上角圆角
     * @param brRadius 右下角圆角
     * @param blRadius 左下角圆角
     */
    public void setRadius(int tlRadius, int trRadius,
                          int brRadius, int blRadius) {
        this.tlRadius = tlRadius;
        this.trRadius = trRadius;
        this.brRadius = brRadius;
        this.blRadius = blRadius;
        invalidate();
    }
}
