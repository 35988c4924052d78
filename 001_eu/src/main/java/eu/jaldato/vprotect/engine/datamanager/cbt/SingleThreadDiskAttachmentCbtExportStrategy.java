package eu.jaldato.vprotect.engine.datamanager.cbt;

import eu.jaldato.vprotect.engine.api.domain.Task;

/**
 * The node-kept changed-block tracking of disk-attachment exports when the disks are attached and
 * read one after another (the new volume attacher is off).
 */
public class SingleThreadDiskAttachmentCbtExportStrategy extends DiskAttachmentCBTExportStrategy {

    public SingleThreadDiskAttachmentCbtExportStrategy(CbtDatabaseConnector cbtDatabaseConnector, Task task) {
        super(task);
    }
}
