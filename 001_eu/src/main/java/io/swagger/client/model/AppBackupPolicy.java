/*
 * Holds a set of JSON-mapped properties as a mutable data object that Jackson reads and writes
 * through the @JsonProperty field names, with two nested enums translating fixed strings to
 * constants. Callers fill it through chained fluent methods that return the same instance, or
 * through void bean setters. The list properties can also be grown one item at a time by add
 * methods that create the list on first use. equals and hashCode cover all 27 properties in the
 * same order, and toString prints each property on its own line, indenting nested multi-line text
 * under its label. No method validates or copies its input; every value is stored and returned by
 * reference.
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
 * AppBackupPolicy
 */


public class AppBackupPolicy {
  /**
   * Every property starts as null and uses a boxed or reference type, so a value that was never
   * set, or never appeared in parsed JSON, stays distinguishable from false, zero or an empty
   * list.
   */
  @JsonProperty("guid")
  private String guid = null;

  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("priority")
  private Integer priority = null;

  @JsonProperty("backupRetryCount")
  private Integer backupRetryCount = null;

  @JsonProperty("autoAssignSettings")
  private AutoAssignSettings autoAssignSettings = null;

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
     * Each constant is paired with the exact string used on the wire; writing and reading both go
     * through that string rather than name(), so changing the string changes what is written and
     * what is accepted.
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

    private String value;

    /**
     * Enum constructors run once per constant when the enum is initialized, so each constant's
     * value is fixed from then on even though the field is not final.
     */
    BuildInTypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // value is never null for the declared constants, so this returns the same text as getValue.
      return String.valueOf(value);
    }

    /**
     * Jackson calls this to turn a JSON string into a constant; it scans values() in declaration
     * order and compares with case-sensitive equals, so "ETCD_BACKUP" yields ETCD_BACKUP while
     * "etcd_backup" matches nothing.
     */
    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Unknown input ends here, and so does null input, since b.value.equals(null) is false for
      // every constant; the property then becomes null instead of parsing failing.
      return null;
    }
  }

  /**
   * Null here means either never set or a JSON string that fromValue did not recognize; the two
   * cases can't be told apart afterwards.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("failRemainingBackupTasksExportThreshold")
  private Double failRemainingBackupTasksExportThreshold = null;

  @JsonProperty("failRemainingBackupTasksStoreThreshold")
  private Double failRemainingBackupTasksStoreThreshold = null;

  @JsonProperty("dailyReportEnabled")
  private Boolean dailyReportEnabled = null;

  @JsonProperty("disableCleanOldBackups")
  private Boolean disableCleanOldBackups = null;

  @JsonProperty("mailingListGuid")
  private String mailingListGuid = null;

  /**
   * Null until assigned through applications or setApplications, or until the first
   * addApplicationsItem call; equals treats an empty list and null as different.
   */
  @JsonProperty("applications")
  private List<Application> applications = null;

  @JsonProperty("rules")
  private List<AppBackupRule> rules = null;

  /**
   * Gets or Sets protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * Same mechanics as BuildInTypeEnum: the string given to each constant is what getValue writes
     * and what fromValue matches.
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

    /**
     * Same linear, case-sensitive whole-string match as BuildInTypeEnum.fromValue; for example
     * "OS" returns OS and never OS_AGENT, because the entire string must be equal.
     */
    @JsonCreator
    public static ProtectedEntityTypeEnum fromValue(String input) {
      for (ProtectedEntityTypeEnum b : ProtectedEntityTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Null or unrecognized input yields null rather than an exception.
      return null;
    }
  }

  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("protectedEntities")
  private List<ProtectedEntity> protectedEntities = null;

  @JsonProperty("ruleBackupDestinations")
  private List<RuleBackupDestination> ruleBackupDestinations = null;

  @JsonProperty("protectedEntityCount")
  private Integer protectedEntityCount = null;

  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;

  @JsonProperty("visibleForAllProjects")
  private Boolean visibleForAllProjects = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it stores the value and returns this, so calls can be chained, e.g.
   * new AppBackupPolicy().guid(g).name(n).priority(1).
   */
  public AppBackupPolicy guid(String guid) {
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
   * Void bean-style setter kept alongside the fluent method; both write the same field, so either
   * can be used and the last call wins.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Stored as given and compared by value in equals; nothing here increments or checks it.
   */
  public AppBackupPolicy ver(Long ver) {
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

  public AppBackupPolicy name(String name) {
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
   * Stored without any range or sign check; passing null clears it.
   */
  public AppBackupPolicy priority(Integer priority) {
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

  public AppBackupPolicy backupRetryCount(Integer backupRetryCount) {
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
   * Keeps the reference as given, so later changes made to that AutoAssignSettings object are seen
   * through this one as well.
   */
  public AppBackupPolicy autoAssignSettings(AutoAssignSettings autoAssignSettings) {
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

  public AppBackupPolicy autoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
    return this;
  }

  /**
   * Get autoRemoveNonPresent
   * @return autoRemoveNonPresent
  **/
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    // Returns the boxed Boolean, which is null when never set; assigning the result to a primitive
    // boolean then throws NullPointerException, so test for null or use Boolean.TRUE.equals.
    return autoRemoveNonPresent;
  }

  public void setAutoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
  }

  public AppBackupPolicy active(Boolean active) {
    this.active = active;
    return this;
  }

  /**
   * Get active
   * @return active
  **/
  @Schema(description = "")
  public Boolean isActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public AppBackupPolicy sourceSparse(Boolean sourceSparse) {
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

  public AppBackupPolicy destinationSparse(Boolean destinationSparse) {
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

  /**
   * Accepts any constant or null; null clears the property.
   */
  public AppBackupPolicy buildInType(BuildInTypeEnum buildInType) {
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
   * The Double is stored unchanged, with no bounds check, so negative values or NaN pass straight
   * through.
   */
  public AppBackupPolicy failRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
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

  public AppBackupPolicy failRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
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

  public AppBackupPolicy dailyReportEnabled(Boolean dailyReportEnabled) {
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

  public AppBackupPolicy disableCleanOldBackups(Boolean disableCleanOldBackups) {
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
   * The string is stored without any format check.
   */
  public AppBackupPolicy mailingListGuid(String mailingListGuid) {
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
   * Stores the caller's list itself, not a copy, so later changes to that list, and items appended
   * through addApplicationsItem, are visible on both sides.
   */
  public AppBackupPolicy applications(List<Application> applications) {
    this.applications = applications;
    return this;
  }

  /**
   * Creates an ArrayList on first use so callers need not initialize the list; if a list was
   * supplied earlier, the item is appended to that list, which must therefore accept add.
   * Duplicate and null items are appended as given.
   */
  public AppBackupPolicy addApplicationsItem(Application applicationsItem) {
    if (this.applications == null) {
      this.applications = new ArrayList<Application>();
    }
    this.applications.add(applicationsItem);
    return this;
  }

  /**
   * Get applications
   * @return applications
  **/
  @Schema(description = "")
  public List<Application> getApplications() {
    // Returns the stored list itself, or null if none was ever set; modifying it changes this
    // object's equals and hashCode results.
    return applications;
  }

  public void setApplications(List<Application> applications) {
    this.applications = applications;
  }

  public AppBackupPolicy rules(List<AppBackupRule> rules) {
    this.rules = rules;
    return this;
  }

  /**
   * Same lazy creation as addApplicationsItem: on a fresh object, addRulesItem(r) creates a new
   * ArrayList, and getRules() then returns a one-element list holding r.
   */
  public AppBackupPolicy addRulesItem(AppBackupRule rulesItem) {
    if (this.rules == null) {
      this.rules = new ArrayList<AppBackupRule>();
    }
    this.rules.add(rulesItem);
    return this;
  }

  /**
   * Get rules
   * @return rules
  **/
  @Schema(description = "")
  public List<AppBackupRule> getRules() {
    return rules;
  }

  public void setRules(List<AppBackupRule> rules) {
    this.rules = rules;
  }

  /**
   * Accepts any constant or null; the value is independent of the other properties.
   */
  public AppBackupPolicy protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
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

  public AppBackupPolicy auditEntityName(String auditEntityName) {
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

  public AppBackupPolicy protectedEntities(List<ProtectedEntity> protectedEntities) {
    this.protectedEntities = protectedEntities;
    return this;
  }

  /**
   * Lazily creates the list on the first call, then appends in call order; nothing checks for
   * duplicates.
   */
  public AppBackupPolicy addProtectedEntitiesItem(ProtectedEntity protectedEntitiesItem) {
    if (this.protectedEntities == null) {
      this.protectedEntities = new ArrayList<ProtectedEntity>();
    }
    this.protectedEntities.add(protectedEntitiesItem);
    return this;
  }

  /**
   * Get protectedEntities
   * @return protectedEntities
  **/
  @Schema(description = "")
  public List<ProtectedEntity> getProtectedEntities() {
    return protectedEntities;
  }

  public void setProtectedEntities(List<ProtectedEntity> protectedEntities) {
    this.protectedEntities = protectedEntities;
  }

  public AppBackupPolicy ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }

  /**
   * Same lazy create-then-append pattern as the other add methods.
   */
  public AppBackupPolicy addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<RuleBackupDestination>();
    }
    this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
    return this;
  }

  /**
   * Get ruleBackupDestinations
   * @return ruleBackupDestinations
  **/
  @Schema(description = "")
  public List<RuleBackupDestination> getRuleBackupDestinations() {
    return ruleBackupDestinations;
  }

  public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
  }

  /**
   * The count is stored independently of protectedEntities; nothing here keeps it equal to that
   * list's size.
   */
  public AppBackupPolicy protectedEntityCount(Integer protectedEntityCount) {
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

  public AppBackupPolicy backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  /**
   * Same lazy create-then-append pattern; items are kept in the order added, and that order
   * matters to equals.
   */
  public AppBackupPolicy addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<BackupDestination>();
    }
    this.backupDestinations.add(backupDestinationsItem);
    return this;
  }

  /**
   * Get backupDestinations
   * @return backupDestinations
  **/
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinations() {
    return backupDestinations;
  }

  public void setBackupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
  }

  public AppBackupPolicy visibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
    return this;
  }

  /**
   * Get visibleForAllProjects
   * @return visibleForAllProjects
  **/
  @Schema(description = "")
  public Boolean isVisibleForAllProjects() {
    // Like the other is-getters, this returns a Boolean that is null when unset, despite the is
    // prefix.
    return visibleForAllProjects;
  }

  public void setVisibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
  }

  /**
   * Stored independently of guid and name; nothing here keeps these values in agreement.
   */
  public AppBackupPolicy nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Also stored independently of guid, name and nameAndGuid; no consistency is enforced.
   */
  public AppBackupPolicy nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Two instances are equal only when they have the same runtime class and all 27 properties are
   * equal; using getClass rather than instanceof means a subclass instance never equals a plain
   * AppBackupPolicy.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Null and other classes are rejected before the cast, so the cast below cannot fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppBackupPolicy appBackupPolicy = (AppBackupPolicy) o;
    // Objects.equals treats two nulls as equal and otherwise calls equals on the left value. Lists
    // compare element by element in order, so [a, b] differs from [b, a]. Double properties
    // compare by Double.equals, so NaN equals NaN while 0.0 differs from -0.0. The && chain stops
    // at the first mismatch.
    return Objects.equals(this.guid, appBackupPolicy.guid) &&
        Objects.equals(this.ver, appBackupPolicy.ver) &&
        Objects.equals(this.name, appBackupPolicy.name) &&
        Objects.equals(this.priority, appBackupPolicy.priority) &&
        Objects.equals(this.backupRetryCount, appBackupPolicy.backupRetryCount) &&
        Objects.equals(this.autoAssignSettings, appBackupPolicy.autoAssignSettings) &&
        Objects.equals(this.autoRemoveNonPresent, appBackupPolicy.autoRemoveNonPresent) &&
        Objects.equals(this.active, appBackupPolicy.active) &&
        Objects.equals(this.sourceSparse, appBackupPolicy.sourceSparse) &&
        Objects.equals(this.destinationSparse, appBackupPolicy.destinationSparse) &&
        Objects.equals(this.buildInType, appBackupPolicy.buildInType) &&
        Objects.equals(this.failRemainingBackupTasksExportThreshold, appBackupPolicy.failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this.failRemainingBackupTasksStoreThreshold, appBackupPolicy.failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this.dailyReportEnabled, appBackupPolicy.dailyReportEnabled) &&
        Objects.equals(this.disableCleanOldBackups, appBackupPolicy.disableCleanOldBackups) &&
        Objects.equals(this.mailingListGuid, appBackupPolicy.mailingListGuid) &&
        Objects.equals(this.applications, appBackupPolicy.applications) &&
        Objects.equals(this.rules, appBackupPolicy.rules) &&
        Objects.equals(this.protectedEntityType, appBackupPolicy.protectedEntityType) &&
        Objects.equals(this.auditEntityName, appBackupPolicy.auditEntityName) &&
        Objects.equals(this.protectedEntities, appBackupPolicy.protectedEntities) &&
        Objects.equals(this.ruleBackupDestinations, appBackupPolicy.ruleBackupDestinations) &&
        Objects.equals(this.protectedEntityCount, appBackupPolicy.protectedEntityCount) &&
        Objects.equals(this.backupDestinations, appBackupPolicy.backupDestinations) &&
        Objects.equals(this.visibleForAllProjects, appBackupPolicy.visibleForAllProjects) &&
        Objects.equals(this.nameAndGuid, appBackupPolicy.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, appBackupPolicy.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same properties in the same order as equals, so equal objects get equal hashes,
    // with null properties contributing 0. Because every field is mutable, changing one after the
    // object is used as a HashSet element or HashMap key changes its hash, and the collection can
    // no longer find it.
    return Objects.hash(guid, ver, name, priority, backupRetryCount, autoAssignSettings, autoRemoveNonPresent, active, sourceSparse, destinationSparse, buildInType, failRemainingBackupTasksExportThreshold, failRemainingBackupTasksStoreThreshold, dailyReportEnabled, disableCleanOldBackups, mailingListGuid, applications, rules, protectedEntityType, auditEntityName, protectedEntities, ruleBackupDestinations, protectedEntityCount, backupDestinations, visibleForAllProjects, nameAndGuid, nameGuidAndType);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one "    name: value" line per property in field order, closed
    // by "}"; each value passes through toIndentedString so nested objects line up under their
    // label.
    StringBuilder sb = new StringBuilder();
    sb.append("class AppBackupPolicy {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    priority: ").append(toIndentedString(priority)).append("\n");
    sb.append("    backupRetryCount: ").append(toIndentedString(backupRetryCount)).append("\n");
    sb.append("    autoAssignSettings: ").append(toIndentedString(autoAssignSettings)).append("\n");
    sb.append("    autoRemoveNonPresent: ").append(toIndentedString(autoRemoveNonPresent)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    sourceSparse: ").append(toIndentedString(sourceSparse)).append("\n");
    sb.append("    destinationSparse: ").append(toIndentedString(destinationSparse)).append("\n");
    // Enum properties print through their toString, which is the wire string; unset ones print
    // null.
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    failRemainingBackupTasksExportThreshold: ").append(toIndentedString(failRemainingBackupTasksExportThreshold)).append("\n");
    sb.append("    failRemainingBackupTasksStoreThreshold: ").append(toIndentedString(failRemainingBackupTasksStoreThreshold)).append("\n");
    sb.append("    dailyReportEnabled: ").append(toIndentedString(dailyReportEnabled)).append("\n");
    sb.append("    disableCleanOldBackups: ").append(toIndentedString(disableCleanOldBackups)).append("\n");
    sb.append("    mailingListGuid: ").append(toIndentedString(mailingListGuid)).append("\n");
    // Lists print through their own toString, e.g. [x, y]; newlines inside the items' text are
    // indented too.
    sb.append("    applications: ").append(toIndentedString(applications)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    protectedEntities: ").append(toIndentedString(protectedEntities)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(protectedEntityCount)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(visibleForAllProjects)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no trailing newline, so a parent's toIndentedString adds indentation
    // only to lines inside this dump.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the four-letter text "null" for unset properties, so the dump never calls toString
    // on a null.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }", placing the nested closing brace in line with the parent's labels; single-line
    // values are returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
