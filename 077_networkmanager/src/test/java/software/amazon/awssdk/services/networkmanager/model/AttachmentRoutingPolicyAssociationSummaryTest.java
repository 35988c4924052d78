package software.amazon.awssdk.services.networkmanager.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AttachmentRoutingPolicyAssociationSummaryTest {
    @Test
    void buildsReadsBackAndCopies() {
        List<String> pending = new ArrayList<>(List.of("p-1"));
        AttachmentRoutingPolicyAssociationSummary m = AttachmentRoutingPolicyAssociationSummary.builder().attachmentId("att-1").pendingRoutingPolicies(pending).associatedRoutingPolicies("p-2").build();
        pending.add("p-3");
        assertEquals(List.of("p-1"), m.pendingRoutingPolicies());
        assertEquals(List.of("p-2"), m.associatedRoutingPolicies());
        assertTrue(m.hasPendingRoutingPolicies());
        assertEquals(m, m.toBuilder().build());
    }
}
