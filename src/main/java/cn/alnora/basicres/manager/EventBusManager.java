/*
 * A process-wide singleton keeps registered objects in a copy-on-write list. post walks that list
 * and reflectively calls each public @Subscribe method whose single parameter type accepts the
 * event. Registration goes by identity, so equal but distinct objects each count, and the handler
 * methods are searched again on every post.
 */
package cn.alnora.basicres.manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus. A registered object receives each posted event in its public one-argument
 * methods annotated with {@link Subscribe} whose parameter type accepts the event; delivery is
 * synchronous, on the posting thread.
 */
public final class EventBusManager {

    /**
     * Runtime retention lets isAnnotationPresent see the mark while posting.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Subscribe {
    }

    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * Copy-on-write lets post keep iterating while a handler registers or unregisters; such a
     * change takes effect from the next post.
     */
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        for (Object registered : mSubscribers) {
            // Identity selects the entries to remove, and the loop may change the list because its
            // iterator reads a snapshot.
            if (registered == subscriber) {
                mSubscribers.remove(registered);
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        for (Object registered : mSubscribers) {
            if (registered == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        for (Object subscriber : mSubscribers) {
            for (Method method : subscriberMethods(subscriber, event)) {
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // A handler's unchecked exception is rethrown unwrapped and a checked one is
                    // wrapped; either way, the handlers not yet called miss this event.
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
    }

    private static List<Method> subscriberMethods(Object subscriber, Object event) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists public methods only, inherited ones included, so a private or protected
        // handler is never found.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                methods.add(method);
            }
        }
        return methods;
    }
}
