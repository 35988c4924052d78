/*
 * Checks the generic-incremental disk reader: a full pass records block checksums in a database
 * file, and an incremental reader over a copy of that database plans only the blocks whose content
 * changed. The new checksums are kept only when the plan is completed, so an incremental left
 * uncompleted plans the same blocks again, while a completed one leaves nothing to plan.
 */
package eu.jaldato.vprotect.engine.datatransfer;

import eu.jaldato.vprotect.datatransfer.api.GenericIncrementalReaders;
import eu.jaldato.vprotect.datatransfer.genericincremental.reader.GenericIncrementalReader;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Generic-incremental disk readers: which blocks an incremental plans, and when checksums are kept. */
class GenericIncrementalReaderTest {

    /**
     * All offsets and lengths asserted below are multiples of this 64 KiB block, except the short
     * tail.
     */
    static final int BLOCK = 65536;

    @TempDir
    Path dir;

    @Test
    void anIncrementalPlansOnlyChangedBlocksAndKeepsTheirChecksumsOnlyOnceCompleted() throws Exception {
        // 3 × 65536 + 100 = 196,708 bytes: three full blocks plus a 100-byte last block, so the
        // short tail range is covered.
        byte[] data = new byte[3 * BLOCK + 100];
        Path disk = Files.write(dir.resolve("disk.raw"), data);
        Path fullDatabase = Files.createFile(dir.resolve("disk.db"));
        try (GenericIncrementalReader full = GenericIncrementalReaders.full().disk(disk, BLOCK, fullDatabase).diskReader()) {
            BlockReadPlan plan = full.readPlan(data.length);
            for (BlockReadRange range : plan.ranges()) {
                full.read(new byte[range.lengthInBytes()], range.startPosition());
            }
            // Completing the full plan stores its checksums, which the incremental's copy of the
            // database starts from.
            plan.complete();
        }

        // Offset 65,541 lies in block 1 and offset 196,707 is the tail's last byte, which gives
        // the ranges (65536, 65536) and (196608, 100).
        data[BLOCK + 5] = 1;
        data[3 * BLOCK + 99] = 2;
        Files.write(disk, data);
        // Each incremental reads a copy, so the full database stays as it was.
        Path incDatabase = Files.copy(fullDatabase, dir.resolve("disk.db.inc"), StandardCopyOption.REPLACE_EXISTING);
        try (GenericIncrementalReader inc = GenericIncrementalReaders.incremental().disk(disk, BLOCK, incDatabase).diskReader()) {
            assertEquals(List.of(new BlockReadRange(BLOCK, BLOCK), new BlockReadRange(3L * BLOCK, 100)), inc.readPlan(data.length).ranges());
            // The metadata text is "start length;" for each planned range, in plan order.
            assertEquals("65536 65536;196608 100;", new String(inc.changedBlockMetadata().orElseThrow(), StandardCharsets.UTF_8));
        }
        // Not completed (nothing confirmed by a destination): the same blocks are planned again.
        try (GenericIncrementalReader again = GenericIncrementalReaders.incremental().disk(disk, BLOCK, incDatabase).diskReader()) {
            BlockReadPlan plan = again.readPlan(data.length);
            assertEquals(2, plan.ranges().size());
            // This completion stores the changed blocks' checksums, so the next reader finds no
            // difference.
            plan.complete();
        }
        try (GenericIncrementalReader after = GenericIncrementalReaders.incremental().disk(disk, BLOCK, incDatabase).diskReader()) {
            assertTrue(after.readPlan(data.length).ranges().isEmpty());
        }
    }
}
