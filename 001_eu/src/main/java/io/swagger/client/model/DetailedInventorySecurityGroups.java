/*
 * Pairs one target project identifier with a list of DetailedInventorySecurityGroup objects for
 * JSON binding. Each group carries its own projectExternalId, so the target here and the
 * identifiers inside the groups can differ.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventorySecurityGroups {

  @JsonProperty("targetProjectExternalId")
  private String targetProjectExternalId = null;

  @JsonProperty("securityGroups")
  private List<DetailedInventorySecurityGroup> securityGroups = null;

  public DetailedInventorySecurityGroups targetProjectExternalId(String targetProjectExternalId) {
    this.targetProjectExternalId = targetProjectExternalId;
    return this;
  }

  public String getTargetProjectExternalId() {
    return targetProjectExternalId;
  }

  public void setTargetProjectExternalId(String targetProjectExternalId) {
    this.targetProjectExternalId = targetProjectExternalId;
  }

  /**
   * Stores the passed list itself rather than a copy. The field is null until set, so check it
   * before iterating.
   */
  public DetailedInventorySecurityGroups securityGroups(List<DetailedInventorySecurityGroup> securityGroups) {
    this.securityGroups = securityGroups;
    return this;
  }

  public List<DetailedInventorySecurityGroup> getSecurityGroups() {
    return securityGroups;
  }

  public void setSecurityGroups(List<DetailedInventorySecurityGroup> securityGroups) {
    this.securityGroups = securityGroups;
  }

}
