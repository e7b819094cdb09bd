/*
 * A press-and-hold record button with two idle layouts, small or large, picked once from the XML
 * attribute isSmall. A press inside the button area asks OnRecordListener.onPreStart. When that
 * returns true, startRecord shows the recording layout and calls onStart. A release inside the
 * area runs finishRecord, which calls onFinish. A release elsewhere, or a system cancel, runs
 * cancelRecord, which calls onCancel and then reset. The isStart flag is shared by these paths, so
 * each recording ends at most once. The tips and stop panels pass their clicks to a separate
 * OnOtherListener.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.weight.wavelineview.CommonWaveLineView;

/**
 * 悬浮按钮
 */
public class CommonRecordTopView extends FrameLayout {
    static { CommStyleables.init(); } // the cloud styleables with the ids of this build
    private static final String TAG = CommonRecordTopView.class.getSimpleName();
    /**
     * Builds the view's bounds in screen coordinates, the same space as getRawX/getRawY, so
     * isContains can test them against the raw touch point; a view at (100, 200) that is 80 by 40
     * gives RectF(100, 200, 180, 240).
     */
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    private LinearLayout llStop;
    private LinearLayout llStart;
    private LinearLayout llTips;

    private ImageView ivRecordBigBg;
    private FrameLayout flRecordLong;
    private CommonWaveLineView wlvRecordPort;
    private CommonWaveLineView wlvRecordPortSmall;
    private FrameLayout flStartSmall;



    /**
     * Cached hit rectangles for the current gesture; null means not yet measured, and onTouchEvent
     * sets all three back to null on every DOWN.
     */
    private RectF recordRect;
    private RectF startRect;
    private RectF recordRectSmall;

    private View clFoot;
    private View clFootSmall;
    private TextView tvRecordTipSmall;
    private TextView tvRecordNameSmall; // 录音按钮文案
    private TextView mStateTV; // 录音状态

    /**
     * Read once in init and never changed, so it decides which group of views every later state
     * change touches.
     */
    private boolean isSmall = false;
    private boolean enable = true;
    private String recordName;
    private String recordingName;

    /**
     * True from startRecord until finishRecord or reset runs; finishRecord, cancelRecord, reset
     * and onTouchEvent all read it.
     */
    private volatile boolean isStart;
    private float downY;
    private int MIN_INTERVAL_TIME = 1000;// 录音最短间隔时间
    private int MAX_INTERVAL_TIME = 60 * 1000;// 录音最长间隔时间
    private int MOVE_DISTANCE = -UIUtils.dip2px(40);
    private int moveY = 0;
    private OnRecordListener recordListener;
    private OnOtherListener otherListener;

    public CommonRecordTopView(Context context) {
        this(context, null);
    }

    public CommonRecordTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRecordTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // it, so the lookups below find the layout's children.
        View view = inflate(getContext(), R.layout.comm_dialog_record, this);

        // With the one-argument constructor attrs is null, and the typed array then holds only
        // defaults: isSmall is false and both names are null.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonRecordTop);
        this.isSmall = typedArray.getBoolean(R.styleable.CommonRecordTop_isSmall, false);
        this.recordName = typedArray.getString(R.styleable.CommonRecordTop_recordName);
        this.recordingName = typedArray.getString(R.styleable.CommonRecordTop_recordingName);
        typedArray.recycle();

        clFoot = view.findViewById(R.id.cl_foot);
        clFootSmall = view.findViewById(R.id.cl_foot_small);

        mStateTV = view.findViewById(R.id.rc_audio_state_text);
        flRecordLong = view.findViewById(R.id.fl_record_long);
        wlvRecordPort = view.findViewById(R.id.wlv_record_port);
        ivRecordBigBg = view.findViewById(R.id.iv_record_big_bg);
        wlvRecordPortSmall = view.findViewById(R.id.wlv_record_port_small);
        tvRecordTipSmall = view.findViewById(R.id.tv_record_tip_small);
        tvRecordNameSmall = view.findViewById(R.id.tv_record_name_small);
        flStartSmall = view.findViewById(R.id.fl_start_small);

        llStart = view.findViewById(R.id.ll_start);
        llTips = view.findViewById(R.id.ll_tips);
        llStop = view.findViewById(R.id.ll_stop);


        llTips.setOnClickListener(v -> {
            L.d(TAG, "tips:");
            if (otherListener != null) {
                otherListener.onLeft(v);
            }
        });
        // Returning true consumes the long press, so no click, and no onLeft, follows it.
        llTips.setOnLongClickListener(v -> {
            L.d(TAG, "tips:long");
            return true;
        });

        llStop.setOnClickListener(v -> {
            L.d(TAG, "stop:");
            if (otherListener != null) {
                otherListener.onRight(v);
            }
        });
        llStop.setOnLongClickListener(v -> {
            L.d(TAG, "stop:long");
            return true;
        });

        // Small mode starts idle: the large footer is hidden, the label shows the idle name, and
        // the wave and tip stay invisible, not gone, until startRecord shows them.
        if (isSmall) {
            wlvRecordPortSmall.setType(" small ");
            wlvRecordPortSmall.setVolume(100);

            clFoot.setVisibility(GONE);
            tvRecordNameSmall.setText(recordName);
            clFootSmall.setVisibility(VISIBLE);
            wlvRecordPortSmall.setVisibility(INVISIBLE);
            tvRecordTipSmall.setVisibility(INVISIBLE);
        } else {
            // Large mode keeps the small footer gone; the full-screen recording frame is only
            // sized and shown in startRecord.
            wlvRecordPort.setType(" big ");
            wlvRecordPort.setVolume(100);

            clFoot.setVisibility(VISIBLE);
            clFootSmall.setVisibility(GONE);
        }
    }


    /**
     * Hit rectangles are computed on the first call of a gesture and cached until the next DOWN,
     * so a view that has moved since is hit where it now is.
     */
    private boolean isContains(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        L.d(TAG, " rawX:" + rawX + " rawY:" + rawY);

        // In small mode only the small start frame counts as the button.
        if (isSmall) {
            if (recordRectSmall == null) {
                recordRectSmall = calcViewScreenLocation(flStartSmall);
            }
            return recordRectSmall.contains(rawX, rawY);
        }

        if (recordRect == null) {
            recordRect = calcViewScreenLocation(ivRecordBigBg);
        }
        if (startRect == null) {
            startRect = calcViewScreenLocation(llStart);
        }
        // In large mode a touch on either the big background image or the start layout counts as a
        // hit.
        return recordRect.contains(rawX, rawY) || startRect.contains(rawX, rawY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Returning false on DOWN hands the gesture to the parent, so this view gets no UP or
        // CANCEL for it. A recording started before setEnable(false) still gets its release.
        if (!enable && !isStart) {
            // 不做拦截处理
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Clearing the cache makes isContains measure the views again, at their positions
                // for this gesture.
                recordRect = startRect = recordRectSmall = null;
                // 判断按钮区域是否可点击
                if (isContains(event)) {
                    // Recording starts only if a record listener is set and its onPreStart returns
                    // true.
                    if (preRecord()) {
                        startRecord();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // An UP inside the button finishes the recording; an UP anywhere else, or a CANCEL
            // from the system, cancels it.
            case MotionEvent.ACTION_CANCEL:
                // 松开手指，取值录音布局
                if (action == MotionEvent.ACTION_UP && isContains(event)) {
                    finishRecord();
                } else {
                    cancelRecord();
                }
                break;
        }
        // True is returned for every action that reaches here, MOVE included, so the rest of the
        // gesture keeps coming to this view.
        return true;
    }


    /**
     * 准备录音
     */
    private boolean preRecord() {
        if (recordListener != null) {
            return recordListener.onPreStart();
        }
        // With no listener a press never starts a recording.
        return false;
    }

    private void startRecord() {
        L.d(TAG, "startRecord:" + isStart);
        // Set before onStart is called, so a reset made from inside onStart finds a running
        // recording and restores the idle layout.
        isStart = true;
        if (isSmall) {
            wlvRecordPortSmall.startAnim();
            wlvRecordPortSmall.onResume();
            tvRecordNameSmall.setText(recordingName);
            tvRecordTipSmall.setVisibility(VISIBLE);
            wlvRecordPortSmall.setVisibility(VISIBLE);
        } else {
            wlvRecordPort.startAnim();
            wlvRecordPort.onResume();
            wlvRecordPort.setVisibility(VISIBLE);
            flRecordLong.setVisibility(VISIBLE);
            // The recording frame is stretched to the height UIUtils.getScreenHeight returns, so
            // it covers the whole screen while shown.
            ViewGroup.LayoutParams lp = flRecordLong.getLayoutParams();
            lp.height = UIUtils.getScreenHeight();
            flRecordLong.setLayoutParams(lp);
        }
        if (recordListener != null) {
            recordListener.onStart();
        }
    }

    /**
     * 完成录音
     */
    private void finishRecord() {

        L.d(TAG, "finishRecord:" + isStart);

        // Guards against a release after reset, or after a press that never started, so onFinish
        // cannot be called without a matching onStart.
        if(!isStart){
            // 如果未开始，不处理结束交易
            return;
        }
        isStart = false;
        if (isSmall) {
            wlvRecordPortSmall.stopAnim();
            tvRecordNameSmall.setText(recordName);
            tvRecordTipSmall.setVisibility(INVISIBLE);
            wlvRecordPortSmall.setVisibility(INVISIBLE);
        } else {
            wlvRecordPort.stopAnim();
            wlvRecordPort.setVisibility(GONE);
            flRecordLong.setVisibility(GONE);
        }

        // The idle layout is already back and isStart is false when onFinish runs.
        if (recordListener != null) {
            recordListener.onFinish();
        }

    }


    /**
     * 取消录音
     */
    private void cancelRecord() {

        L.d(TAG, "cancelRecord:" + isStart);
        // onCancel is called only for a running recording; reset then returns early by itself if
        // nothing is running.
        if (isStart) {
            if (recordListener != null) {
                recordListener.onCancel();
            }
        }

        reset();

    }

    /**
     * 重置
     */
    public void reset() {

        // Public entry that restores the idle layout without calling any listener; afterwards a
        // release finds isStart false, so finishRecord does nothing and cancelRecord calls no
        // onCancel.
        L.d(TAG, "reset:" + isStart);
        if(!isStart){
            return;
        }
        isStart = false;
        if (isSmall) {
            wlvRecordPortSmall.stopAnim();
            tvRecordNameSmall.setText(recordName);
            tvRecordTipSmall.setVisibility(INVISIBLE);
            wlvRecordPortSmall.setVisibility(INVISIBLE);
        } else {
            wlvRecordPort.stopAnim();
            wlvRecordPort.setVisibility(GONE);
            flRecordLong.setVisibility(GONE);
        }
    }


    /* 设置是否可以录音 */
    public void setEnable(boolean enable) {
        // Read only in onTouchEvent, so it takes effect at the next touch event and leaves the
        // current layout as it is.
        this.enable = enable;
    }

    public void setRecordButtonName(String recordName) {
        this.recordName = recordName;
        // Writes the small label at once, whatever the state; finishRecord and reset put this
        // value back when a recording ends.
        tvRecordNameSmall.setText(this.recordName);
    }

    /**
     * Shows the text at once only while recording; idle, it shows from the next recording.
     */
    public void setRecordingButtonName(String recordingName) {
        this.recordingName = recordingName;
        if (isStart) tvRecordNameSmall.setText(this.recordingName);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }

    public void setOnOtherListener(OnOtherListener listener) {
        this.otherListener = listener;
    }


    /**
     * Calls come in order: onPreStart, then onStart only if onPreStart returned true, then
     * onFinish or onCancel on release unless reset ended the recording first.
     */
    public interface OnRecordListener {
        boolean onPreStart();

        void onStart();

        void onCancel();

        void onFinish();
    }

    /**
     * onLeft comes from a click on the tips panel, onRight from a click on the stop panel.
     */
    public interface OnOtherListener {
        void onLeft(View view);
        void onRight(View view);
    }


}
