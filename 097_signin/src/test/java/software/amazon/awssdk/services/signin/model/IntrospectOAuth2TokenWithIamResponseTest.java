package software.amazon.awssdk.services.signin.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntrospectOAuth2TokenWithIamResponseTest {
    @Test
    void buildsReadsBackAndCopies() {
        IntrospectOAuth2TokenWithIamResponse m = IntrospectOAuth2TokenWithIamResponse.builder().active(true).clientId("c-1").exp(1700000000L).build();
        assertEquals(true, m.active());
        assertEquals("c-1", m.clientId());
        assertEquals(1700000000L, m.exp());
        assertEquals(m, m.toBuilder().build());
    }
}
