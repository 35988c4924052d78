package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;

/** Export/import mode helpers. */
public final class ExportImportUtils {
    private ExportImportUtils() {
    }

    /** The backup's own mode when it has one, else the mode of the task's virtual machine; null when neither. */
    public static VmExportImportMode resolveVmExportImportMode(Task task, VmExportImportMode backupMode) {
        if (backupMode != null) {
            return backupMode;
        }
        if (task.getWorkflowExecution() != null && task.getWorkflowExecution().getProtectedEntity() instanceof VirtualMachine vm) {
            return vm.getVmExportImportMode();
        }
        return null;
    }

    /** The mode the task's VM is exported in: its own, or its hypervisor manager's when it has none or inherits it. */
    public static VmExportImportMode getVmExportImportMode(Task task) {
        VmExportImportMode vmMode = resolveVmExportImportMode(task, null);
        if ((vmMode == null || vmMode == VmExportImportMode.INHERIT) && task.getHypervisorManager() != null) {
            return task.getHypervisorManager().getVmExportImportMode();
        }
        return vmMode;
    }
}
