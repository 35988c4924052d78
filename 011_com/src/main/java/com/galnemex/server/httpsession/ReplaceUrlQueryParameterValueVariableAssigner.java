/*
 * A variable assigner with type code 14 that adds a query parameter name and an escape flag to the
 * base assigner data. The name must be non-null and non-empty: the direct constructor, the JSON
 * constructor and the setter each enforce this by throwing HttpSessionInvalidDataException, while
 * the flag takes any value. Both fields feed the hash, the JSON written by toJsonObject and the
 * stdout dump. The JSON constructor reads them back under the same keys that toJsonObject writes.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceUrlQueryParameterValueVariableAssigner extends AbstractVariableAssigner
{
	/**
	 * Holds the validated, non-empty name once a constructor has returned.
	 */
	private String queryParameterName = "";
	private boolean escapeValue = false;

	
	// Constructors
	// ------------------------------------------------------------------------
	public ReplaceUrlQueryParameterValueVariableAssigner(long elementId,
                                                         String queryParameterName,
                                                         boolean escapeValue)
	{
		// The direct constructor always uses assign-to type 0. The name checks must follow the
		// super call, because Java requires that call to come first.
		super(elementId, 
		      0, 
		      14);
		
        // Check
        if (queryParameterName == null)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is null");
        }

        if (queryParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is empty");
        }
        
        // Store
        this.queryParameterName = queryParameterName;
        this.escapeValue = escapeValue;
	}
	
	
	public ReplaceUrlQueryParameterValueVariableAssigner(JsonObject varAssignerObject,
	                                                     long elementId,
                                                         int assignToType,
                                                         long assignerId)
	{
		super(elementId, 
			  assignToType, 
			  14,
			  assignerId);
		
        // Get Data
        this.queryParameterName = varAssignerObject.getString("queryParameterName", "");
        this.escapeValue = varAssignerObject.getBoolean("escapeValue", false);
        
        // Check
        if (this.queryParameterName == null)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is null");
        }

        if (this.queryParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is empty");
        }
	}

	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public ReplaceUrlQueryParameterValueVariableAssigner clone()
	{
		// The name and flag are carried over. The base data comes from the direct constructor, so
		// the copy has assign-to type 0.
		return new ReplaceUrlQueryParameterValueVariableAssigner(getElementId(),
		                                                         new String(this.queryParameterName),
                                                                 this.escapeValue);
	}


    // Hash
    // ------------------------------------------------------------------------
    @Override
    public String getHash()
    {
        // For the name q with escaping on, the hash input is
        // |queryParameterName=q|escapeValue=true, so a change to either field changes the hash.
        return calcHash("|queryParameterName=" + this.queryParameterName +
                        "|escapeValue=" + this.escapeValue); 
    }

    
	// queryParameterName
	// ------------------------------------------------------------------------
	public String getQueryParameterName()
	{
		return this.queryParameterName;
	}
	
	
	/**
	 * Applies the same non-null, non-empty rule as the constructors; when a check fails, the
	 * stored name stays as it was.
	 */
	public void setQueryParameterName(String queryParameterName)
	{
        // Check
        if (queryParameterName == null)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is null");
        }

        if (queryParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("queryParameterName is empty");
        }
        
        // Store
        this.queryParameterName = queryParameterName;
	}
	

	// escapeValue
	// ------------------------------------------------------------------------
	public boolean isEscapeValue()
	{
		return this.escapeValue;
	}
	
	public void setEscapeValue(boolean escapeValue)
	{
		this.escapeValue = escapeValue;
	}
	
	
	// to JsonObject
	// ------------------------------------------------------------------------
	@Override
    public JsonObject toJsonObject()
	{
	    JsonObject jsonObject = new JsonObject();
	    
	    addAbstractVariableAssignerJsonData(jsonObject);
	    // These keys match the ones the JSON constructor reads, so the output rebuilds an assigner
	    // with the same name and flag.
	    jsonObject.add("queryParameterName", this.queryParameterName);
	    jsonObject.add("escapeValue", this.escapeValue);
	    
	    return jsonObject;
	}
	
	
	// Dump to stdout
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("queryParameterName = " + this.queryParameterName);
		System.out.println("escapeValue = " + this.escapeValue);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
