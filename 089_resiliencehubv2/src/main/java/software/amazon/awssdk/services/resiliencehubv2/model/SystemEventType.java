package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum SystemEventType {
  SYSTEM_CREATED("SYSTEM_CREATED"),

  SYSTEM_DELETED("SYSTEM_DELETED"),

  SYSTEM_USER_JOURNEY_CREATED("SYSTEM_USER_JOURNEY_CREATED"),

  SYSTEM_USER_JOURNEY_UPDATED("SYSTEM_USER_JOURNEY_UPDATED"),

  SYSTEM_USER_JOURNEY_DELETED("SYSTEM_USER_JOURNEY_DELETED"),

  SYSTEM_SERVICE_ASSOCIATED("SYSTEM_SERVICE_ASSOCIATED"),

  SYSTEM_SERVICE_DISASSOCIATED("SYSTEM_SERVICE_DISASSOCIATED"),

  SYSTEM_POLICY_ASSOCIATED("SYSTEM_POLICY_ASSOCIATED"),

  SYSTEM_POLICY_DISASSOCIATED("SYSTEM_POLICY_DISASSOCIATED"),

  /**
   * Catch-all for any value this enum does not list. Its value is null, so toString returns
   * "null".
   */
  UNKNOWN_TO_SDK_VERSION(null);

  /**
   * Keyed by toString, so UNKNOWN_TO_SDK_VERSION is indexed under "null" and fromValue("null")
   * returns it.
   */
  private static final Map<String, SystemEventType> VALUE_MAP =
      EnumUtils.uniqueIndex(SystemEventType.class, SystemEventType::toString);

  private final String value;

  SystemEventType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Use this in place of valueOf.
   *
   * @param value real value
   * @return SystemEventType corresponding to the value
   */
  public static SystemEventType fromValue(String value) {
    // A null input gives null, not UNKNOWN_TO_SDK_VERSION. Any unrecognised non-null string gives
    // UNKNOWN_TO_SDK_VERSION, and the original text is not kept.
    if (value == null) {
      return null;
    }
    return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
  }

  /**
   * Returns the set of known {@code SystemEventType} instances.
   * <p>
   * This set will not include the special {@link #UNKNOWN_TO_SDK_VERSION} instance. The set is
   * a defensive copy so may be manipulated freely.
   * </p>
   *
   * @return set of known {@code SystemEventType}s.
   */
  public static Set<SystemEventType> knownValues() {
    Set<SystemEventType> knownValues =
        EnumSet.allOf(SystemEventType.class);
    knownValues.remove(UNKNOWN_TO_SDK_VERSION);
    return knownValues;
  }
}
