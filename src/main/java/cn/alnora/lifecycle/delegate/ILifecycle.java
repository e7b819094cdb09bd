/*
 * Access to the lifecycle services; LifecycleInjector returns one LifecycleModule object from both
 * methods.
 */
package cn.alnora.lifecycle.delegate;

import cn.alnora.lifecycle.di.component.LifecycleComponent;
import cn.alnora.lifecycle.di.module.LifecycleModule;

public interface ILifecycle {

    LifecycleComponent getLifecycleComponent();

    LifecycleModule getLifecycleModule();
}
