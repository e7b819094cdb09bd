/*
 * Set of disposables guarded by this object's monitor, with disposal as a one-way switch. add,
 * delete and dispose all consult the same flag, so once disposed nothing can enter, delete reports
 * false and later additions are disposed immediately.
 */
package cn.alnora.network.http.disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Thread-safe set of BaseDisposable that disposes all members on dispose(). After dispose(), anything
 * added is disposed at once.
 */
public class BaseCompositeDisposable implements BaseDisposable, BaseDisposableContainer {

    private final Set<BaseDisposable> resources = new LinkedHashSet<>();
    /**
     * volatile, so add can skip the lock once disposal is visible.
     */
    private volatile boolean disposed;

    public BaseCompositeDisposable() {
    }

    @Override
    public boolean add(BaseDisposable d) {
        if (d == null) throw new NullPointerException("disposable is null");
        if (!disposed) {
            synchronized (this) {
                // Rechecked under the lock because dispose may have run between the unlocked check
                // and acquiring it.
                if (!disposed) {
                    resources.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Removes and disposes.
     */
    @Override
    public boolean remove(BaseDisposable d) {
        // Disposes only an actual member, so remove on an unknown disposable returns false and
        // leaves it running.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes without disposing.
     */
    @Override
    public synchronized boolean delete(BaseDisposable d) {
        if (d == null) throw new NullPointerException("disposable is null");
        return !disposed && resources.remove(d);
    }

    @Override
    public void dispose() {
        List<BaseDisposable> toDispose;
        synchronized (this) {
            if (disposed) return;
            disposed = true;
            // Members are copied in insertion order and disposed outside the lock, so their
            // dispose code never runs while this monitor is held.
            toDispose = new ArrayList<>(resources);
            resources.clear();
        }
        for (BaseDisposable d : toDispose) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
