/*
 * Carries a domain identifier and an internal identifier as two JSON string fields, both null
 * until set, through chaining methods that return this or plain setters.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryAuthenticationDomain {

  @JsonProperty("domainId")
  private String domainId = null;

  @JsonProperty("internalId")
  private String internalId = null;

  /**
   * Stores the value and returns this, so a caller can write new
   * InventoryAuthenticationDomain().domainId(a).internalId(b).
   */
  public InventoryAuthenticationDomain domainId(String domainId) {
    this.domainId = domainId;
    return this;
  }

  public String getDomainId() {
    return domainId;
  }

  public void setDomainId(String domainId) {
    this.domainId = domainId;
  }

  public InventoryAuthenticationDomain internalId(String internalId) {
    this.internalId = internalId;
    return this;
  }

  public String getInternalId() {
    return internalId;
  }

  public void setInternalId(String internalId) {
    this.internalId = internalId;
  }

}
