package software.amazon.awssdk.services.s3tables.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MigrationStatsTest {
    @Test
    void buildsReadsBackAndCopies() {
        MigrationStats m = MigrationStats.builder().objectsMigrated(5L).objectsFailedMigration(1L).build();
        assertEquals(5L, m.objectsMigrated());
        assertEquals(1L, m.objectsFailedMigration());
        assertNull(m.objectsPendingMigration());
        assertEquals(m, m.toBuilder().build());
    }
}
