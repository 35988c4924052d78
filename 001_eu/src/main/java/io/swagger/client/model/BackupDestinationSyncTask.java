/*
 * Holds one task record as a mutable JSON data object. Every property is a nullable field bound to
 * a JSON key by Jackson's @JsonProperty, and nested enums turn constants into wire strings and
 * back through @JsonValue on getValue and @JsonCreator on fromValue. Callers fill an instance
 * either with chained fluent methods that return the same object or with bean setters, and read it
 * through getters that hand back the stored references. List and map properties start null and are
 * only created on the first add or put. equals, hashCode and toString each walk the whole field
 * set, so all three must change together whenever a property is added or removed.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * There is no explicit constructor, so the implicit no-argument one builds an instance with every
 * field null; Jackson can use it when reading JSON, and any key the JSON leaves out stays null.
 * Nothing marks a property as required and no method checks values, so every consumer must treat
 * each getter's result as possibly null and as unchecked.
 */
public class BackupDestinationSyncTask {
  /**
   * Compared in equals like every other field, so two instances with the same guid but, for
   * example, different state values are not equal; guid alone does not give identity in this
   * class.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Uses the Long wrapper rather than long, so a value missing from the JSON stays null and can be
   * told apart from an explicit 0.
   */
  @JsonProperty("ver")
  private Long ver = null;

  /**
   * Each constant carries its JSON string in value, and every string here is spelled exactly like
   * the constant name. Serialization writes value rather than name(), so renaming a constant alone
   * leaves the wire format unchanged, while editing its string changes what is written and what
   * fromValue accepts.
   */
  public enum TypeEnum {
    CONNECTIVITY_TEST("CONNECTIVITY_TEST"),
    
    INVENTORY_SYNC("INVENTORY_SYNC"),
    
    SCOPED_INVENTORY_SYNC("SCOPED_INVENTORY_SYNC"),
    
    TAPE_MANAGER_INVENTORY_SYNC("TAPE_MANAGER_INVENTORY_SYNC"),
    
    BACKUP_DESTINATION_INIT("BACKUP_DESTINATION_INIT"),
    
    BACKUP_DESTINATION_SYNC("BACKUP_DESTINATION_SYNC"),
    
    EXPORT("EXPORT"),
    
    STORE("STORE"),
    
    RESTORE("RESTORE"),
    
    BACKUP_CLEANUP("BACKUP_CLEANUP"),
    
    STAGING_CLEANUP("STAGING_CLEANUP"),
    
    SNAPSHOT_CLEANUP("SNAPSHOT_CLEANUP"),
    
    IMPORT("IMPORT"),
    
    MOUNT("MOUNT"),
    
    UNMOUNT("UNMOUNT"),
    
    LIVE_MIGRATION("LIVE_MIGRATION"),
    
    DELETE("DELETE"),
    
    SNAPSHOT("SNAPSHOT"),
    
    SNAPSHOT_REVERSION("SNAPSHOT_REVERSION"),
    
    UPLOAD("UPLOAD"),
    
    EJECT_TAPE("EJECT_TAPE"),
    
    IMPORT_TAPE("IMPORT_TAPE");

    /**
     * Set once by the constructor and read by getValue, toString and fromValue; no code changes it
     * afterwards.
     */
    private String value;

    /**
     * Runs once for each constant when the enum class is initialized, storing the literal given in
     * that constant's declaration.
     */
    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Every constant passes a non-null literal, so this yields the same text as getValue; the
     * outer toIndentedString relies on it when printing the type property.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // values() returns a fresh copy of the constant array on each call, so every lookup
      // allocates a small array before scanning it.
      for (TypeEnum b : TypeEnum.values()) {
        // The constant's string is the receiver and input the argument, so a null input compares
        // false instead of throwing, and fromValue(null) returns null.
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached only when nothing matched; the caller gets null rather than an exception, so an
      // unrecognized string leaves the property null instead of being reported here.
      return null;
    }
  }

  /**
   * Holds a TypeEnum or null; null arises both when the JSON omits the key and when fromValue
   * found no matching constant, and the two cases cannot be told apart afterwards.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Nested object held by reference; its JSON shape and equality come from the WorkflowExecution
   * class. The separate workflowExecutionGuid string further down is not derived from it, and
   * nothing here keeps the two consistent.
   */
  @JsonProperty("workflowExecution")
  private WorkflowExecution workflowExecution = null;

  /**
   * Five lifecycle strings with no ordering or transition rules of their own; any constant can be
   * stored at any time through state or setState.
   */
  public enum StateEnum {
    QUEUED("QUEUED"),
    
    RUNNING("RUNNING"),
    
    FINISHED("FINISHED"),
    
    FAILED("FAILED"),
    
    CANCELLED("CANCELLED");

    private String value;

    /**
     * Same single-assignment constructor as the other nested enums; the stored literal is what
     * serialization writes.
     */
    StateEnum(String value) {
      this.value = value;
    }

    /**
     * Serialization writes this string, so StateEnum.QUEUED appears in JSON as "QUEUED".
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Same exact, case-sensitive match as TypeEnum.fromValue: "FAILED" yields FAILED after four
     * failed comparisons, while "Failed" or "DONE" yields null.
     */
    @JsonCreator
    public static StateEnum fromValue(String input) {
      for (StateEnum b : StateEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Independent of the finished Boolean below; storing FINISHED here does not change finished, and
   * setting finished does not change this field.
   */
  @JsonProperty("state")
  private StateEnum state = null;

  /**
   * OffsetDateTime keeps its offset, and its equals compares local date-time and offset together,
   * so the same instant written once with +00:00 and once with +02:00 makes two otherwise
   * identical tasks unequal. Jackson needs its Java time support registered on the mapper to read
   * or write this type.
   */
  @JsonProperty("windowStart")
  private OffsetDateTime windowStart = null;

  /**
   * Stored independently of windowStart; nothing checks that the end lies after the start.
   */
  @JsonProperty("windowEnd")
  private OffsetDateTime windowEnd = null;

  @JsonProperty("progressChange")
  private OffsetDateTime progressChange = null;

  /**
   * creationTime, startTime, finishTime and progressChange are separate fields with no ordering
   * enforced among them, and duration further down is not computed from them.
   */
  @JsonProperty("creationTime")
  private OffsetDateTime creationTime = null;

  @JsonProperty("finishTime")
  private OffsetDateTime finishTime = null;

  @JsonProperty("startTime")
  private OffsetDateTime startTime = null;

  /**
   * Uses the Double wrapper, so equals goes through Double.equals, which treats NaN as equal to
   * NaN and 0.0 as different from -0.0, unlike the == operator on primitives. No range is
   * enforced.
   */
  @JsonProperty("progress")
  private Double progress = null;

  /**
   * Integer that stays null until set; a caller unboxing it to int must check for null first or
   * get a NullPointerException.
   */
  @JsonProperty("retryCount")
  private Integer retryCount = null;

  /**
   * Stored as given; nothing ties it to totalObjectCount, so a processed count larger than the
   * total, or a negative count, is accepted.
   */
  @JsonProperty("processedObjectCount")
  private Long processedObjectCount = null;

  @JsonProperty("totalObjectCount")
  private Long totalObjectCount = null;

  @JsonProperty("restoredPeName")
  private String restoredPeName = null;

  /**
   * restorePath through restoreHostId are free-form strings with no format or existence check;
   * whatever text the JSON carries is kept unchanged.
   */
  @JsonProperty("restorePath")
  private String restorePath = null;

  @JsonProperty("restoreStorageId")
  private String restoreStorageId = null;

  @JsonProperty("restoreClusterId")
  private String restoreClusterId = null;

  @JsonProperty("restoreHostId")
  private String restoreHostId = null;

  /**
   * Boolean wrapper with three states: true, false and null for not given. Jackson binds it
   * through the field's annotation even though its getter uses the is prefix.
   */
  @JsonProperty("restoreToOriginalVolumeType")
  private Boolean restoreToOriginalVolumeType = null;

  /**
   * Separate from powerOnAfterRestore and the other restore flags; no combination of these
   * Booleans is rejected here.
   */
  @JsonProperty("migrateAfterInstantRestore")
  private Boolean migrateAfterInstantRestore = null;

  @JsonProperty("migrationStorageId")
  private String migrationStorageId = null;

  @JsonProperty("nfsStorageId")
  private String nfsStorageId = null;

  /**
   * Plain string with no check against restoreImageStorageId or any other storage field.
   */
  @JsonProperty("imageRefForRestore")
  private String imageRefForRestore = null;

  @JsonProperty("restoreImageStorageId")
  private String restoreImageStorageId = null;

  /**
   * Uses the same StoragePool type as the storagePool field further down, but the two are
   * independent references; they may point to different objects or the same one.
   */
  @JsonProperty("restoreStoragePool")
  private StoragePool restoreStoragePool = null;

  /**
   * Same Project type as the project field further down and kept separately from it; projectUuid
   * is not derived from either.
   */
  @JsonProperty("restoreProject")
  private Project restoreProject = null;

  /**
   * Three wire strings. RESTORE here is a different constant from TypeEnum.RESTORE even though
   * both write "RESTORE", so comparing a RestoreTypeEnum with a TypeEnum is always false.
   */
  public enum RestoreTypeEnum {
    RESTORE("RESTORE"),
    
    RESTORE_AND_IMPORT("RESTORE_AND_IMPORT"),
    
    RESTORE_AND_MOUNT("RESTORE_AND_MOUNT");

    private String value;

    RestoreTypeEnum(String value) {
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
     * "RESTORE_AND_MOUNT" returns the third constant after two failed comparisons; a partial
     * string such as "RESTORE_AND" matches nothing and returns null, since equals needs the whole
     * string.
     */
    @JsonCreator
    public static RestoreTypeEnum fromValue(String input) {
      for (RestoreTypeEnum b : RestoreTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null when not given, which is none of the three constants, so code branching on it needs its
   * own null case.
   */
  @JsonProperty("restoreType")
  private RestoreTypeEnum restoreType = null;

  @JsonProperty("restoreVmFlavor")
  private VmFlavor restoreVmFlavor = null;

  /**
   * Nested object held by reference; toString prints it through its own toString, so whatever that
   * method emits appears inside this object's dump as well.
   */
  @JsonProperty("restoreAccessKey")
  private AccessKey restoreAccessKey = null;

  @JsonProperty("authenticationDomain")
  private AuthenticationDomain authenticationDomain = null;

  /**
   * Boolean wrapper; null means not given and is distinct from false in both equals and hashCode.
   */
  @JsonProperty("overwrite")
  private Boolean overwrite = null;

  @JsonProperty("restoreInstanceMetadata")
  private Boolean restoreInstanceMetadata = null;

  @JsonProperty("restoreDisksMetadata")
  private Boolean restoreDisksMetadata = null;

  @JsonProperty("restorePortMetadata")
  private Boolean restorePortMetadata = null;

  @JsonProperty("extract")
  private Boolean extract = null;

  @JsonProperty("incSnapRequired")
  private Boolean incSnapRequired = null;

  /**
   * sparsifyRestoreEnabled and restoredDiskAllocationFormat are stored independently; no
   * combination of the two is checked here.
   */
  @JsonProperty("sparsifyRestoreEnabled")
  private Boolean sparsifyRestoreEnabled = null;

  @JsonProperty("powerOnAfterRestore")
  private Boolean powerOnAfterRestore = null;

  /**
   * Stored without regard to powerOnAfterRestore, so it may be true while that flag is false or
   * null.
   */
  @JsonProperty("failTaskAfterPowerOnFail")
  private Boolean failTaskAfterPowerOnFail = null;

  @JsonProperty("scanFileSystem")
  private Boolean scanFileSystem = null;

  /**
   * Stored as a Long, unlike the OffsetDateTime fields above, so no offset or unit travels with
   * it; the start and end pair has no ordering check.
   */
  @JsonProperty("dataTransferTimestampStart")
  private Long dataTransferTimestampStart = null;

  @JsonProperty("dataTransferTimestampEnd")
  private Long dataTransferTimestampEnd = null;

  /**
   * Seven wire strings matched exactly as spelled: "EAGERZEROED" has no underscore, so
   * "EAGER_ZEROED" maps to null, and "THIN" and "THICK" never match each other because the whole
   * string must agree.
   */
  public enum RestoredDiskAllocationFormatEnum {
    PREALLOCATED("PREALLOCATED"),
    
    SPARSE("SPARSE"),
    
    THIN("THIN"),
    
    THICK("THICK"),
    
    EAGERZEROED("EAGERZEROED"),
    
    FIXED_SIZE("FIXED_SIZE"),
    
    DYNAMICALLY_EXPANDING("DYNAMICALLY_EXPANDING");

    private String value;

    RestoredDiskAllocationFormatEnum(String value) {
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
    public static RestoredDiskAllocationFormatEnum fromValue(String input) {
      // Checks at most seven constants; "DYNAMICALLY_EXPANDING" is the last one compared, so it
      // costs the longest scan.
      for (RestoredDiskAllocationFormatEnum b : RestoredDiskAllocationFormatEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null unless set; no default format is chosen here.
   */
  @JsonProperty("restoredDiskAllocationFormat")
  private RestoredDiskAllocationFormatEnum restoredDiskAllocationFormat = null;

  /**
   * Free text; equals compares it character for character, so two tasks differing only in this
   * message are unequal.
   */
  @JsonProperty("statusInfo")
  private String statusInfo = null;

  /**
   * node and preferredNode share the Node type but are independent fields; preferredNodeGuid and
   * nodeConfigGuid further down are plain strings not derived from these objects.
   */
  @JsonProperty("node")
  private Node node = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  @JsonProperty("preferredNode")
  private Node preferredNode = null;

  /**
   * Held alongside the backupDestinationGuid string further down; setting one never fills in or
   * clears the other.
   */
  @JsonProperty("backupDestination")
  private BackupDestination backupDestination = null;

  /**
   * Ten strings. OS_AGENT is scanned before OS, but because matching needs the whole string,
   * fromValue("OS") passes OS_AGENT and returns OS, and never the reverse.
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
   * Kept separately from protectedEntity and protectedEntityGuid; nothing derives the type from
   * the object or checks that they agree.
   */
  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  @JsonProperty("protectedEntity")
  private ProtectedEntity protectedEntity = null;

  @JsonProperty("protectedEntitySnapshot")
  private ProtectedEntitySnapshot protectedEntitySnapshot = null;

  @JsonProperty("cloudServiceProvider")
  private CloudServiceProvider cloudServiceProvider = null;

  /**
   * Same ProtectedEntity type as protectedEntity but a separate reference, so both can be set, and
   * equals compares each on its own.
   */
  @JsonProperty("dstProtectedEntity")
  private ProtectedEntity dstProtectedEntity = null;

  @JsonProperty("backup")
  private Backup backup = null;

  @JsonProperty("schedule")
  private Schedule schedule = null;

  /**
   * Four wire strings matched exactly; like every enum property here, an unmatched string becomes
   * null through fromValue.
   */
  public enum BackupTypeEnum {
    FULL("FULL"),
    
    INCREMENTAL("INCREMENTAL"),
    
    SYNTHETIC("SYNTHETIC"),
    
    SYNCHRONIZATION("SYNCHRONIZATION");

    private String value;

    BackupTypeEnum(String value) {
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
    public static BackupTypeEnum fromValue(String input) {
      // Scans FULL, INCREMENTAL, SYNTHETIC and SYNCHRONIZATION in that order; "SYNC" matches none
      // of them and returns null.
      for (BackupTypeEnum b : BackupTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null until set; it is not derived from the backup object or from any rule field.
   */
  @JsonProperty("backupType")
  private BackupTypeEnum backupType = null;

  @JsonProperty("mountedBackup")
  private MountedBackup mountedBackup = null;

  /**
   * Starts null rather than empty; addTaskFilesItem creates the list on first use, while
   * getTaskFiles returns null until then, so callers iterating it must check for null.
   */
  @JsonProperty("taskFiles")
  private List<TaskFiles> taskFiles = null;

  /**
   * Same null-until-first-add rule as taskFiles; order of entries is the order they were added or
   * the order in the JSON array.
   */
  @JsonProperty("restoredNetworks")
  private List<RestoredNetwork> restoredNetworks = null;

  @JsonProperty("vmSnapshotMgmtRule")
  private VmSnapshotMgmtRule vmSnapshotMgmtRule = null;

  @JsonProperty("storageSnapshotMgmtRule")
  private StorageSnapshotMgmtRule storageSnapshotMgmtRule = null;

  @JsonProperty("baseImage")
  private BaseImage baseImage = null;

  @JsonProperty("restoreJob")
  private RestoreJob restoreJob = null;

  @JsonProperty("policy")
  private Policy policy = null;

  /**
   * List of Rule objects, null until set or first added to; duplicates are kept.
   */
  @JsonProperty("rules")
  private List<Rule> rules = null;

  @JsonProperty("backupLocation")
  private BackupLocation backupLocation = null;

  @JsonProperty("protectedEntityDisplayName")
  private String protectedEntityDisplayName = null;

  /**
   * String-to-String map, null until putDiskUuidToCbtIdItem creates a HashMap. A map passed to
   * diskUuidToCbtId or setDiskUuidToCbtId is stored as is, keeping whatever ordering and null
   * rules that map type has.
   */
  @JsonProperty("diskUuidToCbtId")
  private Map<String, String> diskUuidToCbtId = null;

  @JsonProperty("uploadFiles")
  private UploadFiles uploadFiles = null;

  /**
   * Raw bytes held by reference; Jackson writes a byte array as a Base64 string by default. equals
   * and hashCode compare its contents through Arrays, since Objects.equals on arrays would only
   * compare identity.
   */
  @JsonProperty("taskOptions")
            private byte[] taskOptions = null;

  @JsonProperty("osAgent")
  private OSAgent osAgent = null;

  /**
   * Refers to another task as a Task object; equals, hashCode and toString call into Task's own
   * methods for it, so their cost and output depend on that class.
   */
  @JsonProperty("parentTask")
  private Task parentTask = null;

  /**
   * computeZone and hvCluster share the HypervisorCluster type but are independent fields that may
   * hold different objects.
   */
  @JsonProperty("computeZone")
  private HypervisorCluster computeZone = null;

  @JsonProperty("tape")
  private Tape tape = null;

  @JsonProperty("tapeDrive")
  private TapeDrive tapeDrive = null;

  @JsonProperty("tapeLocation")
  private TapeLocation tapeLocation = null;

  /**
   * Three strings, ON, DRY and OFF; the field defaults to null, which is none of the three, so
   * code reading purgeMode needs its own rule for the unset case.
   */
  public enum PurgeModeEnum {
    ON("ON"),
    
    DRY("DRY"),
    
    OFF("OFF");

    private String value;

    PurgeModeEnum(String value) {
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
    public static PurgeModeEnum fromValue(String input) {
      for (PurgeModeEnum b : PurgeModeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Only holds the chosen constant; nothing here acts on it.
   */
  @JsonProperty("purgeMode")
  private PurgeModeEnum purgeMode = null;

  /**
   * Null until set or first added to through addSyncFilesItem.
   */
  @JsonProperty("syncFiles")
  private List<SyncFile> syncFiles = null;

  /**
   * Long wrapper with no unit recorded here and no range check; null means not given.
   */
  @JsonProperty("taskTimeout")
  private Long taskTimeout = null;

  @JsonProperty("strategy")
  private TaskStrategy strategy = null;

  @JsonProperty("appCmdExecConfig")
  private AppCmdExecConfig appCmdExecConfig = null;

  @JsonProperty("storagePool")
  private StoragePool storagePool = null;

  @JsonProperty("storageProvider")
  private StorageProvider storageProvider = null;

  @JsonProperty("hypervisor")
  private Hypervisor hypervisor = null;

  @JsonProperty("hypervisorManager")
  private HypervisorManager hypervisorManager = null;

  /**
   * String counterpart stored apart from the backupDestination object; the two are compared
   * separately in equals.
   */
  @JsonProperty("backupDestinationGuid")
  private String backupDestinationGuid = null;

  @JsonProperty("protectedEntityGuid")
  private String protectedEntityGuid = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("preferredNodeGuid")
  private String preferredNodeGuid = null;

  /**
   * Separate from incSnapRequired; both Booleans can hold any combination of true, false and null.
   */
  @JsonProperty("primaryIncrementalSnapshotRequired")
  private Boolean primaryIncrementalSnapshotRequired = null;

  /**
   * Twenty-one strings. Some pairs, such as NUTANIX and NUTANIX_V4, have one string as a prefix of
   * the other, and whole-string matching keeps them apart, so "NUTANIX_V4" never resolves to
   * NUTANIX.
   */
  public enum HypervisorManagerTypeEnum {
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

    HypervisorManagerTypeEnum(String value) {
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
     * The longest scan of the nested enums: an unknown string is compared against all twenty-one
     * constants before null is returned.
     */
    @JsonCreator
    public static HypervisorManagerTypeEnum fromValue(String input) {
      for (HypervisorManagerTypeEnum b : HypervisorManagerTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Kept apart from the hypervisorManager object; nothing checks that this constant matches it.
   */
  @JsonProperty("hypervisorManagerType")
  private HypervisorManagerTypeEnum hypervisorManagerType = null;

  /**
   * hyperVm and kvmVm are independent Booleans; both may be true, false or null at once.
   */
  @JsonProperty("hyperVm")
  private Boolean hyperVm = null;

  @JsonProperty("nodeConfigGuid")
  private String nodeConfigGuid = null;

  @JsonProperty("hvCluster")
  private HypervisorCluster hvCluster = null;

  @JsonProperty("dataCenter")
  private DataCenter dataCenter = null;

  @JsonProperty("originBackupRule")
  private BackupRule originBackupRule = null;

  /**
   * String kept apart from workflowExecution; equals compares both, so a task holding only the
   * guid differs from one holding only the object.
   */
  @JsonProperty("workflowExecutionGuid")
  private String workflowExecutionGuid = null;

  @JsonProperty("cloudDownload")
  private Boolean cloudDownload = null;

  @JsonProperty("backupQueued")
  private Boolean backupQueued = null;

  @JsonProperty("restoreJobQueued")
  private Boolean restoreJobQueued = null;

  @JsonProperty("tapeManager")
  private TapeManager tapeManager = null;

  @JsonProperty("kvmVm")
  private Boolean kvmVm = null;

  /**
   * critical and priority are independent; nothing here orders tasks by either.
   */
  @JsonProperty("critical")
  private Boolean critical = null;

  /**
   * Integer wrapper with no range check; null means not given, and unboxing it without a check
   * throws.
   */
  @JsonProperty("priority")
  private Integer priority = null;

  /**
   * Long wrapper set by callers; nothing in this class computes it from the start or finish times.
   */
  @JsonProperty("duration")
  private Long duration = null;

  /**
   * Declared as AbstractEntity; which concrete subtype Jackson builds from JSON depends on that
   * class's own type annotations, not on anything here.
   */
  @JsonProperty("source")
  private AbstractEntity source = null;

  @JsonProperty("project")
  private Project project = null;

  /**
   * Independent of state; a task may hold finished true together with state RUNNING, since nothing
   * links them.
   */
  @JsonProperty("finished")
  private Boolean finished = null;

  @JsonProperty("projectUuid")
  private String projectUuid = null;

  /**
   * nameAndGuid and nameGuidAndType are separate nested objects with no link to guid or to each
   * other.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns and returns the same instance, so new
   * BackupDestinationSyncTask().guid("g1").ver(2L) yields one object with both fields set.
   */
  public BackupDestinationSyncTask guid(String guid) {
    this.guid = guid;
    return this;
  }

    @Schema(description = "")
    public String getGuid() {
    return guid;
  }

  /**
   * Bean-style counterpart returning void; it and guid(...) write the same field, so whichever
   * call runs last wins.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public BackupDestinationSyncTask ver(Long ver) {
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

  /**
   * Accepts null, which clears the type; no constant is rejected.
   */
  public BackupDestinationSyncTask type(TypeEnum type) {
    this.type = type;
    return this;
  }

    @Schema(description = "")
    public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public BackupDestinationSyncTask workflowExecution(WorkflowExecution workflowExecution) {
    this.workflowExecution = workflowExecution;
    return this;
  }

    @Schema(description = "")
    public WorkflowExecution getWorkflowExecution() {
    return workflowExecution;
  }

  public void setWorkflowExecution(WorkflowExecution workflowExecution) {
    this.workflowExecution = workflowExecution;
  }

  /**
   * Accepts any constant or null at any time; moving from FINISHED back to QUEUED is not blocked.
   */
  public BackupDestinationSyncTask state(StateEnum state) {
    this.state = state;
    return this;
  }

    @Schema(description = "")
    public StateEnum getState() {
    return state;
  }

  public void setState(StateEnum state) {
    this.state = state;
  }

  public BackupDestinationSyncTask windowStart(OffsetDateTime windowStart) {
    this.windowStart = windowStart;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getWindowStart() {
    return windowStart;
  }

  public void setWindowStart(OffsetDateTime windowStart) {
    this.windowStart = windowStart;
  }

  public BackupDestinationSyncTask windowEnd(OffsetDateTime windowEnd) {
    this.windowEnd = windowEnd;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getWindowEnd() {
    return windowEnd;
  }

  public void setWindowEnd(OffsetDateTime windowEnd) {
    this.windowEnd = windowEnd;
  }

  public BackupDestinationSyncTask progressChange(OffsetDateTime progressChange) {
    this.progressChange = progressChange;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getProgressChange() {
    return progressChange;
  }

  public void setProgressChange(OffsetDateTime progressChange) {
    this.progressChange = progressChange;
  }

  public BackupDestinationSyncTask creationTime(OffsetDateTime creationTime) {
    this.creationTime = creationTime;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getCreationTime() {
    return creationTime;
  }

  public void setCreationTime(OffsetDateTime creationTime) {
    this.creationTime = creationTime;
  }

  public BackupDestinationSyncTask finishTime(OffsetDateTime finishTime) {
    this.finishTime = finishTime;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getFinishTime() {
    return finishTime;
  }

  public void setFinishTime(OffsetDateTime finishTime) {
    this.finishTime = finishTime;
  }

  public BackupDestinationSyncTask startTime(OffsetDateTime startTime) {
    this.startTime = startTime;
    return this;
  }

    @Schema(description = "")
    public OffsetDateTime getStartTime() {
    return startTime;
  }

  public void setStartTime(OffsetDateTime startTime) {
    this.startTime = startTime;
  }

  /**
   * Stores the value unchecked; negative values, values above any limit, and NaN are all kept as
   * given.
   */
  public BackupDestinationSyncTask progress(Double progress) {
    this.progress = progress;
    return this;
  }

    @Schema(description = "")
    public Double getProgress() {
    return progress;
  }

  public void setProgress(Double progress) {
    this.progress = progress;
  }

  /**
   * Chained calls can reset the count, e.g. retryCount(3).retryCount(0) leaves 0; nothing here
   * increments it.
   */
  public BackupDestinationSyncTask retryCount(Integer retryCount) {
    this.retryCount = retryCount;
    return this;
  }

    @Schema(description = "")
    public Integer getRetryCount() {
    return retryCount;
  }

  public void setRetryCount(Integer retryCount) {
    this.retryCount = retryCount;
  }

  public BackupDestinationSyncTask processedObjectCount(Long processedObjectCount) {
    this.processedObjectCount = processedObjectCount;
    return this;
  }

    @Schema(description = "")
    public Long getProcessedObjectCount() {
    return processedObjectCount;
  }

  public void setProcessedObjectCount(Long processedObjectCount) {
    this.processedObjectCount = processedObjectCount;
  }

  public BackupDestinationSyncTask totalObjectCount(Long totalObjectCount) {
    this.totalObjectCount = totalObjectCount;
    return this;
  }

    @Schema(description = "")
    public Long getTotalObjectCount() {
    return totalObjectCount;
  }

  public void setTotalObjectCount(Long totalObjectCount) {
    this.totalObjectCount = totalObjectCount;
  }

  public BackupDestinationSyncTask restoredPeName(String restoredPeName) {
    this.restoredPeName = restoredPeName;
    return this;
  }

    @Schema(description = "")
    public String getRestoredPeName() {
    return restoredPeName;
  }

  public void setRestoredPeName(String restoredPeName) {
    this.restoredPeName = restoredPeName;
  }

  public BackupDestinationSyncTask restorePath(String restorePath) {
    this.restorePath = restorePath;
    return this;
  }

    @Schema(description = "")
    public String getRestorePath() {
    return restorePath;
  }

  public void setRestorePath(String restorePath) {
    this.restorePath = restorePath;
  }

  public BackupDestinationSyncTask restoreStorageId(String restoreStorageId) {
    this.restoreStorageId = restoreStorageId;
    return this;
  }

    @Schema(description = "")
    public String getRestoreStorageId() {
    return restoreStorageId;
  }

  public void setRestoreStorageId(String restoreStorageId) {
    this.restoreStorageId = restoreStorageId;
  }

  public BackupDestinationSyncTask restoreClusterId(String restoreClusterId) {
    this.restoreClusterId = restoreClusterId;
    return this;
  }

    @Schema(description = "")
    public String getRestoreClusterId() {
    return restoreClusterId;
  }

  public void setRestoreClusterId(String restoreClusterId) {
    this.restoreClusterId = restoreClusterId;
  }

  public BackupDestinationSyncTask restoreHostId(String restoreHostId) {
    this.restoreHostId = restoreHostId;
    return this;
  }

    @Schema(description = "")
    public String getRestoreHostId() {
    return restoreHostId;
  }

  public void setRestoreHostId(String restoreHostId) {
    this.restoreHostId = restoreHostId;
  }

  public BackupDestinationSyncTask restoreToOriginalVolumeType(Boolean restoreToOriginalVolumeType) {
    this.restoreToOriginalVolumeType = restoreToOriginalVolumeType;
    return this;
  }

    /**
     * Returns the Boolean wrapper; using it directly in an if or with ! unboxes it and throws
     * NullPointerException while the field is null, whereas Boolean.TRUE.equals(...) treats null
     * as false.
     */
    @Schema(description = "")
    public Boolean isRestoreToOriginalVolumeType() {
    return restoreToOriginalVolumeType;
  }

  public void setRestoreToOriginalVolumeType(Boolean restoreToOriginalVolumeType) {
    this.restoreToOriginalVolumeType = restoreToOriginalVolumeType;
  }

  public BackupDestinationSyncTask migrateAfterInstantRestore(Boolean migrateAfterInstantRestore) {
    this.migrateAfterInstantRestore = migrateAfterInstantRestore;
    return this;
  }

    @Schema(description = "")
    public Boolean isMigrateAfterInstantRestore() {
    return migrateAfterInstantRestore;
  }

  public void setMigrateAfterInstantRestore(Boolean migrateAfterInstantRestore) {
    this.migrateAfterInstantRestore = migrateAfterInstantRestore;
  }

  public BackupDestinationSyncTask migrationStorageId(String migrationStorageId) {
    this.migrationStorageId = migrationStorageId;
    return this;
  }

    @Schema(description = "")
    public String getMigrationStorageId() {
    return migrationStorageId;
  }

  public void setMigrationStorageId(String migrationStorageId) {
    this.migrationStorageId = migrationStorageId;
  }

  public BackupDestinationSyncTask nfsStorageId(String nfsStorageId) {
    this.nfsStorageId = nfsStorageId;
    return this;
  }

    @Schema(description = "")
    public String getNfsStorageId() {
    return nfsStorageId;
  }

  public void setNfsStorageId(String nfsStorageId) {
    this.nfsStorageId = nfsStorageId;
  }

  public BackupDestinationSyncTask imageRefForRestore(String imageRefForRestore) {
    this.imageRefForRestore = imageRefForRestore;
    return this;
  }

    @Schema(description = "")
    public String getImageRefForRestore() {
    return imageRefForRestore;
  }

  public void setImageRefForRestore(String imageRefForRestore) {
    this.imageRefForRestore = imageRefForRestore;
  }

  public BackupDestinationSyncTask restoreImageStorageId(String restoreImageStorageId) {
    this.restoreImageStorageId = restoreImageStorageId;
    return this;
  }

    @Schema(description = "")
    public String getRestoreImageStorageId() {
    return restoreImageStorageId;
  }

  public void setRestoreImageStorageId(String restoreImageStorageId) {
    this.restoreImageStorageId = restoreImageStorageId;
  }

  public BackupDestinationSyncTask restoreStoragePool(StoragePool restoreStoragePool) {
    this.restoreStoragePool = restoreStoragePool;
    return this;
  }

    @Schema(description = "")
    public StoragePool getRestoreStoragePool() {
    return restoreStoragePool;
  }

  public void setRestoreStoragePool(StoragePool restoreStoragePool) {
    this.restoreStoragePool = restoreStoragePool;
  }

  public BackupDestinationSyncTask restoreProject(Project restoreProject) {
    this.restoreProject = restoreProject;
    return this;
  }

    @Schema(description = "")
    public Project getRestoreProject() {
    return restoreProject;
  }

  public void setRestoreProject(Project restoreProject) {
    this.restoreProject = restoreProject;
  }

  /**
   * Only a RestoreTypeEnum constant or null fits here, so a string must go through
   * RestoreTypeEnum.fromValue first, which may yield null.
   */
  public BackupDestinationSyncTask restoreType(RestoreTypeEnum restoreType) {
    this.restoreType = restoreType;
    return this;
  }

    /**
     * May return null both before any set and after JSON with an unknown restoreType string.
     */
    @Schema(description = "")
    public RestoreTypeEnum getRestoreType() {
    return restoreType;
  }

  public void setRestoreType(RestoreTypeEnum restoreType) {
    this.restoreType = restoreType;
  }

  public BackupDestinationSyncTask restoreVmFlavor(VmFlavor restoreVmFlavor) {
    this.restoreVmFlavor = restoreVmFlavor;
    return this;
  }

    @Schema(description = "")
    public VmFlavor getRestoreVmFlavor() {
    return restoreVmFlavor;
  }

  public void setRestoreVmFlavor(VmFlavor restoreVmFlavor) {
    this.restoreVmFlavor = restoreVmFlavor;
  }

  public BackupDestinationSyncTask restoreAccessKey(AccessKey restoreAccessKey) {
    this.restoreAccessKey = restoreAccessKey;
    return this;
  }

    @Schema(description = "")
    public AccessKey getRestoreAccessKey() {
    return restoreAccessKey;
  }

  public void setRestoreAccessKey(AccessKey restoreAccessKey) {
    this.restoreAccessKey = restoreAccessKey;
  }

  public BackupDestinationSyncTask authenticationDomain(AuthenticationDomain authenticationDomain) {
    this.authenticationDomain = authenticationDomain;
    return this;
  }

    @Schema(description = "")
    public AuthenticationDomain getAuthenticationDomain() {
    return authenticationDomain;
  }

  public void setAuthenticationDomain(AuthenticationDomain authenticationDomain) {
    this.authenticationDomain = authenticationDomain;
  }

  public BackupDestinationSyncTask overwrite(Boolean overwrite) {
    this.overwrite = overwrite;
    return this;
  }

    /**
     * Same three-state rule as the other Boolean getters: null, not false, when the JSON omitted
     * the key.
     */
    @Schema(description = "")
    public Boolean isOverwrite() {
    return overwrite;
  }

  public void setOverwrite(Boolean overwrite) {
    this.overwrite = overwrite;
  }

  public BackupDestinationSyncTask restoreInstanceMetadata(Boolean restoreInstanceMetadata) {
    this.restoreInstanceMetadata = restoreInstanceMetadata;
    return this;
  }

    @Schema(description = "")
    public Boolean isRestoreInstanceMetadata() {
    return restoreInstanceMetadata;
  }

  public void setRestoreInstanceMetadata(Boolean restoreInstanceMetadata) {
    this.restoreInstanceMetadata = restoreInstanceMetadata;
  }

  public BackupDestinationSyncTask restoreDisksMetadata(Boolean restoreDisksMetadata) {
    this.restoreDisksMetadata = restoreDisksMetadata;
    return this;
  }

    @Schema(description = "")
    public Boolean isRestoreDisksMetadata() {
    return restoreDisksMetadata;
  }

  public void setRestoreDisksMetadata(Boolean restoreDisksMetadata) {
    this.restoreDisksMetadata = restoreDisksMetadata;
  }

  public BackupDestinationSyncTask restorePortMetadata(Boolean restorePortMetadata) {
    this.restorePortMetadata = restorePortMetadata;
    return this;
  }

    @Schema(description = "")
    public Boolean isRestorePortMetadata() {
    return restorePortMetadata;
  }

  public void setRestorePortMetadata(Boolean restorePortMetadata) {
    this.restorePortMetadata = restorePortMetadata;
  }

  public BackupDestinationSyncTask extract(Boolean extract) {
    this.extract = extract;
    return this;
  }

    @Schema(description = "")
    public Boolean isExtract() {
    return extract;
  }

  public void setExtract(Boolean extract) {
    this.extract = extract;
  }

  public BackupDestinationSyncTask incSnapRequired(Boolean incSnapRequired) {
    this.incSnapRequired = incSnapRequired;
    return this;
  }

    @Schema(description = "")
    public Boolean isIncSnapRequired() {
    return incSnapRequired;
  }

  public void setIncSnapRequired(Boolean incSnapRequired) {
    this.incSnapRequired = incSnapRequired;
  }

  public BackupDestinationSyncTask sparsifyRestoreEnabled(Boolean sparsifyRestoreEnabled) {
    this.sparsifyRestoreEnabled = sparsifyRestoreEnabled;
    return this;
  }

    @Schema(description = "")
    public Boolean isSparsifyRestoreEnabled() {
    return sparsifyRestoreEnabled;
  }

  public void setSparsifyRestoreEnabled(Boolean sparsifyRestoreEnabled) {
    this.sparsifyRestoreEnabled = sparsifyRestoreEnabled;
  }

  public BackupDestinationSyncTask powerOnAfterRestore(Boolean powerOnAfterRestore) {
    this.powerOnAfterRestore = powerOnAfterRestore;
    return this;
  }

    @Schema(description = "")
    public Boolean isPowerOnAfterRestore() {
    return powerOnAfterRestore;
  }

  public void setPowerOnAfterRestore(Boolean powerOnAfterRestore) {
    this.powerOnAfterRestore = powerOnAfterRestore;
  }

  public BackupDestinationSyncTask failTaskAfterPowerOnFail(Boolean failTaskAfterPowerOnFail) {
    this.failTaskAfterPowerOnFail = failTaskAfterPowerOnFail;
    return this;
  }

    @Schema(description = "")
    public Boolean isFailTaskAfterPowerOnFail() {
    return failTaskAfterPowerOnFail;
  }

  public void setFailTaskAfterPowerOnFail(Boolean failTaskAfterPowerOnFail) {
    this.failTaskAfterPowerOnFail = failTaskAfterPowerOnFail;
  }

  public BackupDestinationSyncTask scanFileSystem(Boolean scanFileSystem) {
    this.scanFileSystem = scanFileSystem;
    return this;
  }

    @Schema(description = "")
    public Boolean isScanFileSystem() {
    return scanFileSystem;
  }

  public void setScanFileSystem(Boolean scanFileSystem) {
    this.scanFileSystem = scanFileSystem;
  }

  public BackupDestinationSyncTask dataTransferTimestampStart(Long dataTransferTimestampStart) {
    this.dataTransferTimestampStart = dataTransferTimestampStart;
    return this;
  }

    /**
     * Returns the raw Long; converting it to a time is left to the caller, with no unit given
     * here.
     */
    @Schema(description = "")
    public Long getDataTransferTimestampStart() {
    return dataTransferTimestampStart;
  }

  public void setDataTransferTimestampStart(Long dataTransferTimestampStart) {
    this.dataTransferTimestampStart = dataTransferTimestampStart;
  }

  public BackupDestinationSyncTask dataTransferTimestampEnd(Long dataTransferTimestampEnd) {
    this.dataTransferTimestampEnd = dataTransferTimestampEnd;
    return this;
  }

    @Schema(description = "")
    public Long getDataTransferTimestampEnd() {
    return dataTransferTimestampEnd;
  }

  public void setDataTransferTimestampEnd(Long dataTransferTimestampEnd) {
    this.dataTransferTimestampEnd = dataTransferTimestampEnd;
  }

  public BackupDestinationSyncTask restoredDiskAllocationFormat(RestoredDiskAllocationFormatEnum restoredDiskAllocationFormat) {
    this.restoredDiskAllocationFormat = restoredDiskAllocationFormat;
    return this;
  }

    @Schema(description = "")
    public RestoredDiskAllocationFormatEnum getRestoredDiskAllocationFormat() {
    return restoredDiskAllocationFormat;
  }

  public void setRestoredDiskAllocationFormat(RestoredDiskAllocationFormatEnum restoredDiskAllocationFormat) {
    this.restoredDiskAllocationFormat = restoredDiskAllocationFormat;
  }

  public BackupDestinationSyncTask statusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
    return this;
  }

    @Schema(description = "")
    public String getStatusInfo() {
    return statusInfo;
  }

  public void setStatusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
  }

  public BackupDestinationSyncTask node(Node node) {
    this.node = node;
    return this;
  }

    /**
     * Returns the stored Node reference; changes made through it are visible in this task and in
     * its equals result.
     */
    @Schema(description = "")
    public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
  }

  public BackupDestinationSyncTask nodeConfig(NodeConfig nodeConfig) {
    this.nodeConfig = nodeConfig;
    return this;
  }

    @Schema(description = "")
    public NodeConfig getNodeConfig() {
    return nodeConfig;
  }

  public void setNodeConfig(NodeConfig nodeConfig) {
    this.nodeConfig = nodeConfig;
  }

  public BackupDestinationSyncTask preferredNode(Node preferredNode) {
    this.preferredNode = preferredNode;
    return this;
  }

    @Schema(description = "")
    public Node getPreferredNode() {
    return preferredNode;
  }

  public void setPreferredNode(Node preferredNode) {
    this.preferredNode = preferredNode;
  }

  public BackupDestinationSyncTask backupDestination(BackupDestination backupDestination) {
    this.backupDestination = backupDestination;
    return this;
  }

    @Schema(description = "")
    public BackupDestination getBackupDestination() {
    return backupDestination;
  }

  public void setBackupDestination(BackupDestination backupDestination) {
    this.backupDestination = backupDestination;
  }

  public BackupDestinationSyncTask protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
    return this;
  }

    /**
     * Null is possible both when unset and when the JSON string matched no constant.
     */
    @Schema(description = "")
    public ProtectedEntityTypeEnum getProtectedEntityType() {
    return protectedEntityType;
  }

  public void setProtectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
  }

  public BackupDestinationSyncTask protectedEntity(ProtectedEntity protectedEntity) {
    this.protectedEntity = protectedEntity;
    return this;
  }

    @Schema(description = "")
    public ProtectedEntity getProtectedEntity() {
    return protectedEntity;
  }

  public void setProtectedEntity(ProtectedEntity protectedEntity) {
    this.protectedEntity = protectedEntity;
  }

  public BackupDestinationSyncTask protectedEntitySnapshot(ProtectedEntitySnapshot protectedEntitySnapshot) {
    this.protectedEntitySnapshot = protectedEntitySnapshot;
    return this;
  }

    @Schema(description = "")
    public ProtectedEntitySnapshot getProtectedEntitySnapshot() {
    return protectedEntitySnapshot;
  }

  public void setProtectedEntitySnapshot(ProtectedEntitySnapshot protectedEntitySnapshot) {
    this.protectedEntitySnapshot = protectedEntitySnapshot;
  }

  public BackupDestinationSyncTask cloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    return this;
  }

    @Schema(description = "")
    public CloudServiceProvider getCloudServiceProvider() {
    return cloudServiceProvider;
  }

  public void setCloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  public BackupDestinationSyncTask dstProtectedEntity(ProtectedEntity dstProtectedEntity) {
    this.dstProtectedEntity = dstProtectedEntity;
    return this;
  }

    @Schema(description = "")
    public ProtectedEntity getDstProtectedEntity() {
    return dstProtectedEntity;
  }

  public void setDstProtectedEntity(ProtectedEntity dstProtectedEntity) {
    this.dstProtectedEntity = dstProtectedEntity;
  }

  public BackupDestinationSyncTask backup(Backup backup) {
    this.backup = backup;
    return this;
  }

    @Schema(description = "")
    public Backup getBackup() {
    return backup;
  }

  public void setBackup(Backup backup) {
    this.backup = backup;
  }

  public BackupDestinationSyncTask schedule(Schedule schedule) {
    this.schedule = schedule;
    return this;
  }

    @Schema(description = "")
    public Schedule getSchedule() {
    return schedule;
  }

  public void setSchedule(Schedule schedule) {
    this.schedule = schedule;
  }

  /**
   * Takes a constant directly; no check against the backup object is made.
   */
  public BackupDestinationSyncTask backupType(BackupTypeEnum backupType) {
    this.backupType = backupType;
    return this;
  }

    @Schema(description = "")
    public BackupTypeEnum getBackupType() {
    return backupType;
  }

  public void setBackupType(BackupTypeEnum backupType) {
    this.backupType = backupType;
  }

  public BackupDestinationSyncTask mountedBackup(MountedBackup mountedBackup) {
    this.mountedBackup = mountedBackup;
    return this;
  }

    @Schema(description = "")
    public MountedBackup getMountedBackup() {
    return mountedBackup;
  }

  public void setMountedBackup(MountedBackup mountedBackup) {
    this.mountedBackup = mountedBackup;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to that list show up here,
   * and addTaskFilesItem will append into it.
   */
  public BackupDestinationSyncTask taskFiles(List<TaskFiles> taskFiles) {
    this.taskFiles = taskFiles;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is null, then appends; two calls on a fresh instance
   * give a two-element list. Null items and duplicates are accepted. If the stored list came from
   * taskFiles or setTaskFiles and cannot be modified, add throws UnsupportedOperationException.
   */
  public BackupDestinationSyncTask addTaskFilesItem(TaskFiles taskFilesItem) {
    if (this.taskFiles == null) {
      this.taskFiles = new ArrayList<TaskFiles>();
    }
    this.taskFiles.add(taskFilesItem);
    return this;
  }

    /**
     * Returns the stored list, not a copy; mutating it changes this object and therefore its
     * equals and hashCode results.
     */
    @Schema(description = "")
    public List<TaskFiles> getTaskFiles() {
    return taskFiles;
  }

  public void setTaskFiles(List<TaskFiles> taskFiles) {
    this.taskFiles = taskFiles;
  }

  /**
   * Replaces any list built up by addRestoredNetworksItem; passing null sets the field back to
   * null.
   */
  public BackupDestinationSyncTask restoredNetworks(List<RestoredNetwork> restoredNetworks) {
    this.restoredNetworks = restoredNetworks;
    return this;
  }

  /**
   * Same lazy-creation rule as addTaskFilesItem; adding the same network twice yields two entries.
   */
  public BackupDestinationSyncTask addRestoredNetworksItem(RestoredNetwork restoredNetworksItem) {
    if (this.restoredNetworks == null) {
      this.restoredNetworks = new ArrayList<RestoredNetwork>();
    }
    this.restoredNetworks.add(restoredNetworksItem);
    return this;
  }

    @Schema(description = "")
    public List<RestoredNetwork> getRestoredNetworks() {
    return restoredNetworks;
  }

  public void setRestoredNetworks(List<RestoredNetwork> restoredNetworks) {
    this.restoredNetworks = restoredNetworks;
  }

  public BackupDestinationSyncTask vmSnapshotMgmtRule(VmSnapshotMgmtRule vmSnapshotMgmtRule) {
    this.vmSnapshotMgmtRule = vmSnapshotMgmtRule;
    return this;
  }

    @Schema(description = "")
    public VmSnapshotMgmtRule getVmSnapshotMgmtRule() {
    return vmSnapshotMgmtRule;
  }

  public void setVmSnapshotMgmtRule(VmSnapshotMgmtRule vmSnapshotMgmtRule) {
    this.vmSnapshotMgmtRule = vmSnapshotMgmtRule;
  }

  public BackupDestinationSyncTask storageSnapshotMgmtRule(StorageSnapshotMgmtRule storageSnapshotMgmtRule) {
    this.storageSnapshotMgmtRule = storageSnapshotMgmtRule;
    return this;
  }

    @Schema(description = "")
    public StorageSnapshotMgmtRule getStorageSnapshotMgmtRule() {
    return storageSnapshotMgmtRule;
  }

  public void setStorageSnapshotMgmtRule(StorageSnapshotMgmtRule storageSnapshotMgmtRule) {
    this.storageSnapshotMgmtRule = storageSnapshotMgmtRule;
  }

  public BackupDestinationSyncTask baseImage(BaseImage baseImage) {
    this.baseImage = baseImage;
    return this;
  }

    @Schema(description = "")
    public BaseImage getBaseImage() {
    return baseImage;
  }

  public void setBaseImage(BaseImage baseImage) {
    this.baseImage = baseImage;
  }

  public BackupDestinationSyncTask restoreJob(RestoreJob restoreJob) {
    this.restoreJob = restoreJob;
    return this;
  }

    @Schema(description = "")
    public RestoreJob getRestoreJob() {
    return restoreJob;
  }

  public void setRestoreJob(RestoreJob restoreJob) {
    this.restoreJob = restoreJob;
  }

  public BackupDestinationSyncTask policy(Policy policy) {
    this.policy = policy;
    return this;
  }

    @Schema(description = "")
    public Policy getPolicy() {
    return policy;
  }

  public void setPolicy(Policy policy) {
    this.policy = policy;
  }

  public BackupDestinationSyncTask rules(List<Rule> rules) {
    this.rules = rules;
    return this;
  }

  /**
   * Same lazy-creation rule: on a fresh instance the first call creates an empty ArrayList and
   * then appends, so the list holds exactly one Rule.
   */
  public BackupDestinationSyncTask addRulesItem(Rule rulesItem) {
    if (this.rules == null) {
      this.rules = new ArrayList<Rule>();
    }
    this.rules.add(rulesItem);
    return this;
  }

    /**
     * Returns null until rules are set or added, and otherwise the stored list itself.
     */
    @Schema(description = "")
    public List<Rule> getRules() {
    return rules;
  }

  public void setRules(List<Rule> rules) {
    this.rules = rules;
  }

  public BackupDestinationSyncTask backupLocation(BackupLocation backupLocation) {
    this.backupLocation = backupLocation;
    return this;
  }

    @Schema(description = "")
    public BackupLocation getBackupLocation() {
    return backupLocation;
  }

  public void setBackupLocation(BackupLocation backupLocation) {
    this.backupLocation = backupLocation;
  }

  public BackupDestinationSyncTask protectedEntityDisplayName(String protectedEntityDisplayName) {
    this.protectedEntityDisplayName = protectedEntityDisplayName;
    return this;
  }

    @Schema(description = "")
    public String getProtectedEntityDisplayName() {
    return protectedEntityDisplayName;
  }

  public void setProtectedEntityDisplayName(String protectedEntityDisplayName) {
    this.protectedEntityDisplayName = protectedEntityDisplayName;
  }

  /**
   * Stores the given map by reference; later puts through putDiskUuidToCbtIdItem write into that
   * same map.
   */
  public BackupDestinationSyncTask diskUuidToCbtId(Map<String, String> diskUuidToCbtId) {
    this.diskUuidToCbtId = diskUuidToCbtId;
    return this;
  }

  /**
   * Creates a HashMap only when the field is null, then puts the pair; put("a", "1") followed by
   * put("a", "2") leaves one entry mapping "a" to "2", since a repeated key overwrites. HashMap
   * accepts a null key and null values.
   */
  public BackupDestinationSyncTask putDiskUuidToCbtIdItem(String key, String diskUuidToCbtIdItem) {
    if (this.diskUuidToCbtId == null) {
      this.diskUuidToCbtId = new HashMap<String, String>();
    }
    this.diskUuidToCbtId.put(key, diskUuidToCbtIdItem);
    return this;
  }

    /**
     * Returns the stored map, not a copy, so a put by the caller changes this object too.
     */
    @Schema(description = "")
    public Map<String, String> getDiskUuidToCbtId() {
    return diskUuidToCbtId;
  }

  public void setDiskUuidToCbtId(Map<String, String> diskUuidToCbtId) {
    this.diskUuidToCbtId = diskUuidToCbtId;
  }

  public BackupDestinationSyncTask uploadFiles(UploadFiles uploadFiles) {
    this.uploadFiles = uploadFiles;
    return this;
  }

    @Schema(description = "")
    public UploadFiles getUploadFiles() {
    return uploadFiles;
  }

  public void setUploadFiles(UploadFiles uploadFiles) {
    this.uploadFiles = uploadFiles;
  }

  /**
   * Keeps the caller's array without copying; writing into that array afterwards changes this
   * task's contents and hash.
   */
  public BackupDestinationSyncTask taskOptions(byte[] taskOptions) {
    this.taskOptions = taskOptions;
    return this;
  }

    /**
     * Hands out the same array, so a caller changing its bytes changes this object as well.
     */
    @Schema(description = "")
    public byte[] getTaskOptions() {
    return taskOptions;
  }

  public void setTaskOptions(byte[] taskOptions) {
    this.taskOptions = taskOptions;
  }

  public BackupDestinationSyncTask osAgent(OSAgent osAgent) {
    this.osAgent = osAgent;
    return this;
  }

    @Schema(description = "")
    public OSAgent getOsAgent() {
    return osAgent;
  }

  public void setOsAgent(OSAgent osAgent) {
    this.osAgent = osAgent;
  }

  /**
   * Accepts any Task, including null; no check prevents linking to a task whose chain leads back
   * here.
   */
  public BackupDestinationSyncTask parentTask(Task parentTask) {
    this.parentTask = parentTask;
    return this;
  }

    @Schema(description = "")
    public Task getParentTask() {
    return parentTask;
  }

  public void setParentTask(Task parentTask) {
    this.parentTask = parentTask;
  }

  public BackupDestinationSyncTask computeZone(HypervisorCluster computeZone) {
    this.computeZone = computeZone;
    return this;
  }

    @Schema(description = "")
    public HypervisorCluster getComputeZone() {
    return computeZone;
  }

  public void setComputeZone(HypervisorCluster computeZone) {
    this.computeZone = computeZone;
  }

  public BackupDestinationSyncTask tape(Tape tape) {
    this.tape = tape;
    return this;
  }

    @Schema(description = "")
    public Tape getTape() {
    return tape;
  }

  public void setTape(Tape tape) {
    this.tape = tape;
  }

  public BackupDestinationSyncTask tapeDrive(TapeDrive tapeDrive) {
    this.tapeDrive = tapeDrive;
    return this;
  }

    @Schema(description = "")
    public TapeDrive getTapeDrive() {
    return tapeDrive;
  }

  public void setTapeDrive(TapeDrive tapeDrive) {
    this.tapeDrive = tapeDrive;
  }

  public BackupDestinationSyncTask tapeLocation(TapeLocation tapeLocation) {
    this.tapeLocation = tapeLocation;
    return this;
  }

    @Schema(description = "")
    public TapeLocation getTapeLocation() {
    return tapeLocation;
  }

  public void setTapeLocation(TapeLocation tapeLocation) {
    this.tapeLocation = tapeLocation;
  }

  /**
   * Null is accepted and clears the mode, leaving none of ON, DRY or OFF selected.
   */
  public BackupDestinationSyncTask purgeMode(PurgeModeEnum purgeMode) {
    this.purgeMode = purgeMode;
    return this;
  }

    @Schema(description = "")
    public PurgeModeEnum getPurgeMode() {
    return purgeMode;
  }

  public void setPurgeMode(PurgeModeEnum purgeMode) {
    this.purgeMode = purgeMode;
  }

  public BackupDestinationSyncTask syncFiles(List<SyncFile> syncFiles) {
    this.syncFiles = syncFiles;
    return this;
  }

  /**
   * Same lazy-creation rule as the other add methods; items keep insertion order.
   */
  public BackupDestinationSyncTask addSyncFilesItem(SyncFile syncFilesItem) {
    if (this.syncFiles == null) {
      this.syncFiles = new ArrayList<SyncFile>();
    }
    this.syncFiles.add(syncFilesItem);
    return this;
  }

    @Schema(description = "")
    public List<SyncFile> getSyncFiles() {
    return syncFiles;
  }

  public void setSyncFiles(List<SyncFile> syncFiles) {
    this.syncFiles = syncFiles;
  }

  /**
   * Stores the value unchecked; zero or negative numbers are kept as given.
   */
  public BackupDestinationSyncTask taskTimeout(Long taskTimeout) {
    this.taskTimeout = taskTimeout;
    return this;
  }

    @Schema(description = "")
    public Long getTaskTimeout() {
    return taskTimeout;
  }

  public void setTaskTimeout(Long taskTimeout) {
    this.taskTimeout = taskTimeout;
  }

  public BackupDestinationSyncTask strategy(TaskStrategy strategy) {
    this.strategy = strategy;
    return this;
  }

    @Schema(description = "")
    public TaskStrategy getStrategy() {
    return strategy;
  }

  public void setStrategy(TaskStrategy strategy) {
    this.strategy = strategy;
  }

  public BackupDestinationSyncTask appCmdExecConfig(AppCmdExecConfig appCmdExecConfig) {
    this.appCmdExecConfig = appCmdExecConfig;
    return this;
  }

    @Schema(description = "")
    public AppCmdExecConfig getAppCmdExecConfig() {
    return appCmdExecConfig;
  }

  public void setAppCmdExecConfig(AppCmdExecConfig appCmdExecConfig) {
    this.appCmdExecConfig = appCmdExecConfig;
  }

  public BackupDestinationSyncTask storagePool(StoragePool storagePool) {
    this.storagePool = storagePool;
    return this;
  }

    @Schema(description = "")
    public StoragePool getStoragePool() {
    return storagePool;
  }

  public void setStoragePool(StoragePool storagePool) {
    this.storagePool = storagePool;
  }

  public BackupDestinationSyncTask storageProvider(StorageProvider storageProvider) {
    this.storageProvider = storageProvider;
    return this;
  }

    @Schema(description = "")
    public StorageProvider getStorageProvider() {
    return storageProvider;
  }

  public void setStorageProvider(StorageProvider storageProvider) {
    this.storageProvider = storageProvider;
  }

  public BackupDestinationSyncTask hypervisor(Hypervisor hypervisor) {
    this.hypervisor = hypervisor;
    return this;
  }

    @Schema(description = "")
    public Hypervisor getHypervisor() {
    return hypervisor;
  }

  public void setHypervisor(Hypervisor hypervisor) {
    this.hypervisor = hypervisor;
  }

  public BackupDestinationSyncTask hypervisorManager(HypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
    return this;
  }

    @Schema(description = "")
    public HypervisorManager getHypervisorManager() {
    return hypervisorManager;
  }

  public void setHypervisorManager(HypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
  }

  public BackupDestinationSyncTask backupDestinationGuid(String backupDestinationGuid) {
    this.backupDestinationGuid = backupDestinationGuid;
    return this;
  }

    @Schema(description = "")
    public String getBackupDestinationGuid() {
    return backupDestinationGuid;
  }

  public void setBackupDestinationGuid(String backupDestinationGuid) {
    this.backupDestinationGuid = backupDestinationGuid;
  }

  public BackupDestinationSyncTask protectedEntityGuid(String protectedEntityGuid) {
    this.protectedEntityGuid = protectedEntityGuid;
    return this;
  }

    @Schema(description = "")
    public String getProtectedEntityGuid() {
    return protectedEntityGuid;
  }

  public void setProtectedEntityGuid(String protectedEntityGuid) {
    this.protectedEntityGuid = protectedEntityGuid;
  }

  public BackupDestinationSyncTask auditEntityName(String auditEntityName) {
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

  public BackupDestinationSyncTask preferredNodeGuid(String preferredNodeGuid) {
    this.preferredNodeGuid = preferredNodeGuid;
    return this;
  }

    @Schema(description = "")
    public String getPreferredNodeGuid() {
    return preferredNodeGuid;
  }

  public void setPreferredNodeGuid(String preferredNodeGuid) {
    this.preferredNodeGuid = preferredNodeGuid;
  }

  /**
   * Independent of incSnapRequired; setting one never sets the other.
   */
  public BackupDestinationSyncTask primaryIncrementalSnapshotRequired(Boolean primaryIncrementalSnapshotRequired) {
    this.primaryIncrementalSnapshotRequired = primaryIncrementalSnapshotRequired;
    return this;
  }

    @Schema(description = "")
    public Boolean isPrimaryIncrementalSnapshotRequired() {
    return primaryIncrementalSnapshotRequired;
  }

  public void setPrimaryIncrementalSnapshotRequired(Boolean primaryIncrementalSnapshotRequired) {
    this.primaryIncrementalSnapshotRequired = primaryIncrementalSnapshotRequired;
  }

  /**
   * Takes a constant directly; the string form must go through
   * HypervisorManagerTypeEnum.fromValue, which returns null for unknown names.
   */
  public BackupDestinationSyncTask hypervisorManagerType(HypervisorManagerTypeEnum hypervisorManagerType) {
    this.hypervisorManagerType = hypervisorManagerType;
    return this;
  }

    @Schema(description = "")
    public HypervisorManagerTypeEnum getHypervisorManagerType() {
    return hypervisorManagerType;
  }

  public void setHypervisorManagerType(HypervisorManagerTypeEnum hypervisorManagerType) {
    this.hypervisorManagerType = hypervisorManagerType;
  }

  public BackupDestinationSyncTask hyperVm(Boolean hyperVm) {
    this.hyperVm = hyperVm;
    return this;
  }

    @Schema(description = "")
    public Boolean isHyperVm() {
    return hyperVm;
  }

  public void setHyperVm(Boolean hyperVm) {
    this.hyperVm = hyperVm;
  }

  public BackupDestinationSyncTask nodeConfigGuid(String nodeConfigGuid) {
    this.nodeConfigGuid = nodeConfigGuid;
    return this;
  }

    @Schema(description = "")
    public String getNodeConfigGuid() {
    return nodeConfigGuid;
  }

  public void setNodeConfigGuid(String nodeConfigGuid) {
    this.nodeConfigGuid = nodeConfigGuid;
  }

  public BackupDestinationSyncTask hvCluster(HypervisorCluster hvCluster) {
    this.hvCluster = hvCluster;
    return this;
  }

    @Schema(description = "")
    public HypervisorCluster getHvCluster() {
    return hvCluster;
  }

  public void setHvCluster(HypervisorCluster hvCluster) {
    this.hvCluster = hvCluster;
  }

  public BackupDestinationSyncTask dataCenter(DataCenter dataCenter) {
    this.dataCenter = dataCenter;
    return this;
  }

    @Schema(description = "")
    public DataCenter getDataCenter() {
    return dataCenter;
  }

  public void setDataCenter(DataCenter dataCenter) {
    this.dataCenter = dataCenter;
  }

  public BackupDestinationSyncTask originBackupRule(BackupRule originBackupRule) {
    this.originBackupRule = originBackupRule;
    return this;
  }

    @Schema(description = "")
    public BackupRule getOriginBackupRule() {
    return originBackupRule;
  }

  public void setOriginBackupRule(BackupRule originBackupRule) {
    this.originBackupRule = originBackupRule;
  }

  public BackupDestinationSyncTask workflowExecutionGuid(String workflowExecutionGuid) {
    this.workflowExecutionGuid = workflowExecutionGuid;
    return this;
  }

    @Schema(description = "")
    public String getWorkflowExecutionGuid() {
    return workflowExecutionGuid;
  }

  public void setWorkflowExecutionGuid(String workflowExecutionGuid) {
    this.workflowExecutionGuid = workflowExecutionGuid;
  }

  public BackupDestinationSyncTask cloudDownload(Boolean cloudDownload) {
    this.cloudDownload = cloudDownload;
    return this;
  }

    @Schema(description = "")
    public Boolean isCloudDownload() {
    return cloudDownload;
  }

  public void setCloudDownload(Boolean cloudDownload) {
    this.cloudDownload = cloudDownload;
  }

  /**
   * backupQueued and restoreJobQueued are plain flags set by callers; nothing here updates them
   * when state changes.
   */
  public BackupDestinationSyncTask backupQueued(Boolean backupQueued) {
    this.backupQueued = backupQueued;
    return this;
  }

    @Schema(description = "")
    public Boolean isBackupQueued() {
    return backupQueued;
  }

  public void setBackupQueued(Boolean backupQueued) {
    this.backupQueued = backupQueued;
  }

  public BackupDestinationSyncTask restoreJobQueued(Boolean restoreJobQueued) {
    this.restoreJobQueued = restoreJobQueued;
    return this;
  }

    @Schema(description = "")
    public Boolean isRestoreJobQueued() {
    return restoreJobQueued;
  }

  public void setRestoreJobQueued(Boolean restoreJobQueued) {
    this.restoreJobQueued = restoreJobQueued;
  }

  public BackupDestinationSyncTask tapeManager(TapeManager tapeManager) {
    this.tapeManager = tapeManager;
    return this;
  }

    @Schema(description = "")
    public TapeManager getTapeManager() {
    return tapeManager;
  }

  public void setTapeManager(TapeManager tapeManager) {
    this.tapeManager = tapeManager;
  }

  public BackupDestinationSyncTask kvmVm(Boolean kvmVm) {
    this.kvmVm = kvmVm;
    return this;
  }

    @Schema(description = "")
    public Boolean isKvmVm() {
    return kvmVm;
  }

  public void setKvmVm(Boolean kvmVm) {
    this.kvmVm = kvmVm;
  }

  public BackupDestinationSyncTask critical(Boolean critical) {
    this.critical = critical;
    return this;
  }

    @Schema(description = "")
    public Boolean isCritical() {
    return critical;
  }

  public void setCritical(Boolean critical) {
    this.critical = critical;
  }

  public BackupDestinationSyncTask priority(Integer priority) {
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

  /**
   * Stores the given Long; it is not recomputed from startTime and finishTime.
   */
  public BackupDestinationSyncTask duration(Long duration) {
    this.duration = duration;
    return this;
  }

    @Schema(description = "")
    public Long getDuration() {
    return duration;
  }

  public void setDuration(Long duration) {
    this.duration = duration;
  }

  public BackupDestinationSyncTask source(AbstractEntity source) {
    this.source = source;
    return this;
  }

    @Schema(description = "")
    public AbstractEntity getSource() {
    return source;
  }

  public void setSource(AbstractEntity source) {
    this.source = source;
  }

  public BackupDestinationSyncTask project(Project project) {
    this.project = project;
    return this;
  }

    @Schema(description = "")
    public Project getProject() {
    return project;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  /**
   * Writing finished leaves state untouched, and the reverse, so callers that need both must set
   * both.
   */
  public BackupDestinationSyncTask finished(Boolean finished) {
    this.finished = finished;
    return this;
  }

    @Schema(description = "")
    public Boolean isFinished() {
    return finished;
  }

  public void setFinished(Boolean finished) {
    this.finished = finished;
  }

  public BackupDestinationSyncTask projectUuid(String projectUuid) {
    this.projectUuid = projectUuid;
    return this;
  }

    @Schema(description = "")
    public String getProjectUuid() {
    return projectUuid;
  }

  public void setProjectUuid(String projectUuid) {
    this.projectUuid = projectUuid;
  }

  public BackupDestinationSyncTask nameAndGuid(NameAndGuid nameAndGuid) {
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

  /**
   * Last fluent method; like the others it returns the same instance and performs no check.
   */
  public BackupDestinationSyncTask nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Compares every field, so adding a property means adding it here, in hashCode and in toString,
   * or equal-looking objects will diverge.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an instance is always equal to itself without walking the fields.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance is never equal to a
    // BackupDestinationSyncTask even with identical fields; null is always unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail because the class check above has already passed.
    BackupDestinationSyncTask backupDestinationSyncTask = (BackupDestinationSyncTask) o;
    // && stops at the first differing field, so order only affects speed. Objects.equals treats
    // two nulls as equal, so two freshly built instances are equal; nested objects compare through
    // their own equals, and taskOptions uses Arrays.equals to compare bytes rather than array
    // identity.
    return Objects.equals(this.guid, backupDestinationSyncTask.guid) &&
        Objects.equals(this.ver, backupDestinationSyncTask.ver) &&
        Objects.equals(this.type, backupDestinationSyncTask.type) &&
        Objects.equals(this.workflowExecution, backupDestinationSyncTask.workflowExecution) &&
        Objects.equals(this.state, backupDestinationSyncTask.state) &&
        Objects.equals(this.windowStart, backupDestinationSyncTask.windowStart) &&
        Objects.equals(this.windowEnd, backupDestinationSyncTask.windowEnd) &&
        Objects.equals(this.progressChange, backupDestinationSyncTask.progressChange) &&
        Objects.equals(this.creationTime, backupDestinationSyncTask.creationTime) &&
        Objects.equals(this.finishTime, backupDestinationSyncTask.finishTime) &&
        Objects.equals(this.startTime, backupDestinationSyncTask.startTime) &&
        Objects.equals(this.progress, backupDestinationSyncTask.progress) &&
        Objects.equals(this.retryCount, backupDestinationSyncTask.retryCount) &&
        Objects.equals(this.processedObjectCount, backupDestinationSyncTask.processedObjectCount) &&
        Objects.equals(this.totalObjectCount, backupDestinationSyncTask.totalObjectCount) &&
        Objects.equals(this.restoredPeName, backupDestinationSyncTask.restoredPeName) &&
        Objects.equals(this.restorePath, backupDestinationSyncTask.restorePath) &&
        Objects.equals(this.restoreStorageId, backupDestinationSyncTask.restoreStorageId) &&
        Objects.equals(this.restoreClusterId, backupDestinationSyncTask.restoreClusterId) &&
        Objects.equals(this.restoreHostId, backupDestinationSyncTask.restoreHostId) &&
        Objects.equals(this.restoreToOriginalVolumeType, backupDestinationSyncTask.restoreToOriginalVolumeType) &&
        Objects.equals(this.migrateAfterInstantRestore, backupDestinationSyncTask.migrateAfterInstantRestore) &&
        Objects.equals(this.migrationStorageId, backupDestinationSyncTask.migrationStorageId) &&
        Objects.equals(this.nfsStorageId, backupDestinationSyncTask.nfsStorageId) &&
        Objects.equals(this.imageRefForRestore, backupDestinationSyncTask.imageRefForRestore) &&
        Objects.equals(this.restoreImageStorageId, backupDestinationSyncTask.restoreImageStorageId) &&
        Objects.equals(this.restoreStoragePool, backupDestinationSyncTask.restoreStoragePool) &&
        Objects.equals(this.restoreProject, backupDestinationSyncTask.restoreProject) &&
        Objects.equals(this.restoreType, backupDestinationSyncTask.restoreType) &&
        Objects.equals(this.restoreVmFlavor, backupDestinationSyncTask.restoreVmFlavor) &&
        Objects.equals(this.restoreAccessKey, backupDestinationSyncTask.restoreAccessKey) &&
        Objects.equals(this.authenticationDomain, backupDestinationSyncTask.authenticationDomain) &&
        Objects.equals(this.overwrite, backupDestinationSyncTask.overwrite) &&
        Objects.equals(this.restoreInstanceMetadata, backupDestinationSyncTask.restoreInstanceMetadata) &&
        Objects.equals(this.restoreDisksMetadata, backupDestinationSyncTask.restoreDisksMetadata) &&
        Objects.equals(this.restorePortMetadata, backupDestinationSyncTask.restorePortMetadata) &&
        Objects.equals(this.extract, backupDestinationSyncTask.extract) &&
        Objects.equals(this.incSnapRequired, backupDestinationSyncTask.incSnapRequired) &&
        Objects.equals(this.sparsifyRestoreEnabled, backupDestinationSyncTask.sparsifyRestoreEnabled) &&
        Objects.equals(this.powerOnAfterRestore, backupDestinationSyncTask.powerOnAfterRestore) &&
        Objects.equals(this.failTaskAfterPowerOnFail, backupDestinationSyncTask.failTaskAfterPowerOnFail) &&
        Objects.equals(this.scanFileSystem, backupDestinationSyncTask.scanFileSystem) &&
        Objects.equals(this.dataTransferTimestampStart, backupDestinationSyncTask.dataTransferTimestampStart) &&
        Objects.equals(this.dataTransferTimestampEnd, backupDestinationSyncTask.dataTransferTimestampEnd) &&
        Objects.equals(this.restoredDiskAllocationFormat, backupDestinationSyncTask.restoredDiskAllocationFormat) &&
        Objects.equals(this.statusInfo, backupDestinationSyncTask.statusInfo) &&
        Objects.equals(this.node, backupDestinationSyncTask.node) &&
        Objects.equals(this.nodeConfig, backupDestinationSyncTask.nodeConfig) &&
        Objects.equals(this.preferredNode, backupDestinationSyncTask.preferredNode) &&
        Objects.equals(this.backupDestination, backupDestinationSyncTask.backupDestination) &&
        Objects.equals(this.protectedEntityType, backupDestinationSyncTask.protectedEntityType) &&
        Objects.equals(this.protectedEntity, backupDestinationSyncTask.protectedEntity) &&
        Objects.equals(this.protectedEntitySnapshot, backupDestinationSyncTask.protectedEntitySnapshot) &&
        Objects.equals(this.cloudServiceProvider, backupDestinationSyncTask.cloudServiceProvider) &&
        Objects.equals(this.dstProtectedEntity, backupDestinationSyncTask.dstProtectedEntity) &&
        Objects.equals(this.backup, backupDestinationSyncTask.backup) &&
        Objects.equals(this.schedule, backupDestinationSyncTask.schedule) &&
        Objects.equals(this.backupType, backupDestinationSyncTask.backupType) &&
        Objects.equals(this.mountedBackup, backupDestinationSyncTask.mountedBackup) &&
        Objects.equals(this.taskFiles, backupDestinationSyncTask.taskFiles) &&
        Objects.equals(this.restoredNetworks, backupDestinationSyncTask.restoredNetworks) &&
        Objects.equals(this.vmSnapshotMgmtRule, backupDestinationSyncTask.vmSnapshotMgmtRule) &&
        Objects.equals(this.storageSnapshotMgmtRule, backupDestinationSyncTask.storageSnapshotMgmtRule) &&
        Objects.equals(this.baseImage, backupDestinationSyncTask.baseImage) &&
        Objects.equals(this.restoreJob, backupDestinationSyncTask.restoreJob) &&
        Objects.equals(this.policy, backupDestinationSyncTask.policy) &&
        Objects.equals(this.rules, backupDestinationSyncTask.rules) &&
        Objects.equals(this.backupLocation, backupDestinationSyncTask.backupLocation) &&
        Objects.equals(this.protectedEntityDisplayName, backupDestinationSyncTask.protectedEntityDisplayName) &&
        Objects.equals(this.diskUuidToCbtId, backupDestinationSyncTask.diskUuidToCbtId) &&
        Objects.equals(this.uploadFiles, backupDestinationSyncTask.uploadFiles) &&
        Arrays.equals(this.taskOptions, backupDestinationSyncTask.taskOptions) &&
        Objects.equals(this.osAgent, backupDestinationSyncTask.osAgent) &&
        Objects.equals(this.parentTask, backupDestinationSyncTask.parentTask) &&
        Objects.equals(this.computeZone, backupDestinationSyncTask.computeZone) &&
        Objects.equals(this.tape, backupDestinationSyncTask.tape) &&
        Objects.equals(this.tapeDrive, backupDestinationSyncTask.tapeDrive) &&
        Objects.equals(this.tapeLocation, backupDestinationSyncTask.tapeLocation) &&
        Objects.equals(this.purgeMode, backupDestinationSyncTask.purgeMode) &&
        Objects.equals(this.syncFiles, backupDestinationSyncTask.syncFiles) &&
        Objects.equals(this.taskTimeout, backupDestinationSyncTask.taskTimeout) &&
        Objects.equals(this.strategy, backupDestinationSyncTask.strategy) &&
        Objects.equals(this.appCmdExecConfig, backupDestinationSyncTask.appCmdExecConfig) &&
        Objects.equals(this.storagePool, backupDestinationSyncTask.storagePool) &&
        Objects.equals(this.storageProvider, backupDestinationSyncTask.storageProvider) &&
        Objects.equals(this.hypervisor, backupDestinationSyncTask.hypervisor) &&
        Objects.equals(this.hypervisorManager, backupDestinationSyncTask.hypervisorManager) &&
        Objects.equals(this.backupDestinationGuid, backupDestinationSyncTask.backupDestinationGuid) &&
        Objects.equals(this.protectedEntityGuid, backupDestinationSyncTask.protectedEntityGuid) &&
        Objects.equals(this.auditEntityName, backupDestinationSyncTask.auditEntityName) &&
        Objects.equals(this.preferredNodeGuid, backupDestinationSyncTask.preferredNodeGuid) &&
        Objects.equals(this.primaryIncrementalSnapshotRequired, backupDestinationSyncTask.primaryIncrementalSnapshotRequired) &&
        Objects.equals(this.hypervisorManagerType, backupDestinationSyncTask.hypervisorManagerType) &&
        Objects.equals(this.hyperVm, backupDestinationSyncTask.hyperVm) &&
        Objects.equals(this.nodeConfigGuid, backupDestinationSyncTask.nodeConfigGuid) &&
        Objects.equals(this.hvCluster, backupDestinationSyncTask.hvCluster) &&
        Objects.equals(this.dataCenter, backupDestinationSyncTask.dataCenter) &&
        Objects.equals(this.originBackupRule, backupDestinationSyncTask.originBackupRule) &&
        Objects.equals(this.workflowExecutionGuid, backupDestinationSyncTask.workflowExecutionGuid) &&
        Objects.equals(this.cloudDownload, backupDestinationSyncTask.cloudDownload) &&
        Objects.equals(this.backupQueued, backupDestinationSyncTask.backupQueued) &&
        Objects.equals(this.restoreJobQueued, backupDestinationSyncTask.restoreJobQueued) &&
        Objects.equals(this.tapeManager, backupDestinationSyncTask.tapeManager) &&
        Objects.equals(this.kvmVm, backupDestinationSyncTask.kvmVm) &&
        Objects.equals(this.critical, backupDestinationSyncTask.critical) &&
        Objects.equals(this.priority, backupDestinationSyncTask.priority) &&
        Objects.equals(this.duration, backupDestinationSyncTask.duration) &&
        Objects.equals(this.source, backupDestinationSyncTask.source) &&
        Objects.equals(this.project, backupDestinationSyncTask.project) &&
        Objects.equals(this.finished, backupDestinationSyncTask.finished) &&
        Objects.equals(this.projectUuid, backupDestinationSyncTask.projectUuid) &&
        Objects.equals(this.nameAndGuid, backupDestinationSyncTask.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, backupDestinationSyncTask.nameGuidAndType);
  }

  /**
   * Hashes the same fields equals compares, using Arrays.hashCode for taskOptions so that two
   * arrays with the same bytes hash alike, matching Arrays.equals above. All-null instances share
   * one hash value. Because every field is mutable, an instance used as a HashMap key or HashSet
   * element must not be changed afterwards, or lookups will miss it.
   */
  @Override
  public int hashCode() {
    // Objects.hash packs all the arguments into an array on each call; nested objects contribute
    // through their own hashCode methods.
    return Objects.hash(guid, ver, type, workflowExecution, state, windowStart, windowEnd, progressChange, creationTime, finishTime, startTime, progress, retryCount, processedObjectCount, totalObjectCount, restoredPeName, restorePath, restoreStorageId, restoreClusterId, restoreHostId, restoreToOriginalVolumeType, migrateAfterInstantRestore, migrationStorageId, nfsStorageId, imageRefForRestore, restoreImageStorageId, restoreStoragePool, restoreProject, restoreType, restoreVmFlavor, restoreAccessKey, authenticationDomain, overwrite, restoreInstanceMetadata, restoreDisksMetadata, restorePortMetadata, extract, incSnapRequired, sparsifyRestoreEnabled, powerOnAfterRestore, failTaskAfterPowerOnFail, scanFileSystem, dataTransferTimestampStart, dataTransferTimestampEnd, restoredDiskAllocationFormat, statusInfo, node, nodeConfig, preferredNode, backupDestination, protectedEntityType, protectedEntity, protectedEntitySnapshot, cloudServiceProvider, dstProtectedEntity, backup, schedule, backupType, mountedBackup, taskFiles, restoredNetworks, vmSnapshotMgmtRule, storageSnapshotMgmtRule, baseImage, restoreJob, policy, rules, backupLocation, protectedEntityDisplayName, diskUuidToCbtId, uploadFiles, Arrays.hashCode(taskOptions), osAgent, parentTask, computeZone, tape, tapeDrive, tapeLocation, purgeMode, syncFiles, taskTimeout, strategy, appCmdExecConfig, storagePool, storageProvider, hypervisor, hypervisorManager, backupDestinationGuid, protectedEntityGuid, auditEntityName, preferredNodeGuid, primaryIncrementalSnapshotRequired, hypervisorManagerType, hyperVm, nodeConfigGuid, hvCluster, dataCenter, originBackupRule, workflowExecutionGuid, cloudDownload, backupQueued, restoreJobQueued, tapeManager, kvmVm, critical, priority, duration, source, project, finished, projectUuid, nameAndGuid, nameGuidAndType);
  }

  /**
   * Builds a multi-line dump: a header, one line per field in declaration order with a four-space
   * indent, then a closing brace. Each value goes through toIndentedString so the lines of nested
   * objects line up beneath their property name.
   */
  @Override
  public String toString() {
    // A single builder collects every line, so the whole dump is assembled before one String is
    // returned.
    StringBuilder sb = new StringBuilder();
    // The header names the class so nested dumps can be told apart when they are indented inside a
    // parent's output.
    sb.append("class BackupDestinationSyncTask {\n");
    
    // Every field line follows the same pattern: four spaces, the name, a colon, the indented
    // value and a newline.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    workflowExecution: ").append(toIndentedString(workflowExecution)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    sb.append("    windowStart: ").append(toIndentedString(windowStart)).append("\n");
    sb.append("    windowEnd: ").append(toIndentedString(windowEnd)).append("\n");
    sb.append("    progressChange: ").append(toIndentedString(progressChange)).append("\n");
    sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
    sb.append("    finishTime: ").append(toIndentedString(finishTime)).append("\n");
    sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
    sb.append("    progress: ").append(toIndentedString(progress)).append("\n");
    sb.append("    retryCount: ").append(toIndentedString(retryCount)).append("\n");
    sb.append("    processedObjectCount: ").append(toIndentedString(processedObjectCount)).append("\n");
    sb.append("    totalObjectCount: ").append(toIndentedString(totalObjectCount)).append("\n");
    sb.append("    restoredPeName: ").append(toIndentedString(restoredPeName)).append("\n");
    sb.append("    restorePath: ").append(toIndentedString(restorePath)).append("\n");
    sb.append("    restoreStorageId: ").append(toIndentedString(restoreStorageId)).append("\n");
    sb.append("    restoreClusterId: ").append(toIndentedString(restoreClusterId)).append("\n");
    sb.append("    restoreHostId: ").append(toIndentedString(restoreHostId)).append("\n");
    sb.append("    restoreToOriginalVolumeType: ").append(toIndentedString(restoreToOriginalVolumeType)).append("\n");
    sb.append("    migrateAfterInstantRestore: ").append(toIndentedString(migrateAfterInstantRestore)).append("\n");
    sb.append("    migrationStorageId: ").append(toIndentedString(migrationStorageId)).append("\n");
    sb.append("    nfsStorageId: ").append(toIndentedString(nfsStorageId)).append("\n");
    sb.append("    imageRefForRestore: ").append(toIndentedString(imageRefForRestore)).append("\n");
    sb.append("    restoreImageStorageId: ").append(toIndentedString(restoreImageStorageId)).append("\n");
    sb.append("    restoreStoragePool: ").append(toIndentedString(restoreStoragePool)).append("\n");
    sb.append("    restoreProject: ").append(toIndentedString(restoreProject)).append("\n");
    sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
    sb.append("    restoreVmFlavor: ").append(toIndentedString(restoreVmFlavor)).append("\n");
    sb.append("    restoreAccessKey: ").append(toIndentedString(restoreAccessKey)).append("\n");
    sb.append("    authenticationDomain: ").append(toIndentedString(authenticationDomain)).append("\n");
    sb.append("    overwrite: ").append(toIndentedString(overwrite)).append("\n");
    sb.append("    restoreInstanceMetadata: ").append(toIndentedString(restoreInstanceMetadata)).append("\n");
    sb.append("    restoreDisksMetadata: ").append(toIndentedString(restoreDisksMetadata)).append("\n");
    sb.append("    restorePortMetadata: ").append(toIndentedString(restorePortMetadata)).append("\n");
    sb.append("    extract: ").append(toIndentedString(extract)).append("\n");
    sb.append("    incSnapRequired: ").append(toIndentedString(incSnapRequired)).append("\n");
    sb.append("    sparsifyRestoreEnabled: ").append(toIndentedString(sparsifyRestoreEnabled)).append("\n");
    sb.append("    powerOnAfterRestore: ").append(toIndentedString(powerOnAfterRestore)).append("\n");
    sb.append("    failTaskAfterPowerOnFail: ").append(toIndentedString(failTaskAfterPowerOnFail)).append("\n");
    sb.append("    scanFileSystem: ").append(toIndentedString(scanFileSystem)).append("\n");
    sb.append("    dataTransferTimestampStart: ").append(toIndentedString(dataTransferTimestampStart)).append("\n");
    sb.append("    dataTransferTimestampEnd: ").append(toIndentedString(dataTransferTimestampEnd)).append("\n");
    sb.append("    restoredDiskAllocationFormat: ").append(toIndentedString(restoredDiskAllocationFormat)).append("\n");
    sb.append("    statusInfo: ").append(toIndentedString(statusInfo)).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    preferredNode: ").append(toIndentedString(preferredNode)).append("\n");
    sb.append("    backupDestination: ").append(toIndentedString(backupDestination)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    protectedEntity: ").append(toIndentedString(protectedEntity)).append("\n");
    sb.append("    protectedEntitySnapshot: ").append(toIndentedString(protectedEntitySnapshot)).append("\n");
    sb.append("    cloudServiceProvider: ").append(toIndentedString(cloudServiceProvider)).append("\n");
    sb.append("    dstProtectedEntity: ").append(toIndentedString(dstProtectedEntity)).append("\n");
    sb.append("    backup: ").append(toIndentedString(backup)).append("\n");
    sb.append("    schedule: ").append(toIndentedString(schedule)).append("\n");
    sb.append("    backupType: ").append(toIndentedString(backupType)).append("\n");
    sb.append("    mountedBackup: ").append(toIndentedString(mountedBackup)).append("\n");
    sb.append("    taskFiles: ").append(toIndentedString(taskFiles)).append("\n");
    sb.append("    restoredNetworks: ").append(toIndentedString(restoredNetworks)).append("\n");
    sb.append("    vmSnapshotMgmtRule: ").append(toIndentedString(vmSnapshotMgmtRule)).append("\n");
    sb.append("    storageSnapshotMgmtRule: ").append(toIndentedString(storageSnapshotMgmtRule)).append("\n");
    sb.append("    baseImage: ").append(toIndentedString(baseImage)).append("\n");
    sb.append("    restoreJob: ").append(toIndentedString(restoreJob)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    sb.append("    rules: ").append(toIndentedString(rules)).append("\n");
    sb.append("    backupLocation: ").append(toIndentedString(backupLocation)).append("\n");
    sb.append("    protectedEntityDisplayName: ").append(toIndentedString(protectedEntityDisplayName)).append("\n");
    // A map prints through its own toString, which for a HashMap lists entries in hash order
    // rather than insertion order.
    sb.append("    diskUuidToCbtId: ").append(toIndentedString(diskUuidToCbtId)).append("\n");
    sb.append("    uploadFiles: ").append(toIndentedString(uploadFiles)).append("\n");
    sb.append("    taskOptions: ").append(toIndentedString(taskOptions)).append("\n");
    sb.append("    osAgent: ").append(toIndentedString(osAgent)).append("\n");
    // The parent task prints through Task's own toString, and toIndentedString shifts its lines
    // right to nest them under this entry.
    sb.append("    parentTask: ").append(toIndentedString(parentTask)).append("\n");
    sb.append("    computeZone: ").append(toIndentedString(computeZone)).append("\n");
    sb.append("    tape: ").append(toIndentedString(tape)).append("\n");
    sb.append("    tapeDrive: ").append(toIndentedString(tapeDrive)).append("\n");
    sb.append("    tapeLocation: ").append(toIndentedString(tapeLocation)).append("\n");
    sb.append("    purgeMode: ").append(toIndentedString(purgeMode)).append("\n");
    sb.append("    syncFiles: ").append(toIndentedString(syncFiles)).append("\n");
    sb.append("    taskTimeout: ").append(toIndentedString(taskTimeout)).append("\n");
    sb.append("    strategy: ").append(toIndentedString(strategy)).append("\n");
    sb.append("    appCmdExecConfig: ").append(toIndentedString(appCmdExecConfig)).append("\n");
    sb.append("    storagePool: ").append(toIndentedString(storagePool)).append("\n");
    sb.append("    storageProvider: ").append(toIndentedString(storageProvider)).append("\n");
    sb.append("    hypervisor: ").append(toIndentedString(hypervisor)).append("\n");
    sb.append("    hypervisorManager: ").append(toIndentedString(hypervisorManager)).append("\n");
    sb.append("    backupDestinationGuid: ").append(toIndentedString(backupDestinationGuid)).append("\n");
    sb.append("    protectedEntityGuid: ").append(toIndentedString(protectedEntityGuid)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    preferredNodeGuid: ").append(toIndentedString(preferredNodeGuid)).append("\n");
    sb.append("    primaryIncrementalSnapshotRequired: ").append(toIndentedString(primaryIncrementalSnapshotRequired)).append("\n");
    sb.append("    hypervisorManagerType: ").append(toIndentedString(hypervisorManagerType)).append("\n");
    sb.append("    hyperVm: ").append(toIndentedString(hyperVm)).append("\n");
    sb.append("    nodeConfigGuid: ").append(toIndentedString(nodeConfigGuid)).append("\n");
    sb.append("    hvCluster: ").append(toIndentedString(hvCluster)).append("\n");
    sb.append("    dataCenter: ").append(toIndentedString(dataCenter)).append("\n");
    sb.append("    originBackupRule: ").append(toIndentedString(originBackupRule)).append("\n");
    sb.append("    workflowExecutionGuid: ").append(toIndentedString(workflowExecutionGuid)).append("\n");
    sb.append("    cloudDownload: ").append(toIndentedString(cloudDownload)).append("\n");
    sb.append("    backupQueued: ").append(toIndentedString(backupQueued)).append("\n");
    sb.append("    restoreJobQueued: ").append(toIndentedString(restoreJobQueued)).append("\n");
    sb.append("    tapeManager: ").append(toIndentedString(tapeManager)).append("\n");
    sb.append("    kvmVm: ").append(toIndentedString(kvmVm)).append("\n");
    sb.append("    critical: ").append(toIndentedString(critical)).append("\n");
    sb.append("    priority: ").append(toIndentedString(priority)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    project: ").append(toIndentedString(project)).append("\n");
    sb.append("    finished: ").append(toIndentedString(finished)).append("\n");
    sb.append("    projectUuid: ").append(toIndentedString(projectUuid)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // Last field line; anything added to the class should get its own line above this one to keep
    // the dump complete.
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no indent, so a parent that nests this dump indents it to line up with
    // the parent's property name.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returning the text null keeps the dump complete for unset fields; calling toString on a null
    // value would throw instead.
    if (o == null) {
      return "null";
    }
    // Only the newlines are rewritten, so the first line keeps its position after the property
    // name: a nested dump "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }",
    // placing its fields eight spaces in and its brace under the parent's field names.
    return o.toString().replace("\n", "\n    ");
  }

}
