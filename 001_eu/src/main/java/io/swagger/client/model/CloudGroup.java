/*
 * Holds one cloud group record as a mutable bean that Jackson maps to and from JSON, with each
 * private field bound to a fixed JSON key through @JsonProperty. Four nested enums hold the
 * allowed string values for type, buildInType, specialOperation and cloudServiceProviderType; each
 * writes its string with @JsonValue and reads it back through a @JsonCreator lookup that returns
 * null on no match. Each field has a chaining method that returns this, a getter and a void
 * setter, and each list field also has an add method that creates the list on first use. equals,
 * hashCode and toString all cover the same 44 fields, and toString indents nested output through
 * toIndentedString.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * CloudGroup
 */

public class CloudGroup   {
  /**
   * Every field starts as null and uses a boxed or reference type, so a key missing from the JSON
   * stays null and is never turned into 0 or false; callers must check for null before using a
   * value.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Kept as a boxed Long so an absent value (null) is different from an explicit 0.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Read as plain text; nothing in this class checks that the value is a valid host string.
   */
  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * Integer rather than int, so an unset port reads as null; nothing here checks that the number
   * falls in a valid port range.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Boxed Long, so null means "not reported" and is different from a size of 0; the class applies
   * no unit or range check.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant's string is the same as its name, but fromValue matches on the string field
     * and not on name(), so the two must be kept equal by hand if a constant is renamed.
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
     * The exact string written to and read from JSON for this constant; it is set once by the
     * constructor and never changed.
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
     * String.valueOf guards against a null value field, though every constant here passes a
     * non-null string to the constructor.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson calls this to build the enum from JSON text. It walks values() in declaration order
     * and returns the first constant whose string equals the input exactly, so "OS_AGENT" gives
     * OS_AGENT, while "os_agent" or " OS" gives null. A null input also gives null, because
     * value.equals(null) is false for every constant. The caller gets null, not an exception, for
     * any unknown string.
     */
    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // values() returns a fresh array on each call, so each lookup scans all ten constants in the
      // worst case; the list is short, so the cost is small.
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached only when no constant matched, which covers unknown, differently cased and null
      // input.
      return null;
    }
  }

  /**
   * Null here can mean the key was missing or that fromValue got an unknown string; once parsed,
   * the two cases can't be told apart.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * lastSuccessfulFullBackup, lastSuccessfulIncBackup and lastSuccessfulBackup are three separate
   * fields of the same Backup type; setting one never changes the others.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * A Boolean that may be null; the getter is named isWarningsPresent but still returns the boxed
   * value, so unboxing a null into a boolean throws NullPointerException.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same pattern as TypeEnum: the wire string equals the constant name, and only that string is
     * matched when reading JSON.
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
     * Exact, case-sensitive lookup over the ten constants; for example "ETCD_BACKUP" gives
     * ETCD_BACKUP, while "etcd_backup" or null gives null.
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
   * Null when the JSON had no buildInType key or held a string that BuildInTypeEnum.fromValue
   * didn't match.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * Boxed Double with no range check, so null, negative or very large values are all stored as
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
     * The only constant, so fromValue returns it for the input "DISCARD_METADATA_DATABASES" and
     * returns null for any other string.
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
     * Same linear, exact-match lookup as the other enums, over one constant; a miss returns null.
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

  /**
   * Null when the key was absent or held an unmatched string.
   */
  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  @JsonProperty("cloudBackupPolicy")
  private CloudBackupPolicy cloudBackupPolicy = null;

  @JsonProperty("cloudServiceProvider")
  private CloudServiceProvider cloudServiceProvider = null;

  /**
   * Stays null until it is set or addCloudSiteItem is first called; an empty list and a null list
   * are different values for equals and hashCode.
   */
  @JsonProperty("cloudSite")
  private List<CloudSite> cloudSite = null;

  /**
   * Like cloudSite, this list starts null and is created lazily by addUsersItem.
   */
  @JsonProperty("users")
  private List<CloudUser> users = null;

  /**
   * Gets or Sets cloudServiceProviderType
   */
  public enum CloudServiceProviderTypeEnum {
    /**
     * One constant, so any string other than "MICROSOFT365" maps to null.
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

    /**
     * Exact-match lookup with a null result on no match, like the other enums.
     */
    @JsonCreator
    public static CloudServiceProviderTypeEnum fromValue(String input) {
      for (CloudServiceProviderTypeEnum b : CloudServiceProviderTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("cloudServiceProviderType")
  private CloudServiceProviderTypeEnum cloudServiceProviderType = null;

  /**
   * A plain string with no format check in this class.
   */
  @JsonProperty("externalSourceId")
  private String externalSourceId = null;

  @JsonProperty("beingDeleted")
  private Boolean beingDeleted = null;

  @JsonProperty("teamsGroup")
  private Boolean teamsGroup = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Stored by reference. Jackson reads and writes a byte[] as a Base64 string by default, and
   * equals and hashCode compare it by content through Arrays rather than by reference.
   */
  @JsonProperty("metadata")
  private byte[] metadata = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * backupPolicy, cloudBackupPolicy, snapshotPolicy and snapshotMgmtPolicy are independent fields;
   * this class keeps no link between them.
   */
  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * Same type as snapshotMgmtPolicy but a separate JSON key and field, so the two can hold
   * different objects.
   */
  @JsonProperty("snapshotPolicy")
  private SnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  /**
   * Independent of the full and incremental backup fields; nothing here derives it from them.
   */
  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  /**
   * Separate from snapshotPolicy even though both hold a SnapshotMgmtPolicy; equals compares each
   * one on its own.
   */
  @JsonProperty("snapshotMgmtPolicy")
  private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  /**
   * cloudType, ostype and agentType are stand-alone nullable Boolean flags; none is computed from
   * the type enum.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  /**
   * The single lastStoredSnapshot and the lastStoredSnapshots list are separate fields, and
   * neither one updates the other.
   */
  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  /**
   * Starts null; addLastStoredSnapshotsItem creates it on first use.
   */
  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  /**
   * Starts null; addBackupDestinationsByBackupsItem creates it on first use.
   */
  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  /**
   * nameGuidAndType and nameAndGuid are stored objects set from outside; neither is built from the
   * guid, name or type fields of this class.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Every chaining method like this one assigns the field and returns this, so calls can be
   * chained, for example new CloudGroup().guid(g).name(n).ver(1L); passing null clears the field.
   */
  public CloudGroup guid(String guid) {
    this.guid = guid;
    return this;
  }

   /**
   * Get guid
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the stored value as is; null when it was never set.
    return guid;
  }

  /**
   * Has the same effect as the chaining guid method but returns nothing, which suits frameworks
   * that look for bean setters.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public CloudGroup ver(Long ver) {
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

  public CloudGroup name(String name) {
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

  public CloudGroup sshHost(String sshHost) {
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
   * Takes a boxed Integer, so null is accepted and clears the port.
   */
  public CloudGroup sshPort(Integer sshPort) {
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

  public CloudGroup lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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
   * Takes the enum, not a string; to set the type from text, convert it with TypeEnum.fromValue
   * first, which may give null.
   */
  public CloudGroup type(TypeEnum type) {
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

  /**
   * Stores the caller's Backup by reference, so later changes to that object show through this
   * getter and change equals and hashCode.
   */
  public CloudGroup lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public CloudGroup lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public CloudGroup lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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

  public CloudGroup warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Returns the boxed field, not a primitive, so a caller writing if (g.isWarningsPresent())
    // throws NullPointerException when the flag was never set.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public CloudGroup buildInType(BuildInTypeEnum buildInType) {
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

  public CloudGroup credential(Credential credential) {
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
   * Accepts any Double, including null, NaN or values outside any expected range.
   */
  public CloudGroup averageProgress(Double averageProgress) {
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

  public CloudGroup lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    return this;
  }

   /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
  **/
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    // May return null, which is different from false.
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public CloudGroup specialOperation(SpecialOperationEnum specialOperation) {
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

  public CloudGroup cloudBackupPolicy(CloudBackupPolicy cloudBackupPolicy) {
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

  public CloudGroup cloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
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
   * Replaces the list reference outright rather than copying it, so the caller and this object
   * share the same list afterwards.
   */
  public CloudGroup cloudSite(List<CloudSite> cloudSite) {
    this.cloudSite = cloudSite;
    return this;
  }

  /**
   * Creates an empty ArrayList on first use, then appends, so it works whether or not a list was
   * set before; for example, two calls on a fresh object leave a list of size 2.
   */
  public CloudGroup addCloudSiteItem(CloudSite cloudSiteItem) {
    // Without this check the first add on a fresh object would throw NullPointerException, since
    // the field starts null.
    if (this.cloudSite == null) {
      this.cloudSite = new ArrayList<CloudSite>();
    }
    // If the caller earlier stored a list that can't grow, such as one from List.of, this add
    // throws UnsupportedOperationException; duplicates and null items are appended without any
    // check.
    this.cloudSite.add(cloudSiteItem);
    return this;
  }

   /**
   * Get cloudSite
   * @return cloudSite
  **/
  @Schema(description = "")
  public List<CloudSite> getCloudSite() {
    // Returns the stored list itself, not a copy, so changes the caller makes to it change this
    // object's state and its equals and hashCode results.
    return cloudSite;
  }

  public void setCloudSite(List<CloudSite> cloudSite) {
    this.cloudSite = cloudSite;
  }

  /**
   * Stores the given list by reference; null resets the field to unset.
   */
  public CloudGroup users(List<CloudUser> users) {
    this.users = users;
    return this;
  }

  /**
   * Creates the users list lazily, then appends; null items and duplicates are not filtered.
   */
  public CloudGroup addUsersItem(CloudUser usersItem) {
    if (this.users == null) {
      this.users = new ArrayList<CloudUser>();
    }
    this.users.add(usersItem);
    return this;
  }

   /**
   * Get users
   * @return users
  **/
  @Schema(description = "")
  public List<CloudUser> getUsers() {
    return users;
  }

  public void setUsers(List<CloudUser> users) {
    this.users = users;
  }

  public CloudGroup cloudServiceProviderType(CloudServiceProviderTypeEnum cloudServiceProviderType) {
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

  public CloudGroup externalSourceId(String externalSourceId) {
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

  public CloudGroup beingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
    return this;
  }

   /**
   * Get beingDeleted
   * @return beingDeleted
  **/
  @Schema(description = "")
  public Boolean isBeingDeleted() {
    // May return null; the value is never derived from other fields here.
    return beingDeleted;
  }

  public void setBeingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
  }

  public CloudGroup teamsGroup(Boolean teamsGroup) {
    this.teamsGroup = teamsGroup;
    return this;
  }

   /**
   * Get teamsGroup
   * @return teamsGroup
  **/
  @Schema(description = "")
  public Boolean isTeamsGroup() {
    // A nullable flag with no tie to cloudServiceProviderType in this class.
    return teamsGroup;
  }

  public void setTeamsGroup(Boolean teamsGroup) {
    this.teamsGroup = teamsGroup;
  }

  public CloudGroup present(Boolean present) {
    this.present = present;
    return this;
  }

   /**
   * Get present
   * @return present
  **/
  @Schema(description = "")
  public Boolean isPresent() {
    // Returns the boxed flag; a null value means it was never set.
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  /**
   * Keeps the caller's array as is, so later writes to that array change this object's metadata
   * and its equals and hashCode results.
   */
  public CloudGroup metadata(byte[] metadata) {
    this.metadata = metadata;
    return this;
  }

   /**
   * Get metadata
   * @return metadata
  **/
  @Schema(description = "")
  public byte[] getMetadata() {
    // Returns the stored array itself, so a caller that writes into it changes this object.
    return metadata;
  }

  public void setMetadata(byte[] metadata) {
    this.metadata = metadata;
  }

  public CloudGroup auditEntityName(String auditEntityName) {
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

  public CloudGroup backupPolicy(BackupPolicy backupPolicy) {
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

  public CloudGroup systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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

  /**
   * Sets only snapshotPolicy; snapshotMgmtPolicy is left as it was.
   */
  public CloudGroup snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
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

  public CloudGroup nodeConfig(NodeConfig nodeConfig) {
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

  public CloudGroup lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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

  /**
   * Sets only snapshotMgmtPolicy; snapshotPolicy is left as it was.
   */
  public CloudGroup snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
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

  public CloudGroup storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public CloudGroup cloudType(Boolean cloudType) {
    this.cloudType = cloudType;
    return this;
  }

   /**
   * Get cloudType
   * @return cloudType
  **/
  @Schema(description = "")
  public Boolean isCloudType() {
    // Returns the boxed flag, so unboxing a null value throws.
    return cloudType;
  }

  public void setCloudType(Boolean cloudType) {
    this.cloudType = cloudType;
  }

  public CloudGroup ostype(Boolean ostype) {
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

  public CloudGroup agentType(Boolean agentType) {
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

  public CloudGroup lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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
   * Replaces the list reference; a later addLastStoredSnapshotsItem appends to this same list.
   */
  public CloudGroup lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Lazily creates the list, then appends one snapshot, with the same null and duplicate handling
   * as the other add methods.
   */
  public CloudGroup addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    // Needed because the field starts null; without it the first add would throw
    // NullPointerException.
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

  public CloudGroup typeDeletable(Boolean typeDeletable) {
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

  public CloudGroup bounded(Boolean bounded) {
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

  /**
   * Stores the list by reference with no copy, so the caller's later changes show through this
   * object.
   */
  public CloudGroup backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Creates the list on first use and appends; if the stored list can't grow, the add throws.
   */
  public CloudGroup addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
    // The null check lets a caller build the list one item at a time with no prior setup.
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

  public CloudGroup nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public CloudGroup nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Field-by-field value equality over all 44 fields, matching hashCode so that equal objects give
   * equal hashes.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Same-reference shortcut: an object equals itself without comparing any fields.
    if (this == o) {
      return true;
    }
    // getClass() rather than instanceof means a subclass instance never equals a CloudGroup, even
    // with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloudGroup cloudGroup = (CloudGroup) o;
    // Objects.equals treats two nulls as equal and a null against a non-null as unequal. Lists are
    // compared element by element in order, so [a,b] and [b,a] differ. Only metadata uses
    // Arrays.equals, so two distinct arrays with the same bytes count as equal. The && chain stops
    // at the first differing field.
    return Objects.equals(this.guid, cloudGroup.guid) &&
        Objects.equals(this.ver, cloudGroup.ver) &&
        Objects.equals(this.name, cloudGroup.name) &&
        Objects.equals(this.sshHost, cloudGroup.sshHost) &&
        Objects.equals(this.sshPort, cloudGroup.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, cloudGroup.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, cloudGroup.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, cloudGroup.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, cloudGroup.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, cloudGroup.lastSuccessfulIncBackup) &&
        Objects.equals(this.warningsPresent, cloudGroup.warningsPresent) &&
        Objects.equals(this.buildInType, cloudGroup.buildInType) &&
        Objects.equals(this.credential, cloudGroup.credential) &&
        Objects.equals(this.averageProgress, cloudGroup.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, cloudGroup.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, cloudGroup.specialOperation) &&
        Objects.equals(this.cloudBackupPolicy, cloudGroup.cloudBackupPolicy) &&
        Objects.equals(this.cloudServiceProvider, cloudGroup.cloudServiceProvider) &&
        Objects.equals(this.cloudSite, cloudGroup.cloudSite) &&
        Objects.equals(this.users, cloudGroup.users) &&
        Objects.equals(this.cloudServiceProviderType, cloudGroup.cloudServiceProviderType) &&
        Objects.equals(this.externalSourceId, cloudGroup.externalSourceId) &&
        Objects.equals(this.beingDeleted, cloudGroup.beingDeleted) &&
        Objects.equals(this.teamsGroup, cloudGroup.teamsGroup) &&
        Objects.equals(this.present, cloudGroup.present) &&
        Arrays.equals(this.metadata, cloudGroup.metadata) &&
        Objects.equals(this.auditEntityName, cloudGroup.auditEntityName) &&
        Objects.equals(this.backupPolicy, cloudGroup.backupPolicy) &&
        Objects.equals(this.systemNotificationProvider, cloudGroup.systemNotificationProvider) &&
        Objects.equals(this.snapshotPolicy, cloudGroup.snapshotPolicy) &&
        Objects.equals(this.nodeConfig, cloudGroup.nodeConfig) &&
        Objects.equals(this.lastSuccessfulBackup, cloudGroup.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, cloudGroup.snapshotMgmtPolicy) &&
        Objects.equals(this.storageProviderIfPresent, cloudGroup.storageProviderIfPresent) &&
        Objects.equals(this.cloudType, cloudGroup.cloudType) &&
        Objects.equals(this.ostype, cloudGroup.ostype) &&
        Objects.equals(this.agentType, cloudGroup.agentType) &&
        Objects.equals(this.lastStoredSnapshot, cloudGroup.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, cloudGroup.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, cloudGroup.typeDeletable) &&
        Objects.equals(this.bounded, cloudGroup.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, cloudGroup.backupDestinationsByBackups) &&
        Objects.equals(this.nameGuidAndType, cloudGroup.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, cloudGroup.nameAndGuid);
  }

  /**
   * Combines the same fields that equals compares, so objects equal under equals share a hash, as
   * HashMap and HashSet require.
   */
  @Override
  public int hashCode() {
    // Arrays.hashCode hashes the metadata bytes by content, matching Arrays.equals in equals;
    // hashing the array itself would use its identity and break that match. Changing any field,
    // including an element of a stored list, changes the result, so don't change an object while
    // it is a key in a hash-based collection.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, cloudBackupPolicy, cloudServiceProvider, cloudSite, users, cloudServiceProviderType, externalSourceId, beingDeleted, teamsGroup, present, Arrays.hashCode(metadata), auditEntityName, backupPolicy, systemNotificationProvider, snapshotPolicy, nodeConfig, lastSuccessfulBackup, snapshotMgmtPolicy, storageProviderIfPresent, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, nameGuidAndType, nameAndGuid);
  }


  /**
   * Builds a multi-line text dump in the form "class CloudGroup {", one indented "name: value"
   * line per field, then "}".
   */
  @Override
  public String toString() {
    // A single StringBuilder gathers all 44 field lines before the one toString call at the end.
    StringBuilder sb = new StringBuilder();
    sb.append("class CloudGroup {\n");
    
    // Each value goes through toIndentedString, so a null field prints as the word null and a
    // multi-line nested value stays indented under its key.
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
    sb.append("    cloudBackupPolicy: ").append(toIndentedString(cloudBackupPolicy)).append("\n");
    sb.append("    cloudServiceProvider: ").append(toIndentedString(cloudServiceProvider)).append("\n");
    sb.append("    cloudSite: ").append(toIndentedString(cloudSite)).append("\n");
    sb.append("    users: ").append(toIndentedString(users)).append("\n");
    sb.append("    cloudServiceProviderType: ").append(toIndentedString(cloudServiceProviderType)).append("\n");
    sb.append("    externalSourceId: ").append(toIndentedString(externalSourceId)).append("\n");
    sb.append("    beingDeleted: ").append(toIndentedString(beingDeleted)).append("\n");
    sb.append("    teamsGroup: ").append(toIndentedString(teamsGroup)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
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
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // The closing brace has no trailing newline, so a parent's toIndentedString leaves it on the
    // parent's current line.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the literal text "null" so a missing field prints a readable placeholder instead of
    // throwing on o.toString().
    if (o == null) {
      return "null";
    }
    // Puts four spaces after every newline, so a nested value's later lines line up under its key;
    // for example "a\nb" becomes "a\n    b". The first line gets no extra spaces because the
    // caller has already written the key before it.
    return o.toString().replace("\n", "\n    ");
  }

}
