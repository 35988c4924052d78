package com.galnemex.server.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

/**
 * Counting histogram of long values: each distinct value has one entry holding how many times it
 * was added. Percentiles are computed from these counts.
 */
public class TestResultPercentileLongValueMap
{
	/**
	 * The key is the measured value and always equals the value stored in its entry.
	 */
	private final HashMap<Long, TestResultPercentileLongValueMapEntry> percentileMap = new HashMap<Long, TestResultPercentileLongValueMapEntry>( 2048 );
	long totalAddedValues = 0; // This value holds the total number of added values (not the number of entries, but the sum of their numSimilarValues)
	/**
	 * Nothing in this class resets the cache when values are added or merged. Callers must call
	 * clearPercentileValueCache() after changes, or percentiles are computed from the old list.
	 */
	ArrayList<TestResultPercentileLongValueMapEntry> longValueMapEntryCachedList = null; // Speeds up calculation of percentiles - see clearPercentileValueCache()

	
	// ================================================================================ MAIN ================================================================================
	// ================================================================================ CONSTUCTION AND SERIALIZATION ================================================================================
	/**
	 * Ctor
	 */
	public TestResultPercentileLongValueMap()
	{ 
		
	}
	
	
	/**
	 * A copy ctor
	 */
	public TestResultPercentileLongValueMap( TestResultPercentileLongValueMap instanceToClone )
	{
		for ( Map.Entry<Long, TestResultPercentileLongValueMapEntry> entry : instanceToClone.percentileMap.entrySet() )
		{
			long memberMeasuredValue = entry.getKey();
			TestResultPercentileLongValueMapEntry memberMapEntry = entry.getValue();
			this.percentileMap.put( memberMeasuredValue, new TestResultPercentileLongValueMapEntry( memberMapEntry ) );
		}
		// The cache is not copied. The clone starts with null and builds its own sorted list on
		// first use.
		this.totalAddedValues = instanceToClone.totalAddedValues;
	}
	
	
	/**
	 * Create from JSON serialization
	 */
	public TestResultPercentileLongValueMap( JsonObject statisticObject, boolean useShortNames ) throws TestResultInvalidDataException
	{
		if ( useShortNames == false )
		{
			// The version is only required to be present; its content is not compared.
			String productVersion = statisticObject.getString( "productVersion", "" );
			if ( productVersion.length() == 0 ) 
				throw new TestResultInvalidDataException( "productVersion missing" );
			
			JsonArray longValueMapEntriesJsonArray = statisticObject.get( "longValueMapEntriesArray" ).asArray();
			for ( JsonValue jsonValue : longValueMapEntriesJsonArray )
			{
				JsonObject jsonObject = jsonValue.asObject();
				TestResultPercentileLongValueMapEntry valueMapEntry = new TestResultPercentileLongValueMapEntry( jsonObject, false );
				percentileMap.put( valueMapEntry.getValue(), valueMapEntry  );
				// The total is not stored in the JSON; it is rebuilt as the sum of all entry
				// counts.
				totalAddedValues += valueMapEntry.getNumSimilarValues();
			}
		}
		else
		{
			String productVersion = statisticObject.getString( "pV", "" );
			if ( productVersion.length() == 0 )
				throw new TestResultInvalidDataException( "productVersion missing" );
			
			JsonArray longValueMapEntriesJsonArray = statisticObject.get( "lvmeArray" ).asArray();
			for ( JsonValue jsonValue : longValueMapEntriesJsonArray )
			{
				JsonObject jsonObject = jsonValue.asObject();
				TestResultPercentileLongValueMapEntry valueMapEntry = new TestResultPercentileLongValueMapEntry( jsonObject, true );
				percentileMap.put( valueMapEntry.getValue(), valueMapEntry  );
				totalAddedValues += valueMapEntry.getNumSimilarValues();
			}
		}
	}
	
	
	
	// ================================================================================ CLUSTER ================================================================================
	/**
	 * Adds all values from memberData and adds them to the current percentileMap
 	 */
	public void mergeClusterMemberData( TestResultPercentileLongValueMap memberData )
	{
		// Merge the 2 percentileMaps
		for ( Map.Entry<Long, TestResultPercentileLongValueMapEntry> entry : memberData.percentileMap.entrySet() )
		{
			long memberValue = entry.getKey();
			TestResultPercentileLongValueMapEntry memberMapEntry = entry.getValue();
			
			// For a value both maps contain, only the counts are combined. For a new value the
			// member's entry object is taken over as is.
			if ( percentileMap.containsKey( memberValue ) == true )
			{
				// A entry with this value already exists: add the 'similar values' only.
				percentileMap.get( memberValue ).mergeClusterMemberData( memberMapEntry );
			}
			else
			{
				// This value does not exist in our percentileMap.
				// Adding it to this percentileMap means just overtaking the entry from memberData.
				percentileMap.put( memberValue, memberMapEntry );
			}
		}
		
		// Finish
		totalAddedValues += memberData.totalAddedValues;
	}
	
	
	
	// ================================================================================ PLAIN ACCESSORS ================================================================================
	/**
	 * Adds a value. Equal values share one entry which keeps a counter of the similar values.
	 */
	public void addValue( long value )
	{
		// Autoboxing the long key makes equal values map to the same entry.
		TestResultPercentileLongValueMapEntry valueMapEntry = percentileMap.get( value );
		if ( valueMapEntry == null )
			percentileMap.put( value, new TestResultPercentileLongValueMapEntry( value, 1L ) ); // Value does not yet exist in the percentileMap: create new entry
		else
			valueMapEntry.incrementNumSimilarValues(); // Found a entry with this value: just increment the 'similarValues'
		
		// Anyway
		totalAddedValues++;
	}


	public long getTotalAddedValues()
	{
		return totalAddedValues;
	}


	public int getNumberOfDifferentValues()
	{
		return percentileMap.size();
	}


	// ================================================================================ ADVANCED ACCESSORS ================================================================================
	/**
	 * Clears the cached sorted list of entries used by getPercentileValueFromCache().
	 */
	public void clearPercentileValueCache()
	{
		longValueMapEntryCachedList = null;
	}


	/**
	 * Returns the value of for a given percentile.
	 * <ul>
	 * <li> 100 % percentile 	means largest value
	 * <li> x % percentile 		means the smallest value for which the sum of all values less or equal is >= x%
	 * </ul>
	 */
	public long getPercentileValueFromCache( int percentilePercent ) // 1 - 100
	{
		// Check
		if ( ( percentilePercent <= 0 ) || ( percentilePercent > 100 ) )
			throw new IllegalArgumentException( "Invalid percentilePercent" );

		// Performance
		if ( totalAddedValues == 0 )
			return (long) -1;

		// The list is built once and reused until clearPercentileValueCache() is called.
		if ( longValueMapEntryCachedList == null )
			longValueMapEntryCachedList = getValueMapEntries(); // Get a fresh sort of ascending entries & cache it for performance

		// Shortcut
		if ( percentilePercent == 100 )
			return longValueMapEntryCachedList.get( longValueMapEntryCachedList.size() - 1 ).getValue(); // get the latest value

		// Iterate upwards in ascending order - the entries are already cached in 'longValueMapEntryCachedList'
		long numValues = 0;
		for ( TestResultPercentileLongValueMapEntry longValueMapEntry : longValueMapEntryCachedList )
		{
			// If we reach the percentile value we return with the value of the current entry 
			numValues += longValueMapEntry.getNumSimilarValues();
			// Worked example: values 10, 20, 30 with counts 2, 3, 5 (total 10). For percentile 50,
			// the running share is 20% after 10 and 50% after 20, so 20 is returned.
			float numReachedPercent = numValues * 100.0F / totalAddedValues;
			if ( numReachedPercent >= percentilePercent )
				return longValueMapEntry.getValue();
		}

		// The last entry always brings the running share to exactly 100%, so for valid percentiles
		// the loop returns before reaching this line.
		return longValueMapEntryCachedList.get( longValueMapEntryCachedList.size() - 1 ).getValue(); // get the latest value
	}
	
	
	/**
	 * Returns the all valueMapEntries, sorted in ascending order beginning with the lower values at the first element,
	 * higher values at the end.
	 */
	public ArrayList<TestResultPercentileLongValueMapEntry> getValueMapEntries()
	{
		// Copy all values of the percentileMap into a new ArrayList
		ArrayList<TestResultPercentileLongValueMapEntry> resultList = new ArrayList<TestResultPercentileLongValueMapEntry>( percentileMap.values() );
		
		// Sort them
		Collections.sort( resultList );
		
		// Finally
		return resultList;
	}
	
	
	// ================================================================================ JSON ================================================================================
	public JsonObject toJsonObject( boolean useShortNames )
	{
		JsonObject jsonObject = new JsonObject();
		JsonArray longValueMapEntriesArray = new JsonArray();
		// Entries are written sorted, which keeps the output stable. The reader does not depend on
		// the order, since it rebuilds the map by value.
		for ( TestResultPercentileLongValueMapEntry valueMapEntry : getValueMapEntries() ) // Sorted entries!
			longValueMapEntriesArray.add( valueMapEntry.toJsonObject( useShortNames ) );
		
		if ( useShortNames == false )
		{
			// The reader only checks that this version string is non-empty.
			jsonObject.add( "productVersion", "4.7.4" );
			jsonObject.add( "longValueMapEntriesArray", longValueMapEntriesArray ); 
		}
		else
		{
			jsonObject.add( "pV", "4.7.4" );
			jsonObject.add( "lvmeArray", longValueMapEntriesArray ); 
		}
		
		return jsonObject; 
	}
	
	
	// ================================================================================ TEST -- TEST -- TEST ================================================================================
	/**
	 * Debug - dumps this object to stdout
	 */
	public void dumpToStdout()
	{
		System.out.println( "--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---" );
		System.out.println( "totalAddedValues = " + totalAddedValues );
		for ( TestResultPercentileLongValueMapEntry valueMapEntry : getValueMapEntries() ) // Sorted entries!
			valueMapEntry.dumpToStdout();
		System.out.println( "--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---" );
	}
}
