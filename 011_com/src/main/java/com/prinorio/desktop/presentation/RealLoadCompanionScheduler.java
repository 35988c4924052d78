/*
 * Puts the scheduled tasks on Spring's TaskScheduler in two forms: periodic fixed-delay jobs, and
 * one-shot jobs that run as soon as possible. scheduleTasks first cancels the jobs from its
 * previous call, then adds up to three periodic jobs and tracks their futures. Each periodic job
 * reads a credential flag from the shared context at every run, so it stays scheduled but does
 * nothing while that flag is false. The one-shot methods return at once and leave the work to a
 * scheduler thread. The two credential-check methods are the ones that let the flags become true
 * and so enable the other jobs.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.RealLoadCompanionService;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.stereotype.Component;

/**
 * Schedules the periodic and immediate Scheduled Tasks on the Spring task scheduler
 */
@Component("realLoadCompanionScheduler")
public class RealLoadCompanionScheduler {

	private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionScheduler.class);

	@Autowired
	@Qualifier("realLoadCompanionScheduledTasks")
	private RealLoadCompanionScheduledTasks realLoadCompanionScheduledTasks;

	@Autowired
	@Qualifier("realLoadCompanionService")
	private RealLoadCompanionService realLoadCompanionService;

	@Autowired
	@Qualifier("realLoadCompanionContext")
	private RealLoadCompanionContext realLoadCompanionContext;

	@Autowired
	@Qualifier("taskScheduler")
	private TaskScheduler taskScheduler;

	/**
	 * Holds only the futures of the periodic jobs from the latest scheduleTasks call; one-shot
	 * jobs are not tracked and can't be cancelled here.
	 */
	private Set<ScheduledFuture<?>> scheduledTaskSet = new HashSet<>();

	/**
	 * Scheduling Scheduled Tasks according to their required intervals if their intervals are greater than 60 seconds;
	 * otherwise, they will not be scheduled at all
	 */
	public void scheduleTasks() {
		if (logger.isDebugEnabled()) {
			logger.debug("The size of existing scheduledTaskSet is " + scheduledTaskSet.size());
		}
		// Without this cancel-and-clear step, each repeated call would stack a second copy of
		// every periodic job. cancel(false) lets a run already in progress finish but stops any
		// further runs.
		if (! scheduledTaskSet.isEmpty()) {
			scheduledTaskSet.parallelStream().forEach(scheduledTask -> {
				scheduledTask.cancel(false);
			});
			scheduledTaskSet.clear();
			if (logger.isDebugEnabled()) {
				logger.debug("All the existing scheduled tasks were gracefully stopped. " + "scheduledTaskSet.size=" + scheduledTaskSet.size());
			}
		}
		
		double userApiRefreshInterval = realLoadCompanionService.getUserApiRefreshInterval();
		// The interval is in seconds, and exactly 60 or less means the job is not scheduled. The
		// cast binds before the multiplication, so 90.5 becomes 90 * 1000 = 90000 ms and the
		// fraction is dropped.
		if (userApiRefreshInterval > 60) {
			long userApiRefreshIntervalInMilliSecond = (long) userApiRefreshInterval * 1000;
			// With a fixed delay, the first run starts as soon as possible, and each later run
			// starts that long after the previous one finishes, so runs never overlap.
			ScheduledFuture<?> scheduledFuture =taskScheduler.scheduleWithFixedDelay(() -> {
				// Checked at every run, so a credential change takes effect without rescheduling.
				if (realLoadCompanionContext.isValidUserApiCredential()) {
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshMeasuringAgents scheduled task started");
					}
					realLoadCompanionScheduledTasks.refreshMeasuringAgents();
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshMeasuringAgents scheduled task ended");
					}
					
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshTestJobTemplateList scheduled task started");
					}
					realLoadCompanionScheduledTasks.refreshTestJobTemplates();
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshTestJobTemplateList scheduled task ended");
					}
					
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshProjectExplorer scheduled task started");
					}
					// Passes false for both forceRefresh and isFirstLoading, marking this as a
					// routine periodic refresh.
					realLoadCompanionScheduledTasks.refreshProjectExplorer(false, false);
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshProjectExplorer scheduled task ended");
					}
				}
			}, userApiRefreshIntervalInMilliSecond);
			scheduledTaskSet.add(scheduledFuture);
		}
		
		double awsRefreshInterval = realLoadCompanionService.getAwsRefreshInterval();
		// Same rule as above: more than 60 seconds, with the fraction truncated.
		if (awsRefreshInterval > 60) {
			long awsRefreshIntervalInMilliSecond = (long) awsRefreshInterval * 1000;
			ScheduledFuture<?> scheduledFuture =taskScheduler.scheduleWithFixedDelay(() -> {
				if (realLoadCompanionContext.isValidAwsCredential()) {
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshAwsInstances scheduled task started");
					}
					realLoadCompanionScheduledTasks.refreshAwsInstances();
					if (logger.isDebugEnabled()) {
						logger.debug("The refreshAwsInstances scheduled task ended");
					}
				}
			}, awsRefreshIntervalInMilliSecond);
			scheduledTaskSet.add(scheduledFuture);
		}

		// Always scheduled, independently of the configured refresh intervals
		ScheduledFuture<?> scheduledFuture =taskScheduler.scheduleWithFixedDelay(() -> {
			if (realLoadCompanionContext.isValidUserApiCredential()) {
				if (logger.isDebugEnabled()) {
					logger.debug("The resubscribeGalnemexWebSocket scheduled task started");
				}
				realLoadCompanionScheduledTasks.resubscribeGalnemexWebSocket();
				if (logger.isDebugEnabled()) {
					logger.debug("The resubscribeGalnemexWebSocket scheduled task ended");
				}
			}
		}, 30000);
		scheduledTaskSet.add(scheduledFuture);
		
		if (logger.isDebugEnabled()) {
			logger.debug("The size of new scheduledTaskSet is " + scheduledTaskSet.size());
		}
	}

	/**
	 * Requesting asynchronously to execute an immediate task to refresh the Measuring Agents
	 */	
	public void executeRefreshMeasuringAgentsTaskAsync() {
		// Unlike the periodic jobs, the flag is checked once when the request is made, not when
		// the task runs.
		if (realLoadCompanionContext.isValidUserApiCredential()) {
			// Passing the current Date means the task runs as soon as a scheduler thread is free;
			// the returned future is discarded.
			taskScheduler.schedule(() -> {
				if (logger.isDebugEnabled()) {
					logger.debug("The refreshMeasuringAgents immediate task started");
				}
				realLoadCompanionScheduledTasks.refreshMeasuringAgents();
				if (logger.isDebugEnabled()) {
					logger.debug("The refreshMeasuringAgents immediate task ended");
				}			
			}, new Date());
		}
	}

	/**
	 * Requesting asynchronously to execute an immediate task to refresh the AWS instances
	 */
	public void executeRefreshAwsInstancesTaskAsync() {
		if (realLoadCompanionContext.isValidAwsCredential()) {
			taskScheduler.schedule(() -> {
				if (logger.isDebugEnabled()) {
					logger.debug("The refreshAwsInstances immediate task started");
				}
				realLoadCompanionScheduledTasks.refreshAwsInstances();
				if (logger.isDebugEnabled()) {
					logger.debug("The refreshAwsInstances immediate task ended");
				}			
			}, new Date());
		}
	}

	/**
	 * Requesting asynchronously to execute an immediate task to check the RealLoad API credentials
	 */
	public void executeCheckAndSetUserApiCredentialFlagsAsync() {
		// Not gated by a flag, because this task is what sets the user API credential flag.
		taskScheduler.schedule(() -> {
			if (logger.isDebugEnabled()) {
				logger.debug("The checkAndSetUserApiCredentialFlags task started");
			}
			realLoadCompanionScheduledTasks.checkAndSetUserApiCredentialFlags();
			if (logger.isDebugEnabled()) {
				logger.debug("The checkAndSetUserApiCredentialFlags task ended");
			}
		}, new Date());
	}

	/**
	 * Requesting asynchronously to execute an immediate task to check the AWS API credentials
	 */
	public void executeCheckAndSetAwsCredentialFlagsAsync() {
		// Not gated by a flag, because this task is what sets the AWS credential flag that gates
		// the AWS refresh jobs.
		taskScheduler.schedule(() -> {
			if (logger.isDebugEnabled()) {
				logger.debug("The checkAndSetAwsCredentialFlags task started");
			}
			realLoadCompanionScheduledTasks.checkAndSetAwsCredentialFlags();
			if (logger.isDebugEnabled()) {
				logger.debug("The checkAndSetAwsCredentialFlags task ended");
			}
		}, new Date());
	}

	/**
	 * Requesting asynchronously to execute an immediate task to refresh the Project Explorer tree
	 */
	public void executeRefreshProjectTree(boolean forceRefresh, boolean isFirstLoading) {
		// Not gated by a credential flag; forceRefresh and isFirstLoading reach
		// MainWindowController.refreshProjectExplorer unchanged.
		taskScheduler.schedule(() -> {
			if (logger.isDebugEnabled()) {
				logger.debug("The executeRefreshProjectTree task started");
			}
			realLoadCompanionScheduledTasks.refreshProjectExplorer(forceRefresh, isFirstLoading);
			if (logger.isDebugEnabled()) {
				logger.debug("The executeRefreshProjectTree task ended");
			}
		}, new Date());
	}

}
