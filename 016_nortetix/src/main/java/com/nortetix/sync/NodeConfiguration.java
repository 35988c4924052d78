/*
 * Holds the layout of one sync configuration. It keeps groups, each made of a hub node and its
 * spoke nodes, along with per-node sync directions, declared dependencies between groups, recovery
 * databases and shared settings. addGroup and addDependency fill these structures, and sync joins
 * for each hub/spoke pair are fetched from the HsqlJoinStore when asked for. getDirectDependencies
 * and getNodeGroupsInSyncOrder build lazy caches from the declared dependencies. The dependencies
 * are rolled up transitively so groups can be ranked with depended-on groups first. Recovery state
 * records which databases are being recovered and their earliest last-sync time, which
 * shouldTreatAsExternalChange and isSkippingFieldsAllowed consult.
 */
package com.nortetix.sync;

import com.nortetix.data.MultiMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeConfiguration implements Cloneable {
    private static final Logger log = Logger.getLogger(NodeConfiguration.class.getName());

    private final String configurationId;
    private final List<NodeGroup> groupings;
    /**
     * Created lazily by setSyncDirection and keyed by identity, so a lookup only succeeds with the
     * same Node instance that was set. Only spoke entries are read: a hub's direction is derived
     * from its first spoke.
     */
    private Map<Node, SyncDirection> syncDirections;
    /**
     * Sum of the lengths of every array passed to addGroup, hubs included; used to size the
     * syncDirections map.
     */
    private int nodeCount;
    /**
     * The first group added under each identifier; later groups with the same identifier reuse its
     * table id and are not reachable through getNodeGroup.
     */
    private final Map<Object, NodeGroup> firstGroupForIdentifier;
    private HsqlJoinStore syncJoinStore;
    /**
     * Maps each hub and spoke node to the group that contains it; a node added to a second group
     * is remapped to that later group.
     */
    private final Map<Node, NodeGroup> groupsByNode;
    /**
     * Lazy cache built from nodeDependencies by getDirectDependencies. While it is non-null,
     * addDependency refuses new entries.
     */
    private MultiMap<Node, NodePair> manyToOneMap;
    /**
     * Each entry is a two-element array of {many, one}, in the order addDependency received them.
     */
    private final List<Node[]> nodeDependencies;
    /**
     * Keys are the database identifier concatenated directly with the hub node name, with no
     * separator.
     */
    private final Set<String> hubNodes;
    /**
     * Cached result of getNodeGroupsInSyncOrder; it is never reset once built.
     */
    private ArrayList<NodeGroup> nodeGroupsInSortedOrder;
    /**
     * For each hub node, the transitive set of hub nodes it depends on; filled while the sync
     * order is computed.
     */
    private Map<Node, Set<Node>> dependenciesRollups;
    private ConflictResolver conflictResolver;
    private final Set<Node> ignoreDeletions;
    @NotNull private final Database hubDatabase;
    private final List<Database> spokeDatabases;
    private Set<Database> databasesToRecover;
    private Long earliestRecoveryTimestamp;  // Earliest last-sync-completion time among the databases to recover.
    private boolean spokesVisible;
    private int databaseCount;
    @NotNull private final Logger adminLog;
    @Nullable private InitialSyncMode initialSyncMode;
    private String syncStartId;
    private final Logger auditLogger;
    /**
     * Lazily computed by isSkippingFieldsAllowed; null means not yet evaluated.
     */
    private Boolean skippingFieldsAllowed;

    /**
     * @param syncJoinStore This is a store to keep persistent joins between sync objects. Must not be null.
     */
    public NodeConfiguration(@NotNull Database hubDatabase, String configurationId, HsqlJoinStore syncJoinStore, @NotNull Logger adminLog, Logger auditLogger) {
        // LinkedList keeps groups in insertion order, which decides tie order in the sync ordering
        // and which group getNodeGroupForNodeNamed finds first.
        groupings = new LinkedList<>();
        nodeCount = 0;
        firstGroupForIdentifier = new HashMap<>();
        groupsByNode = new HashMap<>();
        manyToOneMap = null;
        nodeDependencies = new LinkedList<>();
        hubNodes = new HashSet<>();
        conflictResolver = new DefaultConflictResolver();
        ignoreDeletions = new HashSet<>(1);
        spokeDatabases = new LinkedList<>();
        databasesToRecover = null;
        earliestRecoveryTimestamp = null;
        spokesVisible = true;
        skippingFieldsAllowed = null;

        // The check runs after the other fields are set, but a failure still prevents the object
        // from being returned.
        if (syncJoinStore == null)
            throw new IllegalArgumentException("syncJoinStore cannot be null");
        this.hubDatabase = hubDatabase;
        this.configurationId = configurationId;
        this.syncJoinStore = syncJoinStore;
        this.adminLog = adminLog;
        this.auditLogger = auditLogger;
    }

    /**
     * Convenience form that builds the configuration and then adds one group, with the first node
     * as the hub.
     */
    public NodeConfiguration(@NotNull Database hubDatabase, String configurationId, HsqlJoinStore syncJoinStore, @NotNull Logger adminLog,
                             Logger auditLogger, @NotNull String groupIdentifier, Node... nodes) throws IOException {
        this(hubDatabase, configurationId, syncJoinStore, adminLog, auditLogger);

        addGroup(groupIdentifier, nodes);
    }


    /**
     * You will not be able to declare dependencies between nodes in the same group.
     * @param nodes The first object in the list is expected to be the hub node
     */
    public NodeGroup addGroup(@NotNull String groupIdentifier, Collection<Node> nodes) throws IOException {
        // Converts the collection to an array so the varargs overload does the work; the
        // collection's iteration order decides which node becomes the hub.
        return addGroup(groupIdentifier, nodes.toArray(new Node[0]));
    }

    /**
     * The first node becomes the hub and the rest its spokes; an empty array fails at nodes[0]
     * with ArrayIndexOutOfBoundsException.
     */
    public NodeGroup addGroup(@NotNull String groupIdentifier, Node... nodes) {
        Node hubNode = nodes[0];
        List<Node> spokeNodes = Arrays.asList(nodes).subList(1, nodes.length);

        NodeGroup olderSibling = firstGroupForIdentifier.get(groupIdentifier);
        int tableId;
        // A new identifier gets its table id from the join store, while a repeated identifier
        // shares the first group's table id.
        if (olderSibling == null) {
            tableId = syncJoinStore.getTableIdFor(groupIdentifier);
            // databaseCount grows by the spoke count only for a new identifier and by one for each
            // repeat. Example: addGroup("t", h, s1, s2) gives 2, then addGroup("t", h2, s3) gives
            // 3.
            databaseCount = Math.max(databaseCount, spokeNodes.size());
        }
        else {
            tableId = olderSibling.getTableId();
            databaseCount++;
        }

        NodeGroup result = new NodeGroup(groupIdentifier, this, hubNode, spokeNodes, tableId);
        groupings.add(result);
        // Recorded by database and name, not by instance, so isHubNode also matches an equal-named
        // node from the same database.
        hubNodes.add(nodes[0].getDatabase().getDatabaseIdentifier() + nodes[0].getName());
        for (Node node : nodes) {
            groupsByNode.put(node, result);
        }
        // Registered only after the new group is built, so a repeat identifier keeps pointing at
        // its first group.
        if (olderSibling == null) {
            firstGroupForIdentifier.put(groupIdentifier, result);
        }

        nodeCount += nodes.length;
        return result;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public boolean isHubNode(Node whichNode) {
        // Builds the same key as addGroup, so the node's database identifier plus its name must
        // match a registered hub.
        String lookupKey = whichNode.getDatabase().getDatabaseIdentifier() + whichNode.getName();
        return hubNodes.contains(lookupKey);
    }

    public Set<Node> getNodes() {
        // Returns the live key set of the node map, not a copy, so later addGroup calls show
        // through it.
        return groupsByNode.keySet();
    }

    /**
     * Throws exception if invalid
     */
    void validate() throws IllegalStateException {
        // Called before syncing; a configuration must contain at least one group.
        if (groupings.size() == 0)
            throw new IllegalStateException("There are no groupings in this configuration. Be sure to call addGroup, or pass a list of nodes into the constructor.");
    }

    public List<NodeGroup> getNodeGroups() {
        // Returns the internal list itself, not a copy.
        return groupings;
    }

    /**
     * Builds one join per spoke in every group, walking groups in insertion order. A missing
     * initial sync mode is turned into IllegalStateException because it is expected to have been
     * reported earlier.
     */
    Collection<HsqlSyncJoin> getAllSyncJoins() {
        List<HsqlSyncJoin> result = new LinkedList<>();
        for (NodeGroup group : groupings) {
            for (Node spokeNode : group.getSpokeNodes()) {
                try {
                    result.add(syncJoinStore.getSyncJoinFor(group.getHubNode(), spokeNode, this));
                }
                catch (InitialSyncModeUnspecifiedException e) {
                    throw new IllegalStateException("This should have been caught in the throwInitialSyncExceptionIfNeeded() method", e);
                }
            }
        }
        return result;
    }

    public NodeGroup getNodeGroupForNode(Node node) {
        return groupsByNode.get(node);
    }

    int getNodeCount() {
        return nodeCount;
    }

    /**
     * The default is readWrite
     */
    public void setSyncDirection(Node whichNode, SyncDirection syncDirection) {
        // The map is sized to the node count at the time of the first call and created only when a
        // direction is actually set.
        if (syncDirections == null)
            syncDirections = new IdentityHashMap<>(nodeCount);
        syncDirections.put(whichNode, syncDirection);
    }

    /**
     * The default is readWrite
     */
    public SyncDirection getSyncDirection(Node whichNode) {
        // A hub has no direction of its own: it reports the inverse of its first spoke's
        // direction, and a spoke reports its own or readWrite by default.
        boolean isHub = false;
        @Nullable NodeGroup nodeGroup = groupsByNode.get(whichNode);
        // A node that was never added with addGroup is an error rather than a default.
        if (nodeGroup == null)
            throw new IllegalStateException(groupsByNode + " does not contain an entry for node " + whichNode);
        Node spokeNode;
        // Compared by identity, so only the exact hub instance of the group counts as the hub. A
        // hub whose group has no spokes fails at get(0).
        if (nodeGroup.getHubNode() == whichNode) {
            isHub = true;
            spokeNode = nodeGroup.getSpokeNodes().get(0);
        }
        else
            spokeNode = whichNode;
        if (syncDirections == null)
            return SyncDirection.readWrite;
        SyncDirection spokeDirection = syncDirections.get(spokeNode);
        if (spokeDirection == null)
            spokeDirection = SyncDirection.readWrite;
        // Example: if the first spoke was set to direction D, the hub returns
        // D.inverseDirection(); if nothing was set, it returns readWrite's inverse.
        if (isHub)
            return spokeDirection.inverseDirection();
        else
            return spokeDirection;
    }

    public NodeGroup getNodeGroup(String groupIdentifier) {
        // Only the first group added under an identifier is found here.
        NodeGroup group = firstGroupForIdentifier.get(groupIdentifier);
        if (group == null)
            throw new IllegalArgumentException("No such nodeGroup '" + groupIdentifier + "'");
        return group;
    }

    /**
     * If you need to add a bidirectional dependency, you can simply specify both directions.
     * Note that "many to one" is defined as a hierarchical relationship in which the first parameter(many) is the node acting as a child
     *     in the parent/child relationship and the second parameter(one) is the parent.
     */
    public void addDependency(Node many, Node one) {
        // The dependency is only recorded here; it is checked against the groups when
        // getDirectDependencies first builds its map.
        if (many == null || one == null)
            throw new IllegalArgumentException("one or more null objects was passed to addDependency()");
        // Once the dependency map is built, new dependencies would not be seen, so they are
        // rejected.
        if (manyToOneMap != null)
            throw new IllegalStateException("You cannot add dependencies after calling getDirectDependencies()");
        nodeDependencies.add(new Node[] { many, one });
    }

    HsqlJoinStore getSyncJoinStore() {
        return syncJoinStore;
    }

    /**
     * @return The reopened store, which this NodeConfiguration also uses from now on
     */
    public HsqlJoinStore reopenSyncJoinStore() throws SyncStoreException {
        // The field is replaced, so every later join lookup, including getAllSyncJoins, uses the
        // reopened store.
        syncJoinStore = syncJoinStore.reopen();
        return syncJoinStore;
    }

    public NodeGroup getNodeGroupForNodeNamed(String nodeName, boolean isHub) {
        // Matches by name only, in group insertion order, so when names repeat across databases
        // the earliest group wins.
        for (NodeGroup nodeGroup : groupings) {
            if (isHub && nodeName.equals(nodeGroup.getHubNode().getName()))
                return nodeGroup;
            else if (!isHub) for (Node spokeNode : nodeGroup.getSpokeNodes()) {
                if (nodeName.equals(spokeNode.getName()))
                    return nodeGroup;
            }
        }
        // On a miss, the message lists all hub or all spoke names, depending on isHub, to help
        // spot the mismatch.
        Set<String> nodeGroupNames;
        if (isHub)
            nodeGroupNames = groupings.stream().map(nodeGroup -> nodeGroup.getHubNode().getName()).collect(Collectors.toSet());
        else
            nodeGroupNames = groupings.stream().flatMap(group -> group.getSpokeNodes().stream()).map(spokeNode -> spokeNode.getName()).collect(Collectors.toSet());
        throw new IllegalArgumentException("There is no node in any group named " + nodeName + " (isHub: " + isHub + "); nodeGroupNames: " + nodeGroupNames);
    }

    public void addRecoveryDatabase(Database database, Long lastSyncCompletion) {
        log.info("Setting recovery mode for database " + database + "; deletions will be reverted to inserts, inserts will be sent as updates, and a slow deletion scan will occur at the beginning of the sync.");
        // The first call after a clear starts a fresh ordered set and resets the timestamp.
        if (databasesToRecover == null) {
            databasesToRecover = new LinkedHashSet<>();
            earliestRecoveryTimestamp = null;
        }
        databasesToRecover.add(database);
        // Keeps the minimum non-null time. A null is stored only while nothing is stored. Example:
        // 100 then 50 then null gives 50; null then 80 gives 80.
        if (earliestRecoveryTimestamp == null || lastSyncCompletion != null && earliestRecoveryTimestamp > lastSyncCompletion)
            earliestRecoveryTimestamp = lastSyncCompletion;
    }

    /**
     * Non-null only between addRecoveryDatabase and clearRecoveryDatabases, so an empty set never
     * arises.
     */
    public boolean isRecoveryNeededForAnyDatabase() {
        return databasesToRecover != null;
    }

    public boolean isRecoveryNeeded(Database database) {
        return databasesToRecover != null && databasesToRecover.contains(database);
    }

    public void clearRecoveryDatabases() {
        databasesToRecover = null;
        earliestRecoveryTimestamp = null;
    }

    /**
     * True when another database than the event's source is being recovered, the event is a change event, and the
     *     change is newer than the earliest recovery timestamp (or there is no such timestamp).
     * @param syncEvent A sync event for a change that originated from the passed-in node
     */
    public boolean shouldTreatAsExternalChange(SyncEvent syncEvent) {
        // Works on a copy so the shared recovery set stays unchanged. Only the database of the
        // event's first source node is removed. Example: recovering {A, B} with an event from A
        // leaves {B}, so the result then depends on the event type and its timestamp.
        if (isRecoveryNeededForAnyDatabase()) {
            HashSet<Database> otherRecoveryDbs = new HashSet<>(databasesToRecover);
            otherRecoveryDbs.remove(syncEvent.getSourceNodes().get(0).getNode().getDatabase());
            // The timestamp comparison is strict, so a change made exactly at the earliest
            // recovery time is not treated as external.
            return !otherRecoveryDbs.isEmpty() && syncEvent instanceof SyncChangeEvent && (earliestRecoveryTimestamp == null || ((SyncChangeEvent)syncEvent).getSyncObject().getModificationTimestamp(true) > earliestRecoveryTimestamp);
        }
        else
            return false;
    }

    /** @param nodeGroup must have been added with addGroup() */
    public List<HsqlSyncJoin> getJoinsForGroup(NodeGroup nodeGroup) {
        // Returns one join per spoke, in spoke order; the join store supplies each join for the
        // hub/spoke pair.
        List<HsqlSyncJoin> result = new ArrayList<>(nodeGroup.getSpokeNodes().size() + 1);
        for (Node spokeNode : nodeGroup.getSpokeNodes()) {
            try {
                result.add(syncJoinStore.getSyncJoinFor(nodeGroup.getHubNode(), spokeNode, this));
            }
            catch (InitialSyncModeUnspecifiedException e) {
                throw new IllegalStateException("This should have been caught in the throwInitialSyncExceptionIfNeeded() method", e);
            }
        }
        return result;
    }

    public void setSyncStartId(String syncStartId) {
        this.syncStartId = syncStartId;
    }

    public String getSyncStartId() {
        return syncStartId;
    }

    public Logger getAuditLogger() {
        return auditLogger;
    }

    public boolean isSkippingFieldsAllowed() {
        // Recovery always forbids skipping fields and is checked before the cache, so clearing
        // recovery restores the cached answer.
        if (isRecoveryNeededForAnyDatabase())
            return false;
        else {
            // Computed once, from the hub and the spoke databases known at that moment. Spoke
            // databases added afterward do not change the cached value.
            if (skippingFieldsAllowed == null) {
                ArrayList<Database> allDatabases = new ArrayList<>(spokeDatabases);
                allDatabases.add(hubDatabase);
                skippingFieldsAllowed = allDatabases.stream().allMatch(Database::isSkippingFieldsAllowed);
            }
            return skippingFieldsAllowed;
        }
    }

    /**
     * Pairs the hub of a depended-on group with one of that group's spokes. equals and hashCode
     * use both nodes, so hashed collections treat equal pairs as one.
     */
    static class NodePair {
        Node hubNode;
        Node spokeNode;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NodePair pair = (NodePair) o;

            if (!hubNode.equals(pair.hubNode)) return false;
            return spokeNode.equals(pair.spokeNode);
        }

        @Override
        public int hashCode() {
            int result = hubNode.hashCode();
            result = 31 * result + spokeNode.hashCode();
            return result;
        }
    }

    /**
     * Returns the pairs that the given many-side node depends on directly. An unknown node yields
     * an empty list rather than null.
     */
    Collection<NodePair> getDirectDependencies(Node hubNode) {
        // On first use, turns each {many, one} entry into one pair per spoke of the one-side
        // group. Example: if X depends on Y and Y's group has hub H and spokes S1 and S2, X maps
        // to (H, S1) and (H, S2).
        if (manyToOneMap == null) {
            //noinspection unchecked
            manyToOneMap = new MultiMap<>(new HashMap(), HashSet.class);

            for (Node[] relationships : nodeDependencies) {
                Node manyHub = relationships[0];
                Node oneHub = relationships[1];
                NodeGroup manyGroup = groupsByNode.get(manyHub);
                NodeGroup oneGroup = groupsByNode.get(oneHub);
                // Both nodes must belong to some group; the check is deferred until this first
                // build.
                if (manyGroup == null)
                    throw new IllegalStateException("Node " + manyHub + " has a dependency on another node, but it was never added to the NodeConfiguration with addGroup()");
                if (oneGroup == null)
                    throw new IllegalStateException("Node " + oneHub + " has dependencies from other nodes, but it was never added to the NodeConfiguration with addGroup()");
                // Only a node depending on itself is allowed within one group; two distinct nodes
                // of the same group are rejected.
                if (oneGroup == manyGroup && manyHub != oneHub)
                    throw new IllegalArgumentException("You may not define dependencies between nodes in the same group (" + oneGroup + ").");

                for (Node eachSpoke : oneGroup.getSpokeNodes()) {
                    NodePair onePair = new NodePair();
                    onePair.hubNode = oneGroup.getHubNode();
                    onePair.spokeNode = eachSpoke;
                    manyToOneMap.addValue(manyHub, onePair);
                }
            }
        }
        Collection<NodePair> nodePairs = manyToOneMap.get(hubNode);
        if (nodePairs == null)
            nodePairs = Collections.emptyList();
        return nodePairs;
    }

    public Set<HsqlSyncJoin> getDirectParentJoins(Node hubNode) {
        Collection<NodePair> nodePairs = getDirectDependencies(hubNode);
        Set<HsqlSyncJoin> result = new HashSet<>(nodePairs.size());
        for (NodePair pair : nodePairs) {
            try {
                result.add(syncJoinStore.getSyncJoinFor(pair.hubNode, pair.spokeNode, this));
            }
            catch (InitialSyncModeUnspecifiedException e) {
                throw new IllegalStateException("This should have been caught in the throwInitialSyncExceptionIfNeeded() method", e);
            }
        }
        return result;
    }

    /** This list is ordered according to node dependencies; recursive relationships included. */
    public List<NodeGroup> getNodeGroupsInSyncOrder() {
        // Ranks each group by the longest chain of dependencies below it; groups with no
        // dependencies rank 0. Example: B depends on A, and C on B, so the rollups are A {}, B
        // {A}, C {A, B}, the ranks are 0, 1 and 2, and the order is A, B, C.
        if (nodeGroupsInSortedOrder == null) {
            // Rollups are filled as a side effect here; isNodeDependentOn relies on this call
            // having run.
            dependenciesRollups = new IdentityHashMap<>(groupsByNode.size());

            // Holds Sorter values keyed by hub node; typed Object because Sorter is declared after
            // this map.
            Map<Node, Object> joinToSorterMap = new LinkedHashMap<>(groupings.size());
            class Sorter {
                NodeGroup group;
                Integer cachedOrder = null;
                List<Node> dependencies;

                int getCachedOrder() {
                    Set<Sorter> loop = new LinkedHashSet();
                    return getCachedOrder(loop);
                }

                /**
                 * The loop set collects sorters entered during one top-level call. Re-entering one
                 * that has no cached rank yet means a cycle, and that edge contributes 0, so
                 * cycles end instead of recursing forever.
                 */
                int getCachedOrder(Set<Sorter> loop) {
                    if (cachedOrder == null) {
                        if (loop.contains(this))
                            return 0;
                        loop.add(this);

                        int result = 0;
                        // Dependencies are sorted by name and walked from the end, so the sorter
                        // that closes a cycle, and therefore the ranks, come out the same from run
                        // to run.
                        for (ListIterator<Node> iterator = dependencies.listIterator(dependencies.size()); iterator.hasPrevious();) {
                            Node dependency = iterator.previous();
                            // Dependencies are hub nodes of other groups, so each one has a Sorter
                            // in the map.
                            Sorter otherGroup = (Sorter) joinToSorterMap.get(dependency);
                            result = Math.max(result, otherGroup.getCachedOrder(loop) + 1);
                        }

                        cachedOrder = result;
                    }
                    return cachedOrder;
                }
            }

            List<Sorter> sorters = new ArrayList<>(groupings.size());
            for (NodeGroup group : groupings) {
                Sorter sorter = new Sorter();
                sorter.group = group;
                joinToSorterMap.put(group.getHubNode(), sorter);

                // Clears the cached dependency map so that getDirectDependencies rebuilds it from
                // nodeDependencies.
                manyToOneMap = null;
                HashSet<Node> dependencies = new HashSet<>();
                // Collects the transitive hub-side dependencies of this group's hub, reusing the
                // rollups of groups that were already processed.
                calcDependenciesRecursive(dependencies, new HashSet<>(), group.getHubNode(), true);
                dependenciesRollups.put(group.getHubNode(), dependencies);

                sorter.dependencies = new ArrayList<>(dependencies);
                sorter.dependencies.sort(new Comparator<Node>() {
                    @Override
                    public int compare(Node o1, Node o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                sorters.add(sorter);
            }

            // Assign the ranks with the sorters in order of hub table name.
            sorters.sort(new Comparator<Sorter>() {
                @Override
                public int compare(Sorter o1, Sorter o2) {
                    return o1.group.getHubTableName().compareTo(o2.group.getHubTableName());
                }
            });

            // Ranks are assigned starting from the last sorter by hub table name. Under cycles,
            // the entry point decides which group gets the lower rank, so a fixed order keeps the
            // result stable.
            for (ListIterator<Sorter> it = sorters.listIterator(sorters.size()); it.hasPrevious();) {
                it.previous().getCachedOrder();
            }

            // Now sort by the ranks
            nodeGroupsInSortedOrder = new ArrayList<>(groupings);
            // Ranks are small non-negative ints, so subtracting them cannot overflow. List.sort is
            // stable, so groups with equal rank keep their insertion order.
            nodeGroupsInSortedOrder.sort(new Comparator<NodeGroup>() {
                @Override
                public int compare(NodeGroup o1, NodeGroup o2) {
                    return ((Sorter)joinToSorterMap.get(o1.getHubNode())).getCachedOrder() -
                            ((Sorter)joinToSorterMap.get(o2.getHubNode())).getCachedOrder();
                }
            });
        }

        return nodeGroupsInSortedOrder;
    }

    /**
     * Adds every node reachable through direct dependencies to the dependencies set. A node that
     * already has a rollup contributes that rollup without recursion. The loops set stops
     * revisits, so cyclic dependencies end.
     */
    private void calcDependenciesRecursive(Set<Node> dependencies, Set<Node> loops, Node node, boolean hub) {
        Set<Node> previousResult = dependenciesRollups.get(node);
        if (previousResult != null) {
            dependencies.addAll(previousResult);
        }
        else if (!loops.contains(node)) {
            loops.add(node);
            for (NodePair dependency : getDirectDependencies(node)) {
                // The hub flag chooses whether the walk follows the hub side or the spoke side of
                // each pair; the sync-order caller follows hubs.
                Node resultNode = hub ? dependency.hubNode : dependency.spokeNode;
                dependencies.add(resultNode);
                calcDependenciesRecursive(dependencies, loops, resultNode, hub);
            }
        }
    }

    public boolean isNodeDependentOn(Node hubNode, HsqlSyncJoin relationship) {
        // Called for its side effect: it makes sure the rollups exist before they are read.
        getNodeGroupsInSyncOrder();
        Set<Node> dependencies = dependenciesRollups.get(hubNode);
        // True when the relationship's hub node is anywhere in the given hub's transitive
        // dependencies, not only among its direct ones.
        return dependencies != null && dependencies.contains(relationship.getHubNodeRef().getNode());
    }

    @NotNull public ConflictResolver getConflictResolver() {
        return conflictResolver;
    }

    @NotNull public Logger getAdminLog() {
        return adminLog;
    }

    public void setConflictResolver(@NotNull ConflictResolver conflictResolver) {
        this.conflictResolver = conflictResolver;
    }

    /**
     * Marks the node so that deletions on it are ignored.
     */
    public void ignoreDeletions(Node node) {
        // Matched by Node equality in a hash set; see isDeletionIgnore.
        this.ignoreDeletions.add(node);
    }

    public boolean isDeletionIgnore(Node whichNode) {
        return this.ignoreDeletions.contains(whichNode);
    }

    public Database getHubDatabase() {
        return hubDatabase;
    }

    public void addSpokeDatabase(Database spokeDatabase) {
        spokeDatabases.add(spokeDatabase);
    }

    public int getDatabaseCount() {
        // Reflects only the counting done in addGroup, not the spoke databases registered with
        // addSpokeDatabase.
        return databaseCount;
    }

    public List<Database> getSpokeDatabases() {
        // A read-only view; new spokes must go through addSpokeDatabase.
        return Collections.unmodifiableList(spokeDatabases);
    }

    /** Can the passed node handle batch deletes? */
    public boolean canDelete(Node node) {
        // A maximum batch delete size of -1 marks a node that cannot batch delete; any other value
        // allows it.
        return node.getMaxBatchDeleteSize() != -1;
    }

    /** Sets a property that indicates whether the spokes should be visible in a UI list of nodes. */
    public void setSpokesVisible(boolean spokesVisible) {
        this.spokesVisible = spokesVisible;
    }

    /** Returns the property set with {@link #setSpokesVisible(boolean)}. */
    public boolean isSpokesVisible() {
        return spokesVisible;
    }

    /**
     * Null means no initial sync mode was chosen; join lookups then raise
     * InitialSyncModeUnspecifiedException, which the join-fetching methods here rethrow as
     * IllegalStateException.
     */
    @Nullable public InitialSyncMode getInitialSyncMode() {
        return initialSyncMode;
    }

    public void setInitialSyncMode(@Nullable InitialSyncMode initialSyncMode) {
        this.initialSyncMode = initialSyncMode;
    }
}
