/*
 * Models one network interface card for JSON binding: identity, MAC address, a presence flag and
 * links to a network and a virtual machine. Fluent methods return this, so several fields can be
 * set in one expression. Getters return the stored values as they are, or null when a value was
 * never set.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryNetworkInterfaceCard {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  /**
   * Held as a plain string with no format check, so any text, including an empty string, is
   * accepted and serialized as given.
   */
  @JsonProperty("macAddress")
  private String macAddress = null;

  /**
   * This is a nullable Boolean, so treat null as a third state and avoid unboxing it into a
   * primitive boolean.
   */
  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("network")
  private InventoryNetwork network = null;

  @JsonProperty("virtualMachine")
  private InventoryVirtualMachine virtualMachine = null;

  public DetailedInventoryNetworkInterfaceCard externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryNetworkInterfaceCard name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryNetworkInterfaceCard macAddress(String macAddress) {
    this.macAddress = macAddress;
    return this;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  public DetailedInventoryNetworkInterfaceCard present(Boolean present) {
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
   * Both reference setters keep the given object as it is, so later changes made to that object
   * elsewhere are visible through this model.
   */
  public DetailedInventoryNetworkInterfaceCard network(InventoryNetwork network) {
    this.network = network;
    return this;
  }

  public InventoryNetwork getNetwork() {
    return network;
  }

  public void setNetwork(InventoryNetwork network) {
    this.network = network;
  }

  public DetailedInventoryNetworkInterfaceCard virtualMachine(InventoryVirtualMachine virtualMachine) {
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
