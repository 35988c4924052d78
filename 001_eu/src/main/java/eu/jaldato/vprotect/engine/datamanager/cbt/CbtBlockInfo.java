package eu.jaldato.vprotect.engine.datamanager.cbt;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The checksum of one block of a disk, keyed by its start offset; checksum null when none is stored. */
@Getter
@AllArgsConstructor
public class CbtBlockInfo {
    private final long offset;
    private final long length;
    private final byte[] checksum;
    private final ChecksumAlgorithmType checksumAlgorithmType;
}
