package com.nortetix.core;

import java.io.File;
import java.util.Properties;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * Application-wide settings, shared by every class of the web application. The context listener sets
 * them from the container's configuration; a key that was not set is looked up through the function
 * given to {@link #init}, if any.
 */
public class AppSettings extends Properties {
    private static final AppSettings sharedInstance = new AppSettings();
    private static volatile Function<String, String> configLookup;

    public static AppSettings getSharedInstance() {
        return sharedInstance;
    }

    /** @param lookup finds the value of a key that was not set, or null */
    public static void init(Function<String, String> lookup) {
        configLookup = lookup;
    }

    @Override
    public String getProperty(String key) {
        String value = super.getProperty(key);
        Function<String, String> lookup = configLookup;
        return value == null && lookup != null ? lookup.apply(key) : value;
    }

    /** True if the setting is "true" in any letter case. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }

    /** One "key=value" line per setting, sorted by key; values of keys that name a password are masked. */
    public String dumpSettings() {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<>(stringPropertyNames())) {
            String value = key.toLowerCase().contains("password") ? "<masked>" : super.getProperty(key);
            sb.append(key).append('=').append(value).append('\n');
        }
        return sb.toString();
    }

    /**
     * @return the folder for temporary files: the tempFilesDir setting, else java.io.tmpdir
     */
    public File getTempDir() {
        String dir = getProperty("tempFilesDir");
        return new File(dir == null || dir.isEmpty() ? System.getProperty("java.io.tmpdir") : dir);
    }

    /** A null value removes the setting (the listener copies optional context values that may be unset). */
    @Override
    public synchronized Object setProperty(String key, String value) {
        return value == null ? remove(key) : super.setProperty(key, value);
    }
}
