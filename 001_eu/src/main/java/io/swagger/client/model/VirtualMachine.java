/*
 * Holds one virtual-machine record as a mutable set of nullable fields that Jackson reads from and
 * writes to JSON. The JSON key for each field comes from its @JsonProperty, not from the accessor
 * names. Each field has a fluent method that sets it and returns this, a plain setter and a
 * getter; each list field also has an add method that creates the list on first use. Nested enums
 * map each constant to its JSON string in both directions and turn unknown strings into null.
 * equals, hashCode and toString all walk the same full field set, so a new field must be added to
 * all three as well as to the accessors.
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
 * Declares no constructor, so Java's default no-argument constructor is the only one, and Jackson
 * uses it to create the object before filling in the fields. Every field starts as null, which
 * lets a reader tell "never set or absent from JSON" apart from false, zero or an empty list. No
 * method here checks one field against another. Instances are not synchronized, so sharing one
 * across threads while setting fields needs outside locking.
 */
public class VirtualMachine {
  /**
   * The JSON key comes from this annotation, not from getGuid. Renaming the field or its accessors
   * leaves the wire name unchanged, while editing the annotation string changes it. The uuid,
   * externalReference and nameAndGuid fields are separate and are never filled from this one.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Stored as a boxed Long so an absent value stays null. A caller that unboxes getVer() into a
   * primitive long gets a NullPointerException on a record where it was never set.
   */
  @JsonProperty("ver")
  private Long ver = null;

  /**
   * name, originalName, auditEntityName and whatever nameGuidAndType holds are independent fields.
   * Setting one here never updates the others.
   */
  @JsonProperty("name")
  private String name = null;

  /**
   * Host and port are held separately with no validation. sshPort accepts any Integer, so a value
   * such as 70000 or -1 is stored and serialized unchanged.
   */
  @JsonProperty("sshHost")
  private String sshHost = null;

  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Kept as a plain number beside lastSuccessfulFullBackup. Nothing in this class derives it from
   * that Backup, so the two can disagree if only one of them is set.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Maps each constant to the string that appears in JSON. Here every string equals the
     * constant's name, but lookup goes through the stored value, so a constant whose string
     * differed from its name would still round-trip. Reordering constants does not affect JSON,
     * but it does change ordinal() and the order values() returns.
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
     * Set only by the constructor below and read by getValue, toString and fromValue. The three
     * always agree because they all read this one field.
     */
    private String value;

    /**
     * Enum constructors run once per constant when the enum class loads, so each constant's string
     * is fixed from then on.
     */
    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Returns the wire string, which is what toIndentedString prints for the type field.
     * String.valueOf would render a null value as "null", but every constant passes a non-null
     * string.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson calls this to turn a JSON string into a constant. It scans values() in declaration
     * order with a case-sensitive equals, so "OS" returns OS while "os" or "Os" finds nothing.
     * Because the test is b.value.equals(input), a null input never matches and never throws.
     */
    @JsonCreator
    public static TypeEnum fromValue(String input) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached for any unmatched input, including null. The caller gets null rather than an
      // exception, so a field of this type ends up null for a string this enum does not list.
      // Readers must treat null as "unknown or absent", not as some particular type.
      return null;
    }
  }

  /**
   * The enum field that classifies the record. cloudType, ostype and agentType further down are
   * separate Booleans, and setting this to CLOUD or OS_AGENT never changes them.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * lastSuccessfulFullBackup, lastSuccessfulIncBackup and lastSuccessfulBackup all hold Backup
   * objects but are set independently. No code here keeps any one of them equal to the newest of
   * the others.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  /**
   * A single RestoreJob reference, independent of the restoreJobs list. It does not have to be one
   * of that list's elements.
   */
  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * Stays null until either a list is assigned or the first add call creates an ArrayList, so a
   * reader must handle null as well as an empty list. equals treats a null list and an empty list
   * as different values.
   */
  @JsonProperty("lastStoredSnapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments = null;

  /**
   * The list stored here is the exact object passed in or handed out by the getter, never a copy.
   * Changes made through any reference to it show up in this record.
   */
  @JsonProperty("backups")
  private List<Backup> backups = null;

  @JsonProperty("restoreJobs")
  private List<RestoreJob> restoreJobs = null;

  /**
   * A boxed Boolean with three states: true, false, and null when the JSON omitted it. Writing if
   * (vm.isWarningsPresent()) throws a NullPointerException on null;
   * Boolean.TRUE.equals(vm.isWarningsPresent()) avoids that.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Uses the same string-to-constant scheme as TypeEnum. A field of this type stays null unless
     * the JSON carried one of these exact strings.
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
      // A linear, case-sensitive scan over ten constants. values() returns a fresh copy of the
      // array on each call, which costs little at this size.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null both when the JSON lacked the key and when it held a string not listed above. After
   * reading, those two cases cannot be told apart.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  /**
   * Holds the Credential object exactly as given. toString prints it through Credential's own
   * toString, so whatever that method produces becomes part of this record's text output.
   */
  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * A Double with no range check, so any value, including NaN, is stored. equals goes through
   * Double.equals, so two NaN values compare equal while 0.0 and -0.0 do not.
   */
  @JsonProperty("averageProgress")
  private Double averageProgress = null;

  /**
   * As with the other Boolean fields, null means no value was given. A reader should not fold null
   * into false unless that is the intended meaning.
   */
  @JsonProperty("lastChainMarkedForDeletion")
  private Boolean lastChainMarkedForDeletion = null;

  /**
   * Gets or Sets specialOperation
   */
  public enum SpecialOperationEnum {
    /**
     * With only one constant, this field is either null or DISCARD_METADATA_DATABASES. Any other
     * incoming string becomes null through fromValue.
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
      // With a single constant this loop does at most one comparison, so the result is that
      // constant for its exact string and null for everything else.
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
   * Kept apart from guid. Both are free strings with no format check, so either can hold any text,
   * including an empty one.
   */
  @JsonProperty("uuid")
  private String uuid = null;

  /**
   * Copied to and from JSON as is. Nothing here checks it against uuid or guid.
   */
  @JsonProperty("externalReference")
  private String externalReference = null;

  /**
   * Held as one raw String. This class never splits it or parses it into numbers, so format rules
   * are up to whatever code reads it. The post-snapshot counterpart below is a separate,
   * independent field.
   */
  @JsonProperty("preSnapIgnoredExitCodes")
  private String preSnapIgnoredExitCodes = null;

  @JsonProperty("postSnapIgnoredExitCodes")
  private String postSnapIgnoredExitCodes = null;

  /**
   * Stored separately from name, so setName leaves this value unchanged.
   */
  @JsonProperty("originalName")
  private String originalName = null;

  /**
   * Held as a plain string; no folder lookup or path handling happens in this class.
   */
  @JsonProperty("parentFolderName")
  private String parentFolderName = null;

  /**
   * Whether a command runs and what it runs are separate settings. This flag, preCommand,
   * preSnapCmdExecTimeout and preSnapStdErrorHandling are four independent fields, and nothing
   * here requires a command to be set when the flag is true.
   */
  @JsonProperty("preSnapCmdExecEnabled")
  private Boolean preSnapCmdExecEnabled = null;

  @JsonProperty("postSnapCmdExecEnabled")
  private Boolean postSnapCmdExecEnabled = null;

  /**
   * A boxed Long with no range check, so zero, negative values and null all pass through
   * unchanged.
   */
  @JsonProperty("preSnapCmdExecTimeout")
  private Long preSnapCmdExecTimeout = null;

  @JsonProperty("postSnapCmdExecTimeout")
  private Long postSnapCmdExecTimeout = null;

  /**
   * isPresent returns this Boolean, which may be null. It reports this stored flag, not whether
   * the object itself exists.
   */
  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("supportsQuiesceSnapshot")
  private Boolean supportsQuiesceSnapshot = null;

  /**
   * Assignment stores the caller's Command reference, so later changes to that Command through
   * other references are visible here.
   */
  @JsonProperty("preCommand")
  private Command preCommand = null;

  @JsonProperty("postCommand")
  private Command postCommand = null;

  /**
   * dataCenter, hvCluster, hypervisor and hvManager are independent references. Nothing here
   * checks that the hypervisor belongs to the given cluster or manager.
   */
  @JsonProperty("dataCenter")
  private DataCenter dataCenter = null;

  @JsonProperty("hvCluster")
  private HypervisorCluster hvCluster = null;

  @JsonProperty("baseImageCreationConfig")
  private BaseImageCreationConfig baseImageCreationConfig = null;

  @JsonProperty("hypervisor")
  private Hypervisor hypervisor = null;

  @JsonProperty("hvManager")
  private HypervisorManager hvManager = null;

  /**
   * This VmBackupPolicy field and the BackupPolicy field further down have different types and
   * separate JSON keys. Neither is derived from the other.
   */
  @JsonProperty("vmBackupPolicy")
  private VmBackupPolicy vmBackupPolicy = null;

  /**
   * snapshotMgmtPolicy and snapshotPolicy share the type VmSnapshotMgmtPolicy but are two distinct
   * fields with separate JSON keys. A JSON document may fill either one, both or neither.
   */
  @JsonProperty("snapshotMgmtPolicy")
  private VmSnapshotMgmtPolicy snapshotMgmtPolicy = null;

  /**
   * Record equality depends on Project.equals. If that type compared by identity only, two
   * otherwise identical records read from separate JSON documents would compare unequal.
   */
  @JsonProperty("project")
  private Project project = null;

  /**
   * Tags, disks and network cards follow the same list rules: null until set or first added, kept
   * in insertion or JSON order, and duplicates allowed.
   */
  @JsonProperty("tags")
  private List<VmTag> tags = null;

  /**
   * equals compares VmDisk elements through VmDisk.equals, position by position, so the same disks
   * in a different order make two records unequal.
   */
  @JsonProperty("vmDisks")
  private List<VmDisk> vmDisks = null;

  /**
   * Gets or Sets hvType
   */
  public enum HvTypeEnum {
    /**
     * Constants are matched by exact string. NUTANIX, KUBERNETES, OPENSHIFT, HYPERV and VERGE also
     * appear in HvmTypeEnum, but the two enums are distinct types. A constant of one cannot go
     * into a field of the other without mapping it by name.
     */
    KVM("KVM"),
    
    XEN("XEN"),
    
    CITRIX("CITRIX"),
    
    OVM("OVM"),
    
    PROXMOX("PROXMOX"),
    
    NUTANIX("NUTANIX"),
    
    KUBERNETES("KUBERNETES"),
    
    OPENSHIFT("OPENSHIFT"),
    
    ESXI("ESXI"),
    
    HYPERV("HYPERV"),
    
    VERGE("VERGE"),
    
    FAKE_HV("FAKE_HV");

    private String value;

    HvTypeEnum(String value) {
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
    public static HvTypeEnum fromValue(String input) {
      for (HvTypeEnum b : HvTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * hvType and hvmType are set separately, and nothing checks that they form a matching pair.
   */
  @JsonProperty("hvType")
  private HvTypeEnum hvType = null;

  /**
   * Gets or Sets hvmType
   */
  public enum HvmTypeEnum {
    /**
     * fromValue needs a full match, so "NUTANIX_V4" maps to NUTANIX_V4 and never to NUTANIX, even
     * though one string starts with the other.
     */
    RHEV("RHEV"),
    
    RHV("RHV"),
    
    ORACLE("ORACLE"),
    
    NUTANIX("NUTANIX"),
    
    NUTANIX_V4("NUTANIX_V4"),
    
    HYPERV("HYPERV"),
    
    AZURE("AZURE"),
    
    KUBERNETES("KUBERNETES"),
    
    OPENSHIFT("OPENSHIFT"),
    
    AWS("AWS"),
    
    ZADARA("ZADARA"),
    
    OPENSTACK("OPENSTACK"),
    
    VIRTUOZZO("VIRTUOZZO"),
    
    PLATFORM9("PLATFORM9"),
    
    VCENTER("VCENTER"),
    
    FUSIONCOMPUTE("FUSIONCOMPUTE"),
    
    HC3("HC3"),
    
    GCP("GCP"),
    
    OPENNEBULA("OPENNEBULA"),
    
    VERGE("VERGE"),
    
    FAKE_HVM("FAKE_HVM");

    private String value;

    HvmTypeEnum(String value) {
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
    public static HvmTypeEnum fromValue(String input) {
      for (HvmTypeEnum b : HvmTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("hvmType")
  private HvmTypeEnum hvmType = null;

  /**
   * Gets or Sets vmExportImportMode
   */
  public enum VmExportImportModeEnum {
    /**
     * INHERIT is an ordinary constant here; this class never resolves it to another mode.
     * EffectiveVmExportImportModeEnum lists the same strings as a separate type.
     */
    INHERIT("INHERIT"),
    
    VM_IMAGE_PLUS_INCREMENTAL_DISKS("VM_IMAGE_PLUS_INCREMENTAL_DISKS"),
    
    CHANGED_BLOCK_TRACKING("CHANGED_BLOCK_TRACKING"),
    
    DISK_IMAGE_TRANSFER("DISK_IMAGE_TRANSFER"),
    
    VM_EXPORT("VM_EXPORT"),
    
    DISK_ATTACHMENT("DISK_ATTACHMENT"),
    
    DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING("DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"),
    
    SSH_TRANSFER("SSH_TRANSFER"),
    
    EXPORT_STORAGE_REPO("EXPORT_STORAGE_REPO"),
    
    OS_AGENT("OS_AGENT");

    private String value;

    VmExportImportModeEnum(String value) {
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
    public static VmExportImportModeEnum fromValue(String input) {
      for (VmExportImportModeEnum b : VmExportImportModeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * vmExportImportMode and effectiveVmExportImportMode are independent fields. Setting one does
   * not change the other.
   */
  @JsonProperty("vmExportImportMode")
  private VmExportImportModeEnum vmExportImportMode = null;

  /**
   * Gets or Sets preSnapStdErrorHandling
   */
  public enum PreSnapStdErrorHandlingEnum {
    /**
     * Has the same three strings as PostSnapStdErrorHandlingEnum, but the types are separate. To
     * copy a setting from pre to post, use PostSnapStdErrorHandlingEnum.fromValue(pre.getValue())
     * or PostSnapStdErrorHandlingEnum.valueOf(pre.name()).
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
      for (PreSnapStdErrorHandlingEnum b : PreSnapStdErrorHandlingEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * No default is applied: the field stays null unless set, even though DONT_IGNORE is listed
   * first in its enum.
   */
  @JsonProperty("preSnapStdErrorHandling")
  private PreSnapStdErrorHandlingEnum preSnapStdErrorHandling = null;

  /**
   * Gets or Sets postSnapStdErrorHandling
   */
  public enum PostSnapStdErrorHandlingEnum {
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
      return null;
    }
  }

  /**
   * Independent of the pre-snapshot setting. Both fields can be null, equal or different.
   */
  @JsonProperty("postSnapStdErrorHandling")
  private PostSnapStdErrorHandlingEnum postSnapStdErrorHandling = null;

  @JsonProperty("networkInterfaceCards")
  private List<NetworkInterfaceCard> networkInterfaceCards = null;

  /**
   * Gets or Sets vmResourceType
   */
  public enum VmResourceTypeEnum {
    /**
     * UNDEFINED is a real constant that JSON can name explicitly, which is different from a null
     * field. Null comes from a missing key or a string absent from this list.
     */
    DEPLOYMENT("DEPLOYMENT"),
    
    DEPLOYMENT_CONFIG("DEPLOYMENT_CONFIG"),
    
    STATEFUL_SET("STATEFUL_SET"),
    
    DAEMON_SET("DAEMON_SET"),
    
    VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
    
    UNDEFINED("UNDEFINED");

    private String value;

    VmResourceTypeEnum(String value) {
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
    public static VmResourceTypeEnum fromValue(String input) {
      for (VmResourceTypeEnum b : VmResourceTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("vmResourceType")
  private VmResourceTypeEnum vmResourceType = null;

  /**
   * vmFlavor and the flat flavorVcpus, flavorRam, flavorDisk and flavorName fields are stored
   * separately. None of them is computed from the VmFlavor object, so they agree only if whoever
   * set them kept them in step.
   */
  @JsonProperty("vmFlavor")
  private VmFlavor vmFlavor = null;

  /**
   * Like every other field, the AccessKey takes part in equals and hashCode and is printed by
   * toString.
   */
  @JsonProperty("accessKey")
  private AccessKey accessKey = null;

  /**
   * A boxed number with no minimum, so zero or negative counts are stored as given.
   */
  @JsonProperty("flavorVcpus")
  private Integer flavorVcpus = null;

  /**
   * flavorRam and flavorDisk are plain Longs. No unit conversion or bounds check happens in this
   * class.
   */
  @JsonProperty("flavorRam")
  private Long flavorRam = null;

  @JsonProperty("flavorDisk")
  private Long flavorDisk = null;

  @JsonProperty("flavorName")
  private String flavorName = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * A BackupPolicy reference set independently of vmBackupPolicy. Both can be non-null at once.
   */
  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  /**
   * Only a stored flag; this class never evaluates the condition its name describes.
   */
  @JsonProperty("incrementalBackupOutdatedByRuleBackupDestinationChange")
  private Boolean incrementalBackupOutdatedByRuleBackupDestinationChange = null;

  /**
   * Another HypervisorCluster reference, separate from hvCluster. The two may point to different
   * objects, or both may be null.
   */
  @JsonProperty("anyHypervisorClusterFromStructure")
  private HypervisorCluster anyHypervisorClusterFromStructure = null;

  /**
   * These two Boolean flags are read and written as is. No code here relates them to
   * vmExportImportMode or effectiveVmExportImportMode.
   */
  @JsonProperty("vminDiskAttachmentCbtExportMode")
  private Boolean vminDiskAttachmentCbtExportMode = null;

  @JsonProperty("vminCBTExportMode")
  private Boolean vminCBTExportMode = null;

  /**
   * Gets or Sets effectiveVmExportImportMode
   */
  public enum EffectiveVmExportImportModeEnum {
    /**
     * Has the same ten strings as VmExportImportModeEnum. Convert between the two with fromValue
     * on the other type's getValue(), which yields null only if the two lists ever diverge.
     */
    INHERIT("INHERIT"),
    
    VM_IMAGE_PLUS_INCREMENTAL_DISKS("VM_IMAGE_PLUS_INCREMENTAL_DISKS"),
    
    CHANGED_BLOCK_TRACKING("CHANGED_BLOCK_TRACKING"),
    
    DISK_IMAGE_TRANSFER("DISK_IMAGE_TRANSFER"),
    
    VM_EXPORT("VM_EXPORT"),
    
    DISK_ATTACHMENT("DISK_ATTACHMENT"),
    
    DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING("DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"),
    
    SSH_TRANSFER("SSH_TRANSFER"),
    
    EXPORT_STORAGE_REPO("EXPORT_STORAGE_REPO"),
    
    OS_AGENT("OS_AGENT");

    private String value;

    EffectiveVmExportImportModeEnum(String value) {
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
    public static EffectiveVmExportImportModeEnum fromValue(String input) {
      for (EffectiveVmExportImportModeEnum b : EffectiveVmExportImportModeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("effectiveVmExportImportMode")
  private EffectiveVmExportImportModeEnum effectiveVmExportImportMode = null;

  /**
   * A nullable reference. Null means no value was set or read; this class does no lookup to fill
   * it.
   */
  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  @JsonProperty("authDomain")
  private AuthenticationDomain authDomain = null;

  @JsonProperty("snapshotPolicy")
  private VmSnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  /**
   * cloudType, ostype and agentType are independent Booleans, not derived from type. A record can
   * have type VM with cloudType true if that is what was set.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  /**
   * The single lastStoredSnapshot and the lastStoredSnapshots list are independent. The single
   * snapshot does not have to be an element of the list.
   */
  @JsonProperty("lastStoredSnapshot")
  private ProtectedEntitySnapshot lastStoredSnapshot = null;

  @JsonProperty("lastStoredSnapshots")
  private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

  /**
   * A stored flag only; no deletion logic reads it in this class.
   */
  @JsonProperty("typeDeletable")
  private Boolean typeDeletable = null;

  @JsonProperty("bounded")
  private Boolean bounded = null;

  @JsonProperty("backupDestinationsByBackups")
  private List<BackupDestination> backupDestinationsByBackups = null;

  /**
   * nameGuidAndType and nameAndGuid are separate objects. setName and setGuid on this record never
   * change what they hold.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Assigns the field and returns this, so new VirtualMachine().guid("g").name("n") builds a
   * record in one expression. It has the same effect as setGuid; only the return value differs.
   */
  public VirtualMachine guid(String guid) {
    this.guid = guid;
    return this;
  }

  /**
   * Get guid
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the stored value directly, or null when it was never set.
    return guid;
  }

  /**
   * A plain bean setter. When reading JSON, Jackson may call it or set the annotated field
   * directly; either path stores the same value.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public VirtualMachine ver(Long ver) {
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

  public VirtualMachine name(String name) {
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

  public VirtualMachine sshHost(String sshHost) {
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

  public VirtualMachine sshPort(Integer sshPort) {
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

  public VirtualMachine lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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

  public VirtualMachine type(TypeEnum type) {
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

  public VirtualMachine lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public VirtualMachine lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public VirtualMachine lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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
   * Replaces the whole list reference and drops any list built by earlier add calls. Passing null
   * puts the field back in its initial unset state.
   */
  public VirtualMachine lastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
    return this;
  }

  /**
   * Creates an ArrayList only while the field is still null and then appends, so the first call
   * turns null into a one-element list. If a list was assigned earlier, the item goes into that
   * same caller-supplied list, which must therefore support add.
   */
  public VirtualMachine addLastStoredSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment lastStoredSnapshotAssignmentsItem) {
    if (this.lastStoredSnapshotAssignments == null) {
      this.lastStoredSnapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
    }
    // The item is appended as is. A null item or a duplicate is kept like any other element.
    this.lastStoredSnapshotAssignments.add(lastStoredSnapshotAssignmentsItem);
    return this;
  }

  /**
   * Get lastStoredSnapshotAssignments
   * @return lastStoredSnapshotAssignments
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshotAssignment> getLastStoredSnapshotAssignments() {
    // Hands out the live list, not a copy. Adding or removing through the result changes this
    // record, including its hashCode.
    return lastStoredSnapshotAssignments;
  }

  public void setLastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
    this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
  }

  public VirtualMachine backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  public VirtualMachine addBackupsItem(Backup backupsItem) {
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

  public VirtualMachine restoreJobs(List<RestoreJob> restoreJobs) {
    this.restoreJobs = restoreJobs;
    return this;
  }

  public VirtualMachine addRestoreJobsItem(RestoreJob restoreJobsItem) {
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

  public VirtualMachine warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

  /**
   * Get warningsPresent
   * @return warningsPresent
  **/
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Uses the is prefix even though the type is the boxed Boolean. The JSON name still comes from
    // the field annotation, and callers must null-check before using the result in a condition.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public VirtualMachine buildInType(BuildInTypeEnum buildInType) {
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

  public VirtualMachine credential(Credential credential) {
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

  public VirtualMachine averageProgress(Double averageProgress) {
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

  public VirtualMachine lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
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

  public VirtualMachine specialOperation(SpecialOperationEnum specialOperation) {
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

  public VirtualMachine uuid(String uuid) {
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

  public VirtualMachine externalReference(String externalReference) {
    this.externalReference = externalReference;
    return this;
  }

  /**
   * Get externalReference
   * @return externalReference
  **/
  @Schema(description = "")
  public String getExternalReference() {
    return externalReference;
  }

  public void setExternalReference(String externalReference) {
    this.externalReference = externalReference;
  }

  public VirtualMachine preSnapIgnoredExitCodes(String preSnapIgnoredExitCodes) {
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

  public VirtualMachine postSnapIgnoredExitCodes(String postSnapIgnoredExitCodes) {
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

  public VirtualMachine originalName(String originalName) {
    this.originalName = originalName;
    return this;
  }

  /**
   * Get originalName
   * @return originalName
  **/
  @Schema(description = "")
  public String getOriginalName() {
    return originalName;
  }

  public void setOriginalName(String originalName) {
    this.originalName = originalName;
  }

  public VirtualMachine parentFolderName(String parentFolderName) {
    this.parentFolderName = parentFolderName;
    return this;
  }

  /**
   * Get parentFolderName
   * @return parentFolderName
  **/
  @Schema(description = "")
  public String getParentFolderName() {
    return parentFolderName;
  }

  public void setParentFolderName(String parentFolderName) {
    this.parentFolderName = parentFolderName;
  }

  public VirtualMachine preSnapCmdExecEnabled(Boolean preSnapCmdExecEnabled) {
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

  public VirtualMachine postSnapCmdExecEnabled(Boolean postSnapCmdExecEnabled) {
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

  public VirtualMachine preSnapCmdExecTimeout(Long preSnapCmdExecTimeout) {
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

  public VirtualMachine postSnapCmdExecTimeout(Long postSnapCmdExecTimeout) {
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

  public VirtualMachine present(Boolean present) {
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

  public VirtualMachine supportsQuiesceSnapshot(Boolean supportsQuiesceSnapshot) {
    this.supportsQuiesceSnapshot = supportsQuiesceSnapshot;
    return this;
  }

  /**
   * Get supportsQuiesceSnapshot
   * @return supportsQuiesceSnapshot
  **/
  @Schema(description = "")
  public Boolean isSupportsQuiesceSnapshot() {
    return supportsQuiesceSnapshot;
  }

  public void setSupportsQuiesceSnapshot(Boolean supportsQuiesceSnapshot) {
    this.supportsQuiesceSnapshot = supportsQuiesceSnapshot;
  }

  public VirtualMachine preCommand(Command preCommand) {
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

  public VirtualMachine postCommand(Command postCommand) {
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

  public VirtualMachine dataCenter(DataCenter dataCenter) {
    this.dataCenter = dataCenter;
    return this;
  }

  /**
   * Get dataCenter
   * @return dataCenter
  **/
  @Schema(description = "")
  public DataCenter getDataCenter() {
    return dataCenter;
  }

  public void setDataCenter(DataCenter dataCenter) {
    this.dataCenter = dataCenter;
  }

  public VirtualMachine hvCluster(HypervisorCluster hvCluster) {
    this.hvCluster = hvCluster;
    return this;
  }

  /**
   * Get hvCluster
   * @return hvCluster
  **/
  @Schema(description = "")
  public HypervisorCluster getHvCluster() {
    return hvCluster;
  }

  public void setHvCluster(HypervisorCluster hvCluster) {
    this.hvCluster = hvCluster;
  }

  public VirtualMachine baseImageCreationConfig(BaseImageCreationConfig baseImageCreationConfig) {
    this.baseImageCreationConfig = baseImageCreationConfig;
    return this;
  }

  /**
   * Get baseImageCreationConfig
   * @return baseImageCreationConfig
  **/
  @Schema(description = "")
  public BaseImageCreationConfig getBaseImageCreationConfig() {
    return baseImageCreationConfig;
  }

  public void setBaseImageCreationConfig(BaseImageCreationConfig baseImageCreationConfig) {
    this.baseImageCreationConfig = baseImageCreationConfig;
  }

  public VirtualMachine hypervisor(Hypervisor hypervisor) {
    this.hypervisor = hypervisor;
    return this;
  }

  /**
   * Get hypervisor
   * @return hypervisor
  **/
  @Schema(description = "")
  public Hypervisor getHypervisor() {
    return hypervisor;
  }

  public void setHypervisor(Hypervisor hypervisor) {
    this.hypervisor = hypervisor;
  }

  public VirtualMachine hvManager(HypervisorManager hvManager) {
    this.hvManager = hvManager;
    return this;
  }

  /**
   * Get hvManager
   * @return hvManager
  **/
  @Schema(description = "")
  public HypervisorManager getHvManager() {
    return hvManager;
  }

  public void setHvManager(HypervisorManager hvManager) {
    this.hvManager = hvManager;
  }

  public VirtualMachine vmBackupPolicy(VmBackupPolicy vmBackupPolicy) {
    this.vmBackupPolicy = vmBackupPolicy;
    return this;
  }

  /**
   * Get vmBackupPolicy
   * @return vmBackupPolicy
  **/
  @Schema(description = "")
  public VmBackupPolicy getVmBackupPolicy() {
    return vmBackupPolicy;
  }

  public void setVmBackupPolicy(VmBackupPolicy vmBackupPolicy) {
    this.vmBackupPolicy = vmBackupPolicy;
  }

  public VirtualMachine snapshotMgmtPolicy(VmSnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
    return this;
  }

  /**
   * Get snapshotMgmtPolicy
   * @return snapshotMgmtPolicy
  **/
  @Schema(description = "")
  public VmSnapshotMgmtPolicy getSnapshotMgmtPolicy() {
    return snapshotMgmtPolicy;
  }

  public void setSnapshotMgmtPolicy(VmSnapshotMgmtPolicy snapshotMgmtPolicy) {
    this.snapshotMgmtPolicy = snapshotMgmtPolicy;
  }

  public VirtualMachine project(Project project) {
    this.project = project;
    return this;
  }

  /**
   * Get project
   * @return project
  **/
  @Schema(description = "")
  public Project getProject() {
    return project;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public VirtualMachine tags(List<VmTag> tags) {
    this.tags = tags;
    return this;
  }

  /**
   * Follows the same lazy-creation rule as the other add methods. Two calls on a fresh record
   * yield a two-element list in call order.
   */
  public VirtualMachine addTagsItem(VmTag tagsItem) {
    if (this.tags == null) {
      this.tags = new ArrayList<VmTag>();
    }
    this.tags.add(tagsItem);
    return this;
  }

  /**
   * Get tags
   * @return tags
  **/
  @Schema(description = "")
  public List<VmTag> getTags() {
    return tags;
  }

  public void setTags(List<VmTag> tags) {
    this.tags = tags;
  }

  /**
   * Replaces the disk list outright. A list passed here is stored by reference, so the caller and
   * this record share it afterwards.
   */
  public VirtualMachine vmDisks(List<VmDisk> vmDisks) {
    this.vmDisks = vmDisks;
    return this;
  }

  public VirtualMachine addVmDisksItem(VmDisk vmDisksItem) {
    if (this.vmDisks == null) {
      this.vmDisks = new ArrayList<VmDisk>();
    }
    this.vmDisks.add(vmDisksItem);
    return this;
  }

  /**
   * Get vmDisks
   * @return vmDisks
  **/
  @Schema(description = "")
  public List<VmDisk> getVmDisks() {
    return vmDisks;
  }

  public void setVmDisks(List<VmDisk> vmDisks) {
    this.vmDisks = vmDisks;
  }

  /**
   * Accepts null, which clears the field; fromValue-style checking does not happen on this path.
   */
  public VirtualMachine hvType(HvTypeEnum hvType) {
    this.hvType = hvType;
    return this;
  }

  /**
   * Get hvType
   * @return hvType
  **/
  @Schema(description = "")
  public HvTypeEnum getHvType() {
    return hvType;
  }

  public void setHvType(HvTypeEnum hvType) {
    this.hvType = hvType;
  }

  public VirtualMachine hvmType(HvmTypeEnum hvmType) {
    this.hvmType = hvmType;
    return this;
  }

  /**
   * Get hvmType
   * @return hvmType
  **/
  @Schema(description = "")
  public HvmTypeEnum getHvmType() {
    return hvmType;
  }

  public void setHvmType(HvmTypeEnum hvmType) {
    this.hvmType = hvmType;
  }

  public VirtualMachine vmExportImportMode(VmExportImportModeEnum vmExportImportMode) {
    this.vmExportImportMode = vmExportImportMode;
    return this;
  }

  /**
   * Get vmExportImportMode
   * @return vmExportImportMode
  **/
  @Schema(description = "")
  public VmExportImportModeEnum getVmExportImportMode() {
    return vmExportImportMode;
  }

  public void setVmExportImportMode(VmExportImportModeEnum vmExportImportMode) {
    this.vmExportImportMode = vmExportImportMode;
  }

  public VirtualMachine preSnapStdErrorHandling(PreSnapStdErrorHandlingEnum preSnapStdErrorHandling) {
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

  public VirtualMachine postSnapStdErrorHandling(PostSnapStdErrorHandlingEnum postSnapStdErrorHandling) {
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

  public VirtualMachine networkInterfaceCards(List<NetworkInterfaceCard> networkInterfaceCards) {
    this.networkInterfaceCards = networkInterfaceCards;
    return this;
  }

  public VirtualMachine addNetworkInterfaceCardsItem(NetworkInterfaceCard networkInterfaceCardsItem) {
    if (this.networkInterfaceCards == null) {
      this.networkInterfaceCards = new ArrayList<NetworkInterfaceCard>();
    }
    this.networkInterfaceCards.add(networkInterfaceCardsItem);
    return this;
  }

  /**
   * Get networkInterfaceCards
   * @return networkInterfaceCards
  **/
  @Schema(description = "")
  public List<NetworkInterfaceCard> getNetworkInterfaceCards() {
    return networkInterfaceCards;
  }

  public void setNetworkInterfaceCards(List<NetworkInterfaceCard> networkInterfaceCards) {
    this.networkInterfaceCards = networkInterfaceCards;
  }

  public VirtualMachine vmResourceType(VmResourceTypeEnum vmResourceType) {
    this.vmResourceType = vmResourceType;
    return this;
  }

  /**
   * Get vmResourceType
   * @return vmResourceType
  **/
  @Schema(description = "")
  public VmResourceTypeEnum getVmResourceType() {
    return vmResourceType;
  }

  public void setVmResourceType(VmResourceTypeEnum vmResourceType) {
    this.vmResourceType = vmResourceType;
  }

  public VirtualMachine vmFlavor(VmFlavor vmFlavor) {
    this.vmFlavor = vmFlavor;
    return this;
  }

  /**
   * Get vmFlavor
   * @return vmFlavor
  **/
  @Schema(description = "")
  public VmFlavor getVmFlavor() {
    return vmFlavor;
  }

  public void setVmFlavor(VmFlavor vmFlavor) {
    this.vmFlavor = vmFlavor;
  }

  public VirtualMachine accessKey(AccessKey accessKey) {
    this.accessKey = accessKey;
    return this;
  }

  /**
   * Get accessKey
   * @return accessKey
  **/
  @Schema(description = "")
  public AccessKey getAccessKey() {
    return accessKey;
  }

  public void setAccessKey(AccessKey accessKey) {
    this.accessKey = accessKey;
  }

  public VirtualMachine flavorVcpus(Integer flavorVcpus) {
    this.flavorVcpus = flavorVcpus;
    return this;
  }

  /**
   * Get flavorVcpus
   * @return flavorVcpus
  **/
  @Schema(description = "")
  public Integer getFlavorVcpus() {
    return flavorVcpus;
  }

  public void setFlavorVcpus(Integer flavorVcpus) {
    this.flavorVcpus = flavorVcpus;
  }

  public VirtualMachine flavorRam(Long flavorRam) {
    this.flavorRam = flavorRam;
    return this;
  }

  /**
   * Get flavorRam
   * @return flavorRam
  **/
  @Schema(description = "")
  public Long getFlavorRam() {
    return flavorRam;
  }

  public void setFlavorRam(Long flavorRam) {
    this.flavorRam = flavorRam;
  }

  public VirtualMachine flavorDisk(Long flavorDisk) {
    this.flavorDisk = flavorDisk;
    return this;
  }

  /**
   * Get flavorDisk
   * @return flavorDisk
  **/
  @Schema(description = "")
  public Long getFlavorDisk() {
    return flavorDisk;
  }

  public void setFlavorDisk(Long flavorDisk) {
    this.flavorDisk = flavorDisk;
  }

  public VirtualMachine flavorName(String flavorName) {
    this.flavorName = flavorName;
    return this;
  }

  /**
   * Get flavorName
   * @return flavorName
  **/
  @Schema(description = "")
  public String getFlavorName() {
    return flavorName;
  }

  public void setFlavorName(String flavorName) {
    this.flavorName = flavorName;
  }

  public VirtualMachine auditEntityName(String auditEntityName) {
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

  public VirtualMachine backupPolicy(BackupPolicy backupPolicy) {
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

  public VirtualMachine incrementalBackupOutdatedByRuleBackupDestinationChange(Boolean incrementalBackupOutdatedByRuleBackupDestinationChange) {
    this.incrementalBackupOutdatedByRuleBackupDestinationChange = incrementalBackupOutdatedByRuleBackupDestinationChange;
    return this;
  }

  /**
   * Get incrementalBackupOutdatedByRuleBackupDestinationChange
   * @return incrementalBackupOutdatedByRuleBackupDestinationChange
  **/
  @Schema(description = "")
  public Boolean isIncrementalBackupOutdatedByRuleBackupDestinationChange() {
    return incrementalBackupOutdatedByRuleBackupDestinationChange;
  }

  public void setIncrementalBackupOutdatedByRuleBackupDestinationChange(Boolean incrementalBackupOutdatedByRuleBackupDestinationChange) {
    this.incrementalBackupOutdatedByRuleBackupDestinationChange = incrementalBackupOutdatedByRuleBackupDestinationChange;
  }

  public VirtualMachine anyHypervisorClusterFromStructure(HypervisorCluster anyHypervisorClusterFromStructure) {
    this.anyHypervisorClusterFromStructure = anyHypervisorClusterFromStructure;
    return this;
  }

  /**
   * Get anyHypervisorClusterFromStructure
   * @return anyHypervisorClusterFromStructure
  **/
  @Schema(description = "")
  public HypervisorCluster getAnyHypervisorClusterFromStructure() {
    return anyHypervisorClusterFromStructure;
  }

  public void setAnyHypervisorClusterFromStructure(HypervisorCluster anyHypervisorClusterFromStructure) {
    this.anyHypervisorClusterFromStructure = anyHypervisorClusterFromStructure;
  }

  public VirtualMachine vminDiskAttachmentCbtExportMode(Boolean vminDiskAttachmentCbtExportMode) {
    this.vminDiskAttachmentCbtExportMode = vminDiskAttachmentCbtExportMode;
    return this;
  }

  /**
   * Get vminDiskAttachmentCbtExportMode
   * @return vminDiskAttachmentCbtExportMode
  **/
  @Schema(description = "")
  public Boolean isVminDiskAttachmentCbtExportMode() {
    return vminDiskAttachmentCbtExportMode;
  }

  public void setVminDiskAttachmentCbtExportMode(Boolean vminDiskAttachmentCbtExportMode) {
    this.vminDiskAttachmentCbtExportMode = vminDiskAttachmentCbtExportMode;
  }

  public VirtualMachine vminCBTExportMode(Boolean vminCBTExportMode) {
    this.vminCBTExportMode = vminCBTExportMode;
    return this;
  }

  /**
   * Get vminCBTExportMode
   * @return vminCBTExportMode
  **/
  @Schema(description = "")
  public Boolean isVminCBTExportMode() {
    return vminCBTExportMode;
  }

  public void setVminCBTExportMode(Boolean vminCBTExportMode) {
    this.vminCBTExportMode = vminCBTExportMode;
  }

  public VirtualMachine effectiveVmExportImportMode(EffectiveVmExportImportModeEnum effectiveVmExportImportMode) {
    this.effectiveVmExportImportMode = effectiveVmExportImportMode;
    return this;
  }

  /**
   * Get effectiveVmExportImportMode
   * @return effectiveVmExportImportMode
  **/
  @Schema(description = "")
  public EffectiveVmExportImportModeEnum getEffectiveVmExportImportMode() {
    return effectiveVmExportImportMode;
  }

  public void setEffectiveVmExportImportMode(EffectiveVmExportImportModeEnum effectiveVmExportImportMode) {
    this.effectiveVmExportImportMode = effectiveVmExportImportMode;
  }

  public VirtualMachine storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public VirtualMachine systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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

  public VirtualMachine authDomain(AuthenticationDomain authDomain) {
    this.authDomain = authDomain;
    return this;
  }

  /**
   * Get authDomain
   * @return authDomain
  **/
  @Schema(description = "")
  public AuthenticationDomain getAuthDomain() {
    return authDomain;
  }

  public void setAuthDomain(AuthenticationDomain authDomain) {
    this.authDomain = authDomain;
  }

  public VirtualMachine snapshotPolicy(VmSnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
    return this;
  }

  /**
   * Get snapshotPolicy
   * @return snapshotPolicy
  **/
  @Schema(description = "")
  public VmSnapshotMgmtPolicy getSnapshotPolicy() {
    return snapshotPolicy;
  }

  public void setSnapshotPolicy(VmSnapshotMgmtPolicy snapshotPolicy) {
    this.snapshotPolicy = snapshotPolicy;
  }

  public VirtualMachine nodeConfig(NodeConfig nodeConfig) {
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

  /**
   * Sets only this field. lastSuccessfulFullBackup and lastSuccessfulIncBackup keep whatever
   * values they already had.
   */
  public VirtualMachine lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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

  public VirtualMachine cloudType(Boolean cloudType) {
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

  public VirtualMachine ostype(Boolean ostype) {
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

  public VirtualMachine agentType(Boolean agentType) {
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

  public VirtualMachine lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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

  public VirtualMachine lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  public VirtualMachine addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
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

  public VirtualMachine typeDeletable(Boolean typeDeletable) {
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

  public VirtualMachine bounded(Boolean bounded) {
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

  public VirtualMachine backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  /**
   * Appends a BackupDestination and creates the list on first use. Nothing removes duplicates, so
   * adding the same destination twice keeps both entries.
   */
  public VirtualMachine addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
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

  public VirtualMachine nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public VirtualMachine nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Two records are equal only when their runtime classes match exactly and every field listed
   * below is equal under Objects.equals. That method treats two nulls as equal and otherwise uses
   * each value's own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Short cut for comparing an object with itself, which skips the long field-by-field chain.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of any subclass is never
    // equal to a plain VirtualMachine, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VirtualMachine virtualMachine = (VirtualMachine) o;
    // Stops at the first differing field, in the order listed. List fields compare through
    // List.equals, element by element in order, so [a, b] and [b, a] differ. Nested objects
    // compare through their own equals.
    return Objects.equals(guid, virtualMachine.guid) &&
        Objects.equals(ver, virtualMachine.ver) &&
        Objects.equals(name, virtualMachine.name) &&
        Objects.equals(sshHost, virtualMachine.sshHost) &&
        Objects.equals(sshPort, virtualMachine.sshPort) &&
        Objects.equals(lastSuccessfulFullBackupSizeForFETB, virtualMachine.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(type, virtualMachine.type) &&
        Objects.equals(lastSuccessfulFullBackup, virtualMachine.lastSuccessfulFullBackup) &&
        Objects.equals(lastRestoreJob, virtualMachine.lastRestoreJob) &&
        Objects.equals(lastSuccessfulIncBackup, virtualMachine.lastSuccessfulIncBackup) &&
        Objects.equals(lastStoredSnapshotAssignments, virtualMachine.lastStoredSnapshotAssignments) &&
        Objects.equals(backups, virtualMachine.backups) &&
        Objects.equals(restoreJobs, virtualMachine.restoreJobs) &&
        Objects.equals(warningsPresent, virtualMachine.warningsPresent) &&
        Objects.equals(buildInType, virtualMachine.buildInType) &&
        Objects.equals(credential, virtualMachine.credential) &&
        Objects.equals(averageProgress, virtualMachine.averageProgress) &&
        Objects.equals(lastChainMarkedForDeletion, virtualMachine.lastChainMarkedForDeletion) &&
        Objects.equals(specialOperation, virtualMachine.specialOperation) &&
        Objects.equals(uuid, virtualMachine.uuid) &&
        Objects.equals(externalReference, virtualMachine.externalReference) &&
        Objects.equals(preSnapIgnoredExitCodes, virtualMachine.preSnapIgnoredExitCodes) &&
        Objects.equals(postSnapIgnoredExitCodes, virtualMachine.postSnapIgnoredExitCodes) &&
        Objects.equals(originalName, virtualMachine.originalName) &&
        Objects.equals(parentFolderName, virtualMachine.parentFolderName) &&
        Objects.equals(preSnapCmdExecEnabled, virtualMachine.preSnapCmdExecEnabled) &&
        Objects.equals(postSnapCmdExecEnabled, virtualMachine.postSnapCmdExecEnabled) &&
        Objects.equals(preSnapCmdExecTimeout, virtualMachine.preSnapCmdExecTimeout) &&
        Objects.equals(postSnapCmdExecTimeout, virtualMachine.postSnapCmdExecTimeout) &&
        Objects.equals(present, virtualMachine.present) &&
        Objects.equals(supportsQuiesceSnapshot, virtualMachine.supportsQuiesceSnapshot) &&
        Objects.equals(preCommand, virtualMachine.preCommand) &&
        Objects.equals(postCommand, virtualMachine.postCommand) &&
        Objects.equals(dataCenter, virtualMachine.dataCenter) &&
        Objects.equals(hvCluster, virtualMachine.hvCluster) &&
        Objects.equals(baseImageCreationConfig, virtualMachine.baseImageCreationConfig) &&
        Objects.equals(hypervisor, virtualMachine.hypervisor) &&
        Objects.equals(hvManager, virtualMachine.hvManager) &&
        Objects.equals(vmBackupPolicy, virtualMachine.vmBackupPolicy) &&
        Objects.equals(snapshotMgmtPolicy, virtualMachine.snapshotMgmtPolicy) &&
        Objects.equals(project, virtualMachine.project) &&
        Objects.equals(tags, virtualMachine.tags) &&
        Objects.equals(vmDisks, virtualMachine.vmDisks) &&
        Objects.equals(hvType, virtualMachine.hvType) &&
        Objects.equals(hvmType, virtualMachine.hvmType) &&
        Objects.equals(vmExportImportMode, virtualMachine.vmExportImportMode) &&
        Objects.equals(preSnapStdErrorHandling, virtualMachine.preSnapStdErrorHandling) &&
        Objects.equals(postSnapStdErrorHandling, virtualMachine.postSnapStdErrorHandling) &&
        Objects.equals(networkInterfaceCards, virtualMachine.networkInterfaceCards) &&
        Objects.equals(vmResourceType, virtualMachine.vmResourceType) &&
        Objects.equals(vmFlavor, virtualMachine.vmFlavor) &&
        Objects.equals(accessKey, virtualMachine.accessKey) &&
        Objects.equals(flavorVcpus, virtualMachine.flavorVcpus) &&
        Objects.equals(flavorRam, virtualMachine.flavorRam) &&
        Objects.equals(flavorDisk, virtualMachine.flavorDisk) &&
        Objects.equals(flavorName, virtualMachine.flavorName) &&
        Objects.equals(auditEntityName, virtualMachine.auditEntityName) &&
        Objects.equals(backupPolicy, virtualMachine.backupPolicy) &&
        Objects.equals(incrementalBackupOutdatedByRuleBackupDestinationChange, virtualMachine.incrementalBackupOutdatedByRuleBackupDestinationChange) &&
        Objects.equals(anyHypervisorClusterFromStructure, virtualMachine.anyHypervisorClusterFromStructure) &&
        Objects.equals(vminDiskAttachmentCbtExportMode, virtualMachine.vminDiskAttachmentCbtExportMode) &&
        Objects.equals(vminCBTExportMode, virtualMachine.vminCBTExportMode) &&
        Objects.equals(effectiveVmExportImportMode, virtualMachine.effectiveVmExportImportMode) &&
        Objects.equals(storageProviderIfPresent, virtualMachine.storageProviderIfPresent) &&
        Objects.equals(systemNotificationProvider, virtualMachine.systemNotificationProvider) &&
        Objects.equals(authDomain, virtualMachine.authDomain) &&
        Objects.equals(snapshotPolicy, virtualMachine.snapshotPolicy) &&
        Objects.equals(nodeConfig, virtualMachine.nodeConfig) &&
        Objects.equals(lastSuccessfulBackup, virtualMachine.lastSuccessfulBackup) &&
        Objects.equals(cloudType, virtualMachine.cloudType) &&
        Objects.equals(ostype, virtualMachine.ostype) &&
        Objects.equals(agentType, virtualMachine.agentType) &&
        Objects.equals(lastStoredSnapshot, virtualMachine.lastStoredSnapshot) &&
        Objects.equals(lastStoredSnapshots, virtualMachine.lastStoredSnapshots) &&
        Objects.equals(typeDeletable, virtualMachine.typeDeletable) &&
        Objects.equals(bounded, virtualMachine.bounded) &&
        Objects.equals(backupDestinationsByBackups, virtualMachine.backupDestinationsByBackups) &&
        Objects.equals(nameGuidAndType, virtualMachine.nameGuidAndType) &&
        Objects.equals(nameAndGuid, virtualMachine.nameAndGuid);
  }

  /**
   * Hashes exactly the fields that equals compares, so equal records always produce equal hashes.
   * All fields are mutable and lists are shared by reference, so a record changed after being put
   * in a HashSet or used as a HashMap key will be looked up under the wrong hash.
   */
  @Override
  public int hashCode() {
    // Objects.hash builds a varargs array of every field on each call and combines their hashes in
    // this order. Null fields contribute zero, so a fresh record with every field null hashes
    // without error and consistently.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, lastStoredSnapshotAssignments, backups, restoreJobs, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, uuid, externalReference, preSnapIgnoredExitCodes, postSnapIgnoredExitCodes, originalName, parentFolderName, preSnapCmdExecEnabled, postSnapCmdExecEnabled, preSnapCmdExecTimeout, postSnapCmdExecTimeout, present, supportsQuiesceSnapshot, preCommand, postCommand, dataCenter, hvCluster, baseImageCreationConfig, hypervisor, hvManager, vmBackupPolicy, snapshotMgmtPolicy, project, tags, vmDisks, hvType, hvmType, vmExportImportMode, preSnapStdErrorHandling, postSnapStdErrorHandling, networkInterfaceCards, vmResourceType, vmFlavor, accessKey, flavorVcpus, flavorRam, flavorDisk, flavorName, auditEntityName, backupPolicy, incrementalBackupOutdatedByRuleBackupDestinationChange, anyHypervisorClusterFromStructure, vminDiskAttachmentCbtExportMode, vminCBTExportMode, effectiveVmExportImportMode, storageProviderIfPresent, systemNotificationProvider, authDomain, snapshotPolicy, nodeConfig, lastSuccessfulBackup, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, nameGuidAndType, nameAndGuid);
  }


  /**
   * Builds a multi-line text dump with one indented "label: value" line per field in declaration
   * order, closed by a brace. The output is for reading and is not parsed back by anything in this
   * class.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header line has no leading spaces. When this record is nested in another record's
    // output, the outer toIndentedString indents the lines that follow it.
    sb.append("class VirtualMachine {\n");
    
    // Every value goes through toIndentedString, so null prints as the text null and a nested
    // object's multi-line output is shifted right to sit under its label.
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
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    externalReference: ").append(toIndentedString(externalReference)).append("\n");
    sb.append("    preSnapIgnoredExitCodes: ").append(toIndentedString(preSnapIgnoredExitCodes)).append("\n");
    sb.append("    postSnapIgnoredExitCodes: ").append(toIndentedString(postSnapIgnoredExitCodes)).append("\n");
    sb.append("    originalName: ").append(toIndentedString(originalName)).append("\n");
    sb.append("    parentFolderName: ").append(toIndentedString(parentFolderName)).append("\n");
    sb.append("    preSnapCmdExecEnabled: ").append(toIndentedString(preSnapCmdExecEnabled)).append("\n");
    sb.append("    postSnapCmdExecEnabled: ").append(toIndentedString(postSnapCmdExecEnabled)).append("\n");
    sb.append("    preSnapCmdExecTimeout: ").append(toIndentedString(preSnapCmdExecTimeout)).append("\n");
    sb.append("    postSnapCmdExecTimeout: ").append(toIndentedString(postSnapCmdExecTimeout)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    sb.append("    supportsQuiesceSnapshot: ").append(toIndentedString(supportsQuiesceSnapshot)).append("\n");
    sb.append("    preCommand: ").append(toIndentedString(preCommand)).append("\n");
    sb.append("    postCommand: ").append(toIndentedString(postCommand)).append("\n");
    sb.append("    dataCenter: ").append(toIndentedString(dataCenter)).append("\n");
    sb.append("    hvCluster: ").append(toIndentedString(hvCluster)).append("\n");
    sb.append("    baseImageCreationConfig: ").append(toIndentedString(baseImageCreationConfig)).append("\n");
    sb.append("    hypervisor: ").append(toIndentedString(hypervisor)).append("\n");
    sb.append("    hvManager: ").append(toIndentedString(hvManager)).append("\n");
    sb.append("    vmBackupPolicy: ").append(toIndentedString(vmBackupPolicy)).append("\n");
    sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
    sb.append("    project: ").append(toIndentedString(project)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    vmDisks: ").append(toIndentedString(vmDisks)).append("\n");
    sb.append("    hvType: ").append(toIndentedString(hvType)).append("\n");
    sb.append("    hvmType: ").append(toIndentedString(hvmType)).append("\n");
    sb.append("    vmExportImportMode: ").append(toIndentedString(vmExportImportMode)).append("\n");
    sb.append("    preSnapStdErrorHandling: ").append(toIndentedString(preSnapStdErrorHandling)).append("\n");
    sb.append("    postSnapStdErrorHandling: ").append(toIndentedString(postSnapStdErrorHandling)).append("\n");
    sb.append("    networkInterfaceCards: ").append(toIndentedString(networkInterfaceCards)).append("\n");
    sb.append("    vmResourceType: ").append(toIndentedString(vmResourceType)).append("\n");
    sb.append("    vmFlavor: ").append(toIndentedString(vmFlavor)).append("\n");
    sb.append("    accessKey: ").append(toIndentedString(accessKey)).append("\n");
    sb.append("    flavorVcpus: ").append(toIndentedString(flavorVcpus)).append("\n");
    sb.append("    flavorRam: ").append(toIndentedString(flavorRam)).append("\n");
    sb.append("    flavorDisk: ").append(toIndentedString(flavorDisk)).append("\n");
    sb.append("    flavorName: ").append(toIndentedString(flavorName)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    incrementalBackupOutdatedByRuleBackupDestinationChange: ").append(toIndentedString(incrementalBackupOutdatedByRuleBackupDestinationChange)).append("\n");
    sb.append("    anyHypervisorClusterFromStructure: ").append(toIndentedString(anyHypervisorClusterFromStructure)).append("\n");
    sb.append("    vminDiskAttachmentCbtExportMode: ").append(toIndentedString(vminDiskAttachmentCbtExportMode)).append("\n");
    sb.append("    vminCBTExportMode: ").append(toIndentedString(vminCBTExportMode)).append("\n");
    sb.append("    effectiveVmExportImportMode: ").append(toIndentedString(effectiveVmExportImportMode)).append("\n");
    sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    authDomain: ").append(toIndentedString(authDomain)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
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
    // The closing brace has no leading spaces. When this text is itself nested, the outer call's
    // indentation lines the brace up with the field label above it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returning the literal text null here avoids a NullPointerException from calling toString on
    // a null value.
    if (o == null) {
      return "null";
    }
    // For example, a nested value whose text is "A {\n    x: 1\n}" becomes "A {\n        x: 1\n
    // }", so its inner fields sit eight spaces in and its brace four. Only "\n" is matched, so in
    // text with "\r\n" line endings each "\r" stays just before the inserted spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
