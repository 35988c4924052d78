package software.amazon.awssdk.services.partnercentralselling.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LeadInvitationInteractionTest {
    @Test
    void buildsReadsBackAndCopies() {
        LeadInvitationInteraction m = LeadInvitationInteraction.builder().sourceType("Event").sourceId("s-1").usecase("Migration").build();
        assertEquals("Event", m.sourceType());
        assertEquals("Migration", m.usecase());
        assertEquals(m, m.toBuilder().build());
    }
}
