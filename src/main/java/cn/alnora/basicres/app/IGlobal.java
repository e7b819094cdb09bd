/*
 * Contract for objects that expose the global component and its module; AppDelegate and
 * BaseApplication both implement it.
 */
package cn.alnora.basicres.app;

import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.di.module.GlobalModule;

public interface IGlobal {

    /**
     * 获得默认全局component
     */
    GlobalComponent getGlobalComponent();

    /**
     * 获得默认全局module
     */
    GlobalModule getGlobalModule();
}
