/*
 * Jackson reads Cinder's user-message listing into this class through its no-argument constructor,
 * ignoring unknown keys; each Message names the resource it is about and the text meant for the
 * user.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** Cinder v3 GET /messages (user messages about failed asynchronous operations). */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenstackMessages {
    /**
     * Empty by default, so a reply without a messages key gives no messages rather than null.
     */
    @JsonProperty("messages")
    private List<Message> messages = List.of();

    @Getter
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Message {
        @JsonProperty("id")
        private String id;
        @JsonProperty("resource_uuid")
        private String resourceUuid;
        @JsonProperty("resource_type")
        private String resourceType;
        @JsonProperty("event_id")
        private String eventId;
        @JsonProperty("user_message")
        private String userMessage;
        @JsonProperty("message_level")
        private String messageLevel;
        /**
         * Kept as the raw timestamp text; nothing here parses it.
         */
        @JsonProperty("created_at")
        private String createdAt;
    }
}
