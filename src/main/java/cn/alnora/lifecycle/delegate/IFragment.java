package cn.alnora.lifecycle.delegate;

/**
 * Flags a fragment gives the lifecycle delegate.
 */
public interface IFragment {

    boolean injectable();

    boolean useEventBus();
}
