/*
 * Describes a storage back end for JSON binding: identity, a storage type from the nested enum, a
 * list of clusters and a hypervisor manager. Accessors come in fluent, getter and setter forms
 * over the same fields. Nothing is checked, and each field starts as null.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventoryHypervisorStorage {

  /**
   * These have the same names as DetailedInventoryHypervisor.StorageTypeEnum but form a distinct
   * type, so convert between the two by name rather than by cast.
   */
  public enum TypeEnum {
    FILE, LVM, LVM_THIN, CEPH, PURE, OPENSTACK_VOLUME_TYPE
  }

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * This stays null until set rather than being an empty list, so callers that iterate
   * getClusters() must check for null first.
   */
  @JsonProperty("clusters")
  private List<InventoryCluster> clusters = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  public DetailedInventoryHypervisorStorage externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryHypervisorStorage name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryHypervisorStorage type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  /**
   * Keeps the caller's list object itself, so later adds or removes on that list show up in this
   * model.
   */
  public DetailedInventoryHypervisorStorage clusters(List<InventoryCluster> clusters) {
    this.clusters = clusters;
    return this;
  }

  public List<InventoryCluster> getClusters() {
    return clusters;
  }

  public void setClusters(List<InventoryCluster> clusters) {
    this.clusters = clusters;
  }

  public DetailedInventoryHypervisorStorage hypervisorManager(InventoryHypervisorManager hypervisorManager) {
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
