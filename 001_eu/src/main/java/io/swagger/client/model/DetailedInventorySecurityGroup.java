/*
 * Describes one security group for JSON binding, with its identity, a description, its project's
 * external identifier and a list of rules. The properties use the same fluent, getter and setter
 * pattern as the other models in this package. Nothing is validated, and each field starts as
 * null.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Map;
import java.util.List;

/** Request model of the server's inventory API. */
public class DetailedInventorySecurityGroup {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("description")
  private String description = null;

  @JsonProperty("projectExternalId")
  private String projectExternalId = null;

  /**
   * Each rule is an untyped map, so Jackson fills it with whatever JSON object arrives and callers
   * must cast the values themselves. By default a nested object comes back as a Map and a whole
   * number as Integer or Long, depending on its size.
   */
  @JsonProperty("rules")
  private List<Map<String, Object>> rules = null;

  public DetailedInventorySecurityGroup externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventorySecurityGroup name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventorySecurityGroup description(String description) {
    this.description = description;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public DetailedInventorySecurityGroup projectExternalId(String projectExternalId) {
    this.projectExternalId = projectExternalId;
    return this;
  }

  public String getProjectExternalId() {
    return projectExternalId;
  }

  public void setProjectExternalId(String projectExternalId) {
    this.projectExternalId = projectExternalId;
  }

  public DetailedInventorySecurityGroup rules(List<Map<String, Object>> rules) {
    this.rules = rules;
    return this;
  }

  public List<Map<String, Object>> getRules() {
    return rules;
  }

  public void setRules(List<Map<String, Object>> rules) {
    this.rules = rules;
  }

}
