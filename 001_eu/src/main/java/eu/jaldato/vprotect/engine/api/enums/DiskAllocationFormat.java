package eu.jaldato.vprotect.engine.api.enums;

/** How a restored disk's space is allocated. */
public enum DiskAllocationFormat {
    PREALLOCATED, SPARSE, THIN, THICK, EAGERZEROED, FIXED_SIZE, DYNAMICALLY_EXPANDING
}
