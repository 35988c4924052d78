package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network;

import lombok.Builder;
import lombok.Getter;

/** A network chosen for the restored server. */
@Getter
@Builder
public class NetworkForRestore {
    private final String name;
    private final String externalId;
}
