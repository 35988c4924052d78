package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network;

import java.util.List;

/** The ids of the networks the restored server is built on. */
public interface OpenstackNetworkRestoreUseCase {

    List<String> getNetworkForServerRestore(OpenstackNetworkRestoreCommand command);
}
