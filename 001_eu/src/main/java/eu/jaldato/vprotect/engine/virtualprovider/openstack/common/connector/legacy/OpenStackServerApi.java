/*
 * Wraps Nova server calls: a single fetch, a paged listing over all projects, delete, and start or
 * stop followed by a wait for the matching status. Every call asks the factory for its client
 * again instead of keeping one. An unsuccessful ActionResponse becomes an ExternalAPIException
 * carrying Nova's fault text and HTTP code.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.util.PaginationParam;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.compute.Action;
import org.openstack4j.model.compute.Server;

/** Nova servers through the factory's current client. */
public class OpenStackServerApi {
    private final OpenStackApiFactory apiFactory;
    /**
     * Both the page size sent to Nova and the full-page test that decides whether listAll fetches
     * another page.
     */
    private final int defaultLimit;

    public OpenStackServerApi(OpenStackApiFactory apiFactory, int defaultLimit) {
        this.apiFactory = apiFactory;
        this.defaultLimit = defaultLimit;
    }

    /** Null when Nova does not know the server. */
    public Server fetch(String serverId) {
        return apiFactory.getClient().compute().servers().get(serverId);
    }

    /** The servers of every project, page by page (limit and marker) while a page comes back full. */
    public List<? extends Server> listAll() {
        // all_tenants=1 asks Nova for the servers of every project, and PaginationParam copies it
        // into each page query.
        PaginationParam pages = new PaginationParam(Map.of("all_tenants", "1"));
        List<Server> all = new ArrayList<>();
        List<? extends Server> page = apiFactory.getClient().listVms(pages.create(defaultLimit));
        all.addAll(page);
        // With defaultLimit 100 and 250 servers, pages of 100, 100 and 50 come back and the short
        // third page ends the loop; with exactly 200 servers, a third request returns an empty
        // page, which ends it.
        while (page.size() == defaultLimit) {
            // The marker is the id of the last server received, so Nova continues after it.
            page = apiFactory.getClient().listVms(pages.create(defaultLimit, page.get(page.size() - 1).getId()));
            all.addAll(page);
        }
        return all;
    }

    public void removeServer(String serverId) {
        ActionResponse response = apiFactory.getClient().compute().servers().delete(serverId);
        // Returns as soon as Nova accepts the delete; it does not wait for the server to
        // disappear.
        if (!response.isSuccess()) {
            throw new ExternalAPIException("Cannot remove server " + serverId + ": " + response.getFault(), response.getCode());
        }
    }

    public void startServerAndWaitUntilIsActive(ServerResponse server, long timeout, TimeUnit unit) {
        actionAndWait(server.getExternalId(), Action.START, Server.Status.ACTIVE, timeout, unit);
    }

    public void stopServerAndWaitUntilIsStopped(ServerResponse server, long timeout, TimeUnit unit) {
        actionAndWait(server.getExternalId(), Action.STOP, Server.Status.SHUTOFF, timeout, unit);
    }

    private void actionAndWait(String serverId, Action action, Server.Status status, long timeout, TimeUnit unit) {
        ActionResponse response = apiFactory.getClient().compute().servers().action(serverId, action);
        if (!response.isSuccess()) {
            throw new ExternalAPIException("Server " + serverId + " refused " + action + ": " + response.getFault(), response.getCode());
        }
        // Math.toIntExact throws ArithmeticException for a timeout beyond int range; the wait
        // counts in the caller's unit.
        Server server = apiFactory.getClient().compute().servers().waitForServerStatus(serverId, status, Math.toIntExact(timeout), unit);
        // A null result or a server in any other status after the wait counts as failure, reported
        // with the timeout.
        if (server == null || server.getStatus() != status) {
            throw new ExternalAPIException("Server " + serverId + " did not reach " + status + " within " + timeout + " " + unit);
        }
    }
}
