package com.nortetix.sync;

/**
 * Which fields a write sets: every field but the written-back ones (values the target itself
 * generates, such as keys), only the written-back ones, or all of them.
 */
public enum WritebackMode {
    setAllButWriteback,
    setWritebackOnly,
    ignoreWriteback
}
