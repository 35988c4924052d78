/*
 * Holds one backup policy as a mutable data object that Jackson maps to and from JSON. Each
 * private field is bound to a fixed JSON key by its @JsonProperty annotation. Callers fill it
 * through plain setters or through fluent methods that set a field and return the same instance,
 * so calls can be chained. The two list fields also have add methods that create the list on first
 * use. Two nested enums hold the allowed strings for the type fields and convert both ways through
 * @JsonValue and @JsonCreator. equals, hashCode and toString each read the same twenty-four
 * fields, so a new field has to be added to all three to keep them consistent.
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
 * BackupPolicy
 */

public class BackupPolicy  {
  
  /**
   * The annotation string, not the underscore field name, fixes the JSON key, so renaming the
   * field leaves the wire format alone while editing the annotation changes it.
   */
  @JsonProperty("guid")
  private String _guid;

  /**
   * Every field uses a boxed type, so a key missing from the JSON leaves the field null instead of
   * defaulting to 0 or false.
   */
  @JsonProperty("ver")
  private Long _ver;

  @JsonProperty("name")
  private String _name;

  /**
   * No range is enforced on this value or on the retry count below; negative or zero values are
   * stored as given.
   */
  @JsonProperty("priority")
  private Integer _priority;

  @JsonProperty("backupRetryCount")
  private Integer _backupRetryCount;

  /**
   * Held by reference, so a caller that keeps the passed object and mutates it also changes this
   * policy.
   */
  @JsonProperty("autoAssignSettings")
  private AutoAssignSettings _autoAssignSettings;

  /**
   * Boolean fields are three-valued (true, false, null); the is-getters return the boxed value, so
   * writing if (policy.isActive()) throws a NullPointerException when the field is null.
   */
  @JsonProperty("autoRemoveNonPresent")
  private Boolean _autoRemoveNonPresent;

  @JsonProperty("active")
  private Boolean _active;

  @JsonProperty("sourceSparse")
  private Boolean _sourceSparse;

  @JsonProperty("destinationSparse")
  private Boolean _destinationSparse;

  /**
   * Gets or Sets _buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Each constant's string equals its own name, but the string field, not the constant name, is
     * what gets written and matched, so renaming a constant alone does not change the JSON.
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
     * Set once by the constructor and never reassigned in this class.
     */
    private String value;

    BuildInTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Serialization writes this string in place of the constant, for example ETCD_BACKUP is sent
     * as "ETCD_BACKUP".
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf returns "null" instead of throwing if value were null.
      return String.valueOf(value);
    }

    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if(b.value.equals(input)) {
          return b;
        }
      }

      return null;
    }
  }

  @JsonProperty("buildInType")
  private BuildInTypeEnum _buildInType;

  /**
   * Both thresholds are stored as given with no range check; nothing here ties them to each other
   * or to any other field.
   */
  @JsonProperty("failRemainingBackupTasksExportThreshold")
  private Double _failRemainingBackupTasksExportThreshold;

  @JsonProperty("failRemainingBackupTasksStoreThreshold")
  private Double _failRemainingBackupTasksStoreThreshold;

  @JsonProperty("dailyReportEnabled")
  private Boolean _dailyReportEnabled;

  @JsonProperty("disableCleanOldBackups")
  private Boolean _disableCleanOldBackups;

  /**
   * A plain string reference; nothing here checks that it matches any existing object.
   */
  @JsonProperty("mailingListGuid")
  private String _mailingListGuid;

  /**
   * Gets or Sets _protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * Same pattern as the other enum: the string equals the name and drives both serialization and
     * lookup.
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
      for (ProtectedEntityTypeEnum b : ProtectedEntityTypeEnum.values()) {
        if(b.value.equals(input)) {
          return b;
        }
      }

      return null;
    }
  }

  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum _protectedEntityType;

  /**
   * The list is stored by reference; both protectedEntities(...) and the setter keep the caller's
   * list itself, so later changes made through either reference are visible on both sides.
   */
  @JsonProperty("protectedEntities")
  private List<ProtectedEntity> _protectedEntities;

  /**
   * Kept separately from the list: adding three items with addProtectedEntitiesItem leaves this
   * count unchanged, and nothing here keeps the two in step.
   */
  @JsonProperty("protectedEntityCount")
  private Integer _protectedEntityCount;

  @JsonProperty("visibleForAllProjects")
  private Boolean _visibleForAllProjects;

  @JsonProperty("rules")
  private List<Rule> _rules;

  @JsonProperty("auditEntityName")
  private String _auditEntityName;

  /**
   * These two objects are independent of _name and _guid; setting one does not update the others.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid _nameAndGuid;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType _nameGuidAndType;

  /**
   * Fluent form of setGuid: assigns and returns this, so new BackupPolicy().guid(g).name(n) builds
   * a policy in one expression.
   */
  public BackupPolicy guid(String _guid) {
    this._guid = _guid;
    return this;
  }

   /**
   * Get _guid
   * @return _guid
  **/
  @Schema(description = "")
  public String getGuid() {
    return _guid;
  }

  /**
   * Same effect as the fluent method, without the return value.
   */
  public void setGuid(String _guid) {
    this._guid = _guid;
  }

  public BackupPolicy ver(Long _ver) {
    this._ver = _ver;
    return this;
  }

   /**
   * Get _ver
   * @return _ver
  **/
  @Schema(description = "")
  public Long getVer() {
    return _ver;
  }

  public void setVer(Long _ver) {
    this._ver = _ver;
  }

  public BackupPolicy name(String _name) {
    this._name = _name;
    return this;
  }

   /**
   * Get _name
   * @return _name
  **/
  @Schema(description = "")
  public String getName() {
    return _name;
  }

  public void setName(String _name) {
    this._name = _name;
  }

  public BackupPolicy priority(Integer _priority) {
    this._priority = _priority;
    return this;
  }

   /**
   * Get _priority
   * @return _priority
  **/
  @Schema(description = "")
  public Integer getPriority() {
    return _priority;
  }

  public void setPriority(Integer _priority) {
    this._priority = _priority;
  }

  public BackupPolicy backupRetryCount(Integer _backupRetryCount) {
    this._backupRetryCount = _backupRetryCount;
    return this;
  }

   /**
   * Get _backupRetryCount
   * @return _backupRetryCount
  **/
  @Schema(description = "")
  public Integer getBackupRetryCount() {
    return _backupRetryCount;
  }

  public void setBackupRetryCount(Integer _backupRetryCount) {
    this._backupRetryCount = _backupRetryCount;
  }

  public BackupPolicy autoAssignSettings(AutoAssignSettings _autoAssignSettings) {
    this._autoAssignSettings = _autoAssignSettings;
    return this;
  }

   /**
   * Get _autoAssignSettings
   * @return _autoAssignSettings
  **/
  @Schema(description = "")
  public AutoAssignSettings getAutoAssignSettings() {
    return _autoAssignSettings;
  }

  public void setAutoAssignSettings(AutoAssignSettings _autoAssignSettings) {
    this._autoAssignSettings = _autoAssignSettings;
  }

  /**
   * Boolean getters follow the is-prefix naming but still return the boxed value, which may be
   * null.
   */
  public BackupPolicy autoRemoveNonPresent(Boolean _autoRemoveNonPresent) {
    this._autoRemoveNonPresent = _autoRemoveNonPresent;
    return this;
  }

   /**
   * Get _autoRemoveNonPresent
   * @return _autoRemoveNonPresent
  **/
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    return _autoRemoveNonPresent;
  }

  public void setAutoRemoveNonPresent(Boolean _autoRemoveNonPresent) {
    this._autoRemoveNonPresent = _autoRemoveNonPresent;
  }

  public BackupPolicy active(Boolean _active) {
    this._active = _active;
    return this;
  }

   /**
   * Get _active
   * @return _active
  **/
  @Schema(description = "")
  public Boolean isActive() {
    return _active;
  }

  public void setActive(Boolean _active) {
    this._active = _active;
  }

  public BackupPolicy sourceSparse(Boolean _sourceSparse) {
    this._sourceSparse = _sourceSparse;
    return this;
  }

   /**
   * Get _sourceSparse
   * @return _sourceSparse
  **/
  @Schema(description = "")
  public Boolean isSourceSparse() {
    return _sourceSparse;
  }

  public void setSourceSparse(Boolean _sourceSparse) {
    this._sourceSparse = _sourceSparse;
  }

  public BackupPolicy destinationSparse(Boolean _destinationSparse) {
    this._destinationSparse = _destinationSparse;
    return this;
  }

   /**
   * Get _destinationSparse
   * @return _destinationSparse
  **/
  @Schema(description = "")
  public Boolean isDestinationSparse() {
    return _destinationSparse;
  }

  public void setDestinationSparse(Boolean _destinationSparse) {
    this._destinationSparse = _destinationSparse;
  }

  /**
   * Accepts null, which clears the type; serialization then writes the key with a null value or
   * omits it, depending on how the mapper is configured.
   */
  public BackupPolicy buildInType(BuildInTypeEnum _buildInType) {
    this._buildInType = _buildInType;
    return this;
  }

   /**
   * Get _buildInType
   * @return _buildInType
  **/
  @Schema(description = "")
  public BuildInTypeEnum getBuildInType() {
    return _buildInType;
  }

  public void setBuildInType(BuildInTypeEnum _buildInType) {
    this._buildInType = _buildInType;
  }

  public BackupPolicy failRemainingBackupTasksExportThreshold(Double _failRemainingBackupTasksExportThreshold) {
    this._failRemainingBackupTasksExportThreshold = _failRemainingBackupTasksExportThreshold;
    return this;
  }

   /**
   * Get _failRemainingBackupTasksExportThreshold
   * @return _failRemainingBackupTasksExportThreshold
  **/
  @Schema(description = "")
  public Double getFailRemainingBackupTasksExportThreshold() {
    return _failRemainingBackupTasksExportThreshold;
  }

  public void setFailRemainingBackupTasksExportThreshold(Double _failRemainingBackupTasksExportThreshold) {
    this._failRemainingBackupTasksExportThreshold = _failRemainingBackupTasksExportThreshold;
  }

  public BackupPolicy failRemainingBackupTasksStoreThreshold(Double _failRemainingBackupTasksStoreThreshold) {
    this._failRemainingBackupTasksStoreThreshold = _failRemainingBackupTasksStoreThreshold;
    return this;
  }

   /**
   * Get _failRemainingBackupTasksStoreThreshold
   * @return _failRemainingBackupTasksStoreThreshold
  **/
  @Schema(description = "")
  public Double getFailRemainingBackupTasksStoreThreshold() {
    return _failRemainingBackupTasksStoreThreshold;
  }

  public void setFailRemainingBackupTasksStoreThreshold(Double _failRemainingBackupTasksStoreThreshold) {
    this._failRemainingBackupTasksStoreThreshold = _failRemainingBackupTasksStoreThreshold;
  }

  public BackupPolicy dailyReportEnabled(Boolean _dailyReportEnabled) {
    this._dailyReportEnabled = _dailyReportEnabled;
    return this;
  }

   /**
   * Get _dailyReportEnabled
   * @return _dailyReportEnabled
  **/
  @Schema(description = "")
  public Boolean isDailyReportEnabled() {
    return _dailyReportEnabled;
  }

  public void setDailyReportEnabled(Boolean _dailyReportEnabled) {
    this._dailyReportEnabled = _dailyReportEnabled;
  }

  public BackupPolicy disableCleanOldBackups(Boolean _disableCleanOldBackups) {
    this._disableCleanOldBackups = _disableCleanOldBackups;
    return this;
  }

   /**
   * Get _disableCleanOldBackups
   * @return _disableCleanOldBackups
  **/
  @Schema(description = "")
  public Boolean isDisableCleanOldBackups() {
    return _disableCleanOldBackups;
  }

  public void setDisableCleanOldBackups(Boolean _disableCleanOldBackups) {
    this._disableCleanOldBackups = _disableCleanOldBackups;
  }

  public BackupPolicy mailingListGuid(String _mailingListGuid) {
    this._mailingListGuid = _mailingListGuid;
    return this;
  }

   /**
   * Get _mailingListGuid
   * @return _mailingListGuid
  **/
  @Schema(description = "")
  public String getMailingListGuid() {
    return _mailingListGuid;
  }

  public void setMailingListGuid(String _mailingListGuid) {
    this._mailingListGuid = _mailingListGuid;
  }

  public BackupPolicy protectedEntityType(ProtectedEntityTypeEnum _protectedEntityType) {
    this._protectedEntityType = _protectedEntityType;
    return this;
  }

   /**
   * Get _protectedEntityType
   * @return _protectedEntityType
  **/
  @Schema(description = "")
  public ProtectedEntityTypeEnum getProtectedEntityType() {
    return _protectedEntityType;
  }

  public void setProtectedEntityType(ProtectedEntityTypeEnum _protectedEntityType) {
    this._protectedEntityType = _protectedEntityType;
  }

  /**
   * Replaces the whole list, null included; after passing null, the next addProtectedEntitiesItem
   * call starts a new empty ArrayList.
   */
  public BackupPolicy protectedEntities(List<ProtectedEntity> _protectedEntities) {
    this._protectedEntities = _protectedEntities;
    return this;
  }

  /**
   * Appends one item, creating the list lazily so callers can add without first setting a list.
   */
  public BackupPolicy addProtectedEntitiesItem(ProtectedEntity _protectedEntitiesItem) {
    // Without this check, the first add on a freshly built or deserialized policy with no list
    // would throw a NullPointerException.
    if (this._protectedEntities == null) {
      this._protectedEntities = new ArrayList<>();
    }
    // Adds to whatever list is stored, so if the caller supplied an unmodifiable list such as one
    // from List.of, this throws UnsupportedOperationException. Duplicates and null items are
    // accepted.
    this._protectedEntities.add(_protectedEntitiesItem);
    return this;
  }

   /**
   * Get _protectedEntities
   * @return _protectedEntities
  **/
  @Schema(description = "")
  public List<ProtectedEntity> getProtectedEntities() {
    // Returns the live list, not a copy; changing it changes this policy and its equals and
    // hashCode result.
    return _protectedEntities;
  }

  public void setProtectedEntities(List<ProtectedEntity> _protectedEntities) {
    this._protectedEntities = _protectedEntities;
  }

  public BackupPolicy protectedEntityCount(Integer _protectedEntityCount) {
    this._protectedEntityCount = _protectedEntityCount;
    return this;
  }

   /**
   * Get _protectedEntityCount
   * @return _protectedEntityCount
  **/
  @Schema(description = "")
  public Integer getProtectedEntityCount() {
    return _protectedEntityCount;
  }

  public void setProtectedEntityCount(Integer _protectedEntityCount) {
    this._protectedEntityCount = _protectedEntityCount;
  }

  public BackupPolicy visibleForAllProjects(Boolean _visibleForAllProjects) {
    this._visibleForAllProjects = _visibleForAllProjects;
    return this;
  }

   /**
   * Get _visibleForAllProjects
   * @return _visibleForAllProjects
  **/
  @Schema(description = "")
  public Boolean isVisibleForAllProjects() {
    return _visibleForAllProjects;
  }

  public void setVisibleForAllProjects(Boolean _visibleForAllProjects) {
    this._visibleForAllProjects = _visibleForAllProjects;
  }

  public BackupPolicy rules(List<Rule> _rules) {
    this._rules = _rules;
    return this;
  }

  /**
   * Same lazy-creation pattern as addProtectedEntitiesItem: a null list becomes a new ArrayList
   * before the append, and an unmodifiable list set earlier makes the append throw.
   */
  public BackupPolicy addRulesItem(Rule _rulesItem) {
    if (this._rules == null) {
      this._rules = new ArrayList<>();
    }
    this._rules.add(_rulesItem);
    return this;
  }

   /**
   * Get _rules
   * @return _rules
  **/
  @Schema(description = "")
  public List<Rule> getRules() {
    return _rules;
  }

  public void setRules(List<Rule> _rules) {
    this._rules = _rules;
  }

  public BackupPolicy auditEntityName(String _auditEntityName) {
    this._auditEntityName = _auditEntityName;
    return this;
  }

   /**
   * Get _auditEntityName
   * @return _auditEntityName
  **/
  @Schema(description = "")
  public String getAuditEntityName() {
    return _auditEntityName;
  }

  public void setAuditEntityName(String _auditEntityName) {
    this._auditEntityName = _auditEntityName;
  }

  public BackupPolicy nameAndGuid(NameAndGuid _nameAndGuid) {
    this._nameAndGuid = _nameAndGuid;
    return this;
  }

   /**
   * Get _nameAndGuid
   * @return _nameAndGuid
  **/
  @Schema(description = "")
  public NameAndGuid getNameAndGuid() {
    return _nameAndGuid;
  }

  public void setNameAndGuid(NameAndGuid _nameAndGuid) {
    this._nameAndGuid = _nameAndGuid;
  }

  public BackupPolicy nameGuidAndType(NameGuidAndType _nameGuidAndType) {
    this._nameGuidAndType = _nameGuidAndType;
    return this;
  }

   /**
   * Get _nameGuidAndType
   * @return _nameGuidAndType
  **/
  @Schema(description = "")
  public NameGuidAndType getNameGuidAndType() {
    return _nameGuidAndType;
  }

  public void setNameGuidAndType(NameGuidAndType _nameGuidAndType) {
    this._nameGuidAndType = _nameGuidAndType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object always equals itself without comparing fields.
    if (this == o) {
      return true;
    }
    // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
    // BackupPolicy, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackupPolicy backupPolicy = (BackupPolicy) o;
    // Compares all twenty-four fields with Objects.equals, so two nulls count as equal. Lists
    // compare element by element in order, so the same rules in a different order make two
    // policies unequal. Doubles compare through Double.equals: NaN equals NaN, but 0.0 and -0.0
    // differ. Nested objects compare through their own equals.
    return Objects.equals(this._guid, backupPolicy._guid) &&
        Objects.equals(this._ver, backupPolicy._ver) &&
        Objects.equals(this._name, backupPolicy._name) &&
        Objects.equals(this._priority, backupPolicy._priority) &&
        Objects.equals(this._backupRetryCount, backupPolicy._backupRetryCount) &&
        Objects.equals(this._autoAssignSettings, backupPolicy._autoAssignSettings) &&
        Objects.equals(this._autoRemoveNonPresent, backupPolicy._autoRemoveNonPresent) &&
        Objects.equals(this._active, backupPolicy._active) &&
        Objects.equals(this._sourceSparse, backupPolicy._sourceSparse) &&
        Objects.equals(this._destinationSparse, backupPolicy._destinationSparse) &&
        Objects.equals(this._buildInType, backupPolicy._buildInType) &&
        Objects.equals(this._failRemainingBackupTasksExportThreshold, backupPolicy._failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this._failRemainingBackupTasksStoreThreshold, backupPolicy._failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this._dailyReportEnabled, backupPolicy._dailyReportEnabled) &&
        Objects.equals(this._disableCleanOldBackups, backupPolicy._disableCleanOldBackups) &&
        Objects.equals(this._mailingListGuid, backupPolicy._mailingListGuid) &&
        Objects.equals(this._protectedEntityType, backupPolicy._protectedEntityType) &&
        Objects.equals(this._protectedEntities, backupPolicy._protectedEntities) &&
        Objects.equals(this._protectedEntityCount, backupPolicy._protectedEntityCount) &&
        Objects.equals(this._visibleForAllProjects, backupPolicy._visibleForAllProjects) &&
        Objects.equals(this._rules, backupPolicy._rules) &&
        Objects.equals(this._auditEntityName, backupPolicy._auditEntityName) &&
        Objects.equals(this._nameAndGuid, backupPolicy._nameAndGuid) &&
        Objects.equals(this._nameGuidAndType, backupPolicy._nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal policies get equal hashes. Because
    // every field is mutable, changing a policy after putting it in a HashSet or using it as a
    // HashMap key leaves it under its old hash, where lookups no longer find it.
    return Objects.hash(_guid, _ver, _name, _priority, _backupRetryCount, _autoAssignSettings, _autoRemoveNonPresent, _active, _sourceSparse, _destinationSparse, _buildInType, _failRemainingBackupTasksExportThreshold, _failRemainingBackupTasksStoreThreshold, _dailyReportEnabled, _disableCleanOldBackups, _mailingListGuid, _protectedEntityType, _protectedEntities, _protectedEntityCount, _visibleForAllProjects, _rules, _auditEntityName, _nameAndGuid, _nameGuidAndType);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one "key: value" line per field, using the JSON key names
    // rather than the underscored field names.
    StringBuilder sb = new StringBuilder();
    sb.append("class BackupPolicy {\n");
    
    // Every value goes through toIndentedString, so null fields print as "null" and multi-line
    // nested values stay indented under their key.
    sb.append("    guid: ").append(toIndentedString(_guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(_ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(_name)).append("\n");
    sb.append("    priority: ").append(toIndentedString(_priority)).append("\n");
    sb.append("    backupRetryCount: ").append(toIndentedString(_backupRetryCount)).append("\n");
    sb.append("    autoAssignSettings: ").append(toIndentedString(_autoAssignSettings)).append("\n");
    sb.append("    autoRemoveNonPresent: ").append(toIndentedString(_autoRemoveNonPresent)).append("\n");
    sb.append("    active: ").append(toIndentedString(_active)).append("\n");
    sb.append("    sourceSparse: ").append(toIndentedString(_sourceSparse)).append("\n");
    sb.append("    destinationSparse: ").append(toIndentedString(_destinationSparse)).append("\n");
    // Enum fields print through their own toString, which yields the JSON string, for example
    // MSSQL_DB_BACKUP.
    sb.append("    buildInType: ").append(toIndentedString(_buildInType)).append("\n");
    sb.append("    failRemainingBackupTasksExportThreshold: ").append(toIndentedString(_failRemainingBackupTasksExportThreshold)).append("\n");
    sb.append("    failRemainingBackupTasksStoreThreshold: ").append(toIndentedString(_failRemainingBackupTasksStoreThreshold)).append("\n");
    sb.append("    dailyReportEnabled: ").append(toIndentedString(_dailyReportEnabled)).append("\n");
    sb.append("    disableCleanOldBackups: ").append(toIndentedString(_disableCleanOldBackups)).append("\n");
    sb.append("    mailingListGuid: ").append(toIndentedString(_mailingListGuid)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(_protectedEntityType)).append("\n");
    // Lists print through their own toString, which calls toString on each element; any newlines
    // inside that output are indented like any other value.
    sb.append("    protectedEntities: ").append(toIndentedString(_protectedEntities)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(_protectedEntityCount)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(_visibleForAllProjects)).append("\n");
    sb.append("    rules: ").append(toIndentedString(_rules)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(_auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(_nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(_nameGuidAndType)).append("\n");
    // The closing brace sits at column zero, so when this output is nested inside another object's
    // dump, toIndentedString shifts it right along with the rest.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Checked first because calling toString on a null value would throw.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after every newline, leaving the first line alone: "a\nb" becomes "a\n
    // b". A value with no newline is returned unchanged, and an empty string stays empty.
    return o.toString().replace("\n", "\n    ");
  }
  
}
