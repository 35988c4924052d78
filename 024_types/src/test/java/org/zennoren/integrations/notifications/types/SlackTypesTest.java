/*
 * Checks the generated Slack value classes. A message serializes with snake_case keys such as
 * icon_emoji and link_names. A build with unset properties names all of them in one exception.
 * toBuilder() copies values, so changing one field yields an unequal value and changing it back an
 * equal one. A plain ObjectMapper is enough to serialize both types.
 */
package org.zennoren.integrations.notifications.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Set;

import org.graylog2.contentpacks.model.entities.references.ValueReference;
import org.junit.jupiter.api.Test;

class SlackTypesTest {

    private final ObjectMapper json = new ObjectMapper();

    @Test
    void messageSerializesWithSlackKeys() {
        SlackMessage.Attachment attachment = SlackMessage.Attachment.builder()
                .fallback("f").text("t").pretext("p").color("#FF0000").build();
        SlackMessage message = SlackMessage.builder().iconEmoji(":x:").iconUrl("u").username("bot").channel("#ops")
                .linkNames(true).text("hello").attachments(Set.of(attachment)).build();
        JsonNode tree = json.valueToTree(message);
        assertEquals(":x:", tree.get("icon_emoji").asText());
        assertEquals(true, tree.get("link_names").asBoolean());
        // attachments holds a single element, so index 0 is that attachment.
        assertEquals("#FF0000", tree.get("attachments").get(0).get("color").asText());
        // The copy made through toBuilder() carries the new colour.
        assertEquals("#00FF00", attachment.toBuilder().color("#00FF00").build().color());
    }

    @Test
    void buildListsEveryMissingProperty() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> SlackMessage.builder().iconEmoji(":x:").username("bot").channel("#ops").linkNames(false).build());
        assertEquals("Missing required properties: iconUrl text attachments", e.getMessage());
    }

    @Test
    void configEntityCopiesAndSerializes() {
        SlackEventNotificationConfigEntity entity = SlackEventNotificationConfigEntity.builder().type("slack-notification-v1")
                .color(ValueReference.of("#FF0000")).webhookUrl(ValueReference.of("https://hooks.example/1"))
                .channel(ValueReference.of("#ops")).customMessage(ValueReference.of("${event.message}"))
                .userName(ValueReference.of("bot")).notifyChannel(ValueReference.of(false)).linkNames(ValueReference.of(true))
                .iconUrl(ValueReference.of("")).iconEmoji(ValueReference.of(":x:")).build();
        SlackEventNotificationConfigEntity copy = entity.toBuilder().channel(ValueReference.of("#dev")).build();
        // The copies differ only in channel, so changing it to #dev makes them unequal and setting
        // #ops back makes them equal again.
        assertNotEquals(entity, copy);
        assertEquals(entity, copy.toBuilder().channel(ValueReference.of("#ops")).build());
        // webhookUrl is written under the key webhook_url.
        assertEquals("https://hooks.example/1", json.valueToTree(entity).get("webhook_url").asText());
    }
}
