/*
 * Throws NullPointerException with the given message when a reference is null. Otherwise it
 * returns the reference, so the check can wrap an assignment.
 */
package cn.alnora.repository.utils;

/**
 * Fail-fast null checks; the message is formatted with %s placeholders when arguments are given.
 */
public final class Preconditions {

    private Preconditions() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * String.format runs only on failure, so building the message costs nothing while the
     * reference is non-null.
     */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
