/*
 * Holds one backup policy as a mutable bean that Jackson reads from and writes to JSON, with one
 * @JsonProperty field per JSON key. Every field starts as null, so a key missing from the JSON and
 * a value never set look the same. Callers fill it either through chainable methods that return
 * this or through plain setters. Each list field is created lazily by its addXItem method. equals,
 * hashCode and toString all walk the same 29 fields, so a new field has to be added to all three
 * to keep them consistent.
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
 * Uses only wrapper and reference types (Long, Integer, Boolean, Double, lists), never primitives,
 * so every property can hold null to mean "not supplied" rather than defaulting to 0 or false.
 */
public class VmBackupPolicy   {
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Long rather than long, so a JSON body without "ver" leaves this null instead of 0.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * No range is enforced here; any Integer, negative or null included, is stored as given.
   */
  @JsonProperty("priority")
  private Integer priority = null;

  /**
   * Like priority, stored without validation; a null means the JSON carried no value.
   */
  @JsonProperty("backupRetryCount")
  private Integer backupRetryCount = null;

  @JsonProperty("autoAssignSettings")
  private AutoAssignSettings autoAssignSettings = null;

  /**
   * This and the other Boolean fields are three-valued: null, TRUE or FALSE. Their isX getters
   * return Boolean, so a caller that unboxes the result into a boolean gets a NullPointerException
   * when the value was never set.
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
     * Each constant carries a string identical to its own name, so getValue() and name() currently
     * agree. The JSON form comes from the string, not the constant name, so renaming a constant
     * without changing its string leaves the JSON unchanged.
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
     * Set once by the constructor and never reassigned; it is the text written to and matched from
     * JSON.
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
      // String.valueOf returns "null" instead of throwing if value were null. Every constant here
      // passes a non-null literal, though.
      return String.valueOf(value);
    }

    @JsonCreator
    public static BuildInTypeEnum fromValue(String text) {
      // Linear scan over all ten constants using exact, case-sensitive equals. For example,
      // "ETCD_BACKUP" returns ETCD_BACKUP, but "etcd_backup" matches nothing. A null text never
      // matches, because equals(null) is false.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // An unknown or null string yields null rather than an exception. After deserialization, an
      // unrecognized value therefore looks the same as a missing key.
      return null;
    }
  }

  /**
   * Holds the constant that BuildInTypeEnum.fromValue produced, or null for absent or unrecognized
   * input.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  /**
   * The two threshold fields are Doubles with no range check. Whether a value is a fraction or a
   * percentage is not set by anything in this class.
   */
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

  @JsonProperty("scanFileSystem")
  private Boolean scanFileSystem = null;

  /**
   * Stays null until vms(...), setVms(...) or the first addVmsItem call. An empty list and null
   * are different states, and equals treats them as unequal.
   */
  @JsonProperty("vms")
  private List<VirtualMachine> vms = null;

  @JsonProperty("rules")
  private List<VmBackupRule> rules = null;

  @JsonProperty("quiesceBeforeSnapshot")
  private Boolean quiesceBeforeSnapshot = null;

  @JsonProperty("projects")
  private List<Project> projects = null;

  @JsonProperty("visibleForAllProjects")
  private Boolean visibleForAllProjects = null;
  /**
   * Gets or Sets protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * Same string-backed pattern as BuildInTypeEnum: each constant's JSON text equals its name,
     * and the string, not the constant name, is what goes over the wire.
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
     * Jackson calls this for protectedEntityType. The match is exact and case-sensitive, and it
     * returns null for unknown or null text rather than throwing, just like
     * BuildInTypeEnum.fromValue.
     */
    @JsonCreator
    public static ProtectedEntityTypeEnum fromValue(String text) {
      // With ten constants the scan is at most ten comparisons. "OS" matches only OS, not
      // OS_AGENT, because equals compares whole strings.
      for (ProtectedEntityTypeEnum b : ProtectedEntityTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null when the JSON omits the key or carries a string that ProtectedEntityTypeEnum.fromValue
   * does not recognize.
   */
  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("ruleBackupDestinations")
  private List<RuleBackupDestination> ruleBackupDestinations = null;

  /**
   * Stored on its own and never computed from vms or any other list here, so it can disagree with
   * their sizes.
   */
  @JsonProperty("protectedEntityCount")
  private Integer protectedEntityCount = null;

  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;

  /**
   * Set independently of the guid and name fields; nothing in this class keeps the two in sync.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Like nameAndGuid, set only through its own accessors, with no link to guid, name or
   * protectedEntityType.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Chainable form of setGuid: assigns the field and returns the same instance. For example, new
   * VmBackupPolicy().guid("g1").name("daily") sets both fields on one object.
   */
  public VmBackupPolicy guid(String guid) {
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
   * Same assignment as guid(String) but returns void, the plain bean setter form.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * All the chainable methods from here on follow the guid pattern: they overwrite the field,
   * including with null, and return this.
   */
  public VmBackupPolicy ver(Long ver) {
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

  public VmBackupPolicy name(String name) {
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

  public VmBackupPolicy priority(Integer priority) {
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

  public VmBackupPolicy backupRetryCount(Integer backupRetryCount) {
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

  public VmBackupPolicy autoAssignSettings(AutoAssignSettings autoAssignSettings) {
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

  /**
   * Passing null resets the flag to the unset state. It does not mean false.
   */
  public VmBackupPolicy autoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
    return this;
  }

   /**
   * Get autoRemoveNonPresent
   * @return autoRemoveNonPresent
  **/
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    // Returns the Boolean as stored. Writing if (p.isAutoRemoveNonPresent()) throws a
    // NullPointerException when the flag was never set.
    return autoRemoveNonPresent;
  }

  public void setAutoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
  }

  public VmBackupPolicy active(Boolean active) {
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

  public VmBackupPolicy sourceSparse(Boolean sourceSparse) {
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

  public VmBackupPolicy destinationSparse(Boolean destinationSparse) {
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
   * Accepts only a BuildInTypeEnum constant or null. Code that starts from a string has to go
   * through BuildInTypeEnum.fromValue, which may return null.
   */
  public VmBackupPolicy buildInType(BuildInTypeEnum buildInType) {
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

  public VmBackupPolicy failRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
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

  public VmBackupPolicy failRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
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

  public VmBackupPolicy dailyReportEnabled(Boolean dailyReportEnabled) {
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

  public VmBackupPolicy disableCleanOldBackups(Boolean disableCleanOldBackups) {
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

  public VmBackupPolicy mailingListGuid(String mailingListGuid) {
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

  public VmBackupPolicy scanFileSystem(Boolean scanFileSystem) {
    this.scanFileSystem = scanFileSystem;
    return this;
  }

   /**
   * Get scanFileSystem
   * @return scanFileSystem
  **/
  @Schema(description = "")
  public Boolean isScanFileSystem() {
    return scanFileSystem;
  }

  public void setScanFileSystem(Boolean scanFileSystem) {
    this.scanFileSystem = scanFileSystem;
  }

  /**
   * Stores the caller's list reference as given, with no copy. Later addVmsItem calls append to
   * that same list, so the list passed in must be modifiable if items will be added afterwards.
   */
  public VmBackupPolicy vms(List<VirtualMachine> vms) {
    this.vms = vms;
    return this;
  }

  /**
   * Creates an ArrayList the first time it is needed, then appends. Starting from null,
   * addVmsItem(a).addVmsItem(b) leaves vms as [a, b]. Duplicates and null items are accepted,
   * because ArrayList.add takes both.
   */
  public VmBackupPolicy addVmsItem(VirtualMachine vmsItem) {
    if (this.vms == null) {
      this.vms = new ArrayList<>();
    }
    this.vms.add(vmsItem);
    return this;
  }

   /**
   * Get vms
   * @return vms
  **/
  @Schema(description = "")
  public List<VirtualMachine> getVms() {
    // Returns the live list, not a copy. Changes made through it alter this object, including the
    // results of equals and hashCode.
    return vms;
  }

  public void setVms(List<VirtualMachine> vms) {
    this.vms = vms;
  }

  public VmBackupPolicy rules(List<VmBackupRule> rules) {
    this.rules = rules;
    return this;
  }

  /**
   * Same lazy-create-then-append behaviour as addVmsItem, applied to rules.
   */
  public VmBackupPolicy addRulesItem(VmBackupRule rulesItem) {
    if (this.rules == null) {
      this.rules = new ArrayList<>();
    }
    this.rules.add(rulesItem);
    return this;
  }

   /**
   * Get rules
   * @return rules
  **/
  @Schema(description = "")
  public List<VmBackupRule> getRules() {
    return rules;
  }

  public void setRules(List<VmBackupRule> rules) {
    this.rules = rules;
  }

  public VmBackupPolicy quiesceBeforeSnapshot(Boolean quiesceBeforeSnapshot) {
    this.quiesceBeforeSnapshot = quiesceBeforeSnapshot;
    return this;
  }

   /**
   * Get quiesceBeforeSnapshot
   * @return quiesceBeforeSnapshot
  **/
  @Schema(description = "")
  public Boolean isQuiesceBeforeSnapshot() {
    return quiesceBeforeSnapshot;
  }

  public void setQuiesceBeforeSnapshot(Boolean quiesceBeforeSnapshot) {
    this.quiesceBeforeSnapshot = quiesceBeforeSnapshot;
  }

  public VmBackupPolicy projects(List<Project> projects) {
    this.projects = projects;
    return this;
  }

  /**
   * Lazily creates projects on first use and appends. A list previously passed through
   * projects(...) is appended to in place.
   */
  public VmBackupPolicy addProjectsItem(Project projectsItem) {
    if (this.projects == null) {
      this.projects = new ArrayList<>();
    }
    this.projects.add(projectsItem);
    return this;
  }

   /**
   * Get projects
   * @return projects
  **/
  @Schema(description = "")
  public List<Project> getProjects() {
    return projects;
  }

  public void setProjects(List<Project> projects) {
    this.projects = projects;
  }

  /**
   * Sets only this Boolean; nothing here clears or checks the projects list when it is TRUE.
   */
  public VmBackupPolicy visibleForAllProjects(Boolean visibleForAllProjects) {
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

  public VmBackupPolicy protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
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

  public VmBackupPolicy auditEntityName(String auditEntityName) {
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

  public VmBackupPolicy ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }

  /**
   * Same lazy pattern: null becomes a new ArrayList, then the item is appended in call order.
   */
  public VmBackupPolicy addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<>();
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
   * Sets the count directly; adding items to any list does not change it.
   */
  public VmBackupPolicy protectedEntityCount(Integer protectedEntityCount) {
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

  public VmBackupPolicy backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  /**
   * Lazily creates backupDestinations and appends. This list is separate from
   * ruleBackupDestinations; adding to one never touches the other.
   */
  public VmBackupPolicy addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<>();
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

  public VmBackupPolicy nameAndGuid(NameAndGuid nameAndGuid) {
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

  public VmBackupPolicy nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Two policies are equal only when all 29 fields are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() rather than instanceof means a subclass instance is never equal to a
    // VmBackupPolicy, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VmBackupPolicy vmBackupPolicy = (VmBackupPolicy) o;
    // Objects.equals treats two nulls as equal and never throws on null. Lists compare element by
    // element in order, so [a, b] and [b, a] differ, as do null and an empty list.
    return Objects.equals(this.guid, vmBackupPolicy.guid) &&
        Objects.equals(this.ver, vmBackupPolicy.ver) &&
        Objects.equals(this.name, vmBackupPolicy.name) &&
        Objects.equals(this.priority, vmBackupPolicy.priority) &&
        Objects.equals(this.backupRetryCount, vmBackupPolicy.backupRetryCount) &&
        Objects.equals(this.autoAssignSettings, vmBackupPolicy.autoAssignSettings) &&
        Objects.equals(this.autoRemoveNonPresent, vmBackupPolicy.autoRemoveNonPresent) &&
        Objects.equals(this.active, vmBackupPolicy.active) &&
        Objects.equals(this.sourceSparse, vmBackupPolicy.sourceSparse) &&
        Objects.equals(this.destinationSparse, vmBackupPolicy.destinationSparse) &&
        Objects.equals(this.buildInType, vmBackupPolicy.buildInType) &&
        Objects.equals(this.failRemainingBackupTasksExportThreshold, vmBackupPolicy.failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this.failRemainingBackupTasksStoreThreshold, vmBackupPolicy.failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this.dailyReportEnabled, vmBackupPolicy.dailyReportEnabled) &&
        Objects.equals(this.disableCleanOldBackups, vmBackupPolicy.disableCleanOldBackups) &&
        Objects.equals(this.mailingListGuid, vmBackupPolicy.mailingListGuid) &&
        Objects.equals(this.scanFileSystem, vmBackupPolicy.scanFileSystem) &&
        Objects.equals(this.vms, vmBackupPolicy.vms) &&
        Objects.equals(this.rules, vmBackupPolicy.rules) &&
        Objects.equals(this.quiesceBeforeSnapshot, vmBackupPolicy.quiesceBeforeSnapshot) &&
        Objects.equals(this.projects, vmBackupPolicy.projects) &&
        Objects.equals(this.visibleForAllProjects, vmBackupPolicy.visibleForAllProjects) &&
        Objects.equals(this.protectedEntityType, vmBackupPolicy.protectedEntityType) &&
        Objects.equals(this.auditEntityName, vmBackupPolicy.auditEntityName) &&
        Objects.equals(this.ruleBackupDestinations, vmBackupPolicy.ruleBackupDestinations) &&
        Objects.equals(this.protectedEntityCount, vmBackupPolicy.protectedEntityCount) &&
        Objects.equals(this.backupDestinations, vmBackupPolicy.backupDestinations) &&
        Objects.equals(this.nameAndGuid, vmBackupPolicy.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, vmBackupPolicy.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same 29 fields that equals compares, so equal objects get equal hashes. Changing
    // any field after the object is placed in a HashSet or used as a HashMap key changes its hash,
    // and lookups will then miss it.
    return Objects.hash(guid, ver, name, priority, backupRetryCount, autoAssignSettings, autoRemoveNonPresent, active, sourceSparse, destinationSparse, buildInType, failRemainingBackupTasksExportThreshold, failRemainingBackupTasksStoreThreshold, dailyReportEnabled, disableCleanOldBackups, mailingListGuid, scanFileSystem, vms, rules, quiesceBeforeSnapshot, projects, visibleForAllProjects, protectedEntityType, auditEntityName, ruleBackupDestinations, protectedEntityCount, backupDestinations, nameAndGuid, nameGuidAndType);
  }


  @Override
  public String toString()  {
    // Builds a multi-line dump of every field in declaration order, one "name: value" line each,
    // wrapped in "class VmBackupPolicy { ... }".
    StringBuilder sb = new StringBuilder();
    sb.append("class VmBackupPolicy {\n");
    
    // Each value goes through toIndentedString, so nested model objects that print several lines
    // stay indented under their field name.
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
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    failRemainingBackupTasksExportThreshold: ").append(toIndentedString(failRemainingBackupTasksExportThreshold)).append("\n");
    sb.append("    failRemainingBackupTasksStoreThreshold: ").append(toIndentedString(failRemainingBackupTasksStoreThreshold)).append("\n");
    sb.append("    dailyReportEnabled: ").append(toIndentedString(dailyReportEnabled)).append("\n");
    sb.append("    disableCleanOldBackups: ").append(toIndentedString(disableCleanOldBackups)).append("\n");
    sb.append("    mailingListGuid: ").append(toIndentedString(mailingListGuid)).append("\n");
    sb.append("    scanFileSystem: ").append(toIndentedString(scanFileSystem)).append("\n");
    // Lists print through their own toString, for example [..., ...]. Each element's text is
    // re-indented only where it contains newlines.
    sb.append("    vms: ").append(toIndentedString(vms)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    quiesceBeforeSnapshot: ").append(toIndentedString(quiesceBeforeSnapshot)).append("\n");
    sb.append("    projects: ").append(toIndentedString(projects)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(visibleForAllProjects)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(protectedEntityCount)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no indentation and no trailing newline, which lets an enclosing
    // toIndentedString call indent it as one of its own inner lines.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the literal text "null" instead of causing a NullPointerException
    // from o.toString().
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline but not before the first line. For example, "class A
    // {\n    x: 1\n}" becomes "class A {\n        x: 1\n    }", which nests the inner block one
    // level deeper than the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
