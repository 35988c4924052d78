/*
 * Describes one virtual machine disk for JSON binding. It holds identity, the bootable, present,
 * image and supported flags, a size, two device paths, volume source and type strings, and a disk
 * kind from the nested enum. It also links to an original storage and a virtual machine. Every
 * property has a chaining method that returns this, a getter and a setter, each over one private
 * field that starts as null. Nothing is validated or derived from other fields.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryVmDisk {

  /**
   * With Jackson's default settings, the JSON value must match one of these constant names
   * exactly, and unknown names fail to deserialize.
   */
  public enum TypeEnum {
    OPENSTACK_CINDER, OPENSTACK_GLANCE, OPENSTACK_NOVA, OPENSTACK_EPHEMERAL, OPENSTACK_SWAP
  }

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("bootable")
  private Boolean bootable = null;

  /**
   * This is a Long, so values above Integer.MAX_VALUE (2147483647) fit. The class fixes no unit,
   * and null means no size was given.
   */
  @JsonProperty("size")
  private Long size = null;

  @JsonProperty("present")
  private Boolean present = null;

  /**
   * devicePath and fullDevicePath are independent strings, and setting one never fills or checks
   * the other.
   */
  @JsonProperty("devicePath")
  private String devicePath = null;

  @JsonProperty("fullDevicePath")
  private String fullDevicePath = null;

  /**
   * This is a separate Boolean flag and is not derived from volumeSource or the type enum.
   */
  @JsonProperty("image")
  private Boolean image = null;

  @JsonProperty("volumeSource")
  private String volumeSource = null;

  /**
   * volumeType is free text, unlike type, which is limited to the enum constants.
   */
  @JsonProperty("volumeType")
  private String volumeType = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * Like the other Boolean flags here, supported may be null, so test it with Boolean.TRUE.equals
   * rather than unboxing it.
   */
  @JsonProperty("supported")
  private Boolean supported = null;

  /**
   * Stored as given, and null when no storage link is set.
   */
  @JsonProperty("originalStorage")
  private InventoryHypervisorStorage originalStorage = null;

  @JsonProperty("virtualMachine")
  private InventoryVirtualMachine virtualMachine = null;

  public DetailedInventoryVmDisk externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryVmDisk name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryVmDisk bootable(Boolean bootable) {
    this.bootable = bootable;
    return this;
  }

  public Boolean getBootable() {
    return bootable;
  }

  public void setBootable(Boolean bootable) {
    this.bootable = bootable;
  }

  /**
   * Takes a boxed Long, so null is allowed and clears the size. A literal must be written as 10L,
   * because a plain int such as 10 does not box to Long and the call will not compile.
   */
  public DetailedInventoryVmDisk size(Long size) {
    this.size = size;
    return this;
  }

  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }

  public DetailedInventoryVmDisk present(Boolean present) {
    this.present = present;
    return this;
  }

  public Boolean getPresent() {
    return present;
  }

  public void setPresent(Boolean present) {
    this.present = present;
  }

  public DetailedInventoryVmDisk devicePath(String devicePath) {
    this.devicePath = devicePath;
    return this;
  }

  public String getDevicePath() {
    return devicePath;
  }

  public void setDevicePath(String devicePath) {
    this.devicePath = devicePath;
  }

  public DetailedInventoryVmDisk fullDevicePath(String fullDevicePath) {
    this.fullDevicePath = fullDevicePath;
    return this;
  }

  public String getFullDevicePath() {
    return fullDevicePath;
  }

  public void setFullDevicePath(String fullDevicePath) {
    this.fullDevicePath = fullDevicePath;
  }

  public DetailedInventoryVmDisk image(Boolean image) {
    this.image = image;
    return this;
  }

  public Boolean getImage() {
    return image;
  }

  public void setImage(Boolean image) {
    this.image = image;
  }

  public DetailedInventoryVmDisk volumeSource(String volumeSource) {
    this.volumeSource = volumeSource;
    return this;
  }

  public String getVolumeSource() {
    return volumeSource;
  }

  public void setVolumeSource(String volumeSource) {
    this.volumeSource = volumeSource;
  }

  public DetailedInventoryVmDisk volumeType(String volumeType) {
    this.volumeType = volumeType;
    return this;
  }

  public String getVolumeType() {
    return volumeType;
  }

  public void setVolumeType(String volumeType) {
    this.volumeType = volumeType;
  }

  public DetailedInventoryVmDisk type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public DetailedInventoryVmDisk supported(Boolean supported) {
    this.supported = supported;
    return this;
  }

  public Boolean getSupported() {
    return supported;
  }

  public void setSupported(Boolean supported) {
    this.supported = supported;
  }

  public DetailedInventoryVmDisk originalStorage(InventoryHypervisorStorage originalStorage) {
    this.originalStorage = originalStorage;
    return this;
  }

  public InventoryHypervisorStorage getOriginalStorage() {
    return originalStorage;
  }

  public void setOriginalStorage(InventoryHypervisorStorage originalStorage) {
    this.originalStorage = originalStorage;
  }

  public DetailedInventoryVmDisk virtualMachine(InventoryVirtualMachine virtualMachine) {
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
