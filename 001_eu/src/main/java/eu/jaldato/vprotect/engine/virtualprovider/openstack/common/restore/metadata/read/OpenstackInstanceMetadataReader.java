/*
 * Turns OpenStack restore metadata JSON files into the detailed instance and disk models.
 * readInstance copies the instance name, image id, availability zone, networks, floating IPs,
 * security groups, resolved additional metadata and port details out of InstanceMetadata. readDisk keeps only
 * whether the image came from a snapshot. Both read the whole file as UTF-8 and ignore JSON fields
 * that the models do not declare, so extra fields do not make parsing fail.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.InstanceMetadata;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenstackInstanceMetadataReader implements ReadOpenstackMetadata {
    private final static Logger log = LogManager.getLogger(OpenstackInstanceMetadataReader.class);

    @Override
    public DetailedInstanceMetadata readInstance(String currentFilePath) throws IOException {
        File file = new File(currentFilePath);
        String stringMetadata = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        // A new mapper is built on each call, and Jackson's parse errors are IOExceptions, so a
        // malformed file fails before anything is logged.
        InstanceMetadata metadata = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(stringMetadata, InstanceMetadata.class);
        log.debug("Read instance metadata: {}", ToStringUtil.formatToJson(stringMetadata));
        // getInstance() must be non-null, because it is dereferenced for the name, the image id
        // and the availability zone.
        return DetailedInstanceMetadata.builder()
                .instanceName(metadata.getInstance().getName())
                .imageExternalId(metadata.getInstance().getImageId())
                .networks(metadata.getNetworks())
                .instance(metadata.getInstance())
                .floatingIps(metadata.getFloatingIps())
                .securityGroups(metadata.getSecurityGroups())
                .availabilityZone(metadata.getInstance().getAvailabilityZone())
                .additionalMetadata(metadata.resolveAdditionalMetadata())
                .portDetails(metadata.getPortDetails())
                .build();
    }

    @Override
    public DetailedDiskMetadata readDisk(String currentFilePath) throws IOException {
        File file = new File(currentFilePath);
        // Parses with the same lenient settings as readInstance but does not log the file content.
        OpenstackDiskMetadata metadata = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(FileUtils.readFileToString(file, StandardCharsets.UTF_8), OpenstackDiskMetadata.class);
        return DetailedDiskMetadata.builder()
                .isImageFromSnapshot(metadata.isImageFromSnapshot())
                .build();
    }

}
