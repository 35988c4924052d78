/*
 * Checks the enum's wire mapping: a known string gives its constant and back through toString, an
 * unknown string gives UNKNOWN_TO_SDK_VERSION, null gives null, and knownValues leaves out the
 * unknown constant.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RegistryStatusTest {
    @Test
    void readsKnownAndUnknownWireValues() {
        assertEquals(RegistryStatus.READY, RegistryStatus.fromValue("READY"));
        assertEquals("READY", RegistryStatus.READY.toString());
        assertEquals(RegistryStatus.UNKNOWN_TO_SDK_VERSION, RegistryStatus.fromValue("NOT_A_VALUE"));
        assertNull(RegistryStatus.fromValue(null));
        assertFalse(RegistryStatus.knownValues().contains(RegistryStatus.UNKNOWN_TO_SDK_VERSION));
    }
}
