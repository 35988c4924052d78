/*
 * Builds a ReferenceOutput with three values and reads back the system and the reference id; the
 * title is set but never checked. It then checks that a toBuilder round trip gives an equal value.
 */
package software.amazon.awssdk.services.devopsagent.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ReferenceOutputTest {
    @Test
    void buildsReadsBackAndCopies() {
        ReferenceOutput m = ReferenceOutput.builder().system("jira").title("T").referenceId("R-1").build();
        assertEquals("jira", m.system());
        assertEquals("R-1", m.referenceId());
        assertEquals(m, m.toBuilder().build());
    }
}
