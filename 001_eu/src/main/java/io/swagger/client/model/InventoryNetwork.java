/*
 * Wraps one network's external identifier as the JSON field externalId, null until set by the
 * chaining method or the setter.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryNetwork {

  @JsonProperty("externalId")
  private String externalId = null;

  public InventoryNetwork externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

}
