/*
 * Turns each loggable record into one mail whose subject is the level plus the message's first
 * line and whose body is the SimpleFormatter output. Nothing is sent until a to address is set. A
 * failed send is passed to the handler's ErrorManager instead of being thrown, so the logging call
 * itself does not fail.
 */
package com.nortetix.infrastructure;

import com.nortetix.core.AppSettings;
import com.nortetix.shared.NortetixMail;

import jakarta.mail.MessagingException;

import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Mails each log record it is given over SMTP (settings mail.smtp.* of {@link AppSettings}).
 */
public class EmailLogHandler extends Handler {
    private String fromAddress;
    private String toAddress;

    public EmailLogHandler() {
        setFormatter(new SimpleFormatter());
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record) || toAddress == null) {
            return;
        }
        // Takes the raw message, before any parameters are filled in; a message of "Disk
        // full\nretrying" at SEVERE gives the subject "SEVERE: Disk full".
        String message = record.getMessage() == null ? "" : record.getMessage();
        int newline = message.indexOf('\n');
        String subject = record.getLevel() + ": " + (newline < 0 ? message : message.substring(0, newline));
        try {
            sendEmail(subject, getFormatter().format(record));
        } catch (MessagingException | RuntimeException e) {
            reportError("Could not mail a log record to " + toAddress, e, ErrorManager.WRITE_FAILURE);
        }
    }

    /** Sends one mail from the from address to the to address. */
    protected void sendEmail(String subject, String messageText) throws MessagingException {
        // The cast selects which createMessage overload receives the null.
        NortetixMail.sendMessage(NortetixMail.createMessage(fromAddress, toAddress, subject, messageText, (java.util.Map<String, jakarta.activation.DataSource>) null),
                AppSettings.getSharedInstance());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
