/*
 * Describes a hypervisor manager by URL, internal identifier and one of six manager types. Each
 * value is held in a nullable field and serialized under its own JSON key. The chaining methods
 * return this for fluent construction, while the plain setters return nothing.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryHypervisorManager {

  /**
   * Six kinds of manager are accepted; under Jackson's default enum handling each travels in JSON
   * as its constant name.
   */
  public enum TypeEnum {
    OPENSTACK, VIRTUOZZO, PLATFORM9, VCENTER, RHV, OVIRT
  }

  @JsonProperty("url")
  private String url = null;

  @JsonProperty("internalId")
  private String internalId = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  public InventoryHypervisorManager url(String url) {
    this.url = url;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public InventoryHypervisorManager internalId(String internalId) {
    this.internalId = internalId;
    return this;
  }

  public String getInternalId() {
    return internalId;
  }

  public void setInternalId(String internalId) {
    this.internalId = internalId;
  }

  public InventoryHypervisorManager type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

}
