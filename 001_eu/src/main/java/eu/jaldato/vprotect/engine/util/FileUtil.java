package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** File helpers of the tasks. */
public final class FileUtil {
    private static final Logger log = LogManager.getLogger(FileUtil.class);

    private FileUtil() {
    }

    /** The file at the path; it must exist and be readable. */
    public static java.io.File createReadableFile(String path) throws IOException {
        java.io.File file = new java.io.File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new IOException("Not a readable file: " + path);
        }
        return file;
    }

    /** The file or device at the path; it must exist and be readable. */
    public static java.io.File fetchReadableFileOrThrow(String path) throws IOException {
        java.io.File file = new java.io.File(path);
        if (!file.exists() || !file.canRead()) {
            throw new IOException("Not readable: " + path);
        }
        return file;
    }

    public static Path createReadableFilePath(String path) throws IOException {
        return fetchReadableFileOrThrow(path).toPath();
    }

    public static void makeParentDirsIfNecessaryByPath(Path path) throws IOException {
        makeParentDirsIfNecessary(path);
    }

    public static void makeParentDirsIfNecessary(Path path) throws IOException {
        if (path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
    }

    /** Creates the folder and its missing parents. */
    public static void createDirectory(java.io.File directory) {
        try {
            Files.createDirectories(directory.toPath());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("Cannot create folder " + directory, e);
        }
    }

    /** Creates the file empty (and its folders), or empties it when it exists. */
    public static void createEmptyFile(String path) throws IOException {
        Path file = Path.of(path);
        makeParentDirsIfNecessary(file);
        Files.write(file, new byte[0]);
    }

    /** Deletes the local files of the backup files; missing ones are skipped. */
    public static void removeBackupFilesByPaths(List<BackupFile> files) {
        for (BackupFile file : files) {
            if (file.getPath() == null) {
                continue;
            }
            try {
                Files.deleteIfExists(Path.of(file.getPath()));
            } catch (IOException e) {
                log.warn("Could not remove {}: {}", file.getPath(), e.getMessage());
            }
        }
    }

    /** Logs the files the process has open (lsof -p pid). */
    public static void lsof(long pid) {
        try {
            Process process = new ProcessBuilder("lsof", "-p", Long.toString(pid)).redirectErrorStream(true).start();
            log.warn("Open files of process {}:\n{}", pid, new String(process.getInputStream().readAllBytes()));
        } catch (IOException e) {
            log.warn("lsof failed: {}", e.getMessage());
        }
    }
}
