/*
 * Builds the Query-protocol parameters of an SNS Publish request and sends them signed through
 * QueryProtocol.call. An error response becomes an IOException; otherwise the message id is pulled
 * out of the XML body with a regular expression. The constructor sets every field once, so one
 * instance can send the same message again with each call.
 */
package com.nortetix.aws.sns;

import com.nortetix.aws.QueryProtocol;
import com.nortetix.aws.Signer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SNS Publish (Query protocol, version 2010-03-31): sends a message to a topic.
 */
public class Publish {
    /**
     * Non-greedy, so it stops at the first closing tag and takes the first MessageId element in
     * the body.
     */
    private static final Pattern MESSAGE_ID = Pattern.compile("<MessageId>(.*?)</MessageId>");

    private final Signer signer;
    private final boolean useSsl;
    private final String message;
    private final boolean jsonMessageStructure;
    private final String topicArn;

    /**
     * @param jsonMessageStructure the message is a JSON object with one message per protocol (MessageStructure=json)
     */
    public Publish(Signer signer, boolean useSsl, String message, boolean jsonMessageStructure, String topicArn) {
        this.signer = signer;
        this.useSsl = useSsl;
        this.message = message;
        this.jsonMessageStructure = jsonMessageStructure;
        this.topicArn = topicArn;
    }

    /**
     * @return the message id SNS gave the message
     */
    public String call() throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("Action", "Publish");
        p.put("Version", "2010-03-31");
        p.put("TopicArn", topicArn);
        p.put("Message", message);
        // The parameter is left out entirely unless the flag is set, rather than being sent with
        // another value.
        if (jsonMessageStructure) {
            p.put("MessageStructure", "json");
        }
        QueryProtocol.Response response = QueryProtocol.call(signer, "SNS", "sns", "sns", useSsl, p);
        if (response.isError()) {
            // The text carries the topic, the HTTP status and the service's error code, so a
            // failed publish can be traced from the log alone.
            throw new IOException("SNS Publish to " + topicArn + " failed (" + response.status() + " " + response.errorCode() + "): " + response.errorMessage());
        }
        Matcher m = MESSAGE_ID.matcher(response.body());
        // Returns null, not an exception, when a successful response has no MessageId element.
        return m.find() ? m.group(1) : null;
    }
}
