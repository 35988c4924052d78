/*
 * One set is shared by every thread of the process, and lookups go by the executions' equals and
 * hashCode. Null is never stored and is reported absent, and an entry stays until it is removed.
 */
package eu.jaldato.vprotect.engine.util.prepost;

import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Workflow executions whose PRE access command already ran. */
public final class PrePostBackupDestinationScriptCache {
    private static final Set<WorkflowExecution> EXECUTIONS = ConcurrentHashMap.newKeySet();

    private PrePostBackupDestinationScriptCache() {
    }

    public static boolean isWorkflowExecutionPresent(WorkflowExecution execution) {
        return execution != null && EXECUTIONS.contains(execution);
    }

    public static void addWorkflowExecution(WorkflowExecution execution) {
        if (execution != null) {
            EXECUTIONS.add(execution);
        }
    }

    /**
     * Removing an execution that is not in the set does nothing.
     */
    public static void removeWorkflowExecution(WorkflowExecution execution) {
        if (execution != null) {
            EXECUTIONS.remove(execution);
        }
    }
}
