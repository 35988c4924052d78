/*
 * Holds one storage snapshot management rule as a mutable data object that Jackson reads from and
 * writes to JSON, matching each field by the name in its @JsonProperty annotation. Every field
 * starts as null, so a property missing from the JSON and a field never set look the same. Each
 * field can be set with a void setter or with a same-named fluent method that returns this, so
 * calls can be chained. The two list fields also have add methods that create the list on first
 * use. equals, hashCode and toString cover the same twelve fields, so a new field must be added to
 * all three to keep them in step.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * StorageSnapshotMgmtRule
 */

public class StorageSnapshotMgmtRule {
  /**
   * Jackson uses the name in the annotation, not the Java field name, so renaming only the field
   * leaves the JSON property name unchanged.
   */
  @JsonProperty("guid")
  private String guid = null;

  /**
   * Boxed types are used throughout so that null can mean "not set"; unboxing a null getter result
   * into a primitive long throws NullPointerException.
   */
  @JsonProperty("ver")
  private Long ver = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("position")
  private Integer position = null;

  @JsonProperty("retentionVersions")
  private Integer retentionVersions = null;

  @JsonProperty("retentionDays")
  private Long retentionDays = null;

  @JsonProperty("policy")
  private StorageSnapshotMgmtPolicy policy = null;

  @JsonProperty("snapshots")
  private List<ProtectedEntitySnapshot> snapshots = null;

  @JsonProperty("scheduleGuids")
  private List<String> scheduleGuids = null;

  @JsonProperty("auditEntityName")
  private String auditEntityName = null;

  @JsonProperty("nameAndGuid")
  private NameAndGuid nameAndGuid = null;

  @JsonProperty("nameGuidAndType")
  private NameGuidAndType nameGuidAndType = null;

  /**
   * Returns this so that setup can be chained, for example new
   * StorageSnapshotMgmtRule().guid("g").name("n").position(1).
   */
  public StorageSnapshotMgmtRule guid(String guid) {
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
   * Bean-style setter that does the same as guid(String) but returns nothing.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }

  public StorageSnapshotMgmtRule ver(Long ver) {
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

  public StorageSnapshotMgmtRule name(String name) {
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

  public StorageSnapshotMgmtRule position(Integer position) {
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

  /**
   * retentionVersions is an Integer while retentionDays below is a Long, so the two retention
   * limits have different ranges.
   */
  public StorageSnapshotMgmtRule retentionVersions(Integer retentionVersions) {
    this.retentionVersions = retentionVersions;
    return this;
  }

   /**
   * Get retentionVersions
   * @return retentionVersions
  **/
  @Schema(description = "")
  public Integer getRetentionVersions() {
    return retentionVersions;
  }

  public void setRetentionVersions(Integer retentionVersions) {
    this.retentionVersions = retentionVersions;
  }

  public StorageSnapshotMgmtRule retentionDays(Long retentionDays) {
    this.retentionDays = retentionDays;
    return this;
  }

   /**
   * Get retentionDays
   * @return retentionDays
  **/
  @Schema(description = "")
  public Long getRetentionDays() {
    return retentionDays;
  }

  public void setRetentionDays(Long retentionDays) {
    this.retentionDays = retentionDays;
  }

  public StorageSnapshotMgmtRule policy(StorageSnapshotMgmtPolicy policy) {
    this.policy = policy;
    return this;
  }

   /**
   * Get policy
   * @return policy
  **/
  @Schema(description = "")
  public StorageSnapshotMgmtPolicy getPolicy() {
    return policy;
  }

  public void setPolicy(StorageSnapshotMgmtPolicy policy) {
    this.policy = policy;
  }

  /**
   * Stores the list reference as given, without copying it, so later changes to the caller's list
   * show up here too.
   */
  public StorageSnapshotMgmtRule snapshots(List<ProtectedEntitySnapshot> snapshots) {
    this.snapshots = snapshots;
    return this;
  }

  public StorageSnapshotMgmtRule addSnapshotsItem(ProtectedEntitySnapshot snapshotsItem) {
    // Creates the list on first use. For example, on a new object,
    // addSnapshotsItem(a).addSnapshotsItem(b) leaves a two-element list [a, b].
    if (this.snapshots == null) {
      this.snapshots = new ArrayList<ProtectedEntitySnapshot>();
    }
    // If the list was supplied through snapshots(...) or setSnapshots and cannot be modified, this
    // add throws UnsupportedOperationException.
    this.snapshots.add(snapshotsItem);
    return this;
  }

   /**
   * Get snapshots
   * @return snapshots
  **/
  @Schema(description = "")
  public List<ProtectedEntitySnapshot> getSnapshots() {
    // Returns the stored list itself, or null if nothing was ever set or added, so callers must
    // check for null before iterating.
    return snapshots;
  }

  public void setSnapshots(List<ProtectedEntitySnapshot> snapshots) {
    this.snapshots = snapshots;
  }

  public StorageSnapshotMgmtRule scheduleGuids(List<String> scheduleGuids) {
    this.scheduleGuids = scheduleGuids;
    return this;
  }

  public StorageSnapshotMgmtRule addScheduleGuidsItem(String scheduleGuidsItem) {
    // Works like addSnapshotsItem: the list is created lazily, and duplicate or null GUIDs are
    // appended without any check.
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

  public StorageSnapshotMgmtRule auditEntityName(String auditEntityName) {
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

  public StorageSnapshotMgmtRule nameAndGuid(NameAndGuid nameAndGuid) {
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

  public StorageSnapshotMgmtRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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


  @Override
  public boolean equals(Object o) {
    // A quick identity check skips the field-by-field comparison when both references point to the
    // same object.
    if (this == o) {
      return true;
    }
    // Because getClass is compared, an instance of a subclass is never equal to an instance of
    // this class, even if every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StorageSnapshotMgmtRule storageSnapshotMgmtRule = (StorageSnapshotMgmtRule) o;
    // Objects.equals treats two nulls as equal. The lists are compared element by element in
    // order, so [a, b] and [b, a] are not equal.
    return Objects.equals(this.guid, storageSnapshotMgmtRule.guid) &&
        Objects.equals(this.ver, storageSnapshotMgmtRule.ver) &&
        Objects.equals(this.name, storageSnapshotMgmtRule.name) &&
        Objects.equals(this.position, storageSnapshotMgmtRule.position) &&
        Objects.equals(this.retentionVersions, storageSnapshotMgmtRule.retentionVersions) &&
        Objects.equals(this.retentionDays, storageSnapshotMgmtRule.retentionDays) &&
        Objects.equals(this.policy, storageSnapshotMgmtRule.policy) &&
        Objects.equals(this.snapshots, storageSnapshotMgmtRule.snapshots) &&
        Objects.equals(this.scheduleGuids, storageSnapshotMgmtRule.scheduleGuids) &&
        Objects.equals(this.auditEntityName, storageSnapshotMgmtRule.auditEntityName) &&
        Objects.equals(this.nameAndGuid, storageSnapshotMgmtRule.nameAndGuid) &&
        Objects.equals(this.nameGuidAndType, storageSnapshotMgmtRule.nameGuidAndType);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, which keeps the equals/hashCode contract.
    // Changing a field after the object has been put in a HashSet or used as a HashMap key changes
    // its hash and makes it hard to find.
    return Objects.hash(guid, ver, name, position, retentionVersions, retentionDays, policy, snapshots, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces a multi-line dump with one field per line, indented four spaces, ending in a
    // closing brace.
    sb.append("class StorageSnapshotMgmtRule {\n");
    
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    retentionVersions: ").append(toIndentedString(retentionVersions)).append("\n");
    sb.append("    retentionDays: ").append(toIndentedString(retentionDays)).append("\n");
    sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
    // Lists and nested models go through toIndentedString, so their own multi-line output is
    // indented under this field.
    sb.append("    snapshots: ").append(toIndentedString(snapshots)).append("\n");
    sb.append("    scheduleGuids: ").append(toIndentedString(scheduleGuids)).append("\n");
    sb.append("    auditEntityName: ").append(toIndentedString(auditEntityName)).append("\n");
    sb.append("    nameAndGuid: ").append(toIndentedString(nameAndGuid)).append("\n");
    sb.append("    nameGuidAndType: ").append(toIndentedString(nameGuidAndType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields are printed as the text "null" rather than causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline in the nested text. For example, "class A {\n    x:
    // 1\n}" becomes "class A {\n        x: 1\n    }", which lines up under the parent's field. The
    // first line is left as is because it follows the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
