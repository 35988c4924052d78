/*
 * Holds one rule of a recovery plan as a mutable data object that Jackson reads and writes through
 * the @JsonProperty fields. Every field starts as null, so a JSON key that is absent stays null.
 * Callers either chain the fluent methods, each of which assigns one field and returns the same
 * instance, or use the paired getters and setters. The three list fields also have add methods
 * that create the list on first use. Each nested enum maps its constants to wire strings, getValue
 * on output and fromValue on input. equals, hashCode and toString all walk the same forty fields,
 * so a new field must be added to all three.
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
 * RecoveryPlanRule
 */
public class RecoveryPlanRule {
  /**
   * Every field uses a boxed or reference type with a null start value, so reading JSON without
   * the key leaves it null and callers must check before unboxing or dereferencing.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed Long; this class only stores, compares and prints it and never increments or checks it,
   * so assigning getVer() to a primitive long throws NullPointerException when the value is null.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * No range check is applied, so negative numbers and null are stored as given; any ordering by
   * this value happens outside this class.
   */
  @JsonProperty("position")
  private Integer position = null;

  @JsonProperty("policy")
  private RecoveryPlanPolicy policy = null;

  /**
   * Stays null until vms, setVms or addVmsItem supplies a list, so null and an empty list are
   * distinct states here, and equals treats them as unequal.
   */
  @JsonProperty("vms")
  private List<VirtualMachine> vms = null;

  /**
   * Gets or Sets hypervisorType
   */
  public enum HypervisorTypeEnum {
    /**
     * Each constant carries the exact string written to and read from JSON; in this enum every
     * string equals the constant name, so name() and getValue() agree.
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

    /**
     * Only the constructor assigns this field, so serialization through getValue and lookup
     * through fromValue both rely on the string given there.
     */
    private String value;

    HypervisorTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Jackson writes the constant as this string rather than through its own enum naming, so the
     * JSON holds exactly the constructor argument.
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Returns the wire string, which is what the enclosing class's toString prints for this field.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson uses this factory for incoming strings; it scans values() in declaration order and
     * returns the first exact, case-sensitive match, so a lowercase spelling of any listed value
     * returns null instead of throwing and the field is left null.
     */
    @JsonCreator
    public static HypervisorTypeEnum fromValue(String input) {
      for (HypervisorTypeEnum b : HypervisorTypeEnum.values()) {
        // Calling equals on the constant's string rather than on input keeps a null input from
        // throwing; null simply fails every comparison.
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached for null or any unlisted string, so unknown values are dropped silently rather
      // than rejected.
      return null;
    }
  }  @JsonProperty("hypervisorType")
  private HypervisorTypeEnum hypervisorType = null;

  /**
   * Gets or Sets hypervisorManagerType
   */
  public enum HypervisorManagerTypeEnum {
    /**
     * Several strings here also occur in HypervisorTypeEnum, but the two are separate types, so a
     * constant of one can never be stored in the other's field even when the strings match.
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

    /**
     * Set once per constant by the constructor below and read by getValue, toString and fromValue.
     */
    private String value;

    HypervisorManagerTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Serialized form of the constant, identical to its name for every constant of this enum.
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
     * Same exact-match lookup as HypervisorTypeEnum.fromValue, but over this enum's strings only:
     * "FAKE_HV" is accepted there yet returns null here, where only "FAKE_HVM" matches.
     */
    @JsonCreator
    public static HypervisorManagerTypeEnum fromValue(String input) {
      for (HypervisorManagerTypeEnum b : HypervisorManagerTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Null for unknown or null input, leaving hypervisorManagerType unset after deserialization.
      return null;
    }
  }  @JsonProperty("hypervisorManagerType")
  private HypervisorManagerTypeEnum hypervisorManagerType = null;

  /**
   * Nested model object; equals compares it through its own equals and toString prints its own
   * toString, indented by toIndentedString.
   */
  @JsonProperty("hypervisor")
  private Hypervisor hypervisor = null;

  @JsonProperty("hypervisorManager")
  private HypervisorManager hypervisorManager = null;

  /**
   * Held by reference like the other nested objects, so changes made to it through getNode are
   * visible in this rule.
   */
  @JsonProperty("node")
  private Node node = null;

  /**
   * Gets or Sets backupSelection
   */
  public enum BackupSelectionEnum {
    /**
     * Only two choices exist, and the field may also be null when JSON omits it or carries an
     * unknown string.
     */
    LAST_SUCCESSFUL("LAST_SUCCESSFUL"),
    
    LAST("LAST");

    private String value;

    BackupSelectionEnum(String value) {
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
     * With two constants the loop makes at most two comparisons; because equals compares whole
     * strings, "LAST" matches only LAST and is never taken as a prefix of "LAST_SUCCESSFUL".
     */
    @JsonCreator
    public static BackupSelectionEnum fromValue(String input) {
      for (BackupSelectionEnum b : BackupSelectionEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Returned for anything other than the two exact strings, including null.
      return null;
    }
  }  @JsonProperty("backupSelection")
  private BackupSelectionEnum backupSelection = null;

  /**
   * Boxed Boolean, so the flag has three states: true, false and null when never set.
   */
  @JsonProperty("active")
  private Boolean active = null;

  /**
   * The restore-target identifiers below are plain strings with no format or existence check in
   * this class.
   */
  @JsonProperty("restoreStorageId")
  private String restoreStorageId = null;

  @JsonProperty("restoreStoragePath")
  private String restoreStoragePath = null;

  @JsonProperty("restoreCephStoragePool")
  private String restoreCephStoragePool = null;

  @JsonProperty("restoreClusterId")
  private String restoreClusterId = null;

  @JsonProperty("restoreHostId")
  private String restoreHostId = null;

  /**
   * Boxed flag that stays null unless set, separate from an explicit false.
   */
  @JsonProperty("restoreToOriginalVolumeType")
  private Boolean restoreToOriginalVolumeType = null;

  /**
   * Nested objects describing restore targets; each is stored by reference and compared by its own
   * equals.
   */
  @JsonProperty("restoreProject")
  private Project restoreProject = null;

  @JsonProperty("restoreVmFlavor")
  private VmFlavor restoreVmFlavor = null;

  @JsonProperty("restoreAccessKey")
  private AccessKey restoreAccessKey = null;

  @JsonProperty("restorePath")
  private String restorePath = null;

  @JsonProperty("overwrite")
  private Boolean overwrite = null;

  /**
   * Gets or Sets nameGenerationMethod
   */
  public enum NameGenerationMethodEnum {
    /**
     * Strings match constant names exactly, so the JSON text and name() agree for each choice.
     */
    AUTO_GENERATED("AUTO_GENERATED"),
    
    ORIGINAL_NAME("ORIGINAL_NAME"),
    
    ORIGINAL_NAME_WITH_SNAPSHOT_TIMESTAMP("ORIGINAL_NAME_WITH_SNAPSHOT_TIMESTAMP");

    private String value;

    NameGenerationMethodEnum(String value) {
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
     * Exact match only; a string with extra spaces or different case returns null.
     */
    @JsonCreator
    public static NameGenerationMethodEnum fromValue(String input) {
      for (NameGenerationMethodEnum b : NameGenerationMethodEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("nameGenerationMethod")
  private NameGenerationMethodEnum nameGenerationMethod = null;

  /**
   * Stored independently of nameSuffix and nameGenerationMethod; nothing in this class combines
   * them into a name.
   */
  @JsonProperty("namePrefix")
  private String namePrefix = null;

  @JsonProperty("nameSuffix")
  private String nameSuffix = null;

  @JsonProperty("baseImage")
  private BaseImage baseImage = null;

  @JsonProperty("dataCenter")
  private DataCenter dataCenter = null;

  /**
   * Gets or Sets restoredDiskAllocationFormat
   */
  public enum RestoredDiskAllocationFormatEnum {
    /**
     * Seven allocation choices, each serialized as its own name; the field may be null.
     */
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

    /**
     * Linear scan over the constants; unmatched input returns null instead of raising an error.
     */
    @JsonCreator
    public static RestoredDiskAllocationFormatEnum fromValue(String input) {
      for (RestoredDiskAllocationFormatEnum b : RestoredDiskAllocationFormatEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("restoredDiskAllocationFormat")
  private RestoredDiskAllocationFormatEnum restoredDiskAllocationFormat = null;

  /**
   * Gets or Sets restoreType
   */
  public enum RestoreTypeEnum {
    /**
     * Three restore modes, each written to JSON under its own name.
     */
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
     * Exact, case-sensitive lookup of the restore mode string; null and unknown strings both
     * return null.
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
  }  @JsonProperty("restoreType")
  private RestoreTypeEnum restoreType = null;

  /**
   * Boxed flags; this class applies no rule linking failTaskAfterPowerOnFail to
   * powerOnAfterRestore, so any combination, including null, can be stored.
   */
  @JsonProperty("powerOnAfterRestore")
  private Boolean powerOnAfterRestore = null;

  @JsonProperty("failTaskAfterPowerOnFail")
  private Boolean failTaskAfterPowerOnFail = null;

  @JsonProperty("restoreImageStorageId")
  private String restoreImageStorageId = null;

  /**
   * Null until set or until addRuleNetworksItem creates it; element order is kept and affects
   * equals.
   */
  @JsonProperty("ruleNetworks")
  private List<RecoveryPlanRuleNetwork> ruleNetworks = null;

  /**
   * Gets or Sets securityGroupRestoreStrategy
   */
  public enum SecurityGroupRestoreStrategyEnum {
    /**
     * Unlike the other enums, the constant names here drop the RESTORE_ prefix that the wire
     * strings carry, so WITH_SG_FROM_BACKUP is written to JSON as "RESTORE_WITH_SG_FROM_BACKUP".
     */
    WITH_SG_FROM_BACKUP("RESTORE_WITH_SG_FROM_BACKUP"),
    
    WITHOUT_SG("RESTORE_WITHOUT_SG");

    private String value;

    SecurityGroupRestoreStrategyEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the prefixed wire string, so serialization never emits the bare constant name.
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Prints the prefixed wire string, not name(); code that needs the constant name must call
     * name().
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Only the full wire string matches: fromValue("RESTORE_WITHOUT_SG") returns WITHOUT_SG, while
     * fromValue("WITHOUT_SG") returns null; Enum.valueOf works the other way round and throws
     * IllegalArgumentException on the wire string.
     */
    @JsonCreator
    public static SecurityGroupRestoreStrategyEnum fromValue(String input) {
      for (SecurityGroupRestoreStrategyEnum b : SecurityGroupRestoreStrategyEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("securityGroupRestoreStrategy")
  private SecurityGroupRestoreStrategyEnum securityGroupRestoreStrategy = null;

  /**
   * A List rather than a Set, so duplicate identifiers are kept, and their order counts for
   * equals.
   */
  @JsonProperty("scheduleGuids")
  private List<String> scheduleGuids = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid that returns this same instance, so new
   * RecoveryPlanRule().guid(g).name(n) sets both fields on one object.
   */
  public RecoveryPlanRule guid(String guid) {
    this.guid = guid;
    return this;
  }

   
  @Schema(description = "")
  public String getGuid() {
    return guid;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Like every fluent method here, it overwrites the field without validation, and passing null
   * clears it.
   */
  public RecoveryPlanRule ver(Long ver) {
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

  public RecoveryPlanRule name(String name) {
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

  /**
   * Accepts any Integer, including null and negative values.
   */
  public RecoveryPlanRule position(Integer position) {
    this.position = position;
    return this;
  }

   
  @Schema(description = "")
  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public RecoveryPlanRule policy(RecoveryPlanPolicy policy) {
    this.policy = policy;
    return this;
  }

   
  @Schema(description = "")
  public RecoveryPlanPolicy getPolicy() {
    return policy;
  }

  public void setPolicy(RecoveryPlanPolicy policy) {
    this.policy = policy;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
   * show up in this rule, and addVmsItem appends into it.
   */
  public RecoveryPlanRule vms(List<VirtualMachine> vms) {
    this.vms = vms;
    return this;
  }

  /**
   * Creates a new ArrayList only when the field is null, then appends; null items and duplicates
   * are appended as given. If the field holds a list that does not support add, such as one from
   * List.of, the append throws UnsupportedOperationException.
   */
  public RecoveryPlanRule addVmsItem(VirtualMachine vmsItem) {
    if (this.vms == null) {
      this.vms = new ArrayList<VirtualMachine>();
    }
    this.vms.add(vmsItem);
    return this;
  }

   
  @Schema(description = "")
  public List<VirtualMachine> getVms() {
    // Returns the internal list, so adding to or removing from the result changes this rule, and
    // it may be null.
    return vms;
  }

  public void setVms(List<VirtualMachine> vms) {
    this.vms = vms;
  }

  public RecoveryPlanRule hypervisorType(HypervisorTypeEnum hypervisorType) {
    this.hypervisorType = hypervisorType;
    return this;
  }

   
  @Schema(description = "")
  public HypervisorTypeEnum getHypervisorType() {
    return hypervisorType;
  }

  public void setHypervisorType(HypervisorTypeEnum hypervisorType) {
    this.hypervisorType = hypervisorType;
  }

  public RecoveryPlanRule hypervisorManagerType(HypervisorManagerTypeEnum hypervisorManagerType) {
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

  public RecoveryPlanRule hypervisor(Hypervisor hypervisor) {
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

  public RecoveryPlanRule hypervisorManager(HypervisorManager hypervisorManager) {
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

  public RecoveryPlanRule node(Node node) {
    this.node = node;
    return this;
  }

   
  @Schema(description = "")
  public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
  }

  public RecoveryPlanRule backupSelection(BackupSelectionEnum backupSelection) {
    this.backupSelection = backupSelection;
    return this;
  }

   
  @Schema(description = "")
  public BackupSelectionEnum getBackupSelection() {
    return backupSelection;
  }

  public void setBackupSelection(BackupSelectionEnum backupSelection) {
    this.backupSelection = backupSelection;
  }

  public RecoveryPlanRule active(Boolean active) {
    this.active = active;
    return this;
  }

   
  /**
   * Returns the boxed value, so a call like if (rule.isActive()) throws NullPointerException when
   * the flag was never set.
   */
  @Schema(description = "")
  public Boolean isActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public RecoveryPlanRule restoreStorageId(String restoreStorageId) {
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

  public RecoveryPlanRule restoreStoragePath(String restoreStoragePath) {
    this.restoreStoragePath = restoreStoragePath;
    return this;
  }

   
  @Schema(description = "")
  public String getRestoreStoragePath() {
    return restoreStoragePath;
  }

  public void setRestoreStoragePath(String restoreStoragePath) {
    this.restoreStoragePath = restoreStoragePath;
  }

  public RecoveryPlanRule restoreCephStoragePool(String restoreCephStoragePool) {
    this.restoreCephStoragePool = restoreCephStoragePool;
    return this;
  }

   
  @Schema(description = "")
  public String getRestoreCephStoragePool() {
    return restoreCephStoragePool;
  }

  public void setRestoreCephStoragePool(String restoreCephStoragePool) {
    this.restoreCephStoragePool = restoreCephStoragePool;
  }

  public RecoveryPlanRule restoreClusterId(String restoreClusterId) {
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

  public RecoveryPlanRule restoreHostId(String restoreHostId) {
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

  public RecoveryPlanRule restoreToOriginalVolumeType(Boolean restoreToOriginalVolumeType) {
    this.restoreToOriginalVolumeType = restoreToOriginalVolumeType;
    return this;
  }

   
  /**
   * May return null; callers must decide how to treat an unset flag before unboxing it.
   */
  @Schema(description = "")
  public Boolean isRestoreToOriginalVolumeType() {
    return restoreToOriginalVolumeType;
  }

  public void setRestoreToOriginalVolumeType(Boolean restoreToOriginalVolumeType) {
    this.restoreToOriginalVolumeType = restoreToOriginalVolumeType;
  }

  public RecoveryPlanRule restoreProject(Project restoreProject) {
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

  public RecoveryPlanRule restoreVmFlavor(VmFlavor restoreVmFlavor) {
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

  public RecoveryPlanRule restoreAccessKey(AccessKey restoreAccessKey) {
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

  public RecoveryPlanRule restorePath(String restorePath) {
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

  public RecoveryPlanRule overwrite(Boolean overwrite) {
    this.overwrite = overwrite;
    return this;
  }

   
  @Schema(description = "")
  public Boolean isOverwrite() {
    // Null means the flag was never set or was absent from the JSON, distinct from false.
    return overwrite;
  }

  public void setOverwrite(Boolean overwrite) {
    this.overwrite = overwrite;
  }

  public RecoveryPlanRule nameGenerationMethod(NameGenerationMethodEnum nameGenerationMethod) {
    this.nameGenerationMethod = nameGenerationMethod;
    return this;
  }

   
  @Schema(description = "")
  public NameGenerationMethodEnum getNameGenerationMethod() {
    return nameGenerationMethod;
  }

  public void setNameGenerationMethod(NameGenerationMethodEnum nameGenerationMethod) {
    this.nameGenerationMethod = nameGenerationMethod;
  }

  public RecoveryPlanRule namePrefix(String namePrefix) {
    this.namePrefix = namePrefix;
    return this;
  }

   
  @Schema(description = "")
  public String getNamePrefix() {
    return namePrefix;
  }

  public void setNamePrefix(String namePrefix) {
    this.namePrefix = namePrefix;
  }

  public RecoveryPlanRule nameSuffix(String nameSuffix) {
    this.nameSuffix = nameSuffix;
    return this;
  }

   
  @Schema(description = "")
  public String getNameSuffix() {
    return nameSuffix;
  }

  public void setNameSuffix(String nameSuffix) {
    this.nameSuffix = nameSuffix;
  }

  public RecoveryPlanRule baseImage(BaseImage baseImage) {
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

  public RecoveryPlanRule dataCenter(DataCenter dataCenter) {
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

  /**
   * Accepts null, which clears the format and leaves it out of equality matches with rules that
   * set it.
   */
  public RecoveryPlanRule restoredDiskAllocationFormat(RestoredDiskAllocationFormatEnum restoredDiskAllocationFormat) {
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

  public RecoveryPlanRule restoreType(RestoreTypeEnum restoreType) {
    this.restoreType = restoreType;
    return this;
  }

   
  @Schema(description = "")
  public RestoreTypeEnum getRestoreType() {
    return restoreType;
  }

  public void setRestoreType(RestoreTypeEnum restoreType) {
    this.restoreType = restoreType;
  }

  public RecoveryPlanRule powerOnAfterRestore(Boolean powerOnAfterRestore) {
    this.powerOnAfterRestore = powerOnAfterRestore;
    return this;
  }

   
  @Schema(description = "")
  public Boolean isPowerOnAfterRestore() {
    // Three-state result like the other Boolean getters; unboxing requires a null check.
    return powerOnAfterRestore;
  }

  public void setPowerOnAfterRestore(Boolean powerOnAfterRestore) {
    this.powerOnAfterRestore = powerOnAfterRestore;
  }

  public RecoveryPlanRule failTaskAfterPowerOnFail(Boolean failTaskAfterPowerOnFail) {
    this.failTaskAfterPowerOnFail = failTaskAfterPowerOnFail;
    return this;
  }

   
  @Schema(description = "")
  public Boolean isFailTaskAfterPowerOnFail() {
    // Returned independently of isPowerOnAfterRestore; this class never checks the two together.
    return failTaskAfterPowerOnFail;
  }

  public void setFailTaskAfterPowerOnFail(Boolean failTaskAfterPowerOnFail) {
    this.failTaskAfterPowerOnFail = failTaskAfterPowerOnFail;
  }

  public RecoveryPlanRule restoreImageStorageId(String restoreImageStorageId) {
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

  /**
   * Stores the given list by reference, replacing any list built up through addRuleNetworksItem.
   */
  public RecoveryPlanRule ruleNetworks(List<RecoveryPlanRuleNetwork> ruleNetworks) {
    this.ruleNetworks = ruleNetworks;
    return this;
  }

  /**
   * Lazily creates the list on first add so callers need not call ruleNetworks first; each call
   * appends at the end, keeping insertion order.
   */
  public RecoveryPlanRule addRuleNetworksItem(RecoveryPlanRuleNetwork ruleNetworksItem) {
    if (this.ruleNetworks == null) {
      this.ruleNetworks = new ArrayList<RecoveryPlanRuleNetwork>();
    }
    this.ruleNetworks.add(ruleNetworksItem);
    return this;
  }

   
  @Schema(description = "")
  public List<RecoveryPlanRuleNetwork> getRuleNetworks() {
    return ruleNetworks;
  }

  public void setRuleNetworks(List<RecoveryPlanRuleNetwork> ruleNetworks) {
    this.ruleNetworks = ruleNetworks;
  }

  public RecoveryPlanRule securityGroupRestoreStrategy(SecurityGroupRestoreStrategyEnum securityGroupRestoreStrategy) {
    this.securityGroupRestoreStrategy = securityGroupRestoreStrategy;
    return this;
  }

   
  @Schema(description = "")
  public SecurityGroupRestoreStrategyEnum getSecurityGroupRestoreStrategy() {
    return securityGroupRestoreStrategy;
  }

  public void setSecurityGroupRestoreStrategy(SecurityGroupRestoreStrategyEnum securityGroupRestoreStrategy) {
    this.securityGroupRestoreStrategy = securityGroupRestoreStrategy;
  }

  /**
   * Replaces the whole list reference, discarding identifiers added earlier through
   * addScheduleGuidsItem.
   */
  public RecoveryPlanRule scheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
    return this;
  }

  /**
   * Appends without checking for duplicates, so adding the same identifier twice stores it twice.
   */
  public RecoveryPlanRule addScheduleGuidsItem(String scheduleGuidsItem) {
    if (this.scheduleGuids == null) {
      this.scheduleGuids = new ArrayList<String>();
    }
    this.scheduleGuids.add(scheduleGuidsItem);
    return this;
  }

   
  @Schema(description = "")
  public List<String> getScheduleGuids() {
    return scheduleGuids;
  }

  public void setScheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
  }

  public RecoveryPlanRule auditEntityName(String auditEntityName) {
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

  public RecoveryPlanRule nameAndGuid(NameAndGuid nameAndGuid) {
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

  public RecoveryPlanRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Objects.equals counts two nulls as equal; lists compare element by element in order, so the
   * same VMs in a different order make two rules unequal, and a null list differs from an empty
   * one.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison, rather than instanceof, means an instance of a subclass never
    // equals a RecoveryPlanRule even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RecoveryPlanRule recoveryPlanRule = (RecoveryPlanRule) o;
    // Nested objects are compared through their own equals, so equality is as deep as those
    // classes make it.
    return Objects.equals(this.guid, recoveryPlanRule.guid) &&
        Objects.equals(this.ver, recoveryPlanRule.ver) &&
        Objects.equals(this.name, recoveryPlanRule.name) &&
        Objects.equals(this.position, recoveryPlanRule.position) &&
        Objects.equals(this.policy, recoveryPlanRule.policy) &&
        Objects.equals(this.vms, recoveryPlanRule.vms) &&
        Objects.equals(this.hypervisorType, recoveryPlanRule.hypervisorType) &&
        Objects.equals(this.hypervisorManagerType, recoveryPlanRule.hypervisorManagerType) &&
        Objects.equals(this.hypervisor, recoveryPlanRule.hypervisor) &&
        Objects.equals(this.hypervisorManager, recoveryPlanRule.hypervisorManager) &&
        Objects.equals(this.node, recoveryPlanRule.node) &&
        Objects.equals(this.backupSelection, recoveryPlanRule.backupSelection) &&
        Objects.equals(this.active, recoveryPlanRule.active) &&
        Objects.equals(this.restoreStorageId, recoveryPlanRule.restoreStorageId) &&
        Objects.equals(this.restoreStoragePath, recoveryPlanRule.restoreStoragePath) &&
        Objects.equals(this.restoreCephStoragePool, recoveryPlanRule.restoreCephStoragePool) &&
        Objects.equals(this.restoreClusterId, recoveryPlanRule.restoreClusterId) &&
        Objects.equals(this.restoreHostId, recoveryPlanRule.restoreHostId) &&
        Objects.equals(this.restoreToOriginalVolumeType, recoveryPlanRule.restoreToOriginalVolumeType) &&
        Objects.equals(this.restoreProject, recoveryPlanRule.restoreProject) &&
        Objects.equals(this.restoreVmFlavor, recoveryPlanRule.restoreVmFlavor) &&
        Objects.equals(this.restoreAccessKey, recoveryPlanRule.restoreAccessKey) &&
        Objects.equals(this.restorePath, recoveryPlanRule.restorePath) &&
        Objects.equals(this.overwrite, recoveryPlanRule.overwrite) &&
        Objects.equals(this.nameGenerationMethod, recoveryPlanRule.nameGenerationMethod) &&
        Objects.equals(this.namePrefix, recoveryPlanRule.namePrefix) &&
        Objects.equals(this.nameSuffix, recoveryPlanRule.nameSuffix) &&
        Objects.equals(this.baseImage, recoveryPlanRule.baseImage) &&
        Objects.equals(this.dataCenter, recoveryPlanRule.dataCenter) &&
        Objects.equals(this.restoredDiskAllocationFormat, recoveryPlanRule.restoredDiskAllocationFormat) &&
        Objects.equals(this.restoreType, recoveryPlanRule.restoreType) &&
        Objects.equals(this.powerOnAfterRestore, recoveryPlanRule.powerOnAfterRestore) &&
        Objects.equals(this.failTaskAfterPowerOnFail, recoveryPlanRule.failTaskAfterPowerOnFail) &&
        Objects.equals(this.restoreImageStorageId, recoveryPlanRule.restoreImageStorageId) &&
        Objects.equals(this.ruleNetworks, recoveryPlanRule.ruleNetworks) &&
        Objects.equals(this.securityGroupRestoreStrategy, recoveryPlanRule.securityGroupRestoreStrategy) &&
        Objects.equals(this.scheduleGuids, recoveryPlanRule.scheduleGuids) &&
        Objects.equals(this.auditEntityName, recoveryPlanRule.auditEntityName) &&
        Objects.equals(this.nameAndGuid, recoveryPlanRule.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, recoveryPlanRule.nameGuidAndType);
  }

  /**
   * Hashes the same forty fields in the same order as equals, so equal rules hash equally; because
   * the fields are mutable, changing one after storing the rule in a HashSet or as a HashMap key
   * changes its hash and the entry can no longer be found.
   */
  @Override
  public int hashCode() {
    // Objects.hash handles null fields without throwing and builds a new varargs array on each
    // call.
    return Objects.hash(guid, ver, name, position, policy, vms, hypervisorType, hypervisorManagerType, hypervisor, hypervisorManager, node, backupSelection, active, restoreStorageId, restoreStoragePath, restoreCephStoragePool, restoreClusterId, restoreHostId, restoreToOriginalVolumeType, restoreProject, restoreVmFlavor, restoreAccessKey, restorePath, overwrite, nameGenerationMethod, namePrefix, nameSuffix, baseImage, dataCenter, restoredDiskAllocationFormat, restoreType, powerOnAfterRestore, failTaskAfterPowerOnFail, restoreImageStorageId, ruleNetworks, securityGroupRestoreStrategy, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
  }


  /**
   * Builds a multi-line dump with one line per field, each indented four spaces, and prints unset
   * fields as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header uses the class name as written here, so a subclass still prints RecoveryPlanRule.
    sb.append("class RecoveryPlanRule {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    // Lists print through List.toString, and any line breaks inside their elements are indented by
    // toIndentedString.
    sb.append("    vms: ").append(toIndentedString(vms)).append("\n");
    sb.append("    hypervisorType: ").append(toIndentedString(hypervisorType)).append("\n");
    sb.append("    hypervisorManagerType: ").append(toIndentedString(hypervisorManagerType)).append("\n");
    sb.append("    hypervisor: ").append(toIndentedString(hypervisor)).append("\n");
    sb.append("    hypervisorManager: ").append(toIndentedString(hypervisorManager)).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    backupSelection: ").append(toIndentedString(backupSelection)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    restoreStorageId: ").append(toIndentedString(restoreStorageId)).append("\n");
    sb.append("    restoreStoragePath: ").append(toIndentedString(restoreStoragePath)).append("\n");
    sb.append("    restoreCephStoragePool: ").append(toIndentedString(restoreCephStoragePool)).append("\n");
    sb.append("    restoreClusterId: ").append(toIndentedString(restoreClusterId)).append("\n");
    sb.append("    restoreHostId: ").append(toIndentedString(restoreHostId)).append("\n");
    sb.append("    restoreToOriginalVolumeType: ").append(toIndentedString(restoreToOriginalVolumeType)).append("\n");
    sb.append("    restoreProject: ").append(toIndentedString(restoreProject)).append("\n");
    sb.append("    restoreVmFlavor: ").append(toIndentedString(restoreVmFlavor)).append("\n");
    sb.append("    restoreAccessKey: ").append(toIndentedString(restoreAccessKey)).append("\n");
    sb.append("    restorePath: ").append(toIndentedString(restorePath)).append("\n");
    sb.append("    overwrite: ").append(toIndentedString(overwrite)).append("\n");
    sb.append("    nameGenerationMethod: ").append(toIndentedString(nameGenerationMethod)).append("\n");
    sb.append("    namePrefix: ").append(toIndentedString(namePrefix)).append("\n");
    sb.append("    nameSuffix: ").append(toIndentedString(nameSuffix)).append("\n");
    sb.append("    baseImage: ").append(toIndentedString(baseImage)).append("\n");
    sb.append("    dataCenter: ").append(toIndentedString(dataCenter)).append("\n");
    sb.append("    restoredDiskAllocationFormat: ").append(toIndentedString(restoredDiskAllocationFormat)).append("\n");
    sb.append("    restoreType: ").append(toIndentedString(restoreType)).append("\n");
    sb.append("    powerOnAfterRestore: ").append(toIndentedString(powerOnAfterRestore)).append("\n");
    sb.append("    failTaskAfterPowerOnFail: ").append(toIndentedString(failTaskAfterPowerOnFail)).append("\n");
    sb.append("    restoreImageStorageId: ").append(toIndentedString(restoreImageStorageId)).append("\n");
    sb.append("    ruleNetworks: ").append(toIndentedString(ruleNetworks)).append("\n");
    sb.append("    securityGroupRestoreStrategy: ").append(toIndentedString(securityGroupRestoreStrategy)).append("\n");
    sb.append("    scheduleGuids: ").append(toIndentedString(scheduleGuids)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns "null" for a null field so toString never dereferences it, and otherwise indents every
   * continuation line of the value's own text.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Each newline becomes a newline plus four spaces so nested output lines up under its field:
    // "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
