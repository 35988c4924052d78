package com.live.scheduler;

/**
 * One background job driven by SchedulerService.
 */
public abstract class JobWorker {
    public abstract JobType getJobType();

    public abstract String getJobName();

    public abstract Boolean isQueueEmpty();

    public abstract void doWork() throws InterruptedException;
}
