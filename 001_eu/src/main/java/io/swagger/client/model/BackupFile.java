/*
 * Holds one backup-file record as a plain Jackson-mapped object, with every JSON key bound to a
 * private field of the same name through @JsonProperty. Four nested enums turn fixed string codes
 * into constants and back: @JsonValue writes each constant's string, and @JsonCreator reads it
 * back with a linear search. Each field has three accessors: a fluent method that sets it and
 * returns this for chaining, a getter (is-prefixed for Boolean fields), and a void setter. The two
 * list fields also have add-item methods that create the list on first use. equals, hashCode and
 * toString all cover the same thirty-seven fields, so a field added later must go into all three
 * to keep them consistent.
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
 * Every field starts as null, so an instance built with the no-argument constructor means "nothing
 * known yet", and boxed types (Long, Boolean, Integer) keep absent values apart from 0 or false.
 * No method here checks values against each other or enforces ranges; the object stores whatever
 * it is given.
 */
public class BackupFile {
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed Long rather than long, so a record with no version keeps null instead of reading as 0
   * after deserialization.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("backupTime")
  private OffsetDateTime backupTime = null;

  @JsonProperty("lastModifiedTime")
  private OffsetDateTime lastModifiedTime = null;

  /**
   * Like the effective* counters below, this is a nullable Long; callers doing arithmetic must
   * handle null first, or unboxing throws NullPointerException.
   */
  @JsonProperty("size")
  private Long size = null;

  /**
   * The five effective* counters that follow have no relationship enforced here; for example,
   * nothing requires successful plus failed plus skipped to equal any total.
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

  @JsonProperty("originalPath")
  private String originalPath = null;

  /**
   * Boolean, so it has three states (true, false, null); its getter is isMountable, not
   * getMountable, and returns null when unset, so an unboxing use like if (f.isMountable()) throws
   * on null.
   */
  @JsonProperty("mountable")
  private Boolean mountable = null;

  @JsonProperty("originalStorageId")
  private String originalStorageId = null;

  @JsonProperty("originalDiskId")
  private String originalDiskId = null;

  /**
   * Integer code kept separate from the String encryptionType below; this class sets neither from
   * the other and checks no agreement between them.
   */
  @JsonProperty("encryption")
  private Integer encryption = null;

  @JsonProperty("config")
  private String config = null;

  @JsonProperty("objectName")
  private String objectName = null;

  @JsonProperty("sessionId")
  private String sessionId = null;

  @JsonProperty("encryptionType")
  private String encryptionType = null;

  /**
   * Gets or Sets cloudFeature
   */
  public enum CloudFeatureEnum {
    
    /**
     * Every constant's wire string is spelled the same as its Java name, so name() and getValue()
     * currently agree; serialization still goes through getValue, so only the string passed to the
     * constructor matters on the wire.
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
     * Set once per constant in the constructor and read by getValue, toString and fromValue.
     */
    private String value;

    CloudFeatureEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf turns a null value into the text "null"; every constant here passes a
      // literal, so value is never null in practice.
      return String.valueOf(value);
    }

    @JsonCreator
    public static CloudFeatureEnum fromValue(String text) {
      for (CloudFeatureEnum b : CloudFeatureEnum.values()) {
        // text goes on the right of equals, so a null text simply matches no constant and the loop
        // runs out to the null return.
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // Null here means the string was not recognized; a field that is null after loading may mean
      // either absent or unrecognized.
      return null;
    }
  }

  /**
   * Holds the parsed constant or null; null covers both a missing key and a code fromValue did not
   * recognize.
   */
  @JsonProperty("cloudFeature")
  private CloudFeatureEnum cloudFeature = null;

  /**
   * Gets or Sets format
   */
  public enum FormatEnum {
    
    /**
     * A long list of format codes, each constant written out under its own name; adding a code
     * means adding a constant, since fromValue knows only these.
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
     * UNRECOGNIZED is an ordinary constant. fromValue returns it only for the exact string
     * "UNRECOGNIZED"; any other unknown code still comes back as null, not as this constant.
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
     * Same exact, case-sensitive linear search as CloudFeatureEnum.fromValue; "qcow2" gives null,
     * "QCOW2" gives QCOW2.
     */
    @JsonCreator
    public static FormatEnum fromValue(String text) {
      for (FormatEnum b : FormatEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // Reached for null or unknown text; the loop never falls back to UNRECOGNIZED.
      return null;
    }
  }

  /**
   * Null when the key is missing or fromValue found no match.
   */
  @JsonProperty("format")
  private FormatEnum format = null;

  /**
   * Gets or Sets underlyingStorageType
   */
  public enum UnderlyingStorageTypeEnum {
    
    /**
     * UNDEFINED and NONE are real constants, each reached only from its own exact string, and are
     * different from the Java null that fromValue returns for an unknown code.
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
     * Same lookup rule as the other enums: an exact match returns the constant, anything else
     * (including null) returns null.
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

  /**
   * Null when absent or unrecognized, as with the other enum fields.
   */
  @JsonProperty("underlyingStorageType")
  private UnderlyingStorageTypeEnum underlyingStorageType = null;

  /**
   * Gets or Sets compressionType
   */
  public enum CompressionTypeEnum {
    
    /**
     * TAR and TAR_GZIP also exist in FormatEnum, but the two enums are separate types, so
     * FormatEnum.TAR never equals CompressionTypeEnum.TAR; the same JSON string yields a different
     * constant depending on the field it appears in.
     */
    GZIP("GZIP"),
    
    BZIP2("BZIP2"),
    
    LZMA("LZMA"),
    
    TAR("TAR"),
    
    TAR_GZIP("TAR_GZIP"),
    
    TAR_BZIP2("TAR_BZIP2"),
    
    TAR_LZMA("TAR_LZMA"),
    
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

    /**
     * Exact-match search; DISABLED is a constant reached only from the string "DISABLED", while
     * null or unknown text returns null.
     */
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

  @JsonProperty("backup")
  private Backup backup = null;

  /**
   * A BackupFile that points to another BackupFile. equals, hashCode and toString all recurse into
   * it, so the parent chain must end in null for those calls to finish; each extra level also adds
   * one more nesting level of indentation in toString.
   */
  @JsonProperty("parentBackupFile")
  private BackupFile parentBackupFile = null;

  @JsonProperty("syncFile")
  private SyncFile syncFile = null;

  /**
   * Stays null until locations(...) or setLocations assigns a list, or addLocationsItem creates
   * one; getLocations can therefore return null, not an empty list.
   */
  @JsonProperty("locations")
  private List<BackupFileLocation> locations = null;

  /**
   * Same null-until-first-use rule as locations.
   */
  @JsonProperty("restoresTime")
  private List<OffsetDateTime> restoresTime = null;

  @JsonProperty("vmDisk")
  private VmDisk vmDisk = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("diskFormat")
  private Boolean diskFormat = null;

  @JsonProperty("metadataFormat")
  private Boolean metadataFormat = null;

  @JsonProperty("lvmType")
  private Boolean lvmType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns and returns this, so calls can chain, e.g. new
   * BackupFile().guid(g).ver(1L).
   */
  public BackupFile guid(String guid) {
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

  /**
   * Fluent setter; passing null clears the field, the same as setVer(null).
   */
  public BackupFile ver(Long ver) {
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

  public BackupFile backupTime(OffsetDateTime backupTime) {
    this.backupTime = backupTime;
    return this;
  }

   /**
   * Get backupTime
   * @return backupTime
  **/
  @Schema(description = "")
  public OffsetDateTime getBackupTime() {
    return backupTime;
  }

  public void setBackupTime(OffsetDateTime backupTime) {
    this.backupTime = backupTime;
  }

  public BackupFile lastModifiedTime(OffsetDateTime lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
    return this;
  }

   /**
   * Get lastModifiedTime
   * @return lastModifiedTime
  **/
  @Schema(description = "")
  public OffsetDateTime getLastModifiedTime() {
    return lastModifiedTime;
  }

  public void setLastModifiedTime(OffsetDateTime lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public BackupFile size(Long size) {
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

  public BackupFile effectiveBackupSize(Long effectiveBackupSize) {
    this.effectiveBackupSize = effectiveBackupSize;
    return this;
  }

   /**
   * Get effectiveBackupSize
   * @return effectiveBackupSize
  **/
  @Schema(description = "")
  public Long getEffectiveBackupSize() {
    return effectiveBackupSize;
  }

  public void setEffectiveBackupSize(Long effectiveBackupSize) {
    this.effectiveBackupSize = effectiveBackupSize;
  }

  public BackupFile effectiveSuccessfulObjects(Long effectiveSuccessfulObjects) {
    this.effectiveSuccessfulObjects = effectiveSuccessfulObjects;
    return this;
  }

   /**
   * Get effectiveSuccessfulObjects
   * @return effectiveSuccessfulObjects
  **/
  @Schema(description = "")
  public Long getEffectiveSuccessfulObjects() {
    return effectiveSuccessfulObjects;
  }

  public void setEffectiveSuccessfulObjects(Long effectiveSuccessfulObjects) {
    this.effectiveSuccessfulObjects = effectiveSuccessfulObjects;
  }

  public BackupFile effectiveTotalDirectories(Long effectiveTotalDirectories) {
    this.effectiveTotalDirectories = effectiveTotalDirectories;
    return this;
  }

   /**
   * Get effectiveTotalDirectories
   * @return effectiveTotalDirectories
  **/
  @Schema(description = "")
  public Long getEffectiveTotalDirectories() {
    return effectiveTotalDirectories;
  }

  public void setEffectiveTotalDirectories(Long effectiveTotalDirectories) {
    this.effectiveTotalDirectories = effectiveTotalDirectories;
  }

  public BackupFile effectiveFailedObjects(Long effectiveFailedObjects) {
    this.effectiveFailedObjects = effectiveFailedObjects;
    return this;
  }

   /**
   * Get effectiveFailedObjects
   * @return effectiveFailedObjects
  **/
  @Schema(description = "")
  public Long getEffectiveFailedObjects() {
    return effectiveFailedObjects;
  }

  public void setEffectiveFailedObjects(Long effectiveFailedObjects) {
    this.effectiveFailedObjects = effectiveFailedObjects;
  }

  public BackupFile effectiveProcessedDirectories(Long effectiveProcessedDirectories) {
    this.effectiveProcessedDirectories = effectiveProcessedDirectories;
    return this;
  }

   /**
   * Get effectiveProcessedDirectories
   * @return effectiveProcessedDirectories
  **/
  @Schema(description = "")
  public Long getEffectiveProcessedDirectories() {
    return effectiveProcessedDirectories;
  }

  public void setEffectiveProcessedDirectories(Long effectiveProcessedDirectories) {
    this.effectiveProcessedDirectories = effectiveProcessedDirectories;
  }

  public BackupFile effectiveSkippedObjects(Long effectiveSkippedObjects) {
    this.effectiveSkippedObjects = effectiveSkippedObjects;
    return this;
  }

   /**
   * Get effectiveSkippedObjects
   * @return effectiveSkippedObjects
  **/
  @Schema(description = "")
  public Long getEffectiveSkippedObjects() {
    return effectiveSkippedObjects;
  }

  public void setEffectiveSkippedObjects(Long effectiveSkippedObjects) {
    this.effectiveSkippedObjects = effectiveSkippedObjects;
  }

  public BackupFile path(String path) {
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

  public BackupFile originalPath(String originalPath) {
    this.originalPath = originalPath;
    return this;
  }

   /**
   * Get originalPath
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
   * Fluent setter for the three-state mountable flag; null, true and false are all stored as
   * given.
   */
  public BackupFile mountable(Boolean mountable) {
    this.mountable = mountable;
    return this;
  }

   /**
   * Get mountable
   * @return mountable
  **/
  @Schema(description = "")
  public Boolean isMountable() {
    // Returns the boxed value as stored, which is null unless set.
    return mountable;
  }

  public void setMountable(Boolean mountable) {
    this.mountable = mountable;
  }

  public BackupFile originalStorageId(String originalStorageId) {
    this.originalStorageId = originalStorageId;
    return this;
  }

   /**
   * Get originalStorageId
   * @return originalStorageId
  **/
  @Schema(description = "")
  public String getOriginalStorageId() {
    return originalStorageId;
  }

  public void setOriginalStorageId(String originalStorageId) {
    this.originalStorageId = originalStorageId;
  }

  public BackupFile originalDiskId(String originalDiskId) {
    this.originalDiskId = originalDiskId;
    return this;
  }

   /**
   * Get originalDiskId
   * @return originalDiskId
  **/
  @Schema(description = "")
  public String getOriginalDiskId() {
    return originalDiskId;
  }

  public void setOriginalDiskId(String originalDiskId) {
    this.originalDiskId = originalDiskId;
  }

  public BackupFile encryption(Integer encryption) {
    this.encryption = encryption;
    return this;
  }

   /**
   * Get encryption
   * @return encryption
  **/
  @Schema(description = "")
  public Integer getEncryption() {
    return encryption;
  }

  public void setEncryption(Integer encryption) {
    this.encryption = encryption;
  }

  public BackupFile config(String config) {
    this.config = config;
    return this;
  }

   /**
   * Get config
   * @return config
  **/
  @Schema(description = "")
  public String getConfig() {
    return config;
  }

  public void setConfig(String config) {
    this.config = config;
  }

  public BackupFile objectName(String objectName) {
    this.objectName = objectName;
    return this;
  }

   /**
   * Get objectName
   * @return objectName
  **/
  @Schema(description = "")
  public String getObjectName() {
    return objectName;
  }

  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public BackupFile sessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

   /**
   * Get sessionId
   * @return sessionId
  **/
  @Schema(description = "")
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public BackupFile encryptionType(String encryptionType) {
    this.encryptionType = encryptionType;
    return this;
  }

   /**
   * Get encryptionType
   * @return encryptionType
  **/
  @Schema(description = "")
  public String getEncryptionType() {
    return encryptionType;
  }

  public void setEncryptionType(String encryptionType) {
    this.encryptionType = encryptionType;
  }

  /**
   * Takes a constant, not a string; the string conversion happens only through Jackson and
   * fromValue.
   */
  public BackupFile cloudFeature(CloudFeatureEnum cloudFeature) {
    this.cloudFeature = cloudFeature;
    return this;
  }

   /**
   * Get cloudFeature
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
   * Stores the constant as given; passing FormatEnum.UNRECOGNIZED is allowed and serializes as the
   * string "UNRECOGNIZED".
   */
  public BackupFile format(FormatEnum format) {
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

  public BackupFile underlyingStorageType(UnderlyingStorageTypeEnum underlyingStorageType) {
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

  public BackupFile compressionType(CompressionTypeEnum compressionType) {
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

  public BackupFile backup(Backup backup) {
    this.backup = backup;
    return this;
  }

   /**
   * Get backup
   * @return backup
  **/
  @Schema(description = "")
  public Backup getBackup() {
    return backup;
  }

  public void setBackup(Backup backup) {
    this.backup = backup;
  }

  /**
   * Passing this instance itself would make the parent chain loop, and equals, hashCode and
   * toString would then recurse without end.
   */
  public BackupFile parentBackupFile(BackupFile parentBackupFile) {
    this.parentBackupFile = parentBackupFile;
    return this;
  }

   /**
   * Get parentBackupFile
   * @return parentBackupFile
  **/
  @Schema(description = "")
  public BackupFile getParentBackupFile() {
    return parentBackupFile;
  }

  public void setParentBackupFile(BackupFile parentBackupFile) {
    this.parentBackupFile = parentBackupFile;
  }

  public BackupFile syncFile(SyncFile syncFile) {
    this.syncFile = syncFile;
    return this;
  }

   /**
   * Get syncFile
   * @return syncFile
  **/
  @Schema(description = "")
  public SyncFile getSyncFile() {
    return syncFile;
  }

  public void setSyncFile(SyncFile syncFile) {
    this.syncFile = syncFile;
  }

  /**
   * Keeps the caller's list by reference; later changes made through either reference show up in
   * both, and addLocationsItem then appends into the caller's list.
   */
  public BackupFile locations(List<BackupFileLocation> locations) {
    this.locations = locations;
    return this;
  }

  /**
   * Creates an ArrayList on first call, then appends, so repeated calls build the list in call
   * order. If the list stored through locations(...) cannot be modified, add throws
   * UnsupportedOperationException. A null item is accepted and stored.
   */
  public BackupFile addLocationsItem(BackupFileLocation locationsItem) {
    // This check keeps the first add from failing with NullPointerException while the field is
    // still at its initial null.
    if (this.locations == null) {
      this.locations = new ArrayList<BackupFileLocation>();
    }
    this.locations.add(locationsItem);
    return this;
  }

   /**
   * Get locations
   * @return locations
  **/
  @Schema(description = "")
  public List<BackupFileLocation> getLocations() {
    return locations;
  }

  public void setLocations(List<BackupFileLocation> locations) {
    this.locations = locations;
  }

  /**
   * Same by-reference storing as locations(...): the field holds the caller's list itself.
   */
  public BackupFile restoresTime(List<OffsetDateTime> restoresTime) {
    this.restoresTime = restoresTime;
    return this;
  }

  /**
   * Same lazy-create-then-append steps as addLocationsItem, in call order; e.g. two calls on a
   * fresh object leave a list of size 2.
   */
  public BackupFile addRestoresTimeItem(OffsetDateTime restoresTimeItem) {
    if (this.restoresTime == null) {
      this.restoresTime = new ArrayList<OffsetDateTime>();
    }
    this.restoresTime.add(restoresTimeItem);
    return this;
  }

   /**
   * Get restoresTime
   * @return restoresTime
  **/
  @Schema(description = "")
  public List<OffsetDateTime> getRestoresTime() {
    return restoresTime;
  }

  public void setRestoresTime(List<OffsetDateTime> restoresTime) {
    this.restoresTime = restoresTime;
  }

  public BackupFile vmDisk(VmDisk vmDisk) {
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

  public BackupFile auditEntityName(String auditEntityName) {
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

  public BackupFile diskFormat(Boolean diskFormat) {
    this.diskFormat = diskFormat;
    return this;
  }

   /**
   * Get diskFormat
   * @return diskFormat
  **/
  @Schema(description = "")
  public Boolean isDiskFormat() {
    // Three-state flag returned as stored; null unless set.
    return diskFormat;
  }

  public void setDiskFormat(Boolean diskFormat) {
    this.diskFormat = diskFormat;
  }

  public BackupFile metadataFormat(Boolean metadataFormat) {
    this.metadataFormat = metadataFormat;
    return this;
  }

   /**
   * Get metadataFormat
   * @return metadataFormat
  **/
  @Schema(description = "")
  public Boolean isMetadataFormat() {
    return metadataFormat;
  }

  public void setMetadataFormat(Boolean metadataFormat) {
    this.metadataFormat = metadataFormat;
  }

  public BackupFile lvmType(Boolean lvmType) {
    this.lvmType = lvmType;
    return this;
  }

   /**
   * Get lvmType
   * @return lvmType
  **/
  @Schema(description = "")
  public Boolean isLvmType() {
    return lvmType;
  }

  public void setLvmType(Boolean lvmType) {
    this.lvmType = lvmType;
  }

  public BackupFile nameAndGuid(NameAndGuid nameAndGuid) {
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

  public BackupFile nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Equality is field by field over every stored value, including nested objects and both lists.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so an instance of any subclass is never equal to a plain
    // BackupFile, which keeps the check symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackupFile backupFile = (BackupFile) o;
    // Objects.equals treats two nulls as equal and a null and a non-null as unequal. The lists
    // compare element by element in order through List.equals, so [a, b] differs from [b, a]. The
    // nested types use their own equals, and parentBackupFile recurses.
    return Objects.equals(this.guid, backupFile.guid) &&
        Objects.equals(this.ver, backupFile.ver) &&
        Objects.equals(this.backupTime, backupFile.backupTime) &&
        Objects.equals(this.lastModifiedTime, backupFile.lastModifiedTime) &&
        Objects.equals(this.size, backupFile.size) &&
        Objects.equals(this.effectiveBackupSize, backupFile.effectiveBackupSize) &&
        Objects.equals(this.effectiveSuccessfulObjects, backupFile.effectiveSuccessfulObjects) &&
        Objects.equals(this.effectiveTotalDirectories, backupFile.effectiveTotalDirectories) &&
        Objects.equals(this.effectiveFailedObjects, backupFile.effectiveFailedObjects) &&
        Objects.equals(this.effectiveProcessedDirectories, backupFile.effectiveProcessedDirectories) &&
        Objects.equals(this.effectiveSkippedObjects, backupFile.effectiveSkippedObjects) &&
        Objects.equals(this.path, backupFile.path) &&
        Objects.equals(this.originalPath, backupFile.originalPath) &&
        Objects.equals(this.mountable, backupFile.mountable) &&
        Objects.equals(this.originalStorageId, backupFile.originalStorageId) &&
        Objects.equals(this.originalDiskId, backupFile.originalDiskId) &&
        Objects.equals(this.encryption, backupFile.encryption) &&
        Objects.equals(this.config, backupFile.config) &&
        Objects.equals(this.objectName, backupFile.objectName) &&
        Objects.equals(this.sessionId, backupFile.sessionId) &&
        Objects.equals(this.encryptionType, backupFile.encryptionType) &&
        Objects.equals(this.cloudFeature, backupFile.cloudFeature) &&
        Objects.equals(this.format, backupFile.format) &&
        Objects.equals(this.underlyingStorageType, backupFile.underlyingStorageType) &&
        Objects.equals(this.compressionType, backupFile.compressionType) &&
        Objects.equals(this.backup, backupFile.backup) &&
        Objects.equals(this.parentBackupFile, backupFile.parentBackupFile) &&
        Objects.equals(this.syncFile, backupFile.syncFile) &&
        Objects.equals(this.locations, backupFile.locations) &&
        Objects.equals(this.restoresTime, backupFile.restoresTime) &&
        Objects.equals(this.vmDisk, backupFile.vmDisk) &&
        Objects.equals(this.auditEntityName, backupFile.auditEntityName) &&
        Objects.equals(this.diskFormat, backupFile.diskFormat) &&
        Objects.equals(this.metadataFormat, backupFile.metadataFormat) &&
        Objects.equals(this.lvmType, backupFile.lvmType) &&
        Objects.equals(this.nameAndGuid, backupFile.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, backupFile.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects give equal hashes. The hash
    // changes whenever any field changes, so an instance mutated after going into a HashSet or
    // HashMap key can no longer be found there.
    return Objects.hash(guid, ver, backupTime, lastModifiedTime, size, effectiveBackupSize, effectiveSuccessfulObjects, effectiveTotalDirectories, effectiveFailedObjects, effectiveProcessedDirectories, effectiveSkippedObjects, path, originalPath, mountable, originalStorageId, originalDiskId, encryption, config, objectName, sessionId, encryptionType, cloudFeature, format, underlyingStorageType, compressionType, backup, parentBackupFile, syncFile, locations, restoresTime, vmDisk, auditEntityName, diskFormat, metadataFormat, lvmType, nameAndGuid, nameGuidAndType);
  }


  @Override
  public String toString() {

    // Builds one multi-line block with each field on its own line, four spaces in. Nested values
    // go through toIndentedString so that their own multi-line output stays nested under this
    // block.
    String sb = "class BackupFile {\n" +
        "    guid: " + toIndentedString(guid) + "\n" +
        "    ver: " + toIndentedString(ver) + "\n" +
        "    backupTime: " + toIndentedString(backupTime) + "\n" +
        "    lastModifiedTime: " + toIndentedString(lastModifiedTime) + "\n" +
        "    size: " + toIndentedString(size) + "\n" +
        "    effectiveBackupSize: " + toIndentedString(effectiveBackupSize) + "\n" +
        "    effectiveSuccessfulObjects: " + toIndentedString(effectiveSuccessfulObjects) + "\n" +
        "    effectiveTotalDirectories: " + toIndentedString(effectiveTotalDirectories) + "\n" +
        "    effectiveFailedObjects: " + toIndentedString(effectiveFailedObjects) + "\n" +
        "    effectiveProcessedDirectories: " + toIndentedString(effectiveProcessedDirectories) + "\n" +
        "    effectiveSkippedObjects: " + toIndentedString(effectiveSkippedObjects) + "\n" +
        "    path: " + toIndentedString(path) + "\n" +
        "    originalPath: " + toIndentedString(originalPath) + "\n" +
        "    mountable: " + toIndentedString(mountable) + "\n" +
        "    originalStorageId: " + toIndentedString(originalStorageId) + "\n" +
        "    originalDiskId: " + toIndentedString(originalDiskId) + "\n" +
        "    encryption: " + toIndentedString(encryption) + "\n" +
        "    config: " + toIndentedString(config) + "\n" +
        "    objectName: " + toIndentedString(objectName) + "\n" +
        "    sessionId: " + toIndentedString(sessionId) + "\n" +
        "    encryptionType: " + toIndentedString(encryptionType) + "\n" +
        "    cloudFeature: " + toIndentedString(cloudFeature) + "\n" +
        "    format: " + toIndentedString(format) + "\n" +
        "    underlyingStorageType: " + toIndentedString(underlyingStorageType) + "\n" +
        "    compressionType: " + toIndentedString(compressionType) + "\n" +
        "    backup: " + toIndentedString(backup) + "\n" +
        "    parentBackupFile: " + toIndentedString(parentBackupFile) + "\n" +
        "    syncFile: " + toIndentedString(syncFile) + "\n" +
        "    locations: " + toIndentedString(locations) + "\n" +
        "    restoresTime: " + toIndentedString(restoresTime) + "\n" +
        "    vmDisk: " + toIndentedString(vmDisk) + "\n" +
        "    auditEntityName: " + toIndentedString(auditEntityName) + "\n" +
        "    diskFormat: " + toIndentedString(diskFormat) + "\n" +
        "    metadataFormat: " + toIndentedString(metadataFormat) + "\n" +
        "    lvmType: " + toIndentedString(lvmType) + "\n" +
        "    nameAndGuid: " + toIndentedString(nameAndGuid) + "\n" +
        "    nameGuidAndType: " + toIndentedString(nameGuidAndType) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Writes the text "null" for unset fields; no exception is thrown for a missing value.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, but not before the first line, which already follows
    // "name: ". E.g. "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", so a
    // nested object's closing brace lines up with its field line.
    return o.toString().replace("\n", "\n    ");
  }
}
