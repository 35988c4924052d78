package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;

/** A disk export strategy bound to one kind of storage provider (Ceph, Pure ...). */
public interface OpenstackStorageProviderDiskExportStrategy extends DiskAttachmentExportStrategy {

    /** The block size (bytes) a provider's extents are read from the attached device and sent in. */
    int BLOCK_SIZE = 1024 * 1024;

    StorageProviderType storageProviderType();

    /** Stamped on the disk files it exports, so a merge picks the same strategy again. */
    UnderlyingStorageType underlyingStorageType();
}
