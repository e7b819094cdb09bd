/*
 * A NestedScrollView that turns a vertical drag beyond the touch slop into a damped translationY
 * shift whenever it cannot scroll further that way, then animates back to zero on release. Unlike
 * the list variant, it over-scrolls at both edges by default and its type setter has no side
 * effects; the constructor also switches off the platform edge glow. Over-scroll also depends on
 * the enable flag set and read through a lazily created OverScrollingChildHelper. While dragging,
 * the view stops its parent from intercepting and calls setParentOverScrollEnable(parent, false)
 * through that helper.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;

public class CommonOverScrollView extends NestedScrollView implements OverScrollingChild {
    private float mLastX, mLastY;
    /**
     * True from the MOVE that passes the slop until release; only then does movement change
     * translationY.
     */
    private boolean canOverScroll;

    public static final int OVER_SCROLL_TYPE_NONE = -1;
    public static final int OVER_SCROLL_TYPE_BOTH = 0;
    public static final int OVER_SCROLL_TYPE_TOP = 1;
    public static final int OVER_SCROLL_TYPE_BOTTOM = 2;

    /**
     * BOTH by default, so both edges respond without any setup.
     */
    private int overScrollType = OVER_SCROLL_TYPE_BOTH;
    private float overScrollSize = OVER_SCROLL_SIZE;
    private static final float OVER_SCROLL_SIZE = 0.5f;

    private int touchSlop;
    private int pointerId = -1;//无效的id

    public CommonOverScrollView(Context context) {
        this(context, null);
    }

    public CommonOverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonOverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // OVER_SCROLL_NEVER removes the platform edge glow, leaving the translation as the only
        // over-scroll feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The baseline is captured during interception too, for gestures whose DOWN
            // onTouchEvent never sees.
            pointerId = ev.getPointerId(0);
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!isOverScrollEnable() || overScrollType == OVER_SCROLL_TYPE_NONE) {
            return super.onTouchEvent(ev);
        }

        final int pointerIndex = ev.getActionIndex();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // On release or cancel, the parent may intercept and over-scroll again, the drag
                // flag clears and the view springs back; super still gets the event.
                getParent().requestDisallowInterceptTouchEvent(false);
                canOverScroll = false;
                setParentOverScrollEnable(getParent(), true);
                resetWithAnimation();
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                pointerId = ev.getPointerId(0);
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerId = ev.getPointerId(pointerIndex);
                mLastX = ev.getX(pointerIndex);
                mLastY = ev.getY(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (ev.getPointerId(pointerIndex) == pointerId) {//主要的手指 up ， 则需要换一个新的主导手指
                    // If the tracked finger lifts, index 1 takes over when it was index 0,
                    // otherwise index 0, with its position as the new baseline.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    pointerId = ev.getPointerId(newPointerIndex);
                    mLastX = ev.getX(newPointerIndex);
                    mLastY = ev.getY(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int activePointerIndex;
                if ((activePointerIndex = ev.findPointerIndex(pointerId)) < 0) {
                    // Without the tracked pointer this MOVE is dropped and super does not see it.
                    return false;
                }
                float curX = ev.getX(activePointerIndex);
                float curY = ev.getY(activePointerIndex);

                float offsetX = curX - mLastX;
                float offsetY = curY - mLastY;

                if (canOverScroll) {
                    // Scales the step by overScrollSize, 0.5 unless changed, so 30 px of finger
                    // travel moves the view 15 px.
                    offsetY *= overScrollSize;

                    if (offsetY > 0) {
                        // At the top with type BOTH or TOP, a downward step adds to translationY,
                        // e.g. 10 + 15 = 25.
                        if ((!canScrollVertically(-1)) && (overScrollType == OVER_SCROLL_TYPE_BOTH || overScrollType == OVER_SCROLL_TYPE_TOP)) {
                            offsetY = getTranslationY() + offsetY;
                            setTranslationY(canScrollVertically(-1) ? (offsetY < 0 ? offsetY : 0) : offsetY);
                        } else {
                            // Elsewhere, a downward step only reduces a negative translation left
                            // by a bottom over-scroll; the result is capped at 0 once the view can
                            // scroll up again.
                            if (getTranslationY() < 0) {
                                offsetY = getTranslationY() + offsetY;
                                setTranslationY(canScrollVertically(-1) ? (offsetY < 0 ? offsetY : 0) : offsetY);
                            }
                        }
                    } else if (offsetY < 0) {
                        // Upward counterpart: at the bottom with BOTH or BOTTOM the view moves up,
                        // otherwise a positive top translation is reduced first.
                        if ((!canScrollVertically(1)) && (overScrollType == OVER_SCROLL_TYPE_BOTH || overScrollType == OVER_SCROLL_TYPE_BOTTOM)) {
                            offsetY = getTranslationY() + offsetY;
                            setTranslationY(canScrollVertically(1) ? (offsetY > 0 ? offsetY : 0) : offsetY);
                        } else {
                            if (getTranslationY() > 0) {
                                offsetY = getTranslationY() + offsetY;
                                setTranslationY(canScrollVertically(1) ? (offsetY > 0 ? offsetY : 0) : offsetY);
                            }
                        }
                    }
                }

                // Checked after translation, so the arming MOVE itself does not move the view; it
                // requires a per-event vertical step of at least touchSlop that is no smaller than
                // the horizontal step.
                if (!canOverScroll && Math.abs(offsetY) >= touchSlop && Math.abs(offsetY) >= Math.abs(offsetX)) {
                    canOverScroll = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setParentOverScrollEnable(getParent(), false);
                }

                mLastX = curX;
                mLastY = curY;

                // A translated view consumes the MOVE so content does not scroll underneath; at
                // zero translation normal scrolling resumes.
                if (getTranslationY() != 0) {
                    return true;
                } else {
                    break;
                }
            }
        }

        return super.onTouchEvent(ev);
    }

    void resetWithAnimation() {
        // Decelerating 300 ms return to translationY 0.
        animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    public void setOverScrollType(int overScrollType) {
        // Read on every touch event, so a change applies from the next event, even mid-gesture.
        this.overScrollType = overScrollType;
    }

    public void setOverScrollSize(float overScrollSize) {
        this.overScrollSize = overScrollSize;
    }


    /**
     * Lazily created; the three OverScrollingChild overrides delegate to it.
     */
    private OverScrollingChildHelper overScrollingChildHelper;

    private OverScrollingChildHelper getOverScrollingChildHelper() {
        if (overScrollingChildHelper == null) {
            overScrollingChildHelper = new OverScrollingChildHelper();
        }
        return overScrollingChildHelper;
    }

    @Override
    public void setOverScrollEnable(boolean enable) {
        getOverScrollingChildHelper().setOverScrollEnable(enable);
    }

    @Override
    public boolean isOverScrollEnable() {
        return getOverScrollingChildHelper().isOverScrollEnable();
    }

    @Override
    public void setParentOverScrollEnable(ViewParent parent, boolean enable) {
        getOverScrollingChildHelper().setParentOverScrollEnable(parent, enable);
    }
}
