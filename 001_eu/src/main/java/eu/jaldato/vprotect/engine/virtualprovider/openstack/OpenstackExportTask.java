package eu.jaldato.vprotect.engine.virtualprovider.openstack;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.task.UnavailableTask;

/** The OpenStack-specific export task (toggle new-task-factory); not part of this node build yet. */
public class OpenstackExportTask extends UnavailableTask {
    private OpenstackExportTask(Task task) {
        super(task);
    }

    public static OpenstackExportTask create(Task task, IBackupProvider backupProvider) {
        return new OpenstackExportTask(task);
    }

    @Override
    public String getName() {
        return "openstack-export";
    }
}
