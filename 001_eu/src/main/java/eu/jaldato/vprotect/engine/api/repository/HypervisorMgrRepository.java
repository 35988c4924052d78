/*
 * Reads hypervisor managers from the server through ServerApi: get joins the guid to the
 * /hypervisor-managers/ path and maps the reply onto HypervisorManager.
 */
package eu.jaldato.vprotect.engine.api.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;

/** The hypervisor managers the server keeps. */
public class HypervisorMgrRepository {
    private final ServerApi api;

    public HypervisorMgrRepository(ServerApi api) {
        this.api = api;
    }

    public HypervisorManager get(String guid) {
        return api.get("/hypervisor-managers/" + guid, HypervisorManager.class);
    }
}
