/*
 * Maps the SCSI hosts directory and the disks-by-id directory to paths read from node properties.
 * Each call creates a new properties fetcher instead of keeping one.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.common.properties.NodeProperty;

import java.nio.file.Path;

/** This node's own file system. */
public class IOFileProvider implements FileProvider {

    @Override
    public Path scsiHosts() {
        return Path.of(new NodePropertiesFetcher().getProperty(NodeProperty.NODE_SCSI_HOSTS_PATH));
    }

    @Override
    public Path disksById() {
        return Path.of(new NodePropertiesFetcher().getProperty(NodeProperty.NODE_DISKS_BY_ID_PATH));
    }
}
