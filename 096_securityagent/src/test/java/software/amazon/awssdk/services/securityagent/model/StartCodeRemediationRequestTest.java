package software.amazon.awssdk.services.securityagent.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartCodeRemediationRequestTest {
    @Test
    void buildsReadsBackAndCopies() {
        StartCodeRemediationRequest m = StartCodeRemediationRequest.builder().agentSpaceId("space-1").pentestJobId("job-1").findingIds("f-1", "f-2").build();
        assertEquals("space-1", m.agentSpaceId());
        assertEquals(List.of("f-1", "f-2"), m.findingIds());
        assertEquals(m, m.toBuilder().build());
    }
}
