/*
 * Reads up to six leading bytes of a backup file and stores on it the compression name that
 * compressionOf picks from them.
 */
package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Recognizes the compression of an application backup file by its first bytes (gzip, zstd, xz, bzip2). */
public final class ArchivizationUtil {
    private ArchivizationUtil() {
    }

    public static void recognizeCompressionType(BackupFile backupFile) {
        byte[] head = new byte[6];
        int read;
        try (InputStream in = Files.newInputStream(Path.of(backupFile.getPath()))) {
            // readNBytes keeps reading until six bytes or end of file, so read is below six only
            // for a shorter file.
            read = in.readNBytes(head, 0, head.length);
        } catch (IOException e) {
            // An unreadable or missing file leaves the backup file's compression type unchanged.
            return;
        }
        backupFile.setCompressionType(compressionOf(head, read));
    }

    static String compressionOf(byte[] h, int n) {
        // Masking with 0xff compares the signed Java byte as 0-255; each test first needs n to
        // cover its length, so a short file's unfilled zeros never match.
        if (n >= 2 && (h[0] & 0xff) == 0x1f && (h[1] & 0xff) == 0x8b) {
            return "GZIP";
        }
        if (n >= 4 && (h[0] & 0xff) == 0x28 && (h[1] & 0xff) == 0xb5 && (h[2] & 0xff) == 0x2f && (h[3] & 0xff) == 0xfd) {
            return "ZSTD";
        }
        if (n >= 6 && (h[0] & 0xff) == 0xfd && h[1] == '7' && h[2] == 'z' && h[3] == 'X' && h[4] == 'Z' && h[5] == 0) {
            return "XZ";
        }
        if (n >= 3 && h[0] == 'B' && h[1] == 'Z' && h[2] == 'h') {
            return "BZIP2";
        }
        // An empty file (n = 0) also lands here.
        return "NONE";
    }
}
