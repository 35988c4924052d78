/*
 * Holds one backup rule as a plain data object that Jackson maps to and from JSON, with each
 * private field bound to the JSON key named in its @JsonProperty annotation. Every field starts
 * null, so a key missing from the input leaves its field null, and callers must check for null
 * before unboxing the Boolean, Long or Integer values. Values are set through chainable methods
 * that return this, through void setters, or, for lists, through add methods that create the list
 * on first use. The equals, hashCode and toString methods all work over the same twenty-five
 * fields.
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
 * Declares no constructor, so Java supplies a public no-argument one, which Jackson can use to
 * create an instance before it fills the fields during deserialization.
 */
public class AppBackupRule   {
  /**
   * The JSON key is given explicitly, so renaming the Java field does not change the JSON key; the
   * same holds for every annotated field below.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Wrapper Long rather than long, so an absent value stays null instead of becoming zero.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Integer wrapper, so a null position stays distinct from zero and toString prints it as "null".
   */
  @JsonProperty("position")
  private Integer position = null;

  /**
   * Boolean wrapper fields like this one have three states, true, false and null, and their
   * is-getters return the wrapper unchanged.
   */
  @JsonProperty("markedForDeletion")
  private Boolean markedForDeletion = null;

  /**
   * Starts null rather than empty; addRuleBackupDestinationsItem creates the list on first use,
   * and equals treats a null list and an empty list as different.
   */
  @JsonProperty("ruleBackupDestinations")
  private List<RuleBackupDestination> ruleBackupDestinations = null;

  @JsonProperty("snapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;

  @JsonProperty("active")
  private Boolean active = null;

  /**
   * Closed set of five constants, each carrying the exact string used in JSON, which here matches
   * the constant's own name.
   */
  public enum TypeEnum {
    APPLICATION("APPLICATION"),
    
    VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
    
    STORAGE("STORAGE"),
    
    CLOUD("CLOUD"),
    
    OS("OS");

    /**
     * JSON text for the constant, set in the constructor and read by getValue, toString and
     * fromValue.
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
     * Gives the same text as getValue, because each of the five constants passes a non-null
     * literal to the constructor.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // Linear scan with a case-sensitive equals, so "storage" does not match STORAGE.
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Reached for unknown text and for a null input, since equals(null) is false for every
      // constant; an unrecognised type in JSON therefore leaves the type field null instead of
      // raising an exception.
      return null;
    }
  }

  /**
   * Holds one of the TypeEnum constants, or null when the JSON had no type key or a value that
   * fromValue did not recognise.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * List fields like this one are stored by reference: the list passed in and the list returned by
   * the getter are the same object, so changes made through either are seen by the other.
   */
  @JsonProperty("backups")
  private List<Backup> backups = null;

  @JsonProperty("policy")
  private AppBackupPolicy policy = null;

  /**
   * Kept as a separate list from otherActiveBackupDestinations below; this class does no filtering
   * or copying between the two.
   */
  @JsonProperty("otherBackupDestinations")
  private List<BackupDestination> otherBackupDestinations = null;

  @JsonProperty("otherActiveBackupDestinations")
  private List<BackupDestination> otherActiveBackupDestinations = null;

  @JsonProperty("primaryRuleBackupDestination")
  private RuleBackupDestination primaryRuleBackupDestination = null;

  /**
   * Stored, compared and printed exactly like primaryRuleBackupDestination, but kept as an
   * independent value with no link between the two here.
   */
  @JsonProperty("primaryRuleBackupDestinationOfThrowException")
  private RuleBackupDestination primaryRuleBackupDestinationOfThrowException = null;

  @JsonProperty("secondaryRuleBackupDestination")
  private RuleBackupDestination secondaryRuleBackupDestination = null;

  /**
   * Not computed from primaryBackupDestination and otherBackupDestinations by this class; it
   * carries only the value that was set or read from JSON.
   */
  @JsonProperty("primaryBackupDestinationInOtherBackupDestinations")
  private Boolean primaryBackupDestinationInOtherBackupDestinations = null;

  @JsonProperty("backupCopyEnabled")
  private Boolean backupCopyEnabled = null;

  @JsonProperty("primaryBackupDestination")
  private BackupDestination primaryBackupDestination = null;

  @JsonProperty("incBackupObsoleteDueToBackupDestinationsChanged")
  private Boolean incBackupObsoleteDueToBackupDestinationsChanged = null;

  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;

  /**
   * addScheduleGuidsItem does not check for duplicates, so adding "s1" twice leaves two equal
   * entries.
   */
  @JsonProperty("scheduleGuids")
  private List<String> scheduleGuids = null;

  /**
   * A plain stored string that this class never derives from name or guid.
   */
  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Chainable form of setGuid that assigns the field and returns this, so calls can be joined,
   * e.g. new AppBackupRule().guid("g1").name("daily").position(1).
   */
  public AppBackupRule guid(String guid) {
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
   * Void setter kept beside the chainable method for JavaBeans-style callers; both write the same
   * field.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public AppBackupRule ver(Long ver) {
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

  public AppBackupRule name(String name) {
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
   * No range check is made, so null, zero and negative positions are all stored as given.
   */
  public AppBackupRule position(Integer position) {
    this.position = position;
    return this;
  }

  /**
   * Get position
   * @return position
   **/
  @Schema(description = "")
  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public AppBackupRule markedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
    return this;
  }

  /**
   * Get markedForDeletion
   * @return markedForDeletion
   **/
  @Schema(description = "")
  public Boolean isMarkedForDeletion() {
    // Returns the Boolean wrapper, which may be null; using it directly in a condition such as if
    // (rule.isMarkedForDeletion()) unboxes it and throws NullPointerException when it is null.
    return markedForDeletion;
  }

  public void setMarkedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
  }

  /**
   * Replaces the stored reference outright, so items added earlier with
   * addRuleBackupDestinationsItem are dropped unless the new list contains them.
   */
  public AppBackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }

  /**
   * Creates an empty ArrayList only while the field is still null, then appends, so the first call
   * on a fresh object yields a one-element list. Later calls append to whatever list is stored,
   * including one passed in through the setter, which the caller may still hold; a fixed-size list
   * such as one from List.of rejects the add with UnsupportedOperationException.
   */
  public AppBackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<>();
    }
    // The item is not checked, so a null item is appended as a null element.
    this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
    return this;
  }

  /**
   * Get ruleBackupDestinations
   * @return ruleBackupDestinations
   **/
  @Schema(description = "")
  public List<RuleBackupDestination> getRuleBackupDestinations() {
    // Returns the stored list itself, not a copy, or null if nothing was ever set or added.
    return ruleBackupDestinations;
  }

  public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
  }

  public AppBackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
    this.snapshotAssignments = snapshotAssignments;
    return this;
  }

  public AppBackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
    if (this.snapshotAssignments == null) {
      this.snapshotAssignments = new ArrayList<>();
    }
    this.snapshotAssignments.add(snapshotAssignmentsItem);
    return this;
  }

  /**
   * Get snapshotAssignments
   * @return snapshotAssignments
   **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshotAssignment> getSnapshotAssignments() {
    return snapshotAssignments;
  }

  public void setSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
    this.snapshotAssignments = snapshotAssignments;
  }

  public AppBackupRule active(Boolean active) {
    this.active = active;
    return this;
  }

  /**
   * Get active
   * @return active
   **/
  @Schema(description = "")
  public Boolean isActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  /**
   * Takes the constant directly; to set it from text, pass the result of TypeEnum.fromValue, which
   * is null for an unknown string.
   */
  public AppBackupRule type(TypeEnum type) {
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

  public AppBackupRule backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  /**
   * Same lazy creation as the other add methods; two calls on a fresh object give a list of size
   * two, in call order.
   */
  public AppBackupRule addBackupsItem(Backup backupsItem) {
    if (this.backups == null) {
      this.backups = new ArrayList<>();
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

  /**
   * Stores the policy object by reference, so later changes to that object show up through
   * getPolicy and in equals, hashCode and toString.
   */
  public AppBackupRule policy(AppBackupPolicy policy) {
    this.policy = policy;
    return this;
  }

  /**
   * Get policy
   * @return policy
   **/
  @Schema(description = "")
  public AppBackupPolicy getPolicy() {
    return policy;
  }

  public void setPolicy(AppBackupPolicy policy) {
    this.policy = policy;
  }

  public AppBackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
    this.otherBackupDestinations = otherBackupDestinations;
    return this;
  }

  public AppBackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
    if (this.otherBackupDestinations == null) {
      this.otherBackupDestinations = new ArrayList<>();
    }
    this.otherBackupDestinations.add(otherBackupDestinationsItem);
    return this;
  }

  /**
   * Get otherBackupDestinations
   * @return otherBackupDestinations
   **/
  @Schema(description = "")
  public List<BackupDestination> getOtherBackupDestinations() {
    return otherBackupDestinations;
  }

  public void setOtherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
    this.otherBackupDestinations = otherBackupDestinations;
  }

  public AppBackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
    this.otherActiveBackupDestinations = otherActiveBackupDestinations;
    return this;
  }

  public AppBackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
    if (this.otherActiveBackupDestinations == null) {
      this.otherActiveBackupDestinations = new ArrayList<>();
    }
    this.otherActiveBackupDestinations.add(otherActiveBackupDestinationsItem);
    return this;
  }

  /**
   * Get otherActiveBackupDestinations
   * @return otherActiveBackupDestinations
   **/
  @Schema(description = "")
  public List<BackupDestination> getOtherActiveBackupDestinations() {
    return otherActiveBackupDestinations;
  }

  public void setOtherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
    this.otherActiveBackupDestinations = otherActiveBackupDestinations;
  }

  public AppBackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
    this.primaryRuleBackupDestination = primaryRuleBackupDestination;
    return this;
  }

  /**
   * Get primaryRuleBackupDestination
   * @return primaryRuleBackupDestination
   **/
  @Schema(description = "")
  public RuleBackupDestination getPrimaryRuleBackupDestination() {
    return primaryRuleBackupDestination;
  }

  public void setPrimaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
    this.primaryRuleBackupDestination = primaryRuleBackupDestination;
  }

  /**
   * The chainable method and its setter only store the value; nothing in this class reads it or
   * throws because of it.
   */
  public AppBackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
    this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
    return this;
  }

  /**
   * Get primaryRuleBackupDestinationOfThrowException
   * @return primaryRuleBackupDestinationOfThrowException
   **/
  @Schema(description = "")
  public RuleBackupDestination getPrimaryRuleBackupDestinationOfThrowException() {
    return primaryRuleBackupDestinationOfThrowException;
  }

  public void setPrimaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
    this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
  }

  public AppBackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
    this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
    return this;
  }

  /**
   * Get secondaryRuleBackupDestination
   * @return secondaryRuleBackupDestination
   **/
  @Schema(description = "")
  public RuleBackupDestination getSecondaryRuleBackupDestination() {
    return secondaryRuleBackupDestination;
  }

  public void setSecondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
    this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
  }

  public AppBackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
    this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
    return this;
  }

  /**
   * Get primaryBackupDestinationInOtherBackupDestinations
   * @return primaryBackupDestinationInOtherBackupDestinations
   **/
  @Schema(description = "")
  public Boolean isPrimaryBackupDestinationInOtherBackupDestinations() {
    return primaryBackupDestinationInOtherBackupDestinations;
  }

  public void setPrimaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
    this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
  }

  public AppBackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
    this.backupCopyEnabled = backupCopyEnabled;
    return this;
  }

  /**
   * Get backupCopyEnabled
   * @return backupCopyEnabled
   **/
  @Schema(description = "")
  public Boolean isBackupCopyEnabled() {
    return backupCopyEnabled;
  }

  public void setBackupCopyEnabled(Boolean backupCopyEnabled) {
    this.backupCopyEnabled = backupCopyEnabled;
  }

  /**
   * Kept independently of backupDestinations and the rule-level destination fields; setting one
   * never updates the others.
   */
  public AppBackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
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

  public AppBackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
    this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
    return this;
  }

  /**
   * Get incBackupObsoleteDueToBackupDestinationsChanged
   * @return incBackupObsoleteDueToBackupDestinationsChanged
   **/
  @Schema(description = "")
  public Boolean isIncBackupObsoleteDueToBackupDestinationsChanged() {
    return incBackupObsoleteDueToBackupDestinationsChanged;
  }

  public void setIncBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
    this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
  }

  public AppBackupRule backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  public AppBackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<>();
    }
    this.backupDestinations.add(backupDestinationsItem);
    return this;
  }

  /**
   * Get backupDestinations
   * @return backupDestinations
   **/
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinations() {
    return backupDestinations;
  }

  public void setBackupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
  }

  /**
   * Replaces the whole list, discarding any items added earlier through addScheduleGuidsItem.
   */
  public AppBackupRule scheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
    return this;
  }

  public AppBackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
    if (this.scheduleGuids == null) {
      this.scheduleGuids = new ArrayList<>();
    }
    this.scheduleGuids.add(scheduleGuidsItem);
    return this;
  }

  /**
   * Get scheduleGuids
   * @return scheduleGuids
   **/
  @Schema(description = "")
  public List<String> getScheduleGuids() {
    return scheduleGuids;
  }

  public void setScheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
  }

  public AppBackupRule auditEntityName(String auditEntityName) {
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
   * Stored separately from the name and guid fields; nothing here keeps them in step, so the two
   * can hold different values.
   */
  public AppBackupRule nameAndGuid(NameAndGuid nameAndGuid) {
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

  public AppBackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Value equality across all twenty-five fields, so two rules deserialized from the same JSON
   * compare equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Same-reference shortcut that skips the field comparisons.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an
    // AppBackupRule, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppBackupRule appBackupRule = (AppBackupRule) o;
    // Objects.equals treats two nulls as equal and otherwise calls equals; lists compare element
    // by element in order, so [a, b] differs from [b, a], and a null list differs from an empty
    // one.
    return Objects.equals(this.guid, appBackupRule.guid) &&
        Objects.equals(this.ver, appBackupRule.ver) &&
        Objects.equals(this.name, appBackupRule.name) &&
        Objects.equals(this.position, appBackupRule.position) &&
        Objects.equals(this.markedForDeletion, appBackupRule.markedForDeletion) &&
        Objects.equals(this.ruleBackupDestinations, appBackupRule.ruleBackupDestinations) &&
        Objects.equals(this.snapshotAssignments, appBackupRule.snapshotAssignments) &&
        Objects.equals(this.active, appBackupRule.active) &&
        Objects.equals(this.type, appBackupRule.type) &&
        Objects.equals(this.backups, appBackupRule.backups) &&
        Objects.equals(this.policy, appBackupRule.policy) &&
        Objects.equals(this.otherBackupDestinations, appBackupRule.otherBackupDestinations) &&
        Objects.equals(this.otherActiveBackupDestinations, appBackupRule.otherActiveBackupDestinations) &&
        Objects.equals(this.primaryRuleBackupDestination, appBackupRule.primaryRuleBackupDestination) &&
        Objects.equals(this.primaryRuleBackupDestinationOfThrowException, appBackupRule.primaryRuleBackupDestinationOfThrowException) &&
        Objects.equals(this.secondaryRuleBackupDestination, appBackupRule.secondaryRuleBackupDestination) &&
        Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, appBackupRule.primaryBackupDestinationInOtherBackupDestinations) &&
        Objects.equals(this.backupCopyEnabled, appBackupRule.backupCopyEnabled) &&
        Objects.equals(this.primaryBackupDestination, appBackupRule.primaryBackupDestination) &&
        Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, appBackupRule.incBackupObsoleteDueToBackupDestinationsChanged) &&
        Objects.equals(this.backupDestinations, appBackupRule.backupDestinations) &&
        Objects.equals(this.scheduleGuids, appBackupRule.scheduleGuids) &&
        Objects.equals(this.auditEntityName, appBackupRule.auditEntityName) &&
        Objects.equals(this.nameAndGuid, appBackupRule.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, appBackupRule.nameGuidAndType);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects get equal hashes. Because every
   * field is mutable, changing one after the object has been put in a HashSet or used as a HashMap
   * key changes its hash, and the entry can no longer be found.
   */
  @Override
  public int hashCode() {
    return Objects.hash(guid, ver, name, position, markedForDeletion, ruleBackupDestinations, snapshotAssignments, active, type, backups, policy, otherBackupDestinations, otherActiveBackupDestinations, primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException, secondaryRuleBackupDestination, primaryBackupDestinationInOtherBackupDestinations, backupCopyEnabled, primaryBackupDestination, incBackupObsoleteDueToBackupDestinationsChanged, backupDestinations, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
  }


  /**
   * Builds multi-line debug text: a header line, one indented "name: value" line per field in
   * declaration order, then a closing brace. For example, a rule with only guid "g1" set begins
   * "class AppBackupRule {\n    guid: g1\n    ver: null" and ends with "}".
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppBackupRule {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    markedForDeletion: ").append(toIndentedString(markedForDeletion)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    snapshotAssignments: ").append(toIndentedString(snapshotAssignments)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    // Prints through TypeEnum.toString, so the JSON text such as OS appears.
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    sb.append("    otherBackupDestinations: ").append(toIndentedString(otherBackupDestinations)).append("\n");
    sb.append("    otherActiveBackupDestinations: ").append(toIndentedString(otherActiveBackupDestinations)).append("\n");
    sb.append("    primaryRuleBackupDestination: ").append(toIndentedString(primaryRuleBackupDestination)).append("\n");
    sb.append("    primaryRuleBackupDestinationOfThrowException: ").append(toIndentedString(primaryRuleBackupDestinationOfThrowException)).append("\n");
    sb.append("    secondaryRuleBackupDestination: ").append(toIndentedString(secondaryRuleBackupDestination)).append("\n");
    sb.append("    primaryBackupDestinationInOtherBackupDestinations: ").append(toIndentedString(primaryBackupDestinationInOtherBackupDestinations)).append("\n");
    sb.append("    backupCopyEnabled: ").append(toIndentedString(backupCopyEnabled)).append("\n");
    sb.append("    primaryBackupDestination: ").append(toIndentedString(primaryBackupDestination)).append("\n");
    sb.append("    incBackupObsoleteDueToBackupDestinationsChanged: ").append(toIndentedString(incBackupObsoleteDueToBackupDestinationsChanged)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    scheduleGuids: ").append(toIndentedString(scheduleGuids)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // No newline follows the closing brace, so when this text is nested in another object's
    // output, that caller's own "\n" comes right after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the text null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // Indents only the line breaks inside the value; the first line is not indented because it
    // follows the field prefix on the same line. For example, "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }", which places nested fields one level deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
