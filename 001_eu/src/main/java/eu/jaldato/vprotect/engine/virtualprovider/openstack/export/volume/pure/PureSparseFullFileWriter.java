/*
 * Copies each allocated extent from the device into a file of exactly volumeSize bytes, at the
 * same offsets, reading through a 1 MiB buffer.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.PureDiff;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.List;

/**
 * A full image of volumeSize bytes in which only the allocated extents are copied from the device,
 * each at its own offset; the rest stays a hole and reads as zeros.
 */
public final class PureSparseFullFileWriter {
    private static final int BUFFER = 1024 * 1024;

    private PureSparseFullFileWriter() {
    }

    public static Path write(List<PureDiff> allocated, Path device, Path destination, long volumeSize) throws IOException {
        FileUtil.makeParentDirsIfNecessaryByPath(destination);
        byte[] buffer = new byte[BUFFER];
        try (RandomAccessFile in = new RandomAccessFile(device.toFile(), "r");
             RandomAccessFile out = new RandomAccessFile(destination.toFile(), "rw")) {
            out.setLength(0);
            // Truncating to zero first discards old contents, so extending to volumeSize leaves
            // every byte outside the copied extents as a hole.
            out.setLength(volumeSize);
            for (PureDiff diff : allocated) {
                in.seek(diff.getOffset());
                out.seek(diff.getOffset());
                // Extents are clipped at the volume end. For example, offset 900 and length 200
                // with volumeSize 1000 copy 100 bytes. An extent starting at or past volumeSize
                // copies nothing.
                long left = Math.min(diff.getLength(), volumeSize - diff.getOffset());
                while (left > 0) {
                    // A read may return fewer bytes than asked, so the loop continues until the
                    // clipped length has been written.
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        throw new IOException("Device " + device + " ended " + left + " bytes before the end of an allocated extent");
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
        }
        return destination;
    }
}
