/*
 * Declares one operation that turns the imported volumes, the backed-up server's metadata and the
 * restore settings into an openstack4j ServerCreate request for a caller to submit; the interface
 * itself builds nothing.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy.AdditionalMetadataPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;

import java.util.Collection;
import java.util.List;

import org.openstack4j.model.compute.ServerCreate;

/** Assembles the server-creation request of a restored instance. */
public interface OpenstackBuildServer {

    /**
     * The security group policy decides whether the backup's groups go into this request or are
     * left for the ports after boot; the metadata policy says which backed-up metadata the restore
     * applies.
     */
    ServerCreate createServer(Collection<ImportedVolume> restoredFiles, DetailedInstanceMetadata instanceMetadata,
                              String instanceName, String imageExternalIdForInstanceOrNovaVolume, String adminPass,
                              String configDrive, String availabilityZone, List<BlockDeviceDto> blockMappingDevices,
                              SecurityGroupRestorePolicy securityGroupRestorePolicy, AdditionalMetadataPolicy metadataPolicy);
}
