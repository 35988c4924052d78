/*
 * Holds one snapshot-management rule as a mutable bean that Jackson maps to and from JSON using
 * the @JsonProperty names on its twelve fields. Every field starts null, so a key missing from the
 * JSON leaves that field null rather than giving it a default. Each field has a fluent setter that
 * returns this, a getter and a plain setter, and the two list fields also get add...Item methods
 * that create the list on first use. equals, hashCode and toString read the same twelve fields in
 * the same order, so a new field must be added to all three.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VmSnapshotMgmtRule {

    @JsonProperty("guid")
    private String guid = null;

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
    private VmSnapshotMgmtPolicy policy = null;

    /**
     * Stays null until set or until addSnapshotsItem runs, so readers of getSnapshots must handle
     * null as well as an empty list; equals treats null and an empty list as different.
     */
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
     * Assigns and returns this so calls can chain, e.g. new
     * VmSnapshotMgmtRule().guid(g).ver(1L).name(n); passing null clears the field.
     */
    public VmSnapshotMgmtRule guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Schema(description = "")
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public VmSnapshotMgmtRule ver(Long ver) {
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

    public VmSnapshotMgmtRule name(String name) {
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

    public VmSnapshotMgmtRule position(Integer position) {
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

    public VmSnapshotMgmtRule retentionVersions(Integer retentionVersions) {
        this.retentionVersions = retentionVersions;
        return this;
    }

    @Schema(description = "")
    public Integer getRetentionVersions() {
        return retentionVersions;
    }

    public void setRetentionVersions(Integer retentionVersions) {
        this.retentionVersions = retentionVersions;
    }

    public VmSnapshotMgmtRule retentionDays(Long retentionDays) {
        this.retentionDays = retentionDays;
        return this;
    }

    @Schema(description = "")
    public Long getRetentionDays() {
        return retentionDays;
    }

    public void setRetentionDays(Long retentionDays) {
        this.retentionDays = retentionDays;
    }

    public VmSnapshotMgmtRule policy(VmSnapshotMgmtPolicy policy) {
        this.policy = policy;
        return this;
    }

    @Schema(description = "")
    public VmSnapshotMgmtPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(VmSnapshotMgmtPolicy policy) {
        this.policy = policy;
    }

    /**
     * Keeps the caller's list reference, so later changes made through either the caller's
     * variable or getSnapshots are seen by both.
     */
    public VmSnapshotMgmtRule snapshots(List<ProtectedEntitySnapshot> snapshots) {
        this.snapshots = snapshots;
        return this;
    }

    /**
     * Creates an ArrayList on the first add when the field is null; if a list was already set
     * through snapshots or setSnapshots, the item goes into that caller's list, which must then
     * accept add.
     */
    public VmSnapshotMgmtRule addSnapshotsItem(ProtectedEntitySnapshot snapshotsItem) {
        if (this.snapshots == null) {
            this.snapshots = new ArrayList<>();
        }
        this.snapshots.add(snapshotsItem);
        return this;
    }

    @Schema(description = "")
    public List<ProtectedEntitySnapshot> getSnapshots() {
        return snapshots;
    }

    public void setSnapshots(List<ProtectedEntitySnapshot> snapshots) {
        this.snapshots = snapshots;
    }

    public VmSnapshotMgmtRule scheduleGuids(List<String> scheduleGuids) {
        this.scheduleGuids = scheduleGuids;
        return this;
    }

    /**
     * Same lazy creation as for snapshots; duplicate GUIDs are kept, since a List does not reject
     * them.
     */
    public VmSnapshotMgmtRule addScheduleGuidsItem(String scheduleGuidsItem) {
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

    public VmSnapshotMgmtRule auditEntityName(String auditEntityName) {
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

    public VmSnapshotMgmtRule nameAndGuid(NameAndGuid nameAndGuid) {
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

    public VmSnapshotMgmtRule nameGuidAndType(NameGuidAndType nameGuidAndType) {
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
     * Two rules are equal only when both have exactly the same runtime class and all twelve fields
     * match by Objects.equals, which counts two nulls as equal and compares lists element by
     * element in order.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain VmSnapshotMgmtRule, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VmSnapshotMgmtRule vmSnapshotMgmtRule = (VmSnapshotMgmtRule) o;
        return Objects.equals(this.guid, vmSnapshotMgmtRule.guid) &&
                Objects.equals(this.ver, vmSnapshotMgmtRule.ver) &&
                Objects.equals(this.name, vmSnapshotMgmtRule.name) &&
                Objects.equals(this.position, vmSnapshotMgmtRule.position) &&
                Objects.equals(this.retentionVersions, vmSnapshotMgmtRule.retentionVersions) &&
                Objects.equals(this.retentionDays, vmSnapshotMgmtRule.retentionDays) &&
                Objects.equals(this.policy, vmSnapshotMgmtRule.policy) &&
                Objects.equals(this.snapshots, vmSnapshotMgmtRule.snapshots) &&
                Objects.equals(this.scheduleGuids, vmSnapshotMgmtRule.scheduleGuids) &&
                Objects.equals(this.auditEntityName, vmSnapshotMgmtRule.auditEntityName) &&
                Objects.equals(this.nameAndGuid, vmSnapshotMgmtRule.nameAndGuid) &&
                Objects.equals(this.nameGuidAndType, vmSnapshotMgmtRule.nameGuidAndType);
    }

    /**
     * Hashes exactly the fields equals compares, so equal rules give equal hash codes; because the
     * lists can be changed in place, adding an item after the rule is stored as a HashMap key or
     * in a HashSet changes its hash.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(guid, ver, name, position, retentionVersions, retentionDays, policy, snapshots, scheduleGuids, auditEntityName, nameAndGuid, nameGuidAndType);
    }

    /**
     * Builds a multi-line block with one "field: value" line per field, in declaration order; each
     * value goes through toIndentedString so nested multi-line values stay inside this block.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VmSnapshotMgmtRule {\n");

        sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
        sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    retentionVersions: ").append(toIndentedString(retentionVersions)).append("\n");
        sb.append("    retentionDays: ").append(toIndentedString(retentionDays)).append("\n");
        sb.append("    policy: ").append(toIndentedString(policy)).append("\n");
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
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text "null" instead of causing a NullPointerException on
        // toString.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, e.g. a value printing as "a\nb"
        // becomes "a\n    b", which lines it up under its field name.
        return o.toString().replace("\n", "\n    ");
    }

}
