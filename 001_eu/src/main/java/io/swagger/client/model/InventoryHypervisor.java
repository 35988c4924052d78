/*
 * Describes a hypervisor by a host string and a type limited to three enum constants, both written
 * to JSON under host and type.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryHypervisor {

  /**
   * With Jackson's default enum handling, the JSON value is the constant's name, such as KVM.
   */
  public enum TypeEnum {
    KVM, HYPERV, ESXI
  }

  @JsonProperty("host")
  private String host = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  public InventoryHypervisor host(String host) {
    this.host = host;
    return this;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public InventoryHypervisor type(TypeEnum type) {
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
