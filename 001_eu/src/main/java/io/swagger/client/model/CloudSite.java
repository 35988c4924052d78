/*
 * Holds one site record as a Jackson-bound data object: each @JsonProperty names the JSON key for
 * one nullable field, and every field starts as null until JSON or a caller fills it. Callers
 * build it either with chained calls such as new CloudSite().guid(g).name(n), which assign and
 * return the same object, or with plain void setters; getters return the stored reference without
 * copying. Five nested enums convert between their constants and exact JSON strings through a
 * @JsonValue getter and a @JsonCreator lookup. Sites can link into a tree through parent and
 * children, and equals, hashCode and toString all walk every field, including those links,
 * recursively.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * CloudSite
 */

public class CloudSite {
  /**
   * Compared like any other field in equals; nothing here treats guid as an identity key, so two
   * objects with the same guid but a different ver or name are not equal.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * A Long wrapper so an absent value stays null rather than 0; nothing in this class checks,
   * compares or increments it.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("sshHost")
  private String sshHost = null;

  /**
   * Stored exactly as given with no range check, so null, 0, a negative number or a value above
   * 65535 are all kept.
   */
  @JsonProperty("sshPort")
  private Integer sshPort = null;

  /**
   * Set and read directly; nothing in this class derives it from lastSuccessfulFullBackup or keeps
   * the two in step.
   */
  @JsonProperty("lastSuccessfulFullBackupSizeForFETB")
  private Long lastSuccessfulFullBackupSizeForFETB = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant carries its JSON text, which here equals the constant name; getValue
     * serializes that string rather than name(), so the wire value follows the constructor
     * argument, not the identifier.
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
     * Assigned once in the constructor and not reassigned anywhere in this enum, so each constant
     * keeps its JSON text for the life of the program.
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
      // Returns the same text as getValue, so the outer toString shows exactly what goes into
      // JSON.
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String input) {
      // Linear scan over values() with case-sensitive equals: "VM" returns VM, but "vm", an
      // unknown string or null never matches and falls through.
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      // Returns null instead of throwing, so an unrecognized type string gives a null constant
      // rather than an exception from this method.
      return null;
    }
  }

  /**
   * A null here can mean either that the key was absent or that its text matched no constant in
   * fromValue.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Independent of lastSuccessfulIncBackup and lastSuccessfulBackup; setting any one of the three
   * never touches the others.
   */
  @JsonProperty("lastSuccessfulFullBackup")
  private Backup lastSuccessfulFullBackup = null;

  @JsonProperty("lastRestoreJob")
  private RestoreJob lastRestoreJob = null;

  @JsonProperty("lastSuccessfulIncBackup")
  private Backup lastSuccessfulIncBackup = null;

  /**
   * A three-state Boolean: true, false, or null when the key was absent.
   */
  @JsonProperty("warningsPresent")
  private Boolean warningsPresent = null;

  /**
   * Gets or Sets buildInType
   */
  public enum BuildInTypeEnum {
    /**
     * Same conversion scheme as TypeEnum: each constant serializes as the string passed to it,
     * here identical to its name.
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
      // Exact, case-sensitive match over the ten constants; "ETCD_BACKUP" returns ETCD_BACKUP,
      // while "etcd_backup" or null returns null.
      for (BuildInTypeEnum b : BuildInTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Null unless JSON or a caller supplies one of the BuildInTypeEnum strings.
   */
  @JsonProperty("buildInType")
  private BuildInTypeEnum buildInType = null;

  /**
   * Held by reference; equals, hashCode and toString delegate to Credential's own methods, so
   * whatever Credential.toString prints also appears in this object's toString.
   */
  @JsonProperty("credential")
  private Credential credential = null;

  /**
   * No bounds are enforced, so any double is stored; Objects.equals uses Double.equals here, under
   * which two NaN values compare equal while 0.0 and -0.0 do not.
   */
  @JsonProperty("averageProgress")
  private Double averageProgress = null;

  /**
   * Another three-state flag; null and false are different values to equals.
   */
  @JsonProperty("lastChainMarkedForDeletion")
  private Boolean lastChainMarkedForDeletion = null;

  /**
   * Gets or Sets specialOperation
   */
  public enum SpecialOperationEnum {
    /**
     * Only one constant exists, so the field is either this value or null.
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
      // With one constant, only the exact string "DISCARD_METADATA_DATABASES" maps; every other
      // input, including null, returns null below.
      for (SpecialOperationEnum b : SpecialOperationEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  /**
   * Stays null unless a matching string arrives or a caller sets it.
   */
  @JsonProperty("specialOperation")
  private SpecialOperationEnum specialOperation = null;

  @JsonProperty("cloudBackupPolicy")
  private CloudBackupPolicy cloudBackupPolicy = null;

  /**
   * Kept separately from cloudServiceProviderType; nothing here ties that enum to this object's
   * contents.
   */
  @JsonProperty("cloudServiceProvider")
  private CloudServiceProvider cloudServiceProvider = null;

  /**
   * Gets or Sets cloudServiceProviderType
   */
  public enum CloudServiceProviderTypeEnum {
    /**
     * Single-constant enum: "MICROSOFT365" is the only text fromValue recognizes.
     */
    MICROSOFT365("MICROSOFT365");
    
    private String value;

    CloudServiceProviderTypeEnum(String value) {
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
    public static CloudServiceProviderTypeEnum fromValue(String input) {
      // Case-sensitive scan; "microsoft365" does not match and returns null.
      for (CloudServiceProviderTypeEnum b : CloudServiceProviderTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("cloudServiceProviderType")
  private CloudServiceProviderTypeEnum cloudServiceProviderType = null;

  @JsonProperty("cloudGroup")
  private CloudGroup cloudGroup = null;

  /**
   * A reference to another CloudSite; equals, hashCode and toString all descend into it, and
   * children is descended too, so these methods finish only when the parent/children links contain
   * no cycle, e.g. a child whose parent points back to the site listing it.
   */
  @JsonProperty("parent")
  private CloudSite parent = null;

  @JsonProperty("externalSourceId")
  private String externalSourceId = null;

  @JsonProperty("beingDeleted")
  private Boolean beingDeleted = null;

  @JsonProperty("webUrl")
  private String webUrl = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Raw bytes; Jackson writes a byte[] as a Base64 string by default. equals and hashCode compare
   * content through Arrays, while toString prints only the array's type-and-hash form.
   */
  @JsonProperty("metadata")
  private byte[] metadata = null;

  /**
   * Stays null until children(...), setChildren or addChildrenItem supplies a list; equals treats
   * null and an empty list as different.
   */
  @JsonProperty("children")
  private List<CloudSite> children = null;

  /**
   * Gets or Sets siteType
   */
  public enum SiteTypeEnum {
    /**
     * Same string-per-constant scheme; these four strings are the only ones fromValue accepts for
     * siteType.
     */
    GROUP("GROUP"),
    TEAMS("TEAMS"),
    PERSONAL("PERSONAL"),
    COMMUNICATION("COMMUNICATION");
    
    private String value;

    SiteTypeEnum(String value) {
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
    public static SiteTypeEnum fromValue(String input) {
      // Exact match only: "TEAMS" gives TEAMS, "Teams" or null gives null.
      for (SiteTypeEnum b : SiteTypeEnum.values()) {
        if (b.value.equals(input)) {
          return b;
        }
      }
      return null;
    }
  }

  @JsonProperty("siteType")
  private SiteTypeEnum siteType = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("backupPolicy")
  private BackupPolicy backupPolicy = null;

  @JsonProperty("systemNotificationProvider")
  private SystemNotificationProvider systemNotificationProvider = null;

  /**
   * Same type as snapshotMgmtPolicy but a separate field under its own JSON key; setting one never
   * changes the other.
   */
  @JsonProperty("snapshotPolicy")
  private SnapshotMgmtPolicy snapshotPolicy = null;

  @JsonProperty("nodeConfig")
  private NodeConfig nodeConfig = null;

  /**
   * Separate from lastSuccessfulFullBackup and lastSuccessfulIncBackup; no code here picks between
   * them.
   */
  @JsonProperty("lastSuccessfulBackup")
  private Backup lastSuccessfulBackup = null;

  /**
   * Independent of snapshotPolicy; equals compares both, so two sites with swapped values are not
   * equal.
   */
  @JsonProperty("snapshotMgmtPolicy")
  private SnapshotMgmtPolicy snapshotMgmtPolicy = null;

  @JsonProperty("storageProviderIfPresent")
  private StorageProvider storageProviderIfPresent = null;

  /**
   * cloudType, ostype and agentType are plain Boolean flags with no link to the type enum; nothing
   * here keeps them consistent with it.
   */
  @JsonProperty("cloudType")
  private Boolean cloudType = null;

  @JsonProperty("ostype")
  private Boolean ostype = null;

  @JsonProperty("agentType")
  private Boolean agentType = null;

  /**
   * Single snapshot kept apart from the lastStoredSnapshots list; adding to the list does not
   * update this field.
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

  /**
   * Stored independently of guid, name and type; nothing in this class keeps this object or
   * nameAndGuid consistent with those fields.
   */
  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  /**
   * Fluent form of setGuid: assigns and returns this so calls chain, e.g. new
   * CloudSite().guid(g).ver(1L).name(n).
   */
  public CloudSite guid(String guid) {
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
   * Same effect as guid(...) but returns nothing.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public CloudSite ver(Long ver) {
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

  public CloudSite name(String name) {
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

  public CloudSite sshHost(String sshHost) {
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

  /**
   * Chainable; as with the field, any Integer is accepted, including null.
   */
  public CloudSite sshPort(Integer sshPort) {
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

  public CloudSite lastSuccessfulFullBackupSizeForFETB(Long lastSuccessfulFullBackupSizeForFETB) {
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

  public CloudSite type(TypeEnum type) {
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

  public CloudSite lastSuccessfulFullBackup(Backup lastSuccessfulFullBackup) {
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

  public CloudSite lastRestoreJob(RestoreJob lastRestoreJob) {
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

  public CloudSite lastSuccessfulIncBackup(Backup lastSuccessfulIncBackup) {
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

  public CloudSite warningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
    return this;
  }

  /**
   * Get warningsPresent
   * @return warningsPresent
   **/
  
  @Schema(description = "")
  public Boolean isWarningsPresent() {
    // Returns the wrapper as stored, so unboxing use such as if (site.isWarningsPresent()) throws
    // NullPointerException when the field is null; Boolean.TRUE.equals(...) avoids that.
    return warningsPresent;
  }

  public void setWarningsPresent(Boolean warningsPresent) {
    this.warningsPresent = warningsPresent;
  }

  public CloudSite buildInType(BuildInTypeEnum buildInType) {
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

  public CloudSite credential(Credential credential) {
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

  public CloudSite averageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
    return this;
  }

  /**
   * Get averageProgress
   * @return averageProgress
   **/
  
  @Schema(description = "")
  public Double getAverageProgress() {
    // May be null; no default is substituted when the key was absent.
    return averageProgress;
  }

  public void setAverageProgress(Double averageProgress) {
    this.averageProgress = averageProgress;
  }

  public CloudSite lastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
    return this;
  }

  /**
   * Get lastChainMarkedForDeletion
   * @return lastChainMarkedForDeletion
   **/
  
  @Schema(description = "")
  public Boolean isLastChainMarkedForDeletion() {
    return lastChainMarkedForDeletion;
  }

  public void setLastChainMarkedForDeletion(Boolean lastChainMarkedForDeletion) {
    this.lastChainMarkedForDeletion = lastChainMarkedForDeletion;
  }

  public CloudSite specialOperation(SpecialOperationEnum specialOperation) {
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

  public CloudSite cloudBackupPolicy(CloudBackupPolicy cloudBackupPolicy) {
    this.cloudBackupPolicy = cloudBackupPolicy;
    return this;
  }

  /**
   * Get cloudBackupPolicy
   * @return cloudBackupPolicy
   **/
  
  @Schema(description = "")
  public CloudBackupPolicy getCloudBackupPolicy() {
    return cloudBackupPolicy;
  }

  public void setCloudBackupPolicy(CloudBackupPolicy cloudBackupPolicy) {
    this.cloudBackupPolicy = cloudBackupPolicy;
  }

  public CloudSite cloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    return this;
  }

  /**
   * Get cloudServiceProvider
   * @return cloudServiceProvider
   **/
  
  @Schema(description = "")
  public CloudServiceProvider getCloudServiceProvider() {
    return cloudServiceProvider;
  }

  public void setCloudServiceProvider(CloudServiceProvider cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  public CloudSite cloudServiceProviderType(CloudServiceProviderTypeEnum cloudServiceProviderType) {
    this.cloudServiceProviderType = cloudServiceProviderType;
    return this;
  }

  /**
   * Get cloudServiceProviderType
   * @return cloudServiceProviderType
   **/
  
  @Schema(description = "")
  public CloudServiceProviderTypeEnum getCloudServiceProviderType() {
    return cloudServiceProviderType;
  }

  public void setCloudServiceProviderType(CloudServiceProviderTypeEnum cloudServiceProviderType) {
    this.cloudServiceProviderType = cloudServiceProviderType;
  }

  public CloudSite cloudGroup(CloudGroup cloudGroup) {
    this.cloudGroup = cloudGroup;
    return this;
  }

  /**
   * Get cloudGroup
   * @return cloudGroup
   **/
  
  @Schema(description = "")
  public CloudGroup getCloudGroup() {
    return cloudGroup;
  }

  public void setCloudGroup(CloudGroup cloudGroup) {
    this.cloudGroup = cloudGroup;
  }

  /**
   * Sets only this side of the link; the parent's children list is not updated, so a two-way tree
   * needs both parent(...) here and addChildrenItem(...) on the parent.
   */
  public CloudSite parent(CloudSite parent) {
    this.parent = parent;
    return this;
  }

  /**
   * Get parent
   * @return parent
   **/
  
  @Schema(description = "")
  public CloudSite getParent() {
    return parent;
  }

  public void setParent(CloudSite parent) {
    this.parent = parent;
  }

  public CloudSite externalSourceId(String externalSourceId) {
    this.externalSourceId = externalSourceId;
    return this;
  }

  /**
   * Get externalSourceId
   * @return externalSourceId
   **/
  
  @Schema(description = "")
  public String getExternalSourceId() {
    return externalSourceId;
  }

  public void setExternalSourceId(String externalSourceId) {
    this.externalSourceId = externalSourceId;
  }

  public CloudSite beingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
    return this;
  }

  /**
   * Get beingDeleted
   * @return beingDeleted
   **/
  
  @Schema(description = "")
  public Boolean isBeingDeleted() {
    return beingDeleted;
  }

  public void setBeingDeleted(Boolean beingDeleted) {
    this.beingDeleted = beingDeleted;
  }

  public CloudSite webUrl(String webUrl) {
    this.webUrl = webUrl;
    return this;
  }

  /**
   * Get webUrl
   * @return webUrl
   **/
  
  @Schema(description = "")
  public String getWebUrl() {
    return webUrl;
  }

  public void setWebUrl(String webUrl) {
    this.webUrl = webUrl;
  }

  public CloudSite present(Boolean present) {
    this.present = present;
    return this;
  }

  /**
   * Get present
   * @return present
   **/
  
  @Schema(description = "")
  public Boolean isPresent() {
    // Same null caveat as isWarningsPresent: the Boolean may be null and must not be unboxed
    // blindly.
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public CloudSite metadata(byte[] metadata) {
    // Stores the caller's array itself, so later writes into that array change this object's
    // content and its hashCode.
    this.metadata = metadata;
    return this;
  }

  /**
   * Get metadata
   * @return metadata
   **/
  
  @Schema(description = "")
  public byte[] getMetadata() {
    // Returns the internal array, not a copy; writing into it changes this object.
    return metadata;
  }

  public void setMetadata(byte[] metadata) {
    this.metadata = metadata;
  }

  public CloudSite children(List<CloudSite> children) {
    // Replaces the list reference outright; items added earlier through addChildrenItem are
    // dropped, and the given list becomes the one later add calls append to.
    this.children = children;
    return this;
  }

  public CloudSite addChildrenItem(CloudSite childrenItem) {
    // Creates an ArrayList on first use so a fresh object can take items without an earlier
    // children(...) call.
    if (this.children == null) {
      this.children = new ArrayList<CloudSite>();
    }
    // Appends to whatever list is held; if a caller supplied an unmodifiable list such as
    // List.of(...), this throws UnsupportedOperationException. The child's parent field is not
    // set.
    this.children.add(childrenItem);
    return this;
  }

  /**
   * Get children
   * @return children
   **/
  
  @Schema(description = "")
  public List<CloudSite> getChildren() {
    // Returns the live list, not a copy, or null when never set; changes made through it show up
    // in this object's equals and hashCode.
    return children;
  }

  public void setChildren(List<CloudSite> children) {
    this.children = children;
  }

  public CloudSite siteType(SiteTypeEnum siteType) {
    this.siteType = siteType;
    return this;
  }

  /**
   * Get siteType
   * @return siteType
   **/
  
  @Schema(description = "")
  public SiteTypeEnum getSiteType() {
    return siteType;
  }

  public void setSiteType(SiteTypeEnum siteType) {
    this.siteType = siteType;
  }

  public CloudSite auditEntityName(String auditEntityName) {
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

  public CloudSite backupPolicy(BackupPolicy backupPolicy) {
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

  public CloudSite systemNotificationProvider(SystemNotificationProvider systemNotificationProvider) {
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

  public CloudSite snapshotPolicy(SnapshotMgmtPolicy snapshotPolicy) {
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

  public CloudSite nodeConfig(NodeConfig nodeConfig) {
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

  public CloudSite lastSuccessfulBackup(Backup lastSuccessfulBackup) {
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

  public CloudSite snapshotMgmtPolicy(SnapshotMgmtPolicy snapshotMgmtPolicy) {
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

  public CloudSite storageProviderIfPresent(StorageProvider storageProviderIfPresent) {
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

  public CloudSite cloudType(Boolean cloudType) {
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

  public CloudSite ostype(Boolean ostype) {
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

  public CloudSite agentType(Boolean agentType) {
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

  public CloudSite lastStoredSnapshot(ProtectedEntitySnapshot lastStoredSnapshot) {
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

  public CloudSite lastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
    return this;
  }

  public CloudSite addLastStoredSnapshotsItem(ProtectedEntitySnapshot lastStoredSnapshotsItem) {
    // Same lazy ArrayList creation as addChildrenItem, so the first add on a fresh object
    // succeeds.
    if (this.lastStoredSnapshots == null) {
      this.lastStoredSnapshots = new ArrayList<ProtectedEntitySnapshot>();
    }
    // Duplicates and nulls are kept, since an ArrayList is not a set.
    this.lastStoredSnapshots.add(lastStoredSnapshotsItem);
    return this;
  }

  /**
   * Get lastStoredSnapshots
   * @return lastStoredSnapshots
   **/
  
  @Schema(description = "")
  public List<ProtectedEntitySnapshot> getLastStoredSnapshots() {
    // Live list or null; callers iterating it must handle the null case.
    return lastStoredSnapshots;
  }

  public void setLastStoredSnapshots(List<ProtectedEntitySnapshot> lastStoredSnapshots) {
    this.lastStoredSnapshots = lastStoredSnapshots;
  }

  public CloudSite typeDeletable(Boolean typeDeletable) {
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

  public CloudSite bounded(Boolean bounded) {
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

  public CloudSite backupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
    return this;
  }

  public CloudSite addBackupDestinationsByBackupsItem(BackupDestination backupDestinationsByBackupsItem) {
    // Lazily creates the list so the add below never hits a null field.
    if (this.backupDestinationsByBackups == null) {
      this.backupDestinationsByBackups = new ArrayList<BackupDestination>();
    }
    // Adding the same destination twice stores it twice, and list order then matters to equals.
    this.backupDestinationsByBackups.add(backupDestinationsByBackupsItem);
    return this;
  }

  /**
   * Get backupDestinationsByBackups
   * @return backupDestinationsByBackups
   **/
  
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinationsByBackups() {
    // Returns the stored list itself, not a copy.
    return backupDestinationsByBackups;
  }

  public void setBackupDestinationsByBackups(List<BackupDestination> backupDestinationsByBackups) {
    this.backupDestinationsByBackups = backupDestinationsByBackups;
  }

  public CloudSite nameGuidAndType(NameGuidAndType nameGuidAndType) {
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

  public CloudSite nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Field-by-field value equality; the getClass() check means an instance of a subclass never
   * equals a plain CloudSite, even with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut that returns before walking parent, children or any nested object.
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class before the cast below can fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloudSite cloudSite = (CloudSite) o;
    // Every field must match, joined by && so the first difference stops the walk; Objects.equals
    // lets two nulls match, metadata uses Arrays.equals so two distinct arrays holding the same
    // bytes match, and lists compare element by element in order, so the same children in another
    // order are not equal.
    return Objects.equals(this.guid, cloudSite.guid) &&
        Objects.equals(this.ver, cloudSite.ver) &&
        Objects.equals(this.name, cloudSite.name) &&
        Objects.equals(this.sshHost, cloudSite.sshHost) &&
        Objects.equals(this.sshPort, cloudSite.sshPort) &&
        Objects.equals(this.lastSuccessfulFullBackupSizeForFETB, cloudSite.lastSuccessfulFullBackupSizeForFETB) &&
        Objects.equals(this.type, cloudSite.type) &&
        Objects.equals(this.lastSuccessfulFullBackup, cloudSite.lastSuccessfulFullBackup) &&
        Objects.equals(this.lastRestoreJob, cloudSite.lastRestoreJob) &&
        Objects.equals(this.lastSuccessfulIncBackup, cloudSite.lastSuccessfulIncBackup) &&
        Objects.equals(this.warningsPresent, cloudSite.warningsPresent) &&
        Objects.equals(this.buildInType, cloudSite.buildInType) &&
        Objects.equals(this.credential, cloudSite.credential) &&
        Objects.equals(this.averageProgress, cloudSite.averageProgress) &&
        Objects.equals(this.lastChainMarkedForDeletion, cloudSite.lastChainMarkedForDeletion) &&
        Objects.equals(this.specialOperation, cloudSite.specialOperation) &&
        Objects.equals(this.cloudBackupPolicy, cloudSite.cloudBackupPolicy) &&
        Objects.equals(this.cloudServiceProvider, cloudSite.cloudServiceProvider) &&
        Objects.equals(this.cloudServiceProviderType, cloudSite.cloudServiceProviderType) &&
        Objects.equals(this.cloudGroup, cloudSite.cloudGroup) &&
        Objects.equals(this.parent, cloudSite.parent) &&
        Objects.equals(this.externalSourceId, cloudSite.externalSourceId) &&
        Objects.equals(this.beingDeleted, cloudSite.beingDeleted) &&
        Objects.equals(this.webUrl, cloudSite.webUrl) &&
        Objects.equals(this.present, cloudSite.present) &&
        Arrays.equals(this.metadata, cloudSite.metadata) &&
        Objects.equals(this.children, cloudSite.children) &&
        Objects.equals(this.siteType, cloudSite.siteType) &&
        Objects.equals(this.auditEntityName, cloudSite.auditEntityName) &&
        Objects.equals(this.backupPolicy, cloudSite.backupPolicy) &&
        Objects.equals(this.systemNotificationProvider, cloudSite.systemNotificationProvider) &&
        Objects.equals(this.snapshotPolicy, cloudSite.snapshotPolicy) &&
        Objects.equals(this.nodeConfig, cloudSite.nodeConfig) &&
        Objects.equals(this.lastSuccessfulBackup, cloudSite.lastSuccessfulBackup) &&
        Objects.equals(this.snapshotMgmtPolicy, cloudSite.snapshotMgmtPolicy) &&
        Objects.equals(this.storageProviderIfPresent, cloudSite.storageProviderIfPresent) &&
        Objects.equals(this.cloudType, cloudSite.cloudType) &&
        Objects.equals(this.ostype, cloudSite.ostype) &&
        Objects.equals(this.agentType, cloudSite.agentType) &&
        Objects.equals(this.lastStoredSnapshot, cloudSite.lastStoredSnapshot) &&
        Objects.equals(this.lastStoredSnapshots, cloudSite.lastStoredSnapshots) &&
        Objects.equals(this.typeDeletable, cloudSite.typeDeletable) &&
        Objects.equals(this.bounded, cloudSite.bounded) &&
        Objects.equals(this.backupDestinationsByBackups, cloudSite.backupDestinationsByBackups) &&
        Objects.equals(this.nameGuidAndType, cloudSite.nameGuidAndType) &&
        Objects.equals(this.nameAndGuid, cloudSite.nameAndGuid);
  }

  /**
   * Hashes the same fields as equals so equal objects get equal codes; because the fields and
   * shared lists are mutable, a site must not be changed while it is a key in a HashMap or element
   * of a HashSet, or it will sit under a stale hash.
   */
  @Override
  public int hashCode() {
    // Objects.hash folds the values in order as 31*h plus each element's hash, so argument order
    // affects the result; metadata goes in as Arrays.hashCode so content, not array identity,
    // counts, and parent and children are rehashed on every call.
    return Objects.hash(guid, ver, name, sshHost, sshPort, lastSuccessfulFullBackupSizeForFETB, type, lastSuccessfulFullBackup, lastRestoreJob, lastSuccessfulIncBackup, warningsPresent, buildInType, credential, averageProgress, lastChainMarkedForDeletion, specialOperation, cloudBackupPolicy, cloudServiceProvider, cloudServiceProviderType, cloudGroup, parent, externalSourceId, beingDeleted, webUrl, present, Arrays.hashCode(metadata), children, siteType, auditEntityName, backupPolicy, systemNotificationProvider, snapshotPolicy, nodeConfig, lastSuccessfulBackup, snapshotMgmtPolicy, storageProviderIfPresent, cloudType, ostype, agentType, lastStoredSnapshot, lastStoredSnapshots, typeDeletable, bounded, backupDestinationsByBackups, nameGuidAndType, nameAndGuid);
  }


  /**
   * Builds a multi-line dump with one "name: value" line per field inside "class CloudSite { ...
   * }", passing each value through toIndentedString so nested objects line up.
   */
  @Override
  public String toString() {
    // A single StringBuilder collects all lines so no intermediate strings are made per field.
    StringBuilder sb = new StringBuilder();
    sb.append("class CloudSite {\n");
    
    // Each field line starts with four spaces, matching the indent toIndentedString adds to the
    // lines of nested values.
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    sshHost: ").append(toIndentedString(sshHost)).append("\n");
    sb.append("    sshPort: ").append(toIndentedString(sshPort)).append("\n");
    sb.append("    lastSuccessfulFullBackupSizeForFETB: ").append(toIndentedString(lastSuccessfulFullBackupSizeForFETB)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    lastSuccessfulFullBackup: ").append(toIndentedString(lastSuccessfulFullBackup)).append("\n");
    sb.append("    lastRestoreJob: ").append(toIndentedString(lastRestoreJob)).append("\n");
    sb.append("    lastSuccessfulIncBackup: ").append(toIndentedString(lastSuccessfulIncBackup)).append("\n");
    sb.append("    warningsPresent: ").append(toIndentedString(warningsPresent)).append("\n");
    sb.append("    buildInType: ").append(toIndentedString(buildInType)).append("\n");
    // Prints Credential's own toString unchanged, so anything it includes appears wherever this
    // object is logged.
    sb.append("    credential: ").append(toIndentedString(credential)).append("\n");
    sb.append("    averageProgress: ").append(toIndentedString(averageProgress)).append("\n");
    sb.append("    lastChainMarkedForDeletion: ").append(toIndentedString(lastChainMarkedForDeletion)).append("\n");
    sb.append("    specialOperation: ").append(toIndentedString(specialOperation)).append("\n");
    sb.append("    cloudBackupPolicy: ").append(toIndentedString(cloudBackupPolicy)).append("\n");
    sb.append("    cloudServiceProvider: ").append(toIndentedString(cloudServiceProvider)).append("\n");
    sb.append("    cloudServiceProviderType: ").append(toIndentedString(cloudServiceProviderType)).append("\n");
    sb.append("    cloudGroup: ").append(toIndentedString(cloudGroup)).append("\n");
    // Prints the whole parent nested and indented, which in turn prints that parent's own parent
    // and children.
    sb.append("    parent: ").append(toIndentedString(parent)).append("\n");
    sb.append("    externalSourceId: ").append(toIndentedString(externalSourceId)).append("\n");
    sb.append("    beingDeleted: ").append(toIndentedString(beingDeleted)).append("\n");
    sb.append("    webUrl: ").append(toIndentedString(webUrl)).append("\n");
    sb.append("    present: ").append(toIndentedString(present)).append("\n");
    // Calls toString on the byte array, which yields a type tag and identity hash such as "[B@"
    // followed by hex digits, not the bytes.
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    // ArrayList.toString wraps elements in brackets separated by ", ", and every child's
    // multi-line text gets the extra indent.
    sb.append("    children: ").append(toIndentedString(children)).append("\n");
    sb.append("    siteType: ").append(toIndentedString(siteType)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    backupPolicy: ").append(toIndentedString(backupPolicy)).append("\n");
    sb.append("    systemNotificationProvider: ").append(toIndentedString(systemNotificationProvider)).append("\n");
    sb.append("    snapshotPolicy: ").append(toIndentedString(snapshotPolicy)).append("\n");
    sb.append("    nodeConfig: ").append(toIndentedString(nodeConfig)).append("\n");
    sb.append("    lastSuccessfulBackup: ").append(toIndentedString(lastSuccessfulBackup)).append("\n");
    sb.append("    snapshotMgmtPolicy: ").append(toIndentedString(snapshotMgmtPolicy)).append("\n");
    sb.append("    storageProviderIfPresent: ").append(toIndentedString(storageProviderIfPresent)).append("\n");
    sb.append("    cloudType: ").append(toIndentedString(cloudType)).append("\n");
    sb.append("    ostype: ").append(toIndentedString(ostype)).append("\n");
    sb.append("    agentType: ").append(toIndentedString(agentType)).append("\n");
    sb.append("    lastStoredSnapshot: ").append(toIndentedString(lastStoredSnapshot)).append("\n");
    sb.append("    lastStoredSnapshots: ").append(toIndentedString(lastStoredSnapshots)).append("\n");
    sb.append("    typeDeletable: ").append(toIndentedString(typeDeletable)).append("\n");
    sb.append("    bounded: ").append(toIndentedString(bounded)).append("\n");
    sb.append("    backupDestinationsByBackups: ").append(toIndentedString(backupDestinationsByBackups)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    // Closing brace sits at column zero because the header line was not indented either.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Gives the text "null" for absent fields so toString never calls a method on a null
    // reference.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four more spaces, e.g. the nested text "line1\nline2"
    // becomes "line1\n    line2", so each nesting level shifts right by four.
    return o.toString().replace("\n", "\n    ");
  }
}
