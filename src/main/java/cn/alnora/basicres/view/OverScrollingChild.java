/*
 * Contract for views whose over-scrolling can be switched, on themselves and on their ancestors.
 */
package cn.alnora.basicres.view;

import android.view.ViewParent;

public interface OverScrollingChild {
    void setOverScrollEnable(boolean enable);
    boolean isOverScrollEnable();
    void setParentOverScrollEnable(ViewParent viewParent, boolean enable);
}
