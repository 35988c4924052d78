package com.nortetix.sync;

/**
 * How the first sync of a spoke treats the records that the hub and the spoke already hold. Stored
 * by ordinal in the sync data, so constants are only ever added at the end.
 */
public enum InitialSyncMode {
    /** Records of both sides are kept; matching records are not looked for. */
    combineAllRecords,
    /** Records with the same primary key are merged field by field. */
    mergeRecords,
    /** Records with the same primary key are taken as the same record. */
    matchById,
    /** The spoke is emptied and filled from the hub. */
    eraseSpoke,
    /** The spoke is a copy of the hub, so its records are already the hub's. */
    spokeIsDuplicate,
    /** The sync data is built again from the records both sides hold. */
    rebuildSyncData,
    /** The spoke only sends its records to the hub. */
    dataCollector
}
