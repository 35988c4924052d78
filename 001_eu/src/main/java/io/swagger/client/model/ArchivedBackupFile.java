/*
 * Holds one archived backup file record as a mutable object that Jackson reads from and writes to
 * JSON. Each private field is bound to a JSON key by its @JsonProperty name, and four nested enums
 * translate between fixed strings and constants. Values are set either through chaining methods
 * that return this or through void setters, and read back through getters; every field starts as
 * null. equals, hashCode and toString each walk every field in the same order, including the
 * nested parent record, so the three agree with each other. The only state built lazily is the
 * restoresTime list, which addRestoresTimeItem creates on first use.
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
 * Every property is an object wrapper rather than a primitive, so null can mean a value that was
 * never set or never arrived. A caller that unboxes, as in long n = getSize(), gets a
 * NullPointerException when the property is absent. Instances are mutable and use no locking, so
 * sharing one between threads needs coordination outside this class.
 */
public class ArchivedBackupFile {
  @JsonProperty("guid")
  private String guid = null;

  @JsonProperty("ver")
  private Long ver = null;

  /**
   * OffsetDateTime carries an offset alongside the instant, so two values for the same moment with
   * different offsets are distinct values here; see equals for the effect.
   */
  @JsonProperty("backupTime")
  private OffsetDateTime backupTime = null;

  @JsonProperty("lastModifiedTime")
  private OffsetDateTime lastModifiedTime = null;

  /**
   * size and backupFileSize are separate properties with no code linking them, so setting one
   * never updates the other.
   */
  @JsonProperty("size")
  private Long size = null;

  /**
   * The five effective counters that follow are independent nullable Longs, stored exactly as
   * given with no range or sum check between them.
   */
  @JsonProperty("effectiveBackupSize")
  private Long effectiveBackupSize = null;

  @JsonProperty("effectiveSuccessfulObjects")
  private Long effectiveSuccessfulObjects = null;

  @JsonProperty("effectiveTotalDirectories")
  private Long effectiveTotalDirectories = null;

  @JsonProperty("effectiveFailedObjects")
  private Long effectiveFailedObjects = null;

  @JsonProperty("effectiveProcessedDirectories")
  private Long effectiveProcessedDirectories = null;

  @JsonProperty("effectiveSkippedObjects")
  private Long effectiveSkippedObjects = null;

  @JsonProperty("path")
  private String path = null;

  /**
   * originalPath is kept apart from path; neither setter touches the other field.
   */
  @JsonProperty("originalPath")
  private String originalPath = null;

  /**
   * Read through isMountable rather than getMountable; the field annotation is what keeps the JSON
   * key "mountable".
   */
  @JsonProperty("mountable")
  private Boolean mountable = null;

  @JsonProperty("originalStorageId")
  private String originalStorageId = null;

  @JsonProperty("originalDiskId")
  private String originalDiskId = null;

  /**
   * Stored as a raw Integer with no enum translation, so any number round-trips unchanged.
   */
  @JsonProperty("encryption")
  private Integer encryption = null;

  @JsonProperty("config")
  private String config = null;

  @JsonProperty("objectName")
  private String objectName = null;

  @JsonProperty("sessionId")
  private String sessionId = null;

  /**
   * Gets or Sets cloudFeature
   */
  public enum CloudFeatureEnum {
    /**
     * Each constant's JSON string matches its own name exactly, and getValue writes and fromValue
     * matches that string, not name(). Renaming a constant while keeping its string keeps the wire
     * format; changing the string changes it.
     */
    EXCHANGE_MAILBOX("EXCHANGE_MAILBOX"),
    
    EXCHANGE_CONTACTS("EXCHANGE_CONTACTS"),
    
    EXCHANGE_CALENDARS("EXCHANGE_CALENDARS"),
    
    EXCHANGE_ARCHIVE_MAILBOX("EXCHANGE_ARCHIVE_MAILBOX"),
    
    USER_CHATS("USER_CHATS"),
    
    ONEDRIVE("ONEDRIVE"),
    
    SHAREPOINT("SHAREPOINT"),
    
    SHAREPOINT_DOCUMENT_LIBRARY("SHAREPOINT_DOCUMENT_LIBRARY"),
    
    SHAREPOINT_PAGE_LIBRARY("SHAREPOINT_PAGE_LIBRARY"),
    
    SHAREPOINT_LIST("SHAREPOINT_LIST"),
    
    SHAREPOINT_SITE("SHAREPOINT_SITE"),
    
    GROUP("GROUP"),
    
    TEAMS("TEAMS"),
    
    TEAMS_MEMBERS("TEAMS_MEMBERS"),
    
    TEAMS_INSTALLED_APP("TEAMS_INSTALLED_APP"),
    
    TEAMS_CONVERSATION("TEAMS_CONVERSATION"),
    
    TEAMS_MAILBOX("TEAMS_MAILBOX"),
    
    TEAMS_CHANNEL("TEAMS_CHANNEL"),
    
    TEAMS_DOCUMENT_LIBRARY("TEAMS_DOCUMENT_LIBRARY"),
    
    TEAMS_LIST("TEAMS_LIST"),
    
    TEAMS_PAGE_LIBRARY("TEAMS_PAGE_LIBRARY");

    /**
     * Assigned once in the constructor and never reassigned, so the mapping from constant to
     * string is fixed for the life of the program.
     */
    private String value;

    CloudFeatureEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * String.valueOf means toString returns the text "null" instead of throwing if value were
     * null.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static CloudFeatureEnum fromValue(String text) {
      // A linear scan over values(), which returns a fresh array copy on each call; with 21
      // constants each lookup does at most 21 comparisons.
      for (CloudFeatureEnum b : CloudFeatureEnum.values()) {
        // The match is exact and case-sensitive: "TEAMS" finds TEAMS, while "teams" or " TEAMS"
        // fall through. A null text never matches, because equals(null) is false.
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // Reached on no match, including null input, so callers must expect null rather than an
      // exception.
      return null;
    }
  }

  /**
   * Holds null both when the JSON omitted the key and when it carried a string fromValue did not
   * recognise; the two cases cannot be told apart afterwards.
   */
  @JsonProperty("cloudFeature")
  private CloudFeatureEnum cloudFeature = null;

  /**
   * Gets or Sets format
   */
  public enum FormatEnum {
    /**
     * Uses the same string-backed pattern as CloudFeatureEnum. The constants ending in _INC are
     * separate entries with their own strings, not flags on the base constant.
     */
    APP_GENERIC("APP_GENERIC"),
    
    APP_TAR("APP_TAR"),
    
    VM_META_LIBVIRT("VM_META_LIBVIRT"),
    
    VM_META_LIBVIRT_INC("VM_META_LIBVIRT_INC"),
    
    VM_META_OVF("VM_META_OVF"),
    
    VM_META_OVF_INC("VM_META_OVF_INC"),
    
    VM_META_OVM("VM_META_OVM"),
    
    VM_META_NUTANIX("VM_META_NUTANIX"),
    
    VM_META_NUTANIX_INC("VM_META_NUTANIX_INC"),
    
    VM_META_NUTANIX_V4("VM_META_NUTANIX_V4"),
    
    VM_META_NUTANIX_V4_INC("VM_META_NUTANIX_V4_INC"),
    
    STORAGE_META_VOLUME_GROUP("STORAGE_META_VOLUME_GROUP"),
    
    VM_META_KUBERNETES("VM_META_KUBERNETES"),
    
    VM_META_KUBERNETES_INC("VM_META_KUBERNETES_INC"),
    
    VM_META_OPENSTACK("VM_META_OPENSTACK"),
    
    VM_META_OPENSTACK_INC("VM_META_OPENSTACK_INC"),
    
    VM_META_JSON("VM_META_JSON"),
    
    VM_META_JSON_INC("VM_META_JSON_INC"),
    
    VM_META_VMWARE("VM_META_VMWARE"),
    
    VM_META_VMWARE_INC("VM_META_VMWARE_INC"),
    
    VM_META_HYPERV("VM_META_HYPERV"),
    
    VM_META_HYPERV_INC("VM_META_HYPERV_INC"),
    
    VM_META_PROXMOX("VM_META_PROXMOX"),
    
    VM_META_PROXMOX_INC("VM_META_PROXMOX_INC"),
    
    NVRAM("NVRAM"),
    
    STORAGE_META_AFS("STORAGE_META_AFS"),
    
    NVRAM_INC("NVRAM_INC"),
    
    CBT_BASE64("CBT_BASE64"),
    
    CBT_CEPH("CBT_CEPH"),
    
    CBT_PURE("CBT_PURE"),
    
    CBT_NUTANIX("CBT_NUTANIX"),
    
    CBT_NUTANIX_V4("CBT_NUTANIX_V4"),
    
    CBT_HC3("CBT_HC3"),
    
    DIFF_TOOL_CBT("DIFF_TOOL_CBT"),
    
    CBT_VMWARE("CBT_VMWARE"),
    
    CBT_HYPERV("CBT_HYPERV"),
    
    CBT_VRM("CBT_VRM"),
    
    CBT_DISK_ATTACHMENT("CBT_DISK_ATTACHMENT"),
    
    EXCLUDED_DISK("EXCLUDED_DISK"),
    
    DISK_META_RHV("DISK_META_RHV"),
    
    DISK_META_JSON("DISK_META_JSON"),
    
    DISK_META_JSON_INC("DISK_META_JSON_INC"),
    
    DISK_META_VMWARE("DISK_META_VMWARE"),
    
    DISK_META_HYPERV("DISK_META_HYPERV"),
    
    VM_META_AZURE("VM_META_AZURE"),
    
    VM_META_AZURE_INC("VM_META_AZURE_INC"),
    
    FILE_LIST_CSV("FILE_LIST_CSV"),
    
    FILE_LIST_SQLITE("FILE_LIST_SQLITE"),
    
    RAW("RAW"),
    
    RAW_INC("RAW_INC"),
    
    XDELTA3_INC("XDELTA3_INC"),
    
    VHD("VHD"),
    
    VHD_INC("VHD_INC"),
    
    XVA("XVA"),
    
    QCOW2("QCOW2"),
    
    QCOW2_INC("QCOW2_INC"),
    
    VMA("VMA"),
    
    VMA_LZO("VMA_LZO"),
    
    VMA_GZIP("VMA_GZIP"),
    
    TAR("TAR"),
    
    TAR_LZO("TAR_LZO"),
    
    TAR_GZIP("TAR_GZIP"),
    
    VM_DISK_META_JSON("VM_DISK_META_JSON"),
    
    VHDX("VHDX"),
    
    VMDK("VMDK"),
    
    VDI("VDI"),
    
    ISO("ISO"),
    
    ISO_INC("ISO_INC"),
    
    PLOOP("PLOOP"),
    
    AMI("AMI"),
    
    AKI("AKI"),
    
    ARI("ARI"),
    
    VG_NUTANIX("VG_NUTANIX"),
    
    VG_META_NUTANIX("VG_META_NUTANIX"),
    
    VG_NUTANIX_INC("VG_NUTANIX_INC"),
    
    VG_META_NUTANIX_INC("VG_META_NUTANIX_INC"),
    
    VM_META_HC3("VM_META_HC3"),
    
    VM_META_GCP("VM_META_GCP"),
    
    VM_META_GCP_INC("VM_META_GCP_INC"),
    
    DISK_META_GCP("DISK_META_GCP"),
    
    DISK_META_GCP_INC("DISK_META_GCP_INC"),
    
    CLOUD_DATABASE("CLOUD_DATABASE"),
    
    OS_DATABASE("OS_DATABASE"),
    
    OS_FILE("OS_FILE"),
    
    CBT_DATABASE("CBT_DATABASE"),
    
    CBT_DATABASE_INC("CBT_DATABASE_INC"),
    
    VM_META_OPENNEBULA("VM_META_OPENNEBULA"),
    
    VM_META_OPENNEBULA_INC("VM_META_OPENNEBULA_INC"),
    
    DISK_META_OPENNEBULA("DISK_META_OPENNEBULA"),
    
    DISK_META_OPENNEBULA_INC("DISK_META_OPENNEBULA_INC"),
    
    VERGE_DISK_STAT("VERGE_DISK_STAT"),
    
    VERGE_DISK_HASH("VERGE_DISK_HASH"),
    
    VERGE_DISK_CBT("VERGE_DISK_CBT"),
    
    VM_META_FAKE_HVM("VM_META_FAKE_HVM"),
    
    VM_META_FAKE_HVM_INC("VM_META_FAKE_HVM_INC"),
    
    /**
     * UNRECOGNIZED is an ordinary constant. fromValue returns it only for the exact text
     * "UNRECOGNIZED", and any other unknown string still yields null.
     */
    UNRECOGNIZED("UNRECOGNIZED");

    private String value;

    FormatEnum(String value) {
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
     * For example, fromValue("QCOW2_INC") returns QCOW2_INC, while fromValue("qcow2") returns
     * null.
     */
    @JsonCreator
    public static FormatEnum fromValue(String text) {
      // This list is the longest of the four, so an unknown string here compares against every
      // constant before the method returns null.
      for (FormatEnum b : FormatEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("format")
  private FormatEnum format = null;

  /**
   * Gets or Sets underlyingStorageType
   */
  public enum UnderlyingStorageTypeEnum {
    /**
     * UNDEFINED and NONE are separate constants with separate strings. A JSON null still leaves
     * the field null rather than mapping to either, because fromValue(null) also returns null.
     */
    UNDEFINED("UNDEFINED"),
    
    FILE("FILE"),
    
    LVM("LVM"),
    
    LVM_THIN("LVM_THIN"),
    
    AWS_EBS("AWS_EBS"),
    
    GCE_PD("GCE_PD"),
    
    GLUSTERFS("GLUSTERFS"),
    
    OPENSTACK_CINDER("OPENSTACK_CINDER"),
    
    OPENSTACK_VOLUME_TYPE("OPENSTACK_VOLUME_TYPE"),
    
    GCP_DISK_TYPE("GCP_DISK_TYPE"),
    
    VSPHERE("VSPHERE"),
    
    CEPH("CEPH"),
    
    QUOBYTE("QUOBYTE"),
    
    AZURE_DISK("AZURE_DISK"),
    
    AZURE_FILE("AZURE_FILE"),
    
    PORTWORX_VOLUME("PORTWORX_VOLUME"),
    
    SCALEIO("SCALEIO"),
    
    STORAGEOS("STORAGEOS"),
    
    OPENNEBULA_SYSTEM_DS("OPENNEBULA_SYSTEM_DS"),
    
    OPENNEBULA_IMAGE_DS("OPENNEBULA_IMAGE_DS"),
    
    OPENNEBULA_FILE_DS("OPENNEBULA_FILE_DS"),
    
    OPENNEBULA_BACKUP_DS("OPENNEBULA_BACKUP_DS"),
    
    LOCAL("LOCAL"),
    
    BTRFS("BTRFS"),
    
    CEPHFS("CEPHFS"),
    
    CIFS("CIFS"),
    
    DIR("DIR"),
    
    ESXI("ESXI"),
    
    ISCI("ISCI"),
    
    ISCI_DIRECT("ISCI_DIRECT"),
    
    NFS("NFS"),
    
    PBS("PBS"),
    
    ZFS("ZFS"),
    
    ZFSPOOL("ZFSPOOL"),
    
    PURE("PURE"),
    
    NONE("NONE");

    private String value;

    UnderlyingStorageTypeEnum(String value) {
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
     * Uses the same exact-match scan: "LVM_THIN" maps to LVM_THIN, but "LVM-THIN" yields null.
     */
    @JsonCreator
    public static UnderlyingStorageTypeEnum fromValue(String text) {
      for (UnderlyingStorageTypeEnum b : UnderlyingStorageTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("underlyingStorageType")
  private UnderlyingStorageTypeEnum underlyingStorageType = null;

  /**
   * Gets or Sets compressionType
   */
  public enum CompressionTypeEnum {
    /**
     * TAR here is a different type from FormatEnum.TAR. The two constants never compare equal,
     * though both serialize as "TAR".
     */
    GZIP("GZIP"),
    
    BZIP2("BZIP2"),
    
    LZMA("LZMA"),
    
    TAR("TAR"),
    
    TAR_GZIP("TAR_GZIP"),
    
    TAR_BZIP2("TAR_BZIP2"),
    
    TAR_LZMA("TAR_LZMA"),
    
    /**
     * DISABLED is an explicit constant and is distinct from the field being null.
     */
    DISABLED("DISABLED");

    private String value;

    CompressionTypeEnum(String value) {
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
    public static CompressionTypeEnum fromValue(String text) {
      for (CompressionTypeEnum b : CompressionTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("compressionType")
  private CompressionTypeEnum compressionType = null;

  /**
   * archivedBackup, backupFile and vmDisk hold the references as passed in. equals, hashCode and
   * toString call those objects' own methods.
   */
  @JsonProperty("archivedBackup")
  private ArchivedBackup archivedBackup = null;

  @JsonProperty("backupFile")
  private BackupFile backupFile = null;

  /**
   * A record may point to a parent of the same type, and equals, hashCode and toString each follow
   * that chain recursively. The chain must end in null, because a record reachable from its own
   * parent would recurse until the stack overflowed.
   */
  @JsonProperty("parentArchivedBackupFile")
  private ArchivedBackupFile parentArchivedBackupFile = null;

  @JsonProperty("vmDisk")
  private VmDisk vmDisk = null;

  /**
   * Starts as null, not as an empty list, so callers of getRestoresTime must handle null until a
   * list is set or an item is added.
   */
  @JsonProperty("restoresTime")
  private List<OffsetDateTime> restoresTime = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("agentBackup")
  private Boolean agentBackup = null;

  @JsonProperty("backupFileSize")
  private Long backupFileSize = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * The fluent form returns this so calls can chain, for example new
   * ArchivedBackupFile().guid("a").size(10L). It makes the same assignment as setGuid, and the two
   * forms can be mixed freely.
   */
  public ArchivedBackupFile guid(String guid) {
    this.guid = guid;
    return this;
  }

   /**
   * @return guid
  **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the stored reference directly; null means the value was never set or was absent from
    // the JSON.
    return guid;
  }

  /**
   * A void JavaBean-style setter that makes the same assignment as the fluent guid method but
   * returns nothing.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public ArchivedBackupFile ver(Long ver) {
    this.ver = ver;
    return this;
  }

   /**
   * @return ver
  **/
  @Schema(description = "")
  public Long getVer() {
    return ver;
  }

  public void setVer(Long ver) {
    this.ver = ver;
  }

  public ArchivedBackupFile backupTime(OffsetDateTime backupTime) {
    this.backupTime = backupTime;
    return this;
  }

   /**
   * @return backupTime
  **/
  @Schema(description = "")
  public OffsetDateTime getBackupTime() {
    return backupTime;
  }

  public void setBackupTime(OffsetDateTime backupTime) {
    this.backupTime = backupTime;
  }

  public ArchivedBackupFile lastModifiedTime(OffsetDateTime lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
    return this;
  }

   /**
   * @return lastModifiedTime
  **/
  @Schema(description = "")
  public OffsetDateTime getLastModifiedTime() {
    return lastModifiedTime;
  }

  public void setLastModifiedTime(OffsetDateTime lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public ArchivedBackupFile size(Long size) {
    this.size = size;
    return this;
  }

   /**
   * @return size
  **/
  @Schema(description = "")
  public Long getSize() {
    // Comparing two returned Long values with == is reliable only inside the small boxed cache
    // range, so use equals, or unbox after a null check.
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }

  public ArchivedBackupFile effectiveBackupSize(Long effectiveBackupSize) {
    this.effectiveBackupSize = effectiveBackupSize;
    return this;
  }

   /**
   * @return effectiveBackupSize
  **/
  @Schema(description = "")
  public Long getEffectiveBackupSize() {
    return effectiveBackupSize;
  }

  public void setEffectiveBackupSize(Long effectiveBackupSize) {
    this.effectiveBackupSize = effectiveBackupSize;
  }

  public ArchivedBackupFile effectiveSuccessfulObjects(Long effectiveSuccessfulObjects) {
    this.effectiveSuccessfulObjects = effectiveSuccessfulObjects;
    return this;
  }

   /**
   * @return effectiveSuccessfulObjects
  **/
  @Schema(description = "")
  public Long getEffectiveSuccessfulObjects() {
    return effectiveSuccessfulObjects;
  }

  public void setEffectiveSuccessfulObjects(Long effectiveSuccessfulObjects) {
    this.effectiveSuccessfulObjects = effectiveSuccessfulObjects;
  }

  public ArchivedBackupFile effectiveTotalDirectories(Long effectiveTotalDirectories) {
    this.effectiveTotalDirectories = effectiveTotalDirectories;
    return this;
  }

   /**
   * @return effectiveTotalDirectories
  **/
  @Schema(description = "")
  public Long getEffectiveTotalDirectories() {
    return effectiveTotalDirectories;
  }

  public void setEffectiveTotalDirectories(Long effectiveTotalDirectories) {
    this.effectiveTotalDirectories = effectiveTotalDirectories;
  }

  public ArchivedBackupFile effectiveFailedObjects(Long effectiveFailedObjects) {
    this.effectiveFailedObjects = effectiveFailedObjects;
    return this;
  }

   /**
   * @return effectiveFailedObjects
  **/
  @Schema(description = "")
  public Long getEffectiveFailedObjects() {
    return effectiveFailedObjects;
  }

  public void setEffectiveFailedObjects(Long effectiveFailedObjects) {
    this.effectiveFailedObjects = effectiveFailedObjects;
  }

  public ArchivedBackupFile effectiveProcessedDirectories(Long effectiveProcessedDirectories) {
    this.effectiveProcessedDirectories = effectiveProcessedDirectories;
    return this;
  }

   /**
   * @return effectiveProcessedDirectories
  **/
  @Schema(description = "")
  public Long getEffectiveProcessedDirectories() {
    return effectiveProcessedDirectories;
  }

  public void setEffectiveProcessedDirectories(Long effectiveProcessedDirectories) {
    this.effectiveProcessedDirectories = effectiveProcessedDirectories;
  }

  public ArchivedBackupFile effectiveSkippedObjects(Long effectiveSkippedObjects) {
    this.effectiveSkippedObjects = effectiveSkippedObjects;
    return this;
  }

   /**
   * @return effectiveSkippedObjects
  **/
  @Schema(description = "")
  public Long getEffectiveSkippedObjects() {
    return effectiveSkippedObjects;
  }

  public void setEffectiveSkippedObjects(Long effectiveSkippedObjects) {
    this.effectiveSkippedObjects = effectiveSkippedObjects;
  }

  public ArchivedBackupFile path(String path) {
    this.path = path;
    return this;
  }

   /**
   * @return path
  **/
  @Schema(description = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public ArchivedBackupFile originalPath(String originalPath) {
    this.originalPath = originalPath;
    return this;
  }

   /**
   * @return originalPath
  **/
  @Schema(description = "")
  public String getOriginalPath() {
    return originalPath;
  }

  public void setOriginalPath(String originalPath) {
    this.originalPath = originalPath;
  }

  /**
   * Three states are possible, true, false and unset (null), and nothing here collapses null into
   * false.
   */
  public ArchivedBackupFile mountable(Boolean mountable) {
    this.mountable = mountable;
    return this;
  }

   /**
   * @return mountable
  **/
  @Schema(description = "")
  public Boolean isMountable() {
    // Returns a Boolean wrapper despite the is prefix, so it can return null; if (x.isMountable())
    // throws a NullPointerException when the value is unset.
    return mountable;
  }

  public void setMountable(Boolean mountable) {
    this.mountable = mountable;
  }

  public ArchivedBackupFile originalStorageId(String originalStorageId) {
    this.originalStorageId = originalStorageId;
    return this;
  }

   /**
   * @return originalStorageId
  **/
  @Schema(description = "")
  public String getOriginalStorageId() {
    return originalStorageId;
  }

  public void setOriginalStorageId(String originalStorageId) {
    this.originalStorageId = originalStorageId;
  }

  public ArchivedBackupFile originalDiskId(String originalDiskId) {
    this.originalDiskId = originalDiskId;
    return this;
  }

   /**
   * @return originalDiskId
  **/
  @Schema(description = "")
  public String getOriginalDiskId() {
    return originalDiskId;
  }

  public void setOriginalDiskId(String originalDiskId) {
    this.originalDiskId = originalDiskId;
  }

  public ArchivedBackupFile encryption(Integer encryption) {
    this.encryption = encryption;
    return this;
  }

   /**
   * @return encryption
  **/
  @Schema(description = "")
  public Integer getEncryption() {
    return encryption;
  }

  public void setEncryption(Integer encryption) {
    this.encryption = encryption;
  }

  public ArchivedBackupFile config(String config) {
    this.config = config;
    return this;
  }

   /**
   * @return config
  **/
  @Schema(description = "")
  public String getConfig() {
    return config;
  }

  public void setConfig(String config) {
    this.config = config;
  }

  public ArchivedBackupFile objectName(String objectName) {
    this.objectName = objectName;
    return this;
  }

   /**
   * @return objectName
  **/
  @Schema(description = "")
  public String getObjectName() {
    return objectName;
  }

  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public ArchivedBackupFile sessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

   /**
   * @return sessionId
  **/
  @Schema(description = "")
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public ArchivedBackupFile cloudFeature(CloudFeatureEnum cloudFeature) {
    this.cloudFeature = cloudFeature;
    return this;
  }

   /**
   * @return cloudFeature
  **/
  @Schema(description = "")
  public CloudFeatureEnum getCloudFeature() {
    return cloudFeature;
  }

  public void setCloudFeature(CloudFeatureEnum cloudFeature) {
    this.cloudFeature = cloudFeature;
  }

  /**
   * Accepts any FormatEnum, including UNRECOGNIZED or null. No code ties format to compressionType
   * or underlyingStorageType.
   */
  public ArchivedBackupFile format(FormatEnum format) {
    this.format = format;
    return this;
  }

   /**
   * Get format
   * @return format
  **/
  @Schema(description = "")
  public FormatEnum getFormat() {
    return format;
  }

  public void setFormat(FormatEnum format) {
    this.format = format;
  }

  public ArchivedBackupFile underlyingStorageType(UnderlyingStorageTypeEnum underlyingStorageType) {
    this.underlyingStorageType = underlyingStorageType;
    return this;
  }

   /**
   * Get underlyingStorageType
   * @return underlyingStorageType
  **/
  @Schema(description = "")
  public UnderlyingStorageTypeEnum getUnderlyingStorageType() {
    return underlyingStorageType;
  }

  public void setUnderlyingStorageType(UnderlyingStorageTypeEnum underlyingStorageType) {
    this.underlyingStorageType = underlyingStorageType;
  }

  public ArchivedBackupFile compressionType(CompressionTypeEnum compressionType) {
    this.compressionType = compressionType;
    return this;
  }

   /**
   * Get compressionType
   * @return compressionType
  **/
  @Schema(description = "")
  public CompressionTypeEnum getCompressionType() {
    return compressionType;
  }

  public void setCompressionType(CompressionTypeEnum compressionType) {
    this.compressionType = compressionType;
  }

  public ArchivedBackupFile archivedBackup(ArchivedBackup archivedBackup) {
    this.archivedBackup = archivedBackup;
    return this;
  }

   /**
   * Get archivedBackup
   * @return archivedBackup
  **/
  @Schema(description = "")
  public ArchivedBackup getArchivedBackup() {
    return archivedBackup;
  }

  public void setArchivedBackup(ArchivedBackup archivedBackup) {
    this.archivedBackup = archivedBackup;
  }

  public ArchivedBackupFile backupFile(BackupFile backupFile) {
    this.backupFile = backupFile;
    return this;
  }

   /**
   * Get backupFile
   * @return backupFile
  **/
  @Schema(description = "")
  public BackupFile getBackupFile() {
    return backupFile;
  }

  public void setBackupFile(BackupFile backupFile) {
    this.backupFile = backupFile;
  }

  /**
   * Passing this instance as its own parent creates a one-step loop, which breaks the acyclic rule
   * stated on the parentArchivedBackupFile field.
   */
  public ArchivedBackupFile parentArchivedBackupFile(ArchivedBackupFile parentArchivedBackupFile) {
    this.parentArchivedBackupFile = parentArchivedBackupFile;
    return this;
  }

   /**
   * Get parentArchivedBackupFile
   * @return parentArchivedBackupFile
  **/
  @Schema(description = "")
  public ArchivedBackupFile getParentArchivedBackupFile() {
    return parentArchivedBackupFile;
  }

  public void setParentArchivedBackupFile(ArchivedBackupFile parentArchivedBackupFile) {
    this.parentArchivedBackupFile = parentArchivedBackupFile;
  }

  public ArchivedBackupFile vmDisk(VmDisk vmDisk) {
    this.vmDisk = vmDisk;
    return this;
  }

   /**
   * Get vmDisk
   * @return vmDisk
  **/
  @Schema(description = "")
  public VmDisk getVmDisk() {
    return vmDisk;
  }

  public void setVmDisk(VmDisk vmDisk) {
    this.vmDisk = vmDisk;
  }

  /**
   * The list is stored by reference, not copied, so later changes the caller makes to it show
   * through getRestoresTime and change the results of equals and hashCode.
   */
  public ArchivedBackupFile restoresTime(List<OffsetDateTime> restoresTime) {
    this.restoresTime = restoresTime;
    return this;
  }

  /**
   * Appends one timestamp, creating the list first if none exists. On a fresh object, two calls
   * leave a two-element ArrayList in call order.
   */
  public ArchivedBackupFile addRestoresTimeItem(OffsetDateTime restoresTimeItem) {
    // Lazy creation means a record that never had items added keeps a null list. A null list is
    // not equal to an empty list in equals.
    if (this.restoresTime == null) {
      this.restoresTime = new ArrayList<OffsetDateTime>();
    }
    // If the list came from restoresTime or setRestoresTime and is unmodifiable, such as one built
    // by List.of, this add throws UnsupportedOperationException. An ArrayList created here accepts
    // null items.
    this.restoresTime.add(restoresTimeItem);
    return this;
  }

   /**
   * @return restoresTime
  **/
  @Schema(description = "")
  public List<OffsetDateTime> getRestoresTime() {
    // Returns the live list, not a copy, so adding or removing through it changes this record.
    return restoresTime;
  }

  public void setRestoresTime(List<OffsetDateTime> restoresTime) {
    this.restoresTime = restoresTime;
  }

  public ArchivedBackupFile auditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
    return this;
  }

   /**
   * @return auditEntityName
  **/
  @Schema(description = "")
  public String getAuditEntityName() {
    return auditEntityName;
  }

  public void setAuditEntityName(String auditEntityName) {
    this.auditEntityName = auditEntityName;
  }

  public ArchivedBackupFile agentBackup(Boolean agentBackup) {
    this.agentBackup = agentBackup;
    return this;
  }

   /**
   * @return agentBackup
  **/
  @Schema(description = "")
  public Boolean isAgentBackup() {
    // Follows the same three-state Boolean rule as isMountable: unboxing an unset value throws.
    return agentBackup;
  }

  public void setAgentBackup(Boolean agentBackup) {
    this.agentBackup = agentBackup;
  }

  public ArchivedBackupFile backupFileSize(Long backupFileSize) {
    this.backupFileSize = backupFileSize;
    return this;
  }

   /**
   * @return backupFileSize
  **/
  @Schema(description = "")
  public Long getBackupFileSize() {
    return backupFileSize;
  }

  public void setBackupFileSize(Long backupFileSize) {
    this.backupFileSize = backupFileSize;
  }

  public ArchivedBackupFile nameAndGuid(NameAndGuid nameAndGuid) {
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

  public ArchivedBackupFile nameGuidAndType(NameGuidAndType nameGuidAndType) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    // The identity check returns at once when an object is compared with itself, before any field
    // or parent chain is walked.
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means a subclass instance never equals an
    // ArchivedBackupFile, which keeps equals symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ArchivedBackupFile archivedBackupFile = (ArchivedBackupFile) o;
    // Objects.equals treats two nulls as equal and a null against a value as unequal. Lists
    // compare element by element in order. OffsetDateTime compares both date-time and offset, so
    // 10:00Z and 11:00+01:00 are unequal though they are the same instant. Evaluation stops at the
    // first field that differs.
    return Objects.equals(this.guid, archivedBackupFile.guid) &&
        Objects.equals(this.ver, archivedBackupFile.ver) &&
        Objects.equals(this.backupTime, archivedBackupFile.backupTime) &&
        Objects.equals(this.lastModifiedTime, archivedBackupFile.lastModifiedTime) &&
        Objects.equals(this.size, archivedBackupFile.size) &&
        Objects.equals(this.effectiveBackupSize, archivedBackupFile.effectiveBackupSize) &&
        Objects.equals(this.effectiveSuccessfulObjects, archivedBackupFile.effectiveSuccessfulObjects) &&
        Objects.equals(this.effectiveTotalDirectories, archivedBackupFile.effectiveTotalDirectories) &&
        Objects.equals(this.effectiveFailedObjects, archivedBackupFile.effectiveFailedObjects) &&
        Objects.equals(this.effectiveProcessedDirectories, archivedBackupFile.effectiveProcessedDirectories) &&
        Objects.equals(this.effectiveSkippedObjects, archivedBackupFile.effectiveSkippedObjects) &&
        Objects.equals(this.path, archivedBackupFile.path) &&
        Objects.equals(this.originalPath, archivedBackupFile.originalPath) &&
        Objects.equals(this.mountable, archivedBackupFile.mountable) &&
        Objects.equals(this.originalStorageId, archivedBackupFile.originalStorageId) &&
        Objects.equals(this.originalDiskId, archivedBackupFile.originalDiskId) &&
        Objects.equals(this.encryption, archivedBackupFile.encryption) &&
        Objects.equals(this.config, archivedBackupFile.config) &&
        Objects.equals(this.objectName, archivedBackupFile.objectName) &&
        Objects.equals(this.sessionId, archivedBackupFile.sessionId) &&
        Objects.equals(this.cloudFeature, archivedBackupFile.cloudFeature) &&
        Objects.equals(this.format, archivedBackupFile.format) &&
        Objects.equals(this.underlyingStorageType, archivedBackupFile.underlyingStorageType) &&
        Objects.equals(this.compressionType, archivedBackupFile.compressionType) &&
        Objects.equals(this.archivedBackup, archivedBackupFile.archivedBackup) &&
        Objects.equals(this.backupFile, archivedBackupFile.backupFile) &&
        Objects.equals(this.parentArchivedBackupFile, archivedBackupFile.parentArchivedBackupFile) &&
        Objects.equals(this.vmDisk, archivedBackupFile.vmDisk) &&
        Objects.equals(this.restoresTime, archivedBackupFile.restoresTime) &&
        Objects.equals(this.auditEntityName, archivedBackupFile.auditEntityName) &&
        Objects.equals(this.agentBackup, archivedBackupFile.agentBackup) &&
        Objects.equals(this.backupFileSize, archivedBackupFile.backupFileSize) &&
        Objects.equals(this.nameAndGuid, archivedBackupFile.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, archivedBackupFile.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same order as equals, so equal objects hash alike, and null
    // fields contribute 0. Every field is mutable, so changing one after the object is placed in a
    // HashSet or used as a HashMap key leaves it in the wrong bucket.
    return java.util.Objects.hash(guid, ver, backupTime, lastModifiedTime, size, effectiveBackupSize, effectiveSuccessfulObjects, effectiveTotalDirectories, effectiveFailedObjects, effectiveProcessedDirectories, effectiveSkippedObjects, path, originalPath, mountable, originalStorageId, originalDiskId, encryption, config, objectName, sessionId, cloudFeature, format, underlyingStorageType, compressionType, archivedBackup, backupFile, parentArchivedBackupFile, vmDisk, restoresTime, auditEntityName, agentBackup, backupFileSize, nameAndGuid, nameGuidAndType);
  }


  @Override
  public String toString()  {
    // Builds multi-line text with one line per field, in declaration order, each line indented
    // four spaces under the class header.
    StringBuilder sb = new StringBuilder();
    sb.append("class ArchivedBackupFile {\n");
    
    // Every value goes through toIndentedString, so null prints as "null" and any nested
    // multi-line output lines up under its key.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    backupTime: ").append(toIndentedString(backupTime)).append("\n");
    sb.append("    lastModifiedTime: ").append(toIndentedString(lastModifiedTime)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    effectiveBackupSize: ").append(toIndentedString(effectiveBackupSize)).append("\n");
    sb.append("    effectiveSuccessfulObjects: ").append(toIndentedString(effectiveSuccessfulObjects)).append("\n");
    sb.append("    effectiveTotalDirectories: ").append(toIndentedString(effectiveTotalDirectories)).append("\n");
    sb.append("    effectiveFailedObjects: ").append(toIndentedString(effectiveFailedObjects)).append("\n");
    sb.append("    effectiveProcessedDirectories: ").append(toIndentedString(effectiveProcessedDirectories)).append("\n");
    sb.append("    effectiveSkippedObjects: ").append(toIndentedString(effectiveSkippedObjects)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    originalPath: ").append(toIndentedString(originalPath)).append("\n");
    sb.append("    mountable: ").append(toIndentedString(mountable)).append("\n");
    sb.append("    originalStorageId: ").append(toIndentedString(originalStorageId)).append("\n");
    sb.append("    originalDiskId: ").append(toIndentedString(originalDiskId)).append("\n");
    sb.append("    encryption: ").append(toIndentedString(encryption)).append("\n");
    sb.append("    config: ").append(toIndentedString(config)).append("\n");
    sb.append("    objectName: ").append(toIndentedString(objectName)).append("\n");
    sb.append("    sessionId: ").append(toIndentedString(sessionId)).append("\n");
    sb.append("    cloudFeature: ").append(toIndentedString(cloudFeature)).append("\n");
    sb.append("    format: ").append(toIndentedString(format)).append("\n");
    sb.append("    underlyingStorageType: ").append(toIndentedString(underlyingStorageType)).append("\n");
    sb.append("    compressionType: ").append(toIndentedString(compressionType)).append("\n");
    sb.append("    archivedBackup: ").append(toIndentedString(archivedBackup)).append("\n");
    sb.append("    backupFile: ").append(toIndentedString(backupFile)).append("\n");
    // The parent's own toString runs here, so a chain of three records prints three nested class
    // blocks, each four spaces deeper than the last.
    sb.append("    parentArchivedBackupFile: ").append(toIndentedString(parentArchivedBackupFile)).append("\n");
    sb.append("    vmDisk: ").append(toIndentedString(vmDisk)).append("\n");
    // A List prints through its own toString as [a, b], and each OffsetDateTime inside it appears
    // in ISO-8601 form.
    sb.append("    restoresTime: ").append(toIndentedString(restoresTime)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    agentBackup: ").append(toIndentedString(agentBackup)).append("\n");
    sb.append("    backupFileSize: ").append(toIndentedString(backupFileSize)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no trailing newline, so an enclosing toIndentedString adds no stray
    // indented blank line after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // The null check comes first because calling o.toString() on null would throw.
    if (o == null) {
      return "null";
    }
    // Every newline in the nested text gains four spaces after it, so only the first line stays
    // flush. For example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", which
    // places the inner block one level deeper than the field name.
    return o.toString().replace("\n", "\n    ");
  }
}
