/*
 * Immutable holder pairing a node id with an insert order value within one Engine.SyncRun;
 * toString leaves out the run.
 */
package com.nortetix.sync;

class NodeIdAndInsertOrder
{

	final String nodeId;
	final long insertOrder;
	final Engine.SyncRun syncRun;

	NodeIdAndInsertOrder(Engine.SyncRun syncRun, String nodeId, long insertOrder)
	{
		this.syncRun = syncRun;
		this.nodeId = nodeId;
		this.insertOrder = insertOrder;
	}

	@Override
	public String toString()
	{
		return "NodeIdAndInsertOrder{" + "nodeId='" + nodeId + '\'' + ", insertOrder=" + insertOrder + '}';
	}
}
