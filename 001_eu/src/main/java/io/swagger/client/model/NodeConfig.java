/*
 * Holds one configuration record as a plain mutable bean that Jackson maps to and from JSON, with
 * each private field tied to a JSON key by its @JsonProperty annotation. Callers fill it through
 * chained methods that assign a field and return the same instance, or through ordinary setters.
 * List fields can also be grown one element at a time by add methods that create an ArrayList on
 * first use. Every field starts as null, and no method checks or copies its argument, so the
 * object shares whatever lists and nested objects it is given. equals, hashCode and toString each
 * walk all 27 fields in declaration order.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * No constructor is declared, so callers and the JSON mapper use the implicit no-argument one. No
 * field is final, so every value can be replaced at any time after construction.
 */
public class NodeConfig   {
  /**
   * Null means the key was absent from the JSON or was never set. Nothing here generates, trims or
   * validates this string, and it takes part in equals and hashCode like every other field.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * A boxed Long rather than a long, so an unset value stays null instead of defaulting to 0, and
   * equals can tell those two states apart.
   */
  @JsonProperty("ver")
  private Long ver = null;

  /**
   * Starts null, not empty. getBackupDestinations returns null until a list is assigned or
   * addBackupDestinationsItem creates one, so code iterating the result must check for null first.
   */
  @JsonProperty("backupDestinations")
  private List<BackupDestination> backupDestinations = null;

  @JsonProperty("nodes")
  private List<Node> nodes = null;

  @JsonProperty("hypervisors")
  private List<Hypervisor> hypervisors = null;

  @JsonProperty("hypervisorManagers")
  private List<HypervisorManager> hypervisorManagers = null;

  @JsonProperty("storageProviders")
  private List<StorageProvider> storageProviders = null;

  @JsonProperty("applications")
  private List<Application> applications = null;

  @JsonProperty("cloudServiceProviders")
  private List<CloudServiceProvider> cloudServiceProviders = null;

  @JsonProperty("tapeManagers")
  private List<TapeManager> tapeManagers = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * OffsetDateTime.equals compares both the local date-time and the offset, so two values naming
   * the same instant with different offsets make two otherwise identical configs unequal. Jackson
   * can only map this type if the mapper has java.time support registered.
   */
  @JsonProperty("modificationTime")
  private OffsetDateTime modificationTime = null;

  @JsonProperty("generalSettings")
  private GeneralSettings generalSettings = null;

  @JsonProperty("threadsSettings")
  private ThreadsSettings threadsSettings = null;

  @JsonProperty("netcatSettings")
  private NetcatSettings netcatSettings = null;

  @JsonProperty("cloudAgentSettings")
  private CloudAgentSettings cloudAgentSettings = null;

  @JsonProperty("osAgentSettings")
  private OSAgentSettings osAgentSettings = null;

  @JsonProperty("remoteWindowsSettings")
  private RemoteWindowsSettings remoteWindowsSettings = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  /**
   * A boxed Boolean with three states: true, false, or null when unset. Unboxing a null result of
   * isUsedInArchitecture into a primitive boolean throws NullPointerException.
   */
  @JsonProperty("usedInArchitecture")
  private Boolean usedInArchitecture = null;

  @JsonProperty("architectureInfo")
  private String architectureInfo = null;

  /**
   * Nothing here keeps this list in step with backupDestinations. Each list is set, grown and
   * compared on its own.
   */
  @JsonProperty("backupDestinationGuids")
  private List<String> backupDestinationGuids = null;

  @JsonProperty("pathableBackupDestinations")
  private List<BackupDestination> pathableBackupDestinations = null;

  /**
   * The JSON key is default, which is a Java keyword, so the field carries a leading underscore
   * and the annotation supplies the real key. The accessors drop the underscore (isDefault,
   * setDefault), while the fluent method keeps it.
   */
  @JsonProperty("default")
  private Boolean _default = null;

  /**
   * A single Node held apart from the nodes list. No check here ensures it is one of that list's
   * elements.
   */
  @JsonProperty("defaultNode")
  private Node defaultNode = null;

  /**
   * Stored on its own rather than computed from the name and guid fields above, so it can hold
   * values that differ from them.
   */
  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Fluent form of setGuid: it assigns the field and returns this so calls chain. For example, new
   * NodeConfig().guid(g).ver(1L).name(n) fills three fields in one expression and yields the same
   * instance.
   */
  public NodeConfig guid(String guid) {
    this.guid = guid;
    return this;
  }

  /**
   * Get guid
   * @return guid
   **/
  @Schema(description = "")
  public String getGuid() {
    // Returns the stored reference unchanged, or null when the field was never set or was
    // deserialized from JSON without this key.
    return guid;
  }

  /**
   * Plain JavaBean setter. It has the same effect as guid(String) but returns nothing, so it
   * cannot be chained.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public NodeConfig ver(Long ver) {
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

  /**
   * Stores the caller's list itself, not a copy, so later changes made through that list show up
   * in this object. Passing null clears the field back to its unset state.
   */
  public NodeConfig backupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
    return this;
  }

  /**
   * Creates a mutable ArrayList only while the field is still null, then appends. Two calls on a
   * fresh object leave a list of size 2. If the field holds a list the caller supplied, the
   * element goes into that list, so an unmodifiable list makes this throw
   * UnsupportedOperationException.
   */
  public NodeConfig addBackupDestinationsItem(BackupDestination backupDestinationsItem) {
    if (this.backupDestinations == null) {
      this.backupDestinations = new ArrayList<BackupDestination>();
    }
    // Null items are accepted, since ArrayList permits them and nothing filters them out.
    this.backupDestinations.add(backupDestinationsItem);
    return this;
  }

  /**
   * Get backupDestinations
   * @return backupDestinations
   **/
  @Schema(description = "")
  public List<BackupDestination> getBackupDestinations() {
    // Returns the live list, so adding or removing through the result changes this object, its
    // equality and its hashCode.
    return backupDestinations;
  }

  public void setBackupDestinations(List<BackupDestination> backupDestinations) {
    this.backupDestinations = backupDestinations;
  }

  public NodeConfig nodes(List<Node> nodes) {
    this.nodes = nodes;
    return this;
  }

  /**
   * Uses the same lazy creation as the other add methods. A later nodes(list) or setNodes(list)
   * call replaces the list built here rather than merging into it.
   */
  public NodeConfig addNodesItem(Node nodesItem) {
    if (this.nodes == null) {
      this.nodes = new ArrayList<Node>();
    }
    this.nodes.add(nodesItem);
    return this;
  }

  /**
   * Get nodes
   * @return nodes
   **/
  @Schema(description = "")
  public List<Node> getNodes() {
    // Null until a list is set or addNodesItem runs; an empty list and null are distinct results.
    return nodes;
  }

  public void setNodes(List<Node> nodes) {
    this.nodes = nodes;
  }

  public NodeConfig hypervisors(List<Hypervisor> hypervisors) {
    this.hypervisors = hypervisors;
    return this;
  }

  /**
   * Appends to the existing list, or to a new ArrayList when none is set yet, so the first call
   * never fails on a null field.
   */
  public NodeConfig addHypervisorsItem(Hypervisor hypervisorsItem) {
    if (this.hypervisors == null) {
      this.hypervisors = new ArrayList<Hypervisor>();
    }
    this.hypervisors.add(hypervisorsItem);
    return this;
  }

  /**
   * Get hypervisors
   * @return hypervisors
   **/
  @Schema(description = "")
  public List<Hypervisor> getHypervisors() {
    return hypervisors;
  }

  public void setHypervisors(List<Hypervisor> hypervisors) {
    this.hypervisors = hypervisors;
  }

  /**
   * Replaces the whole list in one step, discarding any elements added earlier through
   * addHypervisorManagersItem.
   */
  public NodeConfig hypervisorManagers(List<HypervisorManager> hypervisorManagers) {
    this.hypervisorManagers = hypervisorManagers;
    return this;
  }

  public NodeConfig addHypervisorManagersItem(HypervisorManager hypervisorManagersItem) {
    if (this.hypervisorManagers == null) {
      this.hypervisorManagers = new ArrayList<HypervisorManager>();
    }
    this.hypervisorManagers.add(hypervisorManagersItem);
    return this;
  }

  /**
   * Get hypervisorManagers
   * @return hypervisorManagers
   **/
  @Schema(description = "")
  public List<HypervisorManager> getHypervisorManagers() {
    return hypervisorManagers;
  }

  public void setHypervisorManagers(List<HypervisorManager> hypervisorManagers) {
    this.hypervisorManagers = hypervisorManagers;
  }

  public NodeConfig storageProviders(List<StorageProvider> storageProviders) {
    this.storageProviders = storageProviders;
    return this;
  }

  /**
   * Duplicates are kept, because the list does not check for an equal element already present.
   * Adding the same provider twice gives two entries, and the config then differs from one holding
   * a single entry.
   */
  public NodeConfig addStorageProvidersItem(StorageProvider storageProvidersItem) {
    if (this.storageProviders == null) {
      this.storageProviders = new ArrayList<StorageProvider>();
    }
    this.storageProviders.add(storageProvidersItem);
    return this;
  }

  /**
   * Get storageProviders
   * @return storageProviders
   **/
  @Schema(description = "")
  public List<StorageProvider> getStorageProviders() {
    return storageProviders;
  }

  public void setStorageProviders(List<StorageProvider> storageProviders) {
    this.storageProviders = storageProviders;
  }

  public NodeConfig applications(List<Application> applications) {
    this.applications = applications;
    return this;
  }

  /**
   * Appends at the end, so element order reflects call order, and that order matters to equals.
   */
  public NodeConfig addApplicationsItem(Application applicationsItem) {
    if (this.applications == null) {
      this.applications = new ArrayList<Application>();
    }
    this.applications.add(applicationsItem);
    return this;
  }

  /**
   * Get applications
   * @return applications
   **/
  @Schema(description = "")
  public List<Application> getApplications() {
    return applications;
  }

  public void setApplications(List<Application> applications) {
    this.applications = applications;
  }

  public NodeConfig cloudServiceProviders(List<CloudServiceProvider> cloudServiceProviders) {
    this.cloudServiceProviders = cloudServiceProviders;
    return this;
  }

  /**
   * Same lazy ArrayList creation as the other add methods; the element is stored by reference.
   */
  public NodeConfig addCloudServiceProvidersItem(CloudServiceProvider cloudServiceProvidersItem) {
    if (this.cloudServiceProviders == null) {
      this.cloudServiceProviders = new ArrayList<CloudServiceProvider>();
    }
    this.cloudServiceProviders.add(cloudServiceProvidersItem);
    return this;
  }

  /**
   * Get cloudServiceProviders
   * @return cloudServiceProviders
   **/
  @Schema(description = "")
  public List<CloudServiceProvider> getCloudServiceProviders() {
    return cloudServiceProviders;
  }

  public void setCloudServiceProviders(List<CloudServiceProvider> cloudServiceProviders) {
    this.cloudServiceProviders = cloudServiceProviders;
  }

  public NodeConfig tapeManagers(List<TapeManager> tapeManagers) {
    this.tapeManagers = tapeManagers;
    return this;
  }

  /**
   * After this call the field is never null again unless a setter or the fluent method assigns
   * null.
   */
  public NodeConfig addTapeManagersItem(TapeManager tapeManagersItem) {
    if (this.tapeManagers == null) {
      this.tapeManagers = new ArrayList<TapeManager>();
    }
    this.tapeManagers.add(tapeManagersItem);
    return this;
  }

  /**
   * Get tapeManagers
   * @return tapeManagers
   **/
  @Schema(description = "")
  public List<TapeManager> getTapeManagers() {
    return tapeManagers;
  }

  public void setTapeManagers(List<TapeManager> tapeManagers) {
    this.tapeManagers = tapeManagers;
  }

  /**
   * Fluent form of setName. Any string, including empty, is stored without checks.
   */
  public NodeConfig name(String name) {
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
   * Nothing updates this field when other fields change. It holds only what a caller or the
   * deserialized JSON supplied.
   */
  public NodeConfig modificationTime(OffsetDateTime modificationTime) {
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
   * The nested settings object is stored by reference. equals here delegates to that object's own
   * equals, so its field-by-field behaviour decides whether two configs match.
   */
  public NodeConfig generalSettings(GeneralSettings generalSettings) {
    this.generalSettings = generalSettings;
    return this;
  }

  /**
   * Get generalSettings
   * @return generalSettings
   **/
  @Schema(description = "")
  public GeneralSettings getGeneralSettings() {
    return generalSettings;
  }

  public void setGeneralSettings(GeneralSettings generalSettings) {
    this.generalSettings = generalSettings;
  }

  /**
   * Like the other nested settings fields, this one is shared with the caller, not copied.
   */
  public NodeConfig threadsSettings(ThreadsSettings threadsSettings) {
    this.threadsSettings = threadsSettings;
    return this;
  }

  /**
   * Get threadsSettings
   * @return threadsSettings
   **/
  @Schema(description = "")
  public ThreadsSettings getThreadsSettings() {
    return threadsSettings;
  }

  public void setThreadsSettings(ThreadsSettings threadsSettings) {
    this.threadsSettings = threadsSettings;
  }

  /**
   * Assigns and returns this; a null argument leaves the field unset.
   */
  public NodeConfig netcatSettings(NetcatSettings netcatSettings) {
    this.netcatSettings = netcatSettings;
    return this;
  }

  /**
   * Get netcatSettings
   * @return netcatSettings
   **/
  @Schema(description = "")
  public NetcatSettings getNetcatSettings() {
    return netcatSettings;
  }

  public void setNetcatSettings(NetcatSettings netcatSettings) {
    this.netcatSettings = netcatSettings;
  }

  public NodeConfig cloudAgentSettings(CloudAgentSettings cloudAgentSettings) {
    this.cloudAgentSettings = cloudAgentSettings;
    return this;
  }

  /**
   * Get cloudAgentSettings
   * @return cloudAgentSettings
   **/
  @Schema(description = "")
  public CloudAgentSettings getCloudAgentSettings() {
    return cloudAgentSettings;
  }

  public void setCloudAgentSettings(CloudAgentSettings cloudAgentSettings) {
    this.cloudAgentSettings = cloudAgentSettings;
  }

  /**
   * The field name starts with lowercase os, while the getter and setter use Os; the JSON key
   * comes from the annotation, not from these accessor names.
   */
  public NodeConfig osAgentSettings(OSAgentSettings osAgentSettings) {
    this.osAgentSettings = osAgentSettings;
    return this;
  }

  /**
   * Get osAgentSettings
   * @return osAgentSettings
   **/
  @Schema(description = "")
  public OSAgentSettings getOsAgentSettings() {
    return osAgentSettings;
  }

  public void setOsAgentSettings(OSAgentSettings osAgentSettings) {
    this.osAgentSettings = osAgentSettings;
  }

  /**
   * Stores the reference and returns this for chaining.
   */
  public NodeConfig remoteWindowsSettings(RemoteWindowsSettings remoteWindowsSettings) {
    this.remoteWindowsSettings = remoteWindowsSettings;
    return this;
  }

  /**
   * Get remoteWindowsSettings
   * @return remoteWindowsSettings
   **/
  @Schema(description = "")
  public RemoteWindowsSettings getRemoteWindowsSettings() {
    return remoteWindowsSettings;
  }

  public void setRemoteWindowsSettings(RemoteWindowsSettings remoteWindowsSettings) {
    this.remoteWindowsSettings = remoteWindowsSettings;
  }

  /**
   * Plain string, stored as given and compared exactly, so case and whitespace differences make
   * two configs unequal.
   */
  public NodeConfig auditEntityName(String auditEntityName) {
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
   * Accepts the wrapper, so null can be passed to return the field to its unset state.
   */
  public NodeConfig usedInArchitecture(Boolean usedInArchitecture) {
    this.usedInArchitecture = usedInArchitecture;
    return this;
  }

  /**
   * Get usedInArchitecture
   * @return usedInArchitecture
   **/
  @Schema(description = "")
  public Boolean isUsedInArchitecture() {
    // Named with is because the value is boolean-like, but it returns the Boolean wrapper, which
    // may be null.
    return usedInArchitecture;
  }

  public void setUsedInArchitecture(Boolean usedInArchitecture) {
    this.usedInArchitecture = usedInArchitecture;
  }

  public NodeConfig architectureInfo(String architectureInfo) {
    this.architectureInfo = architectureInfo;
    return this;
  }

  /**
   * Get architectureInfo
   * @return architectureInfo
   **/
  @Schema(description = "")
  public String getArchitectureInfo() {
    return architectureInfo;
  }

  public void setArchitectureInfo(String architectureInfo) {
    this.architectureInfo = architectureInfo;
  }

  public NodeConfig backupDestinationGuids(List<String> backupDestinationGuids) {
    this.backupDestinationGuids = backupDestinationGuids;
    return this;
  }

  /**
   * Appends one GUID string with no format check and no de-duplication.
   */
  public NodeConfig addBackupDestinationGuidsItem(String backupDestinationGuidsItem) {
    if (this.backupDestinationGuids == null) {
      this.backupDestinationGuids = new ArrayList<String>();
    }
    this.backupDestinationGuids.add(backupDestinationGuidsItem);
    return this;
  }

  /**
   * Get backupDestinationGuids
   * @return backupDestinationGuids
   **/
  @Schema(description = "")
  public List<String> getBackupDestinationGuids() {
    // Returns the live list, so changes through it are seen by this object.
    return backupDestinationGuids;
  }

  public void setBackupDestinationGuids(List<String> backupDestinationGuids) {
    this.backupDestinationGuids = backupDestinationGuids;
  }

  public NodeConfig pathableBackupDestinations(List<BackupDestination> pathableBackupDestinations) {
    this.pathableBackupDestinations = pathableBackupDestinations;
    return this;
  }

  /**
   * Grows this list independently of backupDestinations; adding here does not touch that list.
   */
  public NodeConfig addPathableBackupDestinationsItem(BackupDestination pathableBackupDestinationsItem) {
    if (this.pathableBackupDestinations == null) {
      this.pathableBackupDestinations = new ArrayList<BackupDestination>();
    }
    this.pathableBackupDestinations.add(pathableBackupDestinationsItem);
    return this;
  }

  /**
   * Get pathableBackupDestinations
   * @return pathableBackupDestinations
   **/
  @Schema(description = "")
  public List<BackupDestination> getPathableBackupDestinations() {
    return pathableBackupDestinations;
  }

  public void setPathableBackupDestinations(List<BackupDestination> pathableBackupDestinations) {
    this.pathableBackupDestinations = pathableBackupDestinations;
  }

  /**
   * Keeps the underscore name because default cannot be a method name in Java.
   */
  public NodeConfig _default(Boolean _default) {
    this._default = _default;
    return this;
  }

  /**
   * Get _default
   * @return _default
   **/
  @Schema(description = "")
  public Boolean isDefault() {
    // Returns the wrapper as stored, so null means unset rather than false.
    return _default;
  }

  /**
   * The accessor pair uses Default while the field and fluent method use _default; both refer to
   * the one field.
   */
  public void setDefault(Boolean _default) {
    this._default = _default;
  }

  /**
   * Replaces the held Node reference; the nodes list is left untouched.
   */
  public NodeConfig defaultNode(Node defaultNode) {
    this.defaultNode = defaultNode;
    return this;
  }

  /**
   * Get defaultNode
   * @return defaultNode
   **/
  @Schema(description = "")
  public Node getDefaultNode() {
    return defaultNode;
  }

  public void setDefaultNode(Node defaultNode) {
    this.defaultNode = defaultNode;
  }

  /**
   * Stores the given object as is, without reconciling it with the name or guid fields.
   */
  public NodeConfig nameAndGuid(NameAndGuid nameAndGuid) {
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
   * Fluent assignment returning this, like every other single-value field.
   */
  public NodeConfig nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
   * Uses getClass rather than instanceof, so a subclass instance never equals a NodeConfig even
   * with identical fields. This keeps equals symmetric between the two.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Returns false for null and for any other class before the cast below, so that cast cannot
    // throw ClassCastException.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NodeConfig nodeConfig = (NodeConfig) o;
    // Objects.equals treats two nulls as equal and compares lists element by element in order. So
    // [a, b] differs from [b, a], and a null list differs from an empty one. The && chain stops at
    // the first differing field.
    return Objects.equals(this.guid, nodeConfig.guid) &&
        Objects.equals(this.ver, nodeConfig.ver) &&
        Objects.equals(this.backupDestinations, nodeConfig.backupDestinations) &&
        Objects.equals(this.nodes, nodeConfig.nodes) &&
        Objects.equals(this.hypervisors, nodeConfig.hypervisors) &&
        Objects.equals(this.hypervisorManagers, nodeConfig.hypervisorManagers) &&
        Objects.equals(this.storageProviders, nodeConfig.storageProviders) &&
        Objects.equals(this.applications, nodeConfig.applications) &&
        Objects.equals(this.cloudServiceProviders, nodeConfig.cloudServiceProviders) &&
        Objects.equals(this.tapeManagers, nodeConfig.tapeManagers) &&
        Objects.equals(this.name, nodeConfig.name) &&
        Objects.equals(this.modificationTime, nodeConfig.modificationTime) &&
        Objects.equals(this.generalSettings, nodeConfig.generalSettings) &&
        Objects.equals(this.threadsSettings, nodeConfig.threadsSettings) &&
        Objects.equals(this.netcatSettings, nodeConfig.netcatSettings) &&
        Objects.equals(this.cloudAgentSettings, nodeConfig.cloudAgentSettings) &&
        Objects.equals(this.osAgentSettings, nodeConfig.osAgentSettings) &&
        Objects.equals(this.remoteWindowsSettings, nodeConfig.remoteWindowsSettings) &&
        Objects.equals(this.auditEntityName, nodeConfig.auditEntityName) &&
        Objects.equals(this.usedInArchitecture, nodeConfig.usedInArchitecture) &&
        Objects.equals(this.architectureInfo, nodeConfig.architectureInfo) &&
        Objects.equals(this.backupDestinationGuids, nodeConfig.backupDestinationGuids) &&
        Objects.equals(this.pathableBackupDestinations, nodeConfig.pathableBackupDestinations) &&
        Objects.equals(this._default, nodeConfig._default) &&
        Objects.equals(this.defaultNode, nodeConfig.defaultNode) &&
        Objects.equals(this.nameAndGuid, nodeConfig.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, nodeConfig.nameGuidAndType);
  }

  /**
   * Kept consistent with equals by hashing exactly the same fields.
   */
  @Override
  public int hashCode() {
    // Objects.hash combines the same 27 fields that equals compares, so equal objects get equal
    // hashes. Lists hash by content, so changing a list after using this object as a HashMap key
    // or HashSet member leaves it stored under its old hash, where lookups no longer find it.
    return Objects.hash(guid, ver, backupDestinations, nodes, hypervisors, hypervisorManagers, storageProviders, applications, cloudServiceProviders, tapeManagers, name, modificationTime, generalSettings, threadsSettings, netcatSettings, cloudAgentSettings, osAgentSettings, remoteWindowsSettings, auditEntityName, usedInArchitecture, architectureInfo, backupDestinationGuids, pathableBackupDestinations, _default, defaultNode, nameAndGuid, nameGuidAndType);
  }


  /**
   * Builds a multi-line dump with one indented line per field, in declaration order. Each value
   * passes through toIndentedString so nested objects keep their own lines indented beneath this
   * one.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header uses the class name as a literal, so a subclass instance still prints as
    // NodeConfig.
    sb.append("class NodeConfig {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    backupDestinations: ").append(toIndentedString(backupDestinations)).append("\n");
    sb.append("    nodes: ").append(toIndentedString(nodes)).append("\n");
    sb.append("    hypervisors: ").append(toIndentedString(hypervisors)).append("\n");
    sb.append("    hypervisorManagers: ").append(toIndentedString(hypervisorManagers)).append("\n");
    sb.append("    storageProviders: ").append(toIndentedString(storageProviders)).append("\n");
    sb.append("    applications: ").append(toIndentedString(applications)).append("\n");
    sb.append("    cloudServiceProviders: ").append(toIndentedString(cloudServiceProviders)).append("\n");
    sb.append("    tapeManagers: ").append(toIndentedString(tapeManagers)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    modificationTime: ").append(toIndentedString(modificationTime)).append("\n");
    sb.append("    generalSettings: ").append(toIndentedString(generalSettings)).append("\n");
    sb.append("    threadsSettings: ").append(toIndentedString(threadsSettings)).append("\n");
    sb.append("    netcatSettings: ").append(toIndentedString(netcatSettings)).append("\n");
    sb.append("    cloudAgentSettings: ").append(toIndentedString(cloudAgentSettings)).append("\n");
    sb.append("    osAgentSettings: ").append(toIndentedString(osAgentSettings)).append("\n");
    sb.append("    remoteWindowsSettings: ").append(toIndentedString(remoteWindowsSettings)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    usedInArchitecture: ").append(toIndentedString(usedInArchitecture)).append("\n");
    sb.append("    architectureInfo: ").append(toIndentedString(architectureInfo)).append("\n");
    sb.append("    backupDestinationGuids: ").append(toIndentedString(backupDestinationGuids)).append("\n");
    sb.append("    pathableBackupDestinations: ").append(toIndentedString(pathableBackupDestinations)).append("\n");
    // Prints the field under its Java name _default, not its JSON key default.
    sb.append("    _default: ").append(toIndentedString(_default)).append("\n");
    sb.append("    defaultNode: ").append(toIndentedString(defaultNode)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    // The closing brace sits at column zero, so an enclosing object's toIndentedString shifts it
    // to line up with that object's field lines.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than throwing, since calling toString on null
    // below would fail.
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first right by four spaces. A nested value printing as class X {
    // newline, four spaces, a: 1, newline } gets eight spaces before a: 1 and four before its
    // closing brace. Its body then sits under this object's field names. The first line is not
    // shifted because it follows the field label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
