/*
 * Holds one record, read from and written to JSON through Jackson, describing an agent with its
 * SSH endpoint, status, backup and restore history, policies and linked entities. Each private
 * field is bound to a fixed JSON key by @JsonProperty, and six nested enums convert between their
 * constants and the exact strings used on the wire. Every property has a getter, a void setter and
 * a fluent setter returning this, and the four list properties also get an add-item method. All
 * fields start null, no call order is required, and equals, hashCode and toString all walk the
 * same fields in declared order.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OSAgent
 */
public class OSAgent {
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed Long, so null (never set or absent in JSON) stays distinct from 0; unboxing a null value
   * into a long throws NullPointerException.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * No range check is made here: 0, negative numbers or values above 65535 are stored as given,
   * and a null port unboxed into an int throws.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Boxed like ver, so callers must handle null before arithmetic; adding it to a long sum when it
   * is null throws rather than counting as 0.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant carries a string equal to its own name, and that string, not name() or the
     * ordinal, is what goes on the wire; renaming a constant while keeping its string leaves the
     * JSON unchanged.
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
     * Set once by the constructor; nothing in this enum writes it afterwards, so getValue,
     * toString and fromValue all see the same string.
     */
    private String value;

    /**
     * Enum constructors run once per constant when the enum class is initialised, so each
     * constant's value is fixed before any lookup can happen.
     */
    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * String.valueOf turns a null value into "null", but every constant here passes a non-null
     * string, so this always returns the same text as getValue.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String text) {
      // Linear scan over all ten constants with an exact, case-sensitive equals: "CLOUD_SITE"
      // returns CLOUD_SITE, while "cloud_site" or "CLOUD_SITE " matches nothing.
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // No match, including a null text since equals(null) is false, yields null instead of an
      // exception, so an unknown type string deserializes to a null field that looks the same as a
      // missing one.
      return null;
    }
  }
  /**
   * Holds null whenever the JSON lacked the key or carried a string fromValue did not recognise;
   * code switching on it must guard null first, since a switch on a null enum throws.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Separate from lastSuccessfulIncBackup and lastSuccessfulBackup; nothing in this class keeps
   * the three in step, so each holds whatever was set or read for its own key.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * Null until set or until addLastStoredSnapshotAssignmentsItem creates it, so null and an empty
   * list are different states both for equals and for what is serialized.
   */
  @JsonProperty("lastStoredSnapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments = null;

  @JsonProperty("backups")
  private List<Backup> backups = null;

  @JsonProperty("restoreJobs")
  private List<RestoreJob> restoreJobs = null;

  /**
   * Three states, true, false and null; the is-prefixed getter returns the boxed value, not a
   * primitive.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same string-per-constant scheme as TypeEnum; the ten strings here are matched exactly by
     * fromValue below.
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

    /**
     * Written to JSON as this string, for example MSSQL_DB_BACKUP as "MSSQL_DB_BACKUP".
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static BuildInTypeEnum fromValue(String text) {
      // Same exact, case-sensitive scan: "ETCD_BACKUP" returns ETCD_BACKUP, while "etcd_backup"
      // falls through to null below.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // An unrecognised buildInType string therefore leaves the field null rather than failing the
      // read.
      return null;
    }
  }
  /**
   * Null either when no buildInType was given or when fromValue rejected the string.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * Boxed Double with no range check, so any value including negatives, NaN or values above 100 is
   * stored; equals compares it with Double.equals, where NaN equals NaN but 0.0 does not equal
   * -0.0.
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
     * The only constant, so fromValue can return just DISCARD_METADATA_DATABASES or null.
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
    public static SpecialOperationEnum fromValue(String text) {
      // Matches only the exact string "DISCARD_METADATA_DATABASES"; any other text, or null,
      // yields null.
      for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  @JsonProperty("description")
  private String description = null;

  @JsonProperty("secret")
  private String secret = null;

  /**
   * OffsetDateTime keeps the zone offset it was built with, and equals compares the offset too:
   * 10:00Z and 12:00+02:00 are the same instant but make two otherwise equal records unequal.
   */
  @JsonProperty("lastLoginDate")
  private OffsetDateTime lastLoginDate = null;

  /**
   * Same offset-sensitive equality as lastLoginDate; compare instants with isEqual when only the
   * moment matters.
   */
  @JsonProperty("lastSeen")
  private OffsetDateTime lastSeen = null;

  /**
   * Gets or Sets status
   */
  public enum StatusEnum {
    /**
     * Declaration order fixes ordinal and compareTo order, but JSON uses the strings, so
     * reordering these four constants changes sorting without changing the wire format.
     */
    WORKING("WORKING"),
    
    CONNECTED("CONNECTED"),
    
    DISCONNECTED("DISCONNECTED"),
    
    DECOMMISSIONED("DECOMMISSIONED");

    private String value;

    StatusEnum(String value) {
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
    public static StatusEnum fromValue(String text) {
      // "CONNECTED" returns CONNECTED; "Connected" or an empty string returns null.
      for (StatusEnum b : StatusEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }
  /**
   * Null when absent or unrecognised, so a check like status == StatusEnum.CONNECTED is simply
   * false for an unknown status rather than throwing.
   */
  @JsonProperty("status")
  private StatusEnum status = null;

  @JsonProperty("beingDeleted")
  private Boolean beingDeleted = null;

  /**
   * Holds a NodeConfig independently of pool, which has the same type; setting one never changes
   * the other.
   */
  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  /**
   * Independent of anyManagementEntityFromPool even though both are Node; each is set and compared
   * on its own.
   */
  @JsonProperty("node")
  private Node node = null;

  @JsonProperty("osBackupPolicy")
  private OSBackupPolicy osBackupPolicy = null;

  @JsonProperty("enabledScheduledBackups")
  private Boolean enabledScheduledBackups = null;

  /**
   * Gets or Sets osType
   */
  public enum OsTypeEnum {
    /**
     * Three constants whose strings equal their names; WINDOWS is written as "WINDOWS".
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
    public static OsTypeEnum fromValue(String text) {
      // Exact match only: "LINUX" returns LINUX, "Linux" returns null.
      for (OsTypeEnum b : OsTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }
  /**
   * Distinct from the Boolean ostype field further down: JSON keys are case-sensitive, so "osType"
   * and "ostype" bind to different fields of different types.
   */
  @JsonProperty("osType")
  private OsTypeEnum osType = null;

  /**
   * Gets or Sets osVariant
   */
  public enum OsVariantEnum {
    /**
     * Two constants; like the others, lookup is exact and unknown strings become null.
     */
    SERVER("SERVER"),
    
    DESKTOP("DESKTOP");

    private String value;

    OsVariantEnum(String value) {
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
    public static OsVariantEnum fromValue(String text) {
      for (OsVariantEnum b : OsVariantEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("osVariant")
  private OsVariantEnum osVariant = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * Stored separately from node although both are Node; nothing derives one from the other.
   */
  @JsonProperty("anyManagementEntityFromPool")
  private Node anyManagementEntityFromPool = null;

  /**
   * These three fields are plain values stored beside the systemNotificationProvider object; no
   * method here copies the guid, name or type out of that object or checks they agree.
   */
  @JsonProperty("systemNotificationProviderGuid")
  private String systemNotificationProviderGuid = null;

  @JsonProperty("systemNotificationProviderName")
  private String systemNotificationProviderName = null;

  /**
   * Gets or Sets systemNotificationProviderType
   */
  public enum SystemNotificationProviderTypeEnum {
    /**
     * OS_AGENT also exists in TypeEnum, but the two are different enum types, so TypeEnum.OS_AGENT
     * never equals this constant even though both getValue calls return "OS_AGENT".
     */
    HYPERVISOR("HYPERVISOR"),
    
    HYPERVISOR_MANAGER("HYPERVISOR_MANAGER"),
    
    STORAGE_PROVIDER("STORAGE_PROVIDER"),
    
    APP_CMD_EXEC_CONFIG("APP_CMD_EXEC_CONFIG"),
    
    CLOUD_SERVICE_PROVIDER("CLOUD_SERVICE_PROVIDER"),
    
    TAPE_MANAGER("TAPE_MANAGER"),
    
    OS_AGENT("OS_AGENT");

    private String value;

    SystemNotificationProviderTypeEnum(String value) {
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
    public static SystemNotificationProviderTypeEnum fromValue(String text) {
      // Same exact, case-sensitive lookup over seven constants, with null for no match.
      for (SystemNotificationProviderTypeEnum b : SystemNotificationProviderTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("systemNotificationProviderType")
  private SystemNotificationProviderTypeEnum systemNotificationProviderType = null;

  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * An OSAgent nested in an OSAgent; equals, hashCode and toString recurse into it, so a chain of
   * nested agents must end in null, and an agent reachable from itself would recurse until the
   * stack overflows.
   */
  @JsonProperty("osAgent")
  private OSAgent osAgent = null;

  /**
   * Typed NodeConfig like nodeConfig; the two are separate fields compared and printed separately.
   */
  @JsonProperty("pool")
  private NodeConfig pool = null;

  /**
   * snapshotPolicy and snapshotMgmtPolicy share a type but bind to different JSON keys, and
   * setting one leaves the other untouched.
   */
  @JsonProperty("snapshotPolicy")
  private SnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  @JsonProperty("snapshotMgmtPolicy")
  private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  /**
   * Boolean under the lowercase key "ostype", unrelated in code to the osType enum field.
   */
  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  /**
   * Independent of lastStoredSnapshot; adding an item here does not update that single-value
   * field.
   */
  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  /**
   * Null until set or until the add-item method creates it, like the other list fields.
   */
  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

   /**
   * Get guid
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Getters return the stored reference itself, with no copy, so what comes back is exactly what
    // was set or read, null included.
    return guid;
  }

  /**
   * Void setters store the argument as is; passing null clears the field.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * The fluent form does the same assignment and returns this, so calls can be chained, for
   * example new OSAgent().guid(g).name(n).sshPort(22).
   */
  public OSAgent guid(String guid) {
    this.guid = guid;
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

  public OSAgent ver(Long ver) {
    this.ver = ver;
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

  public OSAgent name(String name) {
    this.name = name;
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

  public OSAgent sshHost(String sshHost) {
    this.sshHost = sshHost;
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
   * Returns this, so sshHost(h).sshPort(p) sets both on one object; no validation happens in
   * either step.
   */
  public OSAgent sshPort(Integer sshPort) {
    this.sshPort = sshPort;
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

  public OSAgent lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
    this.lastSuccessfulFullBackupSizeForFETB = lastSuccessfulFullBackupSizeForFETB;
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

  public OSAgent type(TypeEnum type) {
    this.type = type;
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

  public OSAgent lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
    this.lastSuccessfulFullBackup = lastSuccessfulFullBackup;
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

  public OSAgent lastRestoreJob(RestoreJob lastRestoreJob) {
    this.lastRestoreJob = lastRestoreJob;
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

  public OSAgent lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
    this.lastSuccessfulIncBackup = lastSuccessfulIncBackup;
    return this;
  }

   /**
   * Get lastStoredSnapshotAssignments
   * @return lastStoredSnapshotAssignments
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshotAssignment> getLastStoredSnapshotAssignments() {
    // Returns the live list, so adding to or removing from the result changes this object and
    // therefore its equals and hashCode.
    return lastStoredSnapshotAssignments;
  }

  public void setLastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    // Keeps the caller's list reference rather than a copy, so later changes the caller makes to
    // that list show up here.
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
  }

  public OSAgent lastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
    return this;
  }

  /**
   * Adds one item, creating an ArrayList first if the field is null, then returns this for
   * chaining.
   */
  public OSAgent addLastStoredSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment lastStoredSnapshotAssignmentsItem) {
    // Without this check the first add on a fresh object would throw NullPointerException, since
    // every list field starts null.
    if (this.lastStoredSnapshotAssignments == null) {
      this.lastStoredSnapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
    }
    // ArrayList accepts null and duplicate items, so both are stored as given and kept in
    // insertion order.
    this.lastStoredSnapshotAssignments.add(lastStoredSnapshotAssignmentsItem);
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

  public OSAgent backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  /**
   * Starting from a fresh object, addBackupsItem(b1).addBackupsItem(b2) leaves backups as [b1,
   * b2]; after backups(list) the items are appended to that same caller-owned list.
   */
  public OSAgent addBackupsItem(Backup backupsItem) {
    if (this.backups == null) {
      this.backups = new ArrayList<Backup>();
    }
    this.backups.add(backupsItem);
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

  public OSAgent restoreJobs(List<RestoreJob> restoreJobs) {
    this.restoreJobs = restoreJobs;
    return this;
  }

  /**
   * Same lazy creation as the other add methods; the list is only created on the first add, never
   * by the getter.
   */
  public OSAgent addRestoreJobsItem(RestoreJob restoreJobsItem) {
    if (this.restoreJobs == null) {
      this.restoreJobs = new ArrayList<RestoreJob>();
    }
    this.restoreJobs.add(restoreJobsItem);
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Returns the boxed Boolean; using it directly in an if when it is null throws, so
    // Boolean.TRUE.equals(isWarningsPresent()) is the null-tolerant test.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public OSAgent warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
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

  public OSAgent buildInType(BuildInTypeEnum buildInType) {
    this.buildInType = buildInType;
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

  public OSAgent credential(Credential credential) {
    this.credential = credential;
    return this;
  }

   /**
   * Get averageProgress
   * @return averageProgress
  **/
  @Schema(description = "")
  public Double getAverageProgress() {
    // May be null; no default such as 0.0 is substituted.
    return averageProgress;
  }

  public void setAverageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
  }

  public OSAgent averageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
    return this;
  }

   /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
  **/
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public OSAgent lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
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

  public OSAgent specialOperation(SpecialOperationEnum specialOperation) {
    this.specialOperation = specialOperation;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @Schema(description = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public OSAgent description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get secret
   * @return secret
  **/
  @Schema(description = "")
  public String getSecret() {
    return secret;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public OSAgent secret(String secret) {
    this.secret = secret;
    return this;
  }

   /**
   * Get lastLoginDate
   * @return lastLoginDate
  **/
  @Schema(description = "")
  public OffsetDateTime getLastLoginDate() {
    // Returned as stored, with its original offset.
    return lastLoginDate;
  }

  public void setLastLoginDate(OffsetDateTime lastLoginDate) {
    this.lastLoginDate = lastLoginDate;
  }

  public OSAgent lastLoginDate(OffsetDateTime lastLoginDate) {
    this.lastLoginDate = lastLoginDate;
    return this;
  }

   /**
   * Get lastSeen
   * @return lastSeen
  **/
  @Schema(description = "")
  public OffsetDateTime getLastSeen() {
    return lastSeen;
  }

  public void setLastSeen(OffsetDateTime lastSeen) {
    this.lastSeen = lastSeen;
  }

  public OSAgent lastSeen(OffsetDateTime lastSeen) {
    this.lastSeen = lastSeen;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @Schema(description = "")
  public StatusEnum getStatus() {
    // Null both when never set and when the JSON string matched no StatusEnum constant.
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public OSAgent status(StatusEnum status) {
    this.status = status;
    return this;
  }

   /**
   * Get beingDeleted
   * @return beingDeleted
  **/
  @Schema(description = "")
  public Boolean isBeingDeleted() {
    return beingDeleted;
  }

  public void setBeingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
  }

  public OSAgent beingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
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

  public OSAgent nodeConfig(NodeConfig nodeConfig) {
    this.nodeConfig = nodeConfig;
    return this;
  }

   /**
   * Get node
   * @return node
  **/
  @Schema(description = "")
  public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
  }

  public OSAgent node(Node node) {
    this.node = node;
    return this;
  }

   /**
   * Get osBackupPolicy
   * @return osBackupPolicy
  **/
  @Schema(description = "")
  public OSBackupPolicy getOsBackupPolicy() {
    return osBackupPolicy;
  }

  public void setOsBackupPolicy(OSBackupPolicy osBackupPolicy) {
    this.osBackupPolicy = osBackupPolicy;
  }

  public OSAgent osBackupPolicy(OSBackupPolicy osBackupPolicy) {
    this.osBackupPolicy = osBackupPolicy;
    return this;
  }

   /**
   * Get enabledScheduledBackups
   * @return enabledScheduledBackups
  **/
  @Schema(description = "")
  public Boolean isEnabledScheduledBackups() {
    return enabledScheduledBackups;
  }

  public void setEnabledScheduledBackups(Boolean enabledScheduledBackups) {
    this.enabledScheduledBackups = enabledScheduledBackups;
  }

  public OSAgent enabledScheduledBackups(Boolean enabledScheduledBackups) {
    this.enabledScheduledBackups = enabledScheduledBackups;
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

  public OSAgent osType(OsTypeEnum osType) {
    this.osType = osType;
    return this;
  }

   /**
   * Get osVariant
   * @return osVariant
  **/
  @Schema(description = "")
  public OsVariantEnum getOsVariant() {
    return osVariant;
  }

  public void setOsVariant(OsVariantEnum osVariant) {
    this.osVariant = osVariant;
  }

  public OSAgent osVariant(OsVariantEnum osVariant) {
    this.osVariant = osVariant;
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

  public OSAgent auditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
    return this;
  }

   /**
   * Get anyManagementEntityFromPool
   * @return anyManagementEntityFromPool
  **/
  @Schema(description = "")
  public Node getAnyManagementEntityFromPool() {
    return anyManagementEntityFromPool;
  }

  public void setAnyManagementEntityFromPool(Node anyManagementEntityFromPool) {
    this.anyManagementEntityFromPool = anyManagementEntityFromPool;
  }

  public OSAgent anyManagementEntityFromPool(Node anyManagementEntityFromPool) {
    this.anyManagementEntityFromPool = anyManagementEntityFromPool;
    return this;
  }

   /**
   * Get systemNotificationProviderGuid
   * @return systemNotificationProviderGuid
  **/
  @Schema(description = "")
  public String getSystemNotificationProviderGuid() {
    return systemNotificationProviderGuid;
  }

  public void setSystemNotificationProviderGuid(String systemNotificationProviderGuid) {
    this.systemNotificationProviderGuid = systemNotificationProviderGuid;
  }

  public OSAgent systemNotificationProviderGuid(String systemNotificationProviderGuid) {
    this.systemNotificationProviderGuid = systemNotificationProviderGuid;
    return this;
  }

   /**
   * Get systemNotificationProviderName
   * @return systemNotificationProviderName
  **/
  @Schema(description = "")
  public String getSystemNotificationProviderName() {
    return systemNotificationProviderName;
  }

  public void setSystemNotificationProviderName(String systemNotificationProviderName) {
    this.systemNotificationProviderName = systemNotificationProviderName;
  }

  public OSAgent systemNotificationProviderName(String systemNotificationProviderName) {
    this.systemNotificationProviderName = systemNotificationProviderName;
    return this;
  }

   /**
   * Get systemNotificationProviderType
   * @return systemNotificationProviderType
  **/
  @Schema(description = "")
  public SystemNotificationProviderTypeEnum getSystemNotificationProviderType() {
    return systemNotificationProviderType;
  }

  public void setSystemNotificationProviderType(SystemNotificationProviderTypeEnum systemNotificationProviderType) {
    this.systemNotificationProviderType = systemNotificationProviderType;
  }

  public OSAgent systemNotificationProviderType(SystemNotificationProviderTypeEnum systemNotificationProviderType) {
    this.systemNotificationProviderType = systemNotificationProviderType;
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

  public OSAgent backupPolicy(BackupPolicy backupPolicy) {
    this.backupPolicy = backupPolicy;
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

  public OSAgent systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
    this.systemNotificationProvider = systemNotificationProvider;
    return this;
  }

   /**
   * Get osAgent
   * @return osAgent
  **/
  @Schema(description = "")
  public OSAgent getOsAgent() {
    // Returns the nested agent itself, so changes made through it alter this record's equality and
    // hash as well.
    return osAgent;
  }

  public void setOsAgent(OSAgent osAgent) {
    this.osAgent = osAgent;
  }

  public OSAgent osAgent(OSAgent osAgent) {
    this.osAgent = osAgent;
    return this;
  }

   /**
   * Get pool
   * @return pool
  **/
  @Schema(description = "")
  public NodeConfig getPool() {
    return pool;
  }

  public void setPool(NodeConfig pool) {
    this.pool = pool;
  }

  public OSAgent pool(NodeConfig pool) {
    this.pool = pool;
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

  public OSAgent snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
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

  public OSAgent lastSuccessfulBackup(Backup lastSuccessfulBackup) {
    this.lastSuccessfulBackup = lastSuccessfulBackup;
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

  public OSAgent snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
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

  public OSAgent storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
    this.storageProviderIfPresent = storageProviderIfPresent;
    return this;
  }

   /**
   * Get cloudType
   * @return cloudType
  **/
  @Schema(description = "")
  public Boolean isCloudType() {
    // Boxed, may be null; like the other is-getters it does not convert null to false.
    return cloudType;
  }

  public void setCloudType(Boolean cloudType) {
    this.cloudType = cloudType;
  }

  public OSAgent cloudType(Boolean cloudType) {
    this.cloudType = cloudType;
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

  public OSAgent ostype(Boolean ostype) {
    this.ostype = ostype;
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

  public OSAgent agentType(Boolean agentType) {
    this.agentType = agentType;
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

  public OSAgent lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
    this.lastStoredSnapshot = lastStoredSnapshot;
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

  public OSAgent lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Lazily creates the list on first add, then appends in call order.
   */
  public OSAgent addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    if (this.lastStoredSnapshots == null) {
      this.lastStoredSnapshots = new ArrayList<ProtectedEntitySnapshot>();
    }
    this.lastStoredSnapshots.add(lastStoredSnapshotsItem);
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

  public OSAgent typeDeletable(Boolean typeDeletable) {
    this.typeDeletable = typeDeletable;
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

  public OSAgent bounded(Boolean bounded) {
    this.bounded = bounded;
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

  public OSAgent backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Same pattern: null field becomes a new ArrayList, then the item is appended and this returned.
   */
  public OSAgent addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
    if (this.backupDestinationsByBackups == null) {
      this.backupDestinationsByBackups = new ArrayList<BackupDestination>();
    }
    this.backupDestinationsByBackups.add(backupDestinationsByBackupsItem);
    return this;
  }

   /**
   * Get present
   * @return present
  **/
  @Schema(description = "")
  public Boolean isPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public OSAgent present(Boolean present) {
    this.present = present;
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

  public OSAgent nameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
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

  public OSAgent nameAndGuid(NameAndGuid nameAndGuid) {
    this.nameAndGuid = nameAndGuid;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an object always equals itself without comparing any field.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so a subclass instance never equals a plain OSAgent even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // This local is named osAgent, so below osAgent.osAgent reads the other record's nested agent
    // field, not the local itself.
    OSAgent osAgent = (OSAgent) o;
    // Every field is compared with null-safe Objects.equals, so two nulls match; lists match only
    // with equal items in the same order, and the nested osAgent is compared recursively.
    return Objects.equals(this.guid, osAgent.guid) &&
        Objects.equals(this.ver, osAgent.ver) &&
        Objects.equals(this.name, osAgent.name) &&
        Objects.equals(this.sshHost, osAgent.sshHost) &&
        Objects.equals(this.sshPort, osAgent.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, osAgent.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, osAgent.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, osAgent.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, osAgent.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, osAgent.lastSuccessfulIncBackup) &&
        Objects.equals(this.lastStoredSnapshotAssignments, osAgent.lastStoredSnapshotAssignments) &&
        Objects.equals(this.backups, osAgent.backups) &&
        Objects.equals(this.restoreJobs, osAgent.restoreJobs) &&
        Objects.equals(this.warningsPresent, osAgent.warningsPresent) &&
        Objects.equals(this.buildInType, osAgent.buildInType) &&
        Objects.equals(this.credential, osAgent.credential) &&
        Objects.equals(this.averageProgress, osAgent.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, osAgent.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, osAgent.specialOperation) &&
        Objects.equals(this.description, osAgent.description) &&
        Objects.equals(this.secret, osAgent.secret) &&
        Objects.equals(this.lastLoginDate, osAgent.lastLoginDate) &&
        Objects.equals(this.lastSeen, osAgent.lastSeen) &&
        Objects.equals(this.status, osAgent.status) &&
        Objects.equals(this.beingDeleted, osAgent.beingDeleted) &&
        Objects.equals(this.nodeConfig, osAgent.nodeConfig) &&
        Objects.equals(this.node, osAgent.node) &&
        Objects.equals(this.osBackupPolicy, osAgent.osBackupPolicy) &&
        Objects.equals(this.enabledScheduledBackups, osAgent.enabledScheduledBackups) &&
        Objects.equals(this.osType, osAgent.osType) &&
        Objects.equals(this.osVariant, osAgent.osVariant) &&
        Objects.equals(this.auditEntityName, osAgent.auditEntityName) &&
        Objects.equals(this.anyManagementEntityFromPool, osAgent.anyManagementEntityFromPool) &&
        Objects.equals(this.systemNotificationProviderGuid, osAgent.systemNotificationProviderGuid) &&
        Objects.equals(this.systemNotificationProviderName, osAgent.systemNotificationProviderName) &&
        Objects.equals(this.systemNotificationProviderType, osAgent.systemNotificationProviderType) &&
        Objects.equals(this.backupPolicy, osAgent.backupPolicy) &&
        Objects.equals(this.systemNotificationProvider, osAgent.systemNotificationProvider) &&
        Objects.equals(this.osAgent, osAgent.osAgent) &&
        Objects.equals(this.pool, osAgent.pool) &&
        Objects.equals(this.snapshotPolicy, osAgent.snapshotPolicy) &&
        Objects.equals(this.lastSuccessfulBackup, osAgent.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, osAgent.snapshotMgmtPolicy) &&
        Objects.equals(this.storageProviderIfPresent, osAgent.storageProviderIfPresent) &&
        Objects.equals(this.cloudType, osAgent.cloudType) &&
        Objects.equals(this.ostype, osAgent.ostype) &&
        Objects.equals(this.agentType, osAgent.agentType) &&
        Objects.equals(this.lastStoredSnapshot, osAgent.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, osAgent.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, osAgent.typeDeletable) &&
        Objects.equals(this.bounded, osAgent.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, osAgent.backupDestinationsByBackups) &&
        Objects.equals(this.present, osAgent.present) &&
        Objects.equals(this.nameGuidAndType, osAgent.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, osAgent.nameAndGuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, keeping equal records on equal hashes; any field added to
    // one method must be added to equals, hashCode and toString alike, and changing a field after
    // putting the record in a HashSet or HashMap key leaves it under its old hash.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, lastStoredSnapshotAssignments, backups, restoreJobs, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, description, secret, lastLoginDate, lastSeen, status, beingDeleted, nodeConfig, node, osBackupPolicy, enabledScheduledBackups, osType, osVariant, auditEntityName, anyManagementEntityFromPool, systemNotificationProviderGuid, systemNotificationProviderName, systemNotificationProviderType, backupPolicy, systemNotificationProvider, osAgent, pool, snapshotPolicy, lastSuccessfulBackup, snapshotMgmtPolicy, storageProviderIfPresent, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, present, nameGuidAndType, nameAndGuid);
  }


  @Override
  public String toString()  {
    // Builds one line per field inside "class OSAgent {" and "}", in the order the fields are
    // declared.
    StringBuilder sb = new StringBuilder();
    sb.append("class OSAgent {\n");
    
    // Each value passes through toIndentedString so that a multi-line value stays indented under
    // its label instead of breaking the block layout.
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
    sb.append("    lastStoredSnapshotAssignments: ").append(toIndentedString(lastStoredSnapshotAssignments)).append("\n");
    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
    sb.append("    restoreJobs: ").append(toIndentedString(restoreJobs)).append("\n");
    sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
    sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
    sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
    sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    secret: ").append(toIndentedString(secret)).append("\n");
    sb.append("    lastLoginDate: ").append(toIndentedString(lastLoginDate)).append("\n");
    sb.append("    lastSeen: ").append(toIndentedString(lastSeen)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    beingDeleted: ").append(toIndentedString(beingDeleted)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    osBackupPolicy: ").append(toIndentedString(osBackupPolicy)).append("\n");
    sb.append("    enabledScheduledBackups: ").append(toIndentedString(enabledScheduledBackups)).append("\n");
    sb.append("    osType: ").append(toIndentedString(osType)).append("\n");
    sb.append("    osVariant: ").append(toIndentedString(osVariant)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    anyManagementEntityFromPool: ").append(toIndentedString(anyManagementEntityFromPool)).append("\n");
    sb.append("    systemNotificationProviderGuid: ").append(toIndentedString(systemNotificationProviderGuid)).append("\n");
    sb.append("    systemNotificationProviderName: ").append(toIndentedString(systemNotificationProviderName)).append("\n");
    sb.append("    systemNotificationProviderType: ").append(toIndentedString(systemNotificationProviderType)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    // A nested agent prints its own full block here, with its inner lines shifted right by four
    // spaces relative to this one.
    sb.append("    osAgent: ").append(toIndentedString(osAgent)).append("\n");
    sb.append("    pool: ").append(toIndentedString(pool)).append("\n");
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
    // Closes the block with no trailing newline, so a caller embedding this output controls what
    // follows.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text "null" instead of throwing, since the argument's toString
    // cannot be called on null.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four more spaces: a value printing as "a\nb" becomes
    // "a\n    b", and nesting repeats this at each level.
    return o.toString().replace("\n", "\n    ");
  }

}
