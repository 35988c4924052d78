/*
 * A startup task that runs a fixed sequence of calls on the scheduled-tasks object: credential
 * flag checks, minimum version and AMI caching, a project explorer refresh, and monitoring
 * subscriptions. It then asks the scheduler to start its recurring tasks.
 */
package com.prinorio.desktop.presentation;

public class InitialAsynchronousJob implements Runnable {

    private RealLoadCompanionScheduler realLoadCompanionScheduler;
    private RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks;

    public InitialAsynchronousJob(RealLoadCompanionScheduler realLoadCompanionScheduler,
                                  RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks) {

        this.realLoadCompanionScheduler = realLoadCompanionScheduler;
        this.realLoadCompanionScheduledTasks = realLoadCompanionScheduledTasks;
    }

    @Override
    public void run() {
        // The steps run one after another on the calling thread, so recurring scheduling starts
        // only after every initial step returns; an exception from any step skips the rest,
        // including scheduleTasks.
        realLoadCompanionScheduledTasks.checkAndSetAwsCredentialFlags();
        realLoadCompanionScheduledTasks.checkAndSetUserApiCredentialFlags();
        realLoadCompanionScheduledTasks.setMinimumVersionAndCacheAwsAmis();
        realLoadCompanionScheduledTasks.refreshProjectExplorer(true, true);
        realLoadCompanionScheduledTasks.subscribeMonitoringGroupsAndJobs();
        realLoadCompanionScheduler.scheduleTasks();
    }
}
