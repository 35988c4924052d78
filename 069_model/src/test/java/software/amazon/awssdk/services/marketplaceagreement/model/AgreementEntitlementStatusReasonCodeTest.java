/*
 * Checks the wire value mapping of the reason code enum. A known string maps to its constant and
 * back through toString, an unknown string maps to UNKNOWN_TO_SDK_VERSION, and null maps to null.
 * knownValues() must leave UNKNOWN_TO_SDK_VERSION out.
 */
package software.amazon.awssdk.services.marketplaceagreement.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AgreementEntitlementStatusReasonCodeTest {
    @Test
    void readsKnownAndUnknownWireValues() {
        assertEquals(AgreementEntitlementStatusReasonCode.FUTURE_START_DATE, AgreementEntitlementStatusReasonCode.fromValue("FUTURE_START_DATE"));
        assertEquals("FUTURE_START_DATE", AgreementEntitlementStatusReasonCode.FUTURE_START_DATE.toString());
        assertEquals(AgreementEntitlementStatusReasonCode.UNKNOWN_TO_SDK_VERSION, AgreementEntitlementStatusReasonCode.fromValue("NOT_A_VALUE"));
        assertNull(AgreementEntitlementStatusReasonCode.fromValue(null));
        assertFalse(AgreementEntitlementStatusReasonCode.knownValues().contains(AgreementEntitlementStatusReasonCode.UNKNOWN_TO_SDK_VERSION));
    }
}
