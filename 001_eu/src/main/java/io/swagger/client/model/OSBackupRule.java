/*
 * Holds one backup rule as a mutable Jackson data object. Each private field is bound to the JSON
 * key named in its @JsonProperty, and every field starts null, so a key missing from the input
 * stays null instead of taking a default. Callers fill an instance in one of two ways: the
 * chainable methods set a field and return this, and the void setters do the same for bean-style
 * code. List fields also get add...Item methods that create an ArrayList on first use. The nested
 * TypeEnum converts the type key to and from its string form. equals, hashCode and toString each
 * walk the same 28 fields, so a new field must be added to all three to keep them consistent.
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
 * No constructor is declared, so both Jackson and callers use the implicit no-argument one and
 * fill fields afterwards. Nothing in the class requires any field or checks one field against
 * another.
 */
public class OSBackupRule   {
  
  /**
   * Null until set. It takes part in equals and hashCode like every other field, so two rules with
   * the same guid but any other differing field are unequal.
   */
  @JsonProperty("guid")
  private String guid = null;
  
  /**
   * A Long wrapper rather than a long, so an absent version (null) stays distinct from a version
   * of 0.
   */
  @JsonProperty("ver")
  private Long ver = null;
  
  @JsonProperty("name")
  private String name = null;
  
  /**
   * An Integer wrapper, for the same reason: null means unset, and 0 is a real position.
   */
  @JsonProperty("position")
  private Integer position = null;
  
  /**
   * A Boolean with three states (null, true and false). The same holds for every Boolean flag
   * below.
   */
  @JsonProperty("markedForDeletion")
  private Boolean markedForDeletion = null;
  
  /**
   * Null until it is set or an item is added. For equals, null and an empty list differ:
   * Objects.equals(null, new ArrayList()) is false, so a rule whose JSON omits the key is unequal
   * to one that sends [].
   */
  @JsonProperty("ruleBackupDestinations")
  private List<RuleBackupDestination> ruleBackupDestinations = null;
  
  @JsonProperty("snapshotAssignments")
  private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;
  
  @JsonProperty("active")
  private Boolean active = null;
  

  
  /**
   * A closed set of five rule types. Each constant's JSON string is spelled exactly like its
   * constant name.
   */
  public enum TypeEnum {
    

    
    APPLICATION("APPLICATION"),
    
    
    VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
    
    
    STORAGE("STORAGE"),
    
    
    CLOUD("CLOUD"),
    
    
    OS("OS");

    /**
     * The string written to and read from JSON. The constructor sets it from the literal in each
     * constant, so it is never null.
     */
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
  }; 
   /**
    * Holds the parsed TypeEnum. It can be null either because the key was absent or because
    * fromValue found no match.
    */
   @JsonProperty("type")
  private TypeEnum type = null;
  
  @JsonProperty("backups")
  private List<Backup> backups = null;
  
  @JsonProperty("policy")
  private OSBackupPolicy policy = null;
  
  @JsonProperty("includes")
  private List<OSBackupRuleRange> includes = null;
  
  @JsonProperty("excludes")
  private List<OSBackupRuleRange> excludes = null;
  
  /**
   * OffsetDateTime.equals compares both the local date-time and the offset. So 10:00Z and
   * 12:00+02:00 name the same instant, yet they make two otherwise identical rules unequal.
   */
  @JsonProperty("ruleModifiedAt")
  private OffsetDateTime ruleModifiedAt = null;
  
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
  
  /**
   * This flag is stored as given. Nothing in this class derives it from primaryBackupDestination
   * and otherBackupDestinations, or checks it against them.
   */
  @JsonProperty("primaryBackupDestinationInOtherBackupDestinations")
  private Boolean primaryBackupDestinationInOtherBackupDestinations = null;
  
  @JsonProperty("backupCopyEnabled")
  private Boolean backupCopyEnabled = null;
  
  @JsonProperty("primaryBackupDestination")
  private BackupDestination primaryBackupDestination = null;
  
  @JsonProperty("incBackupObsoleteDueToBackupDestinationsChanged")
  private Boolean incBackupObsoleteDueToBackupDestinationsChanged = null;
  
  /**
   * This list is independent of otherBackupDestinations, otherActiveBackupDestinations and
   * primaryBackupDestination. Updating one never touches the others.
   */
  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;
  
  @JsonProperty("scheduleGuids")
  private List<String> scheduleGuids = null;
  
  @JsonProperty("auditEntityName")
  private String auditEntityName = null;
  
  /**
   * Held separately from the name and guid fields. Calling name(...) or guid(...) does not update
   * this object, and the reverse is also true.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;
  
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Returns this so that calls chain. For example, new
   * OSBackupRule().guid("g").name("n").active(true) builds a rule in one expression.
   */
  public OSBackupRule guid(String guid) {
    this.guid = guid;
    return this;
  }

  
  @Schema(description = "")
  public String getGuid() {
    return guid;
  }
  /**
   * Has the same effect as guid(...) but returns void, matching the JavaBean setter form.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public OSBackupRule ver(Long ver) {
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

  public OSBackupRule name(String name) {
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

  public OSBackupRule position(Integer position) {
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

  public OSBackupRule markedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
    return this;
  }

  
  /**
   * Returns the Boolean wrapper, which is null when unset. Writing if (rule.isMarkedForDeletion())
   * unboxes it and throws NullPointerException in that case, so callers should test for null or
   * compare with Boolean.TRUE.
   */
  @Schema(description = "")
  public Boolean isMarkedForDeletion() {
    return markedForDeletion;
  }
  public void setMarkedForDeletion(Boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion;
  }

  /**
   * Stores the caller's list reference as it is. Later add...Item calls and outside changes to
   * that list therefore act on the same object.
   */
  public OSBackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is still null, then appends. ArrayList accepts null
   * items and duplicates, so neither is rejected. If the field holds an unmodifiable list passed
   * in earlier, the add throws UnsupportedOperationException.
   */
  public OSBackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
    if (this.ruleBackupDestinations == null) {
      this.ruleBackupDestinations = new ArrayList<RuleBackupDestination>();
    }
    this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<RuleBackupDestination> getRuleBackupDestinations() {
    // Returns the live list, not a copy. Changing it changes this rule's equals and hashCode
    // results, which matters if the rule is already a key in a HashMap or an element of a HashSet.
    return ruleBackupDestinations;
  }
  public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
    this.ruleBackupDestinations = ruleBackupDestinations;
  }

  public OSBackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
    this.snapshotAssignments = snapshotAssignments;
    return this;
  }

  /**
   * Items are appended in call order. List equality depends on order, so adding a then b makes a
   * rule unequal to one built with b then a.
   */
  public OSBackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
    if (this.snapshotAssignments == null) {
      this.snapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
    }
    this.snapshotAssignments.add(snapshotAssignmentsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<ProtectedEntitySnapshotAssignment> getSnapshotAssignments() {
    return snapshotAssignments;
  }
  public void setSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
    this.snapshotAssignments = snapshotAssignments;
  }

  public OSBackupRule active(Boolean active) {
    this.active = active;
    return this;
  }

  
  @Schema(description = "")
  public Boolean isActive() {
    return active;
  }
  public void setActive(Boolean active) {
    this.active = active;
  }

  public OSBackupRule type(TypeEnum type) {
    this.type = type;
    return this;
  }

  
  /**
   * Returns null both when the key was absent and when the JSON held a string that
   * TypeEnum.fromValue did not recognise.
   */
  @Schema(description = "")
  public TypeEnum getType() {
    return type;
  }
  public void setType(TypeEnum type) {
    this.type = type;
  }

  public OSBackupRule backups(List<Backup> backups) {
    this.backups = backups;
    return this;
  }

  /**
   * Uses the same lazy-creation pattern as the other add...Item methods: the first call on a null
   * field creates the list, and later calls append to it.
   */
  public OSBackupRule addBackupsItem(Backup backupsItem) {
    if (this.backups == null) {
      this.backups = new ArrayList<Backup>();
    }
    this.backups.add(backupsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<Backup> getBackups() {
    return backups;
  }
  public void setBackups(List<Backup> backups) {
    this.backups = backups;
  }

  public OSBackupRule policy(OSBackupPolicy policy) {
    this.policy = policy;
    return this;
  }

  
  @Schema(description = "")
  public OSBackupPolicy getPolicy() {
    return policy;
  }
  public void setPolicy(OSBackupPolicy policy) {
    this.policy = policy;
  }

  /**
   * includes and excludes are separate lists. Nothing here checks whether a range appears in both,
   * or stops it from doing so.
   */
  public OSBackupRule includes(List<OSBackupRuleRange> includes) {
    this.includes = includes;
    return this;
  }

  public OSBackupRule addIncludesItem(OSBackupRuleRange includesItem) {
    if (this.includes == null) {
      this.includes = new ArrayList<OSBackupRuleRange>();
    }
    this.includes.add(includesItem);
    return this;
  }

  
  @Schema(description = "")
  public List<OSBackupRuleRange> getIncludes() {
    return includes;
  }
  public void setIncludes(List<OSBackupRuleRange> includes) {
    this.includes = includes;
  }

  public OSBackupRule excludes(List<OSBackupRuleRange> excludes) {
    this.excludes = excludes;
    return this;
  }

  /**
   * Appends to excludes only. The includes list is left untouched even when the same range object
   * is passed.
   */
  public OSBackupRule addExcludesItem(OSBackupRuleRange excludesItem) {
    if (this.excludes == null) {
      this.excludes = new ArrayList<OSBackupRuleRange>();
    }
    this.excludes.add(excludesItem);
    return this;
  }

  
  @Schema(description = "")
  public List<OSBackupRuleRange> getExcludes() {
    return excludes;
  }
  public void setExcludes(List<OSBackupRuleRange> excludes) {
    this.excludes = excludes;
  }

  /**
   * Stores the OffsetDateTime as given, without normalising it to UTC. The offset it carries
   * therefore affects equals, as described on the field.
   */
  public OSBackupRule ruleModifiedAt(OffsetDateTime ruleModifiedAt) {
    this.ruleModifiedAt = ruleModifiedAt;
    return this;
  }

  
  @Schema(description = "")
  public OffsetDateTime getRuleModifiedAt() {
    return ruleModifiedAt;
  }
  public void setRuleModifiedAt(OffsetDateTime ruleModifiedAt) {
    this.ruleModifiedAt = ruleModifiedAt;
  }

  public OSBackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
    this.otherBackupDestinations = otherBackupDestinations;
    return this;
  }

  /**
   * Appends only to otherBackupDestinations. The item is not mirrored into backupDestinations or
   * otherActiveBackupDestinations.
   */
  public OSBackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
    if (this.otherBackupDestinations == null) {
      this.otherBackupDestinations = new ArrayList<BackupDestination>();
    }
    this.otherBackupDestinations.add(otherBackupDestinationsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<BackupDestination> getOtherBackupDestinations() {
    return otherBackupDestinations;
  }
  public void setOtherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
    this.otherBackupDestinations = otherBackupDestinations;
  }

  public OSBackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
    this.otherActiveBackupDestinations = otherActiveBackupDestinations;
    return this;
  }

  /**
   * Uses the same pattern as the other add...Item methods. This list and otherBackupDestinations
   * are created and filled independently of each other.
   */
  public OSBackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
    if (this.otherActiveBackupDestinations == null) {
      this.otherActiveBackupDestinations = new ArrayList<BackupDestination>();
    }
    this.otherActiveBackupDestinations.add(otherActiveBackupDestinationsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<BackupDestination> getOtherActiveBackupDestinations() {
    return otherActiveBackupDestinations;
  }
  public void setOtherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
    this.otherActiveBackupDestinations = otherActiveBackupDestinations;
  }

  public OSBackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
    this.primaryRuleBackupDestination = primaryRuleBackupDestination;
    return this;
  }

  
  @Schema(description = "")
  public RuleBackupDestination getPrimaryRuleBackupDestination() {
    return primaryRuleBackupDestination;
  }
  public void setPrimaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
    this.primaryRuleBackupDestination = primaryRuleBackupDestination;
  }

  public OSBackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
    this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
    return this;
  }

  
  @Schema(description = "")
  public RuleBackupDestination getPrimaryRuleBackupDestinationOfThrowException() {
    return primaryRuleBackupDestinationOfThrowException;
  }
  public void setPrimaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
    this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
  }

  public OSBackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
    this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
    return this;
  }

  
  @Schema(description = "")
  public RuleBackupDestination getSecondaryRuleBackupDestination() {
    return secondaryRuleBackupDestination;
  }
  public void setSecondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
    this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
  }

  public OSBackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
    this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
    return this;
  }

  
  /**
   * Returns the stored flag, not a value computed from the destination lists, so it can disagree
   * with them.
   */
  @Schema(description = "")
  public Boolean isPrimaryBackupDestinationInOtherBackupDestinations() {
    return primaryBackupDestinationInOtherBackupDestinations;
  }
  public void setPrimaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
    this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
  }

  public OSBackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
    this.backupCopyEnabled = backupCopyEnabled;
    return this;
  }

  
  @Schema(description = "")
  public Boolean isBackupCopyEnabled() {
    return backupCopyEnabled;
  }
  public void setBackupCopyEnabled(Boolean backupCopyEnabled) {
    this.backupCopyEnabled = backupCopyEnabled;
  }

  /**
   * Of type BackupDestination, while primaryRuleBackupDestination is of type
   * RuleBackupDestination. The two fields are set and compared independently.
   */
  public OSBackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
    this.primaryBackupDestination = primaryBackupDestination;
    return this;
  }

  
  @Schema(description = "")
  public BackupDestination getPrimaryBackupDestination() {
    return primaryBackupDestination;
  }
  public void setPrimaryBackupDestination(BackupDestination primaryBackupDestination) {
    this.primaryBackupDestination = primaryBackupDestination;
  }

  public OSBackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
    this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
    return this;
  }

  
  @Schema(description = "")
  public Boolean isIncBackupObsoleteDueToBackupDestinationsChanged() {
    return incBackupObsoleteDueToBackupDestinationsChanged;
  }
  public void setIncBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
    this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
  }

  public OSBackupRule backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  /**
   * Appends to backupDestinations, creating the list on first use. Duplicates are kept, so adding
   * the same destination twice leaves two entries.
   */
  public OSBackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<BackupDestination>();
    }
    this.backupDestinations.add(backupDestinationsItem);
    return this;
  }

  
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinations() {
    return backupDestinations;
  }
  public void setBackupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
  }

  public OSBackupRule scheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
    return this;
  }

  /**
   * Does not remove duplicates. Adding "a" twice leaves a list of size 2, and that rule is unequal
   * to one holding a single "a".
   */
  public OSBackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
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

  public OSBackupRule auditEntityName(String auditEntityName) {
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

  /**
   * Sets only the nameAndGuid object. The separate name and guid fields keep their values.
   */
  public OSBackupRule nameAndGuid(NameAndGuid nameAndGuid) {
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

  public OSBackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Returns true at once for the same reference. Otherwise it compares all 28 fields pairwise with
   * Objects.equals, which counts two nulls as equal, and stops at the first difference. Nested
   * types and list elements are compared through their own equals methods.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass instead of instanceof, so an instance of a subclass is never equal to a plain
    // OSBackupRule, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OSBackupRule osBackupRule = (OSBackupRule) o;
    return Objects.equals(this.guid, osBackupRule.guid) &&
        Objects.equals(this.ver, osBackupRule.ver) &&
        Objects.equals(this.name, osBackupRule.name) &&
        Objects.equals(this.position, osBackupRule.position) &&
        Objects.equals(this.markedForDeletion, osBackupRule.markedForDeletion) &&
        Objects.equals(this.ruleBackupDestinations, osBackupRule.ruleBackupDestinations) &&
        Objects.equals(this.snapshotAssignments, osBackupRule.snapshotAssignments) &&
        Objects.equals(this.active, osBackupRule.active) &&
        Objects.equals(this.type, osBackupRule.type) &&
        Objects.equals(this.backups, osBackupRule.backups) &&
        Objects.equals(this.policy, osBackupRule.policy) &&
        Objects.equals(this.includes, osBackupRule.includes) &&
        Objects.equals(this.excludes, osBackupRule.excludes) &&
        Objects.equals(this.ruleModifiedAt, osBackupRule.ruleModifiedAt) &&
        Objects.equals(this.otherBackupDestinations, osBackupRule.otherBackupDestinations) &&
        Objects.equals(this.otherActiveBackupDestinations, osBackupRule.otherActiveBackupDestinations) &&
        Objects.equals(this.primaryRuleBackupDestination, osBackupRule.primaryRuleBackupDestination) &&
        Objects.equals(this.primaryRuleBackupDestinationOfThrowException, osBackupRule.primaryRuleBackupDestinationOfThrowException) &&
        Objects.equals(this.secondaryRuleBackupDestination, osBackupRule.secondaryRuleBackupDestination) &&
        Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, osBackupRule.primaryBackupDestinationInOtherBackupDestinations) &&
        Objects.equals(this.backupCopyEnabled, osBackupRule.backupCopyEnabled) &&
        Objects.equals(this.primaryBackupDestination, osBackupRule.primaryBackupDestination) &&
        Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, osBackupRule.incBackupObsoleteDueToBackupDestinationsChanged) &&
        Objects.equals(this.backupDestinations, osBackupRule.backupDestinations) &&
        Objects.equals(this.scheduleGuids, osBackupRule.scheduleGuids) &&
        Objects.equals(this.auditEntityName, osBackupRule.auditEntityName) &&
        Objects.equals(this.nameAndGuid, osBackupRule.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, osBackupRule.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal rules always produce equal hashes.
    // A null field contributes 0. Changing any field or list after the rule is stored in a
    // hash-based collection changes the value.
    return Objects.hash(guid, ver, name, position, markedForDeletion, ruleBackupDestinations, snapshotAssignments, active, type, backups, policy, includes, excludes, ruleModifiedAt, otherBackupDestinations, otherActiveBackupDestinations, primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException, secondaryRuleBackupDestination, primaryBackupDestinationInOtherBackupDestinations, backupCopyEnabled, primaryBackupDestination, incBackupObsoleteDueToBackupDestinationsChanged, backupDestinations, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
  }

  /**
   * Builds a multi-line dump. It starts with a "class OSBackupRule {" header, prints one "
   * name: value" line per field in declaration order, and ends with a closing brace. Unset fields
   * print as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OSBackupRule {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    markedForDeletion: ").append(toIndentedString(markedForDeletion)).append("\n");
    sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
    sb.append("    snapshotAssignments: ").append(toIndentedString(snapshotAssignments)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    sb.append("    includes: ").append(toIndentedString(includes)).append("\n");
    sb.append("    excludes: ").append(toIndentedString(excludes)).append("\n");
    sb.append("    ruleModifiedAt: ").append(toIndentedString(ruleModifiedAt)).append("\n");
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
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * Converts a field value for toString. It returns the text "null" for a null value and otherwise
   * indents every line after the first by four more spaces, so nested model dumps line up under
   * their key.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // For example, a nested value whose toString is "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }". Its inner lines sit one level deeper than this rule's own field lines.
    return o.toString().replace("\n", "\n    ");
  }
  
}
