/*
 * Sends queued mails through Amazon SES with a single client. The first getInstance call builds
 * that client from the region and access keys in AppConfig; later calls return the same instance
 * and ignore their argument. doSendMail walks a batch. A mail with an attachment path is assembled
 * by hand as a raw MIME message. Every other mail goes out as a standard SendEmail with a UTF-8
 * subject and HTML body. A failed send is logged and the loop moves on, so one bad mail does not
 * stop the rest.
 */
package com.live.notification.ses;

import com.live.common.util.AppConfig;
import com.live.entity.mysql.EmailQueue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.ses.SesClient;
import software.amazon.awssdk.services.ses.model.Body;
import software.amazon.awssdk.services.ses.model.Content;
import software.amazon.awssdk.services.ses.model.Destination;
import software.amazon.awssdk.services.ses.model.Message;
import software.amazon.awssdk.services.ses.model.RawMessage;
import software.amazon.awssdk.services.ses.model.SendEmailRequest;
import software.amazon.awssdk.services.ses.model.SendRawEmailRequest;

/**
 * Sends queued mails as HTML through Amazon SES, from the configured sender address. The SDK takes
 * its endpoint from AWS_ENDPOINT_URL / aws.endpointUrl where one is set.
 */
public class AmazonEmailSender {
    private static final Logger log = LoggerFactory.getLogger(AmazonEmailSender.class);
    /**
     * Lazily created shared instance; its client keeps the configuration of the first caller.
     */
    private static AmazonEmailSender instance;

    private final SesClient sesClient;

    private AmazonEmailSender(AppConfig appConfig) {
        this.sesClient = SesClient.builder()
                .region(Region.of(appConfig.awsEmailRegion))
                .credentialsProvider(StaticCredentialsProvider.create(
                        AwsBasicCredentials.create(appConfig.awsEmailAccessKey, appConfig.awsEmailSecretKey)))
                .build();
    }

    /**
     * Synchronized so that two threads arriving on first use still build only one client.
     */
    public static synchronized AmazonEmailSender getInstance(AppConfig appConfig) {
        if (instance == null) {
            instance = new AmazonEmailSender(appConfig);
        }
        return instance;
    }

    /** A MIME message with the HTML body and the file, sent as a raw mail. */
    private void sendWithAttachment(EmailQueue emailQueue, AppConfig appConfig) throws IOException {
        // The attachment is read from local disk at send time, so the file must still exist then;
        // a missing file raises IOException, which doSendMail logs.
        Path file = Paths.get(emailQueue.getPathAttachment());
        Base64.Encoder encoder = Base64.getMimeEncoder();
        // A random boundary keeps the separator from colliding with the base64 content of the
        // parts.
        String boundary = "part_" + UUID.randomUUID();
        // The subject is written as an RFC 2047 B-encoded word, so non-ASCII subjects survive in
        // the header. The body and the file use the MIME base64 encoder, which wraps lines at 76
        // characters. The attachment is labelled application/pdf whatever the file is.
        String mime = "From: " + appConfig.awsEmail + "\r\n"
                + "To: " + emailQueue.getEmailTo() + "\r\n"
                + "Subject: =?UTF-8?B?" + Base64.getEncoder().encodeToString(emailQueue.getSubject().getBytes(StandardCharsets.UTF_8)) + "?=\r\n"
                + "MIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"" + boundary + "\"\r\n\r\n"
                + "--" + boundary + "\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + encoder.encodeToString(emailQueue.getBody().getBytes(StandardCharsets.UTF_8)) + "\r\n"
                + "--" + boundary + "\r\nContent-Type: application/pdf; name=\"" + file.getFileName() + "\"\r\n"
                + "Content-Disposition: attachment; filename=\"" + file.getFileName() + "\"\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + encoder.encodeToString(Files.readAllBytes(file)) + "\r\n"
                + "--" + boundary + "--\r\n";
        // SES takes the raw bytes as given; sender and recipient come from the From and To headers
        // built above.
        sesClient.sendRawEmail(SendRawEmailRequest.builder()
                .rawMessage(RawMessage.builder().data(SdkBytes.fromString(mime, StandardCharsets.UTF_8)).build())
                .build());
    }

    /** Sends each mail on its own; a failed one is logged and the others still go. */
    public void doSendMail(List<EmailQueue> emailQueues, AppConfig appConfig) {
        for (EmailQueue emailQueue : emailQueues) {
            try {
                if (emailQueue.getPathAttachment() != null) {
                    sendWithAttachment(emailQueue, appConfig);
                    // continue skips the plain send below, so a mail with an attachment is sent
                    // only once.
                    continue;
                }
                sesClient.sendEmail(SendEmailRequest.builder()
                        .source(appConfig.awsEmail)
                        .destination(Destination.builder().toAddresses(emailQueue.getEmailTo()).build())
                        .message(Message.builder()
                                .subject(Content.builder().charset("UTF-8").data(emailQueue.getSubject()).build())
                                .body(Body.builder().html(Content.builder().charset("UTF-8").data(emailQueue.getBody()).build()).build())
                                .build())
                        .build());
            } catch (Exception e) {
                // The recipient goes into the log line together with the stack trace, then the
                // loop carries on with the next mail.
                log.error("doSendMail() to " + emailQueue.getEmailTo(), e);
            }
        }
    }
}
