/*
 * Runs the background workers on Spring fixed-delay timers. Email sending runs every 3 s,
 * cancelling and ending events every 5 s, video conversion every 20 s and token creation every 30
 * s.
 */
package com.live.scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class SchedulerService {
    private static final Logger log = LoggerFactory.getLogger(SchedulerService.class);

    @Autowired
    private CleanupSessionWorker cleanupSessionWorker;
    @Autowired
    private SentEmailWorker sentEmailWorker;
    @Autowired
    private EndEventWorker endEventWorker;
    @Autowired
    private ConvertVideoWorker convertVideoWorker;
     @Autowired
    private CancelEventWorker cancelEventWorker;
      @Autowired
    private CreateTokenEventWorker createTokenEventWorker;
     @Autowired
    private ConvertCurrencyWorker convertCurrencyWorker;


    /**
     * fixedDelay counts from the end of the previous run, so a slow send delays the next one and
     * runs of the same job never overlap.
     */
    @Scheduled(fixedDelay = 3000)
    public void doJobSendEmailNotification() {
        sentEmailWorker.doWork();
    }

    @Scheduled(fixedDelay = 5000)
    public void CancelEventWorker() {
        cancelEventWorker.doWork();
    }

    /**
     * Ending events shares the 5 s delay with cancellation, but each timer is measured
     * independently.
     */
    @Scheduled(fixedDelay = 5000)
    public void EndEventWorker() {
        endEventWorker.doWork();
    }
      @Scheduled(fixedDelay = 30000)
    public void CreateTokenEventWorker() {
        createTokenEventWorker.doWork();
    }

    /**
     * Any exception from a run, including InterruptedException, is handled by Spring's scheduler
     * and does not stop later runs.
     */
    @Scheduled(fixedDelay = 20000)
    public void doJobUploadVideo() throws InterruptedException {
        //Program will execute the job logic
        convertVideoWorker.doWork();
    }
}
