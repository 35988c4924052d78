/*
 * A variable assigner with type code 7 that adds a form parameter name and an escape flag to the
 * base assigner data. The name must be non-null and non-empty: the direct constructor, the JSON
 * constructor and the setter each enforce this by throwing HttpSessionInvalidDataException, while
 * the flag takes any value. Both fields feed the hash, the JSON written by toJsonObject and the
 * stdout dump. The JSON constructor reads them back under the same keys that toJsonObject writes.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceWWWFormParameterValueVariableAssigner extends AbstractVariableAssigner
{
	/**
	 * Holds the validated, non-empty name once a constructor has returned.
	 */
	private String formParameterName = "";
	private boolean escapeValue = false;

	
	// Constructors
	// ------------------------------------------------------------------------
	public ReplaceWWWFormParameterValueVariableAssigner(long elementId,
                                                        String formParameterName,
                                                        boolean escapeValue)
	{
		// The direct constructor always uses assign-to type 2. The name checks must follow the
		// super call, because Java requires that call to come first.
		super(elementId, 
		      2, 
		      7);
		
        // Check
        if (formParameterName == null)
        {
            throw new HttpSessionInvalidDataException("formParameterName is null");
        }

        if (formParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("formParameterName is empty");
        }
        
        // Store
        this.formParameterName = formParameterName;
        this.escapeValue = escapeValue;
	}
	
	
	public ReplaceWWWFormParameterValueVariableAssigner(JsonObject varAssignerObject,
	                                                    long elementId,
                                                        int assignToType,
                                                        long assignerId)
	{
		super(elementId, 
			  assignToType, 
			  7,
			  assignerId);
		
        // Get Data
        this.formParameterName = varAssignerObject.getString("formParameterName", "");
        this.escapeValue = varAssignerObject.getBoolean("escapeValue", false);
        
        // Check
        if (this.formParameterName == null)
        {
            throw new HttpSessionInvalidDataException("formParameterName is null");
        }

        if (this.formParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("formParameterName is empty");
        }
	}

	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public ReplaceWWWFormParameterValueVariableAssigner clone()
	{
		// The name and flag are carried over. The base data comes from the direct constructor, so
		// the copy has assign-to type 2.
		return new ReplaceWWWFormParameterValueVariableAssigner(getElementId(),
		                                                        new String(this.formParameterName),
                                                                this.escapeValue);
	}


    // Hash
    // ------------------------------------------------------------------------
    @Override
    public String getHash()
    {
        // For the name user with escaping off, the hash input is
        // |formParameterName=user|escapeValue=false, so a change to either field changes the hash.
        return calcHash("|formParameterName=" + this.formParameterName +
                        "|escapeValue=" + this.escapeValue); 
    }

    
	// formParameterName
	// ------------------------------------------------------------------------
	public String getFormParameterName()
	{
		return this.formParameterName;
	}
	
	
	/**
	 * Applies the same non-null, non-empty rule as the constructors; when a check fails, the
	 * stored name stays as it was.
	 */
	public void setFormParameterName(String formParameterName)
	{
        // Check
        if (formParameterName == null)
        {
            throw new HttpSessionInvalidDataException("formParameterName is null");
        }

        if (formParameterName.length() == 0)
        {
            throw new HttpSessionInvalidDataException("formParameterName is empty");
        }
        
        // Store
        this.formParameterName = formParameterName;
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
	    jsonObject.add("formParameterName", this.formParameterName);
	    jsonObject.add("escapeValue", this.escapeValue);
	    
	    return jsonObject;
	}
	
	
	// Dump to stdout
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("formParameterName = " + this.formParameterName);
		System.out.println("escapeValue = " + this.escapeValue);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
