/*
 * Describes a VM flavor for JSON binding: identity, RAM and vCPU counts, total disk space, shared
 * and present flags, a configuration string, a list of projects and a hypervisor manager. Each
 * property is written by a chaining method that returns this or by a plain setter, and read by a
 * getter. All of them work on one private field that starts as null, with no validation.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventoryVmFlavor {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * This is an Integer, so the largest value it holds is 2147483647. The class fixes no unit.
   */
  @JsonProperty("ram")
  private Integer ram = null;

  @JsonProperty("vcpus")
  private Integer vcpus = null;

  /**
   * This is a Long, unlike ram and vcpus, so it holds values past 2147483647. Null means unset.
   */
  @JsonProperty("totalDiskSpace")
  private Long totalDiskSpace = null;

  @JsonProperty("shared")
  private Boolean shared = null;

  /**
   * Free-form text that this class does not parse.
   */
  @JsonProperty("configuration")
  private String configuration = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * This is null until set, and the setter keeps the caller's list without copying it.
   */
  @JsonProperty("projects")
  private List<InventoryProject> projects = null;

  /**
   * Bound to the JSON key hvManager, whereas the other detailed models use hypervisorManager. A
   * payload that sends hypervisorManager will not map to this field under Jackson's default
   * settings.
   */
  @JsonProperty("hvManager")
  private InventoryHypervisorManager hvManager = null;

  public DetailedInventoryVmFlavor externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryVmFlavor name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryVmFlavor ram(Integer ram) {
    this.ram = ram;
    return this;
  }

  public Integer getRam() {
    return ram;
  }

  public void setRam(Integer ram) {
    this.ram = ram;
  }

  /**
   * This is a boxed Integer, so assigning getVcpus() or getRam() to an int throws
   * NullPointerException when the value is null.
   */
  public DetailedInventoryVmFlavor vcpus(Integer vcpus) {
    this.vcpus = vcpus;
    return this;
  }

  public Integer getVcpus() {
    return vcpus;
  }

  public void setVcpus(Integer vcpus) {
    this.vcpus = vcpus;
  }

  public DetailedInventoryVmFlavor totalDiskSpace(Long totalDiskSpace) {
    this.totalDiskSpace = totalDiskSpace;
    return this;
  }

  public Long getTotalDiskSpace() {
    return totalDiskSpace;
  }

  public void setTotalDiskSpace(Long totalDiskSpace) {
    this.totalDiskSpace = totalDiskSpace;
  }

  public DetailedInventoryVmFlavor shared(Boolean shared) {
    this.shared = shared;
    return this;
  }

  public Boolean getShared() {
    return shared;
  }

  public void setShared(Boolean shared) {
    this.shared = shared;
  }

  public DetailedInventoryVmFlavor configuration(String configuration) {
    this.configuration = configuration;
    return this;
  }

  public String getConfiguration() {
    return configuration;
  }

  public void setConfiguration(String configuration) {
    this.configuration = configuration;
  }

  public DetailedInventoryVmFlavor present(Boolean present) {
    this.present = present;
    return this;
  }

  public Boolean getPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public DetailedInventoryVmFlavor projects(List<InventoryProject> projects) {
    this.projects = projects;
    return this;
  }

  public List<InventoryProject> getProjects() {
    return projects;
  }

  public void setProjects(List<InventoryProject> projects) {
    this.projects = projects;
  }

  public DetailedInventoryVmFlavor hvManager(InventoryHypervisorManager hvManager) {
    this.hvManager = hvManager;
    return this;
  }

  public InventoryHypervisorManager getHvManager() {
    return hvManager;
  }

  public void setHvManager(InventoryHypervisorManager hvManager) {
    this.hvManager = hvManager;
  }

}
