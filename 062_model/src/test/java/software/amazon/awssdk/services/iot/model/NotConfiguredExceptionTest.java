/*
 * Builds a NotConfiguredException with a message, status 409 and a request id, and reads them
 * back, the message through IotException.
 */
package software.amazon.awssdk.services.iot.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NotConfiguredExceptionTest {
    @Test
    void buildsAndCopiesTheServiceError() {
        NotConfiguredException e = NotConfiguredException.builder().message("boom").statusCode(409).requestId("r-1").build();
        IotException asBase = e;
        assertEquals("boom", asBase.getMessage());
        assertEquals(409, e.statusCode());
        assertEquals("r-1", e.requestId());
        // The cast checks that rebuilding keeps the subclass; the copy takes status 500 and keeps
        // the message.
        NotConfiguredException copy = (NotConfiguredException) e.toBuilder().statusCode(500).build();
        assertEquals(500, copy.statusCode());
        assertEquals("boom", copy.getMessage());
    }
}
