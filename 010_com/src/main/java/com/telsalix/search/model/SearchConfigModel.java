package com.telsalix.search.model;

import com.telsalix.search.configuration.GroupKey;
import com.telsalix.search.exception.HSModelException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model class for the admin configuration settings.
 */
public class SearchConfigModel extends DefaultModel {

  /**
   * SLF4J Logger
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(SearchConfigModel.class);

  /**
   * The list of configuration groups.
   */
  private List<GroupKey> groups;

  /**
   * Get the translated properties from the resource bundles based on locale.
   *
   * @param keys   the configuration keys with values as a Map
   * @param locale the locale object
   * @throws HSModelException If there is a failure with this model
   * @throws IOException      If a configuration property cannot be read
   */
  public SearchConfigModel(Map<String, String> keys, Locale locale) throws HSModelException,
      IOException {
    LOGGER.info("Getting translated properties...");
    this.groups = new ArrayList<>();
    // Property types are read without a locale because type names must be the same in every
    // language. Titles, help and group names are localized.
    ResourceBundle propertyTypes = ResourceBundle.getBundle("ConfigType");
    ResourceBundle helpResourceBundle = ResourceBundle.getBundle("ConfigHelp", locale);
    ResourceBundle titleResourceBundle = ResourceBundle.getBundle("ConfigTitle", locale);
    ResourceBundle groupResourceBundle = ResourceBundle.getBundle("ConfigGroup", locale);
    // build list of groups
    for (String group : groupResourceBundle.keySet()) {
      String groupValue = groupResourceBundle.getString(group);
      GroupKey key = new GroupKey(group, groupValue);
      this.groups.add(key);
    }
    // sort groups
    this.groups.sort(GroupKey::compareTo);
    for (Map.Entry<String, String> entry : keys.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      // A key with no entry in ConfigType is treated as TEXT. A ConfigType value that is not a
      // TYPE name makes valueOf throw IllegalArgumentException.
      String valueType = safeGet(propertyTypes, key, "TEXT");
      SearchProperty.TYPE type = SearchProperty.TYPE.valueOf(valueType);
      // EXCLUDE properties are never sent to the UI.
      if (type.equals(SearchProperty.TYPE.EXCLUDE)) {
        continue;
      }
      // An empty hidden value stays empty, so the UI shows no value exists. A non-empty one is
      // masked rather than dropped.
      if (type.equals(SearchProperty.TYPE.HIDDEN) && !StringUtils.isEmpty(value)) {
        // indicate to admins that a value exists (but hide it)
        value = SearchProperty.REDACTED;
      }

      SearchProperty searchProperty = new SearchProperty(key, value, type);
      String group = searchProperty.getGroup();
      // Lookup relies on GroupKey equality with the object from getById. Every property's group
      // must appear in the ConfigGroup bundle, or the whole model fails.
      int index = this.groups.indexOf(GroupKey.getById(group));
      if (index < 0) {
        throw new HSModelException("Unknown group: " + group);
      }
      searchProperty.setTitle(safeGet(titleResourceBundle, key, "Missing Title"));
      searchProperty.setHelp(safeGet(helpResourceBundle, key, "Help resource bundle is missing."));
      GroupKey groupKey = this.groups.get(index);
      groupKey.addProperty(searchProperty);
    }
  }

  /**
   * Return the list of configuration groups.
   *
   * @return the list of configuration groups
   */
  public List<GroupKey> getGroups() {
    return this.groups;
  }

  /**
   * Return the value of the key within the resource bundle.  If the key does not exist, then a
   * warning is logged, and the default value is returned.
   *
   * @param bundle       the resource bundle
   * @param key          the key
   * @param defaultValue the default value
   * @return the bundle value or the default
   */
  private String safeGet(ResourceBundle bundle, String key, String defaultValue) {
    // A missing key logs a warning and returns the default, instead of the
    // MissingResourceException that getString would throw.
    if (bundle.containsKey(key)) {
      return bundle.getString(key);
    }
    LOGGER.warn("Unable to find key '" + key + "' in resource '" + bundle.getBaseBundleName()
        + "', using default value: " + defaultValue);
    return defaultValue;
  }

}
