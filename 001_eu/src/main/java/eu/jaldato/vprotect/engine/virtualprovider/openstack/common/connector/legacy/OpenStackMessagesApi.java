/*
 * Fetches all user messages through the connector's volume API on each call and picks, among those
 * about the given volume, the one created last.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;

import java.util.Comparator;
import java.util.Optional;

/** Cinder user messages: the newest one about the volume. */
public class OpenStackMessagesApi implements MessagesApi {
    private final OpenstackConnectorProvider connector;

    public OpenStackMessagesApi(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    @Override
    public Optional<String> getVolumeErrorMessage(String volumeId) {
        OpenstackMessages messages = connector.volume().messages();
        // No message list means no known reason.
        if (messages == null || messages.getMessages() == null) {
            return Optional.empty();
        }
        // Creation times are compared as text, which orders timestamps of one format by time. A
        // message without a creation time ranks oldest, and a newest message without user text
        // gives empty.
        return messages.getMessages().stream()
                .filter(m -> volumeId.equals(m.getResourceUuid()))
                .max(Comparator.comparing(m -> m.getCreatedAt() == null ? "" : m.getCreatedAt()))
                .map(OpenstackMessages.Message::getUserMessage);
    }
}
