/*
 * Holds one named statistic value whose kind is chosen by an integer data type code, with a
 * separate slot for each kind, of which only the slot matching the code is read or written. An
 * entry is made empty through the name-and-type constructor, rebuilt from JSON, or deep-copied.
 * Entries with the same name from cluster members are then folded into it with
 * mergeClusterMemberData. The result is written back to JSON with either long or short key names,
 * and the same choice must be used when reading it again. Entries sort by name, ignoring case.
 */
package com.galnemex.server.product;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

/**
 * A 'statistic data' entry holds
 * - beside the name and a data type itself a 'value'  
 */
public class TestResultOverviewStatisticEntrySpecificValue implements Comparable<TestResultOverviewStatisticEntrySpecificValue>
{
	// ================================================================================ TEST RESULT -- STATISTIC DATA TYPES ================================================================================
	@Deprecated
	public static final int DATA_TYPE_LONG 		= 1;
	@Deprecated 
	public static final int DATA_TYPE_FLOAT 	= 2;
	@Deprecated 
	public static final int DATA_TYPE_DOUBLE 	= 3;
	

	/**
	 * Codes 10 to 14 each select one mergeable holder type; the constructors, the merge, the
	 * accessors and the JSON code all switch on these values, so a new code needs a matching case
	 * in each of them.
	 */
	public static final int DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE 			= 10;
	public static final int DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE			= 11;
	public static final int DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE	= 12;
	public static final int DATA_TYPE_MERGEABLE_LONG_SUM_VALUE				= 13;
	public static final int DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE				= 14;
	
	
	/**
	 * The set also contains the deprecated codes 1 to 3, so membership alone does not reject them;
	 * the name-and-type constructor needs a second check for that.
	 */
	public static final HashSet<Integer> validDataTypeSet = new HashSet<Integer>(Arrays.asList( new Integer[]
	{
		DATA_TYPE_LONG,
		DATA_TYPE_FLOAT,
		DATA_TYPE_DOUBLE,
		DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE,
		DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE,
		DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE,
		DATA_TYPE_MERGEABLE_LONG_SUM_VALUE,
		DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE
	} ));
	/**
	 * The name is the key for merging, where it must match exactly, and for sorting, where case is
	 * ignored.
	 */
	private String name = "";
	/**
	 * -1 is not a listed code; an entry left with it would fall into the default branch of every
	 * switch and throw.
	 */
	private int dataType = -1;
	/**
	 * For the deprecated scalar slots, -1 means "no value yet"; the merge relies on this marker to
	 * decide between taking over a value and adding to it.
	 */
	private long longValue = -1L;
	private float floatValue = (float) -1.0;
	private double doubleValue = -1.0;
	/**
	 * The holders stay null unless the data type selects them; every method dereferences only the
	 * holder matching dataType.
	 */
	private MergeableLongAverageValue mergeableLongAverageValue = null;
	private MergeableLongLatestValue mergeableLongLatestValue = null;
	private MergeableLongEfficiencyRatioValue mergeableLongEfficiencyRatioValue = null;
	private MergeableLongSumValue mergeableLongSumValue = null;
	private MergeableFloatSumValue mergeableFloatSumValue = null;

	
	// ================================================================================ MAIN ================================================================================
	// ================================================================================ CONSTUCTION AND SERIALIZATION ================================================================================
	/**
	 * Ctor - must not be called for the deprecated 'long/float/double' datatypes.
	 */
	public TestResultOverviewStatisticEntrySpecificValue( String name, int dataType ) throws TestResultInvalidDataException
	{ 
		// Example: dataType 7 is not in the set and fails here with "Invalid data type = 7".
		if ( validDataTypeSet.contains( dataType ) == false )
			throw new TestResultInvalidDataException( "Invalid data type = " + dataType );
		// Codes 1 to 3 pass the set check but are refused here, so new entries can only be of a
		// mergeable type; old scalar entries can still be loaded through the JSON constructor.
		if ( ( dataType == DATA_TYPE_LONG ) || (dataType == DATA_TYPE_FLOAT ) || ( dataType == DATA_TYPE_DOUBLE ) )
			throw new TestResultInvalidDataException( "Deprecated data type = " + dataType + " no longer supported by this constructor" );
		
		this.name = name;
		this.dataType = dataType;
		
		// Each mergeable type starts from its own initial arguments: the latest-value holder
		// starts from -1 and -1, the others from zero.
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE )
			this.mergeableLongAverageValue = new MergeableLongAverageValue( 0L, 0L );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE )
			this.mergeableLongLatestValue = new MergeableLongLatestValue( -1L, -1L );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE )
			this.mergeableLongEfficiencyRatioValue = new MergeableLongEfficiencyRatioValue( 0L, 0L );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_SUM_VALUE )
			this.mergeableLongSumValue = new MergeableLongSumValue( 0L );
		if ( dataType == DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE )
			this.mergeableFloatSumValue = new MergeableFloatSumValue( (float) 0.0 );
	}

	
	/**
	 *  A explicit copy ctor
	 */
	public TestResultOverviewStatisticEntrySpecificValue( TestResultOverviewStatisticEntrySpecificValue instanceToClone )
	{
		// The scalar fields are copied whatever the data type is, so the clone keeps any stale
		// scalar values the source had.
		this.name = new String( instanceToClone.name );
		this.dataType = instanceToClone.dataType;
		this.longValue = instanceToClone.longValue;
		this.floatValue = instanceToClone.floatValue;
		this.doubleValue = instanceToClone.doubleValue;
		
		// Only the holder matching dataType is deep-copied through its own copy constructor, so
		// the clone shares no mutable holder with the source; the source must therefore have that
		// holder set.
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE )
			this.mergeableLongAverageValue = new MergeableLongAverageValue( instanceToClone.mergeableLongAverageValue );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE )
			this.mergeableLongLatestValue = new MergeableLongLatestValue( instanceToClone.mergeableLongLatestValue );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE )
			this.mergeableLongEfficiencyRatioValue = new MergeableLongEfficiencyRatioValue( instanceToClone.mergeableLongEfficiencyRatioValue );
		if ( dataType == DATA_TYPE_MERGEABLE_LONG_SUM_VALUE )
			this.mergeableLongSumValue = new MergeableLongSumValue( instanceToClone.mergeableLongSumValue );
		if ( dataType == DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE )
			this.mergeableFloatSumValue = new MergeableFloatSumValue( instanceToClone.mergeableFloatSumValue );
	}
	
	
	/**
	 * Recreate a specificValue from jsonObject.
	 * They come from persisted or transmitted data.
	 */
	public TestResultOverviewStatisticEntrySpecificValue( JsonObject jsonObject, boolean useShortNames ) throws TestResultInvalidDataException
	{
		// The long and short key sets mirror what toJsonObject writes, so data must be read with
		// the same flag it was written with.
		if ( useShortNames == false )
		{
			this.name = jsonObject.getString( "name", "" );
			// A missing "dataType" key yields -1, which ends in the default branch and throws.
			this.dataType = jsonObject.getInt( "dataType", -1 );
			switch ( dataType )
			{
				// Unlike the name-and-type constructor, this path accepts the deprecated codes so
				// that old persisted entries still load; a missing scalar key yields the -1 "no
				// value" marker.
				case DATA_TYPE_LONG:
					this.longValue = jsonObject.getLong( "longValue", -1L );
					break;
					
				case DATA_TYPE_FLOAT:
					this.floatValue = jsonObject.getFloat( "floatValue", (float)-1.0 );
					break;
					
				case DATA_TYPE_DOUBLE:
					this.doubleValue = jsonObject.getDouble( "doubleValue", (double)-1.0 );
					break;
				
				// The nested object is expected under the type's key; the flag is passed on so the
				// holder reads its own fields with the same naming scheme.
				case DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE:
					JsonObject mergeableLongAverageValueObject = jsonObject.get("mergeableLongAverageValue").asObject();
					this.mergeableLongAverageValue = new MergeableLongAverageValue( mergeableLongAverageValueObject, false );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE:
					JsonObject mergeableLongLatestValueObject = jsonObject.get("mergeableLongLatestValue").asObject();
					this.mergeableLongLatestValue = new MergeableLongLatestValue( mergeableLongLatestValueObject, false );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE:
					JsonObject mergeableLongEfficiencyRatioValueObject = jsonObject.get("mergeableLongEfficiencyRatioValue").asObject();
					this.mergeableLongEfficiencyRatioValue = new MergeableLongEfficiencyRatioValue( mergeableLongEfficiencyRatioValueObject, false );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_SUM_VALUE:
					JsonObject mergeableLongSumValueObject = jsonObject.get("mergeableLongSumValue").asObject();
					this.mergeableLongSumValue = new MergeableLongSumValue( mergeableLongSumValueObject, false );
					break;
					
				case DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE:
					JsonObject mergeableFloatSumValueObject = jsonObject.get("mergeableFloatSumValue").asObject();
					this.mergeableFloatSumValue = new MergeableFloatSumValue( mergeableFloatSumValueObject, false );
					break;
					
				default: 
					throw new TestResultInvalidDataException( "Invalid data type = " + dataType );
			}
		}
		else
		{
			// Same layout with short keys; each short key here pairs with a long key in the branch
			// above and with both branches of toJsonObject, so renaming one means renaming its
			// partners.
			this.name = jsonObject.getString( "na", "" );
			this.dataType = jsonObject.getInt( "ty", -1 );
			switch ( dataType )
			{
				case DATA_TYPE_LONG:
					this.longValue = jsonObject.getLong( "lv", -1L );
					break;
					
				case DATA_TYPE_FLOAT:
					this.floatValue = jsonObject.getFloat( "fv", (float)-1.0 );
					break;
					
				case DATA_TYPE_DOUBLE:
					this.doubleValue = jsonObject.getDouble( "dv", (double)-1.0 );
					break;
				
				case DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE:
					JsonObject mergeableLongAverageValueObject = jsonObject.get("mlav").asObject();
					this.mergeableLongAverageValue = new MergeableLongAverageValue( mergeableLongAverageValueObject, true );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE:
					JsonObject mergeableLongLatestValueObject = jsonObject.get("mllv").asObject();
					this.mergeableLongLatestValue = new MergeableLongLatestValue( mergeableLongLatestValueObject, true );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE:
					JsonObject mergeableLongEfficiencyRatioValueObject = jsonObject.get("mlerv").asObject();
					this.mergeableLongEfficiencyRatioValue = new MergeableLongEfficiencyRatioValue( mergeableLongEfficiencyRatioValueObject, true );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_SUM_VALUE:
					JsonObject mergeableLongSumValueObject = jsonObject.get("mlsv").asObject();
					this.mergeableLongSumValue = new MergeableLongSumValue( mergeableLongSumValueObject, true );
					break;
					
				case DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE:
					JsonObject mergeableFloatSumValueObject = jsonObject.get("mfsv").asObject();
					this.mergeableFloatSumValue = new MergeableFloatSumValue( mergeableFloatSumValueObject, true );
					break;
					
				default: 
					throw new TestResultInvalidDataException( "Invalid data type = " + dataType );
			}
		}
	}
	

	
	// ================================================================================ CLUSTER ================================================================================
	/**
	 * The caller (not the cluster member) ensures that 'memberData' must always be of the
	 * same type as the current value.
	 * There would be a logical bug if both would be of different type.
	 */
	public void mergeClusterMemberData( TestResultOverviewStatisticEntrySpecificValue memberData )
	{
		// The name check is exact and case-sensitive, even though compareTo ignores case: "Load"
		// and "load" sort as equal but cannot be merged.
		if ( memberData.name.compareTo( name ) != 0 )
			throw new RuntimeException( "'name' mismatch of cluster member" );
		// Both mismatch checks throw before any field changes, so a rejected member leaves this
		// entry untouched.
		if ( memberData.dataType != dataType )
			throw new RuntimeException( "dataType mismatch of cluster member" );
		
		
		switch ( memberData.dataType )
		{
			case DATA_TYPE_LONG:
				// A member value of -1 is ignored. Example: this 5, member 3 gives 8; this -1,
				// member 3 gives 3; this 5, member -1 stays 5.
				if ( memberData.longValue != -1 )
				{
					if ( this.longValue == -1 )
						this.longValue = memberData.longValue; // This overview statistic entry is invalid: overtake new values
					else
						this.longValue += memberData.longValue; // adding
				}
				break;
				
			case DATA_TYPE_FLOAT:
				// The float and double slots follow the same rule as the long slot; the exact
				// comparison with -1.0 matches because the marker is stored as exactly that
				// literal.
				if ( memberData.floatValue != (float) -1.0 )
				{
					if ( this.floatValue == (float) -1.0 )
						this.floatValue = memberData.floatValue; // This overview statistic entry is invalid: overtake new values
					else
						this.floatValue += memberData.floatValue; // adding
				}
				break;
				
			case DATA_TYPE_DOUBLE:
				if ( memberData.doubleValue != (double) -1.0 )
				{
					if ( this.doubleValue == (double) -1.0 )
						this.doubleValue = memberData.doubleValue; // This overview statistic entry is invalid: overtake new values
					else
						this.doubleValue += memberData.doubleValue; // adding
				}
				break;
			
			// For mergeable types, the matching holder of this entry is updated in place from the
			// member's holder, and the combining rule lives in that holder's class.
			case DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE:
				mergeableLongAverageValue.mergeClusterMemberData( memberData.mergeableLongAverageValue );
				break;
			
			case DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE:
				mergeableLongLatestValue.mergeClusterMemberData( memberData.mergeableLongLatestValue );
				break;
				
			case DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE:
				mergeableLongEfficiencyRatioValue.mergeClusterMemberData( memberData.mergeableLongEfficiencyRatioValue );
				break;
				
			case DATA_TYPE_MERGEABLE_LONG_SUM_VALUE:
				mergeableLongSumValue.mergeClusterMemberData( memberData.mergeableLongSumValue );
				break;
				
			case DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE:
				mergeableFloatSumValue.mergeClusterMemberData( memberData.mergeableFloatSumValue );
				break;
				
			default:
				// TestResultInvalidDataException is thrown here without a throws clause, so it is
				// an unchecked exception; this branch is reached only when dataType matches no
				// case.
				throw new TestResultInvalidDataException( "Invalid datatype = " + dataType );
		}
	}
		
		
		
	// ================================================================================ ACCESSORS ================================================================================
	public String getName()
	{
		return name;
	}
	public int getDataType()
	{
		return dataType;
	}
	

	
	// ===================================== LONG =====================================
	@Deprecated
	public void setLongValue( long longValue ) throws TestResultInvalidDataException
	{
		// The deprecated scalar accessors refuse any other data type, so a caller cannot write a
		// slot that the merge and JSON code would never read for this entry.
		if ( dataType != DATA_TYPE_LONG )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.longValue = longValue;
	}
	@Deprecated
	public long getLongValue() throws TestResultInvalidDataException
	{
		if ( dataType != DATA_TYPE_LONG )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return longValue;
	}
	
	
	
	// ===================================== FLOAT =====================================
	@Deprecated
	public void setFloatValue( float floatValue ) throws TestResultInvalidDataException
	{
		if ( dataType != DATA_TYPE_FLOAT )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.floatValue = floatValue;
	}
	@Deprecated
	public float getFloatValue() throws TestResultInvalidDataException
	{
		if ( dataType != DATA_TYPE_FLOAT )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return floatValue;
	}
	
	
	// ===================================== DOUBLE =====================================
	@Deprecated
	public void setDoubleValue( double doubleValue ) 
	{
		if ( dataType != DATA_TYPE_DOUBLE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.doubleValue = doubleValue;
	}
	@Deprecated
	public double getDoubleValue() 
	{
		if ( dataType != DATA_TYPE_DOUBLE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return doubleValue;
	}

	
	// ===================================== MERGEABLE_LONG_AVERAGE =====================================
	public void setMergeableLongAverageValue( MergeableLongAverageValue mergeableLongAverageValue )
	{
		// The setter stores a copy, so later changes to the argument do not reach this entry. The
		// getter below returns the internal holder itself, so changes made through it alter this
		// entry and show up in later merges and JSON output.
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.mergeableLongAverageValue = new MergeableLongAverageValue( mergeableLongAverageValue );
	}
	public MergeableLongAverageValue getMergeableLongAverageValue()
	{
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return mergeableLongAverageValue;
	}
	
	
	// ===================================== MERGEABLE_LONG_LATEST =====================================
	public void setMergeableLongLatestValue( MergeableLongLatestValue mergeableLongLatestValue )
	{
		// Same rule as the average holder: store a copy, and hand out the live holder.
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.mergeableLongLatestValue = new MergeableLongLatestValue( mergeableLongLatestValue );
	}
	public MergeableLongLatestValue getMergeableLongLatestValue()
	{
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return mergeableLongLatestValue;
	}
	
	
	// ===================================== MERGEABLE_LONG_EFFICIENCY_RATIO =====================================
	public void setMergeableLongEfficiencyRatioValue( MergeableLongEfficiencyRatioValue mergeableLongEfficiencyRatioValue )
	{
		// Same rule as the average holder: store a copy, and hand out the live holder.
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.mergeableLongEfficiencyRatioValue = new MergeableLongEfficiencyRatioValue( mergeableLongEfficiencyRatioValue );
	}
	public MergeableLongEfficiencyRatioValue getMergeableLongEfficiencyRatioValue()
	{
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return mergeableLongEfficiencyRatioValue;
	}
	
	
	// ===================================== MERGEABLE_LONG_SUM =====================================
	public void setMergeableLongSumValue( MergeableLongSumValue mergeableLongSumValue )
	{
		// Same rule as the average holder: store a copy, and hand out the live holder.
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_SUM_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.mergeableLongSumValue = new MergeableLongSumValue( mergeableLongSumValue );
	}
	public MergeableLongSumValue getMergeableLongSumValue()
	{
		if ( dataType != DATA_TYPE_MERGEABLE_LONG_SUM_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return mergeableLongSumValue;
	}
	
	
	// ===================================== MERGEABLE_FLOAT_SUM =====================================
	public void setMergeableFloatSumValue( MergeableFloatSumValue mergeableFloatSumValue )
	{
		// Same rule as the average holder: store a copy, and hand out the live holder.
		if ( dataType != DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		this.mergeableFloatSumValue = new MergeableFloatSumValue( mergeableFloatSumValue );
	}
	public MergeableFloatSumValue getMergeableFloatSumValue()
	{
		if ( dataType != DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE )
			throw new TestResultInvalidDataException( "Wrong datatype of value" );
		
		return mergeableFloatSumValue;
	}
	
	
	
	// ================================================================================ JSON ================================================================================
	public JsonObject toJsonObject( boolean useShortNames ) throws TestResultInvalidDataException
	{
		// The keys written here are exactly the ones the JSON constructor reads, and the nested
		// holder receives the same flag, so a round trip works only with matching flags.
		JsonObject jsonObject = new JsonObject();
		
		if ( useShortNames == false )
		{
			// Example: a long-average entry named "x" becomes
			// {"name":"x","dataType":10,"mergeableLongAverageValue":{...}}, and with short names
			// {"na":"x","ty":10,"mlav":{...}}.
			jsonObject.add( "name", name );
			jsonObject.add( "dataType", dataType );
			switch ( dataType )
			{
				case DATA_TYPE_LONG:
					jsonObject.add( "longValue", longValue );
					break;
			
				case DATA_TYPE_FLOAT:
					jsonObject.add( "floatValue", floatValue );
					break;
					
				case DATA_TYPE_DOUBLE:
					jsonObject.add( "doubleValue", doubleValue );
					break;
				
				case DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE:
					jsonObject.add( "mergeableLongAverageValue", mergeableLongAverageValue.toJsonObject( false ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE:
					jsonObject.add( "mergeableLongLatestValue", mergeableLongLatestValue.toJsonObject( false ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE:
					jsonObject.add( "mergeableLongEfficiencyRatioValue", mergeableLongEfficiencyRatioValue.toJsonObject( false ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_SUM_VALUE:
					jsonObject.add( "mergeableLongSumValue", mergeableLongSumValue.toJsonObject( false ) );
					break;
					
				case DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE:
					jsonObject.add( "mergeableFloatSumValue", mergeableFloatSumValue.toJsonObject( false ) );
					break;
	
				default:
					// Each constructor either sets a code handled above or throws, so this branch
					// is hit only if a code is added to the set without a matching case here.
					throw new TestResultInvalidDataException( "Invalid datatype = " + dataType );
			}
		}
		else
		{
			jsonObject.add( "na", name );
			jsonObject.add( "ty", dataType );
			switch ( dataType )
			{
				case DATA_TYPE_LONG:
					jsonObject.add( "lv", longValue );
					break;
			
				case DATA_TYPE_FLOAT:
					jsonObject.add( "fv", floatValue );
					break;
					
				case DATA_TYPE_DOUBLE:
					jsonObject.add( "dv", doubleValue );
					break;
				
				case DATA_TYPE_MERGEABLE_LONG_AVERAGE_VALUE:
					jsonObject.add( "mlav", mergeableLongAverageValue.toJsonObject( true  ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_LATEST_VALUE:
					jsonObject.add( "mllv", mergeableLongLatestValue.toJsonObject( true ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_EFFICIENCY_RATIO_VALUE:
					jsonObject.add( "mlerv", mergeableLongEfficiencyRatioValue.toJsonObject( true ) );
					break;
					
				case DATA_TYPE_MERGEABLE_LONG_SUM_VALUE:
					jsonObject.add( "mlsv", mergeableLongSumValue.toJsonObject( true ) );
					break;
					
				case DATA_TYPE_MERGEABLE_FLOAT_SUM_VALUE:
					jsonObject.add( "mfsv", mergeableFloatSumValue.toJsonObject( true ) );
					break;
	
				default:
					throw new TestResultInvalidDataException( "Invalid datatype = " + dataType );
			}
		}
		
		return jsonObject;
	}
	
	
	// ================================================================================ INTERFACES ================================================================================
	/**
	 * Compares 2 specific values by name, ignoring case.
	 */
	@Override
	public int compareTo( TestResultOverviewStatisticEntrySpecificValue otherSpecificValue )
	{
		// The order is alphabetical without regard to case. It returns 0 for names that differ
		// only in case, which the exact name check in mergeClusterMemberData treats as different
		// entries.
		return this.name.compareToIgnoreCase( otherSpecificValue.getName() );
	}
}
