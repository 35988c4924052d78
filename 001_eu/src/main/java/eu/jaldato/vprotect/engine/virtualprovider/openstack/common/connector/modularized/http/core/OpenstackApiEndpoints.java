/*
 * Names the path segments the HTTP controllers join into request URLs; for example PORTS and TAGS
 * give ports/{id}/tags.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

/** Path segments of the OpenStack APIs; toString gives the segment. */
public enum OpenstackApiEndpoints {
    SERVERS("servers"), DETAIL("detail"), ACTION("action"), OS_KEYPAIRS("os-keypairs"),
    VOLUMES("volumes"), GROUPS("groups"), GROUP_TYPES("group_types"), GROUP_SNAPSHOTS("group_snapshots"),
    MESSAGES("messages"), PROJECTS("projects"), USERS("users"), AUTH("auth"), PORTS("ports"), TAGS("tags");

    private final String endpoint;

    OpenstackApiEndpoints(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Returns the same segment as getEndpoint, so a constant can be concatenated into a path
     * directly.
     */
    @Override
    public String toString() {
        return endpoint;
    }
}
