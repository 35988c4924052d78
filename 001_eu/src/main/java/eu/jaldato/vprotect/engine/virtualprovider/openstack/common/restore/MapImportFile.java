package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

/** Turns a restore's restored files into the files its deploy steps import. */
public interface MapImportFile {

    List<ImportFile> map(List<RestoredBackupFile> restoredFiles, List<TaskFiles> taskFiles, String zoneName, List<String> volumeTypeIds);
}
