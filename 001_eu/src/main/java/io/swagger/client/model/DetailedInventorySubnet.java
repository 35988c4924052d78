/*
 * Models one subnet for JSON binding: identity, presence and DHCP flags, a CIDR string, a gateway
 * address and an IP version number. Each value is read and written through a getter, a setter and
 * a chaining method that returns this. None of them check the data.
 */
package io.swagger.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Request model of the server's inventory API. */
public class DetailedInventorySubnet {

  @JsonProperty("externalId")
  private String externalId = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("present")
  private Boolean present = null;

  @JsonProperty("dhcpEnabled")
  private Boolean dhcpEnabled = null;

  @JsonProperty("cidr")
  private String cidr = null;

  @JsonProperty("gatewayIp")
  private String gatewayIp = null;

  /**
   * This is a boxed Integer that is null when unset, and assigning getIpVersion() to an int throws
   * NullPointerException in that case.
   */
  @JsonProperty("ipVersion")
  private Integer ipVersion = null;

  public DetailedInventorySubnet externalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public DetailedInventorySubnet name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DetailedInventorySubnet present(Boolean present) {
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
   * Like present, dhcpEnabled is a nullable Boolean, so compare it with Boolean.TRUE.equals rather
   * than unboxing it.
   */
  public DetailedInventorySubnet dhcpEnabled(Boolean dhcpEnabled) {
    this.dhcpEnabled = dhcpEnabled;
    return this;
  }

  public Boolean getDhcpEnabled() {
    return dhcpEnabled;
  }

  public void setDhcpEnabled(Boolean dhcpEnabled) {
    this.dhcpEnabled = dhcpEnabled;
  }

  public DetailedInventorySubnet cidr(String cidr) {
    this.cidr = cidr;
    return this;
  }

  public String getCidr() {
    return cidr;
  }

  public void setCidr(String cidr) {
    this.cidr = cidr;
  }

  public DetailedInventorySubnet gatewayIp(String gatewayIp) {
    this.gatewayIp = gatewayIp;
    return this;
  }

  public String getGatewayIp() {
    return gatewayIp;
  }

  public void setGatewayIp(String gatewayIp) {
    this.gatewayIp = gatewayIp;
  }

  public DetailedInventorySubnet ipVersion(Integer ipVersion) {
    this.ipVersion = ipVersion;
    return this;
  }

  public Integer getIpVersion() {
    return ipVersion;
  }

  public void setIpVersion(Integer ipVersion) {
    this.ipVersion = ipVersion;
  }

}
