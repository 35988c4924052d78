package com.live.scheduler;

/**
 * How a worker's job runs: SINGLE is one run at a time.
 */
public enum JobType {
    SINGLE
}
