/*
 * Builds staging file paths for an OpenStack VM by reusing the legacy export path logic for the
 * task. A new path object is built on every call, so nothing is cached between VMs.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;

/** The task's staging folder of the VM: {@code <node export path>/<VM guid>/<task guid>}. */
public final class OpenstackExportStagingPathAdapter implements OpenstackExportStagingPath {
    private final Task task;

    public OpenstackExportStagingPathAdapter(Task task) {
        this.task = task;
    }

    @Override
    public String filePath(OpenstackVirtualMachine vm, String fileName) {
        // The legacy path class takes a ProtectedEntity, so a blank one gets only the VM guid; its
        // other fields stay unset.
        ProtectedEntity entity = new ProtectedEntity();
        entity.setGuid(vm.getGuid());
        // The file name is resolved under the folder that the task and guid determine.
        return new LegacyExportStagingPath(task, entity).filePath(fileName);
    }
}
