/*
 * Carries, as one immutable value, what an OpenStack instance import works with: the SDK client
 * and connector, the restored backup files, the task and backup being processed, a file-system and
 * a general progress monitor, the hypervisor manager configuration, the API factory and the
 * storage devices. Lombok generates a getter for each field and a builder, so callers assemble it
 * through builder() and read it back through getters. Fields the builder never sets stay null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class OpenstackImportDetails {

    private final OpenStackSdkClient client;

    private final OpenstackConnectorProvider openstackConnector;

    private final List<RestoredBackupFile> restoredFiles;

    private final Task task;

    private final FileSystemProgressMonitor fsProgressMonitor;

    private final ProgressMonitor progressMonitor;

    private final Backup backup;

    private final OpenstackHypervisorManagerConfig hvManager;

    private final OpenStackApiFactory apiFactory;

    private final List<OpenstackStorageDevice> openstackStorageDevices;
}
