/*
 * Turns manifest meta-data into ConfigGlobal instances. parse reads the app's meta-data bundle
 * from the package manager, keeps each key whose value equals the marker, and passes that key to
 * parseModule as a class name. Any failure is rethrown as RuntimeException, so one bad entry stops
 * the whole parse.
 */
package cn.alnora.basicres.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.alnora.basicres.app.ConfigGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the application's meta-data entries whose value is "ConfigGlobal" and creates each named
 * * class with its no-arg constructor (in the order the meta-data bundle lists them).
 */
public final class ManifestGlobalParser {
    private static final String MODULE_VALUE = "ConfigGlobal";

    private final Context context;

    public ManifestGlobalParser(Context context) {
        this.context = context;
    }

    public List<ConfigGlobal> parse() {
        List<ConfigGlobal> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // An application without meta-data has a null bundle, which gives an empty list.
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Calling equals on the constant skips null or non-string values without
                    // error.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigGlobal", e);
        }
        return modules;
    }

    private static ConfigGlobal parseModule(String className) {
        Object module;
        try {
            // A missing class, or an absent or inaccessible no-arg constructor, lands in the catch
            // below.
            module = Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate ConfigGlobal implementation " + className, e);
        }
        // A class that loads but is no ConfigGlobal fails here instead of at a later cast.
        if (!(module instanceof ConfigGlobal)) {
            throw new RuntimeException("Expected instanceof ConfigGlobal, but found: " + module);
        }
        return (ConfigGlobal) module;
    }
}
