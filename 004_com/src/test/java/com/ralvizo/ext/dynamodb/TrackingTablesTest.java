/*
 * Runs the DynamoDB changelog history service and lock service against a database from
 * DynamoStandIn, checking what reaches the tracking tables. Each test builds its own service.
 * History tests write rows through setExecType or tag, then call reset before reading them back
 * with getRanChangeSets. History tests end with destroy, and the first one confirms that destroy
 * drops the changelog table.
 */
package com.ralvizo.ext.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvizo.ext.dynamodb.changelog.DynamoChangeLogHistoryService;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.lockservice.DynamoLockService;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoHasTableStatement;

import java.util.List;

import liquibase.ContextExpression;
import liquibase.Labels;
import liquibase.changelog.ChangeSet;
import liquibase.changelog.RanChangeSet;

import org.junit.jupiter.api.Test;

class TrackingTablesTest {

    /**
     * Builds a change set with author dev, path db/changelog.yaml, context prod and label v1, so
     * the tests can check that contexts and labels survive a round trip through the table.
     */
    private static ChangeSet changeSet(String id) {
        ChangeSet changeSet = new ChangeSet(id, "dev", false, false, "db/changelog.yaml", "prod", null, null);
        changeSet.setLabels(new Labels("v1"));
        return changeSet;
    }

    /**
     * Calls init before returning, since every test reads or writes history straight after.
     */
    private static DynamoChangeLogHistoryService history(DynamoDatabase database) throws Exception {
        DynamoChangeLogHistoryService history = new DynamoChangeLogHistoryService();
        history.setDatabase(database);
        history.init();
        return history;
    }

    @Test
    void changelogTableTracksRanChangeSetsTagsAndChecksums() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        DynamoChangeLogHistoryService history = history(database);
        history.setExecType(changeSet("1"), ChangeSet.ExecType.EXECUTED);
        history.setExecType(changeSet("2"), ChangeSet.ExecType.MARK_RAN);
        // Called after the two writes so that the following getRanChangeSets reflects both
        // recorded rows.
        history.reset();

        List<RanChangeSet> ran = history.getRanChangeSets();
        assertEquals(List.of("1", "2"), ran.stream().map(RanChangeSet::getId).toList());
        assertEquals(ChangeSet.ExecType.MARK_RAN, ran.get(1).getExecType());
        // Order numbers are consecutive: if change set 1 got n, the MARK_RAN row for change set 2
        // must get n + 1.
        assertEquals(ran.get(0).getOrderExecuted() + 1, ran.get(1).getOrderExecuted());
        assertEquals(new ContextExpression("prod").getContexts(), ran.get(0).getContextExpression().getContexts());
        assertEquals(List.of("v1"), List.copyOf(ran.get(0).getLabels().getLabels()));
        assertNotNull(ran.get(0).getLastCheckSum());
        assertNotNull(ran.get(0).getDateExecuted());

        history.tag("release-1");
        assertTrue(history.tagExists("release-1"));
        assertFalse(history.tagExists("release-2"));

        // After clearAllCheckSums and a reset, the first row reads a null checksum;
        // replaceChecksum then writes one back for change set 1 only.
        history.clearAllCheckSums();
        history.reset();
        assertNull(history.getRanChangeSets().get(0).getLastCheckSum());
        history.replaceChecksum(changeSet("1"));
        assertNotNull(history.getRanChangeSets().get(0).getLastCheckSum());

        // Removes only the row of change set 1, so after reset the history holds just change set
        // 2.
        history.removeFromHistory(changeSet("1"));
        history.reset();
        assertEquals(List.of("2"), history.getRanChangeSets().stream().map(RanChangeSet::getId).toList());

        history.destroy();
        // A queryForLong of 0 for the has-table statement means destroy dropped the changelog
        // table.
        assertEquals(0L, DynamoStandIn.executor(database).queryForLong(new DynamoHasTableStatement(database.getDatabaseChangeLogTableName())));
    }

    @Test
    void tagOnEmptyHistoryRecordsAPlaceholderRow() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        DynamoChangeLogHistoryService history = history(database);
        // Destroys right after init and builds a fresh service, so tag runs against a history with
        // no ran change sets.
        history.destroy();
        history = history(database);
        history.tag("empty-tag");
        assertTrue(history.tagExists("empty-tag"));
        // With no real change set to carry the tag, it lands on a row whose changelog value is
        // liquibase-internal.
        assertEquals("liquibase-internal", history.getRanChangeSets().get(0).getChangeLog());
        history.destroy();
    }

    @Test
    void atomicTrackingWriteWaitsForTheTransaction() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        DynamoChangeLogHistoryService history = history(database);
        DynamoConnection connection = (DynamoConnection) database.getConnection();
        ChangeSet changeSet = changeSet("atomic");
        // With auto-commit off, the tracking write is held back, so the read before commit must
        // see an empty history and the read after it must see the atomic row.
        connection.setAutoCommit(false);
        try {
            history.setExecType(changeSet, ChangeSet.ExecType.EXECUTED);
            history.reset();
            assertTrue(history.getRanChangeSets().isEmpty());
            connection.commit();
            history.reset();
            assertEquals("atomic", history.getRanChangeSets().get(0).getId());
        } finally {
            // Restores auto-commit and drops the table even when an assert above fails.
            connection.setAutoCommit(true);
            history.destroy();
        }
    }

    @Test
    void lockTableGrantsOneLockUntilReleased() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        DynamoLockService lock = new DynamoLockService();
        lock.setDatabase(database);
        lock.init();

        assertTrue(lock.acquireLock());
        assertTrue(lock.hasChangeLogLock());
        assertEquals(1, lock.listLocks().length);

        DynamoLockService other = new DynamoLockService();
        other.setDatabase(database);
        // A second service on the same database is refused while the first one holds the lock.
        assertFalse(other.acquireLock());

        lock.releaseLock();
        assertEquals(0, lock.listLocks().length);
        // Once released, the other service takes the lock; forceReleaseLock on the first service
        // then clears it even though the other holds it.
        assertTrue(other.acquireLock());
        lock.forceReleaseLock();
        assertEquals(0, lock.listLocks().length);
    }
}
