package cn.alnora.basicres.utils;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException with the message when the reference is null.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
