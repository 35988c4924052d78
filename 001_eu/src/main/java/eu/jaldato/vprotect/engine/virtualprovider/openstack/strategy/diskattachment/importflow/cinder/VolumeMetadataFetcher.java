/*
 * Parses the JSON file at a local path into VolumeMetadata with one shared mapper.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads a restored volume metadata file; an unreadable file gives null.
 */
public class VolumeMetadataFetcher {
    private static final Logger log = LogManager.getLogger(VolumeMetadataFetcher.class);
    /**
     * Unknown properties are ignored, so a file with extra fields still parses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public VolumeMetadata fetch(String path) {
        try {
            return MAPPER.readValue(new File(path), VolumeMetadata.class);
        } catch (IOException e) {
            log.warn("Cannot read volume metadata {}: {}", path, e.getMessage());
            return null;
        }
    }
}
