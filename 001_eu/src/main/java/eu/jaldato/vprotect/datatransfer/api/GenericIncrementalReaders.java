package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.genericincremental.reader.GenericIncrementalReader;

import java.nio.file.Path;

/** Readers of a disk and its CBT database for generic-incremental transfers. */
public final class GenericIncrementalReaders {

    private GenericIncrementalReaders() {
    }

    public static FullReaders full() {
        return (diskPath, cbtBlockSize, sqlitePath) -> new FullDiskReader(
                GenericIncrementalReader.full(BlockAccessReaders.nio(diskPath, cbtBlockSize), cbtBlockSize, sqlitePath),
                sqlitePath);
    }

    public static IncrementalReaders incremental() {
        return (diskPath, cbtBlockSize, sqlitePath) -> new IncrementalDiskReader(
                GenericIncrementalReader.incremental(BlockAccessReaders.nio(diskPath, cbtBlockSize), cbtBlockSize, sqlitePath),
                sqlitePath);
    }

    @FunctionalInterface
    public interface FullReaders {
        /** Every block of the disk; the checksums start a new CBT database at sqlitePath. */
        FullDiskReader disk(Path diskPath, int cbtBlockSize, Path sqlitePath);
    }

    @FunctionalInterface
    public interface IncrementalReaders {
        /** The blocks whose checksums differ from the CBT database at sqlitePath, which is updated. */
        IncrementalDiskReader disk(Path diskPath, int cbtBlockSize, Path sqlitePath);
    }

    public record FullDiskReader(GenericIncrementalReader diskReader, Path sqlitePath) {
    }

    public record IncrementalDiskReader(GenericIncrementalReader diskReader, Path sqlitePath) {
    }
}
