package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session;

import org.openstack4j.api.OSClient;

/** Makes a client's session usable again on the calling thread, in the given region. */
public interface SessionRefresher {

    void renewSession(OSClient.OSClientV3 client, String region);
}
