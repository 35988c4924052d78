/*
 * Converts an openstack4j identity v3 Project into a record that keeps only its domain, mapped
 * through TokenDomain.of. A null project gives null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token;

import org.openstack4j.model.identity.v3.Project;

public record TokenProject(TokenDomain domain) {

    public static TokenProject of(Project project) {
        if (project == null)
            return null;

        return new TokenProject(
                TokenDomain.of(project.getDomain())
        );
    }
}
