/*
 * Holds one backup record as a plain mutable bean that Jackson reads and writes under the JSON
 * names in its @JsonProperty annotations. Every field starts null, so a key missing from the JSON
 * stays null, and no value is checked or derived here. Each nested enum maps a wire string to a
 * constant and turns an unknown string into null instead of failing. Values arrive through fluent
 * methods that return this for chaining, through plain setters, or through add…Item methods that
 * create a list on first use. equals, hashCode and toString then walk every field, including the
 * nested parent backup.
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
 * No constructor is declared, so callers and Jackson use the implicit no-argument one. No field is
 * final and no method locks, so an instance shared between threads needs coordination from
 * outside.
 */
public class Backup   {
  /**
   * The identifier is stored as given and takes no special part in equality. Two instances with
   * the same guid but any other differing field are not equal.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * A boxed Long, so null means absent, which differs from 0. Unboxing a null value into a
   * primitive long throws NullPointerException.
   */
  @JsonProperty("ver")
  private Long ver = null;

  /**
   * Reading OffsetDateTime from JSON needs a mapper that handles java.time types, such as one with
   * Jackson's JavaTimeModule registered. OffsetDateTime.equals compares the local time and the
   * offset together, so the same instant written with two different offsets makes Backup.equals
   * false.
   */
  @JsonProperty("snapshotTime")
  private OffsetDateTime snapshotTime = null;

  @JsonProperty("backupTime")
  private OffsetDateTime backupTime = null;

  @JsonProperty("archiveExpire")
  private OffsetDateTime archiveExpire = null;

  /**
   * Kept apart from the files list. Nothing here recounts files, so size, fileCount and the list
   * can disagree if only some of them are set.
   */
  @JsonProperty("size")
  private Long size = null;

  @JsonProperty("fileCount")
  private Long fileCount = null;

  /**
   * No relation between the effective counts and size or fileCount is enforced; each of the four
   * is set and read on its own.
   */
  @JsonProperty("effectiveBackupObjectsCount")
  private Long effectiveBackupObjectsCount = null;

  @JsonProperty("effectiveBackupSize")
  private Long effectiveBackupSize = null;

  /**
   * The Boolean wrapper gives three states: true, false and null. Code such as if (b.isHidden())
   * unboxes the value and throws NullPointerException when the field was never set.
   */
  @JsonProperty("hidden")
  private Boolean hidden = null;

  /**
   * Gets or Sets originEntityType
   */
  public enum OriginEntityTypeEnum {
    /**
     * Each constant carries its wire string. Jackson writes that string through getValue and
     * matches against it in fromValue when reading.
     */
    USER("USER"),
    
    SCHEDULE("SCHEDULE"),
    
    SYSTEM_SCHEDULE("SYSTEM_SCHEDULE");

    /**
     * Set once by the constructor from a string literal, so it is never null for these constants.
     * Nothing in the enum assigns it again, although it is not final.
     */
    private String value;

    OriginEntityTypeEnum(String value) {
      this.value = value;
    }
    @JsonValue
    public String getValue() {
      return value;
    }

    /**
     * Returns the same wire string, so toIndentedString in Backup prints the text that JSON would
     * carry.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Scans every constant and uses exact, case-sensitive equals: "USER" returns USER, while
     * "user" or an unlisted string returns null. A null input also returns null, because a
     * non-null value never equals null. Jackson calls this when reading, so an unrecognized string
     * leaves the field null.
     */
    @JsonCreator
    public static OriginEntityTypeEnum fromValue(String input) {
      for (OriginEntityTypeEnum b : OriginEntityTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached only when no constant matched. A caller cannot tell a missing value from an
      // unrecognized one, because both end as null.
      return null;
    }
  }  @JsonProperty("originEntityType")
  private OriginEntityTypeEnum originEntityType = null;

  /**
   * Stored separately from originEntityType and from originEntityNameGuidAndType; setting one of
   * them never updates the others.
   */
  @JsonProperty("originEntityName")
  private String originEntityName = null;

  @JsonProperty("originEntityGuid")
  private String originEntityGuid = null;

  @JsonProperty("description")
  private String description = null;

  /**
   * Gets or Sets status
   */
  public enum StatusEnum {
    /**
     * These six constants repeat in StatusBasedOnBackupFileLocationsEnum,
     * StatusBasedOnArchivedStoreTasksEnum and OverallStatusEnum, but each enum is its own type. To
     * move a value between them, go through getValue and the other enum's fromValue. For example,
     * OverallStatusEnum.fromValue(StatusEnum.SUCCESS.getValue()) gives OverallStatusEnum.SUCCESS.
     */
    QUEUED("QUEUED"),
    
    INPROGRESS("INPROGRESS"),
    
    SUCCESS("SUCCESS"),
    
    FAILED("FAILED"),
    
    SUCCESS_REMOVED("SUCCESS_REMOVED"),
    
    PARTIAL_SUCCESS("PARTIAL_SUCCESS");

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
    public static StatusEnum fromValue(String input) {
      // values() returns a fresh copy of the constant array on every call, so each lookup
      // allocates a small array and compares against at most six entries.
      for (StatusEnum b : StatusEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("status")
  private StatusEnum status = null;

  /**
   * Free text kept beside status. Nothing here keeps the two consistent or clears statusInfo when
   * status changes.
   */
  @JsonProperty("statusInfo")
  private String statusInfo = null;

  @JsonProperty("storedBytes")
  private Long storedBytes = null;

  @JsonProperty("metadataInternalId")
  private String metadataInternalId = null;

  @JsonProperty("groupId")
  private String groupId = null;

  /**
   * The list reference is stored as passed, with no copy. Later changes made through the caller's
   * list, or through getBackupLocations, appear here and alter equals and hashCode.
   */
  @JsonProperty("backupLocations")
  private List<BackupLocation> backupLocations = null;

  /**
   * The nested entity and protectedEntityType are set independently; assigning one does not fill
   * in the other.
   */
  @JsonProperty("protectedEntity")
  private ProtectedEntity protectedEntity = null;

  @JsonProperty("node")
  private Node node = null;

  @JsonProperty("backupRule")
  private BackupRule backupRule = null;

  /**
   * Gets or Sets protectedEntityType
   */
  public enum ProtectedEntityTypeEnum {
    /**
     * OS_AGENT here and OS_AGENT in VmExportImportModeEnum share a name and a string but belong to
     * unrelated types, so equals between them is false.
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
  }  @JsonProperty("protectedEntityType")
  private ProtectedEntityTypeEnum protectedEntityType = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * The backup type is kept only as a label. Nothing in this class checks that an INCREMENTAL or
     * SYNTHETIC backup has a parentBackup.
     */
    FULL("FULL"),
    
    INCREMENTAL("INCREMENTAL"),
    
    SYNTHETIC("SYNTHETIC"),
    
    SYNCHRONIZATION("SYNCHRONIZATION");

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
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Refers to another instance of this same class, so equals, hashCode and toString descend
   * through the whole parent chain. A chain of three backups prints three nested blocks, each
   * indented four spaces further than the one before.
   */
  @JsonProperty("parentBackup")
  private Backup parentBackup = null;

  @JsonProperty("tasks")
  private List<Task> tasks = null;

  @JsonProperty("files")
  private List<BackupFile> files = null;

  /**
   * Kept apart from tasks; no method here moves entries between the two lists.
   */
  @JsonProperty("archivedTasks")
  private List<ArchivedTask> archivedTasks = null;

  /**
   * Gets or Sets vmExportImportMode
   */
  public enum VmExportImportModeEnum {
    /**
     * INHERIT is stored like any other constant. This class never resolves it to another mode.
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
  }  @JsonProperty("vmExportImportMode")
  private VmExportImportModeEnum vmExportImportMode = null;

  /**
   * Set independently of warnings and warningsStringified and never computed from them, so it can
   * be true while both lists are null or empty.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  @JsonProperty("warnings")
  private List<Warning> warnings = null;

  @JsonProperty("baseImage")
  private BaseImage baseImage = null;

  @JsonProperty("sourceProject")
  private Project sourceProject = null;

  /**
   * Gets or Sets retentionHint
   */
  public enum RetentionHintEnum {
    /**
     * Retention state is held as one label. It is not tied to the expired or expiredOrToRemove
     * flags, which callers must keep in line themselves.
     */
    STANDARD_RETENTION("STANDARD_RETENTION"),
    
    DONT_TOUCH("DONT_TOUCH"),
    
    EXPIRED("EXPIRED"),
    
    TO_REMOVE("TO_REMOVE"),
    
    BACKUP_MANUALLY_EXPIRED("BACKUP_MANUALLY_EXPIRED"),
    
    ARCHIVE("ARCHIVE"),
    
    RECREATE("RECREATE");

    private String value;

    RetentionHintEnum(String value) {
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
    public static RetentionHintEnum fromValue(String input) {
      for (RetentionHintEnum b : RetentionHintEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("retentionHint")
  private RetentionHintEnum retentionHint = null;

  @JsonProperty("archivedBackup")
  private ArchivedBackup archivedBackup = null;

  /**
   * The ids are plain strings. The list can hold duplicates and nulls, and both take part in
   * equality.
   */
  @JsonProperty("securityGroupInternalIds")
  private List<String> securityGroupInternalIds = null;

  /**
   * taskDurationTime, totalTime and duration are three separate boxed values. None is worked out
   * from snapshotTime or backupTime, and no unit is fixed in this class.
   */
  @JsonProperty("taskDurationTime")
  private Long taskDurationTime = null;

  @JsonProperty("totalTime")
  private Long totalTime = null;

  @JsonProperty("duration")
  private Long duration = null;

  @JsonProperty("immutableUntil")
  private OffsetDateTime immutableUntil = null;

  /**
   * Gets or Sets backupRemoveWarningReason
   */
  public enum BackupRemoveWarningReasonEnum {
    /**
     * Holds one reason at most, because the field is a single enum value and not a list.
     */
    KEEP_LAST_BACKUP("KEEP_LAST_BACKUP"),
    
    IMMUTABLE("IMMUTABLE"),
    
    WHOLE_CHAIN("WHOLE_CHAIN");

    private String value;

    BackupRemoveWarningReasonEnum(String value) {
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
    public static BackupRemoveWarningReasonEnum fromValue(String input) {
      for (BackupRemoveWarningReasonEnum b : BackupRemoveWarningReasonEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("backupRemoveWarningReason")
  private BackupRemoveWarningReasonEnum backupRemoveWarningReason = null;

  @JsonProperty("networkInterfaceCards")
  private List<NetworkInterfaceCard> networkInterfaceCards = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * This field and primaryLocation both hold a BackupLocation. The class keeps no link between
   * them or with the backupLocations list, so setting one leaves the others untouched.
   */
  @JsonProperty("primaryBackupLocation")
  private BackupLocation primaryBackupLocation = null;

  /**
   * allBackupDestinations is not assembled from this field and secondaryBackupDestinations. All
   * three are filled and read separately.
   */
  @JsonProperty("primaryBackupDestination")
  private BackupDestination primaryBackupDestination = null;

  /**
   * Gets or Sets statusBasedOnBackupFileLocations
   */
  public enum StatusBasedOnBackupFileLocationsEnum {
    /**
     * Same constant strings as StatusEnum, so fromValue accepts exactly the same six inputs but
     * yields constants of this type.
     */
    QUEUED("QUEUED"),
    
    INPROGRESS("INPROGRESS"),
    
    SUCCESS("SUCCESS"),
    
    FAILED("FAILED"),
    
    SUCCESS_REMOVED("SUCCESS_REMOVED"),
    
    PARTIAL_SUCCESS("PARTIAL_SUCCESS");

    private String value;

    StatusBasedOnBackupFileLocationsEnum(String value) {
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
    public static StatusBasedOnBackupFileLocationsEnum fromValue(String input) {
      for (StatusBasedOnBackupFileLocationsEnum b : StatusBasedOnBackupFileLocationsEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("statusBasedOnBackupFileLocations")
  private StatusBasedOnBackupFileLocationsEnum statusBasedOnBackupFileLocations = null;

  /**
   * Gets or Sets statusBasedOnArchivedStoreTasks
   */
  public enum StatusBasedOnArchivedStoreTasksEnum {
    /**
     * The third copy of the status constants. It belongs to statusBasedOnArchivedStoreTasks and is
     * compared and hashed as its own type.
     */
    QUEUED("QUEUED"),
    
    INPROGRESS("INPROGRESS"),
    
    SUCCESS("SUCCESS"),
    
    FAILED("FAILED"),
    
    SUCCESS_REMOVED("SUCCESS_REMOVED"),
    
    PARTIAL_SUCCESS("PARTIAL_SUCCESS");

    private String value;

    StatusBasedOnArchivedStoreTasksEnum(String value) {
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
    public static StatusBasedOnArchivedStoreTasksEnum fromValue(String input) {
      for (StatusBasedOnArchivedStoreTasksEnum b : StatusBasedOnArchivedStoreTasksEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("statusBasedOnArchivedStoreTasks")
  private StatusBasedOnArchivedStoreTasksEnum statusBasedOnArchivedStoreTasks = null;

  @JsonProperty("primaryLocation")
  private BackupLocation primaryLocation = null;

  @JsonProperty("nonPrimaryLocations")
  private List<BackupLocation> nonPrimaryLocations = null;

  @JsonProperty("secondaryBackupDestinations")
  private List<BackupDestination> secondaryBackupDestinations = null;

  /**
   * Gets or Sets locationStatuses
   */
  public enum LocationStatusesEnum {
    /**
     * Serves as a list element type. A JSON array holding an unknown string therefore yields a
     * null element inside locationStatuses, and readers of the list must allow for nulls.
     */
    IN_PROGRESS("IN_PROGRESS"),
    
    PRESENT("PRESENT"),
    
    FAILED("FAILED"),
    
    REMOVED("REMOVED");

    private String value;

    LocationStatusesEnum(String value) {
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
    public static LocationStatusesEnum fromValue(String input) {
      for (LocationStatusesEnum b : LocationStatusesEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("locationStatuses")
  private List<LocationStatusesEnum> locationStatuses = null;

  /**
   * Gets or Sets overallStatus
   */
  public enum OverallStatusEnum {
    /**
     * The overall status is stored as given. It is not worked out from status or from the other
     * status fields.
     */
    QUEUED("QUEUED"),
    
    INPROGRESS("INPROGRESS"),
    
    SUCCESS("SUCCESS"),
    
    FAILED("FAILED"),
    
    SUCCESS_REMOVED("SUCCESS_REMOVED"),
    
    PARTIAL_SUCCESS("PARTIAL_SUCCESS");

    private String value;

    OverallStatusEnum(String value) {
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
    public static OverallStatusEnum fromValue(String input) {
      for (OverallStatusEnum b : OverallStatusEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }  @JsonProperty("overallStatus")
  private OverallStatusEnum overallStatus = null;

  /**
   * Stored apart from expired and retentionHint. A backup can carry expired true and
   * expiredOrToRemove false if the data says so.
   */
  @JsonProperty("expiredOrToRemove")
  private Boolean expiredOrToRemove = null;

  @JsonProperty("warningsStringified")
  private List<String> warningsStringified = null;

  /**
   * A Boolean flag despite the name; its getter follows the isX pattern with a wrapper, so a null
   * value must be checked before unboxing.
   */
  @JsonProperty("agentType")
  private Boolean agentType = null;

  @JsonProperty("allBackupDestinations")
  private List<BackupDestination> allBackupDestinations = null;

  @JsonProperty("expired")
  private Boolean expired = null;

  @JsonProperty("originEntityNameGuidAndType")
  private NameGuidAndType originEntityNameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Both this field and originEntityNameGuidAndType are of type NameGuidAndType but are separate
   * fields. A value written to one is not visible through the other.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns the value and returns this so that calls chain. For
   * example, new Backup().guid("g").ver(1L) leaves both fields set and yields the same instance.
   */
  public Backup guid(String guid) {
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
   * Performs the same assignment as guid(...) but returns nothing, which suits bean-style callers.
   * Neither path validates its input.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public Backup ver(Long ver) {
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

  public Backup snapshotTime(OffsetDateTime snapshotTime) {
    this.snapshotTime = snapshotTime;
    return this;
  }

   /**
   * Get snapshotTime
   * @return snapshotTime
  **/
  @Schema(description = "")
  public OffsetDateTime getSnapshotTime() {
    return snapshotTime;
  }

  public void setSnapshotTime(OffsetDateTime snapshotTime) {
    this.snapshotTime = snapshotTime;
  }

  public Backup backupTime(OffsetDateTime backupTime) {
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

  public Backup archiveExpire(OffsetDateTime archiveExpire) {
    this.archiveExpire = archiveExpire;
    return this;
  }

   /**
   * Get archiveExpire
   * @return archiveExpire
  **/
  @Schema(description = "")
  public OffsetDateTime getArchiveExpire() {
    return archiveExpire;
  }

  public void setArchiveExpire(OffsetDateTime archiveExpire) {
    this.archiveExpire = archiveExpire;
  }

  public Backup size(Long size) {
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

  public Backup fileCount(Long fileCount) {
    this.fileCount = fileCount;
    return this;
  }

   /**
   * Get fileCount
   * @return fileCount
  **/
  @Schema(description = "")
  public Long getFileCount() {
    return fileCount;
  }

  public void setFileCount(Long fileCount) {
    this.fileCount = fileCount;
  }

  public Backup effectiveBackupObjectsCount(Long effectiveBackupObjectsCount) {
    this.effectiveBackupObjectsCount = effectiveBackupObjectsCount;
    return this;
  }

   /**
   * Get effectiveBackupObjectsCount
   * @return effectiveBackupObjectsCount
  **/
  @Schema(description = "")
  public Long getEffectiveBackupObjectsCount() {
    return effectiveBackupObjectsCount;
  }

  public void setEffectiveBackupObjectsCount(Long effectiveBackupObjectsCount) {
    this.effectiveBackupObjectsCount = effectiveBackupObjectsCount;
  }

  public Backup effectiveBackupSize(Long effectiveBackupSize) {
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

  public Backup hidden(Boolean hidden) {
    this.hidden = hidden;
    return this;
  }

   /**
   * Get hidden
   * @return hidden
  **/
  @Schema(description = "")
  public Boolean isHidden() {
    // Returns the wrapper as stored, so the result is null when the field was never set.
    return hidden;
  }

  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }

  public Backup originEntityType(OriginEntityTypeEnum originEntityType) {
    this.originEntityType = originEntityType;
    return this;
  }

   /**
   * Get originEntityType
   * @return originEntityType
  **/
  @Schema(description = "")
  public OriginEntityTypeEnum getOriginEntityType() {
    return originEntityType;
  }

  public void setOriginEntityType(OriginEntityTypeEnum originEntityType) {
    this.originEntityType = originEntityType;
  }

  public Backup originEntityName(String originEntityName) {
    this.originEntityName = originEntityName;
    return this;
  }

   /**
   * Get originEntityName
   * @return originEntityName
  **/
  @Schema(description = "")
  public String getOriginEntityName() {
    return originEntityName;
  }

  public void setOriginEntityName(String originEntityName) {
    this.originEntityName = originEntityName;
  }

  public Backup originEntityGuid(String originEntityGuid) {
    this.originEntityGuid = originEntityGuid;
    return this;
  }

   /**
   * Get originEntityGuid
   * @return originEntityGuid
  **/
  @Schema(description = "")
  public String getOriginEntityGuid() {
    return originEntityGuid;
  }

  public void setOriginEntityGuid(String originEntityGuid) {
    this.originEntityGuid = originEntityGuid;
  }

  public Backup description(String description) {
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

  public Backup status(StatusEnum status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @Schema(description = "")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public Backup statusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
    return this;
  }

   /**
   * Get statusInfo
   * @return statusInfo
  **/
  @Schema(description = "")
  public String getStatusInfo() {
    return statusInfo;
  }

  public void setStatusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
  }

  public Backup storedBytes(Long storedBytes) {
    this.storedBytes = storedBytes;
    return this;
  }

   /**
   * Get storedBytes
   * @return storedBytes
  **/
  @Schema(description = "")
  public Long getStoredBytes() {
    return storedBytes;
  }

  public void setStoredBytes(Long storedBytes) {
    this.storedBytes = storedBytes;
  }

  public Backup metadataInternalId(String metadataInternalId) {
    this.metadataInternalId = metadataInternalId;
    return this;
  }

   /**
   * Get metadataInternalId
   * @return metadataInternalId
  **/
  @Schema(description = "")
  public String getMetadataInternalId() {
    return metadataInternalId;
  }

  public void setMetadataInternalId(String metadataInternalId) {
    this.metadataInternalId = metadataInternalId;
  }

  public Backup groupId(String groupId) {
    this.groupId = groupId;
    return this;
  }

   /**
   * Get groupId
   * @return groupId
  **/
  @Schema(description = "")
  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public Backup backupLocations(List<BackupLocation> backupLocations) {
    this.backupLocations = backupLocations;
    return this;
  }

  /**
   * Lets callers append without setting a list first. Two calls on a fresh Backup give a list of
   * size 2 in call order. If the current list came from backupLocations(...) or setBackupLocations
   * and does not support add, such as one made by List.of, this call throws
   * UnsupportedOperationException. A null item is appended like any other.
   */
  public Backup addBackupLocationsItem(BackupLocation backupLocationsItem) {
    // Only a null field is replaced. An existing empty list is kept and appended to, so a list
    // shared with a caller keeps receiving the new items.
    if (this.backupLocations == null) {
      this.backupLocations = new ArrayList<BackupLocation>();
    }
    this.backupLocations.add(backupLocationsItem);
    return this;
  }

   /**
   * Get backupLocations
   * @return backupLocations
  **/
  @Schema(description = "")
  public List<BackupLocation> getBackupLocations() {
    // Returns the live list rather than a copy. Adding to the result changes this backup and its
    // hashCode.
    return backupLocations;
  }

  public void setBackupLocations(List<BackupLocation> backupLocations) {
    this.backupLocations = backupLocations;
  }

  public Backup protectedEntity(ProtectedEntity protectedEntity) {
    this.protectedEntity = protectedEntity;
    return this;
  }

   /**
   * Get protectedEntity
   * @return protectedEntity
  **/
  @Schema(description = "")
  public ProtectedEntity getProtectedEntity() {
    return protectedEntity;
  }

  public void setProtectedEntity(ProtectedEntity protectedEntity) {
    this.protectedEntity = protectedEntity;
  }

  public Backup node(Node node) {
    this.node = node;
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

  public Backup backupRule(BackupRule backupRule) {
    this.backupRule = backupRule;
    return this;
  }

   /**
   * Get backupRule
   * @return backupRule
  **/
  @Schema(description = "")
  public BackupRule getBackupRule() {
    return backupRule;
  }

  public void setBackupRule(BackupRule backupRule) {
    this.backupRule = backupRule;
  }

  public Backup protectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
    return this;
  }

   /**
   * Get protectedEntityType
   * @return protectedEntityType
  **/
  @Schema(description = "")
  public ProtectedEntityTypeEnum getProtectedEntityType() {
    return protectedEntityType;
  }

  public void setProtectedEntityType(ProtectedEntityTypeEnum protectedEntityType) {
    this.protectedEntityType = protectedEntityType;
  }

  public Backup type(TypeEnum type) {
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
   * The parent chain must end in null and must not loop back. equals, hashCode and toString follow
   * it recursively, so a backup set as its own parent, directly or through others, makes them call
   * themselves without end.
   */
  public Backup parentBackup(Backup parentBackup) {
    this.parentBackup = parentBackup;
    return this;
  }

   /**
   * Get parentBackup
   * @return parentBackup
  **/
  @Schema(description = "")
  public Backup getParentBackup() {
    return parentBackup;
  }

  public void setParentBackup(Backup parentBackup) {
    this.parentBackup = parentBackup;
  }

  public Backup tasks(List<Task> tasks) {
    this.tasks = tasks;
    return this;
  }

  /**
   * Same lazy creation as the other add…Item methods; it relies on the tasks field being null, not
   * empty, before first use.
   */
  public Backup addTasksItem(Task tasksItem) {
    if (this.tasks == null) {
      this.tasks = new ArrayList<Task>();
    }
    this.tasks.add(tasksItem);
    return this;
  }

   /**
   * Get tasks
   * @return tasks
  **/
  @Schema(description = "")
  public List<Task> getTasks() {
    return tasks;
  }

  public void setTasks(List<Task> tasks) {
    this.tasks = tasks;
  }

  public Backup files(List<BackupFile> files) {
    this.files = files;
    return this;
  }

  public Backup addFilesItem(BackupFile filesItem) {
    if (this.files == null) {
      this.files = new ArrayList<BackupFile>();
    }
    this.files.add(filesItem);
    return this;
  }

   /**
   * Get files
   * @return files
  **/
  @Schema(description = "")
  public List<BackupFile> getFiles() {
    return files;
  }

  public void setFiles(List<BackupFile> files) {
    this.files = files;
  }

  public Backup archivedTasks(List<ArchivedTask> archivedTasks) {
    this.archivedTasks = archivedTasks;
    return this;
  }

  public Backup addArchivedTasksItem(ArchivedTask archivedTasksItem) {
    if (this.archivedTasks == null) {
      this.archivedTasks = new ArrayList<ArchivedTask>();
    }
    this.archivedTasks.add(archivedTasksItem);
    return this;
  }

   /**
   * Get archivedTasks
   * @return archivedTasks
  **/
  @Schema(description = "")
  public List<ArchivedTask> getArchivedTasks() {
    return archivedTasks;
  }

  public void setArchivedTasks(List<ArchivedTask> archivedTasks) {
    this.archivedTasks = archivedTasks;
  }

  public Backup vmExportImportMode(VmExportImportModeEnum vmExportImportMode) {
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

  public Backup warningsPresent(Boolean warningsPresent) {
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

  public Backup warnings(List<Warning> warnings) {
    this.warnings = warnings;
    return this;
  }

  /**
   * Appends only to warnings. warningsPresent and warningsStringified stay as they were until set
   * separately.
   */
  public Backup addWarningsItem(Warning warningsItem) {
    if (this.warnings == null) {
      this.warnings = new ArrayList<Warning>();
    }
    this.warnings.add(warningsItem);
    return this;
  }

   /**
   * Get warnings
   * @return warnings
  **/
  @Schema(description = "")
  public List<Warning> getWarnings() {
    return warnings;
  }

  public void setWarnings(List<Warning> warnings) {
    this.warnings = warnings;
  }

  public Backup baseImage(BaseImage baseImage) {
    this.baseImage = baseImage;
    return this;
  }

   /**
   * Get baseImage
   * @return baseImage
  **/
  @Schema(description = "")
  public BaseImage getBaseImage() {
    return baseImage;
  }

  public void setBaseImage(BaseImage baseImage) {
    this.baseImage = baseImage;
  }

  public Backup sourceProject(Project sourceProject) {
    this.sourceProject = sourceProject;
    return this;
  }

   /**
   * Get sourceProject
   * @return sourceProject
  **/
  @Schema(description = "")
  public Project getSourceProject() {
    return sourceProject;
  }

  public void setSourceProject(Project sourceProject) {
    this.sourceProject = sourceProject;
  }

  public Backup retentionHint(RetentionHintEnum retentionHint) {
    this.retentionHint = retentionHint;
    return this;
  }

   /**
   * Get retentionHint
   * @return retentionHint
  **/
  @Schema(description = "")
  public RetentionHintEnum getRetentionHint() {
    return retentionHint;
  }

  public void setRetentionHint(RetentionHintEnum retentionHint) {
    this.retentionHint = retentionHint;
  }

  public Backup archivedBackup(ArchivedBackup archivedBackup) {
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

  public Backup securityGroupInternalIds(List<String> securityGroupInternalIds) {
    this.securityGroupInternalIds = securityGroupInternalIds;
    return this;
  }

  /**
   * Duplicates are not filtered. Adding the same id twice stores it twice, so the result no longer
   * equals a backup that holds it once.
   */
  public Backup addSecurityGroupInternalIdsItem(String securityGroupInternalIdsItem) {
    if (this.securityGroupInternalIds == null) {
      this.securityGroupInternalIds = new ArrayList<String>();
    }
    this.securityGroupInternalIds.add(securityGroupInternalIdsItem);
    return this;
  }

   /**
   * Get securityGroupInternalIds
   * @return securityGroupInternalIds
  **/
  @Schema(description = "")
  public List<String> getSecurityGroupInternalIds() {
    return securityGroupInternalIds;
  }

  public void setSecurityGroupInternalIds(List<String> securityGroupInternalIds) {
    this.securityGroupInternalIds = securityGroupInternalIds;
  }

  public Backup taskDurationTime(Long taskDurationTime) {
    this.taskDurationTime = taskDurationTime;
    return this;
  }

   /**
   * Get taskDurationTime
   * @return taskDurationTime
  **/
  @Schema(description = "")
  public Long getTaskDurationTime() {
    return taskDurationTime;
  }

  public void setTaskDurationTime(Long taskDurationTime) {
    this.taskDurationTime = taskDurationTime;
  }

  public Backup totalTime(Long totalTime) {
    this.totalTime = totalTime;
    return this;
  }

   /**
   * Get totalTime
   * @return totalTime
  **/
  @Schema(description = "")
  public Long getTotalTime() {
    return totalTime;
  }

  public void setTotalTime(Long totalTime) {
    this.totalTime = totalTime;
  }

  public Backup duration(Long duration) {
    this.duration = duration;
    return this;
  }

   /**
   * Get duration
   * @return duration
  **/
  @Schema(description = "")
  public Long getDuration() {
    return duration;
  }

  public void setDuration(Long duration) {
    this.duration = duration;
  }

  public Backup immutableUntil(OffsetDateTime immutableUntil) {
    this.immutableUntil = immutableUntil;
    return this;
  }

   /**
   * Get immutableUntil
   * @return immutableUntil
  **/
  @Schema(description = "")
  public OffsetDateTime getImmutableUntil() {
    return immutableUntil;
  }

  public void setImmutableUntil(OffsetDateTime immutableUntil) {
    this.immutableUntil = immutableUntil;
  }

  public Backup backupRemoveWarningReason(BackupRemoveWarningReasonEnum backupRemoveWarningReason) {
    this.backupRemoveWarningReason = backupRemoveWarningReason;
    return this;
  }

   /**
   * Get backupRemoveWarningReason
   * @return backupRemoveWarningReason
  **/
  @Schema(description = "")
  public BackupRemoveWarningReasonEnum getBackupRemoveWarningReason() {
    return backupRemoveWarningReason;
  }

  public void setBackupRemoveWarningReason(BackupRemoveWarningReasonEnum backupRemoveWarningReason) {
    this.backupRemoveWarningReason = backupRemoveWarningReason;
  }

  public Backup networkInterfaceCards(List<NetworkInterfaceCard> networkInterfaceCards) {
    this.networkInterfaceCards = networkInterfaceCards;
    return this;
  }

  public Backup addNetworkInterfaceCardsItem(NetworkInterfaceCard networkInterfaceCardsItem) {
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

  public Backup auditEntityName(String auditEntityName) {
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

  public Backup primaryBackupLocation(BackupLocation primaryBackupLocation) {
    this.primaryBackupLocation = primaryBackupLocation;
    return this;
  }

   /**
   * Get primaryBackupLocation
   * @return primaryBackupLocation
  **/
  @Schema(description = "")
  public BackupLocation getPrimaryBackupLocation() {
    return primaryBackupLocation;
  }

  public void setPrimaryBackupLocation(BackupLocation primaryBackupLocation) {
    this.primaryBackupLocation = primaryBackupLocation;
  }

  public Backup primaryBackupDestination(BackupDestination primaryBackupDestination) {
    this.primaryBackupDestination = primaryBackupDestination;
    return this;
  }

   /**
   * Get primaryBackupDestination
   * @return primaryBackupDestination
  **/
  @Schema(description = "")
  public BackupDestination getPrimaryBackupDestination() {
    return primaryBackupDestination;
  }

  public void setPrimaryBackupDestination(BackupDestination primaryBackupDestination) {
    this.primaryBackupDestination = primaryBackupDestination;
  }

  public Backup statusBasedOnBackupFileLocations(StatusBasedOnBackupFileLocationsEnum statusBasedOnBackupFileLocations) {
    this.statusBasedOnBackupFileLocations = statusBasedOnBackupFileLocations;
    return this;
  }

   /**
   * Get statusBasedOnBackupFileLocations
   * @return statusBasedOnBackupFileLocations
  **/
  @Schema(description = "")
  public StatusBasedOnBackupFileLocationsEnum getStatusBasedOnBackupFileLocations() {
    // Returns the constant stored last, or null if the field was never set or the JSON held an
    // unknown string.
    return statusBasedOnBackupFileLocations;
  }

  public void setStatusBasedOnBackupFileLocations(StatusBasedOnBackupFileLocationsEnum statusBasedOnBackupFileLocations) {
    this.statusBasedOnBackupFileLocations = statusBasedOnBackupFileLocations;
  }

  public Backup statusBasedOnArchivedStoreTasks(StatusBasedOnArchivedStoreTasksEnum statusBasedOnArchivedStoreTasks) {
    this.statusBasedOnArchivedStoreTasks = statusBasedOnArchivedStoreTasks;
    return this;
  }

   /**
   * Get statusBasedOnArchivedStoreTasks
   * @return statusBasedOnArchivedStoreTasks
  **/
  @Schema(description = "")
  public StatusBasedOnArchivedStoreTasksEnum getStatusBasedOnArchivedStoreTasks() {
    return statusBasedOnArchivedStoreTasks;
  }

  public void setStatusBasedOnArchivedStoreTasks(StatusBasedOnArchivedStoreTasksEnum statusBasedOnArchivedStoreTasks) {
    this.statusBasedOnArchivedStoreTasks = statusBasedOnArchivedStoreTasks;
  }

  public Backup primaryLocation(BackupLocation primaryLocation) {
    this.primaryLocation = primaryLocation;
    return this;
  }

   /**
   * Get primaryLocation
   * @return primaryLocation
  **/
  @Schema(description = "")
  public BackupLocation getPrimaryLocation() {
    return primaryLocation;
  }

  public void setPrimaryLocation(BackupLocation primaryLocation) {
    this.primaryLocation = primaryLocation;
  }

  public Backup nonPrimaryLocations(List<BackupLocation> nonPrimaryLocations) {
    this.nonPrimaryLocations = nonPrimaryLocations;
    return this;
  }

  public Backup addNonPrimaryLocationsItem(BackupLocation nonPrimaryLocationsItem) {
    if (this.nonPrimaryLocations == null) {
      this.nonPrimaryLocations = new ArrayList<BackupLocation>();
    }
    this.nonPrimaryLocations.add(nonPrimaryLocationsItem);
    return this;
  }

   /**
   * Get nonPrimaryLocations
   * @return nonPrimaryLocations
  **/
  @Schema(description = "")
  public List<BackupLocation> getNonPrimaryLocations() {
    return nonPrimaryLocations;
  }

  public void setNonPrimaryLocations(List<BackupLocation> nonPrimaryLocations) {
    this.nonPrimaryLocations = nonPrimaryLocations;
  }

  public Backup secondaryBackupDestinations(List<BackupDestination> secondaryBackupDestinations) {
    this.secondaryBackupDestinations = secondaryBackupDestinations;
    return this;
  }

  public Backup addSecondaryBackupDestinationsItem(BackupDestination secondaryBackupDestinationsItem) {
    if (this.secondaryBackupDestinations == null) {
      this.secondaryBackupDestinations = new ArrayList<BackupDestination>();
    }
    this.secondaryBackupDestinations.add(secondaryBackupDestinationsItem);
    return this;
  }

   /**
   * Get secondaryBackupDestinations
   * @return secondaryBackupDestinations
  **/
  @Schema(description = "")
  public List<BackupDestination> getSecondaryBackupDestinations() {
    return secondaryBackupDestinations;
  }

  public void setSecondaryBackupDestinations(List<BackupDestination> secondaryBackupDestinations) {
    this.secondaryBackupDestinations = secondaryBackupDestinations;
  }

  public Backup locationStatuses(List<LocationStatusesEnum> locationStatuses) {
    this.locationStatuses = locationStatuses;
    return this;
  }

  /**
   * Any enum constant, or null, may be appended. Order is kept, and order counts in equals.
   */
  public Backup addLocationStatusesItem(LocationStatusesEnum locationStatusesItem) {
    if (this.locationStatuses == null) {
      this.locationStatuses = new ArrayList<LocationStatusesEnum>();
    }
    this.locationStatuses.add(locationStatusesItem);
    return this;
  }

   /**
   * Get locationStatuses
   * @return locationStatuses
  **/
  @Schema(description = "")
  public List<LocationStatusesEnum> getLocationStatuses() {
    return locationStatuses;
  }

  public void setLocationStatuses(List<LocationStatusesEnum> locationStatuses) {
    this.locationStatuses = locationStatuses;
  }

  public Backup overallStatus(OverallStatusEnum overallStatus) {
    this.overallStatus = overallStatus;
    return this;
  }

   /**
   * Get overallStatus
   * @return overallStatus
  **/
  @Schema(description = "")
  public OverallStatusEnum getOverallStatus() {
    return overallStatus;
  }

  public void setOverallStatus(OverallStatusEnum overallStatus) {
    this.overallStatus = overallStatus;
  }

  public Backup expiredOrToRemove(Boolean expiredOrToRemove) {
    this.expiredOrToRemove = expiredOrToRemove;
    return this;
  }

   /**
   * Get expiredOrToRemove
   * @return expiredOrToRemove
  **/
  @Schema(description = "")
  public Boolean isExpiredOrToRemove() {
    return expiredOrToRemove;
  }

  public void setExpiredOrToRemove(Boolean expiredOrToRemove) {
    this.expiredOrToRemove = expiredOrToRemove;
  }

  public Backup warningsStringified(List<String> warningsStringified) {
    this.warningsStringified = warningsStringified;
    return this;
  }

  /**
   * Only appends text. It neither touches the warnings list nor sets warningsPresent.
   */
  public Backup addWarningsStringifiedItem(String warningsStringifiedItem) {
    if (this.warningsStringified == null) {
      this.warningsStringified = new ArrayList<String>();
    }
    this.warningsStringified.add(warningsStringifiedItem);
    return this;
  }

   /**
   * Get warningsStringified
   * @return warningsStringified
  **/
  @Schema(description = "")
  public List<String> getWarningsStringified() {
    return warningsStringified;
  }

  public void setWarningsStringified(List<String> warningsStringified) {
    this.warningsStringified = warningsStringified;
  }

  public Backup agentType(Boolean agentType) {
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

  public Backup allBackupDestinations(List<BackupDestination> allBackupDestinations) {
    this.allBackupDestinations = allBackupDestinations;
    return this;
  }

  /**
   * Adds to this list alone. primaryBackupDestination and secondaryBackupDestinations are not
   * updated to match.
   */
  public Backup addAllBackupDestinationsItem(BackupDestination allBackupDestinationsItem) {
    if (this.allBackupDestinations == null) {
      this.allBackupDestinations = new ArrayList<BackupDestination>();
    }
    this.allBackupDestinations.add(allBackupDestinationsItem);
    return this;
  }

   /**
   * Get allBackupDestinations
   * @return allBackupDestinations
  **/
  @Schema(description = "")
  public List<BackupDestination> getAllBackupDestinations() {
    return allBackupDestinations;
  }

  public void setAllBackupDestinations(List<BackupDestination> allBackupDestinations) {
    this.allBackupDestinations = allBackupDestinations;
  }

  public Backup expired(Boolean expired) {
    this.expired = expired;
    return this;
  }

   /**
   * Get expired
   * @return expired
  **/
  @Schema(description = "")
  public Boolean isExpired() {
    return expired;
  }

  public void setExpired(Boolean expired) {
    this.expired = expired;
  }

  public Backup originEntityNameGuidAndType(NameGuidAndType originEntityNameGuidAndType) {
    this.originEntityNameGuidAndType = originEntityNameGuidAndType;
    return this;
  }

   /**
   * Get originEntityNameGuidAndType
   * @return originEntityNameGuidAndType
  **/
  @Schema(description = "")
  public NameGuidAndType getOriginEntityNameGuidAndType() {
    return originEntityNameGuidAndType;
  }

  public void setOriginEntityNameGuidAndType(NameGuidAndType originEntityNameGuidAndType) {
    this.originEntityNameGuidAndType = originEntityNameGuidAndType;
  }

  public Backup nameAndGuid(NameAndGuid nameAndGuid) {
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

  public Backup nameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
    return this;
  }

   /**
   * Get nameGuidAndType
   * @return nameGuidAndType
  **/
  @Schema(description = "")
  public NameGuidAndType getNameGuidAndType() {
    // Returns the stored reference itself, so changes made to the returned object are seen through
    // this backup.
    return nameGuidAndType;
  }

  public void setNameGuidAndType(NameGuidAndType nameGuidAndType) {
    this.nameGuidAndType = nameGuidAndType;
  }


  /**
   * Checks identity first. The getClass test then rules out null and every other class, subclasses
   * of Backup included, so equality stays symmetric. All 61 fields are compared with
   * Objects.equals, which treats two nulls as equal. Lists compare element by element in order, so
   * [a, b] and [b, a] differ. Nested objects use their own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail, because the getClass check has already passed.
    Backup backup = (Backup) o;
    // The && chain stops at the first field that differs. The order of the fields therefore
    // affects only how much work is done, never the result.
    return Objects.equals(this.guid, backup.guid) &&
        Objects.equals(this.ver, backup.ver) &&
        Objects.equals(this.snapshotTime, backup.snapshotTime) &&
        Objects.equals(this.backupTime, backup.backupTime) &&
        Objects.equals(this.archiveExpire, backup.archiveExpire) &&
        Objects.equals(this.size, backup.size) &&
        Objects.equals(this.fileCount, backup.fileCount) &&
        Objects.equals(this.effectiveBackupObjectsCount, backup.effectiveBackupObjectsCount) &&
        Objects.equals(this.effectiveBackupSize, backup.effectiveBackupSize) &&
        Objects.equals(this.hidden, backup.hidden) &&
        Objects.equals(this.originEntityType, backup.originEntityType) &&
        Objects.equals(this.originEntityName, backup.originEntityName) &&
        Objects.equals(this.originEntityGuid, backup.originEntityGuid) &&
        Objects.equals(this.description, backup.description) &&
        Objects.equals(this.status, backup.status) &&
        Objects.equals(this.statusInfo, backup.statusInfo) &&
        Objects.equals(this.storedBytes, backup.storedBytes) &&
        Objects.equals(this.metadataInternalId, backup.metadataInternalId) &&
        Objects.equals(this.groupId, backup.groupId) &&
        Objects.equals(this.backupLocations, backup.backupLocations) &&
        Objects.equals(this.protectedEntity, backup.protectedEntity) &&
        Objects.equals(this.node, backup.node) &&
        Objects.equals(this.backupRule, backup.backupRule) &&
        Objects.equals(this.protectedEntityType, backup.protectedEntityType) &&
        Objects.equals(this.type, backup.type) &&
        Objects.equals(this.parentBackup, backup.parentBackup) &&
        Objects.equals(this.tasks, backup.tasks) &&
        Objects.equals(this.files, backup.files) &&
        Objects.equals(this.archivedTasks, backup.archivedTasks) &&
        Objects.equals(this.vmExportImportMode, backup.vmExportImportMode) &&
        Objects.equals(this.warningsPresent, backup.warningsPresent) &&
        Objects.equals(this.warnings, backup.warnings) &&
        Objects.equals(this.baseImage, backup.baseImage) &&
        Objects.equals(this.sourceProject, backup.sourceProject) &&
        Objects.equals(this.retentionHint, backup.retentionHint) &&
        Objects.equals(this.archivedBackup, backup.archivedBackup) &&
        Objects.equals(this.securityGroupInternalIds, backup.securityGroupInternalIds) &&
        Objects.equals(this.taskDurationTime, backup.taskDurationTime) &&
        Objects.equals(this.totalTime, backup.totalTime) &&
        Objects.equals(this.duration, backup.duration) &&
        Objects.equals(this.immutableUntil, backup.immutableUntil) &&
        Objects.equals(this.backupRemoveWarningReason, backup.backupRemoveWarningReason) &&
        Objects.equals(this.networkInterfaceCards, backup.networkInterfaceCards) &&
        Objects.equals(this.auditEntityName, backup.auditEntityName) &&
        Objects.equals(this.primaryBackupLocation, backup.primaryBackupLocation) &&
        Objects.equals(this.primaryBackupDestination, backup.primaryBackupDestination) &&
        Objects.equals(this.statusBasedOnBackupFileLocations, backup.statusBasedOnBackupFileLocations) &&
        Objects.equals(this.statusBasedOnArchivedStoreTasks, backup.statusBasedOnArchivedStoreTasks) &&
        Objects.equals(this.primaryLocation, backup.primaryLocation) &&
        Objects.equals(this.nonPrimaryLocations, backup.nonPrimaryLocations) &&
        Objects.equals(this.secondaryBackupDestinations, backup.secondaryBackupDestinations) &&
        Objects.equals(this.locationStatuses, backup.locationStatuses) &&
        Objects.equals(this.overallStatus, backup.overallStatus) &&
        Objects.equals(this.expiredOrToRemove, backup.expiredOrToRemove) &&
        Objects.equals(this.warningsStringified, backup.warningsStringified) &&
        Objects.equals(this.agentType, backup.agentType) &&
        Objects.equals(this.allBackupDestinations, backup.allBackupDestinations) &&
        Objects.equals(this.expired, backup.expired) &&
        Objects.equals(this.originEntityNameGuidAndType, backup.originEntityNameGuidAndType) &&
        Objects.equals(this.nameAndGuid, backup.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, backup.nameGuidAndType);
  }

  /**
   * Hashes the same 61 fields that equals compares, which keeps equal backups on equal hashes; a
   * field added to one method must be added to the other. Every field can change, so altering one
   * after the backup goes into a HashSet, or serves as a HashMap key, leaves it filed under its
   * old hash, where lookups miss it.
   */
  @Override
  public int hashCode() {
    // Objects.hash packs the arguments into an array and folds them as result = 31 * result + h,
    // starting from 1 and using 0 for a null. The result therefore depends on argument order, and
    // an all-null Backup always hashes to the same value.
    return Objects.hash(guid, ver, snapshotTime, backupTime, archiveExpire, size, fileCount, effectiveBackupObjectsCount, effectiveBackupSize, hidden, originEntityType, originEntityName, originEntityGuid, description, status, statusInfo, storedBytes, metadataInternalId, groupId, 
      backupLocations, protectedEntity, node, backupRule, protectedEntityType, 
      type, parentBackup, tasks, files, archivedTasks, vmExportImportMode, warningsPresent, warnings, baseImage, sourceProject, retentionHint, archivedBackup, securityGroupInternalIds, taskDurationTime, totalTime, duration, immutableUntil, backupRemoveWarningReason, networkInterfaceCards, auditEntityName,
      primaryBackupLocation, primaryBackupDestination, statusBasedOnBackupFileLocations, statusBasedOnArchivedStoreTasks, primaryLocation, nonPrimaryLocations,
      secondaryBackupDestinations, locationStatuses, overallStatus, expiredOrToRemove, warningsStringified, agentType, allBackupDestinations, expired, originEntityNameGuidAndType, nameAndGuid, nameGuidAndType);

  }


  /**
   * Builds a multi-line dump with one line per field, in declaration order. Each line has four
   * leading spaces and the field name. Nested values pass through toIndentedString so that their
   * own line breaks stay under the field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Backup {\n");
    
    // With guid "g1" and every other field null, this line reads "    guid: g1", and each later
    // line ends in null.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    snapshotTime: ").append(toIndentedString(snapshotTime)).append("\n");
    sb.append("    backupTime: ").append(toIndentedString(backupTime)).append("\n");
    sb.append("    archiveExpire: ").append(toIndentedString(archiveExpire)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    fileCount: ").append(toIndentedString(fileCount)).append("\n");
    sb.append("    effectiveBackupObjectsCount: ").append(toIndentedString(effectiveBackupObjectsCount)).append("\n");
    sb.append("    effectiveBackupSize: ").append(toIndentedString(effectiveBackupSize)).append("\n");
    sb.append("    hidden: ").append(toIndentedString(hidden)).append("\n");
    sb.append("    originEntityType: ").append(toIndentedString(originEntityType)).append("\n");
    sb.append("    originEntityName: ").append(toIndentedString(originEntityName)).append("\n");
    sb.append("    originEntityGuid: ").append(toIndentedString(originEntityGuid)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    statusInfo: ").append(toIndentedString(statusInfo)).append("\n");
    sb.append("    storedBytes: ").append(toIndentedString(storedBytes)).append("\n");
    sb.append("    metadataInternalId: ").append(toIndentedString(metadataInternalId)).append("\n");
    sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
    sb.append("    backupLocations: ").append(toIndentedString(backupLocations)).append("\n");
    sb.append("    protectedEntity: ").append(toIndentedString(protectedEntity)).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    backupRule: ").append(toIndentedString(backupRule)).append("\n");
    sb.append("    protectedEntityType: ").append(toIndentedString(protectedEntityType)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    // A parent prints as a full nested class Backup block. Each level of parent adds four more
    // spaces of indentation.
    sb.append("    parentBackup: ").append(toIndentedString(parentBackup)).append("\n");
    sb.append("    tasks: ").append(toIndentedString(tasks)).append("\n");
    sb.append("    files: ").append(toIndentedString(files)).append("\n");
    sb.append("    archivedTasks: ").append(toIndentedString(archivedTasks)).append("\n");
    sb.append("    vmExportImportMode: ").append(toIndentedString(vmExportImportMode)).append("\n");
    sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
    sb.append("    baseImage: ").append(toIndentedString(baseImage)).append("\n");
    sb.append("    sourceProject: ").append(toIndentedString(sourceProject)).append("\n");
    sb.append("    retentionHint: ").append(toIndentedString(retentionHint)).append("\n");
    sb.append("    archivedBackup: ").append(toIndentedString(archivedBackup)).append("\n");
    sb.append("    securityGroupInternalIds: ").append(toIndentedString(securityGroupInternalIds)).append("\n");
    sb.append("    taskDurationTime: ").append(toIndentedString(taskDurationTime)).append("\n");
    sb.append("    totalTime: ").append(toIndentedString(totalTime)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    immutableUntil: ").append(toIndentedString(immutableUntil)).append("\n");
    sb.append("    backupRemoveWarningReason: ").append(toIndentedString(backupRemoveWarningReason)).append("\n");
    sb.append("    networkInterfaceCards: ").append(toIndentedString(networkInterfaceCards)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    primaryBackupLocation: ").append(toIndentedString(primaryBackupLocation)).append("\n");
    sb.append("    primaryBackupDestination: ").append(toIndentedString(primaryBackupDestination)).append("\n");
    sb.append("    statusBasedOnBackupFileLocations: ").append(toIndentedString(statusBasedOnBackupFileLocations)).append("\n");
    sb.append("    statusBasedOnArchivedStoreTasks: ").append(toIndentedString(statusBasedOnArchivedStoreTasks)).append("\n");
    sb.append("    primaryLocation: ").append(toIndentedString(primaryLocation)).append("\n");
    sb.append("    nonPrimaryLocations: ").append(toIndentedString(nonPrimaryLocations)).append("\n");
    sb.append("    secondaryBackupDestinations: ").append(toIndentedString(secondaryBackupDestinations)).append("\n");
    sb.append("    locationStatuses: ").append(toIndentedString(locationStatuses)).append("\n");
    sb.append("    overallStatus: ").append(toIndentedString(overallStatus)).append("\n");
    sb.append("    expiredOrToRemove: ").append(toIndentedString(expiredOrToRemove)).append("\n");
    sb.append("    warningsStringified: ").append(toIndentedString(warningsStringified)).append("\n");
    sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
    sb.append("    allBackupDestinations: ").append(toIndentedString(allBackupDestinations)).append("\n");
    sb.append("    expired: ").append(toIndentedString(expired)).append("\n");
    sb.append("    originEntityNameGuidAndType: ").append(toIndentedString(originEntityNameGuidAndType)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no indent of its own. When this backup is nested inside another,
    // toIndentedString shifts the brace to line up with the field label above it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Prints the text null for a missing value, because calling toString on null would throw.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline but not before the first line, which already follows
    // the field label. For example, a value printing "class Node {\n    id: 1\n}" becomes "class
    // Node {", then "        id: 1", then "    }".
    return o.toString().replace("\n", "\n    ");
  }
}
