package cn.alnora.repository.utils;

import java.io.File;

/**
 * File helpers of the repository layer.
 */
public final class DataHelper {

    private DataHelper() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Creates the directory with its parents when missing and returns the same File.
     */
    public static File makeDirs(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
