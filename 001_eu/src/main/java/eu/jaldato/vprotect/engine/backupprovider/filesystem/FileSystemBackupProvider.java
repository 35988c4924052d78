/*
 * Stores backup files by copying them into a folder and records each copy in the file's location
 * list. save passes the files in order to saveFile, which copies the file, marks its location
 * PRESENT, pushes the file to the server, and only then removes the source. An IOException stops
 * the loop, so earlier files stay stored and later ones are not touched. isStored checks both the
 * recorded status and the file on disk, and testConnection proves the folder is writable by
 * creating and deleting a probe file.
 */
package eu.jaldato.vprotect.engine.backupprovider.filesystem;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A backup destination that is a folder. Files are kept as
 * {@code <folder>/<protected entity guid>/<backup guid>/<file name>}.
 */
public class FileSystemBackupProvider implements IBackupProvider {
    private static final Logger log = LogManager.getLogger(FileSystemBackupProvider.class);

    private final BackupDestination backupDestination;

    public FileSystemBackupProvider(BackupDestination backupDestination) {
        this.backupDestination = backupDestination;
    }

    /** The provider of the destination with this guid, read from the server. */
    public FileSystemBackupProvider(String backupDestinationGuid) {
        // The destination is read from the repository once, when the provider is built.
        this(Registry.repo().backupDestination().get(backupDestinationGuid));
    }

    @Override
    public BackupDestination getBackupDestination() {
        return backupDestination;
    }

    public Path root() {
        return Path.of(backupDestination.getPath());
    }

    @Override
    public void save(List<BackupFile> files, Task task, boolean removeSource) {
        try {
            for (BackupFile file : files) {
                saveFile(file, task, removeSource);
            }
        } catch (IOException e) {
            // Wraps the checked failure so save keeps the interface's signature, and names the
            // destination in the message.
            throw new UncheckedIOException("Storing on " + backupDestination.getName() + " failed: " + e.getMessage(), e);
        }
    }

    private void saveFile(BackupFile file, Task task, boolean removeSource) throws IOException {
        Path source = Path.of(file.getPath());
        // Without a protected entity, files go under an "unknown" folder instead of failing.
        String entity = task.getProtectedEntity() == null ? "unknown" : task.getProtectedEntity().getGuid();
        // The file's own backup wins over the task's, so a file of backup B1 saved in a task of
        // backup B2 goes to <entity>/B1/; with neither, the folder is "unknown".
        String backup = file.getBackup() != null ? file.getBackup().getGuid()
                : task.getBackup() == null ? "unknown" : task.getBackup().getGuid();
        // Only the source's file name is kept, e.g. /tmp/x/disk.raw becomes
        // <root>/<entity>/<backup>/disk.raw.
        Path target = root().resolve(entity).resolve(backup).resolve(source.getFileName().toString());
        Files.createDirectories(target.getParent());
        // REPLACE_EXISTING lets a repeated save of the same file overwrite the earlier copy
        // instead of failing.
        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        log.info("Stored {} as {}", source, target);
        // Reuses this destination's existing location entry, so a file never gets a second entry
        // for the same destination; a new entry starts as CREATING and is set PRESENT just below.
        BackupFileLocation location = findLocation(file).orElseGet(() -> {
            BackupFileLocation created = new BackupFileLocation(backupDestination, file, BackupFileLocationStatus.CREATING);
            file.getLocations().add(created);
            return created;
        });
        location.setPath(target.toString());
        location.setStatus(BackupFileLocationStatus.PRESENT);
        // The server update comes after the copy and before the source is deleted, so a failed
        // update leaves the local file in place.
        Registry.repo().backupFile().update(file, true);
        if (removeSource) {
            Files.deleteIfExists(source);
        }
    }

    /** Where this destination keeps the file, if it has it. */
    public Optional<BackupFileLocation> findLocation(BackupFile file) {
        // Returns the first entry that belongs to this destination; it is empty when the file has
        // none.
        return file.getLocations().stream().filter(l -> l.belongsTo(backupDestination)).findFirst();
    }

    /** True when the file's copy on this destination exists. */
    public boolean isStored(BackupFile file) {
        // All three must hold: a PRESENT status, a recorded path, and a file at that path; if
        // there is no location, the result is false.
        return findLocation(file)
                .filter(l -> l.getStatus() == BackupFileLocationStatus.PRESENT && l.getPath() != null)
                .map(l -> Files.exists(Path.of(l.getPath())))
                .orElse(false);
    }

    @Override
    public void finalizeForTask(Task task) {
        log.debug("Nothing held for task {} on {}", task.getGuid(), backupDestination.getName());
    }

    @Override
    public int getEncryptionVariant() {
        // Files are copied as they are, so nothing is encrypted.
        return 0;
    }

    @Override
    public void testConnection() throws IOException {
        Files.createDirectories(root());
        // Creating a probe file in the folder proves write access, and deleting it leaves the
        // folder as it was.
        Path probe = Files.createTempFile(root(), ".probe", ".tmp");
        Files.delete(probe);
    }
}
