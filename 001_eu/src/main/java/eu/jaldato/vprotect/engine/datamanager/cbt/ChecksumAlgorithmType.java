package eu.jaldato.vprotect.engine.datamanager.cbt;

/** Hash of one CBT block. */
public enum ChecksumAlgorithmType {
    XXHASH128, SHA512
}
