/*
 * A variable assigner with type code 4 that holds a query string and a flag named assignToString.
 * Unlike the fixed-type assigners, both constructors pass the caller's assign-to type through to
 * the base class. The query must be non-null and non-empty: the direct constructor, the JSON
 * constructor and the setter each enforce this, while the flag takes any value. Both fields feed
 * the hash, the JSON written by toJsonObject and the stdout dump. The JSON constructor reads them
 * back under the same keys that toJsonObject writes.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class SimpleJsonQueryVariableAssigner extends AbstractVariableAssigner
{
	/**
	 * Holds the validated, non-empty query once a constructor has returned.
	 */
	private String assignQuery = "";
	private boolean assignToString = false;

	
	// Constructors
	// ------------------------------------------------------------------------
	public SimpleJsonQueryVariableAssigner(long elementId,
                                           int assignToType,	                                  
                                           String assignQuery,
                                           boolean assignToString)
	{
		// The assign-to type is passed through unchanged. The query checks must follow the super
		// call, because Java requires that call to come first.
		super(elementId, 
		      assignToType, 
		      4);
		
        // Check
        if (assignQuery == null)
        {
            throw new HttpSessionInvalidDataException("assignQuery is null");
        }

        if (assignQuery.length() == 0)
        {
            throw new HttpSessionInvalidDataException("assignQuery is empty");
        }
        
        // Store
        this.assignQuery = assignQuery;
        this.assignToString = assignToString;
	}
	
	
	public SimpleJsonQueryVariableAssigner(JsonObject varAssignerObject,
	                                       long elementId,
                                           int assignToType,
                                           long assignerId)
	{
		super(elementId, 
			  assignToType, 
			  4,
			  assignerId);
		
        // Get Data
        this.assignQuery = varAssignerObject.getString("assignQuery", "");
        this.assignToString = varAssignerObject.getBoolean("assignToString", false);
        
        // Check
        if (this.assignQuery == null)
        {
            throw new HttpSessionInvalidDataException("assignQuery is null");
        }

        if (this.assignQuery.length() == 0)
        {
            throw new HttpSessionInvalidDataException("assignQuery is empty");
        }
	}

	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public SimpleJsonQueryVariableAssigner clone()
	{
		// The copy reuses getAssignToType, so it keeps this instance's assign-to type along with
		// the query and the flag.
		return new SimpleJsonQueryVariableAssigner(getElementId(),
                                                   getAssignToType(),
		                                           new String(this.assignQuery),		                                           
                                                   this.assignToString);
	}


    // Hash
    // ------------------------------------------------------------------------
    @Override
    public String getHash()
    {
        // For the query a.b with assignToString on, the hash input is
        // |assignQuery=a.b|assignToString=true, so a change to either field changes the hash.
        return calcHash("|assignQuery=" + this.assignQuery +
                        "|assignToString=" + this.assignToString); 
    }


	// assignQuery
	// ------------------------------------------------------------------------
	public String getAssignQuery()
	{
		return this.assignQuery;
	}
	
	
	/**
	 * Applies the same non-null, non-empty rule as the constructors; when a check fails, the
	 * stored query stays as it was.
	 */
	public void setAssignQuery(String assignQuery)
	{
        // Check
        if (assignQuery == null)
        {
            throw new HttpSessionInvalidDataException("assignQuery is null");
        }

        if (assignQuery.length() == 0)
        {
            throw new HttpSessionInvalidDataException("assignQuery is empty");
        }
        
        // Store
        this.assignQuery = assignQuery;
	}
	

	// assignToString
	// ------------------------------------------------------------------------
	public boolean isAssignToString()
	{
		return this.assignToString;
	}
	
	
	public void setAssignToString(boolean assignToString)
	{
		this.assignToString = assignToString;
	}
	
	
	// to JsonObject
	// ------------------------------------------------------------------------
	@Override
    public JsonObject toJsonObject()
	{
	    JsonObject jsonObject = new JsonObject();
	    
	    addAbstractVariableAssignerJsonData(jsonObject);
	    // These keys match the ones the JSON constructor reads, so the output rebuilds an assigner
	    // with the same query and flag.
	    jsonObject.add("assignQuery", this.assignQuery);
	    jsonObject.add("assignToString", this.assignToString);
	    
	    return jsonObject;
	}
	
	
	// Dump to stdout
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("assignQuery = " + this.assignQuery);
		System.out.println("assignToString = " + this.assignToString);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
