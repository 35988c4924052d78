// Example standing in for the host log server's Slack notification sender (not here), which uses
// 024_types: it builds one SlackMessage and prints the JSON that would be posted to the webhook.
// Arguments: CHANNEL USERNAME TEXT [ATTACHMENT_TEXT]; settings (system properties): iconEmoji, iconUrl,
// linkNames (default false), color (default #FF0000).
package stubs.notifications;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.LinkedHashSet;
import java.util.Set;

import org.zennoren.integrations.notifications.types.SlackMessage;

public final class SlackMessageExample {

    public static void main(String[] args) throws Exception {
        Set<SlackMessage.Attachment> attachments = new LinkedHashSet<>();
        if (args.length > 3) {
            attachments.add(SlackMessage.Attachment.builder().fallback(args[3]).text(args[3]).pretext("")
                    .color(System.getProperty("color", "#FF0000")).build());
        }
        SlackMessage.Builder message = SlackMessage.builder().channel(args[0]).username(args[1]).text(args[2])
                .linkNames(Boolean.getBoolean("linkNames")).attachments(attachments);
        if (System.getProperty("iconEmoji") != null) {
            message.iconEmoji(System.getProperty("iconEmoji"));
        }
        if (System.getProperty("iconUrl") != null) {
            message.iconUrl(System.getProperty("iconUrl"));
        }
        try {
            System.out.println(new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT).writeValueAsString(message.build()));
        } catch (IllegalStateException e) {
            System.err.println("failed: " + e.getMessage());
            System.exit(1);
        }
    }
}
