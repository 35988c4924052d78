/*
 * A plain data object for a storage backup policy, read from and written to JSON by Jackson under
 * the names in each field's @JsonProperty. Every field is a boxed type or a reference that starts
 * as null, so an unset value stays apart from false, zero or an empty list. Each property has a
 * fluent method that sets it and returns this for chaining, a getter and a void setter; list
 * properties also get an add method that creates the list on first use. The two nested enums map
 * constants to the exact strings used on the wire. equals, hashCode and toString all walk the same
 * 26 fields, so a new field must be added to all three to keep them consistent.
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
 * There is no explicit constructor, so Jackson and callers use the implicit no-argument one and
 * get an object with every field null, which the fluent methods then fill in.
 */
public class StorageBackupPolicy   {
  

/**
 * The annotation fixes the JSON key, so renaming the Java field does not change the wire format,
 * but changing the string inside the annotation does.
 */
@JsonProperty("guid")
private String guid = null;
 

/**
 * Held as a boxed Long, so a JSON document without this key leaves it null instead of 0.
 */
@JsonProperty("ver")
private Long ver = null;
 

@JsonProperty("name")
private String name = null;
 

/**
 * Taken as given: nothing in this class checks the range or sign of this or any other number.
 */
@JsonProperty("priority")
private Integer priority = null;
 

/**
 * A null here means the key was absent or unset; callers that unbox it to int will get a
 * NullPointerException.
 */
@JsonProperty("backupRetryCount")
private Integer backupRetryCount = null;
 

@JsonProperty("autoAssignSettings")
private AutoAssignSettings autoAssignSettings = null;
 

/**
 * This and the other Boolean fields have three states: true, false and null when the key is
 * missing.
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
  * Each constant carries a wire string equal to its own name; serialization writes that string and
  * deserialization looks it up in fromValue.
  */
 public enum BuildInTypeEnum {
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
     * Set once by the constructor for each constant and read by getValue, toString and fromValue.
     */
    private String value;

    BuildInTypeEnum(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Returns the same text as getValue, since every constant's value is a non-null literal.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals the input
     * exactly and case-sensitively. For example, "ETCD_BACKUP" gives ETCD_BACKUP, but
     * "etcd_backup" or any unknown text gives null. A null input also gives null, because
     * equals(null) is false for every constant.
     */
    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
         for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
            if (b.value.equals(input)) {
                return b;
            }
        }
        return null;
    }
}
  

/**
 * Holds null either when the key was absent or when fromValue found no match, so the two cases
 * look the same after reading.
 */
@JsonProperty("buildInType")
private BuildInTypeEnum buildInType = null;
 

/**
 * Stored as a Double with no bounds; its scale and meaning are up to whatever reads the policy.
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
 

/**
 * Stays null until storages, setStorages or addStoragesItem is called; an empty list and null
 * serialize differently.
 */
@JsonProperty("storages")
private List<Storage> storages = null;
 

@JsonProperty("rules")
private List<StorageBackupRule> rules = null;
 /**
  * Follows the same pattern as BuildInTypeEnum: each constant's wire string equals its name, and
  * an unknown string maps to null.
  */
 public enum ProtectedEntityTypeEnum {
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


    /**
     * Assigned once per constant in the constructor and read by every method of the enum.
     */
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
     * Same exact-match linear lookup as BuildInTypeEnum.fromValue; for example, "CLOUD_TEAMS"
     * gives CLOUD_TEAMS, while "Cloud_Teams" or null gives null.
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
 * Null when the JSON lacked the key or carried a string that fromValue did not recognize.
 */
@JsonProperty("protectedEntityType")
private ProtectedEntityTypeEnum protectedEntityType = null;
 

@JsonProperty("auditEntityName")
private String auditEntityName = null;
 

/**
 * Like the other list fields, starts null and is created lazily by its add method.
 */
@JsonProperty("ruleBackupDestinations")
private List<RuleBackupDestination> ruleBackupDestinations = null;
 

@JsonProperty("protectedEntityCount")
private Integer protectedEntityCount = null;
 

/**
 * Kept apart from ruleBackupDestinations; the class does not relate or sync the two lists.
 */
@JsonProperty("backupDestinations")
private List<BackupDestination> backupDestinations = null;
 

@JsonProperty("visibleForAllProjects")
private Boolean visibleForAllProjects = null;
 

@JsonProperty("nameAndGuid")
private NameAndGuid nameAndGuid = null;
 

@JsonProperty("nameGuidAndType")
private NameGuidAndType nameGuidAndType = null;
  
  /**
   * Fluent form of setGuid: it assigns the same field and returns this, so calls can be chained,
   * as in new StorageBackupPolicy().guid(g).name(n).
   */
  public StorageBackupPolicy guid(String guid) {
    this.guid = guid;
    return this;
  }
  

  /**
   * The Schema annotation only feeds OpenAPI documentation; it has no effect on the value
   * returned.
   */
  @Schema(description = "")
  public String getGuid() {
    return guid;
  }
  /**
   * Void counterpart of the fluent method, for code that expects plain bean setters.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public StorageBackupPolicy ver(Long ver) {
    this.ver = ver;
    return this;
  }
  

  @Schema(description = "")
  public Long getVer() {
    return ver;
  }
  public void setVer(Long ver) {
    this.ver = ver;
  }

  public StorageBackupPolicy name(String name) {
    this.name = name;
    return this;
  }
  

  @Schema(description = "")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  public StorageBackupPolicy priority(Integer priority) {
    this.priority = priority;
    return this;
  }
  

  @Schema(description = "")
  public Integer getPriority() {
    return priority;
  }
  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  public StorageBackupPolicy backupRetryCount(Integer backupRetryCount) {
    this.backupRetryCount = backupRetryCount;
    return this;
  }
  

  @Schema(description = "")
  public Integer getBackupRetryCount() {
    return backupRetryCount;
  }
  public void setBackupRetryCount(Integer backupRetryCount) {
    this.backupRetryCount = backupRetryCount;
  }

  public StorageBackupPolicy autoAssignSettings(AutoAssignSettings autoAssignSettings) {
    this.autoAssignSettings = autoAssignSettings;
    return this;
  }
  

  @Schema(description = "")
  public AutoAssignSettings getAutoAssignSettings() {
    return autoAssignSettings;
  }
  public void setAutoAssignSettings(AutoAssignSettings autoAssignSettings) {
    this.autoAssignSettings = autoAssignSettings;
  }

  public StorageBackupPolicy autoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
    return this;
  }
  

  /**
   * Returns the boxed value, which may be null; using it directly in an if statement unboxes it
   * and throws NullPointerException when it is unset.
   */
  @Schema(description = "")
  public Boolean isAutoRemoveNonPresent() {
    return autoRemoveNonPresent;
  }
  public void setAutoRemoveNonPresent(Boolean autoRemoveNonPresent) {
    this.autoRemoveNonPresent = autoRemoveNonPresent;
  }

  public StorageBackupPolicy active(Boolean active) {
    this.active = active;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isActive() {
    return active;
  }
  public void setActive(Boolean active) {
    this.active = active;
  }

  public StorageBackupPolicy sourceSparse(Boolean sourceSparse) {
    this.sourceSparse = sourceSparse;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isSourceSparse() {
    return sourceSparse;
  }
  public void setSourceSparse(Boolean sourceSparse) {
    this.sourceSparse = sourceSparse;
  }

  public StorageBackupPolicy destinationSparse(Boolean destinationSparse) {
    this.destinationSparse = destinationSparse;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isDestinationSparse() {
    return destinationSparse;
  }
  public void setDestinationSparse(Boolean destinationSparse) {
    this.destinationSparse = destinationSparse;
  }

  /**
   * Stores the enum constant as given; null is accepted and clears the field.
   */
  public StorageBackupPolicy buildInType(BuildInTypeEnum buildInType) {
    this.buildInType = buildInType;
    return this;
  }
  

  @Schema(description = "")
  public BuildInTypeEnum getBuildInType() {
    return buildInType;
  }
  public void setBuildInType(BuildInTypeEnum buildInType) {
    this.buildInType = buildInType;
  }

  public StorageBackupPolicy failRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
    this.failRemainingBackupTasksExportThreshold = failRemainingBackupTasksExportThreshold;
    return this;
  }
  

  @Schema(description = "")
  public Double getFailRemainingBackupTasksExportThreshold() {
    return failRemainingBackupTasksExportThreshold;
  }
  public void setFailRemainingBackupTasksExportThreshold(Double failRemainingBackupTasksExportThreshold) {
    this.failRemainingBackupTasksExportThreshold = failRemainingBackupTasksExportThreshold;
  }

  public StorageBackupPolicy failRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
    this.failRemainingBackupTasksStoreThreshold = failRemainingBackupTasksStoreThreshold;
    return this;
  }
  

  @Schema(description = "")
  public Double getFailRemainingBackupTasksStoreThreshold() {
    return failRemainingBackupTasksStoreThreshold;
  }
  public void setFailRemainingBackupTasksStoreThreshold(Double failRemainingBackupTasksStoreThreshold) {
    this.failRemainingBackupTasksStoreThreshold = failRemainingBackupTasksStoreThreshold;
  }

  public StorageBackupPolicy dailyReportEnabled(Boolean dailyReportEnabled) {
    this.dailyReportEnabled = dailyReportEnabled;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isDailyReportEnabled() {
    return dailyReportEnabled;
  }
  public void setDailyReportEnabled(Boolean dailyReportEnabled) {
    this.dailyReportEnabled = dailyReportEnabled;
  }

  public StorageBackupPolicy disableCleanOldBackups(Boolean disableCleanOldBackups) {
    this.disableCleanOldBackups = disableCleanOldBackups;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isDisableCleanOldBackups() {
    return disableCleanOldBackups;
  }
  public void setDisableCleanOldBackups(Boolean disableCleanOldBackups) {
    this.disableCleanOldBackups = disableCleanOldBackups;
  }

  public StorageBackupPolicy mailingListGuid(String mailingListGuid) {
    this.mailingListGuid = mailingListGuid;
    return this;
  }
  

  @Schema(description = "")
  public String getMailingListGuid() {
    return mailingListGuid;
  }
  public void setMailingListGuid(String mailingListGuid) {
    this.mailingListGuid = mailingListGuid;
  }

  /**
   * Keeps a reference to the caller's list without copying it, so later add calls change the
   * caller's list and the caller's own changes show here.
   */
  public StorageBackupPolicy storages(List<Storage> storages) {
    this.storages = storages;
    return this;
  }
  
  /**
   * Creates an ArrayList only when the field is still null, then appends. On a fresh object, two
   * calls leave a list of size 2 in call order. Null items are accepted, because ArrayList allows
   * them. If the list was set to an unmodifiable one, the add call throws.
   */
  public StorageBackupPolicy addStoragesItem(Storage storagesItem) {
    if (this.storages == null) {
      this.storages = new ArrayList<Storage>();
    }
    this.storages.add(storagesItem);
    return this;
  }

  /**
   * Returns the live list, not a copy, so changes made through it change this object and its
   * equals and hashCode results.
   */
  @Schema(description = "")
  public List<Storage> getStorages() {
    return storages;
  }
  public void setStorages(List<Storage> storages) {
    this.storages = storages;
  }

  public StorageBackupPolicy rules(List<StorageBackupRule> rules) {
    this.rules = rules;
    return this;
  }
  
  /**
   * Same lazy creation as addStoragesItem: the first call on a null field creates an ArrayList,
   * and later calls append to whatever list is held.
   */
  public StorageBackupPolicy addRulesItem(StorageBackupRule rulesItem) {
    if (this.rules == null) {
      this.rules = new ArrayList<StorageBackupRule>();
    }
    this.rules.add(rulesItem);
    return this;
  }

  @Schema(description = "")
  public List<StorageBackupRule> getRules() {
    return rules;
  }
  public void setRules(List<StorageBackupRule> rules) {
    this.rules = rules;
  }

  public StorageBackupPolicy protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
    return this;
  }
  

  @Schema(description = "")
  public ProtectedEntityTypeEnum getProtectedEntityType() {
    return protectedEntityType;
  }
  public void setProtectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
  }

  public StorageBackupPolicy auditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
    return this;
  }
  

  @Schema(description = "")
  public String getAuditEntityName() {
    return auditEntityName;
  }
  public void setAuditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
  }

  public StorageBackupPolicy ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }
  
  /**
   * Creates the list on first use, then appends in call order; a list set earlier by
   * ruleBackupDestinations is appended to in place.
   */
  public StorageBackupPolicy addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<RuleBackupDestination>();
    }
    this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
    return this;
  }

  @Schema(description = "")
  public List<RuleBackupDestination> getRuleBackupDestinations() {
    return ruleBackupDestinations;
  }
  public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
  }

  /**
   * A stored count with no link to the sizes of the lists in this object; nothing here recomputes
   * it.
   */
  public StorageBackupPolicy protectedEntityCount(Integer protectedEntityCount) {
    this.protectedEntityCount = protectedEntityCount;
    return this;
  }
  

  @Schema(description = "")
  public Integer getProtectedEntityCount() {
    return protectedEntityCount;
  }
  public void setProtectedEntityCount(Integer protectedEntityCount) {
    this.protectedEntityCount = protectedEntityCount;
  }

  public StorageBackupPolicy backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }
  
  /**
   * Appends to backupDestinations, first creating an ArrayList if the field is null.
   */
  public StorageBackupPolicy addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<BackupDestination>();
    }
    this.backupDestinations.add(backupDestinationsItem);
    return this;
  }

  @Schema(description = "")
  public List<BackupDestination> getBackupDestinations() {
    return backupDestinations;
  }
  public void setBackupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
  }

  public StorageBackupPolicy visibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
    return this;
  }
  

  @Schema(description = "")
  public Boolean isVisibleForAllProjects() {
    return visibleForAllProjects;
  }
  public void setVisibleForAllProjects(Boolean visibleForAllProjects) {
    this.visibleForAllProjects = visibleForAllProjects;
  }

  /**
   * Stores the given object by reference; later changes to it show through getNameAndGuid.
   */
  public StorageBackupPolicy nameAndGuid(NameAndGuid nameAndGuid) {
    this.nameAndGuid = nameAndGuid;
    return this;
  }
  

  @Schema(description = "")
  public NameAndGuid getNameAndGuid() {
    return nameAndGuid;
  }
  public void setNameAndGuid(NameAndGuid nameAndGuid) {
    this.nameAndGuid = nameAndGuid;
  }

  public StorageBackupPolicy nameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
    return this;
  }
  

  @Schema(description = "")
  public NameGuidAndType getNameGuidAndType() {
    return nameGuidAndType;
  }
  public void setNameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
  }


  /**
   * Two policies are equal only when they are of the exact same runtime class and all 26 fields
   * match under Objects.equals. That makes null equal to null, compares lists element by element
   * in order, and relies on the nested types' own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of a subclass is never equal to a
    // plain StorageBackupPolicy, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StorageBackupPolicy storageBackupPolicy = (StorageBackupPolicy) o;
    return Objects.equals(this.guid, storageBackupPolicy.guid) &&
        Objects.equals(this.ver, storageBackupPolicy.ver) &&
        Objects.equals(this.name, storageBackupPolicy.name) &&
        Objects.equals(this.priority, storageBackupPolicy.priority) &&
        Objects.equals(this.backupRetryCount, storageBackupPolicy.backupRetryCount) &&
        Objects.equals(this.autoAssignSettings, storageBackupPolicy.autoAssignSettings) &&
        Objects.equals(this.autoRemoveNonPresent, storageBackupPolicy.autoRemoveNonPresent) &&
        Objects.equals(this.active, storageBackupPolicy.active) &&
        Objects.equals(this.sourceSparse, storageBackupPolicy.sourceSparse) &&
        Objects.equals(this.destinationSparse, storageBackupPolicy.destinationSparse) &&
        Objects.equals(this.buildInType, storageBackupPolicy.buildInType) &&
        Objects.equals(this.failRemainingBackupTasksExportThreshold, storageBackupPolicy.failRemainingBackupTasksExportThreshold) &&
        Objects.equals(this.failRemainingBackupTasksStoreThreshold, storageBackupPolicy.failRemainingBackupTasksStoreThreshold) &&
        Objects.equals(this.dailyReportEnabled, storageBackupPolicy.dailyReportEnabled) &&
        Objects.equals(this.disableCleanOldBackups, storageBackupPolicy.disableCleanOldBackups) &&
        Objects.equals(this.mailingListGuid, storageBackupPolicy.mailingListGuid) &&
        Objects.equals(this.storages, storageBackupPolicy.storages) &&
        Objects.equals(this.rules, storageBackupPolicy.rules) &&
        Objects.equals(this.protectedEntityType, storageBackupPolicy.protectedEntityType) &&
        Objects.equals(this.auditEntityName, storageBackupPolicy.auditEntityName) &&
        Objects.equals(this.ruleBackupDestinations, storageBackupPolicy.ruleBackupDestinations) &&
        Objects.equals(this.protectedEntityCount, storageBackupPolicy.protectedEntityCount) &&
        Objects.equals(this.backupDestinations, storageBackupPolicy.backupDestinations) &&
        Objects.equals(this.visibleForAllProjects, storageBackupPolicy.visibleForAllProjects) &&
        Objects.equals(this.nameAndGuid, storageBackupPolicy.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, storageBackupPolicy.nameGuidAndType);
  }

  /**
   * Hashes the same 26 fields that equals compares, so equal objects get equal hashes. Changing
   * any field, or any list it holds, after the object is placed in a HashSet or used as a HashMap
   * key leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(guid, ver, name, priority, backupRetryCount, autoAssignSettings, autoRemoveNonPresent, active, sourceSparse, destinationSparse, buildInType, failRemainingBackupTasksExportThreshold, failRemainingBackupTasksStoreThreshold, dailyReportEnabled, disableCleanOldBackups, mailingListGuid, storages, rules, protectedEntityType, auditEntityName, ruleBackupDestinations, protectedEntityCount, backupDestinations, visibleForAllProjects, nameAndGuid, nameGuidAndType);
  }


  /**
   * Builds a multi-line dump with one "name: value" line per field in declaration order, for
   * example "class StorageBackupPolicy {\n    guid: null\n ...}". Unset fields print as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class StorageBackupPolicy {\n");
    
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
    sb.append("    storages: ").append(toIndentedString(storages)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    protectedEntityCount: ").append(toIndentedString(protectedEntityCount)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    visibleForAllProjects: ").append(toIndentedString(visibleForAllProjects)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no leading spaces, so when this text is nested inside another object's
    // toString, the indenting helper there lines it up under its key.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Gives the literal text "null" for unset fields instead of throwing on o.toString().
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four more spaces so nested objects line up under their
    // key. For example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
