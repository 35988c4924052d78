/*
 * Decides whether a task's import moves a virtual machine between hypervisor manager types by
 * comparing the type recorded on the workflow's protected VM with the task's own type, and answers
 * false whenever either type is unknown.
 */
package eu.jaldato.vprotect.engine.conversion;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;

/** Whether an import converts a VM to another platform than the one it came from. */
public class ConversionCommonValidator {
    private final Task task;

    private ConversionCommonValidator(Task task) {
        this.task = task;
    }

    public static ConversionCommonValidator create(Task task) {
        return new ConversionCommonValidator(task);
    }

    public boolean isConversionTask() {
        // Each link must be present: a missing workflow, a protected entity that is not a
        // VirtualMachine (the pattern binds vm only then), or a null type on either side yields
        // false instead of throwing.
        return task.getWorkflowExecution() != null
                && task.getWorkflowExecution().getProtectedEntity() instanceof VirtualMachine vm
                && vm.getHvmType() != null
                && task.getHypervisorManagerType() != null
                && vm.getHvmType() != task.getHypervisorManagerType();
    }
}
