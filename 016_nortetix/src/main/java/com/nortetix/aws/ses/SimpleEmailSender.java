/*
 * Collects the parts of one mail through chained setters and sends it with SES SendEmail, or sends
 * a prepared MIME message with SendRawEmail. Both paths build form parameters in a LinkedHashMap
 * and hand them to send, which posts them via QueryProtocol over https and maps error answers to
 * exceptions. A successful answer yields the MessageId from its XML, or null if it has none.
 */
package com.nortetix.aws.ses;

import com.nortetix.aws.QueryProtocol;
import com.nortetix.aws.Signer;
import com.nortetix.aws.exception.SESException;
import com.nortetix.aws.exception.ServerClockMismatchException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One mail sent through Amazon SES (SendEmail, Query protocol version 2010-12-01) with the given account.
 */
public class SimpleEmailSender {
    /**
     * Non-greedy, so the first MessageId element is taken only up to its own closing tag.
     */
    private static final Pattern MESSAGE_ID = Pattern.compile("<MessageId>(.*?)</MessageId>");

    private final Signer signer;
    private String from;
    private final List<String> to = new ArrayList<>();
    private final List<String> replyTo = new ArrayList<>();
    /**
     * Empty by default, so Message.Subject.Data is sent even without setSubject; a null subject is
     * dropped from the form by QueryProtocol.
     */
    private String subject = "";
    private String bodyText;
    private String bodyHtml;
    /**
     * Only the HTML part takes a chosen charset; subject and text parts are always declared UTF-8.
     */
    private String htmlCharset = "UTF-8";

    public SimpleEmailSender(Signer signer) {
        this.signer = signer;
    }

    public SimpleEmailSender setFrom(String from) {
        this.from = from;
        return this;
    }

    public SimpleEmailSender addRecipientTo(String address) {
        to.add(address);
        return this;
    }

    public SimpleEmailSender addReplyTo(String address) {
        replyTo.add(address);
        return this;
    }

    public SimpleEmailSender setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public SimpleEmailSender setBodyText(String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    public SimpleEmailSender setBodyHtml(String bodyHtml) {
        return setBodyHtml(bodyHtml, "UTF-8");
    }

    public SimpleEmailSender setBodyHtml(String bodyHtml, String charset) {
        this.bodyHtml = bodyHtml;
        this.htmlCharset = charset;
        return this;
    }

    /**
     * Sends the mail.
     *
     * @return the message id SES gave it
     * @throws SESException if SES refuses the mail
     * @throws ServerClockMismatchException if SES refuses the request because this machine's clock is off
     */
    public String call() throws IOException, SESException {
        // Entries with a null value, such as Source before setFrom, are left out of the form by
        // QueryProtocol.call.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("Action", "SendEmail");
        p.put("Version", "2010-12-01");
        p.put("Source", from);
        for (int i = 0; i < to.size(); i++) {
            // Members are numbered from 1: the first address goes in
            // Destination.ToAddresses.member.1.
            p.put("Destination.ToAddresses.member." + (i + 1), to.get(i));
        }
        for (int i = 0; i < replyTo.size(); i++) {
            p.put("ReplyToAddresses.member." + (i + 1), replyTo.get(i));
        }
        p.put("Message.Subject.Data", subject);
        p.put("Message.Subject.Charset", "UTF-8");
        // Text and HTML parts are each sent only if set, and both may go in one mail.
        if (bodyText != null) {
            p.put("Message.Body.Text.Data", bodyText);
            p.put("Message.Body.Text.Charset", "UTF-8");
        }
        if (bodyHtml != null) {
            p.put("Message.Body.Html.Data", bodyHtml);
            p.put("Message.Body.Html.Charset", htmlCharset);
        }
        return send(signer, p);
    }

    /**
     * Sends a whole MIME message (SendRawEmail); sender and recipients are taken from its headers.
     *
     * @return the message id SES gave it
     */
    public static String sendRaw(Signer signer, byte[] mimeMessage) throws IOException, SESException {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("Action", "SendRawEmail");
        p.put("Version", "2010-12-01");
        // RawMessage.Data is a text form field, so the bytes are sent Base64-encoded.
        p.put("RawMessage.Data", Base64.getEncoder().encodeToString(mimeMessage));
        return send(signer, p);
    }

    private static String send(Signer signer, Map<String, String> parameters) throws IOException, SESException {
        QueryProtocol.Response response = QueryProtocol.call(signer, "SES", "email", "ses", true, parameters);
        if (response.isError()) {
            String code = response.errorCode();
            // && binds tighter than ||, so this matches RequestTimeTooSkewed, or
            // SignatureDoesNotMatch whose message says the signature expired; both throw
            // ServerClockMismatchException, which is an IOException.
            if ("RequestTimeTooSkewed".equals(code) || "SignatureDoesNotMatch".equals(code) && response.errorMessage().contains("Signature expired")) {
                throw new ServerClockMismatchException(response.errorMessage());
            }
            // An error body with no Code element, such as an empty or non-XML page, gives an
            // IOException with the raw body instead of an SESException.
            if (code == null) {
                throw new IOException("SES answered " + response.status() + ": " + response.body());
            }
            throw new SESException(code, response.errorMessage());
        }
        Matcher m = MESSAGE_ID.matcher(response.body());
        return m.find() ? m.group(1) : null;
    }
}
