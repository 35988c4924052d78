package software.amazon.awssdk.services.odb.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AutonomousDatabaseConnectionUrlsTest {
    @Test
    void buildsReadsBackAndCopies() {
        AutonomousDatabaseConnectionUrls m = AutonomousDatabaseConnectionUrls.builder().apexUrl("https://apex").sqlDevWebUrl("https://sqldev").build();
        assertEquals("https://apex", m.apexUrl());
        assertEquals("https://sqldev", m.sqlDevWebUrl());
        assertEquals(m, m.toBuilder().build());
    }
}
