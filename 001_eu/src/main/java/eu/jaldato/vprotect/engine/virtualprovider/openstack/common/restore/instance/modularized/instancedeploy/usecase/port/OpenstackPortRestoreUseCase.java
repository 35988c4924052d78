package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port;

import java.util.Optional;

/** Finds a free port for a restored network or creates one. */
public interface OpenstackPortRestoreUseCase {

    Optional<PortRestoreResult> restore(OpenstackPortRestoreCommand command);

    /** The port's id, and whether it was created rather than reused. */
    record PortRestoreResult(String externalId, boolean created) {
    }
}
