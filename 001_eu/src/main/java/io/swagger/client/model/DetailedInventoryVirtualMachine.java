/*
 * Represents one virtual machine for JSON binding. It holds the machine's identity, a presence
 * flag and a platform type, plus links to its project, cluster, flavor, access key, hypervisor,
 * tags and hypervisor manager. Each property follows the same pattern: a chaining method that
 * returns this, a getter and a setter, all over one private field that starts as null.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventoryVirtualMachine {

  /**
   * With Jackson's default enum handling, the JSON value must equal a constant name exactly, for
   * instance "VCENTER". Other text fails to deserialize unless the mapper is configured otherwise.
   */
  public enum HvmTypeEnum {
    OPENSTACK, VIRTUOZZO, PLATFORM9, VCENTER, RHV, OVIRT
  }

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Serialized under the key hvmType, not type as in the hypervisor and disk models.
   */
  @JsonProperty("hvmType")
  private HvmTypeEnum hvmType = null;

  @JsonProperty("project")
  private InventoryProject project = null;

  @JsonProperty("cluster")
  private InventoryCluster cluster = null;

  @JsonProperty("flavor")
  private InventoryVmFlavor flavor = null;

  /**
   * Holds only a reference to an InventoryAccessKey object, and this class neither reads nor
   * changes that object's contents.
   */
  @JsonProperty("accessKey")
  private InventoryAccessKey accessKey = null;

  @JsonProperty("hypervisor")
  private InventoryHypervisor hypervisor = null;

  /**
   * This is null until set rather than an empty list. The setter and the chaining method store the
   * caller's list without copying it.
   */
  @JsonProperty("tags")
  private List<InventoryTag> tags = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  /**
   * Chaining lets several fields be set in one expression, for example new
   * DetailedInventoryVirtualMachine().externalId(id).name(n).present(true). Each call writes one
   * field and returns the same instance.
   */
  public DetailedInventoryVirtualMachine externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryVirtualMachine name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Takes a boxed Boolean, so null is accepted and later returned by getPresent(). Unboxing that
   * result into a boolean throws NullPointerException.
   */
  public DetailedInventoryVirtualMachine present(Boolean present) {
    this.present = present;
    return this;
  }

  public Boolean getPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public DetailedInventoryVirtualMachine hvmType(HvmTypeEnum hvmType) {
    this.hvmType = hvmType;
    return this;
  }

  public HvmTypeEnum getHvmType() {
    return hvmType;
  }

  public void setHvmType(HvmTypeEnum hvmType) {
    this.hvmType = hvmType;
  }

  public DetailedInventoryVirtualMachine project(InventoryProject project) {
    this.project = project;
    return this;
  }

  public InventoryProject getProject() {
    return project;
  }

  public void setProject(InventoryProject project) {
    this.project = project;
  }

  public DetailedInventoryVirtualMachine cluster(InventoryCluster cluster) {
    this.cluster = cluster;
    return this;
  }

  public InventoryCluster getCluster() {
    return cluster;
  }

  public void setCluster(InventoryCluster cluster) {
    this.cluster = cluster;
  }

  public DetailedInventoryVirtualMachine flavor(InventoryVmFlavor flavor) {
    this.flavor = flavor;
    return this;
  }

  public InventoryVmFlavor getFlavor() {
    return flavor;
  }

  public void setFlavor(InventoryVmFlavor flavor) {
    this.flavor = flavor;
  }

  public DetailedInventoryVirtualMachine accessKey(InventoryAccessKey accessKey) {
    this.accessKey = accessKey;
    return this;
  }

  public InventoryAccessKey getAccessKey() {
    return accessKey;
  }

  public void setAccessKey(InventoryAccessKey accessKey) {
    this.accessKey = accessKey;
  }

  public DetailedInventoryVirtualMachine hypervisor(InventoryHypervisor hypervisor) {
    this.hypervisor = hypervisor;
    return this;
  }

  public InventoryHypervisor getHypervisor() {
    return hypervisor;
  }

  public void setHypervisor(InventoryHypervisor hypervisor) {
    this.hypervisor = hypervisor;
  }

  public DetailedInventoryVirtualMachine tags(List<InventoryTag> tags) {
    this.tags = tags;
    return this;
  }

  public List<InventoryTag> getTags() {
    return tags;
  }

  public void setTags(List<InventoryTag> tags) {
    this.tags = tags;
  }

  /**
   * Passing null clears the manager link, and no other field changes.
   */
  public DetailedInventoryVirtualMachine hypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
    return this;
  }

  public InventoryHypervisorManager getHypervisorManager() {
    return hypervisorManager;
  }

  public void setHypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
  }

}
