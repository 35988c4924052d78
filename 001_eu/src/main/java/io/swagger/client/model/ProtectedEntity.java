/*
 * Holds one protected entity as a mutable data object that Jackson reads from and writes to JSON
 * through the @JsonProperty names on its fields. Each field has three access paths that all write
 * the same slot: a fluent method that returns this for chaining, a bean setter, and a getter. List
 * fields also get an add method that creates the list on first use. Three nested enums map fixed
 * wire strings to constants, and any unmatched string becomes null instead of an error. equals,
 * hashCode and toString each cover the same 38 fields in the same order, so a new field must be
 * added to all three.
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
 * Has no declared constructor, so the implicit no-argument one is what Jackson uses before it
 * fills fields. Nothing is validated or derived between fields: every value read back is exactly
 * the last one stored.
 */
public class ProtectedEntity {
    /**
     * Every field is a reference type that starts as null, so "absent from the JSON" stays
     * distinct from false, zero or an empty list until something assigns it.
     */
    @JsonProperty("guid")
    private String guid = null;

    @JsonProperty("ver")
    private Long ver = null;

    @JsonProperty("name")
    private String name = null;

    @JsonProperty("sshHost")
    private String sshHost = null;

    /**
     * Stored as given, with no range check, so negative numbers or numbers above 65535 pass
     * through unchanged.
     */
    @JsonProperty("sshPort")
    private Integer sshPort = null;

    /**
     * A Long rather than a long, so a missing size reads back as null; unboxing it to long without
     * a check throws NullPointerException.
     */
    @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
    private Long lastSuccessfulFullBackupSizeForFETB = null;

    /**
     * Gets or Sets type
     */
    public enum TypeEnum {
        /**
         * Each constant's wire string matches its constant name exactly, and the JSON depends only
         * on that string, so changing the text breaks reading and writing of existing payloads.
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

        /**
         * Set once by the constructor and never reassigned in this enum, so every constant keeps
         * the string it was declared with.
         */
        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        /**
         * Marks this string as the enum's JSON form, so TypeEnum.CLOUD_USER is written as
         * "CLOUD_USER" rather than by ordinal.
         */
        @JsonValue
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // The value is never null for a declared constant, so this returns the same string as
            // getValue().
            return String.valueOf(value);
        }

        /**
         * Jackson calls this to turn a JSON string into a constant, so it decides how unknown
         * input is handled.
         */
        @JsonCreator
        public static TypeEnum fromValue(String input) {
            // Scans all ten constants in declaration order with a case-sensitive equals: "VM"
            // gives VM, but "vm" or "Vm" matches nothing.
            for (TypeEnum b : TypeEnum.values()) {
                if (b.value.equals(input)) {
                    return b;
                }
            }
            // Reached for unknown strings and for null input, because b.value.equals(null) is
            // false, so the type field ends up null instead of deserialization failing.
            return null;
        }
    }
    /**
     * Holds whatever fromValue returned, so null here can mean the key was missing or its string
     * was not recognised.
     */
    @JsonProperty("type")
    private TypeEnum type = null;

    /**
     * The full, incremental and general last-backup references are separate fields, and none is
     * filled from the backups list or from the others by this class.
     */
    @JsonProperty("lastSuccessfulFullBackup")
    private Backup lastSuccessfulFullBackup = null;

    @JsonProperty("lastRestoreJob")
    private RestoreJob lastRestoreJob = null;

    @JsonProperty("lastSuccessfulIncBackup")
    private Backup lastSuccessfulIncBackup = null;

    /**
     * This and the other list fields stay null until they are set or their add method runs, so
     * callers must check for null before iterating.
     */
    @JsonProperty("lastStoredSnapshotAssignments")
    private List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments = null;

    @JsonProperty("backups")
    private List<Backup> backups = null;

    @JsonProperty("restoreJobs")
    private List<RestoreJob> restoreJobs = null;

    /**
     * Read through isWarningsPresent, which returns a Boolean; unboxing a null result in an if
     * test throws NullPointerException.
     */
    @JsonProperty("warningsPresent")
    private Boolean warningsPresent = null;

    /**
     * Gets or Sets buildInType
     */
    public enum BuildInTypeEnum {
        /**
         * Uses the same wire-string rule as TypeEnum: each constant serialises as its own name,
         * and parsing needs an exact match.
         */
        INTERNAL_DB_BACKUP("INTERNAL_DB_BACKUP"),

        VPROTECT_GIT_REPOSITORY_BACKUP("VPROTECT_GIT_REPOSITORY_BACKUP"),

        MYSQL_MARIADB_DB_BACKUP("MYSQL_MARIADB_DB_BACKUP"),

        ORACLE_DB_BACKUP("ORACLE_DB_BACKUP"),

        DB2_BACKUP("DB2_BACKUP"),

        POSTGRESQL_DB_BACKUP("POSTGRESQL_DB_BACKUP"),

        OVIRT_RHV_DB_BACKUP("OVIRT_RHV_DB_BACKUP"),

        ETCD_BACKUP("ETCD_BACKUP"),

        REAR_BACKUP("REAR_BACKUP"),

        MSSQL_DB_BACKUP("MSSQL_DB_BACKUP");

        private String value;

        BuildInTypeEnum(String value) {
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
        public static BuildInTypeEnum fromValue(String input) {
            // Matching is exact and case-sensitive over the ten constants, and a null input
            // matches none of them.
            for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
                if (b.value.equals(input)) {
                    return b;
                }
            }
            // Unknown or null input gives null, so buildInType can be null even when the JSON key
            // was present.
            return null;
        }
    }
    /**
     * Separate from type; no code here keeps the two enums consistent with each other.
     */
    @JsonProperty("buildInType")
    private BuildInTypeEnum buildInType = null;

    @JsonProperty("credential")
    private Credential credential = null;

    /**
     * Any Double is accepted, including negative numbers, values above any expected maximum, and
     * NaN; no bounds are applied.
     */
    @JsonProperty("averageProgress")
    private Double averageProgress = null;

    @JsonProperty("lastChainMarkedForDeletion")
    private Boolean lastChainMarkedForDeletion = null;

    /**
     * Gets or Sets specialOperation
     */
    public enum SpecialOperationEnum {
        /**
         * The enum has one constant, so after deserialization the field is either this constant or
         * null.
         */
        DISCARD_METADATA_DATABASES("DISCARD_METADATA_DATABASES");

        private String value;

        SpecialOperationEnum(String value) {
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
        public static SpecialOperationEnum fromValue(String input) {
            // A one-pass loop, so only the exact string "DISCARD_METADATA_DATABASES" produces a
            // non-null result.
            for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
                if (b.value.equals(input)) {
                    return b;
                }
            }
            return null;
        }
    }
    @JsonProperty("specialOperation")
    private SpecialOperationEnum specialOperation = null;

    @JsonProperty("lastSuccessfulBackup")
    private Backup lastSuccessfulBackup = null;

    /**
     * snapshotMgmtPolicy and snapshotPolicy share a type but are independent slots; setting one
     * never updates the other.
     */
    @JsonProperty("snapshotMgmtPolicy")
    private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

    @JsonProperty("backupPolicy")
    private BackupPolicy backupPolicy = null;

    @JsonProperty("storageProviderIfPresent")
    private StorageProvider storageProviderIfPresent = null;

    @JsonProperty("systemNotificationProvider")
    private SystemNotificationProvider systemNotificationProvider = null;

    /**
     * These three flags are stored as sent and are not derived from the type enum, so they can
     * disagree with it.
     */
    @JsonProperty("cloudType")
    private Boolean cloudType = null;

    @JsonProperty("ostype")
    private Boolean ostype = null;

    @JsonProperty("agentType")
    private Boolean agentType = null;

    /**
     * The single snapshot and the snapshot list are independent fields, and nothing here checks
     * that the single one appears in the list.
     */
    @JsonProperty("lastStoredSnapshot")
    private ProtectedEntitySnapshot lastStoredSnapshot = null;

    @JsonProperty("lastStoredSnapshots")
    private List<ProtectedEntitySnapshot> lastStoredSnapshots = null;

    @JsonProperty("typeDeletable")
    private Boolean typeDeletable = null;

    @JsonProperty("bounded")
    private Boolean bounded = null;

    @JsonProperty("backupDestinationsByBackups")
    private List<BackupDestination> backupDestinationsByBackups = null;

    @JsonProperty("present")
    private Boolean present = null;

    @JsonProperty("snapshotPolicy")
    private SnapshotMgmtPolicy snapshotPolicy = null;

    @JsonProperty("nodeConfig")
    private NodeConfig nodeConfig = null;

    /**
     * nameGuidAndType and nameAndGuid are not kept in sync with the plain name and guid fields;
     * each keeps only what was last assigned to it.
     */
    @JsonProperty("nameGuidAndType")
    private NameGuidAndType nameGuidAndType = null;

    @JsonProperty("auditEntityName")
    private String auditEntityName = null;

    @JsonProperty("nameAndGuid")
    private NameAndGuid nameAndGuid = null;

    /**
     * The fluent form returns this so calls can be chained, for example new
     * ProtectedEntity().guid(g).name(n).ver(1L), and it writes the same field that setGuid writes.
     */
    public ProtectedEntity guid(String guid) {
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
     * A void setter kept next to the fluent method so bean-style tooling can find a standard
     * property setter.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ProtectedEntity ver(Long ver) {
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

    public ProtectedEntity name(String name) {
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

    public ProtectedEntity sshHost(String sshHost) {
        this.sshHost = sshHost;
        return this;
    }

    /**
     * Get sshHost
     * @return sshHost
     **/
    @Schema(description = "")
    public String getSshHost() {
        return sshHost;
    }

    public void setSshHost(String sshHost) {
        this.sshHost = sshHost;
    }

    public ProtectedEntity sshPort(Integer sshPort) {
        this.sshPort = sshPort;
        return this;
    }

    /**
     * Get sshPort
     * @return sshPort
     **/
    @Schema(description = "")
    public Integer getSshPort() {
        return sshPort;
    }

    public void setSshPort(Integer sshPort) {
        this.sshPort = sshPort;
    }

    public ProtectedEntity lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
        this.lastSuccessfulFullBackupSizeForFETB = lastSuccessfulFullBackupSizeForFETB;
        return this;
    }

    /**
     * Get lastSuccessfulFullBackupSizeForFETB
     * @return lastSuccessfulFullBackupSizeForFETB
     **/
    @Schema(description = "")
    public Long getLastSuccessfulFullBackupSizeForFETB() {
        return lastSuccessfulFullBackupSizeForFETB;
    }

    public void setLastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
        this.lastSuccessfulFullBackupSizeForFETB = lastSuccessfulFullBackupSizeForFETB;
    }

    /**
     * null is accepted and clears the field, and it then serialises according to the mapper's null
     * handling.
     */
    public ProtectedEntity type(TypeEnum type) {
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

    public ProtectedEntity lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
        this.lastSuccessfulFullBackup = lastSuccessfulFullBackup;
        return this;
    }

    /**
     * Get lastSuccessfulFullBackup
     * @return lastSuccessfulFullBackup
     **/
    @Schema(description = "")
    public Backup getLastSuccessfulFullBackup() {
        return lastSuccessfulFullBackup;
    }

    public void setLastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
        this.lastSuccessfulFullBackup = lastSuccessfulFullBackup;
    }

    public ProtectedEntity lastRestoreJob(RestoreJob lastRestoreJob) {
        this.lastRestoreJob = lastRestoreJob;
        return this;
    }

    /**
     * Get lastRestoreJob
     * @return lastRestoreJob
     **/
    @Schema(description = "")
    public RestoreJob getLastRestoreJob() {
        return lastRestoreJob;
    }

    public void setLastRestoreJob(RestoreJob lastRestoreJob) {
        this.lastRestoreJob = lastRestoreJob;
    }

    public ProtectedEntity lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
        this.lastSuccessfulIncBackup = lastSuccessfulIncBackup;
        return this;
    }

    /**
     * Get lastSuccessfulIncBackup
     * @return lastSuccessfulIncBackup
     **/
    @Schema(description = "")
    public Backup getLastSuccessfulIncBackup() {
        return lastSuccessfulIncBackup;
    }

    public void setLastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
        this.lastSuccessfulIncBackup = lastSuccessfulIncBackup;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up in this entity and in its equals and hashCode.
     */
    public ProtectedEntity lastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
        this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
        return this;
    }

    /**
     * Appends one element and returns this, so several items can be added in one chain.
     */
    public ProtectedEntity addLastStoredSnapshotAssignmentsItem(ProtectedEntitySnapshotAssignment lastStoredSnapshotAssignmentsItem) {
        // Creates the list only on first use, so an entity that never gets an item keeps null
        // rather than an empty list.
        if (this.lastStoredSnapshotAssignments == null) {
            this.lastStoredSnapshotAssignments = new ArrayList<ProtectedEntitySnapshotAssignment>();
        }
        // Duplicates and null items are both appended, since ArrayList accepts them; for example,
        // adding the same assignment twice gives a list of size 2.
        this.lastStoredSnapshotAssignments.add(lastStoredSnapshotAssignmentsItem);
        return this;
    }

    /**
     * Get lastStoredSnapshotAssignments
     * @return lastStoredSnapshotAssignments
     **/
    @Schema(description = "")
    public List<ProtectedEntitySnapshotAssignment> getLastStoredSnapshotAssignments() {
        // Returns the stored list itself, so adding to the returned list changes this entity; when
        // a caller-supplied list was stored, it may be immutable, and then the add methods throw.
        return lastStoredSnapshotAssignments;
    }

    public void setLastStoredSnapshotAssignments(List<ProtectedEntitySnapshotAssignment> lastStoredSnapshotAssignments) {
        this.lastStoredSnapshotAssignments = lastStoredSnapshotAssignments;
    }

    public ProtectedEntity backups(List<Backup> backups) {
        this.backups = backups;
        return this;
    }

    /**
     * Same lazy-create-then-append rule as the other add methods; the list is created on the first
     * call only and reused after that.
     */
    public ProtectedEntity addBackupsItem(Backup backupsItem) {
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

    public ProtectedEntity restoreJobs(List<RestoreJob> restoreJobs) {
        this.restoreJobs = restoreJobs;
        return this;
    }

    /**
     * Same rule as addBackupsItem: a new ArrayList on the first call when the field is null, then
     * a plain append.
     */
    public ProtectedEntity addRestoreJobsItem(RestoreJob restoreJobsItem) {
        if (this.restoreJobs == null) {
            this.restoreJobs = new ArrayList<RestoreJob>();
        }
        this.restoreJobs.add(restoreJobsItem);
        return this;
    }

    /**
     * Get restoreJobs
     * @return restoreJobs
     **/
    @Schema(description = "")
    public List<RestoreJob> getRestoreJobs() {
        return restoreJobs;
    }

    public void setRestoreJobs(List<RestoreJob> restoreJobs) {
        this.restoreJobs = restoreJobs;
    }

    public ProtectedEntity warningsPresent(Boolean warningsPresent) {
        this.warningsPresent = warningsPresent;
        return this;
    }

    /**
     * Get warningsPresent
     * @return warningsPresent
     **/
    @Schema(description = "")
    public Boolean isWarningsPresent() {
        // The getter uses the is-prefix but returns Boolean, so it may return null; the JSON name
        // comes from the field's @JsonProperty.
        return warningsPresent;
    }

    public void setWarningsPresent(Boolean warningsPresent) {
        this.warningsPresent = warningsPresent;
    }

    public ProtectedEntity buildInType(BuildInTypeEnum buildInType) {
        this.buildInType = buildInType;
        return this;
    }

    /**
     * Get buildInType
     * @return buildInType
     **/
    @Schema(description = "")
    public BuildInTypeEnum getBuildInType() {
        return buildInType;
    }

    public void setBuildInType(BuildInTypeEnum buildInType) {
        this.buildInType = buildInType;
    }

    public ProtectedEntity credential(Credential credential) {
        this.credential = credential;
        return this;
    }

    /**
     * Get credential
     * @return credential
     **/
    @Schema(description = "")
    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public ProtectedEntity averageProgress(Double averageProgress) {
        this.averageProgress = averageProgress;
        return this;
    }

    /**
     * Get averageProgress
     * @return averageProgress
     **/
    @Schema(description = "")
    public Double getAverageProgress() {
        return averageProgress;
    }

    public void setAverageProgress(Double averageProgress) {
        this.averageProgress = averageProgress;
    }

    public ProtectedEntity lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
        this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
        return this;
    }

    /**
     * Get lastChainMarkedForDeletion
     * @return lastChainMarkedForDeletion
     **/
    @Schema(description = "")
    public Boolean isLastChainMarkedForDeletion() {
        // Can return null as well as true or false, so callers should compare with
        // Boolean.TRUE.equals(...) rather than unbox.
        return lastChainMarkedForDeletion;
    }

    public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
        this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    }

    public ProtectedEntity specialOperation(SpecialOperationEnum specialOperation) {
        this.specialOperation = specialOperation;
        return this;
    }

    /**
     * Get specialOperation
     * @return specialOperation
     **/
    @Schema(description = "")
    public SpecialOperationEnum getSpecialOperation() {
        return specialOperation;
    }

    public void setSpecialOperation(SpecialOperationEnum specialOperation) {
        this.specialOperation = specialOperation;
    }

    public ProtectedEntity lastSuccessfulBackup(Backup lastSuccessfulBackup) {
        this.lastSuccessfulBackup = lastSuccessfulBackup;
        return this;
    }

    /**
     * Get lastSuccessfulBackup
     * @return lastSuccessfulBackup
     **/
    @Schema(description = "")
    public Backup getLastSuccessfulBackup() {
        return lastSuccessfulBackup;
    }

    public void setLastSuccessfulBackup(Backup lastSuccessfulBackup) {
        this.lastSuccessfulBackup = lastSuccessfulBackup;
    }

    public ProtectedEntity snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
        this.snapshotMgmtPolicy = snapshotMgmtPolicy;
        return this;
    }

    /**
     * Get snapshotMgmtPolicy
     * @return snapshotMgmtPolicy
     **/
    @Schema(description = "")
    public SnapshotMgmtPolicy getSnapshotMgmtPolicy() {
        return snapshotMgmtPolicy;
    }

    public void setSnapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
        this.snapshotMgmtPolicy = snapshotMgmtPolicy;
    }

    public ProtectedEntity backupPolicy(BackupPolicy backupPolicy) {
        this.backupPolicy = backupPolicy;
        return this;
    }

    /**
     * Get backupPolicy
     * @return backupPolicy
     **/
    @Schema(description = "")
    public BackupPolicy getBackupPolicy() {
        return backupPolicy;
    }

    public void setBackupPolicy(BackupPolicy backupPolicy) {
        this.backupPolicy = backupPolicy;
    }

    /**
     * Stores any StorageProvider, including null; the field name does not trigger any presence
     * check here.
     */
    public ProtectedEntity storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
        this.storageProviderIfPresent = storageProviderIfPresent;
        return this;
    }

    /**
     * Get storageProviderIfPresent
     * @return storageProviderIfPresent
     **/
    @Schema(description = "")
    public StorageProvider getStorageProviderIfPresent() {
        return storageProviderIfPresent;
    }

    public void setStorageProviderIfPresent(StorageProvider storageProviderIfPresent) {
        this.storageProviderIfPresent = storageProviderIfPresent;
    }

    public ProtectedEntity systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
        this.systemNotificationProvider = systemNotificationProvider;
        return this;
    }

    /**
     * Get systemNotificationProvider
     * @return systemNotificationProvider
     **/
    @Schema(description = "")
    public SystemNotificationProvider getSystemNotificationProvider() {
        return systemNotificationProvider;
    }

    public void setSystemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
        this.systemNotificationProvider = systemNotificationProvider;
    }

    public ProtectedEntity cloudType(Boolean cloudType) {
        this.cloudType = cloudType;
        return this;
    }

    /**
     * Get cloudType
     * @return cloudType
     **/
    @Schema(description = "")
    public Boolean isCloudType() {
        return cloudType;
    }

    public void setCloudType(Boolean cloudType) {
        this.cloudType = cloudType;
    }

    public ProtectedEntity ostype(Boolean ostype) {
        this.ostype = ostype;
        return this;
    }

    /**
     * Get ostype
     * @return ostype
     **/
    @Schema(description = "")
    public Boolean isOstype() {
        return ostype;
    }

    public void setOstype(Boolean ostype) {
        this.ostype = ostype;
    }

    public ProtectedEntity agentType(Boolean agentType) {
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

    public ProtectedEntity lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
        this.lastStoredSnapshot = lastStoredSnapshot;
        return this;
    }

    /**
     * Get lastStoredSnapshot
     * @return lastStoredSnapshot
     **/
    @Schema(description = "")
    public ProtectedEntitySnapshot getLastStoredSnapshot() {
        return lastStoredSnapshot;
    }

    public void setLastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
        this.lastStoredSnapshot = lastStoredSnapshot;
    }

    public ProtectedEntity lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
        this.lastStoredSnapshots = lastStoredSnapshots;
        return this;
    }

    /**
     * If lastStoredSnapshots was set to a fixed-size or unmodifiable list, this append throws,
     * because only a null field is replaced with a new ArrayList.
     */
    public ProtectedEntity addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
        if (this.lastStoredSnapshots == null) {
            this.lastStoredSnapshots = new ArrayList<ProtectedEntitySnapshot>();
        }
        this.lastStoredSnapshots.add(lastStoredSnapshotsItem);
        return this;
    }

    /**
     * Get lastStoredSnapshots
     * @return lastStoredSnapshots
     **/
    @Schema(description = "")
    public List<ProtectedEntitySnapshot> getLastStoredSnapshots() {
        return lastStoredSnapshots;
    }

    public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
        this.lastStoredSnapshots = lastStoredSnapshots;
    }

    public ProtectedEntity typeDeletable(Boolean typeDeletable) {
        this.typeDeletable = typeDeletable;
        return this;
    }

    /**
     * Get typeDeletable
     * @return typeDeletable
     **/
    @Schema(description = "")
    public Boolean isTypeDeletable() {
        return typeDeletable;
    }

    public void setTypeDeletable(Boolean typeDeletable) {
        this.typeDeletable = typeDeletable;
    }

    public ProtectedEntity bounded(Boolean bounded) {
        this.bounded = bounded;
        return this;
    }

    /**
     * Get bounded
     * @return bounded
     **/
    @Schema(description = "")
    public Boolean isBounded() {
        return bounded;
    }

    public void setBounded(Boolean bounded) {
        this.bounded = bounded;
    }

    public ProtectedEntity backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
        this.backupDestinationsByBackups = backupDestinationsByBackups;
        return this;
    }

    /**
     * Appends to backupDestinationsByBackups without checking for duplicate destinations or
     * comparing against the backups list.
     */
    public ProtectedEntity addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
        if (this.backupDestinationsByBackups == null) {
            this.backupDestinationsByBackups = new ArrayList<BackupDestination>();
        }
        this.backupDestinationsByBackups.add(backupDestinationsByBackupsItem);
        return this;
    }

    /**
     * Get backupDestinationsByBackups
     * @return backupDestinationsByBackups
     **/
    @Schema(description = "")
    public List<BackupDestination> getBackupDestinationsByBackups() {
        return backupDestinationsByBackups;
    }

    public void setBackupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
        this.backupDestinationsByBackups = backupDestinationsByBackups;
    }

    public ProtectedEntity present(Boolean present) {
        this.present = present;
        return this;
    }

    /**
     * Get present
     * @return present
     **/
    @Schema(description = "")
    public Boolean isPresent() {
        // Reads back only the stored flag; it does not check other fields.
        return present;
    }

    public void setPresent(Boolean present) {
        this.present = present;
    }

    public ProtectedEntity snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
        this.snapshotPolicy = snapshotPolicy;
        return this;
    }

    /**
     * Get snapshotPolicy
     * @return snapshotPolicy
     **/
    @Schema(description = "")
    public SnapshotMgmtPolicy getSnapshotPolicy() {
        return snapshotPolicy;
    }

    public void setSnapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
        this.snapshotPolicy = snapshotPolicy;
    }

    public ProtectedEntity nodeConfig(NodeConfig nodeConfig) {
        this.nodeConfig = nodeConfig;
        return this;
    }

    /**
     * Get nodeConfig
     * @return nodeConfig
     **/
    @Schema(description = "")
    public NodeConfig getNodeConfig() {
        return nodeConfig;
    }

    public void setNodeConfig(NodeConfig nodeConfig) {
        this.nodeConfig = nodeConfig;
    }

    public ProtectedEntity nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

    public ProtectedEntity auditEntityName(String auditEntityName) {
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

    public ProtectedEntity nameAndGuid(NameAndGuid nameAndGuid) {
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
     * Value equality over all 38 fields, so two separately built entities with equal contents
     * compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // The identity shortcut skips comparing every field when an object is compared with
        // itself.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ProtectedEntity, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProtectedEntity protectedEntity = (ProtectedEntity) o;
        // Objects.equals treats two nulls as equal, and the list fields compare element by element
        // in order, so lists [a, b] and [b, a] make the entities differ; nested models rely on
        // their own equals.
        return Objects.equals(this.guid, protectedEntity.guid) &&
                Objects.equals(this.ver, protectedEntity.ver) &&
                Objects.equals(this.name, protectedEntity.name) &&
                Objects.equals(this.sshHost, protectedEntity.sshHost) &&
                Objects.equals(this.sshPort, protectedEntity.sshPort) &&
                Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, protectedEntity.lastSuccessfulFullBackupSizeForFETB) &&
                Objects.equals(this.type, protectedEntity.type) &&
                Objects.equals(this.lastSuccessfulFullBackup, protectedEntity.lastSuccessfulFullBackup) &&
                Objects.equals(this.lastRestoreJob, protectedEntity.lastRestoreJob) &&
                Objects.equals(this.lastSuccessfulIncBackup, protectedEntity.lastSuccessfulIncBackup) &&
                Objects.equals(this.lastStoredSnapshotAssignments, protectedEntity.lastStoredSnapshotAssignments) &&
                Objects.equals(this.backups, protectedEntity.backups) &&
                Objects.equals(this.restoreJobs, protectedEntity.restoreJobs) &&
                Objects.equals(this.warningsPresent, protectedEntity.warningsPresent) &&
                Objects.equals(this.buildInType, protectedEntity.buildInType) &&
                Objects.equals(this.credential, protectedEntity.credential) &&
                Objects.equals(this.averageProgress, protectedEntity.averageProgress) &&
                Objects.equals(this.lastChainMarkedForDeletion, protectedEntity.lastChainMarkedForDeletion) &&
                Objects.equals(this.specialOperation, protectedEntity.specialOperation) &&
                Objects.equals(this.lastSuccessfulBackup, protectedEntity.lastSuccessfulBackup) &&
                Objects.equals(this.snapshotMgmtPolicy, protectedEntity.snapshotMgmtPolicy) &&
                Objects.equals(this.backupPolicy, protectedEntity.backupPolicy) &&
                Objects.equals(this.storageProviderIfPresent, protectedEntity.storageProviderIfPresent) &&
                Objects.equals(this.systemNotificationProvider, protectedEntity.systemNotificationProvider) &&
                Objects.equals(this.cloudType, protectedEntity.cloudType) &&
                Objects.equals(this.ostype, protectedEntity.ostype) &&
                Objects.equals(this.agentType, protectedEntity.agentType) &&
                Objects.equals(this.lastStoredSnapshot, protectedEntity.lastStoredSnapshot) &&
                Objects.equals(this.lastStoredSnapshots, protectedEntity.lastStoredSnapshots) &&
                Objects.equals(this.typeDeletable, protectedEntity.typeDeletable) &&
                Objects.equals(this.bounded, protectedEntity.bounded) &&
                Objects.equals(this.backupDestinationsByBackups, protectedEntity.backupDestinationsByBackups) &&
                Objects.equals(this.present, protectedEntity.present) &&
                Objects.equals(this.snapshotPolicy, protectedEntity.snapshotPolicy) &&
                Objects.equals(this.nodeConfig, protectedEntity.nodeConfig) &&
                Objects.equals(this.nameGuidAndType, protectedEntity.nameGuidAndType) &&
                Objects.equals(this.auditEntityName, protectedEntity.auditEntityName) &&
                Objects.equals(this.nameAndGuid, protectedEntity.nameAndGuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal entities give equal hash codes; null fields
        // add zero, and changing a field after the entity is put in a HashSet or HashMap key makes
        // it unfindable.
        return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, lastStoredSnapshotAssignments, backups, restoreJobs, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, lastSuccessfulBackup, snapshotMgmtPolicy, backupPolicy, storageProviderIfPresent, systemNotificationProvider, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, present, snapshotPolicy, nodeConfig, nameGuidAndType, auditEntityName, nameAndGuid);
    }


    @Override
    public String toString() {
        // Builds a multi-line view that starts with the class header, gives one indented line per
        // field in the same order as equals, and closes with a brace on its own line.
        StringBuilder sb = new StringBuilder();
        sb.append("class ProtectedEntity {\n");

        // Each field goes through toIndentedString, so nested objects that print several lines
        // keep their inner lines aligned under this field.
        sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
        sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    sshHost: ").append(toIndentedString(sshHost)).append("\n");
        sb.append("    sshPort: ").append(toIndentedString(sshPort)).append("\n");
        sb.append("    lastSuccessfulFullBackupSizeForFETB: ").append(toIndentedString(lastSuccessfulFullBackupSizeForFETB)).append("\n");
        // Enums print through their own toString, which gives the wire string, for example "
        // type: VM".
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    lastSuccessfulFullBackup: ").append(toIndentedString(lastSuccessfulFullBackup)).append("\n");
        sb.append("    lastRestoreJob: ").append(toIndentedString(lastRestoreJob)).append("\n");
        sb.append("    lastSuccessfulIncBackup: ").append(toIndentedString(lastSuccessfulIncBackup)).append("\n");
        sb.append("    lastStoredSnapshotAssignments: ").append(toIndentedString(lastStoredSnapshotAssignments)).append("\n");
        // A list prints through its own toString, so it appears as one bracketed line unless an
        // element's text contains line breaks.
        sb.append("    backups: ").append(toIndentedString(backups)).append("\n");
        sb.append("    restoreJobs: ").append(toIndentedString(restoreJobs)).append("\n");
        sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
        sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
        sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
        sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
        sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
        sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
        sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
        sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
        sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
        sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
        sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
        sb.append("    cloudType: ").append(toIndentedString(cloudType)).append("\n");
        sb.append("    ostype: ").append(toIndentedString(ostype)).append("\n");
        sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
        sb.append("    lastStoredSnapshot: ").append(toIndentedString(lastStoredSnapshot)).append("\n");
        sb.append("    lastStoredSnapshots: ").append(toIndentedString(lastStoredSnapshots)).append("\n");
        sb.append("    typeDeletable: ").append(toIndentedString(typeDeletable)).append("\n");
        sb.append("    bounded: ").append(toIndentedString(bounded)).append("\n");
        sb.append("    backupDestinationsByBackups: ").append(toIndentedString(backupDestinationsByBackups)).append("\n");
        sb.append("    present: ").append(toIndentedString(present)).append("\n");
        sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
        sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
        sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
        sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
        sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
        // The closing brace gets no trailing newline, so a parent's toIndentedString call indents
        // it just like the entity's other lines.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Returns the text "null" so that a missing field prints as a value instead of throwing
        // NullPointerException on o.toString().
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break and leaves the first line alone, because the
        // caller has already put it after the field label; for example, "class Backup {\n    x:
        // 1\n}" becomes "class Backup {\n        x: 1\n    }".
        return o.toString().replace("\n", "\n    ");
    }
}
