package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import java.io.IOException;

/** Reads the restored metadata files of a backed-up server and of its disks. */
public interface ReadOpenstackMetadata {

    DetailedInstanceMetadata readInstance(String currentFilePath) throws IOException;

    DetailedDiskMetadata readDisk(String currentFilePath) throws IOException;
}
