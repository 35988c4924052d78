package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;

import java.io.IOException;

/** Copies restored disk data onto a device attached to the proxy VM. */
public interface OpenstackDataTransfer {

    /** Writes the disk data of the restored file, stored in the given format, onto the device. */
    void copy(String sourcePath, BackupFileFormat format, String devicePath) throws IOException;
}
