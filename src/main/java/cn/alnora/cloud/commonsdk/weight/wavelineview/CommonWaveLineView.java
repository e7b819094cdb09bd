package cn.alnora.cloud.commonsdk.weight.wavelineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.weight.CommStyleables;

/**
 * Recording wave: a thick sine line and two fine ones that move while the animation runs, with an
 * amplitude that follows the volume (0..100). Type " big " draws all three lines, " small " only
 * the thick one. Attributes: the CommonWaveLineView styleable (wlv*).
 */
public class CommonWaveLineView extends View {
    static {
        CommStyleables.init();
    }

    private static final String TYPE_SMALL = "small";

    private final int backgroundColor;
    private final float moveSpeed;
    private final int samplingSize;
    private final int sensibility;
    private final Paint thickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private boolean small;
    private int volume;
    private boolean running;
    private long startTime;

    public CommonWaveLineView(Context context) {
        this(context, null);
    }

    public CommonWaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonWaveLineView, defStyleAttr, 0);
        backgroundColor = a.getColor(R.styleable.CommonWaveLineView_wlvBackgroundColor, Color.TRANSPARENT);
        int lineColor = a.getColor(R.styleable.CommonWaveLineView_wlvLineColor, Color.rgb(50, 100, 250));
        thickPaint.setStrokeWidth(a.getDimension(R.styleable.CommonWaveLineView_wlvThickLineWidth, 3 * density));
        finePaint.setStrokeWidth(a.getDimension(R.styleable.CommonWaveLineView_wlvFineLineWidth, 1 * density));
        // phase speed in degrees per second
        moveSpeed = a.getFloat(R.styleable.CommonWaveLineView_wlvMoveSpeed, 290f);
        samplingSize = Math.max(8, a.getInt(R.styleable.CommonWaveLineView_wlvSamplingSize, 64));
        // 1..10: how strongly a volume swings the line
        sensibility = Math.max(1, Math.min(10, a.getInt(R.styleable.CommonWaveLineView_wlvSensibility, 5)));
        a.recycle();
        for (Paint paint : new Paint[]{thickPaint, finePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(lineColor);
        }
        finePaint.setAlpha(128);
    }

    /** " big " or " small " (spaces ignored). */
    public void setType(String type) {
        small = type != null && TYPE_SMALL.equals(type.trim());
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(volume, 100));
        invalidate();
    }

    public void startAnim() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
        }
        postInvalidateOnAnimation();
    }

    /** Resumes drawing frames of a started animation, e.g. after the view was hidden. */
    public void onResume() {
        if (running) postInvalidateOnAnimation();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // still: a flat line; running: the wave, its height led by the volume
        float amplitude = running ? centerY * 0.9f * volume / 100f * (0.5f + sensibility / 10f) : 0;
        amplitude = Math.min(amplitude, centerY);
        double phase = running ? Math.toRadians((SystemClock.uptimeMillis() - startTime) / 1000.0 * moveSpeed) : 0;
        drawLine(canvas, width, centerY, amplitude, phase, thickPaint);
        if (!small) {
            drawLine(canvas, width, centerY, amplitude * 0.6f, phase + Math.PI / 3, finePaint);
            drawLine(canvas, width, centerY, -amplitude * 0.4f, phase + Math.PI / 2, finePaint);
        }
        if (running) postInvalidateOnAnimation();
    }

    private void drawLine(Canvas canvas, int width, float centerY, float amplitude, double phase, Paint paint) {
        path.reset();
        for (int i = 0; i <= samplingSize; i++) {
            float x = width * i / (float) samplingSize;
            // the ends stay on the centre line: the sine is shaped by a hump over the width
            double t = i / (double) samplingSize;
            double envelope = Math.sin(Math.PI * t);
            float y = (float) (centerY + amplitude * envelope * Math.sin(4 * Math.PI * t - phase));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
