/*
 * Holds one application record exchanged as JSON: plain fields for identity and connection
 * settings, nested model objects for backups, policies and snapshots, and three nested enums for
 * categorical values. Jackson maps each field through its @JsonProperty key, and each enum
 * converts to and from its wire string through getValue and fromValue. Callers fill an instance
 * with the fluent methods, which set one field and return this for chaining, or with the plain
 * setters; the three list fields can also be grown one item at a time. No field is validated,
 * defaulted or derived from another, so every field starts null and stays independent. equals,
 * hashCode and toString each walk the same full field list and must be kept in step whenever a
 * field is added or removed.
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
 * A mutable bean with a public no-argument constructor, which is what lets Jackson create an empty
 * instance and then fill fields by their JSON keys; nothing here is synchronized, so an instance
 * shared between threads needs outside locking.
 */
public class Application   {
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed as Long so that an unset value stays null and is not confused with 0; the class never
   * increments or checks it.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * Integer rather than int so that an absent port stays null; no range check is made, so 0,
   * negative or values above 65535 are stored as given.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * A boxed Long holding whatever size the server sends; the class applies no unit, conversion or
   * bound to it.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant carries a wire string equal to its own name, and fromValue matches on that
     * string, so a new constant needs its string argument to be accepted from JSON.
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
     * Set once by the constructor and never reassigned, so the wire string of a constant never
     * changes at run time.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf turns a null value into the text "null" rather than throwing, although
      // every constant here is built with a non-null string.
      return String.valueOf(value);
    }
    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // Linear scan over all constants in declaration order; for input "APP" the first constant
      // fails the test and the second returns.
      for (TypeEnum b : TypeEnum.values()) {
        // The comparison is exact and case-sensitive, so "app" or " APP" match nothing; a null
        // input matches nothing either, because equals(null) is false.
        if (b.value.equals(input)) {
          return b;
        }
      }
      // An unknown string yields null instead of an exception, so a JSON value outside this list
      // is read without error and leaves the type field null.
      return null;
    }
  }
  /**
   * Holds a TypeEnum constant or null; null results both from an absent key and from an
   * unrecognized string handed to fromValue.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Kept separate from lastSuccessfulIncBackup and lastSuccessfulBackup, which share the Backup
   * type; setting one of the three never touches the others.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * A boxed Boolean with three states: true, false, and null when never set or absent from the
   * JSON.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same pattern as TypeEnum: every constant's wire string equals its name, and fromValue
     * returns null for anything else.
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
    @JsonCreator
    public static BuildInTypeEnum fromValue(String input) {
      // Exact, case-sensitive match over the constants in declaration order; no match, including a
      // null input, falls through to the null return.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Returning null lets deserialization finish with buildInType left null when the server
      // sends a value this client lacks.
      return null;
    }
  }
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * A boxed Double stored without any bound, so values below 0, above 1 or 100, or NaN are kept as
   * given.
   */
  @JsonProperty("averageProgress")
  private Double averageProgress = null;

  @JsonProperty("lastChainMarkedForDeletion")
  private Boolean lastChainMarkedForDeletion = null;

  /**
   * Gets or Sets specialOperation
   */
  public enum SpecialOperationEnum {
    /**
     * The only constant, so fromValue accepts exactly one string and maps every other input to
     * null.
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
    @JsonCreator
    public static SpecialOperationEnum fromValue(String input) {
      // With a single constant the loop makes one comparison; for "DISCARD_METADATA_DATABASES" it
      // returns that constant.
      for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Unrecognized or null input yields null, leaving specialOperation null after
      // deserialization.
      return null;
    }
  }
  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  @JsonProperty("appBackupPolicy")
  private AppBackupPolicy appBackupPolicy = null;

  @JsonProperty("appCmdExecConfig")
  private AppCmdExecConfig appCmdExecConfig = null;

  /**
   * Null and an empty list are different states here: null means never set, while an empty list
   * survives equals and toString as [].
   */
  @JsonProperty("envVariables")
  private List<EnvVariable> envVariables = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * Shares the SnapshotMgmtPolicy type with snapshotMgmtPolicy, but the two are separate fields
   * with separate JSON keys and are not kept in sync.
   */
  @JsonProperty("snapshotPolicy")
  private SnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  @JsonProperty("snapshotMgmtPolicy")
  private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  /**
   * The three Boolean flags below, like the others in this class, are stored as sent; none is
   * computed from type or from any other field.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  /**
   * Kept apart from lastStoredSnapshot; adding an item to this list does not update the
   * single-snapshot field, and setting that field does not add to this list.
   */
  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * nameGuidAndType and nameAndGuid are not filled from the guid, name or type fields, so they may
   * disagree with them.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Fluent form of setGuid: stores the value and returns this, so calls can chain, as in new
   * Application().guid(g).name(n).
   */
  public Application guid(String guid) {
    this.guid = guid;
    return this;
  }

   /**
   * Get guid
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the field as stored, null until a setter, fluent method or deserialization assigns
    // it.
    return guid;
  }

  /**
   * Plain setter used where chaining is not wanted; it differs from guid only in returning void.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Accepts null, which clears the value back to the unset state.
   */
  public Application ver(Long ver) {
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

  public Application name(String name) {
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

  public Application sshHost(String sshHost) {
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

  /**
   * Stores the port unchecked; sshPort(70000) keeps 70000.
   */
  public Application sshPort(Integer sshPort) {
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

  public Application lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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
   * Accepts null as well as any constant, so chaining type(null) clears a value set earlier.
   */
  public Application type(TypeEnum type) {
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

  public Application lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public Application lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public Application lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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

  public Application warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Returns the boxed value, so a caller that writes if (app.isWarningsPresent()) throws
    // NullPointerException when the field is null.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public Application buildInType(BuildInTypeEnum buildInType) {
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

  public Application credential(Credential credential) {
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

  public Application averageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
    return this;
  }

   /**
   * Get averageProgress
   * @return averageProgress
  **/
  @Schema(description = "")
  public Double getAverageProgress() {
    return averageProgress;
  }

  public void setAverageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
  }

  public Application lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    return this;
  }

   /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
  **/
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    // Like the other is-prefixed getters, this returns a Boolean that may be null and must be
    // checked before unboxing.
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public Application specialOperation(SpecialOperationEnum specialOperation) {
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

  public Application nodeConfig(NodeConfig nodeConfig) {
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

  public Application appBackupPolicy(AppBackupPolicy appBackupPolicy) {
    this.appBackupPolicy = appBackupPolicy;
    return this;
  }

   /**
   * Get appBackupPolicy
   * @return appBackupPolicy
  **/
  @Schema(description = "")
  public AppBackupPolicy getAppBackupPolicy() {
    return appBackupPolicy;
  }

  public void setAppBackupPolicy(AppBackupPolicy appBackupPolicy) {
    this.appBackupPolicy = appBackupPolicy;
  }

  public Application appCmdExecConfig(AppCmdExecConfig appCmdExecConfig) {
    this.appCmdExecConfig = appCmdExecConfig;
    return this;
  }

   /**
   * Get appCmdExecConfig
   * @return appCmdExecConfig
  **/
  @Schema(description = "")
  public AppCmdExecConfig getAppCmdExecConfig() {
    return appCmdExecConfig;
  }

  public void setAppCmdExecConfig(AppCmdExecConfig appCmdExecConfig) {
    this.appCmdExecConfig = appCmdExecConfig;
  }

  /**
   * Stores the caller's list reference itself, so later changes the caller makes to that list show
   * up in this object.
   */
  public Application envVariables(List<EnvVariable> envVariables) {
    this.envVariables = envVariables;
    return this;
  }

  /**
   * Appends one entry, creating the list on first use, so callers need not set an empty list
   * beforehand.
   */
  public Application addEnvVariablesItem(EnvVariable envVariablesItem) {
    // Lazy creation means a fresh instance goes from null to a one-element ArrayList on its first
    // add, and never to an empty list through this path.
    if (this.envVariables == null) {
      this.envVariables = new ArrayList<EnvVariable>();
    }
    // If the stored list came from envVariables or setEnvVariables and is unmodifiable, such as
    // one from List.of, this add throws UnsupportedOperationException.
    this.envVariables.add(envVariablesItem);
    return this;
  }

   /**
   * Get envVariables
   * @return envVariables
  **/
  @Schema(description = "")
  public List<EnvVariable> getEnvVariables() {
    // Returns the live list, not a copy, so adding to or removing from the result changes this
    // object and its equals and hashCode results.
    return envVariables;
  }

  public void setEnvVariables(List<EnvVariable> envVariables) {
    // Replaces the whole list reference, dropping any items added before; passing null restores
    // the unset state.
    this.envVariables = envVariables;
  }

  public Application auditEntityName(String auditEntityName) {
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

  public Application backupPolicy(BackupPolicy backupPolicy) {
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

  public Application systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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

  public Application snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
    return this;
  }

   /**
   * Get snapshotPolicy
   * @return snapshotPolicy
  **/
  @Schema(description = "")
  public SnapshotMgmtPolicy getSnapshotPolicy() {
    return snapshotPolicy;
  }

  public void setSnapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
  }

  public Application lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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

  public Application snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
    return this;
  }

   /**
   * Get snapshotMgmtPolicy
   * @return snapshotMgmtPolicy
  **/
  @Schema(description = "")
  public SnapshotMgmtPolicy getSnapshotMgmtPolicy() {
    return snapshotMgmtPolicy;
  }

  public void setSnapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
  }

  public Application storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public Application cloudType(Boolean cloudType) {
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

  public Application ostype(Boolean ostype) {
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

  public Application agentType(Boolean agentType) {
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

  public Application lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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

  public Application lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Same lazy creation as addEnvVariablesItem: on an instance with no list the first call creates
   * an ArrayList holding just this item.
   */
  public Application addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    if (this.lastStoredSnapshots == null) {
      this.lastStoredSnapshots = new ArrayList<ProtectedEntitySnapshot>();
    }
    // Appends at the end and allows duplicates and null items, so adding the same snapshot twice
    // stores it twice.
    this.lastStoredSnapshots.add(lastStoredSnapshotsItem);
    return this;
  }

   /**
   * Get lastStoredSnapshots
   * @return lastStoredSnapshots
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshot> getLastStoredSnapshots() {
    // The returned list is the stored one, so callers that mutate it also mutate this object.
    return lastStoredSnapshots;
  }

  public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
  }

  public Application typeDeletable(Boolean typeDeletable) {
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

  public Application bounded(Boolean bounded) {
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

  public Application backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Grows backupDestinationsByBackups one item at a time, creating an ArrayList when the field is
   * still null.
   */
  public Application addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
    if (this.backupDestinationsByBackups == null) {
      this.backupDestinationsByBackups = new ArrayList<BackupDestination>();
    }
    // Order of insertion is kept, and equals compares lists in order, so two objects with the same
    // destinations added in a different order are not equal.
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

  public Application present(Boolean present) {
    this.present = present;
    return this;
  }

   /**
   * Get present
   * @return present
  **/
  @Schema(description = "")
  public Boolean isPresent() {
    // May return null; callers that unbox it must check for that first.
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public Application nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public Application nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Value equality over every field, used by hash-based collections and by comparisons of
   * deserialized objects.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Same reference short-circuits to true before any field is read.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so an instance of a subclass is never equal to a plain
    // Application even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Application application = (Application) o;
    // Objects.equals treats two nulls as equal and otherwise calls equals on the field, so nested
    // models and lists are compared by their own equals; averageProgress follows Double.equals,
    // where NaN equals NaN but 0.0 differs from -0.0.
    return Objects.equals(this.guid, application.guid) &&
        Objects.equals(this.ver, application.ver) &&
        Objects.equals(this.name, application.name) &&
        Objects.equals(this.sshHost, application.sshHost) &&
        Objects.equals(this.sshPort, application.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, application.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, application.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, application.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, application.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, application.lastSuccessfulIncBackup) &&
        Objects.equals(this.warningsPresent, application.warningsPresent) &&
        Objects.equals(this.buildInType, application.buildInType) &&
        Objects.equals(this.credential, application.credential) &&
        Objects.equals(this.averageProgress, application.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, application.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, application.specialOperation) &&
        Objects.equals(this.nodeConfig, application.nodeConfig) &&
        Objects.equals(this.appBackupPolicy, application.appBackupPolicy) &&
        Objects.equals(this.appCmdExecConfig, application.appCmdExecConfig) &&
        Objects.equals(this.envVariables, application.envVariables) &&
        Objects.equals(this.auditEntityName, application.auditEntityName) &&
        Objects.equals(this.backupPolicy, application.backupPolicy) &&
        Objects.equals(this.systemNotificationProvider, application.systemNotificationProvider) &&
        Objects.equals(this.snapshotPolicy, application.snapshotPolicy) &&
        Objects.equals(this.lastSuccessfulBackup, application.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, application.snapshotMgmtPolicy) &&
        Objects.equals(this.storageProviderIfPresent, application.storageProviderIfPresent) &&
        Objects.equals(this.cloudType, application.cloudType) &&
        Objects.equals(this.ostype, application.ostype) &&
        Objects.equals(this.agentType, application.agentType) &&
        Objects.equals(this.lastStoredSnapshot, application.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, application.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, application.typeDeletable) &&
        Objects.equals(this.bounded, application.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, application.backupDestinationsByBackups) &&
        Objects.equals(this.present, application.present) &&
        Objects.equals(this.nameGuidAndType, application.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, application.nameAndGuid);
  }

  /**
   * Hashes the same fields that equals compares, which keeps equal objects with equal hashes; a
   * field added to one method has to be added to the other.
   */
  @Override
  public int hashCode() {
    // The result depends on mutable fields, so an instance changed after being put in a HashSet or
    // used as a HashMap key can no longer be found there.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, nodeConfig, appBackupPolicy, appCmdExecConfig, envVariables, auditEntityName, backupPolicy, systemNotificationProvider, snapshotPolicy, lastSuccessfulBackup, snapshotMgmtPolicy, storageProviderIfPresent, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, present, nameGuidAndType, nameAndGuid);
  }

  /**
   * Builds a multi-line, human-readable dump with one "name: value" line per field in declaration
   * order; it is not JSON and is not meant to be parsed back.
   */
  @Override
  public String toString() {
    // A single StringBuilder collects all lines to avoid building a new string for each field.
    StringBuilder sb = new StringBuilder();
    sb.append("class Application {\n");
    
    // Each value passes through toIndentedString, so nested objects whose own toString spans
    // several lines stay indented under their field name.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    sshHost: ").append(toIndentedString(sshHost)).append("\n");
    sb.append("    sshPort: ").append(toIndentedString(sshPort)).append("\n");
    sb.append("    lastSuccessfulFullBackupSizeForFETB: ").append(toIndentedString(lastSuccessfulFullBackupSizeForFETB)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    lastSuccessfulFullBackup: ").append(toIndentedString(lastSuccessfulFullBackup)).append("\n");
    sb.append("    lastRestoreJob: ").append(toIndentedString(lastRestoreJob)).append("\n");
    sb.append("    lastSuccessfulIncBackup: ").append(toIndentedString(lastSuccessfulIncBackup)).append("\n");
    sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
    sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
    sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
    sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    appBackupPolicy: ").append(toIndentedString(appBackupPolicy)).append("\n");
    sb.append("    appCmdExecConfig: ").append(toIndentedString(appCmdExecConfig)).append("\n");
    // A list prints through its own toString, as [a, b], with newlines inside the elements
    // indented by toIndentedString.
    sb.append("    envVariables: ").append(toIndentedString(envVariables)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
    sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
    sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
    sb.append("    cloudType: ").append(toIndentedString(cloudType)).append("\n");
    sb.append("    ostype: ").append(toIndentedString(ostype)).append("\n");
    sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
    sb.append("    lastStoredSnapshot: ").append(toIndentedString(lastStoredSnapshot)).append("\n");
    sb.append("    lastStoredSnapshots: ").append(toIndentedString(lastStoredSnapshots)).append("\n");
    sb.append("    typeDeletable: ").append(toIndentedString(typeDeletable)).append("\n");
    sb.append("    bounded: ").append(toIndentedString(bounded)).append("\n");
    sb.append("    backupDestinationsByBackups: ").append(toIndentedString(backupDestinationsByBackups)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // The closing brace goes without a trailing newline, so a parent's toIndentedString adds no
    // empty indented line after this block.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing, which is why unset fields still
    // appear in the dump.
    if (o == null) {
      return "null";
    }
    // Only newlines after the first line are indented; for example "class Backup {\n    x: 1\n}"
    // becomes "class Backup {\n        x: 1\n    }", which lines up under the parent's four-space
    // field indent.
    return o.toString().replace("\n", "\n    ");
  }
}
