/*
 * A mutable JSON model of an access key in which every property starts as null. Each property has
 * a getter, a setter and a same-named method that sets it and returns this, so one expression can
 * fill several fields. Nested objects and the project list are stored by reference as passed, so
 * later changes made through those references show here. The class defines no equals, so two
 * instances compare by identity.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventoryAccessKey {

  /**
   * With no JsonValue or JsonCreator, Jackson reads and writes these by constant name, so the JSON
   * text must be exactly SSH or X509_CERTIFICATE.
   */
  public enum TypeEnum {
    SSH, X509_CERTIFICATE
  }

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("userId")
  private String userId = null;

  @JsonProperty("publicKey")
  private String publicKey = null;

  @JsonProperty("type")
  private TypeEnum type = null;

  /**
   * A Boolean rather than a boolean, so an unset flag stays null and can be told apart from false.
   */
  @JsonProperty("present")
  private Boolean present = null;

  /**
   * Null until set; an empty list and no list are different values here.
   */
  @JsonProperty("projects")
  private List<InventoryProject> projects = null;

  @JsonProperty("authenticationDomain")
  private InventoryAuthenticationDomain authenticationDomain = null;

  @JsonProperty("hypervisorManager")
  private InventoryHypervisorManager hypervisorManager = null;

  /**
   * Chains, as in new
   * DetailedInventoryAccessKey().externalId("k1").name("key").type(TypeEnum.SSH).
   */
  public DetailedInventoryAccessKey externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventoryAccessKey name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventoryAccessKey userId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public DetailedInventoryAccessKey publicKey(String publicKey) {
    this.publicKey = publicKey;
    return this;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public DetailedInventoryAccessKey type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public DetailedInventoryAccessKey present(Boolean present) {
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
   * The caller's list itself is kept, not a copy, so adding to it afterwards also changes this
   * key's projects.
   */
  public DetailedInventoryAccessKey projects(List<InventoryProject> projects) {
    this.projects = projects;
    return this;
  }

  public List<InventoryProject> getProjects() {
    return projects;
  }

  public void setProjects(List<InventoryProject> projects) {
    this.projects = projects;
  }

  public DetailedInventoryAccessKey authenticationDomain(InventoryAuthenticationDomain authenticationDomain) {
    this.authenticationDomain = authenticationDomain;
    return this;
  }

  public InventoryAuthenticationDomain getAuthenticationDomain() {
    return authenticationDomain;
  }

  public void setAuthenticationDomain(InventoryAuthenticationDomain authenticationDomain) {
    this.authenticationDomain = authenticationDomain;
  }

  /**
   * The same manager object may be shared with other models; it is not copied here.
   */
  public DetailedInventoryAccessKey hypervisorManager(InventoryHypervisorManager hypervisorManager) {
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
