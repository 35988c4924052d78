package com.nortetix.core;

import java.io.File;
import java.util.Properties;

/**
 * Application-wide settings, shared by every class of the web application.
 */
public class AppSettings {
    private static final AppSettings sharedInstance = new AppSettings();

    private final Properties properties = new Properties();

    public static AppSettings getSharedInstance() {
        return sharedInstance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /**
     * @return the folder for temporary files: the tempFilesDir setting, else java.io.tmpdir
     */
    public File getTempDir() {
        String dir = getProperty("tempFilesDir");
        return new File(dir == null || dir.isEmpty() ? System.getProperty("java.io.tmpdir") : dir);
    }
}
