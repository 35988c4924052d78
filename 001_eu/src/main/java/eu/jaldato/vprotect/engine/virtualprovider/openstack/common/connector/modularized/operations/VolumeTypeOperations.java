/*
 * Volume type listings from the block storage service, either as VolumeTypeRecord values or as raw
 * VolumeTypeResponse objects.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeTypeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import java.util.List;

public interface VolumeTypeOperations {

    List<VolumeTypeRecord> list();

    List<VolumeTypeResponse> listResponses();
}
