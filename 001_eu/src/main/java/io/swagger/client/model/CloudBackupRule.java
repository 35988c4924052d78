/*
 * Holds one cloud backup rule as a plain data object whose fields Jackson binds to and from JSON,
 * each under the property name in its @JsonProperty annotation. Every field starts as null, so a
 * property missing from the JSON stays null and the class supplies no defaults. Callers fill it
 * either through fluent methods that return this for chaining or through JavaBean setters, and
 * list fields also get add…Item methods that create an ArrayList on first use. equals, hashCode
 * and toString each read the same 25 fields, so a new field has to be added to all three to keep
 * them in step.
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
 * Mutable value object with no constructor of its own, so Jackson and callers start from the
 * implicit no-argument constructor with every field null.
 */
public class CloudBackupRule {

    /**
     * Boxed or reference types are used throughout so that null can mean "not set", distinct from
     * an empty string, zero or false.
     */
    @JsonProperty("guid")
    private String guid = null;
    /**
     * Long rather than long, so an unset value is null and is never read as 0.
     */
    @JsonProperty("ver")
    private Long ver = null;
    @JsonProperty("name")
    private String name = null;
    /**
     * Integer rather than int: a position of 0 and a missing position are different states here.
     */
    @JsonProperty("position")
    private Integer position = null;
    /**
     * Boolean with three states (true, false, null), and null is what a fresh object holds.
     */
    @JsonProperty("markedForDeletion")
    private Boolean markedForDeletion = null;
    /**
     * List fields stay null until a list is passed in or an add…Item method creates one, so
     * readers must handle null as well as empty.
     */
    @JsonProperty("ruleBackupDestinations")
    private List<RuleBackupDestination> ruleBackupDestinations = null;
    @JsonProperty("snapshotAssignments")
    private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;
    @JsonProperty("active")
    private Boolean active = null;

    /**
     * Rule kinds, each constant carrying the exact string used for it in JSON; getValue writes
     * that string out and fromValue reads it back.
     */
    public enum TypeEnum {
        APPLICATION("APPLICATION"),
        VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
        STORAGE("STORAGE"),
        CLOUD("CLOUD"),
        OS("OS");

        /**
         * JSON text for the constant, fixed by the constructor and identical to the constant's own
         * name for all five values.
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
            // String.valueOf turns a null value into the text "null" instead of throwing; every
            // constant here has a non-null value.
            return String.valueOf(value);
        }

        @JsonCreator
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                // Calling equals on the constant's text, not on the input, keeps a null input from
                // throwing; it simply never matches.
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
    }
    /**
     * Declared after the enum it uses; field order here has no effect on JSON property names,
     * which come from the annotations.
     */
    @JsonProperty("type")
    private TypeEnum type = null;
    @JsonProperty("backups")
    private List<Backup> backups = null;
    /**
     * Single nested policy object, compared and printed through its own equals and toString.
     */
    @JsonProperty("policy")
    private CloudBackupPolicy policy = null;
    @JsonProperty("otherBackupDestinations")
    private List<BackupDestination> otherBackupDestinations = null;
    @JsonProperty("otherActiveBackupDestinations")
    private List<BackupDestination> otherActiveBackupDestinations = null;
    @JsonProperty("primaryRuleBackupDestination")
    private RuleBackupDestination primaryRuleBackupDestination = null;
    /**
     * Held apart from primaryRuleBackupDestination: the two can refer to different objects, and
     * each is compared and printed on its own.
     */
    @JsonProperty("primaryRuleBackupDestinationOfThrowException")
    private RuleBackupDestination primaryRuleBackupDestinationOfThrowException = null;
    @JsonProperty("secondaryRuleBackupDestination")
    private RuleBackupDestination secondaryRuleBackupDestination = null;
    /**
     * This flag is stored exactly as set or read from JSON; nothing in this class works it out
     * from primaryBackupDestination or otherBackupDestinations.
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
     * Separate from ruleBackupDestinations and from the "other" lists; the class keeps no link
     * between their contents.
     */
    @JsonProperty("backupDestinations")
    private List<BackupDestination> backupDestinations = null;
    /**
     * Plain strings, not objects, so equality compares the text of each entry in order.
     */
    @JsonProperty("scheduleGuids")
    private List<String> scheduleGuids = null;
    @JsonProperty("auditEntityName")
    private String auditEntityName = null;
    /**
     * Kept apart from the name and guid fields: setting name does not change this object, and the
     * reverse holds too.
     */
    @JsonProperty("nameAndGuid")
    private NameAndGuid nameAndGuid = null;
    @JsonProperty("nameGuidAndType")
    private NameGuidAndType nameGuidAndType = null;

    /**
     * Fluent form of setGuid that returns this, so calls chain, for example new
     * CloudBackupRule().guid("g").name("n").position(1).
     */
    public CloudBackupRule guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Schema(description = "")
    public String getGuid() {
        return guid;
    }

    /**
     * Performs the same assignment as guid(String) but returns nothing, for frameworks that expect
     * JavaBean setters.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Accepts null, which puts the field back to its unset state.
     */
    public CloudBackupRule ver(Long ver) {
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

    public CloudBackupRule name(String name) {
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
     * Stores the boxed value as given, with no range check, so negative numbers and null are both
     * kept.
     */
    public CloudBackupRule position(Integer position) {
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

    public CloudBackupRule markedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
        return this;
    }

    /**
     * Returns the Boolean as stored; code that unboxes it into a boolean gets a
     * NullPointerException while it is still null.
     */
    @Schema(description = "")
    public Boolean isMarkedForDeletion() {
        return markedForDeletion;
    }

    public void setMarkedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this rule.
     */
    public CloudBackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
        return this;
    }

    /**
     * Creates an ArrayList on the first call, then appends. Two calls on a fresh rule give a list
     * of size 2. If a list was set earlier, the item goes into that same caller-owned list, and an
     * unmodifiable one throws UnsupportedOperationException.
     */
    public CloudBackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
        if (this.ruleBackupDestinations == null) {
            this.ruleBackupDestinations = new ArrayList<>();
        }
        this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
        return this;
    }

    @Schema(description = "")
    public List<RuleBackupDestination> getRuleBackupDestinations() {
        return ruleBackupDestinations;
    }

    public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
    }

    public CloudBackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
        this.snapshotAssignments = snapshotAssignments;
        return this;
    }

    /**
     * Same lazy creation as the other add…Item methods; a null item is appended like any other
     * element.
     */
    public CloudBackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
        if (this.snapshotAssignments == null) {
            this.snapshotAssignments = new ArrayList<>();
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

    /**
     * Stores the flag as given; null, false and true all remain distinct.
     */
    public CloudBackupRule active(Boolean active) {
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

    /**
     * Takes the enum directly; only fromValue, used when reading JSON, can map unknown text to
     * null.
     */
    public CloudBackupRule type(TypeEnum type) {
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

    public CloudBackupRule backups(List<Backup> backups) {
        this.backups = backups;
        return this;
    }

    /**
     * Appends to the backups list, creating it first if needed; items are kept in the order they
     * are added.
     */
    public CloudBackupRule addBackupsItem(Backup backupsItem) {
        if (this.backups == null) {
            this.backups = new ArrayList<>();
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

    /**
     * Replaces the whole policy reference; the previous policy object is not changed.
     */
    public CloudBackupRule policy(CloudBackupPolicy policy) {
        this.policy = policy;
        return this;
    }

    @Schema(description = "")
    public CloudBackupPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(CloudBackupPolicy policy) {
        this.policy = policy;
    }

    public CloudBackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
        this.otherBackupDestinations = otherBackupDestinations;
        return this;
    }

    /**
     * Appends one destination to otherBackupDestinations, creating the list if it is still null,
     * and returns this for chaining.
     */
    public CloudBackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
        if (this.otherBackupDestinations == null) {
            this.otherBackupDestinations = new ArrayList<>();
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

    public CloudBackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
        this.otherActiveBackupDestinations = otherActiveBackupDestinations;
        return this;
    }

    /**
     * Appends to otherActiveBackupDestinations; this list is managed on its own, and nothing here
     * copies items from otherBackupDestinations into it.
     */
    public CloudBackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
        if (this.otherActiveBackupDestinations == null) {
            this.otherActiveBackupDestinations = new ArrayList<>();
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

    /**
     * Stores a RuleBackupDestination, a different type from the BackupDestination held by
     * primaryBackupDestination.
     */
    public CloudBackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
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

    /**
     * Fluent setter that returns this; it assigns the field and does no checking of its own.
     */
    public CloudBackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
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

    /**
     * Stores the reference as given; setting it does not touch primaryRuleBackupDestination.
     */
    public CloudBackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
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

    public CloudBackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
        return this;
    }

    @Schema(description = "")
    public Boolean isPrimaryBackupDestinationInOtherBackupDestinations() {
        return primaryBackupDestinationInOtherBackupDestinations;
    }

    public void setPrimaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
    }

    /**
     * Fluent setter that returns this; the class attaches no behaviour of its own to the flag.
     */
    public CloudBackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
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
     * Sets only this field; the primary rule destination fields are left unchanged.
     */
    public CloudBackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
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

    /**
     * Stored as given; nothing in this class sets this flag when backupDestinations changes.
     */
    public CloudBackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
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

    public CloudBackupRule backupDestinations(List<BackupDestination> backupDestinations) {
        this.backupDestinations = backupDestinations;
        return this;
    }

    /**
     * Appends to backupDestinations, creating an ArrayList on first use; duplicates are allowed
     * and kept.
     */
    public CloudBackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
        if (this.backupDestinations == null) {
            this.backupDestinations = new ArrayList<>();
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

    public CloudBackupRule scheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
        return this;
    }

    /**
     * Appends a string to scheduleGuids, creating the list first if needed; a string already
     * present is added again.
     */
    public CloudBackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
        if (this.scheduleGuids == null) {
            this.scheduleGuids = new ArrayList<>();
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

    /**
     * Free-form string, stored as given; it is not derived from name.
     */
    public CloudBackupRule auditEntityName(String auditEntityName) {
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

    public CloudBackupRule nameAndGuid(NameAndGuid nameAndGuid) {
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
     * Stores the object as given; it is not built from the name, guid or type fields.
     */
    public CloudBackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

    @Override
    public boolean equals(java.lang.Object o) {
        // Same reference means equal, which skips comparing all 25 fields.
        if (this == o) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass never equals a plain
        // CloudBackupRule, and equality stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CloudBackupRule cloudBackupRule = (CloudBackupRule) o;
        // Objects.equals counts two nulls as equal and calls equals otherwise; lists match only
        // with the same elements in the same order, so nested results depend on each element
        // type's own equals.
        return Objects.equals(this.guid, cloudBackupRule.guid) &&
                Objects.equals(this.ver, cloudBackupRule.ver) &&
                Objects.equals(this.name, cloudBackupRule.name) &&
                Objects.equals(this.position, cloudBackupRule.position) &&
                Objects.equals(this.markedForDeletion, cloudBackupRule.markedForDeletion) &&
                Objects.equals(this.ruleBackupDestinations, cloudBackupRule.ruleBackupDestinations) &&
                Objects.equals(this.snapshotAssignments, cloudBackupRule.snapshotAssignments) &&
                Objects.equals(this.active, cloudBackupRule.active) &&
                Objects.equals(this.type, cloudBackupRule.type) &&
                Objects.equals(this.backups, cloudBackupRule.backups) &&
                Objects.equals(this.policy, cloudBackupRule.policy) &&
                Objects.equals(this.otherBackupDestinations, cloudBackupRule.otherBackupDestinations) &&
                Objects.equals(this.otherActiveBackupDestinations, cloudBackupRule.otherActiveBackupDestinations) &&
                Objects.equals(this.primaryRuleBackupDestination, cloudBackupRule.primaryRuleBackupDestination) &&
                Objects.equals(this.primaryRuleBackupDestinationOfThrowException, cloudBackupRule.primaryRuleBackupDestinationOfThrowException) &&
                Objects.equals(this.secondaryRuleBackupDestination, cloudBackupRule.secondaryRuleBackupDestination) &&
                Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, cloudBackupRule.primaryBackupDestinationInOtherBackupDestinations) &&
                Objects.equals(this.backupCopyEnabled, cloudBackupRule.backupCopyEnabled) &&
                Objects.equals(this.primaryBackupDestination, cloudBackupRule.primaryBackupDestination) &&
                Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, cloudBackupRule.incBackupObsoleteDueToBackupDestinationsChanged) &&
                Objects.equals(this.backupDestinations, cloudBackupRule.backupDestinations) &&
                Objects.equals(this.scheduleGuids, cloudBackupRule.scheduleGuids) &&
                Objects.equals(this.auditEntityName, cloudBackupRule.auditEntityName) &&
                Objects.equals(this.nameAndGuid, cloudBackupRule.nameAndGuid) &&
                Objects.equals(this.nameGuidAndType, cloudBackupRule.nameGuidAndType);
    }

    @Override
    public int hashCode() {
        // Hashes the same 25 fields that equals compares, so equal rules get equal hashes;
        // changing a field or list after putting the rule in a HashSet or HashMap changes its
        // hash.
        return Objects.hash(guid, ver, name, position, markedForDeletion, ruleBackupDestinations, snapshotAssignments, active, type, backups, policy, otherBackupDestinations, otherActiveBackupDestinations, primaryRuleBackupDestination, primaryRuleBackupDestinationOfThrowException, secondaryRuleBackupDestination, primaryBackupDestinationInOtherBackupDestinations, backupCopyEnabled, primaryBackupDestination, incBackupObsoleteDueToBackupDestinationsChanged, backupDestinations, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
    }


    @Override
    public String toString()  {
        // Builds a multi-line dump with one "name: value" line per field, in the same order as
        // equals.
        StringBuilder sb = new StringBuilder();
        sb.append("class CloudBackupRule {\n");

        // Each value goes through toIndentedString, so a nested object whose own toString spans
        // several lines stays indented under its field name.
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
        // Closing brace on its own line, giving output such as "class CloudBackupRule {\n    guid:
        // g\n ... }".
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text "null" instead of raising a NullPointerException from
        // o.toString().
        if (o == null) {
            return "null";
        }
        // Indents only the lines after the first, for example "a\nb" becomes "a\n    b"; the first
        // line follows the field label the caller has already written.
        return o.toString().replace("\n", "\n    ");
    }

}
