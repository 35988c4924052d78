package com.nortetix.sync;

import java.util.Collection;

/**
 * A node that keeps track of its deletions and can list the node IDs deleted since a time.
 */
public interface DeleteTrackingNode extends Node
{
    Collection<String> getDeletionsSince(long timeInMilliseconds);
}
