/*
 * Holds two optional string fields that Jackson reads and writes under the JSON keys externalId
 * and name; each can be set by a chaining method or a plain setter.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryAccessKey {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Returns this same object, so several values can be set in one chained expression.
   */
  public InventoryAccessKey externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public InventoryAccessKey name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
