/*
 * Holds a cluster record for JSON binding: an external identifier, a display name and a reference
 * to its hypervisor manager. Each property can be written by a fluent method that returns this, so
 * calls chain as new DetailedInventoryHypervisorCluster().externalId(id).name(n), or by a plain
 * setter. Nothing is checked, and unset fields stay null.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryHypervisorCluster {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  public DetailedInventoryHypervisorCluster externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryHypervisorCluster name(String name) {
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
   * Stores the given manager reference as it is, and passing null clears it.
   */
  public DetailedInventoryHypervisorCluster hypervisorManager(InventoryHypervisorManager hypervisorManager) {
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
