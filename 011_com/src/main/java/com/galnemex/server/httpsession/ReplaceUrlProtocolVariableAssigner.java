/*
 * A variable assigner with no settings of its own. Both constructors pass the fixed type code 10
 * to AbstractVariableAssigner. Its hash, JSON form and stdout dump are built only from the data
 * the base class holds.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceUrlProtocolVariableAssigner extends AbstractVariableAssigner
{
	// Constructors
	// ------------------------------------------------------------------------
	public ReplaceUrlProtocolVariableAssigner(long elementId)
	{
		// A new instance built here always gets assign-to type 0; only the JSON constructor can
		// give it another value.
		super(elementId, 
		      0, 
		      10);
	}
	
	public ReplaceUrlProtocolVariableAssigner(JsonObject varAssignerObject,
	                                          long elementId,
                                              int assignToType,
                                              long assignerId)
	{
		// The JSON object is never read, because this class stores nothing beyond what the base
		// constructor receives.
		super(elementId, 
			  assignToType, 
			  10,
			  assignerId);
	}
	
	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public ReplaceUrlProtocolVariableAssigner clone()
	{
		// The copy goes through the one-argument constructor, so it has assign-to type 0 whatever
		// type this instance holds.
		return new ReplaceUrlProtocolVariableAssigner(getElementId());
	}

	
    // Hash
    // ------------------------------------------------------------------------
    @Override
    public String getHash()
    {
        // Nothing specific to this class is added to the hash input, so the result depends only on
        // what calcHash takes from the base data.
        return calcHash(""); 
    }

	
	// to JsonObject
	// ------------------------------------------------------------------------
	@Override
    public JsonObject toJsonObject()
	{
	    JsonObject jsonObject = new JsonObject();
	    
	    addAbstractVariableAssignerJsonData(jsonObject);
	    
	    return jsonObject;
	}

	
	// Dump to stdout
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	
}
