/*
 * Tallies replacements per variable name: the first addReplace for a name stores an entry with
 * that value and a count of 1, and each later call for the same name only raises the count.
 * getList copies the entries into a new list and orders it by the entries' case-insensitive name
 * comparison.
 */
package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the replaced variables and counts how often each variable was replaced.
 */
class ReplaceVariableLiteralsSuccessList
{
	//
	// instance data
	//
	private HashMap<String, ReplaceVariableLiteralsSuccessListEntry> replaceMap = new HashMap<String, ReplaceVariableLiteralsSuccessListEntry>();

	ReplaceVariableLiteralsSuccessList()
	{
	}

	void addReplace(String variableName, String replaceValue)
	{
		ReplaceVariableLiteralsSuccessListEntry successListEntry = replaceMap.get(variableName);

		if (successListEntry == null)
		{
			// Only the value from the first replacement of a name is kept; values passed in later
			// calls are not recorded.
			successListEntry = new ReplaceVariableLiteralsSuccessListEntry(variableName, replaceValue, 1);
			replaceMap.put(variableName, successListEntry);
		}
		else
		{
			successListEntry.incNumReplaces();
		}
	}

	/**
	 * @return   the entries, sorted by variable name (case-insensitive)
	 */
	List<ReplaceVariableLiteralsSuccessListEntry> getList()
	{
		ArrayList<ReplaceVariableLiteralsSuccessListEntry> resultList = new ArrayList<ReplaceVariableLiteralsSuccessListEntry>(
			replaceMap.values());
		Collections.sort(resultList);
		return resultList;
	}
}
