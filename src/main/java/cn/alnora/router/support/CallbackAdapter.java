package cn.alnora.router.support;

import cn.alnora.router.impl.Callback;
import cn.alnora.router.impl.RouterResult;

/**
 * A Callback that ignores every event; subclasses override the ones they need.
 */
public class CallbackAdapter implements Callback {

    @Override
    public void onSuccess(RouterResult result) {
    }

    @Override
    public void onError(RouterResult result, Exception error) {
    }
}
