package com.nortetix.core;

import java.util.Properties;

/**
 * Application-wide settings, shared by every class of the web application. A key that was never set
 * falls back to the system property of the same name.
 */
public class AppSettings {
    private static final AppSettings sharedInstance = new AppSettings();

    private final Properties properties = new Properties();

    public static AppSettings getSharedInstance() {
        return sharedInstance;
    }

    public String getProperty(String key) {
        String value = properties.getProperty(key);
        return value != null ? value : System.getProperty(key);
    }
}
