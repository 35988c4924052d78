/*
 * Builds endpoint parameters from Region.US_EAST_1, an endpoint override and an event bus ARN. It
 * checks that regionId() gives the region's id string "us-east-1" and that the other two values
 * read back unchanged.
 */
package software.amazon.awssdk.services.eventbridgev2.endpoints;

import static org.junit.jupiter.api.Assertions.*;

import software.amazon.awssdk.regions.Region;

import org.junit.jupiter.api.Test;

class EventBridgeV2EndpointParamsTest {
    @Test
    void buildsEndpointParameters() {
        EventBridgeV2EndpointParams p = EventBridgeV2EndpointParams.builder().region(Region.US_EAST_1)
                .endpoint("http://127.0.0.1:4566").eventBusArn("arn:aws:events:us-east-1:123456789012:event-bus/b").build();
        assertEquals("us-east-1", p.regionId());
        assertEquals("http://127.0.0.1:4566", p.endpoint());
        assertEquals("arn:aws:events:us-east-1:123456789012:event-bus/b", p.eventBusArn());
    }
}
