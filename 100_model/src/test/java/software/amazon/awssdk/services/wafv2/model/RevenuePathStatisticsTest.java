package software.amazon.awssdk.services.wafv2.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RevenuePathStatisticsTest {
    @Test
    void buildsReadsBackAndCopies() {
        RevenuePathStatistics m = RevenuePathStatistics.builder().path("/checkout").percentage(12.5).requestCount(8L).build();
        assertEquals("/checkout", m.path());
        assertEquals(12.5, m.percentage());
        assertEquals(8L, m.requestCount());
        assertEquals(m, m.toBuilder().build());
    }
}
