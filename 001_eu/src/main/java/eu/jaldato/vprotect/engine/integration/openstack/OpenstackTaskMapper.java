/*
 * Converts the node's Task into the OpenStack layer's OpenstackTask through its builder, carrying
 * the guid, the mapped authentication domain and the project to restore into.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;

/** The node's task as the OpenStack layer reads it. */
public final class OpenstackTaskMapper {
    private OpenstackTaskMapper() {
    }

    public static OpenstackTask map(Task task) {
        if (task == null) {
            return null;
        }
        // The restore project falls back to the task's own project: a null restoreProject with
        // project P gives P.
        return OpenstackTask.builder()
                .guid(task.getGuid())
                .authenticationDomain(OpenstackAuthenticationDomainMapper.map(task.getAuthenticationDomain()))
                .restoreProject(task.getRestoreProject() != null ? task.getRestoreProject() : task.getProject())
                .build();
    }
}
