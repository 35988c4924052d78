/*
 * Builds a ResourceNotFoundException with a message, status 409 and a request id, and reads them
 * back, the message through its IoTSiteWiseException supertype.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ResourceNotFoundExceptionTest {
    @Test
    void buildsAndCopiesTheServiceError() {
        ResourceNotFoundException e = ResourceNotFoundException.builder().message("boom").statusCode(409).requestId("r-1").build();
        IoTSiteWiseException asBase = e;
        assertEquals("boom", asBase.getMessage());
        assertEquals(409, e.statusCode());
        assertEquals("r-1", e.requestId());
        // The cast proves toBuilder().build() returns the subclass; the copy must report the
        // changed status 500 and the original message.
        ResourceNotFoundException copy = (ResourceNotFoundException) e.toBuilder().statusCode(500).build();
        assertEquals(500, copy.statusCode());
        assertEquals("boom", copy.getMessage());
    }
}
