/*
 * Holds a project record for JSON binding: external identifier, name, an active flag, the
 * hypervisor manager and a source authentication domain. Every property has a fluent setter that
 * returns this, a getter and a plain setter over one private field. Each field starts as null, and
 * there is no validation.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryProject {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * This is a boxed Boolean, so it has three possible states. getActive() returns null when the
   * JSON leaves out the key or the field is never set.
   */
  @JsonProperty("active")
  private Boolean active = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  /**
   * Serialized under the key sourceAuthenticationDomain, which must match the server's field name
   * exactly for the value to round-trip.
   */
  @JsonProperty("sourceAuthenticationDomain")
  private InventoryAuthenticationDomain sourceAuthenticationDomain = null;

  public DetailedInventoryProject externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryProject name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryProject active(Boolean active) {
    this.active = active;
    return this;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public DetailedInventoryProject hypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
    return this;
  }

  public InventoryHypervisorManager getHypervisorManager() {
    return hypervisorManager;
  }

  public void setHypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
  }

  public DetailedInventoryProject sourceAuthenticationDomain(InventoryAuthenticationDomain sourceAuthenticationDomain) {
    this.sourceAuthenticationDomain = sourceAuthenticationDomain;
    return this;
  }

  public InventoryAuthenticationDomain getSourceAuthenticationDomain() {
    return sourceAuthenticationDomain;
  }

  public void setSourceAuthenticationDomain(InventoryAuthenticationDomain sourceAuthenticationDomain) {
    this.sourceAuthenticationDomain = sourceAuthenticationDomain;
  }

}
