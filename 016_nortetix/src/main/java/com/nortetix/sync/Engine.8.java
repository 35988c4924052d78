package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"StringConcatenationInLoop", "StringConcatenationInLoop", "ThrowablePrintedToSystemOut"})
abstract public class Engine
{
  private static final Logger log = Logger.getLogger(Engine.class.getName());

  private final HsqlJoinStore syncJoinStore;
  private final Map<Node,AccessibleCount> allAccessibleCounts;
  private DebugTimer syncTimer;
  private long startTime;
  /** Operation summary that is updated during the sync; may be null. */
  private OperationsSummary operationSummary=null;

  /**
   * Container to hold a count and whether a filter was applied to get that count or not.
   */
  private static class AccessibleCount
  {
    /**
     * Null means the count is unknown. Deletion scanning is skipped for such a node.
     */
    @Nullable Long count;
    Long unfilteredCount;
    boolean filtered;

    public AccessibleCount(@Nullable Long count, boolean filtered,Long unfilteredCount)
    {
      this.count=count;
      this.filtered=filtered;
      this.unfilteredCount=unfilteredCount;
    }
    
    @Override
    public String toString()
    {
      // unfilteredCount is not included in this output.
      return "AccessibleCount{" +
        "count=" + count +
        ", filtered=" + filtered +
        '}';
    }
  }

  public class SyncRun
  {
    final NodeConfiguration whichNodes;

    private DeletionInfo deriveDeletions(NodeReference nodeRef, Changes changes) throws DatabaseException, AbortException
    {
      boolean initialSync=nodeRef.getSyncJoin().isInitialSync();
      DeletionInfo result=new DeletionInfo();
      Node node=nodeRef.getNode();
      AccessibleCount accessibleCount=allAccessibleCounts.get(nodeRef.getNode());
      // String.valueOf turns a missing setting into "null", which matches none of the modes below.
      String deletionScanningSetting=String.valueOf(AppSettings.getSharedInstance().get("deletionScanning"));

      /// If the config parameter 'deletionScanning' is set to never, don't do any deletion scanning at all.
      /// Same thing if the user set the node to deletionIgnore.
      /// If 'deletionScanning' is spokeToHub, one-way spoke-to-hub nodes are scanned regardless of deletionIgnore.
      if ("never".equalsIgnoreCase(deletionScanningSetting))
      {
        log.log(Level.INFO, "Skipping deletion scanning because the 'deletionScanning' xml config parameter is set to 'never'.");
        return result;
      }

      // With 'spokeToHub', a read-only node is scanned even if it is set to deletionIgnore,
      // because the else branch is skipped.
      if ("spokeToHub".equalsIgnoreCase(deletionScanningSetting) && nodeRef.getSyncDirection()==SyncDirection.readOnly)
      {
        log.config("Deletion scanning on node "+nodeRef.getNode()+" even though it is one-way from spoke to hub, " +
          "because 'deletionScanning' xml config parameter is set to 'spokeToHub'");
      }
      else if (whichNodes.isDeletionIgnore(nodeRef.getNode()))
      {
        log.config("Ignoring any deletions that may have occurred in "+nodeRef.getNode()+" because they were specifically set to ignore deletes in the node configuration");
        return result;
      }

      boolean forceFullScan=false;
      
      String initialSyncScanTableNames;
      // Matched case-sensitively, unlike 'never' and 'spokeToHub' above.
      if ("always".equals(deletionScanningSetting))
      {
        forceFullScan=true;
      }
      else if (accessibleCount!=null && accessibleCount.filtered)
      {
        // A null count becomes -1, so only a known count of exactly 1 forces a full scan.
        if (Optional.ofNullable(accessibleCount.count).orElse(-1L)==1)
        {
          forceFullScan=true;
          log.info("Accessible count is 1, and filtering is true, so forceFullScan is true");
        }
        // If the hub is paired with a fake spoke, check the initialSyncScanTableNames setting
        else
        {
          // This assumes the node group has at least one spoke node.
          if (nodeRef.isHub() && nodeRef.getNodeGroup().getSpokeNodes().get(0) instanceof FakeNode)
          {
            initialSyncScanTableNames=(String) AppSettings.getSharedInstance().getOrDefault("initialSyncScanTableNames","");


            // Entries are comma-separated, trimmed, and compared case-insensitively with the node
            // name.
            for (String eachTable: initialSyncScanTableNames.split(","))
            {
              if (eachTable.trim().equalsIgnoreCase(nodeRef.getNode().getName()))
              {
                forceFullScan=true;
                log.info("initialSyncScanTableNames contains '"+nodeRef.getNode().getName()+", so forceFullScan is set to true");
                break;
              }
            }
          }
        }
      }

      @Nullable 
      Long startingCount= accessibleCount == null ? null :accessibleCount.count;
      // With no known count there is nothing to compare against. The result is returned with no
      // deletions.
      if (startingCount==null)
      {
        log.info("Cannot scan for deletions in "+node+" because accessible record count is unknown.");
      }
      else if (node instanceof DeleteScanningNode deleteScanningNode)
      {
        setCurrentStatus("status.checkingForDeletions",new Object[]{ nodeRef.getNode() },true);
        List<String> deletedNodeIds=changes.getDeletedNodeIds(nodeRef);
        HsqlSyncJoin syncJoin=nodeRef.getSyncJoin();
        result.startingCount=startingCount;
        boolean hub = nodeRef.isHub();
        syncTimer.markTime("Getting size of syncJoin for "+node.getName()+"; hub: "+hub);
        result.deletedCount =deletedNodeIds.size();
        result.adjustmentCount=nodeRef.getCountAdjustment();
        // Inserts made during this sync are added, so actualCount reflects records present now.
        result.actualCount=result.startingCount+result.adjustmentCount;

        result.sizeFromSyncJoin=syncJoin.getSize(hub);
        syncTimer.markTime("Size from cache is "+result.sizeFromSyncJoin+"; proceeding with deletion scanning");


        // Known deletions are subtracted, since those records are already gone from the node.
        result.expectedSize=result.sizeFromSyncJoin -result.deletedCount;

        // The missing count is the sync join size minus deletions already known, minus what the
        // node holds now. For example, 100 in the sync join with 3 known deletions gives 97
        // expected; 90 starting plus 2 inserted gives 92 actual; so 5 are missing. A negative
        // value means extra records. The value is narrowed to int.
        result.expectedMissingCount=(int)(result.expectedSize-result.actualCount);
        boolean similarSpokeInitialSync=syncJoin.isInitialSync() && (syncJoin.getInitialSyncMode()==InitialSyncMode.matchById || syncJoin.getInitialSyncMode()==InitialSyncMode.mergeRecords);

        if (forceFullScan || result.expectedMissingCount!=0)
        {
          /// Possible deleted records. Create and populate a set of all sync IDs in the sync join. That
          /// way, we can search for all records in spoke that aren't in hub and hub that aren't in spoke.

          long startTime=System.currentTimeMillis();
          // 1 selects the hub side of the sync join, 2 the spoke side.
          int mode= hub ?1:2;

          // Get a copy of all nodeIds and sync IDs that existed in the database prior to this sync run.
          HsqlSyncJoin.DeletionScanData deletionScanData=syncJoin.getSourceNodeAndSyncIdsCopy(mode);
          LinkedHashMap<String,HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds=deletionScanData.nodeAndSyncIds;

          // During a matchById or mergeRecords spoke initial sync, a size mismatch is expected and
          // is not corrected.
          if (knownHubNodeIds.size()!=result.sizeFromSyncJoin && !similarSpokeInitialSync)
          {
            log.warning("knownHubNodeIds.size is "+knownHubNodeIds.size()+", but result.sizeFromSyncJoin is "+result.sizeFromSyncJoin+". These two values should always match. knownHubNodeIds is the real value from counting records in SyncJoin. Setting result.sizeFromSyncJoin to knownHubNodeIds count.");
            // With assertions enabled, dump the sync data and fail
            try
            {
              // The assert only throws when assertions are enabled. In that case the sync data is
              // dumped and the error is rethrown. Otherwise execution continues and the cached
              // size is replaced by the counted size below.
              assert false;
            }
            catch (AssertionError ae)
            {
              syncJoinStore.dumpAllSyncData(true);
              throw ae;
            }

            syncJoin.setCachedSize(hub,knownHubNodeIds.size());
            result.sizeFromSyncJoin=syncJoin.getSize(hub);
            syncTimer.markTime("Size from syncJoin is "+result.sizeFromSyncJoin+"; proceeding with deletion scanning");


            result.expectedSize=result.sizeFromSyncJoin -result.deletedCount;

            result.expectedMissingCount=(int)(result.expectedSize-result.actualCount);
            // This is a warning-path recomputation and is logged so the adjusted value can be
            // compared with the earlier one.
            log.info("After adjusting cache, result.expectedMissingCount is %d".formatted(result.expectedMissingCount));

          }
          long retrieveNodeIdsFromSyncJoinsTime =System.currentTimeMillis()-startTime;

          // This is re-tested because correcting the cached size above can bring the missing count
          // to zero, which makes the scan unnecessary.
          if (forceFullScan || result.expectedMissingCount!=0)
          {
            if (operationSummary!=null) operationSummary.incrementDeletionScanCount();

            logAndMarkTime(Level.FINE,"Beginning actual deletion scanning for "+nodeRef);
            if (result.actualCount ==0)
            {
              log.warning("Expected to find "+result.expectedSize+" records; but found none. Either every record in '"+node.getName()+"' was deleted by the user, or an empty table replaced the one which previously had data. Proceeding to delete all records");
            }
            boolean spokeInitialSync=initialSync && !hub;
            if (result.expectedMissingCount>0)
              log.info("We expected to find "+result.expectedSize+
                " records ("+result.sizeFromSyncJoin+" from SyncJoin - "+ result.deletedCount +" deleted ) in "+deleteScanningNode+
                ", but there are only "+ result.actualCount +" ("+startingCount+" starting + "
                 + result.adjustmentCount + " inserted). "+ result.expectedMissingCount +" records are missing from "+deleteScanningNode+"; scanning all records to detect which ones were deleted");
            else if (result.expectedMissingCount!=0)
            {
              Level level;
              // Extra records are expected during a spoke's initial sync, so they are logged at
              // INFO rather than WARNING.
              if (spokeInitialSync)
                level=Level.INFO;
              else
                level=Level.WARNING;

              log.log(level,
                "We expected to find "+result.expectedSize+
                " records ("+result.sizeFromSyncJoin+" from SyncJoin - "+ result.deletedCount +" deleted ) in "+deleteScanningNode+
                ", but there are "+ result.actualCount +" ("+startingCount+" starting + "
                + result.adjustmentCount + " inserted). "+ "There are " + -1* result.expectedMissingCount + " extra records that were not treated as insertions. This is usually caused by 1) a record access change where previously restricted records are now visible, 2) a record being deleted from the hub between the dbDownloadDate and initial sync of the spoke, 3) records created in the 25 hour span prior to the dbDownloadDate, 4) records in the spoke that are copied over from the hub on initial sync that do not fit filter criteria, 5) duplicate primary keys, 6) records being added very quickly while the sync runs, 7) resuming a previously aborted initial sync.");
            }

            // A fake spoke gets its own status message regardless of the direction of the
            // mismatch.
            if (nodeRef.getSyncJoin().getSpokeNodeRef().getNode() instanceof FakeNode)
              setCurrentStatus("status.gettingListOfPrimaryKeys",new Object[]{ nodeRef.getNode() },false);
            else if (result.expectedMissingCount>0)
              setCurrentStatus("status.recordsAreMissing",new Object[]{ deleteScanningNode },false);
            else
            {
              if (spokeInitialSync)
                setCurrentStatus("status.nodeContainsRecordsThatDoNotExistOnServer",new Object[]{ deleteScanningNode },false);
              else
                setCurrentStatus("status.extraRecordsNotRecentlyModified",new Object[]{ deleteScanningNode },false);
            }

            startTime=System.currentTimeMillis();

            NodeIdIterator actualNodeIds;
            // When the node is empty, an empty iterator is used instead of querying the node.
            // Every known record then ends up as a deletion.
            if (result.actualCount ==0)
            {
              actualNodeIds=new NodeIdIterator()
              {
                @Override public boolean isReverseCreationOrder() {return true;}
                @Override public boolean isNextItemBuffered() {return false;}
                @Override public boolean hasNext() {return false;}

                @Override public RecordInfo next() {return null;}
                @Override public Long getCount() {return 0L;}
              };
            }
            else
              actualNodeIds=nodeRef.getNodeIds();
            long retrieveNodeIteratorTime =System.currentTimeMillis()-startTime;
            try
            {
              try
              {
                // A null count means the iterator cannot report one. Any other value must equal
                // actualCount.
                assert actualNodeIds.getCount()==null || actualNodeIds.getCount()== result.actualCount :"When scanning node "+nodeRef.getNode()+" for deletions, actual node count is "+actualNodeIds.getCount()+" but result.actualCount is "+ result.actualCount +". Deletion result: "+ result;
              }
              catch (AssertionError ae)
              {
                syncJoinStore.dumpAllSyncData(true);
                throw ae;
              }
              // The side checked matches the node being scanned: hub insert order for the hub,
              // spoke insert order otherwise.
              boolean syncJoinTracksInsertOrder= hub ? syncJoin.isHubInsertOrderTracked() : syncJoin.isSpokeInsertOrderTracked();

              /**
               * Fast scanning is only used when the sync join data is pristine, no full scan is forced, no matchById or mergeRecords
               * initial sync is running, and both the node and the sync join keep records in reverse creation order.
               */
              boolean fastScanning;
              // The branches are checked in order, and only the one where both sides keep reverse
              // creation order enables fast scanning.
              if (!deletionScanData.pristine)
              {
                log.warning("deletionScanData.pristine = false; doing full deletion scan");
                fastScanning=false;
              }
              else if (forceFullScan)
              {
                log.warning("forceFullScan is true. Accessible count info: "+accessibleCount);
                fastScanning=false;
              }
              else if (similarSpokeInitialSync)
                fastScanning=false;
              else if (actualNodeIds.isReverseCreationOrder() && syncJoinTracksInsertOrder)
              {
                log.info("Enabling fast scanning for "+syncJoin);
                fastScanning=true;
              }
              else if (actualNodeIds.isReverseCreationOrder())
              {
                fastScanning=false;
                log.warning("The node "+deleteScanningNode+" is returning nodeIds in strict reverse creation order, but they are not stored that way in the HsqlSyncJoin: "+syncJoin+". Fast deletion scanning will be disabled.");
              }
              else if (syncJoinTracksInsertOrder)
              {
                fastScanning=false;
                log.warning("The HsqlSyncJoin "+syncJoin+" "+ "stores records in strict reverse creation order, but the node "+deleteScanningNode+
                  " is not returning nodeIds in strict reverse creation order. Fast deletion scanning will be disabled.");
              }
              else
              {
                fastScanning=false;
                log.fine("Neither node "+deleteScanningNode+" nor HsqlSyncJoin "+syncJoin+" is returning records by insertion order, don't attempt fast deletion scanning.");
              }
              // Recorded so the result shows which scan produced it. The value does not change if
              // the fast scan falls back to the slow one.
              result.inReverseInsertOrder =fastScanning;

              startTime=System.currentTimeMillis();
              if (fastScanning)
              {
                try
                {
                  fastDeletionScan(result,deleteScanningNode,deletedNodeIds,syncJoin,deletionScanData,actualNodeIds,hub);
                }
                catch (FastScanException e)
                {
                  log.log(Level.WARNING,"Fast deletion scanning failed; falling back to slow deletion scanning",e);
                  // Partial results from the failed fast scan are discarded so the slow scan does
                  // not add to them.
                  result.getDeletedSyncIds().clear();
                  result.getExtraNodeIds().clear();

                  // If scanning in reverse insert order has failed, fall back to the
                  // slow deletion scan instead.
                  actualNodeIds.close();
                  actualNodeIds=nodeRef.getNodeIds();
                  slowDeletionScan(result,deleteScanningNode,deletedNodeIds,knownHubNodeIds,actualNodeIds,syncJoin,hub);
                }
              }
              else
              {
                // When the scan data is not pristine, the slow scan writes each record's insert
                // order back into the sync join. A later run can then qualify for fast scanning.
                HsqlSyncJoin syncJoinToRepair=( deletionScanData.pristine ? null : syncJoin);
                slowDeletionScan(result,deleteScanningNode,deletedNodeIds,knownHubNodeIds,actualNodeIds,syncJoinToRepair,hub);
              }
            }
            finally
            {
              actualNodeIds.close();
            }
            long findMissingNodeIdsTime =System.currentTimeMillis()-startTime;

            // A mismatch is logged and counted but does not stop the sync.
            if (result.deletedSyncIds.size()!= result.expectedMissingCount)
            {
              log.log(Level.WARNING,"Deletion scanning mismatch in "+nodeRef+". " +
                "Deleted record count ("+result.deletedSyncIds.size()+") does not equal expected missing count (" + result.expectedMissingCount +
                "). This will probably lead to false deletion scans on every sync after this.\nDelete results: "+ result);
              if (operationSummary!=null) operationSummary.incrementDeletionMismatch();
            }

            // This reverses the order in which the deleted sync IDs were collected.
            Collections.reverse(result.deletedSyncIds);

            // Extra node IDs found while scanning in reverse creation order are put back into creation order
            if (actualNodeIds.isReverseCreationOrder() && ! result.extraNodeIds.isEmpty())
              Collections.reverse(result.extraNodeIds);


            log.log(Level.INFO,"Detected "+ result.deletedSyncIds.size()+" record(s) deleted from "+deleteScanningNode+" and "+ result.extraNodeIds.size()+
               " extra records that will be added to the sync");
            didScanForDeletions(nodeRef,retrieveNodeIdsFromSyncJoinsTime,retrieveNodeIteratorTime,findMissingNodeIdsTime,result);
          }
        }
      }
      else
        log.info("Skipping deletion scan on node "+node+" because it doesn't implement the DeleteScanningNode interface.");
      return result;
    }

    private void slowDeletionScan(DeletionInfo result,DeleteScanningNode deleteScanningNode,List<String> deletedNodeIds,
      LinkedHashMap<String,HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds, NodeIdIterator actualNodeIds,
      @Nullable HsqlSyncJoin syncJoinToRepair, boolean hub) throws DatabaseException, AbortException
    {
      // Build a record of all primary keys that were found while checking for deletions. Duplicate primary keys fail the sync on the hub
      // or when failIfDuplicatesDetected is set; otherwise they are logged.
      Set<String> dupeCheck=new HashSet<>(knownHubNodeIds.size());
      // Entries left in this map after the scan become the deleted sync IDs. IDs already reported
      // as deleted are removed first so they are not reported twice. The caller's map is modified.
      for (String deletedNodeId:deletedNodeIds)
      {
        knownHubNodeIds.remove(deletedNodeId);
      }

      long scanCount=0;
      try
      {
        while (actualNodeIds.hasNext())
        {
          scanCount++;
          NodeIdIterator.RecordInfo recordInfo=actualNodeIds.next();
          String nodeId=recordInfo.nodeId;
          // An empty primary key always aborts the sync. An insertOrder of 0 gets its own message.
          if (StringUtils.isEmpty(nodeId))
          {
            String message="There are one or more empty primary keys in "+deleteScanningNode+". Sync cannot proceed until this is resolved.";
            if (recordInfo.insertOrder!=null)
            {
              if (recordInfo.insertOrder==0)
                message="One or more records in "+deleteScanningNode+" has an insertOrder of 0. This is a bug in MirrorSync, and might be caused by an " +
                  "empty found set. Please report this problem to Example Software.";
              else
                message+=" Internal record ID is "+ recordInfo.insertOrder;
            }
            throw new AbortException(message,false);
          }
          else
          {
            // Insert order is only written when a sync join was passed for repair and the node
            // supplied an order.
            if (syncJoinToRepair!=null && recordInfo.insertOrder!=null)
            {
              syncJoinToRepair.setInsertOrder(nodeId, recordInfo.insertOrder,hub);
            }

            // A repeated ID that is not aborted on (spoke, setting off) also misses in the remove
            // below. It is therefore added to extraNodeIds.
            if (!dupeCheck.add(nodeId))
            {
              boolean failIfDuplicatesDetected=Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected","false"));

              String msg="There is a duplicate ID in node "+deleteScanningNode+". Duplicate ID: '"+nodeId+"'";
              // Duplicates always abort on the hub. On a spoke they abort only when
              // failIfDuplicatesDetected is true.
              if (failIfDuplicatesDetected || hub)
                throw new AbortException(msg,false);
              else
                log.log(Level.SEVERE,msg);
            }
            // An ID the sync join does not know is treated as a record to be added to the sync.
            if (knownHubNodeIds.remove(nodeId)==null)
            {
              if (log.isLoggable(Level.FINEST))
                log.finest("While scanning records in "+deleteScanningNode+" for deletion, encountered nodeId "+nodeId+" which does not exist in the sync join.");
              result.extraNodeIds.add(nodeId);
            }
          }
        }
        // dupeCheck holds distinct IDs, so duplicates or records changing during the scan make it
        // differ from actualCount.
        if (dupeCheck.size()!= result.actualCount)
          log.warning("Node "+deleteScanningNode+" reports "+ result.actualCount+" objects as the total count but fetching all objects gives us "+dupeCheck.size()+" objects. This could happen if there are duplicate primary keys, or records are being added or removed while the sync is running.");

        // Build a list of deleted record IDs to pass to the delete method.
        result.deletedSyncIds=new ArrayList<>(knownHubNodeIds.values().stream().map(entry->entry.syncId()).toList());
      }
      finally
      {

        // This runs even when the scan aborts. scanCount then covers only the records read before
        // the abort.
        if (syncJoinToRepair!=null)
        {
          log.info("Updated the insert order for "+scanCount+" records in "+syncJoinToRepair);
        }
        // Every slow scan is counted as a full deletion scan, whether or not it completes.
        if (operationSummary!=null)
        {
          operationSummary.incrementFullDeletionCount();
          // The scan counts as wasted when the final counts do not match.
          if (result.countsDoMatch())
          {
            // Full deletion scan wasn't wasted
            operationSummary.addScanCounts(scanCount,scanCount);
          }
          else
          {
            // Otherwise the scan counts as wasted
            operationSummary.addWastedScanCounts(scanCount,scanCount);
          }
        }
      }
    }
  }
}
