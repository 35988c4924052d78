package eu.jaldato.vprotect.datatransfer.payload;

/** Allocation hint for the artifact: sparse artifacts may leave zero blocks unallocated. */
public enum TransferPayloadAllocation {
    REGULAR,
    SPARSE
}
