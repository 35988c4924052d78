package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.CinderVolumeImporterAfterInstanceCreation;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * In disk-attachment mode every volume is filled through the proxy VM before the server is built,
 * so nothing is left to copy once the server exists.
 */
public class DiskAttachmentImporterAfterInstanceCreation implements CinderVolumeImporterAfterInstanceCreation {
    private static final Logger log = LogManager.getLogger(DiskAttachmentImporterAfterInstanceCreation.class);

    @Override
    public void importCinderVolumes(List<OpenstackStorageDevice> disksToRestore, ServerResponse instance) {
        log.debug("Data of {} devices of server {} was imported before its creation", disksToRestore.size(), instance.getExternalId());
    }
}
