/*
 * Sends queued emails through the Amazon sender when the notification queue has items, and reloads
 * the queue when it is empty. Sending and refilling happen on separate runs. An empty queue is
 * refreshed on one tick, and the reloaded mails go out on the next.
 */
package com.live.scheduler;

import com.live.common.util.AppConfig;
import com.live.entity.mysql.EmailQueue;
import com.live.notification.EmailNotifyQueueManager;
import com.live.notification.ses.AmazonEmailSender;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SentEmailWorker extends JobWorker {
    @Autowired
    private AppConfig appConfig;
    @Autowired
    private EmailNotifyQueueManager emailNotifyQueueManager;

    @Override
    public void doWork() {
        if (!emailNotifyQueueManager.IsMailQueueEmpty()) {
            List<EmailQueue> emailQueues = emailNotifyQueueManager.getMailQueues();
            if (emailQueues != null && emailQueues.size() > 0) {
                // The sender is reached through getInstance with the app config, and the same
                // config is passed again for the send call.
                AmazonEmailSender.getInstance(appConfig).doSendMail(emailQueues, appConfig);
            }

        }else {
            // Refreshing only happens when the queue reported empty, so a queue with items is
            // never reloaded before it is sent.
            emailNotifyQueueManager.refreshQueue();
        }

    }

    @Override
    public JobType getJobType() {
        return null;
    }

    @Override
    public String getJobName() {
        return "sendMultipleEmail";
    }

    @Override
    public synchronized Boolean isQueueEmpty() {
        return emailNotifyQueueManager.IsMailQueueEmpty();
    }


}
