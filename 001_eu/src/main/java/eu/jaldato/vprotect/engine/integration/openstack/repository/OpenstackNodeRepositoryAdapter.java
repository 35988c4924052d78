/*
 * Fetches node records from the server over ServerApi, either any node by guid or the calling node
 * through its own endpoint.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackNode;

/** This node and the other nodes as the server keeps them; this node is {@code /node/self}. */
public final class OpenstackNodeRepositoryAdapter implements OpenstackNodeRepository {

    private final ServerApi api;

    private OpenstackNodeRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackNodeRepositoryAdapter of(ServerApi api) {
        return new OpenstackNodeRepositoryAdapter(api);
    }

    @Override
    public OpenstackNode get(String guid) {
        return api.get("/nodes/" + guid, OpenstackNode.class);
    }

    @Override
    public OpenstackNode getSelfInfo() {
        // Needs no guid: the path alone selects the node's own record, while get uses the plural
        // path with a guid.
        return api.get("/node/self", OpenstackNode.class);
    }
}
