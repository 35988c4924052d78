/*
 * A mutable JSON model of an authentication domain with four nullable properties. Each property
 * has a getter, a setter and a chaining method that sets it and returns this.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryAuthenticationDomain {

  @JsonProperty("domainId")
  private String domainId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * A Boolean, so an unset value stays null and is distinct from false.
   */
  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Stored by reference: changes made to the manager object after it is set show through this
   * domain.
   */
  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  public DetailedInventoryAuthenticationDomain domainId(String domainId) {
    this.domainId = domainId;
    return this;
  }

  public String getDomainId() {
    return domainId;
  }

  public void setDomainId(String domainId) {
    this.domainId = domainId;
  }

  public DetailedInventoryAuthenticationDomain name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryAuthenticationDomain present(Boolean present) {
    this.present = present;
    return this;
  }

  public Boolean getPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  /**
   * Chains, as in new
   * DetailedInventoryAuthenticationDomain().domainId("d1").name("default").present(true).
   */
  public DetailedInventoryAuthenticationDomain hypervisorManager(InventoryHypervisorManager hypervisorManager) {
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
