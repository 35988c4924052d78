package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session;

import org.openstack4j.api.OSClient;
import org.openstack4j.openstack.internal.OSClientSession;

/**
 * openstack4j keeps the session of each thread apart: the token of the client is bound to the
 * calling thread again (with its perspective, provider, configuration and headers), then the
 * region is applied. A null region leaves the session's region as it is.
 */
public class SdkSessionRefresher implements SessionRefresher {

    @Override
    public void renewSession(OSClient.OSClientV3 client, String region) {
        OSClientSession.OSClientSessionV3 session = (OSClientSession.OSClientSessionV3) client;
        OSClientSession.OSClientSessionV3 renewed = OSClientSession.OSClientSessionV3.createSession(session.getToken(),
                session.getPerspective(), session.getProvider(), session.getConfig());
        renewed.headers(session.getHeaders());
        if (region != null) {
            renewed.useRegion(region);
        }
    }
}
