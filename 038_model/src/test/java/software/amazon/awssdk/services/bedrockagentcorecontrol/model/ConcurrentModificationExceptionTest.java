/*
 * Builds a ConcurrentModificationException with a message, status 409 and a request id, and reads
 * them back, the message through the BedrockAgentCoreControlException supertype.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConcurrentModificationExceptionTest {
    @Test
    void buildsAndCopiesTheServiceError() {
        ConcurrentModificationException e = ConcurrentModificationException.builder().message("boom").statusCode(409).requestId("r-1").build();
        BedrockAgentCoreControlException asBase = e;
        assertEquals("boom", asBase.getMessage());
        assertEquals(409, e.statusCode());
        assertEquals("r-1", e.requestId());
        // The cast checks that toBuilder().build() returns the subclass; the copy must take the
        // new status 500 and keep the message.
        ConcurrentModificationException copy = (ConcurrentModificationException) e.toBuilder().statusCode(500).build();
        assertEquals(500, copy.statusCode());
        assertEquals("boom", copy.getMessage());
    }
}
