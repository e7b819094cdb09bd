package cn.alnora.network.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on an IO pool and delivers their results on the main thread.
 */
public final class NetworkThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "network-io-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private NetworkThreadUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> void executeByIo(final Task<T> task) {
        IO_POOL.execute(task);
    }

    /**
     * Runs at once when already on the main thread, else posts to it.
     */
    public static void runOnUiThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /**
     * doInBackground runs on the IO pool; exactly one of onSuccess, onFail and onCancel follows on the
     * main thread, then onDone.
     */
    public abstract static class Task<T> implements Runnable {

        private static final int NEW = 0;
        private static final int RUNNING = 1;
        private static final int COMPLETING = 2;
        private static final int CANCELLED = 3;

        private final AtomicInteger state = new AtomicInteger(NEW);
        private volatile Thread runner;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        /**
         * Called on the main thread after any outcome.
         */
        protected void onDone() {
        }

        @Override
        public void run() {
            if (!state.compareAndSet(NEW, RUNNING)) return;
            runner = Thread.currentThread();
            try {
                final T result = doInBackground();
                finish(RUNNING, COMPLETING, () -> onSuccess(result));
            } catch (final Throwable t) {
                finish(RUNNING, COMPLETING, () -> onFail(t));
            }
        }

        /**
         * Cancels a task that has not finished: the IO thread is interrupted and onCancel follows.
         */
        public void cancel() {
            int current = state.get();
            if (current != NEW && current != RUNNING) return;
            if (finish(current, CANCELLED, this::onCancel) && runner != null) runner.interrupt();
        }

        /**
         * Only the first outcome wins; it runs on the main thread, followed by onDone.
         */
        private boolean finish(int expected, int next, Runnable outcome) {
            if (!state.compareAndSet(expected, next)) {
                return false;
            }
            HANDLER.post(() -> {
                try {
                    outcome.run();
                } finally {
                    onDone();
                }
            });
            return true;
        }
    }

    /**
     * A Task whose onCancel and onFail only log.
     */
    public abstract static class SimpleTask<T> extends Task<T> {

        @Override
        public void onCancel() {
            NetworkLog.e("onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            NetworkLog.e(null, t, "onFail");
        }
    }
}
