package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

import lombok.Builder;
import lombok.Getter;

import org.openstack4j.api.types.Facing;
import org.openstack4j.model.common.Identifier;

/** Everything a Keystone v3 log-in scoped to one project needs. */
@Getter
@Builder
public class OpenstackCredentials {
    /** The Keystone v3 address. */
    private final String url;
    private final String region;
    /** The user's domain. */
    private final Identifier domain;
    private final String user;
    private final String password;
    private final Facing interfaceType;
    /** The project to scope to: by its name (in the user's domain) or, failing that, by its uuid. */
    private final OpenstackProject project;

    @Override
    public String toString() {
        return "OpenstackCredentials{url=" + url + ", region=" + region + ", domain=" + domain + ", user=" + user
                + ", interfaceType=" + interfaceType + ", project=" + (project == null ? null : project.getName()) + "}";
    }
}
