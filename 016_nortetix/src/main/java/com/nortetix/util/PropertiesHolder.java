/*
 * Holds properties that come from either a file or a Preferences node, chosen by which constructor
 * is used, and writes them back to the same place through save. The file constructor reads the
 * file once if it exists. The Preferences constructor copies every key that has a value. save
 * picks its branch by whether preferences is set, and it logs failures instead of throwing them.
 */
package com.nortetix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Properties kept in a file or in a Preferences node: loaded when made, written back by {@link #save(String)}.
 */
public class PropertiesHolder extends Properties {
    private static final Logger log = Logger.getLogger(PropertiesHolder.class.getName());

    /**
     * Transient, so these are left out when the holder is serialized; xmlFormat is not.
     */
    private final transient File file;
    private final boolean xmlFormat;
    private final transient Preferences preferences;

    /**
     * @param xmlFormat the file is in the XML properties format, else the plain one
     */
    public PropertiesHolder(File file, boolean xmlFormat) throws IOException {
        this.file = file;
        this.xmlFormat = xmlFormat;
        this.preferences = null;
        // A missing file, or a path that names a folder, is not an error: the holder then starts
        // empty and save creates the file.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                if (xmlFormat) {
                    loadFromXML(in);
                } else {
                    load(in);
                }
            }
        }
    }

    public PropertiesHolder(Preferences preferences) throws BackingStoreException {
        this.file = null;
        this.xmlFormat = false;
        this.preferences = preferences;
        for (String key : preferences.keys()) {
            String value = preferences.get(key, null);
            // Keys that have no value are skipped, since Properties does not accept null values.
            if (value != null) {
                super.put(key, value);
            }
        }
    }

    /**
     * Writes all properties back; a failure is logged.
     *
     * @param comments heading of the file, or null
     */
    public synchronized void save(String comments) {
        try {
            if (preferences != null) {
                // Only keys and values that are both strings are written, because
                // stringPropertyNames leaves out everything else.
                for (String key : stringPropertyNames()) {
                    preferences.put(key, getProperty(key));
                }
                preferences.flush();
            } else {
                // The path is made absolute first so that a bare name such as
                // "settings.properties" has the working directory as its parent instead of null.
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    // The result of mkdirs is not checked; if the folder still cannot be made, the
                    // FileOutputStream below throws an IOException, which is then logged.
                    dir.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    if (xmlFormat) {
                        storeToXML(out, comments);
                    } else {
                        store(out, comments);
                    }
                }
            }
        } catch (IOException | BackingStoreException e) {
            log.log(Level.WARNING, "Could not save settings to " + (file != null ? file : preferences), e);
        }
    }
}
