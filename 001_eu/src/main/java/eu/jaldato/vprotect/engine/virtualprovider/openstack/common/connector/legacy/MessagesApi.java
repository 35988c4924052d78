package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import java.util.Optional;

/** Why an asynchronous block storage operation on a volume failed, as the cloud tells its users. */
public interface MessagesApi {

    Optional<String> getVolumeErrorMessage(String volumeId);
}
