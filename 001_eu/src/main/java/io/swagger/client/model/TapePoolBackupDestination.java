/*
 * Holds one backup-destination record as a mutable bean that Jackson maps field by field: each
 * field is a nullable reference bound to a JSON key by @JsonProperty, so it stays null whenever
 * that key is absent from parsed input or was never assigned. Callers fill it through the fluent
 * methods, which assign and return this so calls chain, or through void setters that do the same
 * assignment. The add*Item methods grow list fields one element at a time and create the list on
 * first use. Three nested enums convert between constants and exact JSON strings, and equals,
 * hashCode and toString all walk the same complete field set, so a field added later must be added
 * to all three to keep them consistent.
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
 * TapePoolBackupDestination
 */

public class TapePoolBackupDestination   {
  /**
   * Identity string, but equals treats it like any other field: two objects with the same guid and
   * a different ver or name compare unequal.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed rather than primitive so an absent value (null) stays distinct from zero; the same
   * reasoning applies to every Long, Integer and Boolean field in this class.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Kept with its offset. Because equals relies on OffsetDateTime.equals, two values for the same
   * instant written with different offsets, such as 10:00Z and 12:00+02:00, compare unequal.
   */
  @JsonProperty("modificationTime")
  private OffsetDateTime modificationTime = null;

  /**
   * Boolean flags here are tri-state: null, true or false. The is-prefixed accessors return the
   * wrapper itself, so code that unboxes the result into a primitive boolean throws
   * NullPointerException when the flag was never set.
   */
  @JsonProperty("dedupEnabled")
  private Boolean dedupEnabled = null;

  /**
   * Space counters are stored exactly as given. The class never relates available, used and dedup
   * figures to one another, so no sum, ordering or non-negative bound between them is enforced
   * here.
   */
  @JsonProperty("totalAvailableSpace")
  private Long totalAvailableSpace = null;

  @JsonProperty("totalUsedSpace")
  private Long totalUsedSpace = null;

  @JsonProperty("totalDedupUsedSpace")
  private Long totalDedupUsedSpace = null;

  @JsonProperty("totalDedupAvailableSpace")
  private Long totalDedupAvailableSpace = null;

  @JsonProperty("visibleForAllVms")
  private Boolean visibleForAllVms = null;

  @JsonProperty("trustAllCerts")
  private Boolean trustAllCerts = null;

  /**
   * Starts as null, not as an empty list. addBackupDestinationBackupsItem creates the list on
   * demand, and the getter still returns null when nothing was ever added or set.
   */
  @JsonProperty("backupDestinationBackups")
  private List<BackupLocation> backupDestinationBackups = null;

  /**
   * Closed set of destination kinds. Each constant carries the exact string used in JSON, which
   * here matches the constant's name, and fromValue matches on that stored string rather than on
   * name().
   */
  public enum TypeEnum {
    ISP("ISP"),
    SWIFT("SWIFT"),
    NETBACKUP("NETBACKUP"),
    NETBACKUP_V2("NETBACKUP_V2"),
    NETWORKER("NETWORKER"),
    FILESYSTEM("FILESYSTEM"),
    VSTOR("VSTOR"),
    ISOLAYER("ISOLAYER"),
    SYNTHETICXFS("SYNTHETICXFS"),
    SYNTHETIC9LIVESDATA("SYNTHETIC9LIVESDATA"),
    SYNTHETICZFS("SYNTHETICZFS"),
    SYNTHETICDDBOOST("SYNTHETICDDBOOST"),
    S3("S3"),
    AZURE("AZURE"),
    GCS("GCS"),
    AVAMAR("AVAMAR"),
    DATAPROTECTOR("DATAPROTECTOR"),
    RUBRIK("RUBRIK"),
    /**
     * Any constant may be stored in the type field; the field does not have to agree with this
     * class's name or with the tapePool flag.
     */
    TAPEPOOL("TAPEPOOL"),
    IMPOSSIBLECLOUD("IMPOSSIBLECLOUD");

    /**
     * Assigned only in the constructor and never changed afterwards; it is the text written to and
     * read from JSON.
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
     * Gives the same text as getValue. String.valueOf would print "null" for a null value, but
     * every constant is built from a literal, so that case never arises.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // values() returns a fresh array on each call. With twenty constants, a lookup makes at most
      // twenty string comparisons.
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached only when no constant matched, so callers must be ready for a null result.
      return null;
    }
  }
  /**
   * Holds whatever fromValue produced for the JSON text, or null when the key was absent;
   * fromValue itself gives null for text it does not recognize.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Argument lists keep insertion order. addPreAccessCmdArgsItem appends, so adding "a" then "b"
   * gives [a, b], and equals treats [a, b] and [b, a] as different.
   */
  @JsonProperty("preAccessCmdArgs")
  private List<String> preAccessCmdArgs = null;

  @JsonProperty("postAccessCmdArgs")
  private List<String> postAccessCmdArgs = null;

  /**
   * The enable flags, argument lists and timeouts for pre- and post-access are independent fields.
   * Nothing here requires arguments or a timeout when a flag is true, or clears them when it is
   * false.
   */
  @JsonProperty("preAccessCmdExecEnabled")
  private Boolean preAccessCmdExecEnabled = null;

  @JsonProperty("postAccessCmdExecEnabled")
  private Boolean postAccessCmdExecEnabled = null;

  /**
   * Stored without any range check, so zero or negative timeouts pass through unchanged.
   */
  @JsonProperty("preAccessCmdExecTimeout")
  private Long preAccessCmdExecTimeout = null;

  @JsonProperty("postAccessCmdExecTimeout")
  private Long postAccessCmdExecTimeout = null;

  /**
   * Per-node entries kept in a list whose order counts for equals; the class does not look inside
   * the elements or check for duplicates.
   */
  @JsonProperty("backupDestinationInitInfos")
  private List<NodeBackupDestinationInitInfo> backupDestinationInitInfos = null;

  @JsonProperty("initRequired")
  private Boolean initRequired = null;

  @JsonProperty("encryptionEnabled")
  private Boolean encryptionEnabled = null;

  /**
   * Free-text warnings held as given. They are unrelated to configurationWarning, which is a
   * separate single string.
   */
  @JsonProperty("warnings")
  private List<String> warnings = null;

  @JsonProperty("defaultBackupDestination")
  private Boolean defaultBackupDestination = null;

  /**
   * An Integer, unlike the Long space counters. It is not validated against any range or compared
   * with the counters anywhere in this class.
   */
  @JsonProperty("spaceThreshold")
  private Integer spaceThreshold = null;

  @JsonProperty("description")
  private String description = null;

  /**
   * Initialization lifecycle values. The enum only names them; it imposes no order and no allowed
   * transitions, so setState accepts any constant at any time.
   */
  public enum StateEnum {
    NOT_INITIALIZED("NOT_INITIALIZED"),
    READY_FOR_INITIALIZATION("READY_FOR_INITIALIZATION"),
    REQUIRED_INITIALIZATION("REQUIRED_INITIALIZATION"),
    INITIALIZING("INITIALIZING"),
    INITIALIZATION_FAILED("INITIALIZATION_FAILED"),
    INITIALIZED("INITIALIZED"),
    VERIFICATION_FAILED("VERIFICATION_FAILED"),
    VERIFIED("VERIFIED");

    private String value;

    StateEnum(String value) {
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
     * Same exact-match scan as TypeEnum.fromValue: "VERIFIED" gives VERIFIED, while "Verified" or
     * null gives null.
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
  @JsonProperty("state")
  private StateEnum state = null;

  public enum CompressionTypeEnum {
    GZIP("GZIP"),
    BZIP2("BZIP2"),
    LZMA("LZMA"),
    TAR("TAR"),
    TAR_GZIP("TAR_GZIP"),
    TAR_BZIP2("TAR_BZIP2"),
    TAR_LZMA("TAR_LZMA"),
    /**
     * DISABLED is an explicit constant, so "no compression" is a real value distinct from a null
     * field, which means the key was missing or its text was not recognized.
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

    /**
     * Eight candidates are checked in declaration order; for input "TAR_GZIP" the loop returns on
     * its fifth comparison.
     */
    @JsonCreator
    public static CompressionTypeEnum fromValue(String input) {
      for (CompressionTypeEnum b : CompressionTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }
  @JsonProperty("compressionType")
  private CompressionTypeEnum compressionType = null;

  /**
   * Nested model objects are held by reference. equals and hashCode delegate to their own equals
   * and hashCode, and toString indents their output through toIndentedString.
   */
  @JsonProperty("tapeManager")
  private TapeManager tapeManager = null;

  @JsonProperty("tapeLibrary")
  private TapeLibrary tapeLibrary = null;

  @JsonProperty("tapeDrives")
  private List<TapeDrive> tapeDrives = null;

  @JsonProperty("tapes")
  private List<Tape> tapes = null;

  /**
   * A separate reference from the tapes list; the class never requires it to be one of the
   * elements of tapes, and adding tapes does not change it.
   */
  @JsonProperty("currentTape")
  private Tape currentTape = null;

  @JsonProperty("configurationValid")
  private Boolean configurationValid = null;

  /**
   * A single warning string, stored independently of configurationValid; a true validity flag may
   * still come with a warning, and vice versa.
   */
  @JsonProperty("configurationWarning")
  private String configurationWarning = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * A stored flag, not derived from type, so a TAPEPOOL type paired with tapePool false or null is
   * accepted as is.
   */
  @JsonProperty("tapePool")
  private Boolean tapePool = null;

  @JsonProperty("randomAccessSupported")
  private Boolean randomAccessSupported = null;

  /**
   * Guid strings stored as plain text in a list; no format check or de-duplication happens here.
   */
  @JsonProperty("nodeConfigGuids")
  private List<String> nodeConfigGuids = null;

  @JsonProperty("assignedToPolicyRules")
  private Boolean assignedToPolicyRules = null;

  /**
   * Also stored rather than derived; it is not computed from the SYNTHETIC* constants of type.
   */
  @JsonProperty("synthetic")
  private Boolean synthetic = null;

  /**
   * Separate from guid, name and type above. The class never copies values between these fields,
   * so they can disagree.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Fluent form of setGuid: it assigns and returns this, so calls chain, for example new
   * TapePoolBackupDestination().guid(g).ver(1L).name(n).
   */
  public TapePoolBackupDestination guid(String guid) {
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
   * Same assignment as guid(String) but returns nothing, for callers that expect void bean-style
   * setters.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  /**
   * Passing null clears the field. None of the fluent methods or setters validate their argument.
   */
  public TapePoolBackupDestination ver(Long ver) {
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

  public TapePoolBackupDestination name(String name) {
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

  /**
   * Stores the caller's OffsetDateTime as is; being immutable, it cannot change afterwards through
   * another reference.
   */
  public TapePoolBackupDestination modificationTime(OffsetDateTime modificationTime) {
    this.modificationTime = modificationTime;
    return this;
  }

  /**
   * Get modificationTime
   * @return modificationTime
   **/
  @Schema(description = "")
  public OffsetDateTime getModificationTime() {
    return modificationTime;
  }

  public void setModificationTime(OffsetDateTime modificationTime) {
    this.modificationTime = modificationTime;
  }

  /**
   * Accepts null as well as true or false, which is how the tri-state described at the field is
   * produced.
   */
  public TapePoolBackupDestination dedupEnabled(Boolean dedupEnabled) {
    this.dedupEnabled = dedupEnabled;
    return this;
  }

  /**
   * Get dedupEnabled
   * @return dedupEnabled
   **/
  @Schema(description = "")
  public Boolean isDedupEnabled() {
    return dedupEnabled;
  }

  public void setDedupEnabled(Boolean dedupEnabled) {
    this.dedupEnabled = dedupEnabled;
  }

  /**
   * No check that available space is at least the used space or non-negative; the value is taken
   * as given.
   */
  public TapePoolBackupDestination totalAvailableSpace(Long totalAvailableSpace) {
    this.totalAvailableSpace = totalAvailableSpace;
    return this;
  }

  /**
   * Get totalAvailableSpace
   * @return totalAvailableSpace
   **/
  @Schema(description = "")
  public Long getTotalAvailableSpace() {
    return totalAvailableSpace;
  }

  public void setTotalAvailableSpace(Long totalAvailableSpace) {
    this.totalAvailableSpace = totalAvailableSpace;
  }

  public TapePoolBackupDestination totalUsedSpace(Long totalUsedSpace) {
    this.totalUsedSpace = totalUsedSpace;
    return this;
  }

  /**
   * Get totalUsedSpace
   * @return totalUsedSpace
   **/
  @Schema(description = "")
  public Long getTotalUsedSpace() {
    return totalUsedSpace;
  }

  public void setTotalUsedSpace(Long totalUsedSpace) {
    this.totalUsedSpace = totalUsedSpace;
  }

  public TapePoolBackupDestination totalDedupUsedSpace(Long totalDedupUsedSpace) {
    this.totalDedupUsedSpace = totalDedupUsedSpace;
    return this;
  }

  /**
   * Get totalDedupUsedSpace
   * @return totalDedupUsedSpace
   **/
  @Schema(description = "")
  public Long getTotalDedupUsedSpace() {
    return totalDedupUsedSpace;
  }

  public void setTotalDedupUsedSpace(Long totalDedupUsedSpace) {
    this.totalDedupUsedSpace = totalDedupUsedSpace;
  }

  public TapePoolBackupDestination totalDedupAvailableSpace(Long totalDedupAvailableSpace) {
    this.totalDedupAvailableSpace = totalDedupAvailableSpace;
    return this;
  }

  /**
   * Get totalDedupAvailableSpace
   * @return totalDedupAvailableSpace
   **/
  @Schema(description = "")
  public Long getTotalDedupAvailableSpace() {
    return totalDedupAvailableSpace;
  }

  public void setTotalDedupAvailableSpace(Long totalDedupAvailableSpace) {
    this.totalDedupAvailableSpace = totalDedupAvailableSpace;
  }

  /**
   * Another independent flag; setting it has no effect on any other field.
   */
  public TapePoolBackupDestination visibleForAllVms(Boolean visibleForAllVms) {
    this.visibleForAllVms = visibleForAllVms;
    return this;
  }

  /**
   * Get visibleForAllVms
   * @return visibleForAllVms
   **/
  @Schema(description = "")
  public Boolean isVisibleForAllVms() {
    return visibleForAllVms;
  }

  public void setVisibleForAllVms(Boolean visibleForAllVms) {
    this.visibleForAllVms = visibleForAllVms;
  }

  /**
   * Assigns the flag only; the class itself performs no connection and never reads this value.
   */
  public TapePoolBackupDestination trustAllCerts(Boolean trustAllCerts) {
    this.trustAllCerts = trustAllCerts;
    return this;
  }

  /**
   * Get trustAllCerts
   * @return trustAllCerts
   **/
  @Schema(description = "")
  public Boolean isTrustAllCerts() {
    return trustAllCerts;
  }

  public void setTrustAllCerts(Boolean trustAllCerts) {
    this.trustAllCerts = trustAllCerts;
  }

  /**
   * Stores the caller's list reference itself, not a copy. Later changes through that list, or
   * through addBackupDestinationBackupsItem on this object, are seen on both sides.
   */
  public TapePoolBackupDestination backupDestinationBackups(List<BackupLocation> backupDestinationBackups) {
    this.backupDestinationBackups = backupDestinationBackups;
    return this;
  }

  /**
   * Creates an ArrayList on first use so appending never meets a null field. A null item is
   * appended like any other element. If the field holds a list passed in by a caller, the element
   * goes into that list, and an unmodifiable one such as from List.of throws
   * UnsupportedOperationException.
   */
  public TapePoolBackupDestination addBackupDestinationBackupsItem(BackupLocation backupDestinationBackupsItem) {
    if (this.backupDestinationBackups == null) {
      this.backupDestinationBackups = new ArrayList<BackupLocation>();
    }
    this.backupDestinationBackups.add(backupDestinationBackupsItem);
    return this;
  }

  /**
   * Get backupDestinationBackups
   * @return backupDestinationBackups
   **/
  @Schema(description = "")
  public List<BackupLocation> getBackupDestinationBackups() {
    // Returns the stored list itself, not a copy, or null if it was never set or added to;
    // mutating the result mutates this object.
    return backupDestinationBackups;
  }

  public void setBackupDestinationBackups(List<BackupLocation> backupDestinationBackups) {
    this.backupDestinationBackups = backupDestinationBackups;
  }

  /**
   * Any TypeEnum constant or null is accepted; the choice does not change which other fields may
   * be set.
   */
  public TapePoolBackupDestination type(TypeEnum type) {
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
   * Replaces the whole list, discarding anything added earlier with addPreAccessCmdArgsItem.
   */
  public TapePoolBackupDestination preAccessCmdArgs(List<String> preAccessCmdArgs) {
    this.preAccessCmdArgs = preAccessCmdArgs;
    return this;
  }

  /**
   * Appends one argument at the end. Repeated calls build the list in call order, and the same
   * string may be appended more than once.
   */
  public TapePoolBackupDestination addPreAccessCmdArgsItem(String preAccessCmdArgsItem) {
    if (this.preAccessCmdArgs == null) {
      this.preAccessCmdArgs = new ArrayList<String>();
    }
    this.preAccessCmdArgs.add(preAccessCmdArgsItem);
    return this;
  }

  /**
   * Get preAccessCmdArgs
   * @return preAccessCmdArgs
   **/
  @Schema(description = "")
  public List<String> getPreAccessCmdArgs() {
    return preAccessCmdArgs;
  }

  public void setPreAccessCmdArgs(List<String> preAccessCmdArgs) {
    this.preAccessCmdArgs = preAccessCmdArgs;
  }

  /**
   * Replaces the post-access list wholesale; the pre-access list is untouched.
   */
  public TapePoolBackupDestination postAccessCmdArgs(List<String> postAccessCmdArgs) {
    this.postAccessCmdArgs = postAccessCmdArgs;
    return this;
  }

  /**
   * Lazily creates the post-access list on the first add, in the same way as the pre-access
   * variant.
   */
  public TapePoolBackupDestination addPostAccessCmdArgsItem(String postAccessCmdArgsItem) {
    if (this.postAccessCmdArgs == null) {
      this.postAccessCmdArgs = new ArrayList<String>();
    }
    this.postAccessCmdArgs.add(postAccessCmdArgsItem);
    return this;
  }

  /**
   * Get postAccessCmdArgs
   * @return postAccessCmdArgs
   **/
  @Schema(description = "")
  public List<String> getPostAccessCmdArgs() {
    return postAccessCmdArgs;
  }

  public void setPostAccessCmdArgs(List<String> postAccessCmdArgs) {
    this.postAccessCmdArgs = postAccessCmdArgs;
  }

  public TapePoolBackupDestination preAccessCmdExecEnabled(Boolean preAccessCmdExecEnabled) {
    this.preAccessCmdExecEnabled = preAccessCmdExecEnabled;
    return this;
  }

  /**
   * Get preAccessCmdExecEnabled
   * @return preAccessCmdExecEnabled
   **/
  @Schema(description = "")
  public Boolean isPreAccessCmdExecEnabled() {
    return preAccessCmdExecEnabled;
  }

  public void setPreAccessCmdExecEnabled(Boolean preAccessCmdExecEnabled) {
    this.preAccessCmdExecEnabled = preAccessCmdExecEnabled;
  }

  public TapePoolBackupDestination postAccessCmdExecEnabled(Boolean postAccessCmdExecEnabled) {
    this.postAccessCmdExecEnabled = postAccessCmdExecEnabled;
    return this;
  }

  /**
   * Get postAccessCmdExecEnabled
   * @return postAccessCmdExecEnabled
   **/
  @Schema(description = "")
  public Boolean isPostAccessCmdExecEnabled() {
    return postAccessCmdExecEnabled;
  }

  public void setPostAccessCmdExecEnabled(Boolean postAccessCmdExecEnabled) {
    this.postAccessCmdExecEnabled = postAccessCmdExecEnabled;
  }

  /**
   * Accepts any Long, including null, zero or negative values; the unit is not interpreted
   * anywhere in this class.
   */
  public TapePoolBackupDestination preAccessCmdExecTimeout(Long preAccessCmdExecTimeout) {
    this.preAccessCmdExecTimeout = preAccessCmdExecTimeout;
    return this;
  }

  /**
   * Get preAccessCmdExecTimeout
   * @return preAccessCmdExecTimeout
   **/
  @Schema(description = "")
  public Long getPreAccessCmdExecTimeout() {
    return preAccessCmdExecTimeout;
  }

  public void setPreAccessCmdExecTimeout(Long preAccessCmdExecTimeout) {
    this.preAccessCmdExecTimeout = preAccessCmdExecTimeout;
  }

  public TapePoolBackupDestination postAccessCmdExecTimeout(Long postAccessCmdExecTimeout) {
    this.postAccessCmdExecTimeout = postAccessCmdExecTimeout;
    return this;
  }

  /**
   * Get postAccessCmdExecTimeout
   * @return postAccessCmdExecTimeout
   **/
  @Schema(description = "")
  public Long getPostAccessCmdExecTimeout() {
    return postAccessCmdExecTimeout;
  }

  public void setPostAccessCmdExecTimeout(Long postAccessCmdExecTimeout) {
    this.postAccessCmdExecTimeout = postAccessCmdExecTimeout;
  }

  /**
   * Shares the given list by reference, so it must stay modifiable if
   * addBackupDestinationInitInfosItem is called afterwards.
   */
  public TapePoolBackupDestination backupDestinationInitInfos(List<NodeBackupDestinationInitInfo> backupDestinationInitInfos) {
    this.backupDestinationInitInfos = backupDestinationInitInfos;
    return this;
  }

  /**
   * Appends one per-node entry, creating the list when the field is still null.
   */
  public TapePoolBackupDestination addBackupDestinationInitInfosItem(NodeBackupDestinationInitInfo backupDestinationInitInfosItem) {
    if (this.backupDestinationInitInfos == null) {
      this.backupDestinationInitInfos = new ArrayList<NodeBackupDestinationInitInfo>();
    }
    this.backupDestinationInitInfos.add(backupDestinationInitInfosItem);
    return this;
  }

  /**
   * Get backupDestinationInitInfos
   * @return backupDestinationInitInfos
   **/
  @Schema(description = "")
  public List<NodeBackupDestinationInitInfo> getBackupDestinationInitInfos() {
    return backupDestinationInitInfos;
  }

  public void setBackupDestinationInitInfos(List<NodeBackupDestinationInitInfo> backupDestinationInitInfos) {
    this.backupDestinationInitInfos = backupDestinationInitInfos;
  }

  public TapePoolBackupDestination initRequired(Boolean initRequired) {
    this.initRequired = initRequired;
    return this;
  }

  /**
   * Get initRequired
   * @return initRequired
   **/
  @Schema(description = "")
  public Boolean isInitRequired() {
    return initRequired;
  }

  public void setInitRequired(Boolean initRequired) {
    this.initRequired = initRequired;
  }

  public TapePoolBackupDestination encryptionEnabled(Boolean encryptionEnabled) {
    this.encryptionEnabled = encryptionEnabled;
    return this;
  }

  /**
   * Get encryptionEnabled
   * @return encryptionEnabled
   **/
  @Schema(description = "")
  public Boolean isEncryptionEnabled() {
    return encryptionEnabled;
  }

  public void setEncryptionEnabled(Boolean encryptionEnabled) {
    this.encryptionEnabled = encryptionEnabled;
  }

  public TapePoolBackupDestination warnings(List<String> warnings) {
    this.warnings = warnings;
    return this;
  }

  /**
   * Duplicates are kept: adding the same warning twice gives a list of length two, and equals then
   * differs from an object holding it once.
   */
  public TapePoolBackupDestination addWarningsItem(String warningsItem) {
    if (this.warnings == null) {
      this.warnings = new ArrayList<String>();
    }
    this.warnings.add(warningsItem);
    return this;
  }

  /**
   * Get warnings
   * @return warnings
   **/
  @Schema(description = "")
  public List<String> getWarnings() {
    return warnings;
  }

  public void setWarnings(List<String> warnings) {
    this.warnings = warnings;
  }

  public TapePoolBackupDestination defaultBackupDestination(Boolean defaultBackupDestination) {
    this.defaultBackupDestination = defaultBackupDestination;
    return this;
  }

  /**
   * Get defaultBackupDestination
   * @return defaultBackupDestination
   **/
  @Schema(description = "")
  public Boolean isDefaultBackupDestination() {
    return defaultBackupDestination;
  }

  public void setDefaultBackupDestination(Boolean defaultBackupDestination) {
    this.defaultBackupDestination = defaultBackupDestination;
  }

  /**
   * The Integer is stored unchecked; null means no threshold was supplied.
   */
  public TapePoolBackupDestination spaceThreshold(Integer spaceThreshold) {
    this.spaceThreshold = spaceThreshold;
    return this;
  }

  /**
   * Get spaceThreshold
   * @return spaceThreshold
   **/
  @Schema(description = "")
  public Integer getSpaceThreshold() {
    return spaceThreshold;
  }

  public void setSpaceThreshold(Integer spaceThreshold) {
    this.spaceThreshold = spaceThreshold;
  }

  public TapePoolBackupDestination description(String description) {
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
   * Any lifecycle constant may be stored, in any order, for example INITIALIZED directly after
   * NOT_INITIALIZED.
   */
  public TapePoolBackupDestination state(StateEnum state) {
    this.state = state;
    return this;
  }

  /**
   * Get state
   * @return state
   **/
  @Schema(description = "")
  public StateEnum getState() {
    return state;
  }

  public void setState(StateEnum state) {
    this.state = state;
  }

  /**
   * Choosing DISABLED and leaving the field null are different states, and equals tells them
   * apart.
   */
  public TapePoolBackupDestination compressionType(CompressionTypeEnum compressionType) {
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

  public TapePoolBackupDestination tapeManager(TapeManager tapeManager) {
    this.tapeManager = tapeManager;
    return this;
  }

  /**
   * Get tapeManager
   * @return tapeManager
   **/
  @Schema(description = "")
  public TapeManager getTapeManager() {
    return tapeManager;
  }

  public void setTapeManager(TapeManager tapeManager) {
    this.tapeManager = tapeManager;
  }

  public TapePoolBackupDestination tapeLibrary(TapeLibrary tapeLibrary) {
    this.tapeLibrary = tapeLibrary;
    return this;
  }

  /**
   * Get tapeLibrary
   * @return tapeLibrary
   **/
  @Schema(description = "")
  public TapeLibrary getTapeLibrary() {
    return tapeLibrary;
  }

  public void setTapeLibrary(TapeLibrary tapeLibrary) {
    this.tapeLibrary = tapeLibrary;
  }

  /**
   * Shares the caller's list; a later addTapeDrivesItem writes into that same list.
   */
  public TapePoolBackupDestination tapeDrives(List<TapeDrive> tapeDrives) {
    this.tapeDrives = tapeDrives;
    return this;
  }

  public TapePoolBackupDestination addTapeDrivesItem(TapeDrive tapeDrivesItem) {
    if (this.tapeDrives == null) {
      this.tapeDrives = new ArrayList<TapeDrive>();
    }
    this.tapeDrives.add(tapeDrivesItem);
    return this;
  }

  /**
   * Get tapeDrives
   * @return tapeDrives
   **/
  @Schema(description = "")
  public List<TapeDrive> getTapeDrives() {
    return tapeDrives;
  }

  public void setTapeDrives(List<TapeDrive> tapeDrives) {
    this.tapeDrives = tapeDrives;
  }

  public TapePoolBackupDestination tapes(List<Tape> tapes) {
    this.tapes = tapes;
    return this;
  }

  /**
   * Appends to tapes only; it never updates currentTape.
   */
  public TapePoolBackupDestination addTapesItem(Tape tapesItem) {
    if (this.tapes == null) {
      this.tapes = new ArrayList<Tape>();
    }
    this.tapes.add(tapesItem);
    return this;
  }

  /**
   * Get tapes
   * @return tapes
   **/
  @Schema(description = "")
  public List<Tape> getTapes() {
    return tapes;
  }

  public void setTapes(List<Tape> tapes) {
    this.tapes = tapes;
  }

  /**
   * Set independently of tapes, so it may reference a Tape that is not in the list.
   */
  public TapePoolBackupDestination currentTape(Tape currentTape) {
    this.currentTape = currentTape;
    return this;
  }

  /**
   * Get currentTape
   * @return currentTape
   **/
  @Schema(description = "")
  public Tape getCurrentTape() {
    return currentTape;
  }

  public void setCurrentTape(Tape currentTape) {
    this.currentTape = currentTape;
  }

  public TapePoolBackupDestination configurationValid(Boolean configurationValid) {
    this.configurationValid = configurationValid;
    return this;
  }

  /**
   * Get configurationValid
   * @return configurationValid
   **/
  @Schema(description = "")
  public Boolean isConfigurationValid() {
    return configurationValid;
  }

  public void setConfigurationValid(Boolean configurationValid) {
    this.configurationValid = configurationValid;
  }

  public TapePoolBackupDestination configurationWarning(String configurationWarning) {
    this.configurationWarning = configurationWarning;
    return this;
  }

  /**
   * Get configurationWarning
   * @return configurationWarning
   **/
  @Schema(description = "")
  public String getConfigurationWarning() {
    return configurationWarning;
  }

  public void setConfigurationWarning(String configurationWarning) {
    this.configurationWarning = configurationWarning;
  }

  public TapePoolBackupDestination auditEntityName(String auditEntityName) {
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

  /**
   * Only stores the flag; type is not changed to match it.
   */
  public TapePoolBackupDestination tapePool(Boolean tapePool) {
    this.tapePool = tapePool;
    return this;
  }

  /**
   * Get tapePool
   * @return tapePool
   **/
  @Schema(description = "")
  public Boolean isTapePool() {
    return tapePool;
  }

  public void setTapePool(Boolean tapePool) {
    this.tapePool = tapePool;
  }

  public TapePoolBackupDestination randomAccessSupported(Boolean randomAccessSupported) {
    this.randomAccessSupported = randomAccessSupported;
    return this;
  }

  /**
   * Get randomAccessSupported
   * @return randomAccessSupported
   **/
  @Schema(description = "")
  public Boolean isRandomAccessSupported() {
    return randomAccessSupported;
  }

  public void setRandomAccessSupported(Boolean randomAccessSupported) {
    this.randomAccessSupported = randomAccessSupported;
  }

  /**
   * Replaces the guid list by reference, discarding earlier additions.
   */
  public TapePoolBackupDestination nodeConfigGuids(List<String> nodeConfigGuids) {
    this.nodeConfigGuids = nodeConfigGuids;
    return this;
  }

  /**
   * No duplicate check: adding the same guid twice stores it twice.
   */
  public TapePoolBackupDestination addNodeConfigGuidsItem(String nodeConfigGuidsItem) {
    if (this.nodeConfigGuids == null) {
      this.nodeConfigGuids = new ArrayList<String>();
    }
    this.nodeConfigGuids.add(nodeConfigGuidsItem);
    return this;
  }

  /**
   * Get nodeConfigGuids
   * @return nodeConfigGuids
   **/
  @Schema(description = "")
  public List<String> getNodeConfigGuids() {
    return nodeConfigGuids;
  }

  public void setNodeConfigGuids(List<String> nodeConfigGuids) {
    this.nodeConfigGuids = nodeConfigGuids;
  }

  public TapePoolBackupDestination assignedToPolicyRules(Boolean assignedToPolicyRules) {
    this.assignedToPolicyRules = assignedToPolicyRules;
    return this;
  }

  /**
   * Get assignedToPolicyRules
   * @return assignedToPolicyRules
   **/
  @Schema(description = "")
  public Boolean isAssignedToPolicyRules() {
    return assignedToPolicyRules;
  }

  public void setAssignedToPolicyRules(Boolean assignedToPolicyRules) {
    this.assignedToPolicyRules = assignedToPolicyRules;
  }

  public TapePoolBackupDestination synthetic(Boolean synthetic) {
    this.synthetic = synthetic;
    return this;
  }

  /**
   * Get synthetic
   * @return synthetic
   **/
  @Schema(description = "")
  public Boolean isSynthetic() {
    return synthetic;
  }

  public void setSynthetic(Boolean synthetic) {
    this.synthetic = synthetic;
  }

  /**
   * Neither nested identity object is kept in sync with guid, name or type by any method here.
   */
  public TapePoolBackupDestination nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public TapePoolBackupDestination nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
   * TapePoolBackupDestination, even with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // A reference comparing equal to itself returns at once, before the long field walk.
    if (this == o) {
      return true;
    }
    // Null and objects of other classes are rejected here, so the cast on the next line cannot
    // throw ClassCastException.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapePoolBackupDestination tapePoolBackupDestination = (TapePoolBackupDestination) o;
    // Objects.equals makes each step null-safe: two nulls are equal, while null against a value is
    // not. Lists compare element by element in order, enums by identity, and nested models through
    // their own equals. The && chain stops at the first field that differs.
    return Objects.equals(this.guid, tapePoolBackupDestination.guid) &&
        Objects.equals(this.ver, tapePoolBackupDestination.ver) &&
        Objects.equals(this.name, tapePoolBackupDestination.name) &&
        Objects.equals(this.modificationTime, tapePoolBackupDestination.modificationTime) &&
        Objects.equals(this.dedupEnabled, tapePoolBackupDestination.dedupEnabled) &&
        Objects.equals(this.totalAvailableSpace, tapePoolBackupDestination.totalAvailableSpace) &&
        Objects.equals(this.totalUsedSpace, tapePoolBackupDestination.totalUsedSpace) &&
        Objects.equals(this.totalDedupUsedSpace, tapePoolBackupDestination.totalDedupUsedSpace) &&
        Objects.equals(this.totalDedupAvailableSpace, tapePoolBackupDestination.totalDedupAvailableSpace) &&
        Objects.equals(this.visibleForAllVms, tapePoolBackupDestination.visibleForAllVms) &&
        Objects.equals(this.trustAllCerts, tapePoolBackupDestination.trustAllCerts) &&
        Objects.equals(this.backupDestinationBackups, tapePoolBackupDestination.backupDestinationBackups) &&
        Objects.equals(this.type, tapePoolBackupDestination.type) &&
        Objects.equals(this.preAccessCmdArgs, tapePoolBackupDestination.preAccessCmdArgs) &&
        Objects.equals(this.postAccessCmdArgs, tapePoolBackupDestination.postAccessCmdArgs) &&
        Objects.equals(this.preAccessCmdExecEnabled, tapePoolBackupDestination.preAccessCmdExecEnabled) &&
        Objects.equals(this.postAccessCmdExecEnabled, tapePoolBackupDestination.postAccessCmdExecEnabled) &&
        Objects.equals(this.preAccessCmdExecTimeout, tapePoolBackupDestination.preAccessCmdExecTimeout) &&
        Objects.equals(this.postAccessCmdExecTimeout, tapePoolBackupDestination.postAccessCmdExecTimeout) &&
        Objects.equals(this.backupDestinationInitInfos, tapePoolBackupDestination.backupDestinationInitInfos) &&
        Objects.equals(this.initRequired, tapePoolBackupDestination.initRequired) &&
        Objects.equals(this.encryptionEnabled, tapePoolBackupDestination.encryptionEnabled) &&
        Objects.equals(this.warnings, tapePoolBackupDestination.warnings) &&
        Objects.equals(this.defaultBackupDestination, tapePoolBackupDestination.defaultBackupDestination) &&
        Objects.equals(this.spaceThreshold, tapePoolBackupDestination.spaceThreshold) &&
        Objects.equals(this.description, tapePoolBackupDestination.description) &&
        Objects.equals(this.state, tapePoolBackupDestination.state) &&
        Objects.equals(this.compressionType, tapePoolBackupDestination.compressionType) &&
        Objects.equals(this.tapeManager, tapePoolBackupDestination.tapeManager) &&
        Objects.equals(this.tapeLibrary, tapePoolBackupDestination.tapeLibrary) &&
        Objects.equals(this.tapeDrives, tapePoolBackupDestination.tapeDrives) &&
        Objects.equals(this.tapes, tapePoolBackupDestination.tapes) &&
        Objects.equals(this.currentTape, tapePoolBackupDestination.currentTape) &&
        Objects.equals(this.configurationValid, tapePoolBackupDestination.configurationValid) &&
        Objects.equals(this.configurationWarning, tapePoolBackupDestination.configurationWarning) &&
        Objects.equals(this.auditEntityName, tapePoolBackupDestination.auditEntityName) &&
        Objects.equals(this.tapePool, tapePoolBackupDestination.tapePool) &&
        Objects.equals(this.randomAccessSupported, tapePoolBackupDestination.randomAccessSupported) &&
        Objects.equals(this.nodeConfigGuids, tapePoolBackupDestination.nodeConfigGuids) &&
        Objects.equals(this.assignedToPolicyRules, tapePoolBackupDestination.assignedToPolicyRules) &&
        Objects.equals(this.synthetic, tapePoolBackupDestination.synthetic) &&
        Objects.equals(this.nameGuidAndType, tapePoolBackupDestination.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, tapePoolBackupDestination.nameAndGuid);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects get equal hashes. Because every
   * field is mutable, changing one after the object has been stored in a HashSet or used as a
   * HashMap key leaves it under a stale hash, and lookups then miss it.
   */
  @Override
  public int hashCode() {
    // Objects.hash packs the arguments into a varargs array on every call and combines them as
    // Arrays.hashCode does: a null field contributes 0, and argument order affects the result.
    return Objects.hash(guid, ver, name, modificationTime, dedupEnabled, totalAvailableSpace, totalUsedSpace, totalDedupUsedSpace, totalDedupAvailableSpace, visibleForAllVms, trustAllCerts, backupDestinationBackups, type, preAccessCmdArgs, postAccessCmdArgs, preAccessCmdExecEnabled, postAccessCmdExecEnabled, preAccessCmdExecTimeout, postAccessCmdExecTimeout, backupDestinationInitInfos, initRequired, encryptionEnabled, warnings, defaultBackupDestination, spaceThreshold, description, state, compressionType, tapeManager, tapeLibrary, tapeDrives, tapes, currentTape, configurationValid, configurationWarning, auditEntityName, tapePool, randomAccessSupported, nodeConfigGuids, assignedToPolicyRules, synthetic, nameGuidAndType, nameAndGuid);
  }


  /**
   * Builds a multi-line dump: a header line, one line per field in declaration order, and a
   * closing brace. Each value passes through toIndentedString so that multi-line values stay
   * indented beneath this object.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapePoolBackupDestination {\n");
    
    // Field lines start with four spaces so they sit inside the header's opening brace.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    modificationTime: ").append(toIndentedString(modificationTime)).append("\n");
    sb.append("    dedupEnabled: ").append(toIndentedString(dedupEnabled)).append("\n");
    sb.append("    totalAvailableSpace: ").append(toIndentedString(totalAvailableSpace)).append("\n");
    sb.append("    totalUsedSpace: ").append(toIndentedString(totalUsedSpace)).append("\n");
    sb.append("    totalDedupUsedSpace: ").append(toIndentedString(totalDedupUsedSpace)).append("\n");
    sb.append("    totalDedupAvailableSpace: ").append(toIndentedString(totalDedupAvailableSpace)).append("\n");
    sb.append("    visibleForAllVms: ").append(toIndentedString(visibleForAllVms)).append("\n");
    sb.append("    trustAllCerts: ").append(toIndentedString(trustAllCerts)).append("\n");
    // A list prints through its own toString, such as [a, b]. If its elements print several lines,
    // those lines are indented too, because the replace works on the list's whole string.
    sb.append("    backupDestinationBackups: ").append(toIndentedString(backupDestinationBackups)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    preAccessCmdArgs: ").append(toIndentedString(preAccessCmdArgs)).append("\n");
    sb.append("    postAccessCmdArgs: ").append(toIndentedString(postAccessCmdArgs)).append("\n");
    sb.append("    preAccessCmdExecEnabled: ").append(toIndentedString(preAccessCmdExecEnabled)).append("\n");
    sb.append("    postAccessCmdExecEnabled: ").append(toIndentedString(postAccessCmdExecEnabled)).append("\n");
    sb.append("    preAccessCmdExecTimeout: ").append(toIndentedString(preAccessCmdExecTimeout)).append("\n");
    sb.append("    postAccessCmdExecTimeout: ").append(toIndentedString(postAccessCmdExecTimeout)).append("\n");
    sb.append("    backupDestinationInitInfos: ").append(toIndentedString(backupDestinationInitInfos)).append("\n");
    sb.append("    initRequired: ").append(toIndentedString(initRequired)).append("\n");
    sb.append("    encryptionEnabled: ").append(toIndentedString(encryptionEnabled)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
    sb.append("    defaultBackupDestination: ").append(toIndentedString(defaultBackupDestination)).append("\n");
    sb.append("    spaceThreshold: ").append(toIndentedString(spaceThreshold)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    state: ").append(toIndentedString(state)).append("\n");
    sb.append("    compressionType: ").append(toIndentedString(compressionType)).append("\n");
    // A nested model whose toString spans several lines gets four extra spaces on each line after
    // its first.
    sb.append("    tapeManager: ").append(toIndentedString(tapeManager)).append("\n");
    sb.append("    tapeLibrary: ").append(toIndentedString(tapeLibrary)).append("\n");
    sb.append("    tapeDrives: ").append(toIndentedString(tapeDrives)).append("\n");
    sb.append("    tapes: ").append(toIndentedString(tapes)).append("\n");
    sb.append("    currentTape: ").append(toIndentedString(currentTape)).append("\n");
    sb.append("    configurationValid: ").append(toIndentedString(configurationValid)).append("\n");
    sb.append("    configurationWarning: ").append(toIndentedString(configurationWarning)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    tapePool: ").append(toIndentedString(tapePool)).append("\n");
    sb.append("    randomAccessSupported: ").append(toIndentedString(randomAccessSupported)).append("\n");
    sb.append("    nodeConfigGuids: ").append(toIndentedString(nodeConfigGuids)).append("\n");
    sb.append("    assignedToPolicyRules: ").append(toIndentedString(assignedToPolicyRules)).append("\n");
    sb.append("    synthetic: ").append(toIndentedString(synthetic)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // The closing brace has no indent and no trailing newline, so the result ends exactly at the
    // brace.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing, because o.toString() is reached
    // only for non-null values.
    if (o == null) {
      return "null";
    }
    // Every \n is followed by four spaces: a value printing "A\nB" becomes "A\n    B". The first
    // line gets no padding, since it continues the caller's "name: " prefix. Only \n is matched,
    // so in a \r\n pair the padding comes after the \n.
    return o.toString().replace("\n", "\n    ");
  }

}
