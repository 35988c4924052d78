/*
 * Pairs a tag name with a nested virtual machine object. Jackson writes the machine as a JSON
 * object under virtualMachine, using that class's own externalId field.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class InventoryTag {

  @JsonProperty("name")
  private String name = null;

  /**
   * The setters store the given reference rather than a copy, so later changes to that object show
   * up here.
   */
  @JsonProperty("virtualMachine")
  private InventoryVirtualMachine virtualMachine = null;

  public InventoryTag name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public InventoryTag virtualMachine(InventoryVirtualMachine virtualMachine) {
    this.virtualMachine = virtualMachine;
    return this;
  }

  public InventoryVirtualMachine getVirtualMachine() {
    return virtualMachine;
  }

  public void setVirtualMachine(InventoryVirtualMachine virtualMachine) {
    this.virtualMachine = virtualMachine;
  }

}
