/*
 * Reads the OpenStack instance metadata saved with a backup and turns it into the
 * DetailedInstanceMetadata used during restore. The backup type decides which metadata file format
 * to look for. The first restored file with that format is read as text and parsed with Jackson.
 * Its fields are then copied into the builder. The NIO_MIGRATION toggle, checked on every read,
 * decides whether the file is opened through the injected FileSystem or as a plain java.io File.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.UnexpectedError;
import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.InstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.VolumesDeleteOnTerminationMetadata;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import lombok.AllArgsConstructor;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@AllArgsConstructor
public class InstanceMetadataReader {

    private static final Logger log = LogManager.getLogger(InstanceMetadataReader.class);

    private final ToggleClient toggleClient;

    private final FileSystem fileSystem;

    /**
     * Throws UnexpectedError when no restored file has the expected format, and IOException when
     * reading or parsing fails. The JSON is logged only after it has parsed. The parsed metadata
     * must contain an instance, because its name, image id and availability zone are read from it
     * without a check.
     */
    public DetailedInstanceMetadata read(Collection<RestoredBackupFile> restoredFiles, Backup backup) throws IOException {
        String stringMetadata = metadataAsString(restoredFiles, getBackupFileFormat(backup));
        // A new mapper is built on each call. Unknown JSON properties are ignored, so extra keys
        // in stored metadata do not break the read.
        InstanceMetadata metadata = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(stringMetadata, InstanceMetadata.class);
        log.debug("Read instance metadata: {}", ToStringUtil.formatToJson(stringMetadata));
        return DetailedInstanceMetadata.builder()
                .instanceName(metadata.getInstance().getName())
                .imageExternalId(metadata.getInstance().getImageId())
                .networks(metadata.getNetworks())
                .instance(metadata.getInstance())
                .volumesMetadata(VolumesDeleteOnTerminationMetadata.from(metadata))
                .floatingIps(metadata.getFloatingIps())
                .securityGroups(metadata.getSecurityGroups())
                .availabilityZone(metadata.getInstance().getAvailabilityZone())
                .additionalMetadata(metadata.resolveAdditionalMetadata())
                .portDetails(metadata.getPortDetails())
                .build();
    }

    private String metadataAsString(Collection<RestoredBackupFile> files, BackupFileFormat format) throws IOException {
        RestoredBackupFile metadataFile = getByFormat(files, format);
        // Both branches decode the file as UTF-8. With the toggle on, the path is resolved through
        // the injected FileSystem rather than the default file system.
        if (toggleClient.isEnabled(FeatureToggleDefinitions.NIO_MIGRATION)) {
            return Files.readString(fileSystem.getPath(metadataFile.getRestorePath()));
        }
        File restoredMetadataFile = new File(metadataFile.getRestorePath());
        return FileUtils.readFileToString(restoredMetadataFile, StandardCharsets.UTF_8);
    }

    private RestoredBackupFile getByFormat(Collection<RestoredBackupFile> files, BackupFileFormat format) {
        // Only the first file with a matching format is used, and any later duplicates are
        // ignored. The error message names the missing format.
        return files.stream().filter(file -> file.getBackupFile().getFormat().equals(format)).findFirst().orElseThrow(() -> new UnexpectedError(format.name() + " file not found in backup"));
    }

    /**
     * Every type other than FULL, incremental ones included, maps to the _INC metadata format.
     */
    private BackupFileFormat getBackupFileFormat(Backup backup) {
        if (backup.getType() == BackupType.FULL) {
            return BackupFileFormat.VM_META_OPENSTACK;
        }
        return BackupFileFormat.VM_META_OPENSTACK_INC;
    }

}
