package com.nortetix.sync;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Logger;

/**
 *  This class wraps a DeleteScanningNode object and provides a few methods for listing and checking IDs.
 *  Note that both methods here scan every record on the node, so they are inefficient for large data sets.
 */
public class NodeHelper<E> {

    /**
     * Logs once per call before every record header is read.
     */
    private final static Logger log = Logger.getLogger(NodeHelper.class.getName());

    private final DeleteScanningNode node;

    public NodeHelper(DeleteScanningNode node) {
        this.node = node;
    }

    public NodeIdIterator getNodeIds() throws DatabaseException, AbortException {
        log.info("Fetching all record headers to get nodeIds");
        // Passing -1 with no sync token asks for every record. Etags and data are not requested
        // because only the node ID of each header is used, and the node's filter is applied.
        final SyncObjectStream allObjects = node.getModificationsSince(-1L, null, false, false, true);
        final List<String> nodeIds;
        final Integer count;
        // An estimate of -1 means the count is unknown, so getCount() reports null and a growable
        // LinkedList is used.
        if (allObjects.getObjectCountEstimate() == -1 )  {
            count = null;
            nodeIds = new LinkedList<>();
        } else {
            count = allObjects.getObjectCountEstimate();
            nodeIds = new ArrayList<>(count);
        }

        // All IDs are read into memory before the iterator is returned, so every call on the
        // iterator is served from the list.
        while (allObjects.hasNext()) {
            nodeIds.add(allObjects.next().getNodeID());
        }
        final ListIterator<String> delegate = nodeIds.listIterator();
        return new NodeIdIterator() {

            @Override
            public boolean isReverseCreationOrder() {
                return false;
            }

            @Override
            public void close() {
                allObjects.close();
            }

            @Override
            public boolean isNextItemBuffered() {
                // Every remaining item is already in memory, so buffered and hasNext always agree.
                return hasNext();
            }

            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public RecordInfo next() {
                return new RecordInfo(delegate.next(), null);
            }

            @Override
            public Long getCount() {
                // This is the stream's estimate, not the number of IDs that were actually read.
                return count == null ? null : count.longValue();
            }
        };
    }

    /**
     * Given a list of nodeIds it returns a bit set indicating whether the records exist. This involves
     * scanning all the record IDs on the node, which is an expensive operation.
     * @param nodeIds the node IDs to check
     * @param inInsertOrder whether nodeIds are in insert order; currently not used
     */
    public BitSet checkRecordsExist(List<String> nodeIds, boolean inInsertOrder) throws DatabaseException, AbortException {
        log.warning("Getting nodeIds from the database to see if these records exist. This is not efficient. Node IDs: " + nodeIds);
        // This only sizes the set initially; the set grows as needed.
        Long count = 1024L;
        Set<String> allNodeIdsSet = new HashSet<String>(count.intValue());
        NodeIdIterator allNodeIds = node.getNodeIds();
        try {
            while (allNodeIds.hasNext()) {
                String next = allNodeIds.next().nodeId;
                // A duplicate is only logged. It does not change the result, because membership is
                // all that is checked.
                if (!allNodeIdsSet.add(next)) {
                    log.warning("Warning, duplicate nodeId detected while scanning all IDs: " + next);
                }
            }
        } finally {
            allNodeIds.close();
        }
        // Bit n answers for nodeIds.get(n). A repeated input ID gets its own bit at each position.
        BitSet result = new BitSet(nodeIds.size());
        int n = 0;
        for (String nodeId : nodeIds) {
            result.set(n++, allNodeIdsSet.contains(nodeId));
        }
        return result;
    }
}
