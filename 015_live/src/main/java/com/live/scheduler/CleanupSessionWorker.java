/*
 * Scheduled single job that asks SessionService to delete old tokens on every run; it never
 * reports an empty queue.
 */
package com.live.scheduler;

import com.live.service.mysql.session.SessionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CleanupSessionWorker extends JobWorker {
    @Autowired
    private SessionService sessionService;

    @Override
    public JobType getJobType() {
        return JobType.SINGLE;
    }

    @Override
    public String getJobName() {
        // The job name does not match the class name, so logs or schedules keyed by name see
        // "CleanupTokenWorker".
        return "CleanupTokenWorker";
    }

    @Override
    public Boolean isQueueEmpty() {
        return false;
    }

    @Override
    public void doWork() {
        sessionService.deleteOldToken();
    }
}
