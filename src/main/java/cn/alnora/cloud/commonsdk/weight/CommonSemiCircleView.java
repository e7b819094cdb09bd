package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import cn.alnora.cloud.commonsdk.R;

/**
 * 半圆view
 */

public class CommonSemiCircleView extends View {
    static { CommStyleables.init(); } // the cloud styleables with the ids of this build

    Paint mPaint;
    int w,h;
    boolean isLeft;

    public CommonSemiCircleView(Context context) {
        this(context,null);
    }

    public CommonSemiCircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonSemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSemiCircleView);
        if (typedArray != null) {
            this.isLeft = typedArray.getBoolean(R.styleable.CommonSemiCircleView_isLeft, false);
            typedArray.recycle();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes this paint erase the pixels it covers rather than draw a colour, so the
        // circle acts as a cut-out. The offscreen layer keeps the erase to this view's own pixels;
        // without it a hardware-accelerated window shows a black half circle.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre sits on the left edge (x = 0) or right edge (x = w), so only half the circle
        // falls inside the view; h = 40 gives radius 20 centred at y = 20.
        canvas.drawCircle(isLeft? 0 : w, h/2, h/2, mPaint);
    }
}
