/*
 * Implements ConfigurationDao with Java Preferences and stores every value under one user-level
 * node at a fixed path. Each method fetches that node again, then reads, writes or removes a
 * single key. Text values can go through the injected SecurityHelper, encrypted before put and
 * decrypted after get, and both steps are skipped for null or blank strings. Numeric reads return
 * -1 for a missing key.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.utility.SecurityHelper;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("configurationDao")
public class InNativeStorageConfigurationDaoImpl implements ConfigurationDao {

    /**
     * Protected, so PortalAccountDaoImpl, which extends this class, can reach it too.
     */
    @Autowired
    @Qualifier("securityHelper")
    protected SecurityHelper securityHelper;

    private static final String PATH_NAME_PARAM_VALUE = "/com/prinorio/desktopcompanion";

    @Override
    public String getTextByKey(String key, boolean toBeDecrypted) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        // A missing key yields an empty string, which is returned unchanged because blank values
        // skip decryption.
        String value = preferences.get(key, "");

        if (toBeDecrypted && value != null && !value.isBlank()) {
            value = securityHelper.decrypt(value);
        }

        return value;
    }

    @Override
    public void saveText(String key, String value, boolean toBeEncrypted) {
        if (toBeEncrypted && value != null && !value.isBlank()) {
            value = securityHelper.encrypt(value);
        }

        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        // Preferences.put throws NullPointerException for a null value, so a null text can't be
        // stored.
        preferences.put(key, value);
    }

    @Override
    public long getLongByName(String name) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        // -1 comes back when the key is missing or its value isn't a valid long, so a stored -1
        // looks the same as a missing key.
        return preferences.getLong(name, -1);
    }

    @Override
    public void saveLong(String name, long value) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        preferences.putLong(name, value);
    }

    @Override
    public double getDoubleByName(String name) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        // As with longs, -1 stands for a missing or unparseable value.
        return preferences.getDouble(name, -1);
    }

    @Override
    public void saveDouble(String name, double value) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        preferences.putDouble(name, value);
    }

    @Override
    public void removeValue(String name) {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        preferences.remove(name);
    }

    @Override
    public String[] getAllKeys() {
        Preferences preferences = Preferences.userRoot().node(PATH_NAME_PARAM_VALUE);
        try {
            // Lists only the keys of this node, not those of child nodes.
            String[] keys = preferences.keys();
            return keys;
        } catch (BackingStoreException e) {
            // this is very unlikely
            throw new IllegalStateException("An expected issue in the native storage", e);
        }
    }

}
