/*
 * A RecyclerView that, once a vertical drag passes the touch slop, shifts itself by a damped share
 * of the finger movement through translationY when it cannot scroll further that way, then
 * animates back to zero on release. Over-scroll is off by default (type NONE) and also depends on
 * the enable flag that the view sets and reads through a lazily created OverScrollingChildHelper.
 * While dragging, it stops its parent from intercepting and calls
 * setParentOverScrollEnable(parent, false) through the helper. With type BOTTOM the enable flag is
 * driven by onScrolled.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CommonOverScrollRecyclerView extends RecyclerView implements OverScrollingChild {
    /**
     * Position of the tracked pointer at the previous event; each MOVE measures its offset from
     * here.
     */
    private float mLastX, mLastY;
    /**
     * Set once a vertical drag passes the slop and cleared on UP, CANCEL or OUTSIDE; translation
     * only changes while it is true.
     */
    private boolean canOverScroll;

    public static final int OVER_SCROLL_TYPE_NONE = -1;
    public static final int OVER_SCROLL_TYPE_BOTH = 0;
    public static final int OVER_SCROLL_TYPE_TOP = 1;
    public static final int OVER_SCROLL_TYPE_BOTTOM = 2;

    /**
     * Defaults to NONE, so this list does not over-scroll until a type is set.
     */
    private int overScrollType = OVER_SCROLL_TYPE_NONE;
    private float overScrollSize = OVER_SCROLL_SIZE;
    private static final float OVER_SCROLL_SIZE = 0.5f;

    private int touchSlop;
    private int pointerId = -1;//无效的id

    public CommonOverScrollRecyclerView(Context context) {
        this(context, null);
    }

    public CommonOverScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonOverScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The DOWN is recorded here as well so the baseline exists even when onTouchEvent does
            // not receive the DOWN.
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
                // Release gives interception and over-scroll back to the parent and springs back;
                // the event still reaches super after the switch.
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
                    // When the tracked finger lifts, tracking moves to index 1 if it was index 0,
                    // otherwise to index 0, and the baseline resets to that finger so the next
                    // offset does not jump.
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
                    // A MOVE without the tracked pointer is dropped and not passed to super.
                    return false;
                }
                float curX = ev.getX(activePointerIndex);
                float curY = ev.getY(activePointerIndex);

                float offsetX = curX - mLastX;
                float offsetY = curY - mLastY;

                if (canOverScroll) {
                    // Damps the delta: with the default 0.5 a 40 px finger move shifts the view 20
                    // px.
                    offsetY *= overScrollSize;

                    if (offsetY > 0) {
                        // Pulling down while already at the top, with type BOTH or TOP, grows the
                        // top over-scroll, e.g. translationY 20 plus a damped 15 gives 35.
                        if ((!canScrollVertically(-1)) && (overScrollType == OVER_SCROLL_TYPE_BOTH || overScrollType == OVER_SCROLL_TYPE_TOP)) {
                            offsetY = getTranslationY() + offsetY;
                            setTranslationY(canScrollVertically(-1) ? (offsetY < 0 ? offsetY : 0) : offsetY);
                        } else {
                            // Otherwise a downward move only pays back an existing bottom
                            // over-scroll, e.g. -30 + 20 = -10; if the list can scroll up, a
                            // result above 0 is clamped to 0.
                            if (getTranslationY() < 0) {
                                offsetY = getTranslationY() + offsetY;
                                setTranslationY(canScrollVertically(-1) ? (offsetY < 0 ? offsetY : 0) : offsetY);
                            }
                        }
                    } else if (offsetY < 0) {
                        // Mirror case for upward moves at the bottom with type BOTH or BOTTOM:
                        // translation goes negative, and otherwise a positive top over-scroll is
                        // paid back first.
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

                // Arming happens after the translation step, so the move that crosses the slop
                // only sets the flag and translation starts on the next MOVE; the test uses the
                // per-event delta, not distance since DOWN.
                if (!canOverScroll && Math.abs(offsetY) >= touchSlop && Math.abs(offsetY) >= Math.abs(offsetX)) {
                    canOverScroll = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setParentOverScrollEnable(getParent(), false);
                }

                mLastX = curX;
                mLastY = curY;

                // While translated, the MOVE is consumed so the list does not scroll as well; at
                // zero it goes on to normal scrolling.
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
        // Springs translationY back to 0 over 300 ms with deceleration, on every release even when
        // already at 0.
        animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    public void setOverScrollType(int overScrollType) {
        // BOTTOM starts disabled and is then switched by onScrolled; other types leave the enable
        // flag as it is.
        this.overScrollType = overScrollType;
        if (overScrollType == OVER_SCROLL_TYPE_BOTTOM) {
            setOverScrollEnable(false);
        }
    }

    public void setOverScrollSize(float overScrollSize) {
        this.overScrollSize = overScrollSize;
    }


    /**
     * Created lazily on first use by any of the three OverScrollingChild overrides, which all
     * delegate to it.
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


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // For BOTTOM only, the flag follows the latest scroll callback: a non-zero dy enables
        // over-scroll and a zero dy disables it.
        if (overScrollType == OVER_SCROLL_TYPE_BOTTOM) {
            if (dy != 0) {
                setOverScrollEnable(true);
            } else {
                setOverScrollEnable(false);
            }
        }
    }


}
