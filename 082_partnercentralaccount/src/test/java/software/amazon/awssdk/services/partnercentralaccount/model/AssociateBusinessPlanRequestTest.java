package software.amazon.awssdk.services.partnercentralaccount.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AssociateBusinessPlanRequestTest {
    @Test
    void buildsReadsBackAndCopies() {
        AssociateBusinessPlanRequest m = AssociateBusinessPlanRequest.builder().catalog("Sandbox").planIdentifier("plan-1").planItemId("item-1").build();
        assertEquals("Sandbox", m.catalog());
        assertEquals("plan-1", m.planIdentifier());
        assertEquals("item-1", m.planItemId());
        assertEquals(m, m.toBuilder().build());
    }
}
