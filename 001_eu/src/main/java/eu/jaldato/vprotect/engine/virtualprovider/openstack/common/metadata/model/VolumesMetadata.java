/*
 * Holds the attached-volume list written into a server's metadata file. Restore reads it back
 * through Jackson using the no-args constructor and getter, while backup builds it with from.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** The volumes attached to the server as Nova lists them: id and delete-on-termination flag. */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VolumesMetadata {
    private List<VolumeAttachedResponse> volumes;

    /**
     * Wraps the given list as it is, so a null list leaves volumes null.
     */
    public static VolumesMetadata from(List<VolumeAttachedResponse> attachedVolumes) {
        return new VolumesMetadata(attachedVolumes);
    }
}
