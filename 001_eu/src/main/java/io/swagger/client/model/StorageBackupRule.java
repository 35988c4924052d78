/*
 * Holds one storage backup rule as a mutable data object that Jackson reads from and writes to
 * JSON, with each field bound to the key named in its @JsonProperty annotation. Every field starts
 * as null, so an unset property and a JSON key that is absent look the same to callers. Callers
 * fill it either through fluent methods, which assign and return this so calls can be chained, or
 * through plain void setters. List fields also have add...Item methods that create an ArrayList on
 * first use. The nested TypeEnum converts the rule type between its string form and a constant,
 * and equals, hashCode and toString each walk every field in the same order.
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
 * No constructor is declared, so Java supplies a public no-argument one, which gives Jackson an
 * empty instance whose fields it then fills one by one.
 */
public class StorageBackupRule {
    /**
     * Nothing in this class checks format or range. Any string or long, including null, is stored
     * exactly as passed.
     */
    @JsonProperty("guid")
    private String guid = null;
    @JsonProperty("ver")
    private Long ver = null;
    @JsonProperty("name")
    private String name = null;
    /**
     * Integer rather than int, so position can be null. Negative or duplicate positions across
     * rules are not rejected here.
     */
    @JsonProperty("position")
    private Integer position = null;
    /**
     * Boolean fields have three states: true, false and null for unset. Every flag in this class
     * behaves this way.
     */
    @JsonProperty("markedForDeletion")
    private Boolean markedForDeletion = null;
    /**
     * List fields start null, not empty. The difference shows in equals, where null and an empty
     * list are unequal, and in toString, which prints "null" versus "[]".
     */
    @JsonProperty("ruleBackupDestinations")
    private List<RuleBackupDestination> ruleBackupDestinations = null;
    @JsonProperty("snapshotAssignments")
    private List<ProtectedEntitySnapshotAssignment> snapshotAssignments = null;
    @JsonProperty("active")
    private Boolean active = null;
    /**
     * Each constant carries a string equal to its own name, and that string is the form used in
     * JSON.
     */
    public enum TypeEnum {
        APPLICATION("APPLICATION"),
        VIRTUAL_MACHINE("VIRTUAL_MACHINE"),
        STORAGE("STORAGE"),
        CLOUD("CLOUD"),
        OS("OS");

        /**
         * Assigned only by the constructor, so each constant's string stays fixed for the life of
         * the program.
         */
        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return this.value;
        }

        /**
         * Returns the same string as getValue. String.valueOf would print "null" for a null value,
         * but every constant passes a literal.
         */
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Jackson calls this to turn a JSON string into a constant. The match is exact and
         * case-sensitive, so "CLOUD" gives CLOUD while "cloud" or "Cloud" gives null. A null input
         * also ends at null, because no String.equals call matches null.
         */
        @JsonCreator
        public static StorageBackupRule.TypeEnum fromValue(String input) {
            // values() hands back a fresh copy of the constants array on every call, so the loop
            // reads a local array.
            StorageBackupRule.TypeEnum[] constants = values();
            int count = constants.length;
            for(int i = 0; i < count; ++i) {
                StorageBackupRule.TypeEnum b = constants[i];
                if (String.valueOf(b.value).equals(input)) {
                    return b;
                }
            }
            // Reached only when no constant's string equals the input. Callers get null here, not
            // an exception.
            return null;
        }
    }
    /**
     * Held as the enum constant, not the string. It stays null until set or read from JSON.
     */
    @JsonProperty("type")
    private TypeEnum type = null;
    @JsonProperty("backups")
    private List<Backup> backups = null;
    /**
     * A single nested object held by reference, so changes made through the caller's reference are
     * visible here.
     */
    @JsonProperty("policy")
    private StorageBackupPolicy policy = null;
    @JsonProperty("otherBackupDestinations")
    private List<BackupDestination> otherBackupDestinations = null;
    @JsonProperty("otherActiveBackupDestinations")
    private List<BackupDestination> otherActiveBackupDestinations = null;
    /**
     * These three destination references are separate fields. Nothing in this class ties them to
     * ruleBackupDestinations, so keeping them consistent with that list is up to whoever sets
     * them.
     */
    @JsonProperty("primaryRuleBackupDestination")
    private RuleBackupDestination primaryRuleBackupDestination = null;
    @JsonProperty("primaryRuleBackupDestinationOfThrowException")
    private RuleBackupDestination primaryRuleBackupDestinationOfThrowException = null;
    @JsonProperty("secondaryRuleBackupDestination")
    private RuleBackupDestination secondaryRuleBackupDestination = null;
    /**
     * Stored as given and not computed from the destination lists, so it can disagree with what
     * those lists hold.
     */
    @JsonProperty("primaryBackupDestinationInOtherBackupDestinations")
    private Boolean primaryBackupDestinationInOtherBackupDestinations = null;
    @JsonProperty("backupCopyEnabled")
    private Boolean backupCopyEnabled = null;
    /**
     * Kept apart from backupDestinations and the two "other" lists; setting one does not update
     * the others.
     */
    @JsonProperty("primaryBackupDestination")
    private BackupDestination primaryBackupDestination = null;
    @JsonProperty("incBackupObsoleteDueToBackupDestinationsChanged")
    private Boolean incBackupObsoleteDueToBackupDestinationsChanged = null;
    @JsonProperty("backupDestinations")
    private List<BackupDestination> backupDestinations = null;
    /**
     * Plain strings. The list accepts duplicates and nulls alike.
     */
    @JsonProperty("scheduleGuids")
    private List<String> scheduleGuids = null;
    @JsonProperty("auditEntityName")
    private String auditEntityName = null;
    /**
     * Both composite fields are independent of the name, guid and type fields; setting name does
     * not change either of them.
     */
    @JsonProperty("nameAndGuid")
    private NameAndGuid nameAndGuid = null;
    @JsonProperty("nameGuidAndType")
    private NameGuidAndType nameGuidAndType = null;

    /**
     * Fluent form of setGuid that returns this so settings chain, for example new
     * StorageBackupRule().guid("g").ver(1L).name("n"), all on one instance.
     */
    public StorageBackupRule guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Schema(description = "")
    public String getGuid() {
        return this.guid;
    }

    /**
     * The void setter is the JavaBean form that bean-based tools look for. It has the same effect
     * as guid(...).
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Chainable like the other fluent methods. A null argument clears the version.
     */
    public StorageBackupRule ver(Long ver) {
        this.ver = ver;
        return this;
    }

    @Schema(description = "")
    public Long getVer() {
        return this.ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }

    /**
     * Overwrites name without touching nameAndGuid or nameGuidAndType.
     */
    public StorageBackupRule name(String name) {
        this.name = name;
        return this;
    }

    @Schema(description = "")
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Chainable. Any Integer, including null, is accepted.
     */
    public StorageBackupRule position(Integer position) {
        this.position = position;
        return this;
    }

    @Schema(description = "")
    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public StorageBackupRule markedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
        return this;
    }

    @Schema(description = "")
    public Boolean isMarkedForDeletion() {
        return this.markedForDeletion;
    }

    public void setMarkedForDeletion(Boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show up in this rule.
     */
    public StorageBackupRule ruleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
        return this;
    }

    /**
     * Creates an ArrayList only when the field is still null, then appends. If a list was assigned
     * earlier, the item goes into that same list, which may be the caller's own. Two calls with
     * the same item leave two entries, for example size 2.
     */
    public StorageBackupRule addRuleBackupDestinationsItem(RuleBackupDestination ruleBackupDestinationsItem) {
        if (this.ruleBackupDestinations == null) {
            this.ruleBackupDestinations = new ArrayList<>();
        }

        this.ruleBackupDestinations.add(ruleBackupDestinationsItem);
        return this;
    }

    /**
     * Returns the live list or null, never a copy. Changing the returned list changes this rule.
     */
    @Schema(description = "")
    public List<RuleBackupDestination> getRuleBackupDestinations() {
        return this.ruleBackupDestinations;
    }

    public void setRuleBackupDestinations(List<RuleBackupDestination> ruleBackupDestinations) {
        this.ruleBackupDestinations = ruleBackupDestinations;
    }

    public StorageBackupRule snapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
        this.snapshotAssignments = snapshotAssignments;
        return this;
    }

    /**
     * Same lazy creation and append as addRuleBackupDestinationsItem; duplicates and null items
     * are kept.
     */
    public StorageBackupRule addSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment snapshotAssignmentsItem) {
        if (this.snapshotAssignments == null) {
            this.snapshotAssignments = new ArrayList<>();
        }

        this.snapshotAssignments.add(snapshotAssignmentsItem);
        return this;
    }

    @Schema(description = "")
    public List<ProtectedEntitySnapshotAssignment> getSnapshotAssignments() {
        return this.snapshotAssignments;
    }

    public void setSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> snapshotAssignments) {
        this.snapshotAssignments = snapshotAssignments;
    }

    public StorageBackupRule active(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * Nullable like the other Boolean getters, so unboxing an unset value fails.
     */
    @Schema(description = "")
    public Boolean isActive() {
        return this.active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Takes a constant directly. A string from outside has to go through TypeEnum.fromValue, which
     * can return null.
     */
    public StorageBackupRule type(StorageBackupRule.TypeEnum type) {
        this.type = type;
        return this;
    }

    @Schema(description = "")
    public StorageBackupRule.TypeEnum getType() {
        return this.type;
    }

    public void setType(StorageBackupRule.TypeEnum type) {
        this.type = type;
    }

    public StorageBackupRule backups(List<Backup> backups) {
        this.backups = backups;
        return this;
    }

    /**
     * Creates the list on first use, then appends in call order; a list passed earlier to
     * backups(...) is appended to in place.
     */
    public StorageBackupRule addBackupsItem(Backup backupsItem) {
        if (this.backups == null) {
            this.backups = new ArrayList<>();
        }

        this.backups.add(backupsItem);
        return this;
    }

    @Schema(description = "")
    public List<Backup> getBackups() {
        return this.backups;
    }

    public void setBackups(List<Backup> backups) {
        this.backups = backups;
    }

    public StorageBackupRule policy(StorageBackupPolicy policy) {
        this.policy = policy;
        return this;
    }

    @Schema(description = "")
    public StorageBackupPolicy getPolicy() {
        return this.policy;
    }

    public void setPolicy(StorageBackupPolicy policy) {
        this.policy = policy;
    }

    public StorageBackupRule otherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
        this.otherBackupDestinations = otherBackupDestinations;
        return this;
    }

    /**
     * Lazy creation then append, into whatever list is currently held.
     */
    public StorageBackupRule addOtherBackupDestinationsItem(BackupDestination otherBackupDestinationsItem) {
        if (this.otherBackupDestinations == null) {
            this.otherBackupDestinations = new ArrayList<>();
        }

        this.otherBackupDestinations.add(otherBackupDestinationsItem);
        return this;
    }

    @Schema(description = "")
    public List<BackupDestination> getOtherBackupDestinations() {
        return this.otherBackupDestinations;
    }

    public void setOtherBackupDestinations(List<BackupDestination> otherBackupDestinations) {
        this.otherBackupDestinations = otherBackupDestinations;
    }

    public StorageBackupRule otherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
        this.otherActiveBackupDestinations = otherActiveBackupDestinations;
        return this;
    }

    /**
     * Lazy creation then append. This list is not filtered against or linked to
     * otherBackupDestinations.
     */
    public StorageBackupRule addOtherActiveBackupDestinationsItem(BackupDestination otherActiveBackupDestinationsItem) {
        if (this.otherActiveBackupDestinations == null) {
            this.otherActiveBackupDestinations = new ArrayList<>();
        }

        this.otherActiveBackupDestinations.add(otherActiveBackupDestinationsItem);
        return this;
    }

    @Schema(description = "")
    public List<BackupDestination> getOtherActiveBackupDestinations() {
        return this.otherActiveBackupDestinations;
    }

    public void setOtherActiveBackupDestinations(List<BackupDestination> otherActiveBackupDestinations) {
        this.otherActiveBackupDestinations = otherActiveBackupDestinations;
    }

    public StorageBackupRule primaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
        this.primaryRuleBackupDestination = primaryRuleBackupDestination;
        return this;
    }

    @Schema(description = "")
    public RuleBackupDestination getPrimaryRuleBackupDestination() {
        return this.primaryRuleBackupDestination;
    }

    public void setPrimaryRuleBackupDestination(RuleBackupDestination primaryRuleBackupDestination) {
        this.primaryRuleBackupDestination = primaryRuleBackupDestination;
    }

    /**
     * Like the other destination fields, this only stores and returns a reference; none of its
     * three methods throws.
     */
    public StorageBackupRule primaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
        this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
        return this;
    }

    @Schema(description = "")
    public RuleBackupDestination getPrimaryRuleBackupDestinationOfThrowException() {
        return this.primaryRuleBackupDestinationOfThrowException;
    }

    public void setPrimaryRuleBackupDestinationOfThrowException(RuleBackupDestination primaryRuleBackupDestinationOfThrowException) {
        this.primaryRuleBackupDestinationOfThrowException = primaryRuleBackupDestinationOfThrowException;
    }

    public StorageBackupRule secondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
        this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
        return this;
    }

    @Schema(description = "")
    public RuleBackupDestination getSecondaryRuleBackupDestination() {
        return this.secondaryRuleBackupDestination;
    }

    public void setSecondaryRuleBackupDestination(RuleBackupDestination secondaryRuleBackupDestination) {
        this.secondaryRuleBackupDestination = secondaryRuleBackupDestination;
    }

    /**
     * Set directly by the caller or from JSON; nothing checks it against the primary destination
     * or the other lists.
     */
    public StorageBackupRule primaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
        return this;
    }

    @Schema(description = "")
    public Boolean isPrimaryBackupDestinationInOtherBackupDestinations() {
        return this.primaryBackupDestinationInOtherBackupDestinations;
    }

    public void setPrimaryBackupDestinationInOtherBackupDestinations(Boolean primaryBackupDestinationInOtherBackupDestinations) {
        this.primaryBackupDestinationInOtherBackupDestinations = primaryBackupDestinationInOtherBackupDestinations;
    }

    public StorageBackupRule backupCopyEnabled(Boolean backupCopyEnabled) {
        this.backupCopyEnabled = backupCopyEnabled;
        return this;
    }

    @Schema(description = "")
    public Boolean isBackupCopyEnabled() {
        return this.backupCopyEnabled;
    }

    public void setBackupCopyEnabled(Boolean backupCopyEnabled) {
        this.backupCopyEnabled = backupCopyEnabled;
    }

    public StorageBackupRule primaryBackupDestination(BackupDestination primaryBackupDestination) {
        this.primaryBackupDestination = primaryBackupDestination;
        return this;
    }

    @Schema(description = "")
    public BackupDestination getPrimaryBackupDestination() {
        return this.primaryBackupDestination;
    }

    public void setPrimaryBackupDestination(BackupDestination primaryBackupDestination) {
        this.primaryBackupDestination = primaryBackupDestination;
    }

    /**
     * A stored flag only. Changing backupDestinations does not set or clear it.
     */
    public StorageBackupRule incBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
        this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
        return this;
    }

    @Schema(description = "")
    public Boolean isIncBackupObsoleteDueToBackupDestinationsChanged() {
        return this.incBackupObsoleteDueToBackupDestinationsChanged;
    }

    public void setIncBackupObsoleteDueToBackupDestinationsChanged(Boolean incBackupObsoleteDueToBackupDestinationsChanged) {
        this.incBackupObsoleteDueToBackupDestinationsChanged = incBackupObsoleteDueToBackupDestinationsChanged;
    }

    public StorageBackupRule backupDestinations(List<BackupDestination> backupDestinations) {
        this.backupDestinations = backupDestinations;
        return this;
    }

    /**
     * Lazy ArrayList on first call, then append; order of calls is the order in the list.
     */
    public StorageBackupRule addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
        if (this.backupDestinations == null) {
            this.backupDestinations = new ArrayList<>();
        }

        this.backupDestinations.add(backupDestinationsItem);
        return this;
    }

    @Schema(description = "")
    public List<BackupDestination> getBackupDestinations() {
        return this.backupDestinations;
    }

    public void setBackupDestinations(List<BackupDestination> backupDestinations) {
        this.backupDestinations = backupDestinations;
    }

    public StorageBackupRule scheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
        return this;
    }

    /**
     * Appends without checking for an existing equal string, so repeated ids accumulate.
     */
    public StorageBackupRule addScheduleGuidsItem(String scheduleGuidsItem) {
        if (this.scheduleGuids == null) {
            this.scheduleGuids = new ArrayList<>();
        }

        this.scheduleGuids.add(scheduleGuidsItem);
        return this;
    }

    @Schema(description = "")
    public List<String> getScheduleGuids() {
        return this.scheduleGuids;
    }

    public void setScheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
    }

    /**
     * An independent string, not derived from name.
     */
    public StorageBackupRule auditEntityName(String auditEntityName) {
        this.auditEntityName = auditEntityName;
        return this;
    }

    @Schema(description = "")
    public String getAuditEntityName() {
        return this.auditEntityName;
    }

    public void setAuditEntityName(String auditEntityName) {
        this.auditEntityName = auditEntityName;
    }

    public StorageBackupRule nameAndGuid(NameAndGuid nameAndGuid) {
        this.nameAndGuid = nameAndGuid;
        return this;
    }

    @Schema(description = "")
    public NameAndGuid getNameAndGuid() {
        return this.nameAndGuid;
    }

    public void setNameAndGuid(NameAndGuid nameAndGuid) {
        this.nameAndGuid = nameAndGuid;
    }

    public StorageBackupRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
        this.nameGuidAndType = nameGuidAndType;
        return this;
    }

    @Schema(description = "")
    public NameGuidAndType getNameGuidAndType() {
        return this.nameGuidAndType;
    }

    public void setNameGuidAndType(NameGuidAndType nameGuidAndType) {
        this.nameGuidAndType = nameGuidAndType;
    }

    /**
     * Value equality over every field. Two rules with identical content are equal even when they
     * are distinct instances.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            StorageBackupRule storageBackupRule = (StorageBackupRule)o;
            // Objects.equals treats two nulls as equal and stops at the first field that differs.
            // List fields compare element by element in order, so [a, b] and [b, a] differ. A rule
            // whose backups is null is unequal to one whose backups is an empty list. Nested
            // objects compare through their own equals methods.
            return Objects.equals(this.guid, storageBackupRule.guid) && Objects.equals(this.ver, storageBackupRule.ver) && Objects.equals(this.name, storageBackupRule.name) && Objects.equals(this.position, storageBackupRule.position) && Objects.equals(this.markedForDeletion, storageBackupRule.markedForDeletion) && Objects.equals(this.ruleBackupDestinations, storageBackupRule.ruleBackupDestinations) && Objects.equals(this.snapshotAssignments, storageBackupRule.snapshotAssignments) && Objects.equals(this.active, storageBackupRule.active) && Objects.equals(this.type, storageBackupRule.type) && Objects.equals(this.backups, storageBackupRule.backups) && Objects.equals(this.policy, storageBackupRule.policy) && Objects.equals(this.otherBackupDestinations, storageBackupRule.otherBackupDestinations) && Objects.equals(this.otherActiveBackupDestinations, storageBackupRule.otherActiveBackupDestinations) && Objects.equals(this.primaryRuleBackupDestination, storageBackupRule.primaryRuleBackupDestination) && Objects.equals(this.primaryRuleBackupDestinationOfThrowException, storageBackupRule.primaryRuleBackupDestinationOfThrowException) && Objects.equals(this.secondaryRuleBackupDestination, storageBackupRule.secondaryRuleBackupDestination) && Objects.equals(this.primaryBackupDestinationInOtherBackupDestinations, storageBackupRule.primaryBackupDestinationInOtherBackupDestinations) && Objects.equals(this.backupCopyEnabled, storageBackupRule.backupCopyEnabled) && Objects.equals(this.primaryBackupDestination, storageBackupRule.primaryBackupDestination) && Objects.equals(this.incBackupObsoleteDueToBackupDestinationsChanged, storageBackupRule.incBackupObsoleteDueToBackupDestinationsChanged) && Objects.equals(this.backupDestinations, storageBackupRule.backupDestinations) && Objects.equals(this.scheduleGuids, storageBackupRule.scheduleGuids) && Objects.equals(this.auditEntityName, storageBackupRule.auditEntityName) && Objects.equals(this.nameAndGuid, storageBackupRule.nameAndGuid) && Objects.equals(this.nameGuidAndType, storageBackupRule.nameGuidAndType);
        } else {
            return false;
        }
    }

    /**
     * Hashes the same fields in the same order as equals, so equal rules hash alike. Changing a
     * field after the rule is used as a HashMap key or HashSet member changes its hash, and the
     * entry can no longer be found.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.guid, this.ver, this.name, this.position, this.markedForDeletion, this.ruleBackupDestinations, this.snapshotAssignments, this.active, this.type, this.backups, this.policy, this.otherBackupDestinations, this.otherActiveBackupDestinations, this.primaryRuleBackupDestination, this.primaryRuleBackupDestinationOfThrowException, this.secondaryRuleBackupDestination, this.primaryBackupDestinationInOtherBackupDestinations, this.backupCopyEnabled, this.primaryBackupDestination, this.incBackupObsoleteDueToBackupDestinationsChanged, this.backupDestinations, this.scheduleGuids, this.auditEntityName, this.nameAndGuid, this.nameGuidAndType});
    }

    /**
     * Builds a multi-line dump with one field per line, indented four spaces, and nested objects
     * indented one more level.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header names the class, followed by one line per field.
        sb.append("class StorageBackupRule {\n");
        sb.append("    guid: ").append(toIndentedString(this.guid)).append("\n");
        sb.append("    ver: ").append(toIndentedString(this.ver)).append("\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
        sb.append("    position: ").append(toIndentedString(this.position)).append("\n");
        sb.append("    markedForDeletion: ").append(toIndentedString(this.markedForDeletion)).append("\n");
        sb.append("    ruleBackupDestinations: ").append(toIndentedString(this.ruleBackupDestinations)).append("\n");
        sb.append("    snapshotAssignments: ").append(toIndentedString(this.snapshotAssignments)).append("\n");
        sb.append("    active: ").append(toIndentedString(this.active)).append("\n");
        sb.append("    type: ").append(toIndentedString(this.type)).append("\n");
        sb.append("    backups: ").append(toIndentedString(this.backups)).append("\n");
        sb.append("    policy: ").append(toIndentedString(this.policy)).append("\n");
        sb.append("    otherBackupDestinations: ").append(toIndentedString(this.otherBackupDestinations)).append("\n");
        sb.append("    otherActiveBackupDestinations: ").append(toIndentedString(this.otherActiveBackupDestinations)).append("\n");
        sb.append("    primaryRuleBackupDestination: ").append(toIndentedString(this.primaryRuleBackupDestination)).append("\n");
        sb.append("    primaryRuleBackupDestinationOfThrowException: ").append(toIndentedString(this.primaryRuleBackupDestinationOfThrowException)).append("\n");
        sb.append("    secondaryRuleBackupDestination: ").append(toIndentedString(this.secondaryRuleBackupDestination)).append("\n");
        sb.append("    primaryBackupDestinationInOtherBackupDestinations: ").append(toIndentedString(this.primaryBackupDestinationInOtherBackupDestinations)).append("\n");
        sb.append("    backupCopyEnabled: ").append(toIndentedString(this.backupCopyEnabled)).append("\n");
        sb.append("    primaryBackupDestination: ").append(toIndentedString(this.primaryBackupDestination)).append("\n");
        sb.append("    incBackupObsoleteDueToBackupDestinationsChanged: ").append(toIndentedString(this.incBackupObsoleteDueToBackupDestinationsChanged)).append("\n");
        sb.append("    backupDestinations: ").append(toIndentedString(this.backupDestinations)).append("\n");
        sb.append("    scheduleGuids: ").append(toIndentedString(this.scheduleGuids)).append("\n");
        sb.append("    auditEntityName: ").append(toIndentedString(this.auditEntityName)).append("\n");
        sb.append("    nameAndGuid: ").append(toIndentedString(this.nameAndGuid)).append("\n");
        sb.append("    nameGuidAndType: ").append(toIndentedString(this.nameGuidAndType)).append("\n");
        // The closing brace gets no newline after it, so a parent's toString can append its own
        // line ending.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Turns null into the text "null" and shifts every line after the first of a nested toString
     * four spaces further right.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            // For a nested value printing "class X {\n    a: 1\n}" the result is "class X {\n
            // a: 1\n    }", so its inner lines sit below this object's field lines.
            return o.toString().replace("\n", "\n    ");
        }
    }
}
