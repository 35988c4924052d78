/*
 * Setters gather the report's fields into ordered maps, and send() turns them into a subject, a
 * text body and a set of attachments. The attachments are the added files plus the log files
 * changed since the start of the log date's day. The resulting MIME message goes over SMTP when
 * mail.smtp.host is set; otherwise it is written to raw bytes and handed to SES, signed with
 * credentials from the environment. The setters may be called in any order before send, and a
 * field's position in the body is fixed by the first time it was set.
 */
package com.nortetix.bugreport;

import com.nortetix.aws.Signer;
import com.nortetix.aws.exception.SESException;
import com.nortetix.aws.ses.SimpleEmailSender;
import com.nortetix.core.AppSettings;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.infrastructure.LogUtils;
import com.nortetix.shared.NortetixMail;

import jakarta.activation.DataSource;
import jakarta.activation.FileDataSource;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A problem report: what the user wrote, facts about the installation, and files (the log files written since
 * the log date, and any added), mailed as one message. With the setting mail.smtp.host it goes over SMTP, else
 * through SES with the server's own account. Without a recipient it goes to the setting bugReportAddress.
 */
public class BugReportSender {
    /**
     * Keyed by fixed labels in a LinkedHashMap. Setting a field again replaces its value but keeps
     * its place in the body.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    /**
     * Free-form lines, printed after the fixed fields in the order they were added.
     */
    private final Map<String, String> otherValues = new LinkedHashMap<>();
    /**
     * Keyed by attachment name, so adding a second file under the same name replaces the first.
     */
    private final Map<String, DataSource> files = new LinkedHashMap<>();
    /**
     * An empty list means send() falls back to the bugReportAddress setting.
     */
    private List<String> toAddresses = new ArrayList<>();
    /**
     * Kept apart from values because send() uses it as the Reply-To address.
     */
    private String email;
    private Date logDate;
    private DeploymentInfo deploymentInfo;

    public void setName(String name) {
        values.put("Name", name);
    }

    public void setEmail(String email) {
        this.email = email;
        values.put("Email", email);
    }

    public void setPhone(String phone) {
        values.put("Phone", phone);
    }

    public void setSummary(String summary) {
        values.put("Summary", summary);
    }

    public void setSupportLevel(String supportLevel) {
        values.put("Support level", supportLevel);
    }

    public void setErrorMessage(String errorMessage) {
        values.put("Error message", errorMessage);
    }

    public void setInstructionsToReproduce(String instructions) {
        values.put("Steps to reproduce", instructions);
    }

    public void setRegisteredTo(String registeredTo) {
        values.put("Registered to", registeredTo);
    }

    public void setOrderId(int orderId) {
        values.put("Order ID", String.valueOf(orderId));
    }

    public void setApplicationUrl(String applicationUrl) {
        values.put("Application URL", applicationUrl);
    }

    public void setDeploymentInfo(DeploymentInfo deploymentInfo) {
        this.deploymentInfo = deploymentInfo;
    }

    /** Log files last changed on or after this day are attached. */
    public void setLogDate(Date logDate) {
        this.logDate = logDate;
    }

    public void setToAddress(String toAddress) {
        // List.of throws NullPointerException for a null address. Copying it into an ArrayList
        // keeps the field mutable like the other overload.
        this.toAddresses = new ArrayList<>(List.of(toAddress));
    }

    public void setToAddress(List<String> toAddresses) {
        // Copied, so later changes to the caller's list do not change the recipients.
        this.toAddresses = new ArrayList<>(toAddresses);
    }

    public void addOtherValue(String name, String value) {
        otherValues.put(name, value);
    }

    public void addFile(String name, File file) {
        files.put(name, new FileDataSource(file));
    }

    /** The text of the report. */
    String body() {
        StringBuilder sb = new StringBuilder();
        // A null value still prints its label, followed by nothing.
        values.forEach((k, v) -> sb.append(k).append(": ").append(v == null ? "" : v).append('\n'));
        otherValues.forEach((k, v) -> sb.append(k).append(": ").append(v == null ? "" : v).append('\n'));
        if (logDate != null) {
            // Formatted month/day/year in the default time zone. A new formatter is made each call
            // because SimpleDateFormat holds state.
            sb.append("Log date: ").append(new SimpleDateFormat("MM/dd/yyyy").format(logDate)).append('\n');
        }
        if (deploymentInfo != null) {
            sb.append("Deployment: ").append(deploymentInfo.getSummary()).append('\n');
        }
        sb.append('\n').append(LogUtils.getSystemInfo(true, true, true));
        return sb.toString();
    }

    /**
     * @throws com.nortetix.aws.exception.ServerClockMismatchException if SES refused it because this machine's
     * clock is off
     * @throws IOException if it could not be sent
     */
    public void send() throws IOException {
        AppSettings settings = AppSettings.getSharedInstance();
        // The setting is read at send time, so a change to it between reports takes effect.
        List<String> to = toAddresses.isEmpty() ? List.of(settings.getProperty("bugReportAddress", "reports@vendor.example")) : toAddresses;
        // Copied so the log files added below do not stay in files and pile up across repeated
        // sends.
        Map<String, DataSource> attachments = new LinkedHashMap<>(files);
        if (logDate != null) {
            // Midnight at the start of logDate's day in the system zone, in epoch milliseconds.
            // With logDate at 15:30, a log changed at 09:00 that same day is attached, while one
            // changed at 23:59 the day before is not.
            long since = LocalDate.ofInstant(logDate.toInstant(), ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (File log : LogUtils.locateLogFiles()) {
                if (log.lastModified() >= since) {
                    // Keyed by file name, so a log file replaces an added file of the same name.
                    attachments.put(log.getName(), new FileDataSource(log));
                }
            }
        }
        // Either "Problem report" alone or "Problem report: " followed by the summary.
        String subject = "Problem report" + (values.get("Summary") == null ? "" : ": " + values.get("Summary"));
        try {
            // All recipients are joined into one comma-separated string for the message's To
            // header.
            MimeMessage message = NortetixMail.createMessage(settings.getProperty("mail.from", "sync_server@mailer.example"),
                    String.join(",", to), subject, body(), attachments, settings);
            if (email != null && !email.isEmpty()) {
                // InternetAddress.parse throws AddressException, a MessagingException, for a
                // malformed address, which the catch below turns into an IOException.
                message.setReplyTo(InternetAddress.parse(email));
            }
            // Only the presence of the setting matters; AppSettings.getProperty also consults its
            // lookup function, so a host set in the container's configuration counts too.
            if (settings.getProperty("mail.smtp.host") != null) {
                NortetixMail.sendMessage(message, settings);
            } else {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                // SES gets the complete MIME text, headers and attachments included, as bytes.
                message.writeTo(raw);
                SimpleEmailSender.sendRaw(Signer.fromEnvironment(), raw.toByteArray());
            }
        } catch (MessagingException | SESException e) {
            // The original exception stays attached as the cause.
            throw new IOException("Could not send the problem report: " + e.getMessage(), e);
        }
    }
}
