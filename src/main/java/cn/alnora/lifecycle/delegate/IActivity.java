package cn.alnora.lifecycle.delegate;

/**
 * Flags an activity gives the lifecycle delegate.
 */
public interface IActivity {

    boolean addTempActivity();

    boolean injectable();

    boolean useEventBus();

    /**
     * true: the fragment lifecycle callbacks of the ConfigLifecycle classes are registered on it.
     */
    boolean useFragment();
}
