/*
 * Builds a request with a user id, an agent name and a payment intent id. It reads each value back
 * through its accessor and checks that a toBuilder round trip gives an equal request.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CreateBuyerApprovalUrlRequestTest {
    @Test
    void buildsReadsBackAndCopies() {
        CreateBuyerApprovalUrlRequest m = CreateBuyerApprovalUrlRequest.builder().userId("u-1").agentName("agent").paymentIntentId("pi-1").build();
        assertEquals("u-1", m.userId());
        assertEquals("agent", m.agentName());
        assertEquals("pi-1", m.paymentIntentId());
        assertEquals(m, m.toBuilder().build());
    }
}
