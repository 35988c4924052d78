package software.amazon.awssdk.services.eventbridgev2;

import software.amazon.awssdk.awscore.client.builder.AwsSyncClientBuilder;

/**
 * A builder for creating instances of {@link EventBridgeV2Client}.
 */
public interface EventBridgeV2ClientBuilder extends
    AwsSyncClientBuilder<EventBridgeV2ClientBuilder, EventBridgeV2Client>,
    EventBridgeV2BaseClientBuilder<EventBridgeV2ClientBuilder, EventBridgeV2Client> {
}
