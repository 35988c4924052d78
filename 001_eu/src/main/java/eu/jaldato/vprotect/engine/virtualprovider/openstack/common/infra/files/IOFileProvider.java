package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import java.nio.file.Path;

/** This node's own file system. */
public class IOFileProvider implements FileProvider {

    @Override
    public Path scsiHosts() {
        return Path.of("/sys/class/scsi_host");
    }

    @Override
    public Path disksById() {
        return Path.of("/dev/disk/by-id");
    }
}
