/*
 * A mutable JSON data model for an OS backup policy, which Jackson maps field by field through the
 * @JsonProperty annotations. Every field starts as null, so a property missing from the JSON can
 * be told apart from false, zero or an empty list. Each property has a chaining setter that
 * returns this, plus a plain getter and setter, and the two list properties also have add methods
 * that create an ArrayList on first use. Four nested enums turn JSON strings into constants and
 * back, and unknown strings become null. The 28 fields are listed separately in the declarations,
 * equals, hashCode and toString, so a new field has to be added in all four places to keep them in
 * step.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null. Instances
 * are filled by Jackson or by chaining calls such as new
 * OSBackupPolicy().name("p").priority(1).active(true).
 */
public class OSBackupPolicy   {
  /**
   * null means the guid is unset, and equals treats it as just one of 28 fields: two policies with
   * the same guid but any other field different are not equal.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * The boxed Long allows null. Unboxing getVer() into a long when it is unset throws
   * NullPointerException.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * The boxed Integer has no range check anywhere in this class. Negative or zero values are
   * stored as given.
   */
  @JsonProperty("priority")
  private Integer priority = null;

  /**
   * The retry count is stored as given and is never checked or clamped here.
   */
  @JsonProperty("backupRetryCount")
  private Integer backupRetryCount = null;

  @JsonProperty("autoAssignSettings")
  private AutoAssignSettings autoAssignSettings = null;

  /**
   * Every Boolean field is boxed and may be null. Code such as if (policy.isActive()) throws
   * NullPointerException while the value is unset, so callers must test for null or use
   * Boolean.TRUE.equals(...).
   */
  @JsonProperty("autoRemoveNonPresent")
  private Boolean autoRemoveNonPresent = null;

  @JsonProperty("active")
  private Boolean active = null;

  @JsonProperty("sourceSparse")
  private Boolean sourceSparse = null;

  @JsonProperty("destinationSparse")
  private Boolean destinationSparse = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Each constant's JSON string matches its name, but reading and writing go through the value
     * field, not name(). Renaming a constant while keeping its string leaves the JSON form
     * unchanged.
     */
    INTERNAL_DB_BACKUP("INTERNAL_DB_BACKUP"),
    VPROTECT_GIT_REPOSITORY_BACKUP("VPROTECT_GIT_REPOSITORY_BACKUP"),
    MYSQL_MARIADB_DB_BACKUP("MYSQL_MARIADB_DB_BACKUP"),
    ORACLE_DB_BACKUP("ORACLE_DB_BACKUP"),
    DB2_BACKUP("DB2_BACKUP"),
    POSTGRESQL_DB_BACKUP("POSTGRESQL_DB_BACKUP"),
    OVIRT_RHV_DB_BACKUP("OVIRT_RHV_DB_BACKUP"),
    ETCD_BACKUP("ETCD_BACKUP"),
    REAR_BACKUP("REAR_BACKUP"),
    MSSQL_DB_BACKUP("MSSQL_DB_BACKUP");

    /**
     * Set only in the constructor in the shown code, so each constant's string stays fixed.
     */
    private String value;

    BuildInTypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf would print "null" for a null value, but every constant here passes a
      // non-null string.
      return String.valueOf(value);
    }

    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
      // A linear scan over values(). The match is exact and case-sensitive, so
      // "internal_db_backup" matches no constant.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // An unknown string, or a null input (b.value.equals(null) is false for every constant),
      // returns null instead of throwing. The field then ends up null, the same as if the property
      // had been absent.
      return null;
    }
  }
  /**
   * Declared after its enum but serialized under the "buildInType" key like the other fields.
   * Field order only affects equals, hashCode and toString through the explicit lists below.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  /**
   * The boxed Double has no range or NaN check. Any value, including negative ones, is stored as
   * given.
   */
  @JsonProperty("failRemainingBackupTasksExportThreshold")
  private Double failRemainingBackupTasksExportThreshold = null;

  /**
   * Stored without validation, just like the export threshold.
   */
  @JsonProperty("failRemainingBackupTasksStoreThreshold")
  private Double failRemainingBackupTasksStoreThreshold = null;

  @JsonProperty("dailyReportEnabled")
  private Boolean dailyReportEnabled = null;

  @JsonProperty("disableCleanOldBackups")
  private Boolean disableCleanOldBackups = null;

  @JsonProperty("mailingListGuid")
  private String mailingListGuid = null;

  /**
   * null until it is set or until addOsAgentsItem runs. A null list and an empty list are
   * different states for equals.
   */
  @JsonProperty("osAgents")
  private List<OSAgent> osAgents = null;

  /**
   * A single rule held apart from the rules list further down. Nothing in this class keeps the two
   * consistent.
   */
  @JsonProperty("rule")
  private OSBackupRule rule = null;

  /**
   * Gets or Sets osType
   */
  public enum OsTypeEnum {
    /**
     * The strings are upper-case and matched case-sensitively by fromValue, so "Linux"
     * deserializes to a null osType.
     */
    WINDOWS("WINDOWS"),
    LINUX("LINUX"),
    MACOS("MACOS");

    private String value;

    OsTypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static OsTypeEnum fromValue(String input) {
      // Same lookup as BuildInTypeEnum.fromValue: exact match, or null when nothing matches.
      for (OsTypeEnum b : OsTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("osType")
  private OsTypeEnum osType = null;

  /**
   * Gets or Sets vssFallbackOption
   */
  public enum VssFallbackOptionEnum {
    /**
     * Only these three strings deserialize to a value. Anything else leaves vssFallbackOption
     * null.
     */
    REGULAR_FILE_SYSTEM("REGULAR_FILE_SYSTEM"),
    REGULAR_FILE_SYSTEM_WITH_WARN("REGULAR_FILE_SYSTEM_WITH_WARN"),
    FAIL_BACKUP("FAIL_BACKUP");

    private String value;

    VssFallbackOptionEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static VssFallbackOptionEnum fromValue(String input) {
      // A linear scan with case-sensitive equals, returning null when no constant matches.
      for (VssFallbackOptionEnum b : VssFallbackOptionEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("vssFallbackOption")
  private VssFallbackOptionEnum vssFallbackOption = null;

  @JsonProperty("checksumComparison")
  private Boolean checksumComparison = null;

  /**
   * Gets or Sets protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * Ten entity kinds share one enum. The OS_AGENT and OS constants are distinct strings, so one
     * never matches the other.
     */
    VM("VM"),
    APP("APP"),
    STORAGE("STORAGE"),
    CLOUD_USER("CLOUD_USER"),
    CLOUD_SITE("CLOUD_SITE"),
    CLOUD_GROUP("CLOUD_GROUP"),
    CLOUD_TEAMS("CLOUD_TEAMS"),
    CLOUD("CLOUD"),
    OS_AGENT("OS_AGENT"),
    OS("OS");

    private String value;

    ProtectedEntityTypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static ProtectedEntityTypeEnum fromValue(String input) {
      // Same null-on-miss lookup as the other enums. A misspelled type in JSON silently becomes
      // null.
      for (ProtectedEntityTypeEnum b : ProtectedEntityTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("protectedEntityCount")
  private Integer protectedEntityCount = null;

  /**
   * A list of rules kept separately from the single rule field, with its own lazy creation in
   * addRulesItem.
   */
  @JsonProperty("rules")
  private List<OSBackupRule> rules = null;

  @JsonProperty("visibleForAllProjects")
  private Boolean visibleForAllProjects = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Every chaining setter assigns the field and returns this, so calls can be strung together.
   * They do no validation and accept null, which resets the property to unset.
   */
  public OSBackupPolicy guid(String guid) {
    this.guid = guid;
    return this;
  }

  /**
   * Get guid
   * @return guid
   **/
  @Schema(description = "")
  public String getGuid() {
    return guid;
  }

  /**
   * Has the same effect as guid(String) but returns nothing. Use it where a plain setter is
   * expected.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public OSBackupPolicy ver(Long ver) {
    this.ver = ver;
    return this;
  }

  /**
   * Get ver
   * @return ver
   **/
  @Schema(description = "")
  public Long getVer() {
    return ver;
  }

  public void setVer(Long ver) {
    this.ver = ver;
  }

  public OSBackupPolicy name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Get name
   * @return name
   **/
  @Schema(description = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Stores the Integer as given, including null or negative values.
   */
  public OSBackupPolicy priority(Integer priority) {
    this.priority = priority;
    return this;
  }

  /**
   * Get priority
   * @return priority
   **/
  @Schema(description = "")
  public Integer getPriority() {
    return priority;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  /**
   * No lower bound is enforced, so a negative retry count is kept.
   */
  public OSBackupPolicy backupRetryCount(Integer backupRetryCount) {
    this.backupRetryCount = backupRetryCount;
    return this;
  }

  /**
   * Get backupRetryCount
   * @return backupRetryCount
   **/
  @Schema(description = "")
  public Integer getBackupRetryCount() {
    return backupRetryCount;
  }

  public void setBackupRetryCount(Integer backupRetryCount) {
    this.backupRetryCount = backupRetryCount;
  }

  /**
   * Stores the reference to the given settings object, so later changes to that object show up in
   * this policy.
   */
  public OSBackupPolicy autoAssignSettings(AutoAssignSettings autoAssignSettings) {
    this.autoAssignSettings = autoAssignSettings;
    return this;
  }

  /**
   * Get autoAssignSettings
   * @return autoAssignSettings
   **/
  @Schema(description = "")
  public AutoAssignSettings getAutoAssignSettings() {
    return autoAssignSettings;
  }

  public void setAutoAssignSettings(AutoAssignSettings autoAssignSettings) {
    this.autoAssignSettings = autoAssignSettings;
  }

  public OSBackupPolicy autoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
    return this;
  }

  /**
   * Get autoRemoveNonPresent
   * @return autoRemoveNonPresent
   **/
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    // Returns the boxed value, which may be null, as described on the field.
    return autoRemoveNonPresent;
  }

  public void setAutoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
  }

  public OSBackupPolicy active(Boolean active) {
    this.active = active;
    return this;
  }

  /**
   * Get active
   * @return active
   **/
  @Schema(description = "")
  public Boolean isActive() {
    // Returns null, not false, when active was never set.
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public OSBackupPolicy sourceSparse(Boolean sourceSparse) {
    this.sourceSparse = sourceSparse;
    return this;
  }

  /**
   * Get sourceSparse
   * @return sourceSparse
   **/
  @Schema(description = "")
  public Boolean isSourceSparse() {
    return sourceSparse;
  }

  public void setSourceSparse(Boolean sourceSparse) {
    this.sourceSparse = sourceSparse;
  }

  public OSBackupPolicy destinationSparse(Boolean destinationSparse) {
    this.destinationSparse = destinationSparse;
    return this;
  }

  /**
   * Get destinationSparse
   * @return destinationSparse
   **/
  @Schema(description = "")
  public Boolean isDestinationSparse() {
    return destinationSparse;
  }

  public void setDestinationSparse(Boolean destinationSparse) {
    this.destinationSparse = destinationSparse;
  }

  public OSBackupPolicy buildInType(BuildInTypeEnum buildInType) {
    this.buildInType = buildInType;
    return this;
  }

  /**
   * Get buildInType
   * @return buildInType
   **/
  @Schema(description = "")
  public BuildInTypeEnum getBuildInType() {
    return buildInType;
  }

  public void setBuildInType(BuildInTypeEnum buildInType) {
    this.buildInType = buildInType;
  }

  /**
   * The threshold is stored unchanged. Any meaning of its range is left to whatever reads it.
   */
  public OSBackupPolicy failRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
    this.failRemainingBackupTasksExportThreshold = failRemainingBackupTasksExportThreshold;
    return this;
  }

  /**
   * Get failRemainingBackupTasksExportThreshold
   * @return failRemainingBackupTasksExportThreshold
   **/
  @Schema(description = "")
  public Double getFailRemainingBackupTasksExportThreshold() {
    return failRemainingBackupTasksExportThreshold;
  }

  public void setFailRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
    this.failRemainingBackupTasksExportThreshold = failRemainingBackupTasksExportThreshold;
  }

  /**
   * Stores the value without validation, just like the export threshold.
   */
  public OSBackupPolicy failRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
    this.failRemainingBackupTasksStoreThreshold = failRemainingBackupTasksStoreThreshold;
    return this;
  }

  /**
   * Get failRemainingBackupTasksStoreThreshold
   * @return failRemainingBackupTasksStoreThreshold
   **/
  @Schema(description = "")
  public Double getFailRemainingBackupTasksStoreThreshold() {
    return failRemainingBackupTasksStoreThreshold;
  }

  public void setFailRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
    this.failRemainingBackupTasksStoreThreshold = failRemainingBackupTasksStoreThreshold;
  }

  public OSBackupPolicy dailyReportEnabled(Boolean dailyReportEnabled) {
    this.dailyReportEnabled = dailyReportEnabled;
    return this;
  }

  /**
   * Get dailyReportEnabled
   * @return dailyReportEnabled
   **/
  @Schema(description = "")
  public Boolean isDailyReportEnabled() {
    return dailyReportEnabled;
  }

  public void setDailyReportEnabled(Boolean dailyReportEnabled) {
    this.dailyReportEnabled = dailyReportEnabled;
  }

  public OSBackupPolicy disableCleanOldBackups(Boolean disableCleanOldBackups) {
    this.disableCleanOldBackups = disableCleanOldBackups;
    return this;
  }

  /**
   * Get disableCleanOldBackups
   * @return disableCleanOldBackups
   **/
  @Schema(description = "")
  public Boolean isDisableCleanOldBackups() {
    return disableCleanOldBackups;
  }

  public void setDisableCleanOldBackups(Boolean disableCleanOldBackups) {
    this.disableCleanOldBackups = disableCleanOldBackups;
  }

  /**
   * Only the guid string is stored here, not the mailing list itself.
   */
  public OSBackupPolicy mailingListGuid(String mailingListGuid) {
    this.mailingListGuid = mailingListGuid;
    return this;
  }

  /**
   * Get mailingListGuid
   * @return mailingListGuid
   **/
  @Schema(description = "")
  public String getMailingListGuid() {
    return mailingListGuid;
  }

  public void setMailingListGuid(String mailingListGuid) {
    this.mailingListGuid = mailingListGuid;
  }

  /**
   * Stores the caller's list itself, not a copy. Later addOsAgentsItem calls append into that same
   * list, and if it is unmodifiable, such as one from List.of, the add throws
   * UnsupportedOperationException.
   */
  public OSBackupPolicy osAgents(List<OSAgent> osAgents) {
    this.osAgents = osAgents;
    return this;
  }

  public OSBackupPolicy addOsAgentsItem(OSAgent osAgentsItem) {
    // Creates the list lazily. For example, on a new policy the first call leaves getOsAgents()
    // returning a fresh ArrayList of size 1, while before it the getter returned null.
    if (this.osAgents == null) {
      this.osAgents = new ArrayList<>();
    }
    // ArrayList accepts null and duplicate items, so both are kept and count in equals and
    // hashCode.
    this.osAgents.add(osAgentsItem);
    return this;
  }

  /**
   * Get osAgents
   * @return osAgents
   **/
  @Schema(description = "")
  public List<OSAgent> getOsAgents() {
    // Returns the field's own list, so adding or removing through the result changes this policy
    // and its hashCode.
    return osAgents;
  }

  public void setOsAgents(List<OSAgent> osAgents) {
    this.osAgents = osAgents;
  }

  /**
   * Sets only the single rule. The rules list is left as it is.
   */
  public OSBackupPolicy rule(OSBackupRule rule) {
    this.rule = rule;
    return this;
  }

  /**
   * Get rule
   * @return rule
   **/
  @Schema(description = "")
  public OSBackupRule getRule() {
    return rule;
  }

  public void setRule(OSBackupRule rule) {
    this.rule = rule;
  }

  /**
   * null clears the OS type, which is also what an unknown JSON string produces through fromValue.
   */
  public OSBackupPolicy osType(OsTypeEnum osType) {
    this.osType = osType;
    return this;
  }

  /**
   * Get osType
   * @return osType
   **/
  @Schema(description = "")
  public OsTypeEnum getOsType() {
    return osType;
  }

  public void setOsType(OsTypeEnum osType) {
    this.osType = osType;
  }

  /**
   * Takes the enum directly, so an invalid option cannot be set through this path, though null
   * can.
   */
  public OSBackupPolicy vssFallbackOption(VssFallbackOptionEnum vssFallbackOption) {
    this.vssFallbackOption = vssFallbackOption;
    return this;
  }

  /**
   * Get vssFallbackOption
   * @return vssFallbackOption
   **/
  @Schema(description = "")
  public VssFallbackOptionEnum getVssFallbackOption() {
    return vssFallbackOption;
  }

  public void setVssFallbackOption(VssFallbackOptionEnum vssFallbackOption) {
    this.vssFallbackOption = vssFallbackOption;
  }

  public OSBackupPolicy checksumComparison(Boolean checksumComparison) {
    this.checksumComparison = checksumComparison;
    return this;
  }

  /**
   * Get checksumComparison
   * @return checksumComparison
   **/
  @Schema(description = "")
  public Boolean isChecksumComparison() {
    return checksumComparison;
  }

  public void setChecksumComparison(Boolean checksumComparison) {
    this.checksumComparison = checksumComparison;
  }

  /**
   * As with osType, null means unset or unrecognized.
   */
  public OSBackupPolicy protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
    return this;
  }

  /**
   * Get protectedEntityType
   * @return protectedEntityType
   **/
  @Schema(description = "")
  public ProtectedEntityTypeEnum getProtectedEntityType() {
    return protectedEntityType;
  }

  public void setProtectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
  }

  public OSBackupPolicy auditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
    return this;
  }

  /**
   * Get auditEntityName
   * @return auditEntityName
   **/
  @Schema(description = "")
  public String getAuditEntityName() {
    return auditEntityName;
  }

  public void setAuditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
  }

  /**
   * Stored as given. Nothing here ties this count to the size of osAgents or rules.
   */
  public OSBackupPolicy protectedEntityCount(Integer protectedEntityCount) {
    this.protectedEntityCount = protectedEntityCount;
    return this;
  }

  /**
   * Get protectedEntityCount
   * @return protectedEntityCount
   **/
  @Schema(description = "")
  public Integer getProtectedEntityCount() {
    return protectedEntityCount;
  }

  public void setProtectedEntityCount(Integer protectedEntityCount) {
    this.protectedEntityCount = protectedEntityCount;
  }

  /**
   * Like osAgents(List), this keeps the caller's list reference, so outside changes to it show up
   * here.
   */
  public OSBackupPolicy rules(List<OSBackupRule> rules) {
    this.rules = rules;
    return this;
  }

  public OSBackupPolicy addRulesItem(OSBackupRule rulesItem) {
    // Creates the list lazily on first add. Afterwards the same ArrayList is reused.
    if (this.rules == null) {
      this.rules = new ArrayList<>();
    }
    // Appends at the end. Order matters because List.equals compares element by element.
    this.rules.add(rulesItem);
    return this;
  }

  /**
   * Get rules
   * @return rules
   **/
  @Schema(description = "")
  public List<OSBackupRule> getRules() {
    return rules;
  }

  /**
   * Passing null puts the list back to unset. A later addRulesItem then starts a new list.
   */
  public void setRules(List<OSBackupRule> rules) {
    this.rules = rules;
  }

  public OSBackupPolicy visibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
    return this;
  }

  /**
   * Get visibleForAllProjects
   * @return visibleForAllProjects
   **/
  @Schema(description = "")
  public Boolean isVisibleForAllProjects() {
    return visibleForAllProjects;
  }

  public void setVisibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
  }

  /**
   * Holds a reference to the given object as a separate field. It is not derived from the name and
   * guid fields.
   */
  public OSBackupPolicy nameAndGuid(NameAndGuid nameAndGuid) {
    this.nameAndGuid = nameAndGuid;
    return this;
  }

  /**
   * Get nameAndGuid
   * @return nameAndGuid
   **/
  @Schema(description = "")
  public NameAndGuid getNameAndGuid() {
    return nameAndGuid;
  }

  public void setNameAndGuid(NameAndGuid nameAndGuid) {
    this.nameAndGuid = nameAndGuid;
  }

  /**
   * Also independent of name, guid and protectedEntityType. Nothing here keeps them in agreement.
   */
  public OSBackupPolicy nameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
    return this;
  }

  /**
   * Get nameGuidAndType
   * @return nameGuidAndType
   **/
  @Schema(description = "")
  public NameGuidAndType getNameGuidAndType() {
    return nameGuidAndType;
  }

  public void setNameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
  }


  /**
   * Equality is value-based over all 28 fields.
   */
  @Override
  public boolean equals(Object o) {
    // The identity shortcut avoids comparing every field when an object is compared with itself.
    if (this == o) {
      return true;
    }
    // Uses getClass() instead of instanceof, so an instance of a subclass is never equal to a
    // plain OSBackupPolicy. This keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OSBackupPolicy osBackupPolicy = (OSBackupPolicy) o;
    // Objects.equals is null-safe, so two unset fields count as equal. Lists compare in order and
    // element by element, so a null osAgents and an empty one make two policies unequal.
    return Objects.equals(this.guid, osBackupPolicy.guid) &&
        Objects.equals(this.ver, osBackupPolicy.ver) &&
        Objects.equals(this.name, osBackupPolicy.name) &&
        Objects.equals(this.priority, osBackupPolicy.priority) &&
        Objects.equals(this.backupRetryCount, osBackupPolicy.backupRetryCount) &&
        Objects.equals(this.autoAssignSettings, osBackupPolicy.autoAssignSettings) &&
        Objects.equals(this.autoRemoveNonPresent, osBackupPolicy.autoRemoveNonPresent) &&
        Objects.equals(this.active, osBackupPolicy.active) &&
        Objects.equals(this.sourceSparse, osBackupPolicy.sourceSparse) &&
        Objects.equals(this.destinationSparse, osBackupPolicy.destinationSparse) &&
        Objects.equals(this.buildInType, osBackupPolicy.buildInType) &&
        Objects.equals(this.failRemainingBackupTasksExportThreshold, osBackupPolicy.failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this.failRemainingBackupTasksStoreThreshold, osBackupPolicy.failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this.dailyReportEnabled, osBackupPolicy.dailyReportEnabled) &&
        Objects.equals(this.disableCleanOldBackups, osBackupPolicy.disableCleanOldBackups) &&
        Objects.equals(this.mailingListGuid, osBackupPolicy.mailingListGuid) &&
        Objects.equals(this.osAgents, osBackupPolicy.osAgents) &&
        Objects.equals(this.rule, osBackupPolicy.rule) &&
        Objects.equals(this.osType, osBackupPolicy.osType) &&
        Objects.equals(this.vssFallbackOption, osBackupPolicy.vssFallbackOption) &&
        Objects.equals(this.checksumComparison, osBackupPolicy.checksumComparison) &&
        Objects.equals(this.protectedEntityType, osBackupPolicy.protectedEntityType) &&
        Objects.equals(this.auditEntityName, osBackupPolicy.auditEntityName) &&
        Objects.equals(this.protectedEntityCount, osBackupPolicy.protectedEntityCount) &&
        Objects.equals(this.rules, osBackupPolicy.rules) &&
        Objects.equals(this.visibleForAllProjects, osBackupPolicy.visibleForAllProjects) &&
        Objects.equals(this.nameAndGuid, osBackupPolicy.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, osBackupPolicy.nameGuidAndType);
  }

  /**
   * Hashes the same fields equals compares, which keeps the two consistent. Because the object is
   * mutable, changing a field after putting it in a HashSet or HashMap key makes it unfindable
   * there.
   */
  @Override
  public int hashCode() {
    // Objects.hash treats null fields as 0 and list fields through List.hashCode, which depends on
    // element order.
    return Objects.hash(guid, ver, name, priority, backupRetryCount, autoAssignSettings, autoRemoveNonPresent, active, sourceSparse, destinationSparse, buildInType, failRemainingBackupTasksExportThreshold, failRemainingBackupTasksStoreThreshold, dailyReportEnabled, disableCleanOldBackups, mailingListGuid, osAgents, rule, osType, vssFallbackOption, checksumComparison, protectedEntityType, auditEntityName, protectedEntityCount, rules, visibleForAllProjects, nameAndGuid, nameGuidAndType);
  }

  /**
   * Produces a multi-line, human-readable dump with one "name: value" line per field. It is meant
   * for logs, not for parsing.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Output starts like "class OSBackupPolicy {" followed by lines such as "    guid: null", and
    // ends with "}".
    sb.append("class OSBackupPolicy {\n");
    
    // Every value goes through toIndentedString, so null prints as "null" and nested multi-line
    // objects line up under their label.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    priority: ").append(toIndentedString(priority)).append("\n");
    sb.append("    backupRetryCount: ").append(toIndentedString(backupRetryCount)).append("\n");
    // The nested settings object's own toString output is indented beneath this label.
    sb.append("    autoAssignSettings: ").append(toIndentedString(autoAssignSettings)).append("\n");
    sb.append("    autoRemoveNonPresent: ").append(toIndentedString(autoRemoveNonPresent)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    sourceSparse: ").append(toIndentedString(sourceSparse)).append("\n");
    sb.append("    destinationSparse: ").append(toIndentedString(destinationSparse)).append("\n");
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    failRemainingBackupTasksExportThreshold: ").append(toIndentedString(failRemainingBackupTasksExportThreshold)).append("\n");
    sb.append("    failRemainingBackupTasksStoreThreshold: ").append(toIndentedString(failRemainingBackupTasksStoreThreshold)).append("\n");
    sb.append("    dailyReportEnabled: ").append(toIndentedString(dailyReportEnabled)).append("\n");
    sb.append("    disableCleanOldBackups: ").append(toIndentedString(disableCleanOldBackups)).append("\n");
    sb.append("    mailingListGuid: ").append(toIndentedString(mailingListGuid)).append("\n");
    // The list prints through its own toString, for example "[...]". Any line breaks in the
    // elements' text are indented as well.
    sb.append("    osAgents: ").append(toIndentedString(osAgents)).append("\n");
    sb.append("    rule: ").append(toIndentedString(rule)).append("\n");
    sb.append("    osType: ").append(toIndentedString(osType)).append("\n");
    sb.append("    vssFallbackOption: ").append(toIndentedString(vssFallbackOption)).append("\n");
    sb.append("    checksumComparison: ").append(toIndentedString(checksumComparison)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(protectedEntityCount)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(visibleForAllProjects)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no leading spaces, so the block's outer indentation matches where it
    // started.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the literal text "null" so that o.toString() below is never called on a null
    // reference.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after every line break, so nested blocks indent one more level. For
    // example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }" inside this
    // object's output.
    return o.toString().replace("\n", "\n    ");
  }
}
