/*
 * Jackson fills these fields from one Neutron port object through the no-argument constructor.
 * Unknown keys are skipped, and any key the reply leaves out keeps its field null, lists included.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** A Neutron port as GET /v2.0/ports returns it. */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PortDetailsResponse {
    @JsonProperty("id")
    private String externalId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("network_id")
    private String networkId;
    @JsonProperty("mac_address")
    private String macAddress;
    @JsonProperty("device_id")
    private String deviceId;
    @JsonProperty("device_owner")
    private String deviceOwner;
    @JsonProperty("status")
    private String status;
    @JsonProperty("description")
    private String description;
    @JsonProperty("tags")
    private List<String> tags;
    /**
     * Neutron lists a port's security groups by id, unlike Nova's server view, which gives names.
     */
    @JsonProperty("security_groups")
    private List<String> securityGroups;
    /**
     * A port can hold several fixed addresses, each naming the subnet it was taken from.
     */
    @JsonProperty("fixed_ips")
    private List<FixedIp> fixedIps;

    @Getter
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FixedIp {
        @JsonProperty("subnet_id")
        private String subnetId;
        @JsonProperty("ip_address")
        private String ipAddress;
    }
}
