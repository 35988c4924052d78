package eu.jaldato.vprotect.engine.integration.openstack.pure;

import eu.jaldato.vprotect.engine.shared.httpclient.HttpClientRegistry;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenstackPureHttpClientFactory;

/** Pure array clients from the node's HTTP clients. */
public final class OpenstackPureHttpClientFactoryAdapter implements OpenstackPureHttpClientFactory {
    private final HttpClientRegistry httpClients;
    private final ThreadOps threadOps;

    private OpenstackPureHttpClientFactoryAdapter(HttpClientRegistry httpClients, ThreadOps threadOps) {
        this.httpClients = httpClients;
        this.threadOps = threadOps;
    }

    public static OpenstackPureHttpClientFactoryAdapter of(HttpClientRegistry httpClients, ThreadOps threadOps) {
        return new OpenstackPureHttpClientFactoryAdapter(httpClients, threadOps);
    }
}
