/*
 * Holds one Nova server as Jackson reads it through the no-argument constructor, extension
 * attributes included. Keys not mapped are skipped and missing ones leave their fields null. The
 * builder, with toBuilder, lets code build a server by hand or copy one with some fields changed.
 * The image field stays untyped because Nova sends either an object or a string, and
 * getImageExternalId pulls the id out of it.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** A Nova server as GET /servers/{id} and /servers/detail return it. */
@Getter
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VirtualMachineDetailsResponse {
    @JsonProperty("id")
    private String externalId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private String status;
    /**
     * Nova calls the owning project tenant_id.
     */
    @JsonProperty("tenant_id")
    private String projectExternalId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("flavor")
    private FlavorResponse flavor;
    @JsonProperty("key_name")
    private String keyName;
    @JsonProperty("description")
    private String description;
    /**
     * Boxed, so a reply without the flag leaves null rather than false.
     */
    @JsonProperty("locked")
    private Boolean locked;
    @JsonProperty("locked_reason")
    private String lockedReason;
    @JsonProperty("tags")
    private List<String> tags;
    @JsonProperty("metadata")
    private Map<String, String> metadata;
    @JsonProperty("OS-EXT-AZ:availability_zone")
    private String availabilityZone;
    @JsonProperty("OS-EXT-SRV-ATTR:host")
    private String host;
    @JsonProperty("OS-EXT-SRV-ATTR:hypervisor_hostname")
    private String hypervisorHostname;
    @JsonProperty("OS-EXT-SRV-ATTR:instance_name")
    private String instanceName;
    @JsonProperty("security_groups")
    private List<SecurityGroupName> securityGroups;
    @JsonProperty("os-extended-volumes:volumes_attached")
    private List<VolumeAttachedResponse> attachedVolume;
    @JsonProperty("created")
    private String created;
    /**
     * Keyed by network name, each entry listing that network's addresses.
     */
    @JsonProperty("addresses")
    private Map<String, List<AddressResponse>> addresses;
    /** Base64 user data (Nova microversion 2.3 and later). */
    @JsonProperty("OS-EXT-SRV-ATTR:user_data")
    private String userData;
    @JsonProperty("config_drive")
    private String configDrive;
    /** {"id": ...} of the image the server was booted from, or "" when it boots from a volume. */
    @JsonProperty("image")
    private Object image;

    /**
     * Kept out of JSON, so serialising a server adds no derived property.
     */
    @JsonIgnore
    public String getImageExternalId() {
        // Example: {"id":"abc"} gives "abc"; an empty string, a map without an id or a non-string
        // id gives null.
        return image instanceof Map<?, ?> imageRef && imageRef.get("id") instanceof String id ? id : null;
    }

    /** One address of a server's network, with the MAC address of its port. */
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddressResponse {
        @JsonProperty("addr")
        private String address;
        /**
         * Null when the reply carries no MAC extension attribute.
         */
        @JsonProperty("OS-EXT-IPS-MAC:mac_addr")
        private String macAddress;
    }

    /**
     * Nova gives a server's security groups by name only.
     */
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SecurityGroupName {
        @JsonProperty("name")
        private String name;
    }
}
