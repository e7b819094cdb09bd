package cn.alnora.router.impl;

/**
 * Outcome of a navigation.
 */
public interface Callback {

    void onSuccess(RouterResult result);

    /**
     * The route has no screen, could not be started, was dropped as a repeat, or its result code
     * did not match.
     */
    void onError(RouterResult result, Exception error);
}
