/*
 * Builds AccountQuotas with 64 Arm vCPUs and 10 revisions per function, reads both back and checks
 * that a toBuilder round trip gives an equal value.
 */
package software.amazon.awssdk.services.lambdaweb.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AccountQuotasTest {
    @Test
    void buildsReadsBackAndCopies() {
        AccountQuotas m = AccountQuotas.builder().maxTotalArmVCpus(64).maxRevisionsPerFunction(10).build();
        assertEquals(64, m.maxTotalArmVCpus());
        assertEquals(10, m.maxRevisionsPerFunction());
        assertEquals(m, m.toBuilder().build());
    }
}
