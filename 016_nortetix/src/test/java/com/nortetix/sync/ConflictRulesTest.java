/*
 * Builds a hub and a spoke that share one database in a temporary HSQL join store. It feeds pairs
 * of change and delete events into Changes and checks which event DefaultConflictResolver picks as
 * the winner. Events built with the same syncId carry the same record id, and that shared id is
 * what makes them collide. winnerOf requires both events to be accepted and exactly one conflict
 * group before it resolves.
 */
package com.nortetix.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * How a sync run sorts what it read from hub and spoke: a record changed or deleted on both becomes a conflict
 * (Changes), and the default rules pick its winner (DefaultConflictResolver).
 */
class ConflictRulesTest {
    HsqlJoinStore store;
    NodeConfiguration nodes;
    Node hub, spoke;
    NodeReference hubRef, spokeRef;

    static Node node(String name, Database db) {
        return (Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class<?>[]{Node.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getDatabase": return db;
                case "getName": case "toString": return name;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: throw new UnsupportedOperationException(m.getName());
            }
        });
    }

    @BeforeEach
    void setUp() throws Exception {
        // A fresh temporary directory for each test keeps stored data from one test out of the
        // next.
        store = new HsqlJoinStore(Files.createTempDirectory("syncdata").toFile(), "mirrorsync");
        Database db = new Database() {
            @Override public String getDatabaseIdentifier() { return "Items"; }
        };
        hub = node("hub", db);
        spoke = node("spoke", db);
        nodes = new NodeConfiguration(db, "cfg", store, Logger.getLogger("admin"), null);
        NodeGroup group = nodes.addGroup("Items", hub, spoke);
        // The two references differ only in node and in the fourth argument, true for the hub and
        // false for the spoke.
        hubRef = new NodeReference(group, hub, null, true);
        spokeRef = new NodeReference(group, spoke, null, false);
    }

    @AfterEach
    void tearDown() throws Exception {
        store.close();
    }

    /**
     * A changed record whose id is "id" plus syncId and whose modification time is the given
     * value; between two changes that time decides the winner.
     */
    static SyncChangeEvent change(NodeReference source, long syncId, long modified) {
        return new SyncChangeEvent(source, null, syncId, new SyncObject(new Object[]{"x"}, modified, 0, "id" + syncId, null, 1, 1), null, OperationType.update);
    }

    static SyncDeleteEvent deletion(NodeReference source, long syncId, long deleted) {
        return new SyncDeleteEvent(source, new SyncState("id" + syncId, syncId, "e", 1, 0, true, true), deleted, null);
    }

    SyncEvent winnerOf(SyncEvent first, SyncEvent second) throws AbortException {
        Changes changes = new Changes(nodes);
        assertTrue(changes.addSyncEvent(first));
        assertTrue(changes.addSyncEvent(second));
        List<Conflict> conflicts = new ArrayList<>();
        for (List<SyncEvent> events : changes.getConflictEvents()) {
            conflicts.add(new Conflict(events));
        }
        assertEquals(1, conflicts.size());
        // The conflicts are resolved in place, and the winner is then read from the conflict
        // itself.
        new DefaultConflictResolver().resolveConflicts(nodes, conflicts, Collections.emptySet());
        return conflicts.get(0).getWinner();
    }

    @Test
    void laterChangeWinsWhicheverSideItCameFrom() throws Exception {
        // Hub at 2000 beats spoke at 1000, and below, spoke at 3000 beats hub at 2000, so the side
        // does not matter.
        SyncEvent hubChange = change(hubRef, 7, 2000), spokeChange = change(spokeRef, 7, 1000);
        assertSame(hubChange, winnerOf(hubChange, spokeChange));
        SyncEvent laterSpoke = change(spokeRef, 8, 3000);
        assertSame(laterSpoke, winnerOf(change(hubRef, 8, 2000), laterSpoke));
    }

    @Test
    void changeWinsOverDeletionEvenWhenTheDeletionIsLater() throws Exception {
        SyncEvent hubChange = change(hubRef, 9, 1000);
        assertSame(hubChange, winnerOf(hubChange, deletion(spokeRef, 9, 5000)));
    }

    @Test
    void writeOnlyStrictSpokeLosesEvenWhenLater() throws Exception {
        // Marking the spoke writeOnlyStrict makes its change at 9000 lose to the hub's at 1000.
        nodes.setSyncDirection(spoke, SyncDirection.writeOnlyStrict);
        SyncEvent hubChange = change(hubRef, 10, 1000);
        assertSame(hubChange, winnerOf(hubChange, change(spokeRef, 10, 9000)));
    }

    @Test
    void recordChangedOnOneSideOnlyIsNoConflictAndDeletionNeedsNoWriteWhereTheRecordIsMissing() throws Exception {
        Changes changes = new Changes(nodes);
        SyncDeleteEvent spokeDeletion = deletion(spokeRef, 11, 1000);
        assertTrue(changes.addSyncEvent(spokeDeletion));
        assertTrue(changes.addSyncEvent(change(hubRef, 12, 1000)));
        // The ids id11 and id12 differ, so nothing collides and each event stays a one-sided
        // change.
        assertTrue(changes.getConflictEvents().isEmpty());
        assertEquals(List.of("id11"), changes.getDeletedNodeIds(spokeRef));
        // Converted for the hub, the spoke deletion yields an empty Optional, so no write is
        // issued there.
        assertFalse(spokeDeletion.convertToOperation(null, hubRef, null, true).isPresent());
    }
}
