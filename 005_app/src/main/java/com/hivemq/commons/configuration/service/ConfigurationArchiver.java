/*
 * Keeps timestamped copies of a configuration file in an archive folder. The constructor checks
 * the folder once, deleting a plain file in its place and creating the folder if it is absent; if
 * either step fails, archiving stays disabled for the lifetime of the instance. Each archive call
 * compares the file with the most recently modified archive and copies it only when the contents
 * differ.
 */
package com.hivemq.commons.configuration.service;

import com.google.common.io.Files;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Optional;

import lombok.SneakyThrows;
import org.apache.commons.lang3.time.FastDateFormat;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ConfigurationArchiver {

    static final @NotNull String CONFIG_ARCHIVE_FOLDER_DEFAULT = "config-archive";

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(ConfigurationArchiver.class);
    /**
     * Timestamps have one-second resolution, so two archives written within the same second get
     * the same name and the later copy replaces the earlier one.
     */
    private static final @NotNull FastDateFormat FORMATTER = FastDateFormat.getInstance("yyyyMMdd-HHmmss");

    private final @NotNull File archiveFolder;
    private final @Nullable String applicationName;

    private final boolean enabled;

    public ConfigurationArchiver(final @NotNull Path archiveFolderPath, final @Nullable String applicationName) {
        this.archiveFolder = archiveFolderPath.toFile();
        this.applicationName = applicationName;
        this.enabled = validateArchiveFolder();
    }

    /**
     * Returns whether archiving can proceed; mkdir creates only the last path element, so a
     * missing parent folder makes this return false.
     */
    private boolean validateArchiveFolder() {
        if (archiveFolder.isFile()) {
            if (archiveFolder.delete()) {
                LOG.debug(LogUtil.prependLogPrefix(
                        "The configuration archive folder is a file, deleting the file '{}'.", applicationName),
                        archiveFolder.getAbsolutePath());
            } else {
                LOG.warn(LogUtil.prependLogPrefix(
                        "The configuration archive folder is a file, not able to delete the file '{}'. Archiving is disabled.",
                        applicationName), archiveFolder.getAbsolutePath());
                return false;
            }
        }
        if (!archiveFolder.exists()) {
            LOG.debug(LogUtil.prependLogPrefix("Creating configuration archive Folder '{}'", applicationName),
                    archiveFolder.getAbsolutePath());
            if (archiveFolder.mkdir()) {
                LOG.trace(LogUtil.prependLogPrefix("Created configuration Archive folder '{}'.", applicationName),
                        archiveFolder.getAbsolutePath());
            } else {
                LOG.warn(LogUtil.prependLogPrefix(
                        "Could not create configuration archive folder '{}'. Archiving is disabled.", applicationName),
                        archiveFolder.getAbsolutePath());
                return false;
            }
        }
        return true;
    }

    /**
     * SneakyThrows lets an IOException from the comparison or the copy reach the caller unchecked.
     */
    @SneakyThrows
    public void archive(final @NotNull File configurationFile) {
        if (!enabled) {
            return;
        }
        // listFiles returns null on an I/O error or when the path is no longer a directory; then
        // no comparison is made and the file is archived.
        final File[] configArchives = archiveFolder.listFiles();
        if (configArchives != null) {
            // Directories are skipped; the newest file by modification time stands for the last
            // archive, and a byte-for-byte equal file means nothing changed.
            final Optional<File> lastArchive =
                    Arrays.stream(configArchives).filter(File::isFile).max(Comparator.comparing(File::lastModified));
            if (lastArchive.isPresent() && Files.equal(lastArchive.get(), configurationFile)) {
                // unchanged
                return;
            }
        }
        final String timestamp = FORMATTER.format(new Date());
        final File archiveFile = new File(archiveFolder, timestamp + "-configuration.xml");
        Files.copy(configurationFile, archiveFile);
        LOG.debug(LogUtil.prependLogPrefix("Archived configuration to {}/{}.", applicationName),
                archiveFolder.getAbsolutePath(), archiveFile.getName());
    }

    public boolean isEnabled() {
        return enabled;
    }
}
