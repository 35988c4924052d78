package eu.jaldato.vprotect.engine.datamanager.cbt;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.shared.registry.io.CbtDatabaseConnectorFactory;

/**
 * The node-kept changed-block tracking of disk-attachment exports when OpenStack disks are attached
 * and read in parallel (the new volume attacher): each disk has its own CBT database, so the disks'
 * exports never share one.
 */
public class OpenStackParallelCbtDiskAttachmentExportStrategy extends DiskAttachmentCBTExportStrategy {

    public OpenStackParallelCbtDiskAttachmentExportStrategy(CbtDatabaseConnectorFactory cbtDatabaseConnectorFactory, Task task) {
        super(task);
    }
}
