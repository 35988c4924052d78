package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** File helpers of the tasks. */
public final class FileUtil {
    private static final Logger log = LogManager.getLogger(FileUtil.class);
    private static final int COPY_BUFFER = 1024 * 1024;

    private FileUtil() {
    }

    /** The file or device at the path (its callers read disk devices); it must exist and be readable. */
    public static java.io.File createReadableFile(String path) throws IOException {
        return fetchReadableFileOrThrow(path);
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

    /** Creates the folder and its missing parents, with the node's own rights (it runs as the superuser). */
    public static void createDirectoryAsSu(String path) {
        createDirectory(new java.io.File(path));
    }

    /**
     * Removes the file, or the folder with its content when {@code recursive}; a failure is only
     * logged.
     */
    public static void tryRemoveFileOrDirectoryAsSu(String path, boolean recursive) {
        try {
            Path target = Path.of(path);
            if (recursive && Files.isDirectory(target)) {
                try (var paths = Files.walk(target)) {
                    for (Path p : paths.sorted(java.util.Comparator.reverseOrder()).toList()) {
                        Files.deleteIfExists(p);
                    }
                }
            } else {
                Files.deleteIfExists(target);
            }
        } catch (IOException e) {
            log.warn("Could not remove {}: {}", path, e.getMessage());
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

    /** The overlay file a disk snapshot puts beside the disk: "/d/disk" -> "/d/disk-vProtect-1". */
    public static String generateSnapshotPath(String diskPath, String snapName) {
        return diskPath + "-" + snapName;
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

    /** Copies length bytes from in's position to out's position; in ending first is an error. */
    public static void copyRange(RandomAccessFile in, RandomAccessFile out, long length) throws IOException {
        byte[] buffer = new byte[COPY_BUFFER];
        long left = length;
        while (left > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (read < 0) {
                throw new IOException("Source ended " + left + " bytes before the end of a changed extent");
            }
            out.write(buffer, 0, read);
            left -= read;
        }
    }
}
