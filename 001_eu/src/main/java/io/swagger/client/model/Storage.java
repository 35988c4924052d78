/*
 * Holds one storage record as a mutable JSON data object that Jackson reads and writes through the
 * @JsonProperty names on its fields, with nested enums that turn fixed wire strings into constants
 * and back. Every field starts as null, so null means the key was absent, was sent as null, or was
 * never set. Callers fill fields either through void setters or through same-named fluent methods
 * that return this, so calls can be chained. The two list fields also have add-item methods that
 * create the list on first use. equals, hashCode and toString each walk the same full field set,
 * so a new field has to be added to all three to keep them consistent.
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
 * Storage
 */
public class Storage {
  /**
   * The JSON key comes from this annotation and not from the field or getter name. Renaming the
   * Java field leaves the wire format unchanged, but editing the quoted string changes it.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed Long rather than long, so an absent value stays null instead of becoming 0. The same
   * choice runs through every numeric and boolean field in the class.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * Integer, so a JSON number above 2147483647 cannot be held here. Nothing in this class narrows
   * the range further.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Takes whatever Long the JSON or the caller supplies. The class does no unit conversion and no
   * check against the other size or backup fields.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant carries its own wire string, and Jackson writes and matches that string, not
     * the constant's name. Renaming a constant alone leaves the JSON unchanged, while editing its
     * string changes both output and accepted input.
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

    /**
     * The semicolon ends the constant list. A new constant needs its own string, and fromValue
     * picks it up without further change because it loops over values().
     */
    OS("OS");

    /**
     * Set once by the constructor and never reassigned by the code here, although it is not
     * declared final.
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
     * Returns the wire string, so string concatenation and the enclosing toString show values such
     * as "CLOUD_SITE". Every constant passes a literal, so String.valueOf never meets a null here.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached for any unmatched input, including null, because b.value.equals(null) is false.
      // The type field then holds null, which cannot be told apart from a missing key, and no
      // error is raised.
      return null;
    }
  }

  /**
   * Only the ten listed strings survive deserialization into this field. It is set independently
   * of the Boolean fields cloudType, ostype and agentType further down, and no code here keeps
   * them consistent.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Three Backup references are kept apart: this one, lastSuccessfulIncBackup and
   * lastSuccessfulBackup. No code here derives one from another or updates them together.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * Held as a Boolean wrapper, so its is-style getter can return null. Unboxing that result
   * directly, as in if (s.isWarningsPresent()), throws NullPointerException when the field is
   * unset.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Uses the same lookup scheme as TypeEnum. The string is both what Jackson writes and what
     * fromValue matches, whole and case-sensitively.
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
      // Linear scan over ten constants, in declaration order. If two constants ever shared one
      // string, the later one could never be produced from JSON.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // A string not listed above becomes null instead of an exception, so the record still
      // deserializes and buildInType simply reads as unset.
      return null;
    }
  }

  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * Double, so fractional values are kept as sent. The class applies no range check or rounding.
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
     * The only constant. Deserialization therefore yields either DISCARD_METADATA_DATABASES, for
     * that exact string, or null for anything else.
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
  }

  /**
   * Null unless the JSON carried exactly "DISCARD_METADATA_DATABASES" or a caller set it.
   */
  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  /**
   * Stored apart from guid. Nothing in this class relates the two identifiers or checks their
   * format.
   */
  @JsonProperty("uuid")
  private String uuid = null;

  @JsonProperty("size")
  private Long size = null;

  @JsonProperty("snapshotable")
  private Boolean snapshotable = null;

  /**
   * Kept as a raw String. This class neither parses nor splits it, so its format is whatever the
   * producer sends, and postSnapIgnoredExitCodes works the same way.
   */
  @JsonProperty("preSnapIgnoredExitCodes")
  private String preSnapIgnoredExitCodes = null;

  @JsonProperty("postSnapIgnoredExitCodes")
  private String postSnapIgnoredExitCodes = null;

  /**
   * The enable flags and the timeouts below are independent fields. Nothing here requires a
   * timeout when a flag is true, and the timeout's unit is not fixed by this class.
   */
  @JsonProperty("preSnapCmdExecEnabled")
  private Boolean preSnapCmdExecEnabled = null;

  @JsonProperty("postSnapCmdExecEnabled")
  private Boolean postSnapCmdExecEnabled = null;

  @JsonProperty("preSnapCmdExecTimeout")
  private Long preSnapCmdExecTimeout = null;

  @JsonProperty("postSnapCmdExecTimeout")
  private Long postSnapCmdExecTimeout = null;

  /**
   * The getter is named isPresent and returns a nullable Boolean, so a null result means unset,
   * not false.
   */
  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("path")
  private String path = null;

  @JsonProperty("description")
  private String description = null;

  /**
   * storageProvider and storageProviderIfPresent share the type StorageProvider but use distinct
   * keys. Setting one leaves the other untouched, and equals compares both.
   */
  @JsonProperty("storageProvider")
  private StorageProvider storageProvider = null;

  /**
   * Gets or Sets storageProviderType
   */
  public enum StorageProviderTypeEnum {
    /**
     * DEFAULT is an ordinary wire string "DEFAULT", not a fallback. An unrecognised provider
     * string still deserializes to null, not to DEFAULT.
     */
    DEFAULT("DEFAULT"),

    CEPH_RBD("CEPH_RBD"),

    FILE_SYSTEM("FILE_SYSTEM"),

    AFS("AFS"),

    NUTANIX_VG("NUTANIX_VG"),

    /**
     * Matching is on the whole string, so "NUTANIX_VG" and "NUTANIX_VG_V4" map to separate
     * constants and no prefix match links them.
     */
    NUTANIX_VG_V4("NUTANIX_VG_V4"),

    PURE("PURE");

    private String value;

    StorageProviderTypeEnum(String value) {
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
    public static StorageProviderTypeEnum fromValue(String input) {
      for (StorageProviderTypeEnum b : StorageProviderTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Set independently of storageProvider. Nothing here checks that this enum agrees with the
   * provider object held above.
   */
  @JsonProperty("storageProviderType")
  private StorageProviderTypeEnum storageProviderType = null;

  /**
   * The storagePool object and storagePoolGuid are separate fields. This class never fills the
   * GUID from the object or the reverse, so the two can disagree.
   */
  @JsonProperty("storagePool")
  private StoragePool storagePool = null;

  @JsonProperty("storageBackupPolicy")
  private StorageBackupPolicy storageBackupPolicy = null;

  /**
   * snapshotMgmtPolicy and snapshotPolicy have the same type but are distinct JSON keys. Each is
   * read, written, compared and hashed on its own.
   */
  @JsonProperty("snapshotMgmtPolicy")
  private StorageSnapshotMgmtPolicy snapshotMgmtPolicy = null;

  /**
   * The Command objects are stored apart from the preSnap and postSnap flags, timeouts and
   * exit-code strings. No code here links them.
   */
  @JsonProperty("preCommand")
  private Command preCommand = null;

  @JsonProperty("postCommand")
  private Command postCommand = null;

  /**
   * Gets or Sets preSnapStdErrorHandling
   */
  public enum PreSnapStdErrorHandlingEnum {
    /**
     * The pre and post handling enums list the same three strings but are different types, so one
     * cannot be assigned to the other's field. To convert, call getValue() on one and fromValue on
     * the other: PostSnapStdErrorHandlingEnum.fromValue(pre.getValue()) gives the matching post
     * constant.
     */
    DONT_IGNORE("DONT_IGNORE"),

    IGNORE_WITHOUT_WARNING("IGNORE_WITHOUT_WARNING"),

    IGNORE_WITH_WARNING("IGNORE_WITH_WARNING");

    private String value;

    PreSnapStdErrorHandlingEnum(String value) {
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
    public static PreSnapStdErrorHandlingEnum fromValue(String input) {
      // Same exact-match scan as the other enums. With only three constants, any spelling outside
      // the three strings returns null.
      for (PreSnapStdErrorHandlingEnum b : PreSnapStdErrorHandlingEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("preSnapStdErrorHandling")
  private PreSnapStdErrorHandlingEnum preSnapStdErrorHandling = null;

  /**
   * Gets or Sets postSnapStdErrorHandling
   */
  public enum PostSnapStdErrorHandlingEnum {
    /**
     * Identical strings to the pre-snap enum, kept as a separate type so the two settings cannot
     * be mixed up at compile time.
     */
    DONT_IGNORE("DONT_IGNORE"),

    IGNORE_WITHOUT_WARNING("IGNORE_WITHOUT_WARNING"),

    IGNORE_WITH_WARNING("IGNORE_WITH_WARNING");

    private String value;

    PostSnapStdErrorHandlingEnum(String value) {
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
    public static PostSnapStdErrorHandlingEnum fromValue(String input) {
      for (PostSnapStdErrorHandlingEnum b : PostSnapStdErrorHandlingEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // An unmatched string leaves postSnapStdErrorHandling null. Callers reading it must handle
      // that case as well as the three constants.
      return null;
    }
  }

  @JsonProperty("postSnapStdErrorHandling")
  private PostSnapStdErrorHandlingEnum postSnapStdErrorHandling = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * backupPolicy and storageBackupPolicy have different types and keys. Neither is derived from
   * the other here.
   */
  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  @JsonProperty("storagePoolGuid")
  private String storagePoolGuid = null;

  /**
   * Like storagePoolGuid, this is a plain string beside its object field storageBackupPolicy, and
   * snapshotMgmtPolicyGuid does the same for snapshotMgmtPolicy. None is kept in step
   * automatically.
   */
  @JsonProperty("storageBackupPolicyGuid")
  private String storageBackupPolicyGuid = null;

  @JsonProperty("snapshotMgmtPolicyGuid")
  private String snapshotMgmtPolicyGuid = null;

  @JsonProperty("snapshotPolicy")
  private StorageSnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  /**
   * cloudType, ostype and agentType are each nullable Booleans with is-style getters. None is
   * computed from the type enum.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  /**
   * The single lastStoredSnapshot and the lastStoredSnapshots list are separate keys. Adding to
   * the list does not update this field.
   */
  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  /**
   * Left null until it is set or until the first add-item call. A JSON empty array gives an empty
   * list while a missing key leaves null, so readers must handle both.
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
   * nameGuidAndType and nameAndGuid are independent of the top-level guid, name and type fields.
   * Setting those fields does not refresh these objects.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Fluent form: assigns and returns this. For example, new
   * Storage().guid("g1").name("n1").ver(1L) yields one object with three fields set and the rest
   * null.
   */
  public Storage guid(String guid) {
    this.guid = guid;
    return this;
  }

   /**
   * Get guid
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the stored reference as it is, or null when guid was never set or was cleared.
    return guid;
  }

  /**
   * This void form uses JavaBean setter naming. The fluent and void forms write the same field,
   * with no validation.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Passing null is accepted and clears a previously set version.
   */
  public Storage ver(Long ver) {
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

  public Storage name(String name) {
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

  public Storage sshHost(String sshHost) {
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
   * Accepts null. There is no check that the value is positive or within a port range.
   */
  public Storage sshPort(Integer sshPort) {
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

  public Storage lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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
   * If the argument came from TypeEnum.fromValue with an unknown string, null is stored here
   * without any error.
   */
  public Storage type(TypeEnum type) {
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
   * Stores the Backup by reference, so later changes to that object show through this Storage and
   * change its hashCode.
   */
  public Storage lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public Storage lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public Storage lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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

  public Storage warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

   /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public Storage buildInType(BuildInTypeEnum buildInType) {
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
   * Keeps the caller's Credential reference, so the caller and this object see the same instance.
   */
  public Storage credential(Credential credential) {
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

  public Storage averageProgress(Double averageProgress) {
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

  public Storage lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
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

  public Storage specialOperation(SpecialOperationEnum specialOperation) {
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

  public Storage uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * A null argument clears the size. There is no check against negative values.
   */
  public Storage size(Long size) {
    this.size = size;
    return this;
  }

   /**
   * Get size
   * @return size
  **/
  @Schema(description = "")
  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }

  public Storage snapshotable(Boolean snapshotable) {
    this.snapshotable = snapshotable;
    return this;
  }

   /**
   * Get snapshotable
   * @return snapshotable
  **/
  @Schema(description = "")
  public Boolean isSnapshotable() {
    return snapshotable;
  }

  public void setSnapshotable(Boolean snapshotable) {
    this.snapshotable = snapshotable;
  }

  public Storage preSnapIgnoredExitCodes(String preSnapIgnoredExitCodes) {
    this.preSnapIgnoredExitCodes = preSnapIgnoredExitCodes;
    return this;
  }

   /**
   * Get preSnapIgnoredExitCodes
   * @return preSnapIgnoredExitCodes
  **/
  @Schema(description = "")
  public String getPreSnapIgnoredExitCodes() {
    return preSnapIgnoredExitCodes;
  }

  public void setPreSnapIgnoredExitCodes(String preSnapIgnoredExitCodes) {
    this.preSnapIgnoredExitCodes = preSnapIgnoredExitCodes;
  }

  public Storage postSnapIgnoredExitCodes(String postSnapIgnoredExitCodes) {
    this.postSnapIgnoredExitCodes = postSnapIgnoredExitCodes;
    return this;
  }

   /**
   * Get postSnapIgnoredExitCodes
   * @return postSnapIgnoredExitCodes
  **/
  @Schema(description = "")
  public String getPostSnapIgnoredExitCodes() {
    return postSnapIgnoredExitCodes;
  }

  public void setPostSnapIgnoredExitCodes(String postSnapIgnoredExitCodes) {
    this.postSnapIgnoredExitCodes = postSnapIgnoredExitCodes;
  }

  /**
   * The flag can be set to true with no preCommand or timeout present. This class enforces no
   * combination.
   */
  public Storage preSnapCmdExecEnabled(Boolean preSnapCmdExecEnabled) {
    this.preSnapCmdExecEnabled = preSnapCmdExecEnabled;
    return this;
  }

   /**
   * Get preSnapCmdExecEnabled
   * @return preSnapCmdExecEnabled
  **/
  @Schema(description = "")
  public Boolean isPreSnapCmdExecEnabled() {
    return preSnapCmdExecEnabled;
  }

  public void setPreSnapCmdExecEnabled(Boolean preSnapCmdExecEnabled) {
    this.preSnapCmdExecEnabled = preSnapCmdExecEnabled;
  }

  public Storage postSnapCmdExecEnabled(Boolean postSnapCmdExecEnabled) {
    this.postSnapCmdExecEnabled = postSnapCmdExecEnabled;
    return this;
  }

   /**
   * Get postSnapCmdExecEnabled
   * @return postSnapCmdExecEnabled
  **/
  @Schema(description = "")
  public Boolean isPostSnapCmdExecEnabled() {
    return postSnapCmdExecEnabled;
  }

  public void setPostSnapCmdExecEnabled(Boolean postSnapCmdExecEnabled) {
    this.postSnapCmdExecEnabled = postSnapCmdExecEnabled;
  }

  /**
   * Any Long is stored, including zero or negative values.
   */
  public Storage preSnapCmdExecTimeout(Long preSnapCmdExecTimeout) {
    this.preSnapCmdExecTimeout = preSnapCmdExecTimeout;
    return this;
  }

   /**
   * Get preSnapCmdExecTimeout
   * @return preSnapCmdExecTimeout
  **/
  @Schema(description = "")
  public Long getPreSnapCmdExecTimeout() {
    return preSnapCmdExecTimeout;
  }

  public void setPreSnapCmdExecTimeout(Long preSnapCmdExecTimeout) {
    this.preSnapCmdExecTimeout = preSnapCmdExecTimeout;
  }

  public Storage postSnapCmdExecTimeout(Long postSnapCmdExecTimeout) {
    this.postSnapCmdExecTimeout = postSnapCmdExecTimeout;
    return this;
  }

   /**
   * Get postSnapCmdExecTimeout
   * @return postSnapCmdExecTimeout
  **/
  @Schema(description = "")
  public Long getPostSnapCmdExecTimeout() {
    return postSnapCmdExecTimeout;
  }

  public void setPostSnapCmdExecTimeout(Long postSnapCmdExecTimeout) {
    this.postSnapCmdExecTimeout = postSnapCmdExecTimeout;
  }

  public Storage present(Boolean present) {
    this.present = present;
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

  public Storage path(String path) {
    this.path = path;
    return this;
  }

   /**
   * Get path
   * @return path
  **/
  @Schema(description = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Storage description(String description) {
    this.description = description;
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

  /**
   * Does not touch storageProviderIfPresent or storageProviderType, which stay as they were.
   */
  public Storage storageProvider(StorageProvider storageProvider) {
    this.storageProvider = storageProvider;
    return this;
  }

   /**
   * Get storageProvider
   * @return storageProvider
  **/
  @Schema(description = "")
  public StorageProvider getStorageProvider() {
    return storageProvider;
  }

  public void setStorageProvider(StorageProvider storageProvider) {
    this.storageProvider = storageProvider;
  }

  public Storage storageProviderType(StorageProviderTypeEnum storageProviderType) {
    this.storageProviderType = storageProviderType;
    return this;
  }

   /**
   * Get storageProviderType
   * @return storageProviderType
  **/
  @Schema(description = "")
  public StorageProviderTypeEnum getStorageProviderType() {
    return storageProviderType;
  }

  public void setStorageProviderType(StorageProviderTypeEnum storageProviderType) {
    this.storageProviderType = storageProviderType;
  }

  /**
   * Setting the pool object leaves storagePoolGuid unchanged, so callers that need both must set
   * both.
   */
  public Storage storagePool(StoragePool storagePool) {
    this.storagePool = storagePool;
    return this;
  }

   /**
   * Get storagePool
   * @return storagePool
  **/
  @Schema(description = "")
  public StoragePool getStoragePool() {
    return storagePool;
  }

  public void setStoragePool(StoragePool storagePool) {
    this.storagePool = storagePool;
  }

  public Storage storageBackupPolicy(StorageBackupPolicy storageBackupPolicy) {
    this.storageBackupPolicy = storageBackupPolicy;
    return this;
  }

   /**
   * Get storageBackupPolicy
   * @return storageBackupPolicy
  **/
  @Schema(description = "")
  public StorageBackupPolicy getStorageBackupPolicy() {
    return storageBackupPolicy;
  }

  public void setStorageBackupPolicy(StorageBackupPolicy storageBackupPolicy) {
    this.storageBackupPolicy = storageBackupPolicy;
  }

  public Storage snapshotMgmtPolicy(StorageSnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
    return this;
  }

   /**
   * Get snapshotMgmtPolicy
   * @return snapshotMgmtPolicy
  **/
  @Schema(description = "")
  public StorageSnapshotMgmtPolicy getSnapshotMgmtPolicy() {
    return snapshotMgmtPolicy;
  }

  public void setSnapshotMgmtPolicy(StorageSnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
  }

  public Storage preCommand(Command preCommand) {
    this.preCommand = preCommand;
    return this;
  }

   /**
   * Get preCommand
   * @return preCommand
  **/
  @Schema(description = "")
  public Command getPreCommand() {
    return preCommand;
  }

  public void setPreCommand(Command preCommand) {
    this.preCommand = preCommand;
  }

  public Storage postCommand(Command postCommand) {
    this.postCommand = postCommand;
    return this;
  }

   /**
   * Get postCommand
   * @return postCommand
  **/
  @Schema(description = "")
  public Command getPostCommand() {
    return postCommand;
  }

  public void setPostCommand(Command postCommand) {
    this.postCommand = postCommand;
  }

  /**
   * Only PreSnapStdErrorHandlingEnum values fit here, and the post-snap field needs its own enum
   * type.
   */
  public Storage preSnapStdErrorHandling(PreSnapStdErrorHandlingEnum preSnapStdErrorHandling) {
    this.preSnapStdErrorHandling = preSnapStdErrorHandling;
    return this;
  }

   /**
   * Get preSnapStdErrorHandling
   * @return preSnapStdErrorHandling
  **/
  @Schema(description = "")
  public PreSnapStdErrorHandlingEnum getPreSnapStdErrorHandling() {
    return preSnapStdErrorHandling;
  }

  public void setPreSnapStdErrorHandling(PreSnapStdErrorHandlingEnum preSnapStdErrorHandling) {
    this.preSnapStdErrorHandling = preSnapStdErrorHandling;
  }

  public Storage postSnapStdErrorHandling(PostSnapStdErrorHandlingEnum postSnapStdErrorHandling) {
    this.postSnapStdErrorHandling = postSnapStdErrorHandling;
    return this;
  }

   /**
   * Get postSnapStdErrorHandling
   * @return postSnapStdErrorHandling
  **/
  @Schema(description = "")
  public PostSnapStdErrorHandlingEnum getPostSnapStdErrorHandling() {
    return postSnapStdErrorHandling;
  }

  public void setPostSnapStdErrorHandling(PostSnapStdErrorHandlingEnum postSnapStdErrorHandling) {
    this.postSnapStdErrorHandling = postSnapStdErrorHandling;
  }

  public Storage auditEntityName(String auditEntityName) {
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

  public Storage backupPolicy(BackupPolicy backupPolicy) {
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

  public Storage storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public Storage systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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
   * Plain string assignment. It does not look up or replace the storagePool object.
   */
  public Storage storagePoolGuid(String storagePoolGuid) {
    this.storagePoolGuid = storagePoolGuid;
    return this;
  }

   /**
   * Get storagePoolGuid
   * @return storagePoolGuid
  **/
  @Schema(description = "")
  public String getStoragePoolGuid() {
    return storagePoolGuid;
  }

  public void setStoragePoolGuid(String storagePoolGuid) {
    this.storagePoolGuid = storagePoolGuid;
  }

  public Storage storageBackupPolicyGuid(String storageBackupPolicyGuid) {
    this.storageBackupPolicyGuid = storageBackupPolicyGuid;
    return this;
  }

   /**
   * Get storageBackupPolicyGuid
   * @return storageBackupPolicyGuid
  **/
  @Schema(description = "")
  public String getStorageBackupPolicyGuid() {
    return storageBackupPolicyGuid;
  }

  public void setStorageBackupPolicyGuid(String storageBackupPolicyGuid) {
    this.storageBackupPolicyGuid = storageBackupPolicyGuid;
  }

  public Storage snapshotMgmtPolicyGuid(String snapshotMgmtPolicyGuid) {
    this.snapshotMgmtPolicyGuid = snapshotMgmtPolicyGuid;
    return this;
  }

   /**
   * Get snapshotMgmtPolicyGuid
   * @return snapshotMgmtPolicyGuid
  **/
  @Schema(description = "")
  public String getSnapshotMgmtPolicyGuid() {
    return snapshotMgmtPolicyGuid;
  }

  public void setSnapshotMgmtPolicyGuid(String snapshotMgmtPolicyGuid) {
    this.snapshotMgmtPolicyGuid = snapshotMgmtPolicyGuid;
  }

  /**
   * Independent of snapshotMgmtPolicy, even though both hold a StorageSnapshotMgmtPolicy.
   */
  public Storage snapshotPolicy(StorageSnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
    return this;
  }

   /**
   * Get snapshotPolicy
   * @return snapshotPolicy
  **/
  @Schema(description = "")
  public StorageSnapshotMgmtPolicy getSnapshotPolicy() {
    return snapshotPolicy;
  }

  public void setSnapshotPolicy(StorageSnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
  }

  public Storage nodeConfig(NodeConfig nodeConfig) {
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

  public Storage lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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
   * Accepts null, true or false. A null value later makes isCloudType() return null.
   */
  public Storage cloudType(Boolean cloudType) {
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

  public Storage ostype(Boolean ostype) {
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

  public Storage agentType(Boolean agentType) {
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

  /**
   * Does not append to lastStoredSnapshots. The single field and the list are maintained
   * separately.
   */
  public Storage lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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
   * Stores the caller's list itself, not a copy, so later changes through either reference show up
   * in both. Passing null clears it, and the next add starts a fresh list.
   */
  public Storage lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  /**
   * Creates an ArrayList on first use, then appends, so call order becomes list order and
   * duplicates and null items are kept. Two calls on a new Storage give a list of size 2. If the
   * current list came from a setter and is unmodifiable, add throws UnsupportedOperationException.
   */
  public Storage addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    // Needed because the field starts null and stays null after setLastStoredSnapshots(null).
    // Without this check the add below would throw NullPointerException.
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
    // Returns the live list, not a copy, so a caller's add or remove changes this object's state,
    // equality and hash.
    return lastStoredSnapshots;
  }

  public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
  }

  public Storage typeDeletable(Boolean typeDeletable) {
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

  /**
   * A nullable Boolean, set independently of every other field.
   */
  public Storage bounded(Boolean bounded) {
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
   * Like lastStoredSnapshots, keeps the given list reference, so the add method below appends into
   * the caller's list when one was supplied.
   */
  public Storage backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Creates an ArrayList on first use and then appends in call order. Duplicate or null
   * destinations are accepted as they are.
   */
  public Storage addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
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
    // Null when nothing was set or added, otherwise the same list instance that later adds will
    // modify.
    return backupDestinationsByBackups;
  }

  public void setBackupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
  }

  public Storage nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Independent of nameGuidAndType and of the top-level name and guid. Each must be set on its
   * own.
   */
  public Storage nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Value equality over all fields, so two separately built Storage objects with the same contents
   * are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Same-reference shortcut that skips the long field comparison below.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means an instance of a subclass never equals a plain
    // Storage, which keeps the relation symmetric. A null argument returns false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Storage storage = (Storage) o;
    // Objects.equals treats two nulls as equal and null against a value as unequal. Nested objects
    // are compared by their own equals, and lists element by element in order, so [a, b] and [b,
    // a] differ. The chain of && stops at the first mismatch.
    return Objects.equals(this.guid, storage.guid) &&
        Objects.equals(this.ver, storage.ver) &&
        Objects.equals(this.name, storage.name) &&
        Objects.equals(this.sshHost, storage.sshHost) &&
        Objects.equals(this.sshPort, storage.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, storage.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, storage.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, storage.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, storage.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, storage.lastSuccessfulIncBackup) &&
        Objects.equals(this.warningsPresent, storage.warningsPresent) &&
        Objects.equals(this.buildInType, storage.buildInType) &&
        Objects.equals(this.credential, storage.credential) &&
        Objects.equals(this.averageProgress, storage.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, storage.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, storage.specialOperation) &&
        Objects.equals(this.uuid, storage.uuid) &&
        Objects.equals(this.size, storage.size) &&
        Objects.equals(this.snapshotable, storage.snapshotable) &&
        Objects.equals(this.preSnapIgnoredExitCodes, storage.preSnapIgnoredExitCodes) &&
        Objects.equals(this.postSnapIgnoredExitCodes, storage.postSnapIgnoredExitCodes) &&
        Objects.equals(this.preSnapCmdExecEnabled, storage.preSnapCmdExecEnabled) &&
        Objects.equals(this.postSnapCmdExecEnabled, storage.postSnapCmdExecEnabled) &&
        Objects.equals(this.preSnapCmdExecTimeout, storage.preSnapCmdExecTimeout) &&
        Objects.equals(this.postSnapCmdExecTimeout, storage.postSnapCmdExecTimeout) &&
        Objects.equals(this.present, storage.present) &&
        Objects.equals(this.path, storage.path) &&
        Objects.equals(this.description, storage.description) &&
        Objects.equals(this.storageProvider, storage.storageProvider) &&
        Objects.equals(this.storageProviderType, storage.storageProviderType) &&
        Objects.equals(this.storagePool, storage.storagePool) &&
        Objects.equals(this.storageBackupPolicy, storage.storageBackupPolicy) &&
        Objects.equals(this.snapshotMgmtPolicy, storage.snapshotMgmtPolicy) &&
        Objects.equals(this.preCommand, storage.preCommand) &&
        Objects.equals(this.postCommand, storage.postCommand) &&
        Objects.equals(this.preSnapStdErrorHandling, storage.preSnapStdErrorHandling) &&
        Objects.equals(this.postSnapStdErrorHandling, storage.postSnapStdErrorHandling) &&
        Objects.equals(this.auditEntityName, storage.auditEntityName) &&
        Objects.equals(this.backupPolicy, storage.backupPolicy) &&
        Objects.equals(this.storageProviderIfPresent, storage.storageProviderIfPresent) &&
        Objects.equals(this.systemNotificationProvider, storage.systemNotificationProvider) &&
        Objects.equals(this.storagePoolGuid, storage.storagePoolGuid) &&
        Objects.equals(this.storageBackupPolicyGuid, storage.storageBackupPolicyGuid) &&
        Objects.equals(this.snapshotMgmtPolicyGuid, storage.snapshotMgmtPolicyGuid) &&
        Objects.equals(this.snapshotPolicy, storage.snapshotPolicy) &&
        Objects.equals(this.nodeConfig, storage.nodeConfig) &&
        Objects.equals(this.lastSuccessfulBackup, storage.lastSuccessfulBackup) &&
        Objects.equals(this.cloudType, storage.cloudType) &&
        Objects.equals(this.ostype, storage.ostype) &&
        Objects.equals(this.agentType, storage.agentType) &&
        Objects.equals(this.lastStoredSnapshot, storage.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, storage.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, storage.typeDeletable) &&
        Objects.equals(this.bounded, storage.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, storage.backupDestinationsByBackups) &&
        Objects.equals(this.nameGuidAndType, storage.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, storage.nameAndGuid);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects give equal hashes. Because every
   * field is mutable, changing one after the object is used as a HashMap key or HashSet element
   * makes it unfindable there.
   */
  @Override
  public int hashCode() {
    // Objects.hash puts the arguments into a varargs array and combines their hashes, with each
    // null contributing 0. A field added to equals but not here would still be consistent, but
    // hashes would collide more often.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, uuid, size, snapshotable, preSnapIgnoredExitCodes, postSnapIgnoredExitCodes, preSnapCmdExecEnabled, postSnapCmdExecEnabled, preSnapCmdExecTimeout, postSnapCmdExecTimeout, present, path, description, storageProvider, storageProviderType, storagePool, storageBackupPolicy, snapshotMgmtPolicy, preCommand, postCommand, preSnapStdErrorHandling, postSnapStdErrorHandling, auditEntityName, backupPolicy, storageProviderIfPresent, systemNotificationProvider, storagePoolGuid, storageBackupPolicyGuid, snapshotMgmtPolicyGuid, snapshotPolicy, nodeConfig, lastSuccessfulBackup, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, nameGuidAndType, nameAndGuid);
  }


  /**
   * Builds multi-line text, "class Storage {", then one line per field in declaration order, then
   * a closing brace.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Storage {\n");
    
    // Each value goes through toIndentedString, so multi-line nested output is indented under its
    // key instead of starting at column zero.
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
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    snapshotable: ").append(toIndentedString(snapshotable)).append("\n");
    sb.append("    preSnapIgnoredExitCodes: ").append(toIndentedString(preSnapIgnoredExitCodes)).append("\n");
    sb.append("    postSnapIgnoredExitCodes: ").append(toIndentedString(postSnapIgnoredExitCodes)).append("\n");
    sb.append("    preSnapCmdExecEnabled: ").append(toIndentedString(preSnapCmdExecEnabled)).append("\n");
    sb.append("    postSnapCmdExecEnabled: ").append(toIndentedString(postSnapCmdExecEnabled)).append("\n");
    sb.append("    preSnapCmdExecTimeout: ").append(toIndentedString(preSnapCmdExecTimeout)).append("\n");
    sb.append("    postSnapCmdExecTimeout: ").append(toIndentedString(postSnapCmdExecTimeout)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    storageProvider: ").append(toIndentedString(storageProvider)).append("\n");
    sb.append("    storageProviderType: ").append(toIndentedString(storageProviderType)).append("\n");
    sb.append("    storagePool: ").append(toIndentedString(storagePool)).append("\n");
    sb.append("    storageBackupPolicy: ").append(toIndentedString(storageBackupPolicy)).append("\n");
    sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
    sb.append("    preCommand: ").append(toIndentedString(preCommand)).append("\n");
    sb.append("    postCommand: ").append(toIndentedString(postCommand)).append("\n");
    sb.append("    preSnapStdErrorHandling: ").append(toIndentedString(preSnapStdErrorHandling)).append("\n");
    sb.append("    postSnapStdErrorHandling: ").append(toIndentedString(postSnapStdErrorHandling)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    storagePoolGuid: ").append(toIndentedString(storagePoolGuid)).append("\n");
    sb.append("    storageBackupPolicyGuid: ").append(toIndentedString(storageBackupPolicyGuid)).append("\n");
    sb.append("    snapshotMgmtPolicyGuid: ").append(toIndentedString(snapshotMgmtPolicyGuid)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
    sb.append("    cloudType: ").append(toIndentedString(cloudType)).append("\n");
    sb.append("    ostype: ").append(toIndentedString(ostype)).append("\n");
    sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
    sb.append("    lastStoredSnapshot: ").append(toIndentedString(lastStoredSnapshot)).append("\n");
    // A list prints through its own toString as bracketed elements. Any newlines inside those
    // elements are indented by toIndentedString like any other value.
    sb.append("    lastStoredSnapshots: ").append(toIndentedString(lastStoredSnapshots)).append("\n");
    sb.append("    typeDeletable: ").append(toIndentedString(typeDeletable)).append("\n");
    sb.append("    bounded: ").append(toIndentedString(bounded)).append("\n");
    sb.append("    backupDestinationsByBackups: ").append(toIndentedString(backupDestinationsByBackups)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // No newline follows the closing brace. When this Storage is itself nested, the outer caller
    // adds its own line break.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Prints the word null for unset fields, so absent values stay visible rather than being
    // skipped.
    if (o == null) {
      return "null";
    }
    // Only newlines after the first line are prefixed. A nested value whose text is "A {\n    b:
    // 1\n}" becomes "A {\n        b: 1\n    }", which puts its inner lines one level deeper than
    // the enclosing field.
    return o.toString().replace("\n", "\n    ");
  }

}
