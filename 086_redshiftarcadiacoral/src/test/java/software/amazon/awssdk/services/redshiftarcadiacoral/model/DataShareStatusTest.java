package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataShareStatusTest {
    @Test
    void readsKnownAndUnknownWireValues() {
        assertEquals(DataShareStatus.ACTIVE, DataShareStatus.fromValue("ACTIVE"));
        assertEquals("ACTIVE", DataShareStatus.ACTIVE.toString());
        assertEquals(DataShareStatus.UNKNOWN_TO_SDK_VERSION, DataShareStatus.fromValue("NOT_A_VALUE"));
        assertNull(DataShareStatus.fromValue(null));
        assertFalse(DataShareStatus.knownValues().contains(DataShareStatus.UNKNOWN_TO_SDK_VERSION));
    }
}
