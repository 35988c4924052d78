/*
 * Holds one hypervisor host record as a mutable JSON-bound bean. It carries connection details
 * (host, user, key path), a type and a storage kind taken from nested enums, and references to
 * cluster and manager objects. Each property has three accessors over the same private field: a
 * fluent method that returns this for chaining, a getter and a setter. No field is validated, and
 * every field is null until set.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventoryHypervisor {

  /**
   * With Jackson's default settings these constants travel as their exact names, so JSON text such
   * as "kvm" fails to map unless the mapper is configured otherwise.
   */
  public enum TypeEnum {
    KVM, HYPERV, ESXI
  }

  /**
   * These constants have the same names as the type enum of DetailedInventoryHypervisorStorage,
   * but the two are separate Java types. Moving a value between them needs a conversion such as
   * valueOf(other.name()).
   */
  public enum StorageTypeEnum {
    FILE, LVM, LVM_THIN, CEPH, PURE, OPENSTACK_VOLUME_TYPE
  }

  @JsonProperty("host")
  private String host = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  @JsonProperty("user")
  private String user = null;

  @JsonProperty("sshKeyPath")
  private String sshKeyPath = null;

  @JsonProperty("cluster")
  private InventoryCluster cluster = null;

  @JsonProperty("storageType")
  private StorageTypeEnum storageType = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  public DetailedInventoryHypervisor host(String host) {
    this.host = host;
    return this;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public DetailedInventoryHypervisor type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public DetailedInventoryHypervisor user(String user) {
    this.user = user;
    return this;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public DetailedInventoryHypervisor sshKeyPath(String sshKeyPath) {
    this.sshKeyPath = sshKeyPath;
    return this;
  }

  public String getSshKeyPath() {
    return sshKeyPath;
  }

  public void setSshKeyPath(String sshKeyPath) {
    this.sshKeyPath = sshKeyPath;
  }

  public DetailedInventoryHypervisor cluster(InventoryCluster cluster) {
    this.cluster = cluster;
    return this;
  }

  public InventoryCluster getCluster() {
    return cluster;
  }

  public void setCluster(InventoryCluster cluster) {
    this.cluster = cluster;
  }

  public DetailedInventoryHypervisor storageType(StorageTypeEnum storageType) {
    this.storageType = storageType;
    return this;
  }

  public StorageTypeEnum getStorageType() {
    return storageType;
  }

  public void setStorageType(StorageTypeEnum storageType) {
    this.storageType = storageType;
  }

  public DetailedInventoryHypervisor hypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
    return this;
  }

  public InventoryHypervisorManager getHypervisorManager() {
    return hypervisorManager;
  }

  public void setHypervisorManager(InventoryHypervisorManager hypervisorManager) {
    this.hypervisorManager = hypervisorManager;
  }

}
