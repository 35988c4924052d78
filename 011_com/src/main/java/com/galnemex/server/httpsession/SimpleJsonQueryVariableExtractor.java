/*
 * A variable extractor with type code 3 that holds one query string on top of the
 * AbstractVariableExtractor data. That base data includes an original extracted value, which
 * starts empty in the direct constructor and comes from the caller in the JSON constructor. The
 * query feeds the hash, the JSON written by toJsonObject and the stdout dump. The JSON constructor
 * reads the query back under the extractQuery key.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class SimpleJsonQueryVariableExtractor extends AbstractVariableExtractor
{
	/**
	 * Holds the non-empty query once a constructor has returned.
	 */
	private String extractQuery = "";
	
	
	// Constructors
	// ------------------------------------------------------------------------
	public SimpleJsonQueryVariableExtractor(long elementId, int dataSourceType, String extractQuery)
	{
		// A new extractor starts with an empty original extracted value. clone sets that value
		// afterwards through the setter.
		super(elementId, 
			  dataSourceType, 
			  3,
			  "");
		
        // Check
		if (extractQuery == null)
		{
			throw new HttpSessionInvalidDataException("extractQuery is null");
		}

		if (extractQuery.length() == 0)
		{
			throw new HttpSessionInvalidDataException("extractQuery is empty");
		}
		
        // Store
		this.extractQuery = extractQuery;
	}
	
	
	public SimpleJsonQueryVariableExtractor(JsonObject varExtractorObject,
	                                        long elementId, 
	                                        int dataSourceType,
	                                        long extractorId,
	                                        String originalExtractedValue)
	{
		super(elementId, 
			  dataSourceType, 
			  3,
			  extractorId,
			  originalExtractedValue);
		
		// Get Data
		this.extractQuery = varExtractorObject.getString("extractQuery", "");
		
        // Check
        if (this.extractQuery.length() == 0)
        {
            throw new HttpSessionInvalidDataException("extractQuery is empty");
        }
	}

	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public SimpleJsonQueryVariableExtractor clone()
	{
		// The data source type and query are copied through the direct constructor. The original
		// extracted value must be set in a second step, because that constructor always starts it
		// empty.
		SimpleJsonQueryVariableExtractor clonedExtractor =
		                               new SimpleJsonQueryVariableExtractor(this.getElementId(),
                                                                            this.getDataSourceType(),
		                                                                    new String(this.extractQuery));
		clonedExtractor.setOriginalExtractedValue(new String(this.getOriginalExtractedValue()));
		
		return clonedExtractor;
	}


    // Hash
    // ------------------------------------------------------------------------
    @Override
    public String getHash()
    {
        // Only the query enters the hash input. For the query a.b the input is |extractQuery=a.b,
        // so two extractors with the same query and base data hash alike.
        return calcHash("|extractQuery=" + this.extractQuery); 
    }

    
	// extractQuery
	// ------------------------------------------------------------------------
	public String getExtractQuery()
	{
		return this.extractQuery;
	}
	
	
	/**
	 * Applies the same non-null, non-empty rule as the direct constructor; when a check fails, the
	 * stored query stays as it was.
	 */
	public void setExtractQuery(String extractQuery)
	{
        // Check
		if (extractQuery == null)
		{
			throw new HttpSessionInvalidDataException("extractQuery is null");
		}

		if (extractQuery.length() == 0)
		{
			throw new HttpSessionInvalidDataException("extractQuery is empty");
		}
		
        // Store
		this.extractQuery = extractQuery;
	}
	
	
	// to JsonObject
	// ------------------------------------------------------------------------
	@Override
    public JsonObject toJsonObject()
	{
	    JsonObject jsonObject = new JsonObject();
	    
	    addAbstractVariableExtractorJsonData(jsonObject);
	    // The key matches the one the JSON constructor reads back.
	    jsonObject.add("extractQuery", this.extractQuery);
	    
	    return jsonObject;
	}
	
	
	// Dump to stdout
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableExtractorToStdout();
		System.out.println("extractQuery = " + this.extractQuery);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
	

}
