package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.authenticate;

import org.openstack4j.api.OSClient;
import org.openstack4j.api.client.IOSClientBuilder;

/** Turns a prepared Keystone v3 builder into an authenticated client. */
public interface SessionAuthenticator {

    OSClient.OSClientV3 authenticate(IOSClientBuilder.V3 builder);
}
