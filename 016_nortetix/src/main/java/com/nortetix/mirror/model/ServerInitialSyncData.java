package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * An initial sync requested on another server for a configuration: its ID and when it was asked for.
 */
public class ServerInitialSyncData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private UUID id;
    private long requested;

    public UUID getId() { return id; }
    public void setId(UUID id) { this.id = id; }
    public long getRequested() { return requested; }
    public void setRequested(long requested) { this.requested = requested; }
}
