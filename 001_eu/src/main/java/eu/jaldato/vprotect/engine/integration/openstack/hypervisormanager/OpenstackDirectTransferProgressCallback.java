package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import eu.jaldato.vprotect.datatransfer.api.TransferProgress;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackTaskRepository;

/**
 * Reports a direct transfer's progress as the task's progress on the server: the bytes the primary
 * destination confirmed against the bytes the export expects.
 */
class OpenstackDirectTransferProgressCallback implements TransferProgress.Callback {
    private final Task task;
    private final TransferProgress progress;
    private final OpenstackTaskRepository taskRepository;

    OpenstackDirectTransferProgressCallback(Task task, TransferProgress progress, OpenstackTaskRepository taskRepository) {
        this.task = task;
        this.progress = progress;
        this.taskRepository = taskRepository;
    }

    @Override
    public void onProgressUpdated() {
        taskRepository.updateProgress(task.getGuid(), progress.transferredBytes(), progress.expectedBytes());
    }
}
