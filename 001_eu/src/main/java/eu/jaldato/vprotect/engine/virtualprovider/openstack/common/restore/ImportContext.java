package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.ImportedInstance;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * What one import has to restore and what it has made so far. The deploy steps run one after the
 * other on the same context: volumes and images add imported volumes, the instance step adds the
 * booted server.
 */
@Getter
public class ImportContext {
    private final List<ImportFile> importFiles;
    private final NameGuidAndType vmNameGuidAndType;
    private final NameGuidAndExternalId targetProject;
    private final List<ImportedVolume> importedVolumes = new ArrayList<>();
    private ImportedInstance importedInstance;
    /** Metadata put on every created volume of an instant restore. */
    @Setter
    private Map<String, String> metadata;
    @Setter
    private boolean instantRestore;

    public static ImportContext of(List<ImportFile> importFiles, NameGuidAndType vmNameGuidAndType, NameGuidAndExternalId targetProject) {
        return new ImportContext(importFiles, vmNameGuidAndType, targetProject);
    }

    public ImportContext addImportedVolumes(List<ImportedVolume> volumes) {
        importedVolumes.addAll(volumes);
        return this;
    }

    public ImportContext addInstance(ImportedInstance instance) {
        this.importedInstance = instance;
        return this;
    }

    /** The instance's metadata file; an import without one cannot build the instance. */
    public ImportFile getInstanceMetadataFile() {
        return importFiles.stream()
                .filter(ImportFile::isInstanceMetadata)
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Instance metadata file not found among the restored files"));
    }

    public String getInstanceExternalId() {
        return importedInstance == null ? null : importedInstance.getServer().getExternalId();
    }

    private ImportContext(List<ImportFile> importFiles, NameGuidAndType vmNameGuidAndType, NameGuidAndExternalId targetProject) {
        this.importFiles = importFiles;
        this.vmNameGuidAndType = vmNameGuidAndType;
        this.targetProject = targetProject;
    }
}
