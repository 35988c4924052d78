package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow;

import eu.jaldato.vprotect.engine.httpapi.progressmonitor.AbstractProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;

import java.util.List;

/** The legacy restore's step that brings the backed-up disks back as Cinder volumes before the server is built. */
public interface CinderVolumeImporter {

    List<OpenstackStorageDevice> importCinderVolumes(List<RestoredBackupFile> disksToRestore, AbstractProgressMonitor progressMonitor,
                                                     List<RestoredBackupFile> restoredFiles, OpenstackImageImporter imageImporter);
}
