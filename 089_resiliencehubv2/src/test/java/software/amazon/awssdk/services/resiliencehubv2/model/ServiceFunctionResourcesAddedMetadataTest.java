package software.amazon.awssdk.services.resiliencehubv2.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ServiceFunctionResourcesAddedMetadataTest {
    @Test
    void buildsReadsBackAndCopies() {
        ServiceFunctionResourcesAddedMetadata m = ServiceFunctionResourcesAddedMetadata.builder().serviceFunctionId("sf-1").resourcesAdded("arn:a", "arn:b").build();
        assertEquals("sf-1", m.serviceFunctionId());
        assertEquals(List.of("arn:a", "arn:b"), m.resourcesAdded());
        assertEquals(m, m.toBuilder().build());
    }
}
