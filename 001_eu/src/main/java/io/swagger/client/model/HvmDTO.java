/*
 * Carries three strings for JSON binding: an internal identifier, a type and a URL. Each has a
 * chaining method that returns this, a getter and a setter.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class HvmDTO {

  @JsonProperty("internalId")
  private String internalId = null;

  /**
   * type is free text here rather than an enum, so no value is rejected on deserialization.
   */
  @JsonProperty("type")
  private String type = null;

  @JsonProperty("url")
  private String url = null;

  public HvmDTO internalId(String internalId) {
    this.internalId = internalId;
    return this;
  }

  public String getInternalId() {
    return internalId;
  }

  public void setInternalId(String internalId) {
    this.internalId = internalId;
  }

  public HvmDTO type(String type) {
    this.type = type;
    return this;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public HvmDTO url(String url) {
    this.url = url;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
