package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Implements the default rules for conflict resolution.
 * <p></p>
 * These are as follows:
 * - Events whose source node is writeOnlyStrict lose.
 * - Otherwise, between two changes or two deletes, the later modification timestamp wins.
 * - Between a change and a delete, the change wins.
 */
public class DefaultConflictResolver implements ConflictResolver
{

	private static final Logger log = Logger.getLogger(DefaultConflictResolver.class.getName());

	/**
	 * Each conflict's entries are sorted ascending, and the last one is set as the winner.
	 */
	@Override
	public void resolveConflicts(final NodeConfiguration whichNodes, List<Conflict> conflicts, Set<String> initialSyncNodeNames)
					throws AbortException
	{
		for(Conflict conflict : conflicts)
		{
			// Sorting a copy leaves the conflict's own element list in its original order. A
			// conflict with no elements makes the get below throw IndexOutOfBoundsException.
			List<ConflictElement> conflictEntries = new ArrayList<>(conflict.getConflictingElements());
			conflictEntries.sort(new Comparator<ConflictElement>()
			{
				@Override
				public int compare(ConflictElement e1, ConflictElement e2)
				{
					SyncEvent o1 = e1.getSyncEvent(), o2 = e2.getSyncEvent();
					// Only the first source node of each event decides writeOnlyStrict.
					Node o1SourceNode = o1.getSourceNodes().get(0).getNode(), o2SourceNode = o2.getSourceNodes().get(0).getNode();
					if(whichNodes.getSyncDirection(o1SourceNode) == SyncDirection.writeOnlyStrict)
					{
						return -1;
					}
					else if(whichNodes.getSyncDirection(o2SourceNode) == SyncDirection.writeOnlyStrict)
					{
						return 1;
					}
					// Only the sign of this long difference is returned, so a gap beyond int range
					// is logged but still ordered correctly.
					long comparison = e1.getModificationTimestamp() - e2.getModificationTimestamp();

					if(o1 instanceof SyncChangeEvent && o2 instanceof SyncChangeEvent)
					{
						if(comparison > Integer.MAX_VALUE || comparison < Integer.MIN_VALUE)
						{
							log.warning("While comparing modstamps for conflict resolution, comparison exceeds integer range. This probably indicates a bug in the modification timestamp. Events: "+ o1+", "+o2);
						}
						return comparison > 0 ? +1 : comparison < 0 ? -1 : 0;
					}
					else if(o1 instanceof SyncDeleteEvent && o2 instanceof SyncDeleteEvent)
					{
						return comparison > 0 ? +1 : comparison < 0 ? -1 : 0;
					}
					else
					{
						/* One of each: the change sorts last, so it wins over the delete. */
						return (o1 instanceof SyncChangeEvent) ? +1 : -1;
					}
				}
			});
			SyncEvent result = conflictEntries.get(conflictEntries.size() - 1).getSyncEvent();
			conflict.setWinner(result);
		}
	}

	@Override
	public String toString()
	{
		return "DefaultConflictResolver";
	}
}
