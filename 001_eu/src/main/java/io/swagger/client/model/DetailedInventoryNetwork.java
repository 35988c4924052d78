/*
 * Represents a network for JSON binding: its identity, a presence flag, a list of projects, its
 * subnets as full DetailedInventorySubnet objects and its hypervisor manager. Each property is
 * reachable through a chaining method, a getter and a setter, all of which touch one private
 * field. Nothing is validated.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventoryNetwork {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * This is a boxed Boolean that is null when unset, so unboxing it directly, as in if
   * (getPresent()), throws NullPointerException. Compare with Boolean.TRUE.equals instead.
   */
  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("projects")
  private List<InventoryProject> projects = null;

  /**
   * Nests full DetailedInventorySubnet objects, while projects holds InventoryProject references.
   */
  @JsonProperty("subnets")
  private List<DetailedInventorySubnet> subnets = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  public DetailedInventoryNetwork externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryNetwork name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryNetwork present(Boolean present) {
    this.present = present;
    return this;
  }

  public Boolean getPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public DetailedInventoryNetwork projects(List<InventoryProject> projects) {
    this.projects = projects;
    return this;
  }

  public List<InventoryProject> getProjects() {
    return projects;
  }

  public void setProjects(List<InventoryProject> projects) {
    this.projects = projects;
  }

  /**
   * Both list setters store the passed list by reference, and both lists start as null rather than
   * empty.
   */
  public DetailedInventoryNetwork subnets(List<DetailedInventorySubnet> subnets) {
    this.subnets = subnets;
    return this;
  }

  public List<DetailedInventorySubnet> getSubnets() {
    return subnets;
  }

  public void setSubnets(List<DetailedInventorySubnet> subnets) {
    this.subnets = subnets;
  }

  public DetailedInventoryNetwork hypervisorManager(InventoryHypervisorManager hypervisorManager) {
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
