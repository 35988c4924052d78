package com.nortetix.mirror.model;

import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.SyncState;
import com.nortetix.sync.WriteOperation;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A foreign key value read on one node, with its key description and that node; it resolves to the
 * same referenced record on another node.
 */
public class ForeignKeyValue {

    private static final Logger log = Logger.getLogger( ForeignKeyValue.class.getName() );

    private final String value; //The primary key of the referenced record
    private final ForeignKeyInfo key;
    private final Node sourceNode; //The node that the reference came from
    /**
     * -1 means not yet resolved. Once a found syncId is stored it is never looked up again, and it
     * changes how equals compares.
     */
    private long syncId = -1; //This field gets filled as needed when doing a translation.

    public ForeignKeyValue( String value, ForeignKeyInfo key, Node sourceNode ) {
        this.value = value;
        this.key = key;
        this.sourceNode = sourceNode;
    }

    public Object getValue() { return value; }
    public ForeignKeyInfo getKey() { return key; }
    public Node getSourceNode() { return sourceNode; }

    /**
     * Looks up the syncId of the referenced record through the sync join between the hub node of the source node's
     * group and the hub node of the group holding the referenced table. The result is cached in the syncId field.
     * Returns -1 if the value is null or no matching record was found.
     */
    public long getSyncId( @Nullable NodeConfiguration whichNodes ) {
        // A lookup runs only while the cache holds -1 and the value is non-null. A null value
        // returns -1 without needing whichNodes, and a failed lookup leaves -1, so the next call
        // searches again.
        if( syncId == -1 && value != null ) {
            if( whichNodes == null ) {
                throw new IllegalStateException( "syncId has not been calculated yet, need a non-null NodeConfiguration" );
            }

            boolean isSourceFromHub = whichNodes.isHubNode( sourceNode );

            Node hubNode;
            if( isSourceFromHub ) {
                hubNode = sourceNode;
            }
            else {
                // A spoke source starts from its group's hub, because the parent joins are found
                // from hub nodes.
                hubNode = whichNodes.getNodeGroupForNode( sourceNode ).getHubNode();
            }

            NodeGroup relatedGroup = whichNodes.getNodeGroupForNodeNamed( key.getToTable(), isSourceFromHub );

            HsqlSyncJoin targetJoin = null;

            Collection<HsqlSyncJoin> dependencies = whichNodes.getDirectParentJoins( hubNode );
            for( HsqlSyncJoin dependency : dependencies ) {
                //Pick the parent join whose hub node is the hub of the related group
                if( relatedGroup.getHubNode() == dependency.getHubNodeRef().getNode() ) {
                    targetJoin = dependency;
                    break;
                }
            }

            // No parent join links the two groups, so this throws instead of returning -1.
            if( targetJoin == null ) {
                throw new IllegalArgumentException( "Node " + hubNode + " does not depend on anything in group " + relatedGroup );
            }

            // Deleted records are included, so a reference to a deleted parent still resolves to a
            // syncId.
            SyncState syncState = targetJoin.getOtherSyncState( value, isSourceFromHub, HsqlSyncJoin.SyncStateFilter.IncludeDeleted );
            if( syncState != null ) {
                syncId = syncState.getSyncId();
            }
        }

        return syncId;
    }

    @Override
    public String toString() {
        return "( fkValue " + value + " / syncId " + syncId + " " + key + " in " + sourceNode + ")";
    }

    /**
     * Equality depends on whether both syncIds are known, so two instances can compare differently
     * before and after resolution. sourceNode must be non-null here and in hashCode.
     */
    @Override
    public boolean equals( Object o ) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;
        ForeignKeyValue value1 = (ForeignKeyValue) o;

        //When both syncIds are known, they decide equality; otherwise compare value, key and source node name
        if( syncId == -1 || ( (ForeignKeyValue) o).syncId == -1 ) {
            return Objects.equals( value, value1.value ) &&
                    Objects.equals( key, value1.key ) &&
                    Objects.equals( sourceNode.getName(), value1.sourceNode.getName() );
        }
        else {
            return syncId == ( (ForeignKeyValue) o).syncId;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses value, key and the source node's string form, never syncId, so it stays
        // the same when syncId is filled in later.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + Objects.hashCode( key );
        result = 31 * result + sourceNode.toString().hashCode();
        return result;
    }




    public static class ForeignKeyLookupResult {
        public final boolean didFindResult;
        public final String lookupValue;
        public final ForeignKeyInfo destinationForeignKeyInfo;

        ForeignKeyLookupResult(boolean didFindResult, String lookupValue, ForeignKeyInfo info) {
            this.didFindResult = didFindResult;
            this.lookupValue = lookupValue;
            this.destinationForeignKeyInfo = info;
        }
    }

    /*
    So the scenario here is we're going to sync a SyncObject to a target database. We know the node that the source foreign key
    came from. The foreign key target id is valid on that one node. What we want is the same key denoting the same record on
    the destination node.
     */
    @NotNull
    public ForeignKeyValue.ForeignKeyLookupResult translateTo(MirrorConfig mirrorConfig, WriteOperation operation ) {

        // Returns a result whose lookupValue is the key valid on the target node. It throws if the
        // source node is not among the event's sources, if the key cannot be translated, or if no
        // table matches.
        NodeReference targetNodeRef = operation.getTargetNode();

        NodeReference sourceNodeRef = null;
        // The foreign key's node must be one of the event's source nodes, matched by identity.
        for( NodeReference nodeReference : operation.getSyncEvent().getSourceNodes() ) {
            if( sourceNode == nodeReference.getNode() ) {
                sourceNodeRef = nodeReference;
                break;
            }
        }

        if( sourceNodeRef == null ) {
            throw new IllegalStateException( "SyncEvent for operation does not match source node for foreign key. SyncObject: " + operation.getSyncEvent() + " / Foreign key source node: " + sourceNode );
        }

            /*
            Cases
            1. source hub -> target hub
            2. source hub -> target spoke
            3. source spoke -> target hub
            4. source spoke -> target spoke

            Cases 1 and 4 keep the foreign key info as it is; cases 2 and 3 translate it via the table configuration.
            */


        ForeignKeyInfo destinationForeignKeyInfo;
        // When source and target are on the same side the key is kept as it is. Otherwise it is
        // translated through table configs that are looked up by node name.
        if( ( targetNodeRef.isHub() && sourceNodeRef.isHub() ) || ( !targetNodeRef.isHub() && !sourceNodeRef.isHub() ) ) {
            //destinationForeignKeyInfo is the same as source
            destinationForeignKeyInfo = getKey();
        }
        else {
            String targetNodeName = targetNodeRef.getNode().getName();
            String sourceNodeName = sourceNode.getName();

            TableConfig sourceTable;
            TableConfig destTable;
            boolean isForeignKeyFromHub;

            if( targetNodeRef.isHub() ) {
                sourceTable = mirrorConfig.getSpokeTableWithName( sourceNodeName );
                destTable = mirrorConfig.getHubTableWithName( targetNodeName );
                isForeignKeyFromHub = false;
            }
            else {
                sourceTable = mirrorConfig.getHubTableWithName( sourceNodeName );
                destTable = mirrorConfig.getSpokeTableWithName( targetNodeName );
                isForeignKeyFromHub = true;
            }
            try {
                destinationForeignKeyInfo = mirrorConfig.translateForeignKeyInfo( sourceTable, destTable, key, isForeignKeyFromHub );
            }
            catch( IllegalArgumentException e ) {
                log.info( "ForeignKeyValue could not be translated: " + this + "\nFk Info: " + key + "\ntargetNodeRef: " + targetNodeRef + " (hub: " + targetNodeRef.isHub() + ")\nfirst source node ref: " + sourceNodeRef + "(hub: " + sourceNodeRef.isHub() + ")" );
                // The failure is logged with the hub and spoke context and then rethrown, so the
                // caller still sees it.
                throw e;
            }
        }


        // Translation happens first, so even an empty result carries the destination key info. A
        // null value and an empty string both succeed with a null lookupValue.
        if( value == null || "".equals( value ) ) {
            return new ForeignKeyLookupResult( true, null, destinationForeignKeyInfo );
        }

        if( key == null ) {
            //Without foreign key information, the raw value is used as the destination key
            return new ForeignKeyLookupResult( true, value, destinationForeignKeyInfo );
        }

        // The side is decided by the node configuration here, not by sourceNodeRef.isHub().
        boolean isValueFromHub = operation.getNodeConfiguration().isHubNode( sourceNode );

        //Search through the configured tables on the source side to find the foreign key destination table
        List<TableConfig> sourceTables;
        if( isValueFromHub ) {
            sourceTables = mirrorConfig.getHubTables();
        }
        else {
            sourceTables = mirrorConfig.getSpokeTables();
        }

        // The first table whose name equals the key's toTable wins. A null toTable matches nothing
        // and reaches the exception at the end.
        for( TableConfig potentialFkDestTable : sourceTables ) {
            if( key.getToTable() != null && key.getToTable().equals( potentialFkDestTable.getTableName() ) ) {
                TableConfig fkDestTable = potentialFkDestTable;
                // UUID keys are the same on every node, so the value passes through unchanged.
                if( fkDestTable.isUUID() ) {
                    return new ForeignKeyLookupResult( true, value, destinationForeignKeyInfo );
                }

                //Figure out the name of the hub table's node group so we can get the associated sync joins
                String fkDestHubTableName;
                if( isValueFromHub ) {
                    fkDestHubTableName = fkDestTable.getTableName();
                }
                else {
                    // A spoke table is mapped to its group name, with false because the table is
                    // on the spoke side.
                    fkDestHubTableName = mirrorConfig.getGroupNameForTable( fkDestTable.getTableName(), false );
                }

                SyncState syncState;

                // A syncId already stored by getSyncId or by an earlier call here lets the lookup
                // go straight to the target side of the parent join by syncId, skipping the search
                // by source value.
                if( syncId >= 0 ) {
                    //The node we're sending this object to is the node we need to search to find the syncId
                    boolean isDestHub = targetNodeRef.isHub();

                    HsqlSyncJoin parentTableSyncJoin = operation.getParentTableSyncJoin( fkDestHubTableName );
                    try {
                        syncState = parentTableSyncJoin.getSyncStateForSyncId( syncId, isDestHub, HsqlSyncJoin.SyncStateFilter.IncludeDeleted );
                    }
                    catch( IllegalStateException e ) {
                        log.log( Level.WARNING, "The related record for foreign key " + destinationForeignKeyInfo + " with syncId " + syncId + " existed in the syncJoin, but there was a problem creating a SyncState for it: " + e );
                        // A not-found result is returned instead of propagating the exception.
                        return new ForeignKeyLookupResult( false, null, destinationForeignKeyInfo );
                    }

                    // Falls through to the shared not-found handling below.
                    if( syncState == null ) {
                        log.log( Level.WARNING, "syncId " + syncId + " does not seem to exist in the " + ( isDestHub ? "hub" : "spoke" ) + " database, even including deleted records. parentTableSyncJoin: " + parentTableSyncJoin );
                    }
                }
                else {

                    //Look up the parent record's state in the target via the source node and the foreign key value
                    try {
                        syncState = operation.getParentTargetState( fkDestHubTableName, sourceNode, value, HsqlSyncJoin.SyncStateFilter.IncludeDeleted );
                    }
                    catch( IllegalStateException e ) {
                        log.log( Level.WARNING, "The related record for foreign key " + destinationForeignKeyInfo + " existed in the syncJoin, but there was a problem creating a SyncState for it: " + e );
                        return new ForeignKeyLookupResult( false, null, destinationForeignKeyInfo );
                    }

                    if( syncState != null ) {
                        syncId = syncState.getSyncId(); //Store this so we hopefully only have to hit the DB once.
                    }

                }

                if( syncState == null ) {
                    log.log( Level.WARNING, "Foreign key value '" + value + "' in field '" + key.getFromColumn() + "' from table '" + sourceNode + "' for source primary key '" + operation.getSourceNodeId() + "' / syncId " + syncId + " does not match any destination primary key in '" + fkDestTable.getTableName() + "'" );
                    return new ForeignKeyLookupResult( false, null, destinationForeignKeyInfo );
                }

                // The parent record's own id on the target node becomes the translated value.
                return new ForeignKeyLookupResult( true, syncState.getNodeId(), destinationForeignKeyInfo );
            }
        }
        //No table configuration matches the foreign key destination table
        throw new IllegalStateException( "Could not find a configuration for the foreign key table named " + key.getToTable() + "; list of configurations: " + mirrorConfig.getHubTables() );

    }

}
