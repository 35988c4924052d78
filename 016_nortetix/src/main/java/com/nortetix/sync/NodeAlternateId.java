package com.nortetix.sync;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * A node whose records carry a second ID (the writeback column), by which records from another node
 * can be matched.
 */
public interface NodeAlternateId
{
    boolean supportsAlternateId();

    /** The alternate ID held in a record's data, as written by originNode. */
    Optional<String> alternateIdForObject(@NotNull Object data, @NotNull Node originNode);
}
