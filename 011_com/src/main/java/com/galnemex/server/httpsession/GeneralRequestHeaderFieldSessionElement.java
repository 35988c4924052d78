/*
 * Holds the settings of a request header field session element: a header name, the host and port
 * patterns it applies to, and a value source. The source selects either a direct value or an
 * input-file element id with a token number. The standard constructor, the JSON constructor and
 * the setters apply the same checks on name, hosts, ports and source type. toJsonObject writes
 * every field, and the JSON constructor reads back only those the source type needs. clone
 * rebuilds the element through the standard constructor and then copies the remaining fields.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class GeneralRequestHeaderFieldSessionElement extends AbstractSessionElement
{
	/**
	 * Kept until a valid type is set. It is not in VALID_VALUE_SOURCE_TYPES_SET, so both
	 * constructors and setValueSourceType reject it.
	 */
	public static final int VALUE_SOURCE_TYPE_INVALID = -1;
	public static final int VALUE_SOURCE_TYPE_DIRECT = 1;  // value contains the header value
	public static final int VALUE_SOURCE_TYPE_INPUT_FILE = 2;  // value is a combination of inputFileSessionElementId and inputFileValueTokenNo

	public static final HashSet<Integer> VALID_VALUE_SOURCE_TYPES_SET = new HashSet<Integer>(Arrays.asList(	VALUE_SOURCE_TYPE_DIRECT, VALUE_SOURCE_TYPE_INPUT_FILE));	

	private String headerFieldName = "";
	private String applyForHosts = "";  // wildcards possible
	private String applyForPorts = "";  // wildcards possible
	private int valueSourceType = VALUE_SOURCE_TYPE_INVALID;
	private String directValue = "";  // value contains the header value
	/**
	 * -1 means no input-file element has been set; the JSON constructor rejects -1 when the source
	 * type is VALUE_SOURCE_TYPE_INPUT_FILE.
	 */
	private long inputFileSessionElementId = -1;
	/**
	 * Starts at 0 here, but the JSON constructor reads a missing key as -1 and rejects it for
	 * input-file sources.
	 */
	private int inputFileValueTokenNo = 0;

	
	// Standard constructor
	public GeneralRequestHeaderFieldSessionElement(String headerFieldName, String applyForHosts, String applyForPorts, int valueSourceType) throws HttpSessionInvalidDataException
	{
		// Type 6 must match the code ExportMultipleSessionElements switches on to rebuild this
		// class from JSON.
		super(6);

		if (headerFieldName == null || headerFieldName.trim().length() == 0)
			throw new HttpSessionInvalidDataException("headerFieldName is null or empty");

		if (applyForHosts == null || applyForHosts.trim().length() == 0)
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
				
		// Ports are validated by VerifyBasicInput.verifyPortWithWildcards rather than by the
		// null-or-blank test used for name and hosts.
		if (VerifyBasicInput.verifyPortWithWildcards(applyForPorts) == false)
			throw new HttpSessionInvalidDataException("applyForPorts is invalid");

		if (VALID_VALUE_SOURCE_TYPES_SET.contains(valueSourceType) == false)
			throw new HttpSessionInvalidDataException("invalid valueSourceType");

		// An element built with VALUE_SOURCE_TYPE_INPUT_FILE keeps inputFileSessionElementId at -1
		// until setInputFileSessionElementId is called. If it is exported in that state, its
		// re-import is rejected.
		this.headerFieldName = headerFieldName;
		this.applyForHosts = applyForHosts;
		this.applyForPorts = applyForPorts;
		this.valueSourceType = valueSourceType;

		// direct and inputFileXYZ values remain empty
	}
	
	
	// Initialization from Json object (import session elements)
	public GeneralRequestHeaderFieldSessionElement(JsonObject jo, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
		super(6, elementId);
		setElementInactive(elementInactive);

		// Missing keys read as empty strings or VALUE_SOURCE_TYPE_INVALID, so the checks below
		// reject an entry that lacks a name, hosts or source type.
		this.headerFieldName = jo.getString("headerFieldName", "");
		this.applyForHosts = jo.getString("applyForHosts", "");
		this.applyForPorts = jo.getString("applyForPorts", "");
		this.valueSourceType = jo.getInt("valueSourceType", VALUE_SOURCE_TYPE_INVALID);
		
		if (this.headerFieldName == null || this.headerFieldName.trim().length() == 0)
			throw new HttpSessionInvalidDataException("headerFieldName is null or empty");

		if (this.applyForHosts == null || this.applyForHosts.trim().length() == 0)
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
				
		if (VerifyBasicInput.verifyPortWithWildcards(this.applyForPorts) == false)
			throw new HttpSessionInvalidDataException("applyForPorts is invalid");

		if (VALID_VALUE_SOURCE_TYPES_SET.contains(this.valueSourceType) == false)
			throw new HttpSessionInvalidDataException("invalid valueSourceType");
				
		// Only the fields of the chosen source are read; the others keep their defaults even
		// though toJsonObject wrote them. For example, with valueSourceType 1, a stored
		// inputFileSessionElementId is ignored and stays -1.
		switch(valueSourceType)
		{
		case VALUE_SOURCE_TYPE_DIRECT:
			this.directValue = jo.getString("directValue", "");
			break;
		case VALUE_SOURCE_TYPE_INPUT_FILE:
			this.inputFileSessionElementId = jo.getLong("inputFileSessionElementId", -1);
			this.inputFileValueTokenNo = jo.getInt("inputFileValueTokenNo", -1);
			if (this.inputFileSessionElementId == -1)
				throw new HttpSessionInvalidDataException("invalid inputFileSessionElementId");
			if (this.inputFileValueTokenNo == -1)
				throw new HttpSessionInvalidDataException("invalid inputFileValueTokenNo");
			break;
		default:
			throw new HttpSessionInvalidDataException("invalid valueSourceType");
		}
	}
	
	
	@Override
	public GeneralRequestHeaderFieldSessionElement clone()
	{	
		// Going through the standard constructor means the copied name, hosts, ports and source
		// type are validated again.
		GeneralRequestHeaderFieldSessionElement clonedElement = new GeneralRequestHeaderFieldSessionElement(
				new String(this.headerFieldName),
				new String(this.applyForHosts), new String(this.applyForPorts),
				this.valueSourceType);
		
		// Skip setting via setters. Values are already correct.
		
		clonedElement.directValue = new String(this.directValue);	 
		clonedElement.inputFileSessionElementId = this.inputFileSessionElementId; 
		clonedElement.inputFileValueTokenNo = this.inputFileValueTokenNo;
		clonedElement.setElementInactive(this.isElementInactive());

		return clonedElement;
	}
	
	
	public String getHeaderFieldName() {
		return headerFieldName;
	}

	public void setHeaderFieldName(String headerFieldName) throws HttpSessionInvalidDataException 
	{
		if (headerFieldName == null || headerFieldName.trim().length() == 0)
			throw new HttpSessionInvalidDataException("headerFieldName is null or empty");
		this.headerFieldName = headerFieldName;
	}


	public String getApplyForHosts() {
		return applyForHosts;
	}

	public void setApplyForHosts(String applyForHosts) throws HttpSessionInvalidDataException 
	{
		if (applyForHosts == null || applyForHosts.trim().length() == 0)
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
		this.applyForHosts = applyForHosts;
	}

	
	public String getApplyForPorts() {
		return applyForPorts;
	}

	public void setApplyForPorts(String applyForPorts) throws HttpSessionInvalidDataException
	{
		if (VerifyBasicInput.verifyPortWithWildcards(applyForPorts) == false)
			throw new HttpSessionInvalidDataException("applyForPorts is invalid");
		this.applyForPorts = applyForPorts;
	}


	public int getValueSourceType() {
		return valueSourceType;
	}

	/**
	 * Changing the source type leaves directValue and the input-file fields as they are, so a
	 * later switch back finds the old values.
	 */
	public void setValueSourceType(int valueSourceType) throws HttpSessionInvalidDataException
	{
		if (VALID_VALUE_SOURCE_TYPES_SET.contains(valueSourceType) == false)
			throw new HttpSessionInvalidDataException("invalid valueSourceType");
		this.valueSourceType = valueSourceType;
	}


	public String getDirectValue() {
		return directValue;
	}

	public void setDirectValue(String directValue) throws HttpSessionInvalidDataException
	{
		if (directValue == null)
			throw new HttpSessionInvalidDataException("directValue is null");
		this.directValue = directValue;
	}


	public long getInputFileSessionElementId() {
		return inputFileSessionElementId;
	}

	/**
	 * This setter and setInputFileValueTokenNo do no checks, so -1 can be stored; the JSON
	 * constructor would then reject the exported element for an input-file source.
	 */
	public void setInputFileSessionElementId(long inputFileSessionElementId) {
		this.inputFileSessionElementId = inputFileSessionElementId;
	}


	public int getInputFileValueTokenNo() {
		return inputFileValueTokenNo;
	}

	public void setInputFileValueTokenNo(int inputFileValueTokenNo) {
		this.inputFileValueTokenNo = inputFileValueTokenNo;
	}


	/**
	 * Writes all value fields whatever the source type, so unused ones are exported with their
	 * current values.
	 */
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jo = new JsonObject();
		addAbstractSessionElementJsonData(jo);
		jo.add("headerFieldName", headerFieldName);
		jo.add("applyForHosts", applyForHosts);
		jo.add("applyForPorts", applyForPorts);

		jo.add("valueSourceType", valueSourceType);

		jo.add("directValue", directValue);
		jo.add("inputFileSessionElementId", inputFileSessionElementId);
		jo.add("inputFileValueTokenNo", inputFileValueTokenNo);

		return jo;
	}
	
	

	/**
	 * Prints the same fields as toJsonObject, framed by marker lines that carry the class name.
	 */
	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- "+ getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("headerFieldName = " + headerFieldName);
		System.out.println("applyForHosts = " + applyForHosts);
		System.out.println("applyForPorts = " + applyForPorts);

		System.out.println("valueSourceType = " + valueSourceType);

		System.out.println("directValue = " + directValue);
		System.out.println("inputFileSessionElementId = " + inputFileSessionElementId);
		System.out.println("inputFileValueTokenNo = " + inputFileValueTokenNo);

		System.out.println("--- ^^^ --- "+ getClass().getSimpleName() + "--- ^^^ ---");
	}	
	
	
}
