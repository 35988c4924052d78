package software.amazon.awssdk.services.wellarchitected.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RemediationTypeTest {
    @Test
    void readsKnownAndUnknownWireValues() {
        assertEquals(RemediationType.CONSOLE, RemediationType.fromValue("CONSOLE"));
        assertEquals("CONSOLE", RemediationType.CONSOLE.toString());
        assertEquals(RemediationType.UNKNOWN_TO_SDK_VERSION, RemediationType.fromValue("NOT_A_VALUE"));
        assertNull(RemediationType.fromValue(null));
        assertFalse(RemediationType.knownValues().contains(RemediationType.UNKNOWN_TO_SDK_VERSION));
    }
}
