/*
 * Writes an incremental file from a source device and a list of CephDiff extents, then merges it
 * into a full image, checking the exact bytes on small arrays. diff builds one extent from an
 * offset, a length and an exists flag given as the text true or false.
 */
package eu.jaldato.vprotect.engine.shared.ceph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The incremental file of an RBD image: changed extents with data, back to back; discarded extents zeroed on merge. */
class CephIncrementalHandlerTest {
    @TempDir
    Path work;

    private static CephDiff diff(long offset, long length, String exists) {
        CephDiff diff = new CephDiff();
        diff.setOffset(offset);
        diff.setLength(length);
        diff.setExists(exists);
        return diff;
    }

    @Test
    void discardedExtentsTakeNoBytesAndAreZeroedOnMerge() throws IOException {
        byte[] device = {1, 2, 3, 4, 5, 6, 7, 8};
        Path source = Files.write(work.resolve("nbd0"), device);
        // Offsets 1 to 2 and 6 to 7 have changed; offsets 4 to 5 are discarded.
        List<CephDiff> diffs = List.of(diff(1, 2, "true"), diff(4, 2, "false"), diff(6, 2, "true"));

        Path inc = CephIncrementalHandler.writeIncrementalToFile(diffs, source.toFile(), work.resolve("out/d.inc").toString()).toPath();
        // Only changed bytes are copied, in extent order: device[1..2] gives 2,3 and device[6..7]
        // gives 7,8, while the discarded extent adds nothing.
        assertArrayEquals(new byte[] {2, 3, 7, 8}, Files.readAllBytes(inc));

        Path full = Files.write(work.resolve("full.raw"), new byte[] {9, 9, 9, 9, 9, 9, 9, 9});
        CephIncrementalHandler.mergeIncremental(diffs, full.toString(), inc.toString());
        // The merge writes 2,3 at offset 1 and 7,8 at offset 6 and zeroes offsets 4 and 5. Offsets
        // 0 and 3 keep their 9.
        assertArrayEquals(new byte[] {9, 2, 3, 9, 0, 0, 7, 8}, Files.readAllBytes(full));
    }

    @Test
    void aDeviceShorterThanItsChangedExtentsFails() throws IOException {
        Path source = Files.write(work.resolve("nbd0"), new byte[4]);
        // The extent runs from offset 2 to 6, but the source holds only 4 bytes, so reading stops
        // 2 bytes short and the message reports that count.
        IOException failed = assertThrows(IOException.class, () -> CephIncrementalHandler.writeIncrementalToFile(
                List.of(diff(2, 4, "true")), source.toFile(), work.resolve("d.inc").toString()));
        assertEquals("Source ended 2 bytes before the end of a changed extent", failed.getMessage());
    }
}
