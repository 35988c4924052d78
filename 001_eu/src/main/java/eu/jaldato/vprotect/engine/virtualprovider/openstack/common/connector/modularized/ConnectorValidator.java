/*
 * Wraps a connector and, when validate is called, throws OpenStackConfigurationException if the
 * connector, its client or the client's token is null; otherwise it does nothing.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackConfigurationException;

/** Checks a built connector: it must hold a signed-in client with a token. */
public final class ConnectorValidator {
    private final OpenstackConnectorProvider connector;

    private ConnectorValidator(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    public static ConnectorValidator of(OpenstackConnectorProvider connector) {
        return new ConnectorValidator(connector);
    }

    public void validate() {
        // The checks run left to right, so a null connector or client stops the test before the
        // next call would dereference it.
        if (connector == null || connector.getClient() == null || connector.getClient().getToken() == null) {
            throw new OpenStackConfigurationException("OpenStack connector has no signed-in client");
        }
    }
}
