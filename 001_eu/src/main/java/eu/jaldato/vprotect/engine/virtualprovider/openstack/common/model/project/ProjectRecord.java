/*
 * Copies a Keystone v3 project's id, name, domain id, description and enabled flag into a record;
 * from gives null for a null project.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project;

import org.openstack4j.model.identity.v3.Project;

public record ProjectRecord(String externalId, String name, String domainExternalId, String description, boolean enabled) {

    public static ProjectRecord from(Project project) {
        return project == null ? null : new ProjectRecord(project.getId(), project.getName(), project.getDomainId(),
                project.getDescription(), project.isEnabled());
    }
}
