package com.live.notification;

import com.live.common.enums.AppStatus;
import com.live.common.util.DateUtil;
import com.live.entity.mysql.EmailQueue;
import com.live.notification.email.MailTemplateCreator;
import com.live.repository.mysql.EmailQueueRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

/**
 * The mail queue: requests are rendered and stored in MySQL; the sender takes them in batches
 * through an in-memory list that refreshQueue fills from the stored ACTIVE rows.
 */
@Component
public class EmailNotifyQueueManager {
    private static final int BATCH_SIZE = 20;

    @Autowired
    private EmailQueueRepository emailQueueRepository;

    private final List<EmailQueue> mailQueues = new ArrayList<>();

    /**
     * Takes a request with the keys "email", "subject", "template_name", "model" and, optionally,
     * "path_attachment" (a file sent along).
     */
    public void addMailQueue(Map<String, Object> emailRequest) {
        EmailQueue emailQueue = new EmailQueue();
        emailQueue.setEmailTo((String) emailRequest.get("email"));
        emailQueue.setSubject((String) emailRequest.get("subject"));
        emailQueue.setBody(MailTemplateCreator.createTemplate((ModelMap) emailRequest.get("model"),
                (String) emailRequest.get("template_name")));
        emailQueue.setPathAttachment((String) emailRequest.get("path_attachment"));
        emailQueue.setStatus(AppStatus.ACTIVE);
        emailQueue.setCreatedDate(DateUtil.convertToUTC(new Date()));
        emailQueueRepository.save(emailQueue);
    }

    public synchronized boolean IsMailQueueEmpty() {
        return mailQueues.isEmpty();
    }

    /** Hands out the loaded batch, marked as taken, and empties the list. */
    public synchronized List<EmailQueue> getMailQueues() {
        List<EmailQueue> batch = new ArrayList<>(mailQueues);
        mailQueues.clear();
        batch.forEach(emailQueue -> emailQueue.setStatus(AppStatus.INACTIVE));
        emailQueueRepository.saveAll(batch);
        return batch;
    }

    /** Loads the next batch of queued mails. */
    public synchronized void refreshQueue() {
        mailQueues.clear();
        mailQueues.addAll(emailQueueRepository.findAllByStatus(AppStatus.ACTIVE, PageRequest.of(0, BATCH_SIZE)));
    }
}
