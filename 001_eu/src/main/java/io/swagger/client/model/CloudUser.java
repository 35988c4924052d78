/*
 * Holds one record as a mutable bag of nullable fields that Jackson reads and writes by the key
 * named in each field's @JsonProperty, so the Java field names and the JSON keys can be changed
 * independently. Each field has a chaining setter that returns this, plus a plain getter and void
 * setter; neither kind validates, copies or converts anything. Five nested enums carry fixed
 * string values and map unknown input strings to null instead of failing. equals, hashCode and
 * toString all walk the same full field list, so a new field must be added to all three to keep
 * them consistent.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CloudUser {
  /**
   * Every field starts as null, so a freshly built object and a JSON document that omits a key
   * both leave the field unset; nothing in this class fills defaults or rejects missing values.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Stored as a boxed Long, so null means no value was supplied rather than zero, and equals
   * treats a null ver and a 0L ver as different.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * No range check is applied here: any Integer, including negatives, values above 65535, or null,
   * is stored and serialized exactly as given.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Boxed Long, so an absent size stays null instead of reading as 0; callers summing sizes must
   * skip nulls or unboxing will throw NullPointerException.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant's wire string matches its constant name, so the JSON text and Enum.name()
     * agree, but deserialization goes through fromValue and the value field, not through name().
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
     * The string written to and read from JSON; it is set once per constant by the constructor
     * from a literal, so it is never null.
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
     * String.valueOf guards against a null value, so toString prints the same text that appears in
     * the JSON.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // Linear scan over all constants using case-sensitive String.equals; with ten constants the
      // cost is trivial, and a null input never matches because equals(null) is false.
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Unmatched input returns null instead of throwing, so "vm" (wrong case) or an unfamiliar
      // type string deserializes silently into a null type field rather than failing the whole
      // object.
      return null;
    }
  }  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Three Backup references are kept separately (full, incremental, and lastSuccessfulBackup
   * further down); setting one never updates another, so each must be set on its own.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * Boxed Boolean with three states: true, false, and null for not reported.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same string-backed pattern as TypeEnum; the constant name and the wire value are identical
     * for every entry.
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
     * Same lookup rule as TypeEnum.fromValue: exact, case-sensitive match, and null for any
     * unknown or null input rather than an exception.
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
  }  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * Stored as a boxed Double with no bounds check, so values outside any expected percentage
   * range, NaN or null pass through unchanged.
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
     * Only one accepted wire value exists, so fromValue maps every other string, including an
     * empty one, to null.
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
      for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  @JsonProperty("cloudBackupPolicy")
  private CloudBackupPolicy cloudBackupPolicy = null;

  @JsonProperty("cloudServiceProvider")
  private CloudServiceProvider cloudServiceProvider = null;

  /**
   * Remains null until either groups(...)/setGroups(...) assigns a list or addGroupsItem creates
   * one; callers iterating getGroups() must handle null.
   */
  @JsonProperty("groups")
  private List<CloudGroup> groups = null;

  /**
   * Gets or Sets cloudServiceProviderType
   */
  public enum CloudServiceProviderTypeEnum {
    /**
     * A single-constant enum; any provider type string other than its one value deserializes to
     * null through fromValue.
     */
    MICROSOFT365("MICROSOFT365");

    private String value;

    CloudServiceProviderTypeEnum(String value) {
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
    public static CloudServiceProviderTypeEnum fromValue(String input) {
      // Case-sensitive scan like the other fromValue methods; a null input returns null.
      for (CloudServiceProviderTypeEnum b : CloudServiceProviderTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("cloudServiceProviderType")
  private CloudServiceProviderTypeEnum cloudServiceProviderType = null;

  @JsonProperty("email")
  private String email = null;

  @JsonProperty("externalSourceId")
  private String externalSourceId = null;

  @JsonProperty("beingDeleted")
  private Boolean beingDeleted = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Gets or Sets userPurpose
   */
  public enum UserPurposeEnum {
    /**
     * Seven fixed wire values; JSON carrying any other string produces a null userPurpose rather
     * than an error.
     */
    UNKNOWN("UNKNOWN"),
    USER("USER"),
    LINKED("LINKED"),
    SHARED("SHARED"),
    ROOM("ROOM"),
    EQUIPMENT("EQUIPMENT"),
    OTHERS("OTHERS");

    private String value;

    UserPurposeEnum(String value) {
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
    public static UserPurposeEnum fromValue(String input) {
      // Unknown or differently-cased strings fall through the loop to the null return below.
      for (UserPurposeEnum b : UserPurposeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("userPurpose")
  private UserPurposeEnum userPurpose = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * snapshotPolicy and snapshotMgmtPolicy share the SnapshotMgmtPolicy type but are separate
   * fields under separate JSON keys; setting one leaves the other untouched.
   */
  @JsonProperty("snapshotPolicy")
  private SnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  @JsonProperty("snapshotMgmtPolicy")
  private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  /**
   * Despite its name this is a Boolean flag, not a type value; ostype and agentType below follow
   * the same pattern.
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
   * Kept independently of lastStoredSnapshot above; nothing here keeps the single value and the
   * list in agreement.
   */
  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  /**
   * nameGuidAndType and nameAndGuid are separate objects; changing the top-level guid or name
   * fields does not update them, and vice versa.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Chaining setter: assigns and returns this, so calls can be strung together, e.g. new
   * CloudUser().guid("a").ver(1L).name("n") yields one object with all three fields set.
   */
  public CloudUser guid(String guid) {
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
   * Same assignment as guid(String) without returning this; both accept null, which clears the
   * field.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Accepts null; passing a primitive long autoboxes, so ver(5) compiles only as ver(5L) because
   * int does not box to Long.
   */
  public CloudUser ver(Long ver) {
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

  public CloudUser name(String name) {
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

  public CloudUser sshHost(String sshHost) {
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

  public CloudUser sshPort(Integer sshPort) {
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

  /**
   * No conversion or unit handling; the given Long is stored as is.
   */
  public CloudUser lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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
   * Accepts any constant or null; a null here serializes as a JSON null under the "type" key.
   */
  public CloudUser type(TypeEnum type) {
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

  public CloudUser lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public CloudUser lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public CloudUser lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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
   * Chaining setter for the tri-state flag; passing null resets it to the not-reported state.
   */
  public CloudUser warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Returns a boxed Boolean that may be null; writing if (user.isWarningsPresent()) unboxes and
    // throws NullPointerException when the field is unset.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public CloudUser buildInType(BuildInTypeEnum buildInType) {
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

  public CloudUser credential(Credential credential) {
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

  /**
   * Stores the given Double directly; no rounding or clamping happens here.
   */
  public CloudUser averageProgress(Double averageProgress) {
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

  public CloudUser lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    return this;
  }

   /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
  **/
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    // May return null; unboxing the result into a primitive boolean throws when the field is
    // unset.
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public CloudUser specialOperation(SpecialOperationEnum specialOperation) {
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

  public CloudUser cloudBackupPolicy(CloudBackupPolicy cloudBackupPolicy) {
    this.cloudBackupPolicy = cloudBackupPolicy;
    return this;
  }

   /**
   * Get cloudBackupPolicy
   * @return cloudBackupPolicy
  **/
  @Schema(description = "")
  public CloudBackupPolicy getCloudBackupPolicy() {
    return cloudBackupPolicy;
  }

  public void setCloudBackupPolicy(CloudBackupPolicy cloudBackupPolicy) {
    this.cloudBackupPolicy = cloudBackupPolicy;
  }

  public CloudUser cloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    return this;
  }

   /**
   * Get cloudServiceProvider
   * @return cloudServiceProvider
  **/
  @Schema(description = "")
  public CloudServiceProvider getCloudServiceProvider() {
    return cloudServiceProvider;
  }

  public void setCloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show up in this
   * object, and later addGroupsItem calls modify the caller's list.
   */
  public CloudUser groups(List<CloudGroup> groups) {
    this.groups = groups;
    return this;
  }

  /**
   * Lazily creates an ArrayList on first use so callers can append without initializing the field
   * first.
   */
  public CloudUser addGroupsItem(CloudGroup groupsItem) {
    if (this.groups == null) {
      this.groups = new ArrayList<CloudGroup>();
    }
    // Appends to whatever list the field holds; if that list came from groups(...) or
    // setGroups(...) and does not support add, this call fails with the exception that list
    // throws. Null items are accepted by ArrayList.
    this.groups.add(groupsItem);
    return this;
  }

   /**
   * Get groups
   * @return groups
  **/
  @Schema(description = "")
  public List<CloudGroup> getGroups() {
    // Returns the live internal list (or null), not a copy; mutations through it change this
    // object and its hashCode.
    return groups;
  }

  /**
   * Passing null discards the current list; the next addGroupsItem then starts a fresh ArrayList.
   */
  public void setGroups(List<CloudGroup> groups) {
    this.groups = groups;
  }

  public CloudUser cloudServiceProviderType(CloudServiceProviderTypeEnum cloudServiceProviderType) {
    this.cloudServiceProviderType = cloudServiceProviderType;
    return this;
  }

   /**
   * Get cloudServiceProviderType
   * @return cloudServiceProviderType
  **/
  @Schema(description = "")
  public CloudServiceProviderTypeEnum getCloudServiceProviderType() {
    return cloudServiceProviderType;
  }

  public void setCloudServiceProviderType(CloudServiceProviderTypeEnum cloudServiceProviderType) {
    this.cloudServiceProviderType = cloudServiceProviderType;
  }

  public CloudUser email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  @Schema(description = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public CloudUser externalSourceId(String externalSourceId) {
    this.externalSourceId = externalSourceId;
    return this;
  }

   /**
   * Get externalSourceId
   * @return externalSourceId
  **/
  @Schema(description = "")
  public String getExternalSourceId() {
    return externalSourceId;
  }

  public void setExternalSourceId(String externalSourceId) {
    this.externalSourceId = externalSourceId;
  }

  public CloudUser beingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
    return this;
  }

   /**
   * Get beingDeleted
   * @return beingDeleted
  **/
  @Schema(description = "")
  public Boolean isBeingDeleted() {
    // Boxed result that is null when the flag was never set; unbox only after a null check.
    return beingDeleted;
  }

  public void setBeingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
  }

  public CloudUser present(Boolean present) {
    this.present = present;
    return this;
  }

   /**
   * Get present
   * @return present
  **/
  @Schema(description = "")
  public Boolean isPresent() {
    // Nullable Boolean; a null result means the key was absent or explicitly null, not false.
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public CloudUser userPurpose(UserPurposeEnum userPurpose) {
    this.userPurpose = userPurpose;
    return this;
  }

   /**
   * Get userPurpose
   * @return userPurpose
  **/
  @Schema(description = "")
  public UserPurposeEnum getUserPurpose() {
    return userPurpose;
  }

  public void setUserPurpose(UserPurposeEnum userPurpose) {
    this.userPurpose = userPurpose;
  }

  public CloudUser auditEntityName(String auditEntityName) {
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

  public CloudUser backupPolicy(BackupPolicy backupPolicy) {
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

  public CloudUser systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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

  public CloudUser snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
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

  public CloudUser nodeConfig(NodeConfig nodeConfig) {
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

  public CloudUser lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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

  public CloudUser snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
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

  public CloudUser storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public CloudUser cloudType(Boolean cloudType) {
    this.cloudType = cloudType;
    return this;
  }

   /**
   * Get cloudType
   * @return cloudType
  **/
  @Schema(description = "")
  public Boolean isCloudType() {
    // Returns the stored flag as a nullable Boolean, not a type value.
    return cloudType;
  }

  public void setCloudType(Boolean cloudType) {
    this.cloudType = cloudType;
  }

  public CloudUser ostype(Boolean ostype) {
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

  public CloudUser agentType(Boolean agentType) {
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

  public CloudUser lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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

  /**
   * Stores the caller's list reference directly, with the same sharing effects as groups(...).
   */
  public CloudUser lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Creates an ArrayList when the field is null, then appends; e.g. two calls on a fresh object
   * leave a two-element list in call order.
   */
  public CloudUser addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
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
    // Returns the live list or null; callers should check for null before iterating.
    return lastStoredSnapshots;
  }

  public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
  }

  public CloudUser typeDeletable(Boolean typeDeletable) {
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

  public CloudUser bounded(Boolean bounded) {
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

  public CloudUser backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Same lazy-create-then-append rule as addGroupsItem; appends to the caller's list if one was
   * stored earlier.
   */
  public CloudUser addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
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
    // Returns the internal list by reference, or null if no list was ever set or added to.
    return backupDestinationsByBackups;
  }

  public void setBackupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
  }

  public CloudUser nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public CloudUser nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Value equality over every field; since fields are mutable, two objects equal now may differ
   * after any setter call.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison rather than instanceof means a subclass instance is never equal to a
    // plain CloudUser, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloudUser cloudUser = (CloudUser) o;
    // Each field is compared with Objects.equals, which treats two nulls as equal; nested objects
    // use their own equals, and lists compare element by element in order, so [a, b] differs from
    // [b, a].
    return Objects.equals(this.guid, cloudUser.guid) &&
        Objects.equals(this.ver, cloudUser.ver) &&
        Objects.equals(this.name, cloudUser.name) &&
        Objects.equals(this.sshHost, cloudUser.sshHost) &&
        Objects.equals(this.sshPort, cloudUser.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, cloudUser.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, cloudUser.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, cloudUser.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, cloudUser.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, cloudUser.lastSuccessfulIncBackup) &&
        Objects.equals(this.warningsPresent, cloudUser.warningsPresent) &&
        Objects.equals(this.buildInType, cloudUser.buildInType) &&
        Objects.equals(this.credential, cloudUser.credential) &&
        Objects.equals(this.averageProgress, cloudUser.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, cloudUser.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, cloudUser.specialOperation) &&
        Objects.equals(this.cloudBackupPolicy, cloudUser.cloudBackupPolicy) &&
        Objects.equals(this.cloudServiceProvider, cloudUser.cloudServiceProvider) &&
        Objects.equals(this.groups, cloudUser.groups) &&
        Objects.equals(this.cloudServiceProviderType, cloudUser.cloudServiceProviderType) &&
        Objects.equals(this.email, cloudUser.email) &&
        Objects.equals(this.externalSourceId, cloudUser.externalSourceId) &&
        Objects.equals(this.beingDeleted, cloudUser.beingDeleted) &&
        Objects.equals(this.present, cloudUser.present) &&
        Objects.equals(this.userPurpose, cloudUser.userPurpose) &&
        Objects.equals(this.auditEntityName, cloudUser.auditEntityName) &&
        Objects.equals(this.backupPolicy, cloudUser.backupPolicy) &&
        Objects.equals(this.systemNotificationProvider, cloudUser.systemNotificationProvider) &&
        Objects.equals(this.snapshotPolicy, cloudUser.snapshotPolicy) &&
        Objects.equals(this.nodeConfig, cloudUser.nodeConfig) &&
        Objects.equals(this.lastSuccessfulBackup, cloudUser.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, cloudUser.snapshotMgmtPolicy) &&
        Objects.equals(this.storageProviderIfPresent, cloudUser.storageProviderIfPresent) &&
        Objects.equals(this.cloudType, cloudUser.cloudType) &&
        Objects.equals(this.ostype, cloudUser.ostype) &&
        Objects.equals(this.agentType, cloudUser.agentType) &&
        Objects.equals(this.lastStoredSnapshot, cloudUser.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, cloudUser.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, cloudUser.typeDeletable) &&
        Objects.equals(this.bounded, cloudUser.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, cloudUser.backupDestinationsByBackups) &&
        Objects.equals(this.nameGuidAndType, cloudUser.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, cloudUser.nameAndGuid);
  }

  /**
   * Built from the same fields as equals so that equal objects hash equally; mutating any field
   * after putting the object in a HashSet or HashMap key changes its hash and breaks lookup.
   */
  @Override
  public int hashCode() {
    // Objects.hash wraps all fields in an array and combines their hashes, treating null as 0;
    // nested objects and lists contribute through their own hashCode.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, cloudBackupPolicy, cloudServiceProvider, groups, cloudServiceProviderType, email, externalSourceId, beingDeleted, present, userPurpose, auditEntityName, backupPolicy, systemNotificationProvider, snapshotPolicy, nodeConfig, lastSuccessfulBackup, snapshotMgmtPolicy, storageProviderIfPresent, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, nameGuidAndType, nameAndGuid);
  }


  /**
   * Produces a multi-line dump with one "    name: value" line per field, in the same order as the
   * field declarations.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Opening header; the matching closing brace is appended last, so nested dumps nest as
    // balanced blocks.
    sb.append("class CloudUser {\n");
    
    // Each value passes through toIndentedString so a nested object's own multi-line output is
    // shifted right and stays visually inside this block.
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
    // The credential object is printed through its own toString, so whatever that class exposes
    // ends up in this output as well.
    sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
    sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
    sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
    sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
    sb.append("    cloudBackupPolicy: ").append(toIndentedString(cloudBackupPolicy)).append("\n");
    sb.append("    cloudServiceProvider: ").append(toIndentedString(cloudServiceProvider)).append("\n");
    // A list prints through its own toString, e.g. "[...]", with any embedded newlines indented
    // the same way.
    sb.append("    groups: ").append(toIndentedString(groups)).append("\n");
    sb.append("    cloudServiceProviderType: ").append(toIndentedString(cloudServiceProviderType)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    externalSourceId: ").append(toIndentedString(externalSourceId)).append("\n");
    sb.append("    beingDeleted: ").append(toIndentedString(beingDeleted)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    userPurpose: ").append(toIndentedString(userPurpose)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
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
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // Last field line; any new field must be appended here as well or it will be missing from the
    // dump.
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // Closing brace with no trailing newline, so a parent's toIndentedString adds no extra
    // indented blank line after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields are printed as the literal text null instead of throwing on o.toString().
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces; e.g. "class Backup {\n    id: 1\n}"
    // becomes "class Backup {\n        id: 1\n    }", which lines the nested block up under its
    // field label.
    return o.toString().replace("\n", "\n    ");
  }

}
