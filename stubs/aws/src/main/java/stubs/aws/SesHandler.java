// Stand-in for Amazon Simple Email Service (SES v1), Query protocol (form parameters in, XML out):
// SendEmail and SendRawEmail, the operations the project calls. Each accepted mail is kept in
// memory with its sender, recipients and subject (raw mails: the whole MIME text), given a message
// id and printed to standard output; nothing is delivered.
package stubs.aws;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SesHandler implements AwsStubServer.ServiceHandler {

    /** One accepted mail. */
    public record Mail(String messageId, String source, List<String> to, String subject, String body) {
    }

    private final List<Mail> mails = new ArrayList<>();

    /** The mails accepted so far, oldest first. */
    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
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
        Mail mail;
        switch (action) {
            case "SendEmail" -> {
                List<String> to = new ArrayList<>();
                for (int i = 1; form.containsKey("Destination.ToAddresses.member." + i); i++) {
                    to.add(form.get("Destination.ToAddresses.member." + i));
                }
                // Only ToAddresses count here, so a mail with only Cc or Bcc recipients is
                // refused, though SES accepts it; the sender is not checked against verified
                // identities as SES does.
                if (to.isEmpty() || form.get("Source") == null) {
                    return error("InvalidParameterValue", "Source and a destination are required");
                }
                String text = form.getOrDefault("Message.Body.Html.Data", form.get("Message.Body.Text.Data"));
                mail = new Mail(UUID.randomUUID().toString(), form.get("Source"), to, form.get("Message.Subject.Data"), text);
            }
            case "SendRawEmail" -> {
                String data = form.get("RawMessage.Data");
                if (data == null) {
                    return error("InvalidParameterValue", "RawMessage.Data is required");
                }
                String raw = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
                // Sender and recipients come only from the From and To headers here, unlike SES,
                // which also takes the Source and Destinations parameters and the Cc and Bcc
                // headers; folded header lines are not joined.
                mail = new Mail(UUID.randomUUID().toString(), header(raw, "From"), List.of(header(raw, "To")),
                        header(raw, "Subject"), raw);
            }
            default -> {
                return error("InvalidAction", "operation " + action + " is not supported by this stand-in");
            }
        }
        mails.add(mail);
        System.out.println("SES mail " + mail.messageId() + " from " + mail.source() + " to " + mail.to()
                + " subject " + mail.subject() + " (" + (mail.body() == null ? 0 : mail.body().length()) + " chars)");
        return new AwsStubServer.Response(200, "text/xml", "<" + action + "Response xmlns=\"http://ses.amazonaws.com/doc/2010-12-01/\"><"
                + action + "Result><MessageId>" + mail.messageId() + "</MessageId></" + action + "Result><ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId></ResponseMetadata></" + action + "Response>");
    }

    private static String header(String raw, String name) {
        for (String line : raw.split("\r\n")) {
            if (line.isEmpty()) {
                break;
            }
            if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) {
                return line.substring(name.length() + 1).trim();
            }
        }
        return null;
    }

    private static AwsStubServer.Response error(String code, String message) {
        return new AwsStubServer.Response(400, "text/xml", "<ErrorResponse><Error><Type>Sender</Type><Code>" + code
                + "</Code><Message>" + message + "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
    }
}
