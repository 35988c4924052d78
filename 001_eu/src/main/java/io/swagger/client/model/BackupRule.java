/*
 * Holds one backup rule as a mutable data object that Jackson maps to and from JSON. Each field is
 * bound to a JSON key by its @JsonProperty name, and every field starts as null. Each property has
 * a fluent method that stores the value and returns this, a plain getter and a setter; list
 * properties also get an add method that creates an ArrayList on first use. The nested TypeEnum
 * converts the "type" string to a constant and back. equals, hashCode and toString each read the
 * full set of fields, so any new field has to be added to all three to keep them in step.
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
 * Instances carry no validation. Any field may stay null and lists may hold null items. No method
 * checks that related fields, such as the primary and secondary destinations or the several
 * destination lists, agree with each other.
 */
public class BackupRule {
  /**
   * A null here means the key was absent from the input or was given as JSON null. Whether nulls
   * are written back out depends on the ObjectMapper settings, not on this class.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed Long, like every numeric field here. A missing value stays null instead of defaulting to
   * 0, and unboxing it into a long without a check throws NullPointerException.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Lists are kept by reference. The fluent method and the setter store the caller's list, and the
   * getter hands that same list back. Edits made on either side therefore show up in this object
   * and in its equals and hashCode results.
   */
  @JsonProperty("schedules")
  private List<Schedule> schedules = null;

  @JsonProperty("position")
  private Integer position = null;

  @JsonProperty("markedForDeletion")
  private Boolean markedForDeletion = null;

  @JsonProperty("ruleBackupDestinations")
  private List<RuleBackupDestination> ruleBackupDestinations = null;

  @JsonProperty("snapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;

  @JsonProperty("active")
  private Boolean active = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant's wire string is spelled the same as its name. fromValue and getValue use only
     * the value field, though, so a constant can be renamed without changing its JSON text as long
     * as its string stays the same.
     */
    APPLICATION("APPLICATION"),
    
    VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
    
    STORAGE("STORAGE"),
    
    CLOUD("CLOUD"),
    
    OS("OS");

    /**
     * Assigned only by the constructor. It is the exact text written to JSON and matched when
     * reading JSON.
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
     * Returns the wire string instead of the constant name. String.valueOf would print "null" for
     * a null value, but every constant here passes a literal.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String text) {
      // A linear scan over the five constants. Matching is exact and case-sensitive, so "storage"
      // or " OS" finds nothing.
      for (TypeEnum b : TypeEnum.values()) {
        // equals is called on the constant's own value rather than on text. A null text therefore
        // fails every comparison instead of throwing.
        if (b.value.equals(text)) {
          return b;
        }
      }
      // Unknown or null text gives null rather than an exception. A rule read from JSON with an
      // unrecognised type ends up with type null, so callers of getType must allow for it.
      return null;
    }
  }

  /**
   * Holds one of the TypeEnum constants or null. It is null both when the key is missing and when
   * fromValue found no match.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  @JsonProperty("backups")
  private List<Backup> backups = null;

  @JsonProperty("otherBackupDestinations")
  private List<BackupDestination> otherBackupDestinations = null;

  @JsonProperty("otherActiveBackupDestinations")
  private List<BackupDestination> otherActiveBackupDestinations = null;

  @JsonProperty("primaryRuleBackupDestination")
  private RuleBackupDestination primaryRuleBackupDestination = null;

  @JsonProperty("primaryRuleBackupDestinationOfThrowException")
  private RuleBackupDestination primaryRuleBackupDestinationOfThrowException = null;

  @JsonProperty("secondaryRuleBackupDestination")
  private RuleBackupDestination secondaryRuleBackupDestination = null;

  @JsonProperty("primaryBackupDestinationInOtherBackupDestinations")
  private Boolean primaryBackupDestinationInOtherBackupDestinations = null;

  @JsonProperty("backupCopyEnabled")
  private Boolean backupCopyEnabled = null;

  @JsonProperty("primaryBackupDestination")
  private BackupDestination primaryBackupDestination = null;

  @JsonProperty("incBackupObsoleteDueToBackupDestinationsChanged")
  private Boolean incBackupObsoleteDueToBackupDestinationsChanged = null;

  @JsonProperty("policy")
  private BackupPolicy policy = null;

  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;

  @JsonProperty("scheduleGuids")
  private List<String> scheduleGuids = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns the value and returns this so calls can be chained, as in
   * new BackupRule().guid(g).name(n).active(true).
   */
  public BackupRule guid(String guid) {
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

  public BackupRule ver(Long ver) {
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

  public BackupRule name(String name) {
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
   * Replaces the whole list, and null is accepted. After a null, the next addSchedulesItem starts
   * a fresh list.
   */
  public BackupRule schedules(List<Schedule> schedules) {
    this.schedules = schedules;
    return this;
  }

  /**
   * Creates the ArrayList only on the first add. Example: two calls on a fresh rule leave a list
   * of size 2, in call order. For equals, null and an empty list are different values, so a rule
   * whose list was emptied does not equal one that never had a list.
   */
  public BackupRule addSchedulesItem(Schedule schedulesItem) {
    if (this.schedules == null) {
      this.schedules = new ArrayList<Schedule>();
    }
    // The item is appended as given, so null items and duplicates are kept. If schedules was set
    // to an unmodifiable list, this add throws UnsupportedOperationException.
    this.schedules.add(schedulesItem);
    return this;
  }

   /**
   * Get schedules
   * @return schedules
  **/
  @Schema(description = "")
  public List<Schedule> getSchedules() {
    // Returns the live list, not a copy, so adding to the result changes this rule.
    return schedules;
  }

  public void setSchedules(List<Schedule> schedules) {
    this.schedules = schedules;
  }

  public BackupRule position(Integer position) {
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

  /**
   * Any Integer is accepted, including negative values and null. No ordering among rules is
   * checked here.
   */
  public void setPosition(Integer position) {
    this.position = position;
  }

  /**
   * Boxed Boolean, so there are three states: true, false, and null when never set.
   */
  public BackupRule markedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
    return this;
  }

   /**
   * Get markedForDeletion
   * @return markedForDeletion
  **/
  @Schema(description = "")
  public Boolean isMarkedForDeletion() {
    // The is-prefixed getter returns a Boolean that may be null. Writing if
    // (rule.isMarkedForDeletion()) unboxes it and throws NullPointerException when the field is
    // unset.
    return markedForDeletion;
  }

  public void setMarkedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
  }

  public BackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }

  /**
   * Uses the same lazy creation as addSchedulesItem. The order of calls becomes the order of the
   * list, and that order matters to equals, because List.equals compares position by position.
   */
  public BackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<RuleBackupDestination>();
    }
    this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
    return this;
  }

   /**
   * Get ruleBackupDestinations
   * @return ruleBackupDestinations
  **/
  @Schema(description = "")
  public List<RuleBackupDestination> getRuleBackupDestinations() {
    return ruleBackupDestinations;
  }

  public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
  }

  public BackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
    this.snapshotAssignments = snapshotAssignments;
    return this;
  }

  /**
   * Appends to snapshotAssignments only. No other list or flag on the rule is updated.
   */
  public BackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
    if (this.snapshotAssignments == null) {
      this.snapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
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

  public BackupRule active(Boolean active) {
    this.active = active;
    return this;
  }

   /**
   * Get active
   * @return active
  **/
  @Schema(description = "")
  public Boolean isActive() {
    // May return null as well as true or false, so test it with Boolean.TRUE.equals(...) when null
    // should count as inactive.
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  /**
   * Accepts null, which clears the type. That is the same state fromValue produces for an unknown
   * string.
   */
  public BackupRule type(TypeEnum type) {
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

  public BackupRule backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  /**
   * Appends to backups, creating the list first when it is null. Nothing checks whether the backup
   * already appears in the list.
   */
  public BackupRule addBackupsItem(Backup backupsItem) {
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

  public BackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
    this.otherBackupDestinations = otherBackupDestinations;
    return this;
  }

  /**
   * otherBackupDestinations, otherActiveBackupDestinations and backupDestinations are three
   * separate lists. Adding to one never touches the others, even when the same BackupDestination
   * is meant to be in more than one.
   */
  public BackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
    if (this.otherBackupDestinations == null) {
      this.otherBackupDestinations = new ArrayList<BackupDestination>();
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

  public BackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
    this.otherActiveBackupDestinations = otherActiveBackupDestinations;
    return this;
  }

  public BackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
    if (this.otherActiveBackupDestinations == null) {
      this.otherActiveBackupDestinations = new ArrayList<BackupDestination>();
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

  /**
   * primaryRuleBackupDestination and primaryBackupDestination are stored independently. Setting
   * one leaves the other unchanged, and no method keeps them consistent with each other or with
   * the list fields.
   */
  public BackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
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
   * Stored like any other reference field. Nothing on this class reads it or throws based on it.
   */
  public BackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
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

  public BackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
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

  /**
   * A plain stored flag. It is not computed from primaryBackupDestination or
   * otherBackupDestinations, so it can disagree with them.
   */
  public BackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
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

  public BackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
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

  public BackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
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

  /**
   * Another stored flag. Changing the destination lists does not set or clear it.
   */
  public BackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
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

  /**
   * Stores the policy object by reference. Later changes made through that object are visible
   * through getPolicy.
   */
  public BackupRule policy(BackupPolicy policy) {
    this.policy = policy;
    return this;
  }

   /**
   * Get policy
   * @return policy
  **/
  @Schema(description = "")
  public BackupPolicy getPolicy() {
    return policy;
  }

  public void setPolicy(BackupPolicy policy) {
    this.policy = policy;
  }

  public BackupRule backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  public BackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<BackupDestination>();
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

  public BackupRule scheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
    return this;
  }

  /**
   * scheduleGuids is kept apart from schedules. Adding a Schedule does not add its guid here, and
   * adding a guid here does not create a Schedule.
   */
  public BackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
    if (this.scheduleGuids == null) {
      this.scheduleGuids = new ArrayList<String>();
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

  /**
   * Held separately from name. Setting one never updates the other.
   */
  public BackupRule auditEntityName(String auditEntityName) {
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
   * nameAndGuid and nameGuidAndType are set independently of the guid and name fields. They can
   * hold different values from those fields.
   */
  public BackupRule nameAndGuid(NameAndGuid nameAndGuid) {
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

  public BackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Value equality over every field. Two rules built from the same JSON compare equal, while
   * identity is irrelevant.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit: an object always equals itself without comparing fields.
    if (this == o) {
      return true;
    }
    // Comparing getClass means a null argument or any subclass instance never equals a BackupRule,
    // even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackupRule backupRule = (BackupRule) o;
    // Objects.equals is null-safe, so two null fields count as equal, but null and an empty list
    // do not. Nested objects and list elements are compared with their own equals methods.
    return Objects.equals(this.guid, backupRule.guid) &&
        Objects.equals(this.ver, backupRule.ver) &&
        Objects.equals(this.name, backupRule.name) &&
        Objects.equals(this.schedules, backupRule.schedules) &&
        Objects.equals(this.position, backupRule.position) &&
        Objects.equals(this.markedForDeletion, backupRule.markedForDeletion) &&
        Objects.equals(this.ruleBackupDestinations, backupRule.ruleBackupDestinations) &&
        Objects.equals(this.snapshotAssignments, backupRule.snapshotAssignments) &&
        Objects.equals(this.active, backupRule.active) &&
        Objects.equals(this.type, backupRule.type) &&
        Objects.equals(this.backups, backupRule.backups) &&
        Objects.equals(this.otherBackupDestinations, backupRule.otherBackupDestinations) &&
        Objects.equals(this.otherActiveBackupDestinations, backupRule.otherActiveBackupDestinations) &&
        Objects.equals(this.primaryRuleBackupDestination, backupRule.primaryRuleBackupDestination) &&
        Objects.equals(this.primaryRuleBackupDestinationOfThrowException, backupRule.primaryRuleBackupDestinationOfThrowException) &&
        Objects.equals(this.secondaryRuleBackupDestination, backupRule.secondaryRuleBackupDestination) &&
        Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, backupRule.primaryBackupDestinationInOtherBackupDestinations) &&
        Objects.equals(this.backupCopyEnabled, backupRule.backupCopyEnabled) &&
        Objects.equals(this.primaryBackupDestination, backupRule.primaryBackupDestination) &&
        Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, backupRule.incBackupObsoleteDueToBackupDestinationsChanged) &&
        Objects.equals(this.policy, backupRule.policy) &&
        Objects.equals(this.backupDestinations, backupRule.backupDestinations) &&
        Objects.equals(this.scheduleGuids, backupRule.scheduleGuids) &&
        Objects.equals(this.auditEntityName, backupRule.auditEntityName) &&
        Objects.equals(this.nameAndGuid, backupRule.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, backupRule.nameGuidAndType);
  }

  /**
   * Built from the same fields as equals, so rules that are equal get equal hashes. The object is
   * mutable, so changing a field after using it as a HashMap key or HashSet member leaves it in
   * the wrong bucket.
   */
  @Override
  public int hashCode() {
    // Objects.hash puts the fields into an array and applies Arrays.hashCode. List fields are
    // hashed element by element, so the cost grows with list sizes.
    return Objects.hash(guid, ver, name, schedules, position, markedForDeletion, ruleBackupDestinations, snapshotAssignments, active, type, backups, otherBackupDestinations, otherActiveBackupDestinations, primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException, secondaryRuleBackupDestination, primaryBackupDestinationInOtherBackupDestinations, backupCopyEnabled, primaryBackupDestination, incBackupObsoleteDueToBackupDestinationsChanged, policy, backupDestinations, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
  }


  /**
   * Builds a multi-line text dump with one "name: value" line per field, in declaration order. It
   * is meant for logs and debugging and is not read back by anything here.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output starts with "class BackupRule {" on its own line. Each field follows on a line
    // indented by four spaces.
    sb.append("class BackupRule {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    schedules: ").append(toIndentedString(schedules)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    markedForDeletion: ").append(toIndentedString(markedForDeletion)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    snapshotAssignments: ").append(toIndentedString(snapshotAssignments)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    // The type prints through TypeEnum.toString, so the wire string such as "CLOUD" appears, or
    // "null" when unset.
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
    sb.append("    otherBackupDestinations: ").append(toIndentedString(otherBackupDestinations)).append("\n");
    sb.append("    otherActiveBackupDestinations: ").append(toIndentedString(otherActiveBackupDestinations)).append("\n");
    sb.append("    primaryRuleBackupDestination: ").append(toIndentedString(primaryRuleBackupDestination)).append("\n");
    sb.append("    primaryRuleBackupDestinationOfThrowException: ").append(toIndentedString(primaryRuleBackupDestinationOfThrowException)).append("\n");
    sb.append("    secondaryRuleBackupDestination: ").append(toIndentedString(secondaryRuleBackupDestination)).append("\n");
    sb.append("    primaryBackupDestinationInOtherBackupDestinations: ").append(toIndentedString(primaryBackupDestinationInOtherBackupDestinations)).append("\n");
    sb.append("    backupCopyEnabled: ").append(toIndentedString(backupCopyEnabled)).append("\n");
    sb.append("    primaryBackupDestination: ").append(toIndentedString(primaryBackupDestination)).append("\n");
    sb.append("    incBackupObsoleteDueToBackupDestinationsChanged: ").append(toIndentedString(incBackupObsoleteDueToBackupDestinationsChanged)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    scheduleGuids: ").append(toIndentedString(scheduleGuids)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace has no indent. When this text is nested inside another object's dump, that
    // object's toIndentedString shifts the brace to line up under its field.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null. Without this check, calling toString on null would
    // throw.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it, so nested lines sit under their field. Example:
    // "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }". Only "\n" is matched, so
    // a "\r\n" keeps its "\r".
    return o.toString().replace("\n", "\n    ");
  }

}
