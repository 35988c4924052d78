package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

import org.junit.jupiter.api.Test;

class RevenueAttributionIdentifierListCopierTest {
    @Test
    void copiesIntoAnUnmodifiableSnapshot() {
        List<String> source = new ArrayList<>(List.of("a", "b"));
        List<String> copy = RevenueAttributionIdentifierListCopier.copy(source);
        source.add("c");
        assertEquals(List.of("a", "b"), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.add("d"));
        assertTrue(RevenueAttributionIdentifierListCopier.copy(null) instanceof SdkAutoConstructList);
    }
}
