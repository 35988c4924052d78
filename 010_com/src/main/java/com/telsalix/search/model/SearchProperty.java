package com.telsalix.search.model;

import com.telsalix.search.configuration.TenantConfiguration;
import com.telsalix.search.exception.HSModelException;

import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a single configuration property in P4 Search, keyed in the form
 * com.telsalix.p4search.[group].[property].
 */
public class SearchProperty {

  /**
   * Placeholder sent in place of a non-empty hidden value.
   */
  public static final String REDACTED = "********";

  /**
   * Enumeration for how the HTML panel will display the UI element.
   */
  public enum TYPE {
    BOOLEAN, LIST, NUMBER, TEXT, URL, HIDDEN, EXCLUDE
  }

  /**
   * Resource bundle for the variable that maps a property key to a type
   */
  private final static ResourceBundle PROPERTY_TYPES = ResourceBundle.getBundle("ConfigType");

  /**
   * The unique id
   */
  private String id;

  /**
   * The group id
   */
  private String group;
  /**
   * The property value
   */
  private Object value;
  /**
   * The property type
   */
  private TYPE type;
  /**
   * Can we write this property configuration value?
   */
  private boolean writable;
  /**
   * Regular expression for the property value
   */
  private String regex;
  /**
   * The localized title for the UI
   */
  private String title;
  /**
   * The localized help for the UI
   */
  private String help;
  /**
   * The localized group description for the UI
   */
  private String groupDesc;
  /**
   * Additional hint
   */
  private String hint;


  /**
   * Provides property type based on key.
   *
   * @param key configuration key
   * @return type of value
   */
  public static TYPE typeOf(String key) {
    // Keys absent from ConfigType default to TEXT, the same default that SearchConfigModel uses.
    String name = PROPERTY_TYPES.containsKey(key)
        ? PROPERTY_TYPES.getString(key)
        : TYPE.TEXT.name();
    return TYPE.valueOf(name);
  }

  /**
   * Indicates if property value should be hidden.
   *
   * @param key configuration key
   * @return isHidden true if property key is marked to be hidden
   */
  public static boolean isHidden(String key) {
    return TYPE.HIDDEN.equals(typeOf(key));
  }

  /**
   * Indicate if value should be redacted.
   *
   * @param key   configuration key
   * @param value configuration value
   * @return isRedacted true if property key has redacted value
   */
  public static boolean isRedacted(String key, String value) {
    // Only hidden keys are checked against the placeholder, so a non-hidden property may
    // legitimately hold this exact text.
    return isHidden(key) && REDACTED.equals(value);
  }

  /**
   * Constructor.
   *
   * @param id    the unique identifier
   * @param value the value
   * @param type  the type of the property
   * @throws HSModelException exception
   * @throws IOException      exception
   */
  public SearchProperty(String id, Object value, TYPE type) throws HSModelException, IOException {
    this.value = value;
    this.type = type;
    // writable is set from the full key before the prefix check, so an invalid key throws before
    // the object is used.
    this.writable = TenantConfiguration.isKeyProperty(id);
    if (!id.startsWith("com.telsalix.p4search")) {
      throw new HSModelException("Invalid property key: " + id);
    }
    // For "com.telsalix.p4search.indexer.threads", indexOfDifference returns 21, the prefix
    // length, and +1 skips the dot, giving "indexer.threads".
    String path = id.substring(
        StringUtils.indexOfDifference(id, "com.telsalix.p4search") + 1);
    int index = path.indexOf(".");
    // Continuing the example, group is "com.telsalix.p4search.indexer" and id is "threads". Only
    // the first dot after the prefix splits them, so id may itself contain dots.
    this.group = "com.telsalix.p4search." + path.substring(0, index);
    this.id = path.substring(index + 1);
  }

  /**
   * Return the id which uniquely identifies this property.
   *
   * @return the id
   */
  public String getId() {
    return this.id;
  }

  /**
   * Return the group to which this key belongs.
   *
   * @return the group
   */
  public String getGroup() {
    return this.group;
  }

  /**
   * Return the value of this property.
   *
   * @return the value
   */
  public Object getValue() {
    return this.value;
  }

  /**
   * Return the localized title of this property.
   *
   * @return the title
   */
  public String getTitle() {
    return this.title;
  }

  /**
   * Set the localized title of this property.
   *
   * @param title the title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Return the type of this property, which determines the UI of this property.
   *
   * @return the type
   */
  public TYPE getType() {
    return this.type;
  }

  /**
   * Return whether this property is writable.
   *
   * @return true if writable, else false
   */
  public boolean isWritable() {
    return this.writable;
  }

  /**
   * Return the localized help for this property.
   *
   * @return the localized help for this property
   */
  public String getHelp() {
    return this.help;
  }

  /**
   * Set the localized help for this property.
   *
   * @param help the localized help for this property
   */
  public void setHelp(String help) {
    this.help = help;
  }

}
