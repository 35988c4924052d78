/*
 * Holds one protected entity's state as a mutable JSON data object that Jackson reads and writes
 * through the @JsonProperty keys on its fields and through the @JsonValue and @JsonCreator hooks
 * on its enums. Each property has a private field that starts as null, a chaining method that sets
 * it and returns this, a getter and a plain setter. List properties also have an add method that
 * creates the list on first use. Three nested enums map fixed wire strings to constants and turn
 * unknown strings into null. equals, hashCode and toString all walk the same full set of fields,
 * so a new property must be added to all three to keep them consistent.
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
 * Instances keep no invariants of their own. Any field may be null, nothing is validated, and
 * setters store references as given, so two objects can share one list or nested object and a
 * change made through either shows in both.
 */
public class ProtectedEntityObject {
  @JsonProperty("guid")
  private String guid = null;

  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * Also boxed. No range check is made, so any int, including 0 or a negative number, is kept as
   * given.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Stored exactly as given; this code attaches no unit to the value and does no conversion or
   * check.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant's string matches its name, and that string, not the Java name, goes on the
     * wire: getValue feeds serialization and fromValue reads it back.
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

    /**
     * Set once by the constructor and never changed afterwards, though it is not declared final.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * String.valueOf prints "null" if value were null. Every constant passes a literal, so in
     * practice this returns the same string as getValue.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson calls this to turn a JSON string into a constant. It scans values() in declaration
     * order and returns the first constant whose value equals the input exactly. Matching is
     * case-sensitive, so "vm" gives null rather than VM. A null input also gives null, because
     * b.value.equals(null) is false for every constant.
     */
    @JsonCreator
    public static TypeEnum fromValue(String input) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached when nothing matched. The caller gets null instead of an exception, so an unknown
      // string leaves the type field null and code reading getType must allow for that.
      return null;
    }
  }

  /**
   * Holds a TypeEnum, so JSON text enters through TypeEnum.fromValue and leaves through getValue.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * The list fields start as null rather than empty. Each getter returns null until a list is set
   * or the matching add method runs once.
   */
  @JsonProperty("lastStoredSnapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments = null;

  @JsonProperty("backups")
  private List<Backup> backups = null;

  @JsonProperty("restoreJobs")
  private List<RestoreJob> restoreJobs = null;

  /**
   * Boolean properties use the boxed type, so each has three states: true, false, and null when
   * the key was absent.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same string-backed pattern as TypeEnum, with wire values equal to constant names. The two
     * sets of strings are independent, so a string valid for one enum gives null in the other.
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

    BuildInTypeEnum(String value) {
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
     * Same exact, case-sensitive lookup as TypeEnum.fromValue; an unknown or null string returns
     * null.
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

  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  @JsonProperty("averageProgress")
  private Double averageProgress = null;

  @JsonProperty("lastChainMarkedForDeletion")
  private Boolean lastChainMarkedForDeletion = null;

  /**
   * Gets or Sets specialOperation
   */
  public enum SpecialOperationEnum {
    /**
     * The only constant, so fromValue below returns it for exactly one string and null for
     * anything else.
     */
    DISCARD_METADATA_DATABASES("DISCARD_METADATA_DATABASES");

    private String value;

    SpecialOperationEnum(String value) {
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
     * With one constant the loop runs once. For example, "DISCARD_METADATA_DATABASES" returns that
     * constant, while "discard_metadata_databases" returns null.
     */
    @JsonCreator
    public static SpecialOperationEnum fromValue(String input) {
      for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  /**
   * A separate field from lastSuccessfulFullBackup and lastSuccessfulIncBackup. Nothing in this
   * class derives one from another or keeps them in step.
   */
  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  /**
   * Typed as Object, so Jackson fills it with whatever structure the JSON holds, such as a Map for
   * a JSON object or a List for an array. equals then relies on that structure's own equals.
   */
  @JsonProperty("snapshotMgmtPolicy")
  private Object snapshotMgmtPolicy = null;

  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * These three Booleans sit beside the type enum but are independent fields. Nothing here derives
   * them from type, so they can disagree with it.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  /**
   * The single snapshot and the lastStoredSnapshots list below are set separately, and nothing
   * checks that one appears in the other.
   */
  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  /**
   * Stored independently of the backups list; this class does not compute it from those backups.
   */
  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Also typed as Object, with the same loose shape as snapshotMgmtPolicy.
   */
  @JsonProperty("snapshotPolicy")
  private Object snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  /**
   * nameGuidAndType and nameAndGuid are their own fields, not built from guid, name or type, so
   * they can hold different values from those fields.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * A plain string set on its own, not derived from name.
   */
  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Chaining form of setGuid: it stores the value and returns this so calls can be joined, as in
   * new ProtectedEntityObject().guid(g).name(n).ver(1L).
   */
  public ProtectedEntityObject guid(String guid) {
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

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public ProtectedEntityObject ver(Long ver) {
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

  public ProtectedEntityObject name(String name) {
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

  public ProtectedEntityObject sshHost(String sshHost) {
    this.sshHost = sshHost;
    return this;
  }

   /**
   * Get sshHost
   * @return sshHost
  **/
  @Schema(description = "")
  public String getSshHost() {
    return sshHost;
  }

  public void setSshHost(String sshHost) {
    this.sshHost = sshHost;
  }

  public ProtectedEntityObject sshPort(Integer sshPort) {
    this.sshPort = sshPort;
    return this;
  }

   /**
   * Get sshPort
   * @return sshPort
  **/
  @Schema(description = "")
  public Integer getSshPort() {
    return sshPort;
  }

  public void setSshPort(Integer sshPort) {
    this.sshPort = sshPort;
  }

  public ProtectedEntityObject lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
    this.lastSuccessfulFullBackupSizeForFETB = lastSuccessfulFullBackupSizeForFETB;
    return this;
  }

   /**
   * Get lastSuccessfulFullBackupSizeForFETB
   * @return lastSuccessfulFullBackupSizeForFETB
  **/
  @Schema(description = "")
  public Long getLastSuccessfulFullBackupSizeForFETB() {
    return lastSuccessfulFullBackupSizeForFETB;
  }

  public void setLastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
    this.lastSuccessfulFullBackupSizeForFETB = lastSuccessfulFullBackupSizeForFETB;
  }

  /**
   * Takes a constant, so code building an object never passes a raw string; only JSON input goes
   * through fromValue.
   */
  public ProtectedEntityObject type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @Schema(description = "")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public ProtectedEntityObject lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
    this.lastSuccessfulFullBackup = lastSuccessfulFullBackup;
    return this;
  }

   /**
   * Get lastSuccessfulFullBackup
   * @return lastSuccessfulFullBackup
  **/
  @Schema(description = "")
  public Backup getLastSuccessfulFullBackup() {
    return lastSuccessfulFullBackup;
  }

  public void setLastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
    this.lastSuccessfulFullBackup = lastSuccessfulFullBackup;
  }

  public ProtectedEntityObject lastRestoreJob(RestoreJob lastRestoreJob) {
    this.lastRestoreJob = lastRestoreJob;
    return this;
  }

   /**
   * Get lastRestoreJob
   * @return lastRestoreJob
  **/
  @Schema(description = "")
  public RestoreJob getLastRestoreJob() {
    return lastRestoreJob;
  }

  public void setLastRestoreJob(RestoreJob lastRestoreJob) {
    this.lastRestoreJob = lastRestoreJob;
  }

  public ProtectedEntityObject lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
    this.lastSuccessfulIncBackup = lastSuccessfulIncBackup;
    return this;
  }

   /**
   * Get lastSuccessfulIncBackup
   * @return lastSuccessfulIncBackup
  **/
  @Schema(description = "")
  public Backup getLastSuccessfulIncBackup() {
    return lastSuccessfulIncBackup;
  }

  public void setLastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
    this.lastSuccessfulIncBackup = lastSuccessfulIncBackup;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show through this
   * object. Passing null clears the property.
   */
  public ProtectedEntityObject lastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
    return this;
  }

  /**
   * Creates an ArrayList only while the field is still null, then appends. On a fresh object, two
   * calls leave a list of size 2. After lastStoredSnapshotAssignments(list), items go into the
   * caller's list instead. The item is not checked, so null can be appended.
   */
  public ProtectedEntityObject addLastStoredSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment lastStoredSnapshotAssignmentsItem) {
    if (this.lastStoredSnapshotAssignments == null) {
      this.lastStoredSnapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
    }
    // Appends to whatever list is stored. If that list does not allow adding, the list's own
    // exception reaches the caller.
    this.lastStoredSnapshotAssignments.add(lastStoredSnapshotAssignmentsItem);
    return this;
  }

   /**
   * Get lastStoredSnapshotAssignments
   * @return lastStoredSnapshotAssignments
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshotAssignment> getLastStoredSnapshotAssignments() {
    // Returns the stored list itself, so callers that add or remove through it change this object,
    // its equals result and its hashCode.
    return lastStoredSnapshotAssignments;
  }

  public void setLastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
  }

  public ProtectedEntityObject backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  /**
   * Same create-on-null-then-append rule as addLastStoredSnapshotAssignmentsItem. Call order
   * becomes list order, which equals takes into account.
   */
  public ProtectedEntityObject addBackupsItem(Backup backupsItem) {
    if (this.backups == null) {
      this.backups = new ArrayList<Backup>();
    }
    this.backups.add(backupsItem);
    return this;
  }

   /**
   * Get backups
   * @return backups
  **/
  @Schema(description = "")
  public List<Backup> getBackups() {
    return backups;
  }

  public void setBackups(List<Backup> backups) {
    this.backups = backups;
  }

  public ProtectedEntityObject restoreJobs(List<RestoreJob> restoreJobs) {
    this.restoreJobs = restoreJobs;
    return this;
  }

  /**
   * Same lazy creation for restore jobs. Calling restoreJobs(null) afterwards discards everything
   * added so far.
   */
  public ProtectedEntityObject addRestoreJobsItem(RestoreJob restoreJobsItem) {
    if (this.restoreJobs == null) {
      this.restoreJobs = new ArrayList<RestoreJob>();
    }
    this.restoreJobs.add(restoreJobsItem);
    return this;
  }

   /**
   * Get restoreJobs
   * @return restoreJobs
  **/
  @Schema(description = "")
  public List<RestoreJob> getRestoreJobs() {
    return restoreJobs;
  }

  public void setRestoreJobs(List<RestoreJob> restoreJobs) {
    this.restoreJobs = restoreJobs;
  }

  public ProtectedEntityObject warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Named isWarningsPresent but returns a boxed Boolean, so it can return null. Unboxing that
    // result straight into a boolean, as in an if condition, then throws NullPointerException.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public ProtectedEntityObject buildInType(BuildInTypeEnum buildInType) {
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

  public ProtectedEntityObject credential(Credential credential) {
    this.credential = credential;
    return this;
  }

   /**
   * Get credential
   * @return credential
  **/
  @Schema(description = "")
  public Credential getCredential() {
    return credential;
  }

  public void setCredential(Credential credential) {
    this.credential = credential;
  }

  public ProtectedEntityObject averageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
    return this;
  }

   /**
   * Get averageProgress
   * @return averageProgress
  **/
  @Schema(description = "")
  public Double getAverageProgress() {
    // No range check is made. The Double comes back exactly as set or read, including null.
    return averageProgress;
  }

  public void setAverageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
  }

  public ProtectedEntityObject lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    return this;
  }

   /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
  **/
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    // Like the other is-getters, this can return null when the property was never set.
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public ProtectedEntityObject specialOperation(SpecialOperationEnum specialOperation) {
    this.specialOperation = specialOperation;
    return this;
  }

   /**
   * Get specialOperation
   * @return specialOperation
  **/
  @Schema(description = "")
  public SpecialOperationEnum getSpecialOperation() {
    return specialOperation;
  }

  public void setSpecialOperation(SpecialOperationEnum specialOperation) {
    this.specialOperation = specialOperation;
  }

  public ProtectedEntityObject lastSuccessfulBackup(Backup lastSuccessfulBackup) {
    this.lastSuccessfulBackup = lastSuccessfulBackup;
    return this;
  }

   /**
   * Get lastSuccessfulBackup
   * @return lastSuccessfulBackup
  **/
  @Schema(description = "")
  public Backup getLastSuccessfulBackup() {
    return lastSuccessfulBackup;
  }

  public void setLastSuccessfulBackup(Backup lastSuccessfulBackup) {
    this.lastSuccessfulBackup = lastSuccessfulBackup;
  }

  public ProtectedEntityObject snapshotMgmtPolicy(Object snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
    return this;
  }

   /**
   * Get snapshotMgmtPolicy
   * @return snapshotMgmtPolicy
  **/
  @Schema(description = "")
  public Object getSnapshotMgmtPolicy() {
    return snapshotMgmtPolicy;
  }

  public void setSnapshotMgmtPolicy(Object snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
  }

  public ProtectedEntityObject backupPolicy(BackupPolicy backupPolicy) {
    this.backupPolicy = backupPolicy;
    return this;
  }

   /**
   * Get backupPolicy
   * @return backupPolicy
  **/
  @Schema(description = "")
  public BackupPolicy getBackupPolicy() {
    return backupPolicy;
  }

  public void setBackupPolicy(BackupPolicy backupPolicy) {
    this.backupPolicy = backupPolicy;
  }

  public ProtectedEntityObject storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
    this.storageProviderIfPresent = storageProviderIfPresent;
    return this;
  }

   /**
   * Get storageProviderIfPresent
   * @return storageProviderIfPresent
  **/
  @Schema(description = "")
  public StorageProvider getStorageProviderIfPresent() {
    return storageProviderIfPresent;
  }

  public void setStorageProviderIfPresent(StorageProvider storageProviderIfPresent) {
    this.storageProviderIfPresent = storageProviderIfPresent;
  }

  public ProtectedEntityObject systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
    this.systemNotificationProvider = systemNotificationProvider;
    return this;
  }

   /**
   * Get systemNotificationProvider
   * @return systemNotificationProvider
  **/
  @Schema(description = "")
  public SystemNotificationProvider getSystemNotificationProvider() {
    return systemNotificationProvider;
  }

  public void setSystemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
    this.systemNotificationProvider = systemNotificationProvider;
  }

  public ProtectedEntityObject cloudType(Boolean cloudType) {
    this.cloudType = cloudType;
    return this;
  }

   /**
   * Get cloudType
   * @return cloudType
  **/
  @Schema(description = "")
  public Boolean isCloudType() {
    return cloudType;
  }

  public void setCloudType(Boolean cloudType) {
    this.cloudType = cloudType;
  }

  public ProtectedEntityObject ostype(Boolean ostype) {
    this.ostype = ostype;
    return this;
  }

   /**
   * Get ostype
   * @return ostype
  **/
  @Schema(description = "")
  public Boolean isOstype() {
    return ostype;
  }

  public void setOstype(Boolean ostype) {
    this.ostype = ostype;
  }

  public ProtectedEntityObject agentType(Boolean agentType) {
    this.agentType = agentType;
    return this;
  }

   /**
   * Get agentType
   * @return agentType
  **/
  @Schema(description = "")
  public Boolean isAgentType() {
    return agentType;
  }

  public void setAgentType(Boolean agentType) {
    this.agentType = agentType;
  }

  public ProtectedEntityObject lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
    this.lastStoredSnapshot = lastStoredSnapshot;
    return this;
  }

   /**
   * Get lastStoredSnapshot
   * @return lastStoredSnapshot
  **/
  @Schema(description = "")
  public ProtectedEntitySnapshot getLastStoredSnapshot() {
    return lastStoredSnapshot;
  }

  public void setLastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
    this.lastStoredSnapshot = lastStoredSnapshot;
  }

  public ProtectedEntityObject lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Same lazy-create-then-append pattern for the snapshot list. It does not touch
   * lastStoredSnapshot, so the single field is not updated to the newest item.
   */
  public ProtectedEntityObject addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    if (this.lastStoredSnapshots == null) {
      this.lastStoredSnapshots = new ArrayList<ProtectedEntitySnapshot>();
    }
    this.lastStoredSnapshots.add(lastStoredSnapshotsItem);
    return this;
  }

   /**
   * Get lastStoredSnapshots
   * @return lastStoredSnapshots
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshot> getLastStoredSnapshots() {
    return lastStoredSnapshots;
  }

  public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
  }

  public ProtectedEntityObject typeDeletable(Boolean typeDeletable) {
    this.typeDeletable = typeDeletable;
    return this;
  }

   /**
   * Get typeDeletable
   * @return typeDeletable
  **/
  @Schema(description = "")
  public Boolean isTypeDeletable() {
    return typeDeletable;
  }

  public void setTypeDeletable(Boolean typeDeletable) {
    this.typeDeletable = typeDeletable;
  }

  public ProtectedEntityObject bounded(Boolean bounded) {
    this.bounded = bounded;
    return this;
  }

   /**
   * Get bounded
   * @return bounded
  **/
  @Schema(description = "")
  public Boolean isBounded() {
    return bounded;
  }

  public void setBounded(Boolean bounded) {
    this.bounded = bounded;
  }

  public ProtectedEntityObject backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Same lazy-create-then-append pattern. Duplicates are not filtered, so adding the same
   * destination twice stores it twice.
   */
  public ProtectedEntityObject addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
    if (this.backupDestinationsByBackups == null) {
      this.backupDestinationsByBackups = new ArrayList<BackupDestination>();
    }
    this.backupDestinationsByBackups.add(backupDestinationsByBackupsItem);
    return this;
  }

   /**
   * Get backupDestinationsByBackups
   * @return backupDestinationsByBackups
  **/
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinationsByBackups() {
    return backupDestinationsByBackups;
  }

  public void setBackupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
  }

  public ProtectedEntityObject present(Boolean present) {
    this.present = present;
    return this;
  }

   /**
   * Get present
   * @return present
  **/
  @Schema(description = "")
  public Boolean isPresent() {
    // Returns the stored Boolean and may be null.
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public ProtectedEntityObject snapshotPolicy(Object snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
    return this;
  }

   /**
   * Get snapshotPolicy
   * @return snapshotPolicy
  **/
  @Schema(description = "")
  public Object getSnapshotPolicy() {
    return snapshotPolicy;
  }

  public void setSnapshotPolicy(Object snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
  }

  public ProtectedEntityObject nodeConfig(NodeConfig nodeConfig) {
    this.nodeConfig = nodeConfig;
    return this;
  }

   /**
   * Get nodeConfig
   * @return nodeConfig
  **/
  @Schema(description = "")
  public NodeConfig getNodeConfig() {
    return nodeConfig;
  }

  public void setNodeConfig(NodeConfig nodeConfig) {
    this.nodeConfig = nodeConfig;
  }

  public ProtectedEntityObject nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public ProtectedEntityObject auditEntityName(String auditEntityName) {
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

  public ProtectedEntityObject nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Two objects are equal only when they have exactly the same runtime class and all 38 fields
   * match by Objects.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object always equals itself without comparing any field.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain ProtectedEntityObject, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProtectedEntityObject protectedEntityObject = (ProtectedEntityObject) o;
    // Objects.equals treats two nulls as equal and null versus non-null as unequal. Lists compare
    // element by element in order, so [a, b] differs from [b, a] and a null list differs from an
    // empty one. Doubles compare through Double.equals, where NaN equals NaN but 0.0 differs from
    // -0.0. The && chain stops at the first mismatch.
    return Objects.equals(this.guid, protectedEntityObject.guid) &&
        Objects.equals(this.ver, protectedEntityObject.ver) &&
        Objects.equals(this.name, protectedEntityObject.name) &&
        Objects.equals(this.sshHost, protectedEntityObject.sshHost) &&
        Objects.equals(this.sshPort, protectedEntityObject.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, protectedEntityObject.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, protectedEntityObject.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, protectedEntityObject.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, protectedEntityObject.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, protectedEntityObject.lastSuccessfulIncBackup) &&
        Objects.equals(this.lastStoredSnapshotAssignments, protectedEntityObject.lastStoredSnapshotAssignments) &&
        Objects.equals(this.backups, protectedEntityObject.backups) &&
        Objects.equals(this.restoreJobs, protectedEntityObject.restoreJobs) &&
        Objects.equals(this.warningsPresent, protectedEntityObject.warningsPresent) &&
        Objects.equals(this.buildInType, protectedEntityObject.buildInType) &&
        Objects.equals(this.credential, protectedEntityObject.credential) &&
        Objects.equals(this.averageProgress, protectedEntityObject.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, protectedEntityObject.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, protectedEntityObject.specialOperation) &&
        Objects.equals(this.lastSuccessfulBackup, protectedEntityObject.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, protectedEntityObject.snapshotMgmtPolicy) &&
        Objects.equals(this.backupPolicy, protectedEntityObject.backupPolicy) &&
        Objects.equals(this.storageProviderIfPresent, protectedEntityObject.storageProviderIfPresent) &&
        Objects.equals(this.systemNotificationProvider, protectedEntityObject.systemNotificationProvider) &&
        Objects.equals(this.cloudType, protectedEntityObject.cloudType) &&
        Objects.equals(this.ostype, protectedEntityObject.ostype) &&
        Objects.equals(this.agentType, protectedEntityObject.agentType) &&
        Objects.equals(this.lastStoredSnapshot, protectedEntityObject.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, protectedEntityObject.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, protectedEntityObject.typeDeletable) &&
        Objects.equals(this.bounded, protectedEntityObject.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, protectedEntityObject.backupDestinationsByBackups) &&
        Objects.equals(this.present, protectedEntityObject.present) &&
        Objects.equals(this.snapshotPolicy, protectedEntityObject.snapshotPolicy) &&
        Objects.equals(this.nodeConfig, protectedEntityObject.nodeConfig) &&
        Objects.equals(this.nameGuidAndType, protectedEntityObject.nameGuidAndType) &&
        Objects.equals(this.auditEntityName, protectedEntityObject.auditEntityName) &&
        Objects.equals(this.nameAndGuid, protectedEntityObject.nameAndGuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same 38 fields in the same order that equals compares them, so equal objects get
    // equal hashes. Objects.hash folds each field's hash, with 0 for null, into 31 times the
    // running value. Because every field is mutable, changing one after the object is placed in a
    // HashSet or used as a HashMap key changes the hash, and the entry can no longer be found.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, lastStoredSnapshotAssignments, backups, restoreJobs, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, lastSuccessfulBackup, snapshotMgmtPolicy, backupPolicy, storageProviderIfPresent, systemNotificationProvider, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, present, snapshotPolicy, nodeConfig, nameGuidAndType, auditEntityName, nameAndGuid);
  }


  /**
   * Builds a multi-line dump: a header line, then one line per field in declaration order with
   * four spaces of indent, then a closing brace.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProtectedEntityObject {\n");
    
    // Every field goes through toIndentedString, so null prints as "null" and multi-line nested
    // values stay aligned under their label.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    sshHost: ").append(toIndentedString(sshHost)).append("\n");
    sb.append("    sshPort: ").append(toIndentedString(sshPort)).append("\n");
    sb.append("    lastSuccessfulFullBackupSizeForFETB: ").append(toIndentedString(lastSuccessfulFullBackupSizeForFETB)).append("\n");
    // Enum fields print through the enum's toString, so this line shows the wire string, for
    // example "type: VM".
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    lastSuccessfulFullBackup: ").append(toIndentedString(lastSuccessfulFullBackup)).append("\n");
    sb.append("    lastRestoreJob: ").append(toIndentedString(lastRestoreJob)).append("\n");
    sb.append("    lastSuccessfulIncBackup: ").append(toIndentedString(lastSuccessfulIncBackup)).append("\n");
    sb.append("    lastStoredSnapshotAssignments: ").append(toIndentedString(lastStoredSnapshotAssignments)).append("\n");
    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
    sb.append("    restoreJobs: ").append(toIndentedString(restoreJobs)).append("\n");
    sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
    sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
    sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
    sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
    sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
    sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    cloudType: ").append(toIndentedString(cloudType)).append("\n");
    sb.append("    ostype: ").append(toIndentedString(ostype)).append("\n");
    sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
    sb.append("    lastStoredSnapshot: ").append(toIndentedString(lastStoredSnapshot)).append("\n");
    sb.append("    lastStoredSnapshots: ").append(toIndentedString(lastStoredSnapshots)).append("\n");
    sb.append("    typeDeletable: ").append(toIndentedString(typeDeletable)).append("\n");
    sb.append("    bounded: ").append(toIndentedString(bounded)).append("\n");
    sb.append("    backupDestinationsByBackups: ").append(toIndentedString(backupDestinationsByBackups)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // The closing brace has no trailing newline, so a parent that embeds this text ends its own
    // line right after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // The explicit null check avoids calling toString on null and prints the word null instead.
    if (o == null) {
      return "null";
    }
    // Every newline in the value's text is followed by four added spaces, so "a\nb" becomes "a\n
    // b" and the second line lines up under the parent's field label. The first line needs no
    // added indent because it follows the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
