package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;

/** A disk export strategy bound to one kind of storage provider (Ceph, Pure ...). */
public interface OpenstackStorageProviderDiskExportStrategy extends DiskAttachmentExportStrategy {

    StorageProviderType storageProviderType();

    /** Stamped on the disk files it exports, so a merge picks the same strategy again. */
    UnderlyingStorageType underlyingStorageType();
}
