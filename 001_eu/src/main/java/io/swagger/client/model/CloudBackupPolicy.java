/*
 * Holds one backup policy as a mutable data object that Jackson maps to and from JSON, one private
 * field per JSON key named in its @JsonProperty annotation. Every field is a boxed or reference
 * type that starts as null, so an unset value stays distinct from false, zero or an empty list.
 * Callers fill it either through chained fluent methods, which assign and return this, or through
 * plain setters. List fields can also grow one item at a time through the add...Item methods,
 * which create the list on first use. Two nested enums map fixed strings to constants in both
 * directions, and equals, hashCode and toString all walk the same full set of fields.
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
 * CloudBackupPolicy
 */
public class CloudBackupPolicy {
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Kept as a boxed Long rather than long so that a policy with no value for this key stays null
   * instead of reading as 0.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Integer rather than int for the same reason: null means no value was set. No range is checked
   * here, so negative or very large values are stored as given.
   */
  @JsonProperty("priority")
  private Integer priority = null;

  @JsonProperty("backupRetryCount")
  private Integer backupRetryCount = null;

  @JsonProperty("autoAssignSettings")
  private AutoAssignSettings autoAssignSettings = null;

  /**
   * Boolean fields like this one hold three states: true, false and null. Code that tests them in
   * a plain if unboxes them and throws NullPointerException when they are null.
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
     * Each constant carries a string equal to its own name. That string, not the constant's name,
     * is what crosses the JSON boundary, so editing one without the other makes them drift apart.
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
     * Set once by the constructor from a string literal, so it is non-null for every constant.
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
      // Because value is never null, String.valueOf simply returns it, so the result matches
      // getValue().
      return String.valueOf(value);
    }

    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        // Calling equals on the constant's value rather than on input keeps a null input from
        // throwing, because String.equals(null) is simply false.
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Holds null both when the key is absent and when the JSON carried a string that no constant
   * matches.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  /**
   * Thresholds are plain Doubles with no bounds or NaN check, so any number the caller or the JSON
   * supplies is stored unchanged.
   */
  @JsonProperty("failRemainingBackupTasksExportThreshold")
  private Double failRemainingBackupTasksExportThreshold = null;

  @JsonProperty("failRemainingBackupTasksStoreThreshold")
  private Double failRemainingBackupTasksStoreThreshold = null;

  @JsonProperty("dailyReportEnabled")
  private Boolean dailyReportEnabled = null;

  @JsonProperty("disableCleanOldBackups")
  private Boolean disableCleanOldBackups = null;

  /**
   * Stored as an opaque string; nothing in this class checks its format or resolves it to another
   * object.
   */
  @JsonProperty("mailingListGuid")
  private String mailingListGuid = null;

  @JsonProperty("cloudFeatures")
  private String cloudFeatures = null;

  /**
   * Stays null until it is set or until the first addCloudUsersItem call. An empty list and a null
   * list are different states and compare unequal in equals.
   */
  @JsonProperty("cloudUsers")
  private List<CloudUser> cloudUsers = null;

  @JsonProperty("cloudSites")
  private List<CloudSite> cloudSites = null;

  @JsonProperty("cloudGroups")
  private List<CloudGroup> cloudGroups = null;

  /**
   * Uses the same element type as cloudGroups but is a separate list under its own JSON key, so
   * items added to one never appear in the other.
   */
  @JsonProperty("cloudTeams")
  private List<CloudGroup> cloudTeams = null;

  /**
   * Holds a single rule, independent of the rules list further down; nothing here keeps the two in
   * step.
   */
  @JsonProperty("rule")
  private CloudBackupRule rule = null;

  @JsonProperty("objectsTimeRange")
  private Integer objectsTimeRange = null;

  @JsonProperty("backupDeletedItemsFolder")
  private Boolean backupDeletedItemsFolder = null;

  @JsonProperty("markedForDeletion")
  private Boolean markedForDeletion = null;

  /**
   * Gets or Sets protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * Uses the same string-per-constant scheme as BuildInTypeEnum: every constant's string equals
     * its name.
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
     * Performs the same lookup as BuildInTypeEnum.fromValue: an exact match over values(),
     * returning null for no match or null input. For example "CLOUD_TEAMS" yields CLOUD_TEAMS,
     * while "Vm" yields null.
     */
    @JsonCreator
    public static ProtectedEntityTypeEnum fromValue(String input) {
      for (ProtectedEntityTypeEnum b : ProtectedEntityTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * As with buildInType, this is null when the key is absent or its string matched no constant.
   */
  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * Stored as given; nothing here checks it against the size of any list held by this object.
   */
  @JsonProperty("protectedEntityCount")
  private Integer protectedEntityCount = null;

  /**
   * List counterpart of rule, built lazily by addRulesItem in the same way as the other list
   * fields.
   */
  @JsonProperty("rules")
  private List<CloudBackupRule> rules = null;

  @JsonProperty("visibleForAllProjects")
  private Boolean visibleForAllProjects = null;

  /**
   * This and nameGuidAndType are separate nested objects; nothing here keeps them consistent with
   * each other or with the guid and name fields.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns and returns this so calls chain. For example, new
   * CloudBackupPolicy().guid("g").name("n").priority(1) sets three fields on one object and yields
   * that same object.
   */
  public CloudBackupPolicy guid(String guid) {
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
   * Bean-style setter for Jackson and plain callers. Unlike guid(String) it returns nothing, so it
   * cannot be chained.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public CloudBackupPolicy ver(Long ver) {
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

  public CloudBackupPolicy name(String name) {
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

  public CloudBackupPolicy priority(Integer priority) {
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

  public CloudBackupPolicy backupRetryCount(Integer backupRetryCount) {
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

  public CloudBackupPolicy autoAssignSettings(AutoAssignSettings autoAssignSettings) {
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

  public CloudBackupPolicy autoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
    return this;
  }

   /**
   * Get autoRemoveNonPresent
   * @return autoRemoveNonPresent
  **/
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    // Returns the boxed value as stored, which may be null. Writing if
    // (p.isAutoRemoveNonPresent()) throws NullPointerException in that case, so compare with
    // Boolean.TRUE when null is possible.
    return autoRemoveNonPresent;
  }

  public void setAutoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
  }

  public CloudBackupPolicy active(Boolean active) {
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

  public CloudBackupPolicy sourceSparse(Boolean sourceSparse) {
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

  public CloudBackupPolicy destinationSparse(Boolean destinationSparse) {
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

  public CloudBackupPolicy buildInType(BuildInTypeEnum buildInType) {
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

  public CloudBackupPolicy failRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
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

  public CloudBackupPolicy failRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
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

  public CloudBackupPolicy dailyReportEnabled(Boolean dailyReportEnabled) {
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

  public CloudBackupPolicy disableCleanOldBackups(Boolean disableCleanOldBackups) {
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

  public CloudBackupPolicy mailingListGuid(String mailingListGuid) {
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

  public CloudBackupPolicy cloudFeatures(String cloudFeatures) {
    this.cloudFeatures = cloudFeatures;
    return this;
  }

   /**
   * Get cloudFeatures
   * @return cloudFeatures
  **/
  @Schema(description = "")
  public String getCloudFeatures() {
    return cloudFeatures;
  }

  public void setCloudFeatures(String cloudFeatures) {
    this.cloudFeatures = cloudFeatures;
  }

  /**
   * Stores the caller's list reference as is. Later changes the caller makes to that list show
   * through this object, and addCloudUsersItem will add into the caller's own list.
   */
  public CloudBackupPolicy cloudUsers(List<CloudUser> cloudUsers) {
    this.cloudUsers = cloudUsers;
    return this;
  }

  /**
   * Creates an ArrayList on first use so a fresh object can be filled item by item, and after that
   * appends to whatever list is held. If a caller supplied a list that rejects add, such as one
   * from List.of, this throws UnsupportedOperationException. Null items and duplicates are
   * appended without checks.
   */
  public CloudBackupPolicy addCloudUsersItem(CloudUser cloudUsersItem) {
    if (this.cloudUsers == null) {
      this.cloudUsers = new ArrayList<>();
    }
    this.cloudUsers.add(cloudUsersItem);
    return this;
  }

   /**
   * Get cloudUsers
   * @return cloudUsers
  **/
  @Schema(description = "")
  public List<CloudUser> getCloudUsers() {
    // Returns the held list itself, not a copy, so callers who modify the result change this
    // object. It returns null when nothing was set or added.
    return cloudUsers;
  }

  public void setCloudUsers(List<CloudUser> cloudUsers) {
    this.cloudUsers = cloudUsers;
  }

  public CloudBackupPolicy cloudSites(List<CloudSite> cloudSites) {
    this.cloudSites = cloudSites;
    return this;
  }

  /**
   * Same lazy create-then-append pattern as addCloudUsersItem, applied to cloudSites.
   */
  public CloudBackupPolicy addCloudSitesItem(CloudSite cloudSitesItem) {
    if (this.cloudSites == null) {
      this.cloudSites = new ArrayList<>();
    }
    this.cloudSites.add(cloudSitesItem);
    return this;
  }

   /**
   * Get cloudSites
   * @return cloudSites
  **/
  @Schema(description = "")
  public List<CloudSite> getCloudSites() {
    return cloudSites;
  }

  public void setCloudSites(List<CloudSite> cloudSites) {
    this.cloudSites = cloudSites;
  }

  public CloudBackupPolicy cloudGroups(List<CloudGroup> cloudGroups) {
    this.cloudGroups = cloudGroups;
    return this;
  }

  /**
   * Same lazy create-then-append pattern, applied to cloudGroups only; cloudTeams is unaffected.
   */
  public CloudBackupPolicy addCloudGroupsItem(CloudGroup cloudGroupsItem) {
    if (this.cloudGroups == null) {
      this.cloudGroups = new ArrayList<>();
    }
    this.cloudGroups.add(cloudGroupsItem);
    return this;
  }

   /**
   * Get cloudGroups
   * @return cloudGroups
  **/
  @Schema(description = "")
  public List<CloudGroup> getCloudGroups() {
    return cloudGroups;
  }

  public void setCloudGroups(List<CloudGroup> cloudGroups) {
    this.cloudGroups = cloudGroups;
  }

  public CloudBackupPolicy cloudTeams(List<CloudGroup> cloudTeams) {
    this.cloudTeams = cloudTeams;
    return this;
  }

  /**
   * Same lazy create-then-append pattern, applied to cloudTeams; it never touches cloudGroups even
   * though the element type is shared.
   */
  public CloudBackupPolicy addCloudTeamsItem(CloudGroup cloudTeamsItem) {
    if (this.cloudTeams == null) {
      this.cloudTeams = new ArrayList<>();
    }
    this.cloudTeams.add(cloudTeamsItem);
    return this;
  }

   /**
   * Get cloudTeams
   * @return cloudTeams
  **/
  @Schema(description = "")
  public List<CloudGroup> getCloudTeams() {
    return cloudTeams;
  }

  public void setCloudTeams(List<CloudGroup> cloudTeams) {
    this.cloudTeams = cloudTeams;
  }

  public CloudBackupPolicy rule(CloudBackupRule rule) {
    this.rule = rule;
    return this;
  }

   /**
   * Get rule
   * @return rule
  **/
  @Schema(description = "")
  public CloudBackupRule getRule() {
    return rule;
  }

  public void setRule(CloudBackupRule rule) {
    this.rule = rule;
  }

  public CloudBackupPolicy objectsTimeRange(Integer objectsTimeRange) {
    this.objectsTimeRange = objectsTimeRange;
    return this;
  }

   /**
   * Get objectsTimeRange
   * @return objectsTimeRange
  **/
  @Schema(description = "")
  public Integer getObjectsTimeRange() {
    return objectsTimeRange;
  }

  public void setObjectsTimeRange(Integer objectsTimeRange) {
    this.objectsTimeRange = objectsTimeRange;
  }

  public CloudBackupPolicy backupDeletedItemsFolder(Boolean backupDeletedItemsFolder) {
    this.backupDeletedItemsFolder = backupDeletedItemsFolder;
    return this;
  }

   /**
   * Get backupDeletedItemsFolder
   * @return backupDeletedItemsFolder
  **/
  @Schema(description = "")
  public Boolean isBackupDeletedItemsFolder() {
    return backupDeletedItemsFolder;
  }

  public void setBackupDeletedItemsFolder(Boolean backupDeletedItemsFolder) {
    this.backupDeletedItemsFolder = backupDeletedItemsFolder;
  }

  public CloudBackupPolicy markedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
    return this;
  }

   /**
   * Get markedForDeletion
   * @return markedForDeletion
  **/
  @Schema(description = "")
  public Boolean isMarkedForDeletion() {
    return markedForDeletion;
  }

  public void setMarkedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
  }

  public CloudBackupPolicy protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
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

  public CloudBackupPolicy auditEntityName(String auditEntityName) {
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

  public CloudBackupPolicy protectedEntityCount(Integer protectedEntityCount) {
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

  public CloudBackupPolicy rules(List<CloudBackupRule> rules) {
    this.rules = rules;
    return this;
  }

  /**
   * Appends to rules, creating the list on first use; the single rule field is left as it was.
   */
  public CloudBackupPolicy addRulesItem(CloudBackupRule rulesItem) {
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
  public List<CloudBackupRule> getRules() {
    return rules;
  }

  public void setRules(List<CloudBackupRule> rules) {
    this.rules = rules;
  }

  public CloudBackupPolicy visibleForAllProjects(Boolean visibleForAllProjects) {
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

  public CloudBackupPolicy nameAndGuid(NameAndGuid nameAndGuid) {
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

  public CloudBackupPolicy nameGuidAndType(NameGuidAndType nameGuidAndType) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object always equals itself, so no fields need comparing.
    if (this == o) {
      return true;
    }
    // Uses a getClass() comparison, not instanceof, so an instance of a subclass never equals a
    // CloudBackupPolicy even when all fields match. A null argument also returns false here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloudBackupPolicy cloudBackupPolicy = (CloudBackupPolicy) o;
    // Objects.equals treats two nulls as equal and otherwise defers to each field's own equals.
    // Lists compare element by element in order, and Doubles compare by Double.equals, where NaN
    // equals NaN but 0.0 and -0.0 differ. The && chain stops at the first field that differs.
    return Objects.equals(this.guid, cloudBackupPolicy.guid) &&
        Objects.equals(this.ver, cloudBackupPolicy.ver) &&
        Objects.equals(this.name, cloudBackupPolicy.name) &&
        Objects.equals(this.priority, cloudBackupPolicy.priority) &&
        Objects.equals(this.backupRetryCount, cloudBackupPolicy.backupRetryCount) &&
        Objects.equals(this.autoAssignSettings, cloudBackupPolicy.autoAssignSettings) &&
        Objects.equals(this.autoRemoveNonPresent, cloudBackupPolicy.autoRemoveNonPresent) &&
        Objects.equals(this.active, cloudBackupPolicy.active) &&
        Objects.equals(this.sourceSparse, cloudBackupPolicy.sourceSparse) &&
        Objects.equals(this.destinationSparse, cloudBackupPolicy.destinationSparse) &&
        Objects.equals(this.buildInType, cloudBackupPolicy.buildInType) &&
        Objects.equals(this.failRemainingBackupTasksExportThreshold, cloudBackupPolicy.failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this.failRemainingBackupTasksStoreThreshold, cloudBackupPolicy.failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this.dailyReportEnabled, cloudBackupPolicy.dailyReportEnabled) &&
        Objects.equals(this.disableCleanOldBackups, cloudBackupPolicy.disableCleanOldBackups) &&
        Objects.equals(this.mailingListGuid, cloudBackupPolicy.mailingListGuid) &&
        Objects.equals(this.cloudFeatures, cloudBackupPolicy.cloudFeatures) &&
        Objects.equals(this.cloudUsers, cloudBackupPolicy.cloudUsers) &&
        Objects.equals(this.cloudSites, cloudBackupPolicy.cloudSites) &&
        Objects.equals(this.cloudGroups, cloudBackupPolicy.cloudGroups) &&
        Objects.equals(this.cloudTeams, cloudBackupPolicy.cloudTeams) &&
        Objects.equals(this.rule, cloudBackupPolicy.rule) &&
        Objects.equals(this.objectsTimeRange, cloudBackupPolicy.objectsTimeRange) &&
        Objects.equals(this.backupDeletedItemsFolder, cloudBackupPolicy.backupDeletedItemsFolder) &&
        Objects.equals(this.markedForDeletion, cloudBackupPolicy.markedForDeletion) &&
        Objects.equals(this.protectedEntityType, cloudBackupPolicy.protectedEntityType) &&
        Objects.equals(this.auditEntityName, cloudBackupPolicy.auditEntityName) &&
        Objects.equals(this.protectedEntityCount, cloudBackupPolicy.protectedEntityCount) &&
        Objects.equals(this.rules, cloudBackupPolicy.rules) &&
        Objects.equals(this.visibleForAllProjects, cloudBackupPolicy.visibleForAllProjects) &&
        Objects.equals(this.nameAndGuid, cloudBackupPolicy.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, cloudBackupPolicy.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal objects get equal hash codes. Every
    // field is mutable, so changing one after the object is placed in a HashSet or used as a
    // HashMap key changes its hash, and the entry can no longer be found.
    return Objects.hash(guid, ver, name, priority, backupRetryCount, autoAssignSettings, autoRemoveNonPresent, active, sourceSparse, destinationSparse, buildInType, failRemainingBackupTasksExportThreshold, failRemainingBackupTasksStoreThreshold, dailyReportEnabled, disableCleanOldBackups, mailingListGuid, cloudFeatures, cloudUsers, cloudSites, cloudGroups, cloudTeams, rule, objectsTimeRange, backupDeletedItemsFolder, markedForDeletion, protectedEntityType, auditEntityName, protectedEntityCount, rules, visibleForAllProjects, nameAndGuid, nameGuidAndType);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one field per line, each indented by four spaces, wrapped in
    // "class CloudBackupPolicy {" and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class CloudBackupPolicy {\n");
    
    // Each value goes through toIndentedString so that nested objects whose toString spans several
    // lines stay indented under their field name.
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
    sb.append("    cloudFeatures: ").append(toIndentedString(cloudFeatures)).append("\n");
    sb.append("    cloudUsers: ").append(toIndentedString(cloudUsers)).append("\n");
    sb.append("    cloudSites: ").append(toIndentedString(cloudSites)).append("\n");
    sb.append("    cloudGroups: ").append(toIndentedString(cloudGroups)).append("\n");
    sb.append("    cloudTeams: ").append(toIndentedString(cloudTeams)).append("\n");
    sb.append("    rule: ").append(toIndentedString(rule)).append("\n");
    sb.append("    objectsTimeRange: ").append(toIndentedString(objectsTimeRange)).append("\n");
    sb.append("    backupDeletedItemsFolder: ").append(toIndentedString(backupDeletedItemsFolder)).append("\n");
    sb.append("    markedForDeletion: ").append(toIndentedString(markedForDeletion)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(protectedEntityCount)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(visibleForAllProjects)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a NullPointerException from calling
    // toString on it.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every line break and leaves the first line alone. For example, "a\nb"
    // becomes "a\n    b", so the continuation lines of a nested object's dump line up one level
    // deeper than its field name.
    return o.toString().replace("\n", "\n    ");
  }
}
