/*
 * Contract for key-value settings storage that holds text, long and double values, with text
 * optionally encrypted on save and decrypted on read.
 */
package com.prinorio.desktop.dataaccess;

public interface ConfigurationDao {

    String getTextByKey(String key, boolean toBeDecrypted);

    void saveText(String key, String value, boolean toBeEncrypted);

    long getLongByName(String name);

    void saveLong(String name, long value);

    double getDoubleByName(String name);

    void saveDouble(String name, double value);

    void removeValue(String name);

    String[] getAllKeys();
}
