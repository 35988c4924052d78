/*
 * Checks that the exception builder carries message, status code and request ID, and that
 * toBuilder copies them, so changing only the status code keeps the message.
 */
package software.amazon.awssdk.services.agcod.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AgcodExceptionTest {
    @Test
    void buildsAndCopiesTheServiceError() {
        AgcodException e = (AgcodException) AgcodException.builder().message("boom").statusCode(409).requestId("r-1").build();
        assertEquals("boom", e.getMessage());
        assertEquals(409, e.statusCode());
        assertEquals("r-1", e.requestId());
        AgcodException copy = (AgcodException) e.toBuilder().statusCode(500).build();
        assertEquals(500, copy.statusCode());
        assertEquals("boom", copy.getMessage());
    }
}
