/*
 * Replaces the plain file read of VolumeMetadataFetcher: the path is resolved through the injected
 * FileSystem and the stream is parsed as VolumeMetadata. Fields that VolumeMetadata lacks are
 * ignored. Any IOException, which with Jackson also covers malformed JSON, is logged and turned
 * into null, so callers must handle a null result.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Reads restored volume metadata files through the node's file system; an unreadable file gives null. */
public class LocalFileFetcher extends VolumeMetadataFetcher {
    private static final Logger log = LogManager.getLogger(LocalFileFetcher.class);
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final FileSystem fileSystem;

    public LocalFileFetcher(ToggleClient toggleClient, FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    @Override
    public VolumeMetadata fetch(String path) {
        // Try-with-resources closes the stream whether the parse succeeds or fails.
        try (InputStream in = Files.newInputStream(fileSystem.getPath(path))) {
            return MAPPER.readValue(in, VolumeMetadata.class);
        } catch (IOException e) {
            log.warn("Cannot read volume metadata {}: {}", path, e.getMessage());
            return null;
        }
    }
}
