/*
 * Passes the prepared builder straight to openstack4j, whose authenticate returns the signed-in
 * client and throws if Keystone rejects the credentials.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.authenticate;

import org.openstack4j.api.OSClient;
import org.openstack4j.api.client.IOSClientBuilder;

/** Authenticates through the SDK (POST /v3/auth/tokens). */
public class SdkSessionAuthenticator implements SessionAuthenticator {

    @Override
    public OSClient.OSClientV3 authenticate(IOSClientBuilder.V3 builder) {
        return builder.authenticate();
    }
}
