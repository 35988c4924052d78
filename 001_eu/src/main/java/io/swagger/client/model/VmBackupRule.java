/*
 * Holds one backup rule as a plain data object that Jackson maps to and from JSON, with one field
 * per JSON key named in its @JsonProperty annotation. Every field starts as null, so a key missing
 * from the input stays null and callers must treat null as unset. Each property can be written
 * through a chaining method that returns the same object or through a void setter, and each list
 * property also has an add method that creates the list on first use. The nested TypeEnum converts
 * the type key's text to a constant and back, while equals, hashCode and toString all walk the
 * same 25 fields.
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
 * Instances are mutable and carry no validation, so any mix of nulls and values is accepted.
 * Nothing ties the primary, secondary and other destination fields to one another, so keeping them
 * consistent is up to the code that fills them.
 */
public class VmBackupRule {

    /**
     * Identifier of the rule, compared by equals like every other field; no method here generates
     * or checks it.
     */
    @JsonProperty("guid")
    private String guid = null;

    /**
     * Wrapper Long rather than long so that an absent ver key can stay null instead of becoming 0.
     */
    @JsonProperty("ver")
    private Long ver = null;

    @JsonProperty("name")
    private String name = null;

    /**
     * Integer wrapper for the same reason: null means no position was given, which is different
     * from position 0.
     */
    @JsonProperty("position")
    private Integer position = null;

    /**
     * The Boolean wrapper gives three states: true, false and null for unset. The same holds for
     * active and the other Boolean fields below.
     */
    @JsonProperty("markedForDeletion")
    private Boolean markedForDeletion = null;

    /**
     * Starts null rather than empty. addRuleBackupDestinationsItem creates the list on the first
     * add, and getRuleBackupDestinations can return null until then.
     */
    @JsonProperty("ruleBackupDestinations")
    private List<RuleBackupDestination> ruleBackupDestinations = null;

    @JsonProperty("snapshotAssignments")
    private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;

    @JsonProperty("active")
    private Boolean active = null;

    /**
     * rule type
     */
    public enum TypeEnum {
        /**
         * Each constant's JSON text is identical to its name, so the same spelling appears on the
         * wire and in code. fromValue matches this text exactly, including case.
         */
        APPLICATION("APPLICATION"),
        VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
        STORAGE("STORAGE"),
        CLOUD("CLOUD"),
        OS("OS");

        /**
         * Text written to and read from JSON for this constant, set once by the constructor.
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
         * Returns the same text as getValue, so string concatenation and logging show the JSON
         * form.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Jackson calls this to turn a JSON string into a constant. It tries each constant in
         * declaration order and returns the first whose text equals the input, so "OS" yields OS,
         * while "os" or "UNKNOWN" falls through and yields null rather than throwing.
         */
        @JsonCreator
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                // equals is called on the constant's text, so a null input never matches and
                // simply reaches the null return below.
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            // Null here means an unrecognised or null input leaves the type field unset, so
            // getType callers must handle null as well as the five constants.
            return null;
        }
    }

    /**
     * Deserialised through TypeEnum.fromValue, so any text outside the five constants arrives here
     * as null.
     */
    @JsonProperty("type")
    private TypeEnum type = null;

    @JsonProperty("backups")
    private List<Backup> backups = null;

    /**
     * A single nested object rather than a list; equals and hashCode of this class rely on
     * VmBackupPolicy's own equals and hashCode.
     */
    @JsonProperty("policy")
    private VmBackupPolicy policy = null;

    @JsonProperty("otherBackupDestinations")
    private List<BackupDestination> otherBackupDestinations = null;

    @JsonProperty("otherActiveBackupDestinations")
    private List<BackupDestination> otherActiveBackupDestinations = null;

    /**
     * primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException and
     * secondaryRuleBackupDestination are three independent references. Setting one never updates
     * the others or the ruleBackupDestinations list.
     */
    @JsonProperty("primaryRuleBackupDestination")
    private RuleBackupDestination primaryRuleBackupDestination = null;

    @JsonProperty("primaryRuleBackupDestinationOfThrowException")
    private RuleBackupDestination primaryRuleBackupDestinationOfThrowException = null;

    @JsonProperty("secondaryRuleBackupDestination")
    private RuleBackupDestination secondaryRuleBackupDestination = null;

    /**
     * Holds a flag exactly as it was stored; it is not computed from primaryBackupDestination and
     * otherBackupDestinations, and nothing here checks it against them.
     */
    @JsonProperty("primaryBackupDestinationInOtherBackupDestinations")
    private Boolean primaryBackupDestinationInOtherBackupDestinations = null;

    @JsonProperty("backupCopyEnabled")
    private Boolean backupCopyEnabled = null;

    /**
     * Separate from primaryRuleBackupDestination and from backupDestinations; nothing in this
     * class keeps it in either list.
     */
    @JsonProperty("primaryBackupDestination")
    private BackupDestination primaryBackupDestination = null;

    @JsonProperty("incBackupObsoleteDueToBackupDestinationsChanged")
    private Boolean incBackupObsoleteDueToBackupDestinationsChanged = null;

    /**
     * General list of destinations, independent of the two other BackupDestination lists; see
     * addBackupDestinationsItem for how it grows.
     */
    @JsonProperty("backupDestinations")
    private List<BackupDestination> backupDestinations = null;

    /**
     * Holds bare identifier strings and is not checked for duplicates, so adding the same guid
     * twice stores it twice.
     */
    @JsonProperty("scheduleGuids")
    private List<String> scheduleGuids = null;

    @JsonProperty("auditEntityName")
    private String auditEntityName = null;

    /**
     * nameAndGuid and nameGuidAndType are stored as given. They are not derived from the name,
     * guid or type fields and can disagree with them.
     */
    @JsonProperty("nameAndGuid")
    private NameAndGuid nameAndGuid = null;

    @JsonProperty("nameGuidAndType")
    private NameGuidAndType nameGuidAndType = null;

    /**
     * Chaining form of setGuid: it stores the value and returns this object, so several properties
     * can be set in one expression, e.g. new VmBackupRule().guid(g).name(n). Every other property
     * follows the same pattern.
     */
    public VmBackupRule guid(String guid) {
        this.guid = guid;
        return this;
    }

    /**
     * Get guid
     *
     * @return guid
     **/
    @Schema(description = "")
    public String getGuid() {
        return guid;
    }

    /**
     * Plain setter used alongside the chaining form. Both write the same field, so whichever runs
     * last wins.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public VmBackupRule ver(Long ver) {
        this.ver = ver;
        return this;
    }

    /**
     * Get ver
     *
     * @return ver
     **/
    @Schema(description = "")
    public Long getVer() {
        return ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }

    public VmBackupRule name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     **/
    @Schema(description = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VmBackupRule position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Get position
     *
     * @return position
     **/
    @Schema(description = "")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public VmBackupRule markedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
        return this;
    }

    /**
     * Get markedForDeletion
     *
     * @return markedForDeletion
     **/
    @Schema(description = "")
    public Boolean isMarkedForDeletion() {
        // Returns the wrapper as stored, so the result may be null; assigning it to a primitive
        // boolean then throws NullPointerException during unboxing.
        return markedForDeletion;
    }

    public void setMarkedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes through either
     * reference are seen by both, and the add method below appends to that same list.
     */
    public VmBackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
        return this;
    }

    /**
     * Appends one element, first creating an ArrayList when the field is still null, so callers
     * can build the list item by item without initialising it. Returns this for chaining.
     */
    public VmBackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
        // Without this check, the first add on a freshly constructed object, or on a deserialised
        // object whose JSON had no such list, would throw NullPointerException.
        if (this.ruleBackupDestinations == null) {
            this.ruleBackupDestinations = new ArrayList<RuleBackupDestination>();
        }
        // If the current list came from the chaining method or the setter, this adds to the
        // caller's list, and it throws UnsupportedOperationException when that list is fixed-size
        // or unmodifiable.
        this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
        return this;
    }

    /**
     * rule to backup-destination mapping
     *
     * @return ruleBackupDestinations
     **/
    @Schema(description = "")
    public List<RuleBackupDestination> getRuleBackupDestinations() {
        return ruleBackupDestinations;
    }

    public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
    }

    public VmBackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
        this.snapshotAssignments = snapshotAssignments;
        return this;
    }

    /**
     * Uses the same lazy creation as the other add methods. A null argument becomes a null element
     * in the ArrayList created here, since ArrayList accepts nulls.
     */
    public VmBackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
        if (this.snapshotAssignments == null) {
            this.snapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
        }
        this.snapshotAssignments.add(snapshotAssignmentsItem);
        return this;
    }

    /**
     * Get snapshotAssignments
     *
     * @return snapshotAssignments
     **/
    @Schema(description = "")
    public List<ProtectedEntitySnapshotAssignment> getSnapshotAssignments() {
        return snapshotAssignments;
    }

    public void setSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
        this.snapshotAssignments = snapshotAssignments;
    }

    public VmBackupRule active(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * Get active
     *
     * @return active
     **/
    @Schema(description = "")
    public Boolean isActive() {
        // May be null when active was never set or was absent from the JSON, which is distinct
        // from false.
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Accepts null, which clears the type just as an unrecognised JSON value does.
     */
    public VmBackupRule type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * rule type
     *
     * @return type
     **/
    @Schema(description = "")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public VmBackupRule backups(List<Backup> backups) {
        this.backups = backups;
        return this;
    }

    /**
     * Duplicates are kept: adding the same Backup twice gives a list of size 2. The list's order
     * and contents both count toward equals.
     */
    public VmBackupRule addBackupsItem(Backup backupsItem) {
        if (this.backups == null) {
            this.backups = new ArrayList<Backup>();
        }
        this.backups.add(backupsItem);
        return this;
    }

    /**
     * Get backups
     *
     * @return backups
     **/
    @Schema(description = "")
    public List<Backup> getBackups() {
        return backups;
    }

    public void setBackups(List<Backup> backups) {
        this.backups = backups;
    }

    public VmBackupRule policy(VmBackupPolicy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * Get policy
     *
     * @return policy
     **/
    @Schema(description = "")
    public VmBackupPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(VmBackupPolicy policy) {
        this.policy = policy;
    }

    public VmBackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
        this.otherBackupDestinations = otherBackupDestinations;
        return this;
    }

    /**
     * Adds to otherBackupDestinations only. It does not also add to backupDestinations or
     * otherActiveBackupDestinations, which are separate lists.
     */
    public VmBackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
        if (this.otherBackupDestinations == null) {
            this.otherBackupDestinations = new ArrayList<BackupDestination>();
        }
        this.otherBackupDestinations.add(otherBackupDestinationsItem);
        return this;
    }

    /**
     * Get otherBackupDestinations
     *
     * @return otherBackupDestinations
     **/
    @Schema(description = "")
    public List<BackupDestination> getOtherBackupDestinations() {
        return otherBackupDestinations;
    }

    public void setOtherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
        this.otherBackupDestinations = otherBackupDestinations;
    }

    public VmBackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
        this.otherActiveBackupDestinations = otherActiveBackupDestinations;
        return this;
    }

    /**
     * Grows otherActiveBackupDestinations on its own. An item added here is not also placed in
     * otherBackupDestinations.
     */
    public VmBackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
        if (this.otherActiveBackupDestinations == null) {
            this.otherActiveBackupDestinations = new ArrayList<BackupDestination>();
        }
        this.otherActiveBackupDestinations.add(otherActiveBackupDestinationsItem);
        return this;
    }

    /**
     * Get otherActiveBackupDestinations
     *
     * @return otherActiveBackupDestinations
     **/
    @Schema(description = "")
    public List<BackupDestination> getOtherActiveBackupDestinations() {
        return otherActiveBackupDestinations;
    }

    public void setOtherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
        this.otherActiveBackupDestinations = otherActiveBackupDestinations;
    }

    public VmBackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
        this.primaryRuleBackupDestination = primaryRuleBackupDestination;
        return this;
    }

    /**
     * Get primaryRuleBackupDestination
     *
     * @return primaryRuleBackupDestination
     **/
    @Schema(description = "")
    public RuleBackupDestination getPrimaryRuleBackupDestination() {
        return primaryRuleBackupDestination;
    }

    public void setPrimaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
        this.primaryRuleBackupDestination = primaryRuleBackupDestination;
    }

    public VmBackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
        this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
        return this;
    }

    /**
     * Get primaryRuleBackupDestinationOfThrowException
     *
     * @return primaryRuleBackupDestinationOfThrowException
     **/
    @Schema(description = "")
    public RuleBackupDestination getPrimaryRuleBackupDestinationOfThrowException() {
        return primaryRuleBackupDestinationOfThrowException;
    }

    public void setPrimaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
        this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
    }

    public VmBackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
        this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
        return this;
    }

    /**
     * Get secondaryRuleBackupDestination
     *
     * @return secondaryRuleBackupDestination
     **/
    @Schema(description = "")
    public RuleBackupDestination getSecondaryRuleBackupDestination() {
        return secondaryRuleBackupDestination;
    }

    public void setSecondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
        this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
    }

    public VmBackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
        return this;
    }

    /**
     * Get primaryBackupDestinationInOtherBackupDestinations
     *
     * @return primaryBackupDestinationInOtherBackupDestinations
     **/
    @Schema(description = "")
    public Boolean isPrimaryBackupDestinationInOtherBackupDestinations() {
        return primaryBackupDestinationInOtherBackupDestinations;
    }

    public void setPrimaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
    }

    public VmBackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
        this.backupCopyEnabled = backupCopyEnabled;
        return this;
    }

    /**
     * Get backupCopyEnabled
     *
     * @return backupCopyEnabled
     **/
    @Schema(description = "")
    public Boolean isBackupCopyEnabled() {
        // Null means the flag was never set, which is not the same as false; unboxing a null here
        // throws.
        return backupCopyEnabled;
    }

    public void setBackupCopyEnabled(Boolean backupCopyEnabled) {
        this.backupCopyEnabled = backupCopyEnabled;
    }

    public VmBackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
        this.primaryBackupDestination = primaryBackupDestination;
        return this;
    }

    /**
     * Get primaryBackupDestination
     *
     * @return primaryBackupDestination
     **/
    @Schema(description = "")
    public BackupDestination getPrimaryBackupDestination() {
        return primaryBackupDestination;
    }

    public void setPrimaryBackupDestination(BackupDestination primaryBackupDestination) {
        this.primaryBackupDestination = primaryBackupDestination;
    }

    public VmBackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
        this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
        return this;
    }

    /**
     * Get incBackupObsoleteDueToBackupDestinationsChanged
     *
     * @return incBackupObsoleteDueToBackupDestinationsChanged
     **/
    @Schema(description = "")
    public Boolean isIncBackupObsoleteDueToBackupDestinationsChanged() {
        return incBackupObsoleteDueToBackupDestinationsChanged;
    }

    public void setIncBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
        this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
    }

    public VmBackupRule backupDestinations(List<BackupDestination> backupDestinations) {
        this.backupDestinations = backupDestinations;
        return this;
    }

    /**
     * Creates backupDestinations on first use. The list setter and chaining method replace the
     * whole list, discarding anything added before.
     */
    public VmBackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
        if (this.backupDestinations == null) {
            this.backupDestinations = new ArrayList<BackupDestination>();
        }
        this.backupDestinations.add(backupDestinationsItem);
        return this;
    }

    /**
     * Get backupDestinations
     *
     * @return backupDestinations
     **/
    @Schema(description = "")
    public List<BackupDestination> getBackupDestinations() {
        return backupDestinations;
    }

    public void setBackupDestinations(List<BackupDestination> backupDestinations) {
        this.backupDestinations = backupDestinations;
    }

    public VmBackupRule scheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
        return this;
    }

    /**
     * With scheduleGuids null, addScheduleGuidsItem(g) produces the one-element list [g]. With an
     * existing list it appends at the end, keeping insertion order.
     */
    public VmBackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
        if (this.scheduleGuids == null) {
            this.scheduleGuids = new ArrayList<String>();
        }
        this.scheduleGuids.add(scheduleGuidsItem);
        return this;
    }

    /**
     * Get scheduleGuids
     *
     * @return scheduleGuids
     **/
    @Schema(description = "")
    public List<String> getScheduleGuids() {
        return scheduleGuids;
    }

    public void setScheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
    }

    public VmBackupRule auditEntityName(String auditEntityName) {
        this.auditEntityName = auditEntityName;
        return this;
    }

    /**
     * Get auditEntityName
     *
     * @return auditEntityName
     **/
    @Schema(description = "")
    public String getAuditEntityName() {
        return auditEntityName;
    }

    public void setAuditEntityName(String auditEntityName) {
        this.auditEntityName = auditEntityName;
    }

    public VmBackupRule nameAndGuid(NameAndGuid nameAndGuid) {
        this.nameAndGuid = nameAndGuid;
        return this;
    }

    /**
     * Get nameAndGuid
     *
     * @return nameAndGuid
     **/
    @Schema(description = "")
    public NameAndGuid getNameAndGuid() {
        return nameAndGuid;
    }

    public void setNameAndGuid(NameAndGuid nameAndGuid) {
        this.nameAndGuid = nameAndGuid;
    }

    public VmBackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
        this.nameGuidAndType = nameGuidAndType;
        return this;
    }

    /**
     * Get nameGuidAndType
     *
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
     * Two rules are equal only when all 25 fields match under Objects.equals, where two nulls
     * count as equal. Lists compare element by element in order, so the same items in a different
     * order make the rules unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an object of a subclass is never equal to a
        // plain VmBackupRule, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VmBackupRule vmBackupRule = (VmBackupRule) o;
        // The && chain stops at the first field that differs, so fields listed earlier are checked
        // first.
        return Objects.equals(this.guid, vmBackupRule.guid) &&
                Objects.equals(this.ver, vmBackupRule.ver) &&
                Objects.equals(this.name, vmBackupRule.name) &&
                Objects.equals(this.position, vmBackupRule.position) &&
                Objects.equals(this.markedForDeletion, vmBackupRule.markedForDeletion) &&
                Objects.equals(this.ruleBackupDestinations, vmBackupRule.ruleBackupDestinations) &&
                Objects.equals(this.snapshotAssignments, vmBackupRule.snapshotAssignments) &&
                Objects.equals(this.active, vmBackupRule.active) &&
                Objects.equals(this.type, vmBackupRule.type) &&
                Objects.equals(this.backups, vmBackupRule.backups) &&
                Objects.equals(this.policy, vmBackupRule.policy) &&
                Objects.equals(this.otherBackupDestinations, vmBackupRule.otherBackupDestinations) &&
                Objects.equals(this.otherActiveBackupDestinations, vmBackupRule.otherActiveBackupDestinations) &&
                Objects.equals(this.primaryRuleBackupDestination, vmBackupRule.primaryRuleBackupDestination) &&
                Objects.equals(this.primaryRuleBackupDestinationOfThrowException, vmBackupRule.primaryRuleBackupDestinationOfThrowException) &&
                Objects.equals(this.secondaryRuleBackupDestination, vmBackupRule.secondaryRuleBackupDestination) &&
                Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, vmBackupRule.primaryBackupDestinationInOtherBackupDestinations) &&
                Objects.equals(this.backupCopyEnabled, vmBackupRule.backupCopyEnabled) &&
                Objects.equals(this.primaryBackupDestination, vmBackupRule.primaryBackupDestination) &&
                Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, vmBackupRule.incBackupObsoleteDueToBackupDestinationsChanged) &&
                Objects.equals(this.backupDestinations, vmBackupRule.backupDestinations) &&
                Objects.equals(this.scheduleGuids, vmBackupRule.scheduleGuids) &&
                Objects.equals(this.auditEntityName, vmBackupRule.auditEntityName) &&
                Objects.equals(this.nameAndGuid, vmBackupRule.nameAndGuid) &&
                Objects.equals(this.nameGuidAndType, vmBackupRule.nameGuidAndType);
    }

    /**
     * Hashes the same 25 fields that equals compares, so equal rules give equal hash codes.
     * Changing any field changes the hash, so a rule should not be mutated while it is a HashSet
     * element or HashMap key, or it will not be found again.
     */
    @Override
    public int hashCode() {
        return Objects.hash(guid, ver, name, position, markedForDeletion, ruleBackupDestinations, snapshotAssignments, active, type, backups, policy, otherBackupDestinations, otherActiveBackupDestinations, primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException, secondaryRuleBackupDestination, primaryBackupDestinationInOtherBackupDestinations, backupCopyEnabled, primaryBackupDestination, incBackupObsoleteDueToBackupDestinationsChanged, backupDestinations, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
    }

    /**
     * Builds a multi-line dump with one "name: value" line per field in declaration order, closed
     * by a brace. Nested values pass through toIndentedString so that their own line breaks line
     * up under this object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VmBackupRule {\n");

        sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
        sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    markedForDeletion: ").append(toIndentedString(markedForDeletion)).append("\n");
        sb.append("    ruleBackupDestinations: ").append(toIndentedString(ruleBackupDestinations)).append("\n");
        sb.append("    snapshotAssignments: ").append(toIndentedString(snapshotAssignments)).append("\n");
        sb.append("    active: ").append(toIndentedString(active)).append("\n");
        // type prints through TypeEnum.toString, so it shows the JSON text, such as
        // VIRTUAL_MACHINE, or null when unset.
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
        // The string ends with the closing brace and no newline; an enclosing object's toString
        // appends its own newline after it.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null fields print as the word null instead of throwing from o.toString().
        if (o == null) {
            return "null";
        }
        // Each line break gains four spaces, so a nested value "class X {\n    a: 1\n}" becomes
        // "class X {\n        a: 1\n    }" and sits one level deeper. The first line gets no extra
        // indent because the caller has already written the label in front of it.
        return o.toString().replace("\n", "\n    ");
    }

}
