/*
 * Builds a profile update request from a caller's map and checks that the profile id and mapping
 * read back. It also checks that a toBuilder round trip gives an equal request.
 */
package software.amazon.awssdk.services.healthlake.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UpdateDataTransformationProfileRequestTest {
    @Test
    void buildsReadsBackAndCopies() {
        Map<String, String> mapping = new HashMap<>(Map.of("a", "b"));
        UpdateDataTransformationProfileRequest m = UpdateDataTransformationProfileRequest.builder().profileId("p-1").profileMapping(mapping).changeDescription("first").build();
        // Changing the caller's map after build must not reach the request, which shows the
        // mapping was copied rather than shared.
        mapping.put("c", "d");
        assertEquals(Map.of("a", "b"), m.profileMapping());
        assertEquals("p-1", m.profileId());
        assertEquals(m, m.toBuilder().build());
    }
}
