package com.nortetix.aws.ses;

import com.nortetix.aws.Signer;
import com.nortetix.aws.exception.SESException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.Function;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Collects log records and, on {@link #flush()} or {@link #close()}, mails them in one message through SES.
 */
public class EmailSESLogHandler extends Handler {
    /** This machine's address, for mail subjects. */
    public static final String ipAddress = localAddress();

    private final Signer signer;
    private final String from;
    private final String to;
    private final boolean html;
    private String replyAddress;
    private String contextInfo;
    private Function<LogRecord, String> subjectFunction;
    private final StringBuilder buffer = new StringBuilder();
    private Level mostSevereLevel = Level.ALL;
    private LogRecord mostSevereRecord;

    /**
     * @param signer the SES account; null for the server's own account
     * @param html the collected text is sent as the HTML body, else as plain text
     */
    public EmailSESLogHandler(Signer signer, String from, String to, boolean html) {
        this.signer = signer;
        this.from = from;
        this.to = to;
        this.html = html;
        setFormatter(new SimpleFormatter());
    }

    public void setReplyAddress(String replyAddress) {
        this.replyAddress = replyAddress;
    }

    /** Text added below the log records of every mail. */
    public void setContextInfo(String contextInfo) {
        this.contextInfo = contextInfo;
    }

    /** Gives the subject of a mail from its most severe record. */
    public void setSubjectFunction(Function<LogRecord, String> subjectFunction) {
        this.subjectFunction = subjectFunction;
    }

    /** The most severe level collected since the last mail; Level.ALL if none. */
    public synchronized Level getMostSevereLevel() {
        return mostSevereLevel;
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        try {
            buffer.append(getFormatter().format(record));
        } catch (RuntimeException e) {
            reportError("Could not format a log record", e, ErrorManager.FORMAT_FAILURE);
            return;
        }
        if (record.getLevel().intValue() > mostSevereLevel.intValue() || mostSevereRecord == null) {
            mostSevereLevel = record.getLevel();
            mostSevereRecord = record;
        }
    }

    /** Mails what was collected, if anything, and starts over. */
    @Override
    public void flush() {
        String subject;
        StringBuilder sb;
        synchronized (this) {
            if (buffer.length() == 0) {
                return;
            }
            subject = subjectFunction != null ? subjectFunction.apply(mostSevereRecord) : "Log messages: " + mostSevereLevel;
            sb = new StringBuilder(buffer);
            if (contextInfo != null) {
                sb.append("\n").append(contextInfo);
            }
            buffer.setLength(0);
            mostSevereLevel = Level.ALL;
            mostSevereRecord = null;
        }
        try {
            publish(subject, sb);
        } catch (IOException | SESException e) {
            reportError("Could not send the log mail to " + to, e, ErrorManager.WRITE_FAILURE);
        }
    }

    @Override
    public void close() {
        flush();
    }

    /** Sends one mail. */
    protected void publish(String subject, StringBuilder sb) throws IOException, SESException {
        SimpleEmailSender sender = signer == null ? new SimpleEmailProxySender() : new SimpleEmailSender(signer);
        sender.setFrom(from).addRecipientTo(to).setSubject(subject);
        if (replyAddress != null) {
            sender.addReplyTo(replyAddress);
        }
        if (html) {
            sender.setBodyHtml(sb.toString());
        } else {
            sender.setBodyText(sb.toString());
        }
        sender.call();
    }

    private static String localAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException e) {
            return "<unknown address>";
        }
    }
}
