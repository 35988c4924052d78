package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import java.nio.file.Path;

/** The files the restore's SCSI checks look at on this node. */
public interface FileProvider {

    /** The SCSI hosts to rescan (each has a "scan" file). */
    Path scsiHosts();

    /** The links to the node's disks, named after their serial numbers. */
    Path disksById();
}
