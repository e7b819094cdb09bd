/*
 * Holds an over-scroll flag, true by default, that an OverScrollingChild can delegate to.
 */
package cn.alnora.basicres.view;

import android.view.ViewParent;

public class OverScrollingChildHelper {
    boolean overScrollEnable=true;


    public void setOverScrollEnable(boolean enable){
        overScrollEnable=enable;
    }

    public boolean isOverScrollEnable(){
        return overScrollEnable;
    }
    public void setParentOverScrollEnable(ViewParent viewParent, boolean enable){
        if(viewParent==null)return;
        if(viewParent instanceof OverScrollingChild){
            ((OverScrollingChild) viewParent).setOverScrollEnable(enable);
        }
        // Recurses up to the root, so every OverScrollingChild ancestor gets the same flag, not
        // only the nearest one.
        setParentOverScrollEnable(viewParent.getParent(),enable);
    }


}
