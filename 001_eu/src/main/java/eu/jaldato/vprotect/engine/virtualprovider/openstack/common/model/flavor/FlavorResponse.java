package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import java.util.List;
import org.openstack4j.model.compute.Flavor;

/** A Nova flavor as a server embeds it (2.47+: name and sizes) or as /flavors returns it. */
@Getter
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlavorResponse {
    @JsonProperty("id")
    private String externalId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("original_name")
    private String originalName;
    @JsonProperty("vcpus")
    private Integer vcpus;
    @JsonProperty("ram")
    private Integer ram;
    @JsonProperty("disk")
    private Integer disk;
    @JsonProperty("OS-FLV-EXT-DATA:ephemeral")
    private Integer ephemeral;
    @JsonProperty("os-flavor-access:is_public")
    private Boolean isPublic;
    /** The projects a private flavor is shared with, as the inventory reads them. */
    @Setter
    private List<String> accessProjects;

    public static FlavorResponse of(Flavor flavor) {
        return flavor == null ? null : new FlavorResponse(flavor.getId(), flavor.getName(), flavor.getName(),
                flavor.getVcpus(), flavor.getRam(), flavor.getDisk(), flavor.getEphemeral(), flavor.isPublic(), null);
    }

    /** Root and ephemeral disk together, in bytes (Nova gives GiB). */
    public Long getTotalDiskSpace() {
        long gib = (disk == null ? 0 : disk) + (ephemeral == null ? 0 : ephemeral);
        return gib * 1024L * 1024L * 1024L;
    }

    /** The flavor's sizes as one line of text. */
    public String getConfiguration() {
        return "vCPUs: %s, RAM: %s MiB, disk: %s GiB, ephemeral: %s GiB".formatted(vcpus, ram, disk, ephemeral == null ? 0 : ephemeral);
    }
}
