// Stand-in for Amazon Simple Notification Service (SNS), Query protocol (form parameters in, XML out,
// version 2010-03-31): Publish, the operation the project calls. Each published message is kept in
// memory with its topic, subject and message structure, given a message id and printed to standard
// output; nothing is delivered to subscribers.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SnsHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** One published message. */
    public record Message(String messageId, String topicArn, String subject, String messageStructure, String message) {
    }

    private final List<Message> messages = new ArrayList<>();

    /** The messages published so far, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String action = form.getOrDefault("Action", "");
        if (!action.equals("Publish")) {
            return error("InvalidAction", "operation " + action + " is not supported by this stand-in");
        }
        String topicArn = form.get("TopicArn");
        String text = form.get("Message");
        // Any well-formed topic ARN is accepted here, though SNS answers NotFound for a topic that
        // does not exist; TargetArn or PhoneNumber cannot take the place of TopicArn as they can
        // in SNS.
        if (topicArn == null || !topicArn.matches("arn:aws[a-z-]*:sns:[a-z0-9-]+:\\d{12}:[A-Za-z0-9_.-]+")) {
            return error("InvalidParameter", "Invalid parameter: TopicArn");
        }
        // The 256 KB message size limit of SNS is not checked here.
        if (text == null || text.isEmpty()) {
            return error("InvalidParameter", "Invalid parameter: Empty message");
        }
        String structure = form.get("MessageStructure");
        if ("json".equals(structure) && !hasDefaultEntry(text)) {
            return error("InvalidParameter", "Invalid parameter: Message Structure - No default entry in JSON message body");
        }
        Message message = new Message(UUID.randomUUID().toString(), topicArn, form.get("Subject"), structure, text);
        messages.add(message);
        System.out.println("SNS message " + message.messageId() + " to " + topicArn
                + (message.subject() == null ? "" : " subject " + message.subject()) + ": " + text.replace("\n", "\\n"));
        return new AwsStubServer.Response(200, "text/xml", "<PublishResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">"
                + "<PublishResult><MessageId>" + message.messageId() + "</MessageId></PublishResult><ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId></ResponseMetadata></PublishResponse>");
    }

    private static boolean hasDefaultEntry(String text) {
        try {
            JsonNode node = JSON.readTree(text);
            return node != null && node.path("default").isTextual();
        } catch (Exception e) {
            return false;
        }
    }

    private static AwsStubServer.Response error(String code, String message) {
        return new AwsStubServer.Response(400, "text/xml", "<ErrorResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><Error><Type>Sender</Type><Code>"
                + code + "</Code><Message>" + message + "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
    }
}
