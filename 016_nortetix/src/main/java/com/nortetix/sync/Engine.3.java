package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.data.tuple.Pair;
import com.nortetix.shared.DebugTimer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import org.jetbrains.annotations.Nullable;

public abstract class Engine
{
  private final static Logger log = Logger.getLogger(Engine.class.getName());

  private final HsqlJoinStore syncJoinStore;
  private final NodeConfiguration mainConfiguration;


  private Long syncStartTimestamp = null;
  private DebugTimer syncTimer;

  /**
   * Hub pre-sync joins, keyed by table ID.
   */
  Map<Integer, HsqlSyncJoin> hubPresyncJoins = null;


  /**
   * Record count for a node, with whether a filter applies and the count without it.
   */
  private static class AccessibleCount
  {
    @Nullable Long count;
    Long unfilteredCount;
    boolean filtered;

    public AccessibleCount(@Nullable Long count, boolean filtered, Long unfilteredCount)
    {
      this.count = count;
      this.filtered = filtered;
      this.unfilteredCount = unfilteredCount;
    }

    @Override public String toString()
    {
      return "AccessibleCount{" + "count=" + count + ", filtered=" + filtered + "}";
    }
  }

  private final Map<Node, AccessibleCount> allAccessibleCounts;
  /**
   * The counter starts at -1 and only decreases, so temporary sync IDs are always negative.
   */
  private final AtomicInteger temporarySyncIds = new AtomicInteger(-1);

  /**
   * Records in syncJoin how each spoke object modified since modstampThreshold relates to the hub.
   * A match is by node ID, creationstamp or alternate ID. Spoke records to be removed are added to
   * initialSyncOperations as deletes, or to the sync join as ignored entries when the spoke is
   * read-only.
   */
  private void adjustSyncJoinForRecentChanges(
      HsqlSyncJoin syncJoin, long modstampThreshold,
      long creationThreshold, MultiMap<NodeReference, Operation> initialSyncOperations,
      InitialSyncMode initialSyncMode)
      throws DatabaseException, AbortException
  {
    NodeReference spokeNodeRef = syncJoin.getSpokeNodeRef();
    // The pre-sync join for the same table supplies hub states and creationstamps; without it the
    // call fails at once.
    HsqlSyncJoin presyncJoin = hubPresyncJoins.get(syncJoin.getTableId());
    if (presyncJoin == null)
    {
      throw new IllegalStateException(
          "No hub pre-sync join could be found for tableId " + syncJoin.getTableId());
    }

    Node spokeNode = spokeNodeRef.getNode();

    logAndMarkTime(Level.INFO, "adjustSyncJoinForRecentChanges for node " + spokeNode + " since " +
        new SimpleDateFormat("HH:mm:ss.SSS M/d/yyyy").format(new Date(modstampThreshold)) +
        " (adjusted for client offset); initialSyncMode: " + initialSyncMode +
        "; presyncJoin ID: " + presyncJoin.getJoinId());

    Map<String, String> hubHashes = new LinkedHashMap<>();
    NodeReference hubNodeRef = syncJoin.getHubNodeRef();
    Node hubNode = hubNodeRef.getNode();
    // Hub data is fetched for hashing only in these modes, and for spokeIsDuplicate only when the
    // hub's reconciliation etag needs data.
    boolean includeData = initialSyncMode == InitialSyncMode.rebuildSyncData ||
        initialSyncMode == InitialSyncMode.matchById ||
        (initialSyncMode == InitialSyncMode.spokeIsDuplicate && hubNode.reconciliationEtagRequiresData());

    boolean skipContentMatching = false;
    if (includeData)
    {
      // The skipContentMatchingLayouts setting is a comma separated list of node names for which
      // content matching is skipped.
      String skipContentMatchingLayoutsString =
          AppSettings.getSharedInstance().getProperty("skipContentMatchingLayouts", "");
      Set<String> skipContentMatchingLayouts =
          Arrays.stream(skipContentMatchingLayoutsString.split(",")).
              map(String::trim).map(String::toLowerCase).collect(Collectors.toSet());
      if (!skipContentMatchingLayouts.isEmpty())
        log.info("skipContentMatchingLayouts: " + skipContentMatchingLayouts);
      if (skipContentMatchingLayouts.contains(hubNode.getName().toLowerCase()))
      {
        log.warning("Skipping content matching for " + hubNodeRef.getNode() +
            " because it is specifically excluded in the context.xml skipContentMatchingLayouts setting");
        // With skipContentMatching set, matching records whose modstamps differ still take the
        // unchanged branch below instead of getting placeholder etags.
        includeData = false;
        skipContentMatching = true;
      }
      else
      {
        log.info("Will fetch all data from " + hubNodeRef.getNode().getName() +
            " in order to do content matching");
      }
    }

    Map<String, String> hubAlternateIdToNodeId;


    if (includeData)
    {
      // Hash the hub node's data once up front, so each spoke record can be compared against the table
      log.info("Fetching all data from hub node " + hubNode.getName() +
          " since " + new Date(modstampThreshold) + " to build hash table for spoke comparisons");
      SyncObjectStream syncObjectStream =
          hubNodeRef.getModificationsSince(modstampThreshold, null, true, true, true);

      // Alternate IDs are collected only when the hub supports them and the two sides do not both
      // use UUIDs. With a null map, a creationstamp mismatch always makes the record distinct.
      if (hubNode.isUUID() && spokeNode.isUUID())
        hubAlternateIdToNodeId = null;
      else if (hubNode instanceof NodeAlternateId && ((NodeAlternateId) hubNode).supportsAlternateId())
        hubAlternateIdToNodeId = syncObjectStream.getObjectCountEstimate() == -1 ?
            new HashMap<>() :
            new HashMap<>(syncObjectStream.getObjectCountEstimate());
      else
        hubAlternateIdToNodeId = null;

      while (syncObjectStream.hasNext())
      {
        SyncObject syncObject = syncObjectStream.next();
        hubHashes.put(syncObject.getNodeID(),
            hubNode.hashForDataObject(syncObject.getData(), true, syncObject.getNodeID(), /*logHashString=*/false));
        if (hubAlternateIdToNodeId != null)
        {
          ((NodeAlternateId) hubNode).alternateIdForObject(syncObject.getData(), hubNode).ifPresent(
              alternateId -> hubAlternateIdToNodeId.put(alternateId, syncObject.getNodeID()));
        }
        // Only the hash and alternate ID are kept, so each object's data is released as soon as it
        // has been read.
        hubNode.free(syncObject.getData());
      }
    }
    else
    {
      hubAlternateIdToNodeId = null;
    }

    // Spoke etags are fetched only when data is, because they are replaced by hash comparison
    // otherwise.
    boolean includeEtag = includeData;

    SyncObjectStream syncObjectStream =
        spokeNodeRef.getModificationsSince(modstampThreshold, null, includeEtag, includeData, true);

    int countEstimate = syncObjectStream.getObjectCountEstimate();

    log.info("Found " + countEstimate + " objects in spoke node " + spokeNode +
        " modified since cutoff date; will compare them to see if they match records on the hub.");

    int matchingNoChangeCount = 0;
    int matchingChangedCount = 0;
    int nonMatchingCount = 0;

    // Progress is reported about every 1% of the estimate, and only when the estimate is at least
    // 10,000. For example, 50,000 objects give an increment of 500. 9,999 objects, or an unknown
    // estimate of -1, give an increment under 100, so nothing is reported.
    int reportingIncrement = countEstimate / 100;
    int nextReport = reportingIncrement;
    if (nextReport < 100)
    {
      // Too few objects to be worth reporting progress on
      nextReport = Integer.MAX_VALUE;
    }


    // If the hub node is filtered, a spoke record without a match may still exist on the hub but be hidden
    // by the filter, so such records are checked again further down.
    AccessibleCount accessibleCount = allAccessibleCounts.get(hubNode);
    // allAccessibleCounts must already have an entry for the hub node.
    boolean hubIsFiltered = accessibleCount.filtered;
    log.info("hub node '" + hubNode + " is filtered: " + hubIsFiltered);

    Collection<Future<?>> resultFutures = new ArrayList<>();

    // All sync join writes for this table happen under the store's lock. Their futures are awaited
    // only after the lock is released.
    synchronized (syncJoinStore)
    {
      // Hash strings are logged only for the first non-matching record
      boolean didLogHashString = false;
      Set<Long> extraInsertOrders = new HashSet<>();
      boolean isHubUUID = hubNode.isUUID();
      List<Pair<SyncObject, SyncObject>> definitelyDelete = new LinkedList<>();
      Map<String, SyncObject> maybeDelete = new LinkedHashMap<>();

      while (syncObjectStream.hasNext())
      {
        SyncObject spokeObject;
        try
        {
          spokeObject = syncObjectStream.next();
        }
        catch (Exception e)
        {
          // A read error on a writeOnlyRelaxed spoke skips that object; any other sync direction
          // rethrows and ends the call.
          if (mainConfiguration.getSyncDirection(spokeNode) == SyncDirection.writeOnlyRelaxed)
          {
            // Read errors are skipped for writeOnlyRelaxed spokes
          }
          else
            throw e;
          continue;
        }
        String spokeNodeId = spokeObject.getNodeID();
        // One record with a null node ID aborts the whole initial sync.
        if (spokeNodeId == null)
        {
          throw new AbortException(
              "Received an empty nodeId from spoke node '" + spokeNode + "'." +
                  " This problem must be fixed.", false);
        }

        SyncState hubState = presyncJoin.getSyncStateForNodeId(spokeNodeId, true);
        // isMatchingRecord is true if we either match by nodeId or by alternate ID
        boolean isMatchingRecord;
        // Without a hub state or an alternate ID map, nothing is left to match on.
        if (hubState == null && hubAlternateIdToNodeId == null)
        {
          isMatchingRecord = false;

          // Non-matching records must have distinct insert orders within this SyncJoin
          if (spokeObject.getInsertOrder() != -1 &&
              !extraInsertOrders.add(spokeObject.getInsertOrder()))
          {
            throw new AbortException(
                "Spoke node " + spokeNode + " is returning a duplicate insert order: " +
                    spokeObject.getInsertOrder(), false);
          }
        }
        // With UUIDs on both sides, a matching node ID is enough
        else if (isHubUUID && spokeNode.isUUID() && hubState != null)
        {
          isMatchingRecord = true;
        }
        // Otherwise compare the hub and spoke creationstamps, falling back to alternate IDs
        else
        {
          Long hubCreationstamp = presyncJoin.getHubCreationstamp(spokeNodeId);
          if (hubState != null && hubCreationstamp == null)
          {
            throw new IllegalStateException(
                "hubState is not null, but hubCreationstamp is null. hubState: " + hubState);
          }

          // A hub creationstamp of -1 counts as a match whatever the spoke's creationstamp is. A
          // non-null hubState always has a creationstamp, or the check above throws.
          if (hubState != null && (hubCreationstamp == spokeObject.getCreationTimestamp() || hubCreationstamp == -1))
          {
            isMatchingRecord = true;
          }
          else
          {
            if (hubAlternateIdToNodeId == null)
            {
              isMatchingRecord = false;
              log.info("hubCreationTimestamp " + hubCreationstamp + " does not match syncObjectCreationTimestamp " +
                  spokeObject.getCreationTimestamp() + " for nodeId " + spokeNodeId +
                  "; will treat as a distinct object (not copying to SyncJoin)");

              // Non-matching records must have distinct insert orders within this SyncJoin
              if (spokeObject.getInsertOrder() != -1 &&
                  !extraInsertOrders.add(spokeObject.getInsertOrder()))
              {
                throw new AbortException(
                    "Spoke node " + spokeNode + " is returning a duplicate insert order: " +
                        spokeObject.getInsertOrder(), false);
              }
            }
            else // we have an alternate ID map
            {
              Optional<String> spokeAlternateIdOptional;
              if (spokeNode instanceof NodeAlternateId &&
                  ((NodeAlternateId) spokeNode).supportsAlternateId())
              {
                spokeAlternateIdOptional = ((NodeAlternateId) spokeNode)
                    .alternateIdForObject(spokeObject.getData(), spokeNode);
              }
              else
              {
                // A non-null alternate ID map means the hub node is a NodeAlternateId, so this
                // cast holds. The hub's extractor is applied to the spoke's data when the spoke
                // has none of its own.
                spokeAlternateIdOptional = ((NodeAlternateId) hubNode)
                    .alternateIdForObject(spokeObject.getData(), spokeNode);
              }

              if (spokeAlternateIdOptional.isPresent())
              {
                String hubNodeId = hubAlternateIdToNodeId.get(spokeAlternateIdOptional.get());

                if (hubNodeId == null)
                {
                  isMatchingRecord = false;
                  log.info("hubCreationTimestamp " + hubCreationstamp +
                      " does not match syncObjectCreationTimestamp " + spokeObject.getCreationTimestamp() +
                      " for nodeId " + spokeNodeId + " and no alternative ID in the hub matches the alternative spoke ID ('" +
                      spokeAlternateIdOptional.get() +
                      "'); will treat as a distinct object (not copying to SyncJoin)");
                }
                else
                {
                  // The hub record found by alternate ID replaces hubState, so the sync join links
                  // this spoke node ID to a different hub node ID.
                  hubState = presyncJoin.getSyncStateForNodeId(hubNodeId, true);
                  if (hubState == null)
                  {
                    throw new IllegalStateException("Hub nodeId '" + hubNodeId +
                        "', looked up from alternate ID '" + spokeAlternateIdOptional.get() +
                        "', does not exist in the pre-sync join. This is a programming error, all hub " +
                        "node IDs should exist in the pre-sync join.");
                  }
                  isMatchingRecord = true;
                }
              }
              else
              {
                isMatchingRecord = false;
                log.info("hubCreationTimestamp " + hubCreationstamp +
                    " does not match syncObjectCreationTimestamp " + spokeObject.getCreationTimestamp() +
                    " for nodeId " + spokeNodeId + " and no alternative ID is available for the hub" +
                    "; will treat as a distinct object (not copying to SyncJoin)");
              }
            }
          }
        }

        if (isMatchingRecord)
        {
          long hubInsertOrder = spokeObject.getInsertOrder();

          // Modstamps are compared down to the second.
          boolean modstampsMatch =
              hubState.getModificationTimestamp() / 1000 == spokeObject.getModificationTimestamp(false) / 1000;


          String hubNodeId = hubState.getNodeId();

          // A one-way sync from spoke to hub cannot start with spoke records that match hub records.
          if (initialSyncMode == InitialSyncMode.dataCollector)
          {
            throw new AbortException("For one-way syncs from spoke to hub, the spoke database cannot start off " +
                "with records that match existing records on the hub. The problem was first detected in the '" +
                spokeNode.getName() + "' table. Try emptying all records from the spoke database and then " +
                "sync again.", false);
          }

          if (!modstampsMatch && includeData)
          {
            String hubHash = hubHashes.get(hubNodeId);
            // The spoke data is hashed with the hub node's function and the hub node ID, so it can
            // be compared with the prefetched hub hash.
            String spokeHash = hubNode.hashForDataObject(spokeObject.getData(), /*isHub=*/
                false, hubNodeId, /*logHashString=*/false);
            // hubHash is null when the hub record was not modified since the threshold, so it was
            // not in the prefetch; then the record counts as changed.
            if (hubHash != null && hubHash.equals(spokeHash))
            {
              modstampsMatch = true;
            }
            else if (!didLogHashString)
            {
              log.info("Logging first non-matching hash strings for hub nodeId: " + hubNodeId +
                  " in node " + hubNode + " with spoke modification timestamp " +
                  new Date(spokeObject.getModificationTimestamp(false)) + ". First log is hub hash, second log is spoke hash");
              // This extra hub fetch is for logging only and happens at most once per call.
              LinkedHashMap<String, SyncObject> map = new LinkedHashMap<>(1);
              map.put(hubNodeId, null);
              hubNode.getSyncObjects(map, true, false);
              SyncObject hubObject = map.get(hubNodeId);
              hubNode.hashForDataObject(hubObject.getData(), /*isHub=*/true, hubNodeId, /*logHashString=*/true);
              hubNode.hashForDataObject(spokeObject.getData(), /*isHub=*/false, hubNodeId, /*logHashString=*/true);
              didLogHashString = true;
            }
          }

          String hubEtag;
          String spokeEtag;
          long spokeModcount;
          // The placeholder etags are taken only when content matching is allowed. A spoke
          // modcount of -1 goes with them.
          if (!modstampsMatch && !skipContentMatching)
          {
            // Placeholder etags mark the record as changed on both sides
            hubEtag = "hubInitialSync";
            spokeEtag = "spokeInitialSync";
            spokeModcount = -1;

            matchingChangedCount++;
            log.config("Found matching primary key and creation timestamp for spoke nodeId " + spokeNodeId +
                " in " + spokeNode + "; will add to SyncJoin as an existing record on the hub and spoke" +
                " (modstamps and contents match: false; hub modstamp: " + new Date(hubState.getModificationTimestamp()) +
                "; spoke modstamp: " + new Date(spokeObject.getModificationTimestamp(false)) + ")");
          }
          else
          {
            String hubContentHash = hubHashes.get(hubNodeId);
            // The prefetched hash is preferred, so that an etag for unchanged content matches what
            // was computed from the hub's data.
            hubEtag = hubContentHash != null ?
                hubContentHash /* use the hash we pre-fetched from the hub */
                : hubState.getEtag() /* use the etag that we already have for the hub row */;
            spokeEtag = spokeObject.getEtag();
            spokeModcount = spokeObject.getModcount();
            matchingNoChangeCount++;

            // This is logged for every matching record, so only at FINE
            if (log.isLoggable(Level.FINE))
            {
              log.fine("Found matching primary key and creation timestamp for spoke nodeId " + spokeNodeId +
                  " in " + spokeNode + "; will add to SyncJoin as an existing record on the hub and spoke" +
                  " (modstamps or contents match: true)");
            }
          }


          syncJoin.setHubAndSpokeData(
              false, hubState.getSyncId(), hubNodeId, spokeNodeId,
              hubInsertOrder, spokeObject.getInsertOrder(), true, true,
              spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(),
              hubEtag, spokeEtag, spokeModcount, /*hubModcount=*/-1L, resultFutures);
        }
        else
        {
          // A record created before the threshold already existed when the spoke copy was made.
          // Its absence from the hub means it was deleted there or is hidden by a filter, and the
          // re-check below decides which.
          boolean createdOnTheHub = spokeObject.getCreationTimestamp() < creationThreshold;

          if (createdOnTheHub)
          {
            log.warning("Record id '" + spokeNodeId + "' on spoke node '" + spokeNode +
                "' was modified either by the user or on the server within 24 hours prior to the initial sync, " +
                "but this record was either deleted on the server or it was removed by a filter. This record will be " +
                "deleted from the spoke (if the record exists on the hub but was filtered) " +
                "or inserted to the hub (if it doesn't exist there at all). Modification timestamp: " +
                new Date(spokeObject.getModificationTimestamp()) + "; creation timestamp: " +
                new Date(spokeObject.getCreationTimestamp()) + "; creationThreshold: " +
                new Date(creationThreshold));
            maybeDelete.put(spokeNodeId, spokeObject);
          }
          else // !createdOnTheHub
          {
            // In matchById mode a recently created record without a hub match is deleted from the
            // spoke without a re-check.
            if (syncJoin.getInitialSyncMode() == InitialSyncMode.matchById)
            {
              log.info("Found non-matching record id '" + spokeNodeId + "' on spoke node '" + spokeNode +
                  " which is not a duplicate of server file. This record will be deleted during initial sync.");
              definitelyDelete.add(new Pair<>(null, spokeObject));
            }
            else if (hubIsFiltered)
            {
              maybeDelete.put(spokeNodeId, spokeObject);
            }
            else
            {
              log.info("Found a recently created, recently modified, non-matching record id '" + spokeNodeId +
                  "' on spoke node '" + spokeNode +
                  " which does not exist on the hub. This record will be inserted into the hub node (if the hub is writeable in this sync config).");
            }
          }
          nonMatchingCount++;
        }


        // Only matching records move progress forward, so the reported count can finish below
        // countEstimate.
        if (matchingNoChangeCount + matchingChangedCount >= nextReport)
        {
          int completedCount = (matchingNoChangeCount + matchingChangedCount);
          // This is reached only when countEstimate is at least 10,000, so the percentage never
          // divides by zero.
          setCurrentStatus("status.settingUpInitialSync", new Object[]{completedCount,
                  NumberFormat.getPercentInstance()
                      .format((float) completedCount / countEstimate), countEstimate,
              spokeNode.getName()},
              true);
          nextReport += reportingIncrement;
        }
        // The spoke data is released only after hashing and logging have used it.
        spokeNode.free(spokeObject.getData());
      }

      if (!maybeDelete.isEmpty())
      {
        log.info("Found " + maybeDelete.size() + " records on the spoke which are created after the " +
            "creationThreshold, and which do not exist on the hub. Calling getSyncObjects without " +
            "filtering to check to see if these records exist on the hub, but are just hidden.");
        LinkedHashMap<String, SyncObject> nodeIdMap = new LinkedHashMap<>(maybeDelete.size());
        for (String spokeNodeId : maybeDelete.keySet())
        {
          nodeIdMap.put(spokeNodeId, null);
        }
        // Re-get them from the hub, getting back any that exist but were filtered out by the hub
        getSyncObjects(syncJoin.getHubNodeRef(), nodeIdMap, false, /*onlyIfExistsInSyncJoin=*/
            false, /*applyFilter=*/false, "Initial sync; check to see if record is excluded by filtering");
        for (Map.Entry<String, SyncObject> entry : nodeIdMap.entrySet())
        {
          SyncObject hubSyncObject = entry.getValue();

          if (hubSyncObject == null)
          {
            // Not on the hub even without filtering; leave it so it gets inserted to the hub
            log.info("Spoke record '" + entry.getKey() + "' was either deleted on the hub after the spoke " +
                "copy was made or created on the spoke; it's hard to tell which so it will be re-inserted " +
                "to the hub.");
            continue;
          }

          String spokeNodeId = entry.getKey();
          // The record is only filtered out of the hub; delete it from the spoke if both sides use UUIDs
          // or the creationstamps match.
          if ((isHubUUID && spokeNode.isUUID()) ||
              (hubSyncObject.getCreationTimestamp() ==
                  maybeDelete.get(spokeNodeId).getCreationTimestamp()))
          {
            log.info("Spoke record '" + spokeNodeId + "' exists on spoke node " + spokeNode.getName() +
                " as well as the hub during initial sync, but it is filtered out from the hub. It will be " +
                "deleted from the spoke.");
            definitelyDelete.add(new Pair<>(hubSyncObject, maybeDelete.get(spokeNodeId)));
          }
        }
      }


      // Each pair holds the hub object (or null) and the spoke object to be removed from the spoke.
      for (Pair<SyncObject, SyncObject> objects : definitelyDelete)
      {
        // Each queued delete or ignore entry gets its own negative sync ID, counting down from -1
        // across calls, e.g. -1, -2, -3.
        int temporarySyncIdsAndDecrement = temporarySyncIds.getAndDecrement();
        SyncObject spokeObject = objects.b;
        // Only a writeable spoke can take the delete. A read-only spoke is left unchanged and gets
        // a sync join entry instead.
        if (spokeNodeRef.getSyncDirection().isWriteable())
        {
          // Queue a delete of the spoke record, sourced from a random hub node ID that does not exist
          String nonexistentNode = UUID.randomUUID().toString();
          SyncState sourceState =
              new SyncState(
                  nonexistentNode, temporarySyncIdsAndDecrement, "DeleteMe", 0L, syncStartTimestamp,
                  true, true);
          SyncState targetState =
              new SyncState(
                  spokeObject.getNodeID(), temporarySyncIdsAndDecrement, "DeleteMe", 0L,
                  syncStartTimestamp,
                  true, true);
          DeleteOperation deleteOp =
              new DeleteOperation(
                  new SyncDeleteEvent(
                      syncJoin.getHubNodeRef(), sourceState, syncStartTimestamp,
                      null), spokeNodeRef, targetState, syncStartTimestamp, true, mainConfiguration);

          initialSyncOperations.addValue(spokeNodeRef, deleteOp);
        }
        else
        {
          // The read-only spoke cannot be changed, so add a sync join entry so the record is ignored later
          log.warning(
              "Record " + spokeObject.getNodeID() + " will not be deleted on the spoke, because the spoke is " +
                  "read-only. Adding an entry to the sync join in order to ignore it on future syncs.");
          // The spoke's own etag is used for the hub side too, so both sides look unchanged and
          // the record is ignored later.
          String hubEtag = spokeObject.getEtag();

          SyncObject hubObject = objects.a;
          if (hubObject == null)
          {
            // No hub record exists, so the spoke node ID is used as the hub node ID as well
            syncJoin.setHubAndSpokeData(false, temporarySyncIdsAndDecrement,
                spokeObject.getNodeID(), spokeObject.getNodeID(), -1L, spokeObject.getInsertOrder(),
                true, true, spokeObject.getModificationTimestamp(false),
                spokeObject.getCreationTimestamp(), hubEtag, spokeObject.getEtag(),
                spokeObject.getModcount(), /*hubModcount=*/-1L, resultFutures);
          }
          else
          {
            syncJoin.setHubAndSpokeData(false, temporarySyncIdsAndDecrement,
                hubObject.getNodeID(), spokeObject.getNodeID(), hubObject.getInsertOrder(),
                spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false),
                spokeObject.getCreationTimestamp(), hubEtag, spokeObject.getEtag(),
                spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
          }
        }
      }


      log.info("adjustSyncJoinForRecentChanges updated/inserted in the syncJoin for " + hubNode.
          getName() + ": " +
          matchingNoChangeCount + " rows exactly match; " +
          matchingChangedCount + " rows with same nodeId and creationstamp but different modstamps; " +
          nonMatchingCount + " spoke rows that do not have a matching record on the hub.");

      String spokeRecordCount;
      try
      {
        // The total is read only after the stream has been fully consumed.
        spokeRecordCount = String.valueOf(syncObjectStream.getAllObjectCount());
      }
      catch (UnsupportedOperationException e)
      {
        // The node does not support a total count
        spokeRecordCount = "<Unknown>";
      }
      logAndMarkTime(Level.INFO, "Fetch nodeIds and syncIds for SyncJoin " + syncJoin + "; spoke record count is " +
          spokeRecordCount);
    }

    // Waiting here, outside the synchronized block, lets the queued sync join writes finish
    // without the lock held.
    waitForSyncJoinOperations(resultFutures);

    syncTimer.markTime("Finished adjustSyncForRecentChanges");
  }

}
