package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import java.util.List;

/** The legacy restore's step that runs once the server exists, for devices whose data goes in only then. */
public interface CinderVolumeImporterAfterInstanceCreation {

    void importCinderVolumes(List<OpenstackStorageDevice> disksToRestore, ServerResponse instance);
}
