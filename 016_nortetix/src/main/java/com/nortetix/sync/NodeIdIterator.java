package com.nortetix.sync;

/**
 * All record IDs of a node, as a deletion scan reads them.
 */
public interface NodeIdIterator extends AutoCloseable
{
    boolean hasNext() throws DatabaseException, AbortException;

    RecordInfo next() throws DatabaseException;

    /** Whether the next item is already read, so hasNext() answers without a call to the database. */
    boolean isNextItemBuffered() throws DatabaseException;

    /** Whether the IDs come newest first. */
    boolean isReverseCreationOrder();

    /** How many IDs the iterator gives, or null if not known. */
    Long getCount();

    @Override
    default void close()
    {
    }

    /** One record's node ID and its insert order (null where the node keeps none). */
    class RecordInfo
    {
        public final String nodeId;
        public final Long insertOrder;

        public RecordInfo(String nodeId, Long insertOrder)
        {
            this.nodeId = nodeId;
            this.insertOrder = insertOrder;
        }

        @Override
        public String toString()
        {
            return "RecordInfo{nodeId='" + nodeId + "', insertOrder=" + insertOrder + '}';
        }
    }
}
