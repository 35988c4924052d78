/*
 * Holds the configuration of a Basic authentication session element: which hosts and ports it
 * applies to, whether it applies to HTTPS only, and where the credentials come from. The
 * credentials come either directly as a Base64 value (SOURCE_TYPE_DIRECT) or from an input-file
 * session element through username and password token numbers (SOURCE_TYPE_INPUT_FILE). The
 * argument constructor validates only the shared fields, while the JsonObject constructor also
 * reads and checks the fields of the chosen source type. toJsonObject writes every field whatever
 * the source type, and clone rebuilds through the argument constructor before copying the
 * source-specific fields directly.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class BasicAuthenticationSessionElement extends AbstractSessionElement {	
	
	// Source types
	public static final int SOURCE_TYPE_INVALID = -1;
	public static final int SOURCE_TYPE_DIRECT = 1;
	public static final int SOURCE_TYPE_INPUT_FILE = 2;
	/**
	 * Membership in this set is the only source-type test in the constructors and in
	 * setSourceType. SOURCE_TYPE_INVALID is not in it, so the -1 default never passes.
	 */
	public static final HashSet<Integer> VALID_SOURCE_TYPES_SET = new HashSet<>(Arrays.asList(SOURCE_TYPE_DIRECT, SOURCE_TYPE_INPUT_FILE));

	// Data
	private int sourceType = SOURCE_TYPE_INVALID;
	/**
	 * The argument constructor sets these shared fields. The source-specific fields below are
	 * filled only by the JsonObject constructor, by clone or by the setters.
	 */
	private String applyForHosts = "";
	private String applyForPorts = "";
	private boolean applyHttpsOnly = false;
	// if sourceType=SOURCE_TYPE_DIRECT
	private String directAuthB64 = "";
	// if sourceType=SOURCE_TYPE_INPUT_FILE
	private long inputFileSessionElementId = -1;
	/**
	 * The token numbers start at 0 here, but the JsonObject constructor defaults missing ones to
	 * -1 and rejects -1. An input-file element read from JSON therefore carries token numbers
	 * other than -1.
	 */
	private int inputFileUsernameTokenNo = 0;
	private int inputFilePasswordTokenNo = 0;
	
	
	/**
	 * Checks the source type, hosts and ports before storing anything. The source-specific fields
	 * stay at their defaults for the setters to fill.
	 */
	public BasicAuthenticationSessionElement(
		int sourceType, 
		String applyForHosts, 
		String applyForPorts,
		boolean applyHttpsOnly) throws HttpSessionInvalidDataException {
		super(3);
		
		// Verifications
		if (VALID_SOURCE_TYPES_SET.contains(sourceType) == false) {
			throw new HttpSessionInvalidDataException("invalid sourceType");
		}
		// trim() makes a hosts value of only spaces, such as "  ", fail just like an empty one.
		if ((applyForHosts == null) || (applyForHosts.trim().length() == 0)) {
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
		}
		if (VerifyBasicInput.verifyPortWithWildcards(applyForPorts) == false) {
			throw new HttpSessionInvalidDataException("applyForPorts is invalid");
		}
		
		// No exception thrown: Assign parameters to class attributes
		this.sourceType = sourceType;
		this.applyForHosts = applyForHosts;
		this.applyForPorts = applyForPorts;
		this.applyHttpsOnly = applyHttpsOnly;
	}

	/**
	 * The inactive flag is applied first. The shared fields are then read with defaults and
	 * checked, so a missing sourceType reads as -1 and fails the set lookup before any
	 * source-specific key is read.
	 */
	public BasicAuthenticationSessionElement(
		JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException {
		super(3, elementId);
		
		super.setElementInactive(elementInactive);
		this.sourceType = sessionElementObject.getInt("sourceType", -1);
		this.applyForHosts = sessionElementObject.getString("applyForHosts", "");
		this.applyForPorts = sessionElementObject.getString("applyForPorts", "");
		this.applyHttpsOnly = sessionElementObject.getBoolean("applyHttpsOnly", false);
		
		// Verifications
		if (VALID_SOURCE_TYPES_SET.contains(sourceType) == false) {
			throw new HttpSessionInvalidDataException("invalid sourceType");
		}
		if ((applyForHosts == null) || (applyForHosts.trim().length() == 0)) {
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
		}
		if (VerifyBasicInput.verifyPortWithWildcards(applyForPorts) == false) {
			throw new HttpSessionInvalidDataException("applyForPorts is invalid");
		}
		
		// No exception so far: Go on parsing and verifying
		switch (sourceType) {
		
			case SOURCE_TYPE_DIRECT:
				this.directAuthB64 = sessionElementObject.getString("directAuthB64", ""); 
				// An absent key reads as "" and goes to verifyBasicAuthenticationB64 like any
				// other value.
				if (VerifyBasicInput.verifyBasicAuthenticationB64(directAuthB64) == false) {
					throw new HttpSessionInvalidDataException("invalid directAuthB64");
				}
				break;
				
			case SOURCE_TYPE_INPUT_FILE:
				this.inputFileSessionElementId = sessionElementObject.getLong("inputFileSessionElementId", -1);
				this.inputFileUsernameTokenNo = sessionElementObject.getInt("inputFileUsernameTokenNo", -1);
				this.inputFilePasswordTokenNo = sessionElementObject.getInt("inputFilePasswordTokenNo", -1);
				// -1 is both the read default and the rejected value, so each of the three keys
				// must be present with another value.
				if (inputFileSessionElementId == -1) {
					throw new HttpSessionInvalidDataException("invalid inputFileSessionElementId");
				}
				if (inputFileUsernameTokenNo == -1) {
					throw new HttpSessionInvalidDataException("invalid inputFileUsernameTokenNo");
				}
				if (inputFilePasswordTokenNo == -1) {
					throw new HttpSessionInvalidDataException("invalid inputFilePasswordTokenNo");
				}
				break;
				
			default:
					throw new HttpSessionInvalidDataException("invalid sourceType");			
		}
	}
	
	
	/**
	 * The argument constructor revalidates the shared fields. The fields of both source types are
	 * then copied straight into the new object without the setters, and the inactive flag is
	 * carried over last.
	 */
	@Override
	public BasicAuthenticationSessionElement clone() {
		BasicAuthenticationSessionElement clonedElement = 
			new BasicAuthenticationSessionElement(this.sourceType, new String(this.applyForHosts), new String(this.applyForPorts), this.applyHttpsOnly);
		
		// Add the properties necessary for SOURCE_TYPE_DIRECT
		clonedElement.directAuthB64 = new String(this.directAuthB64);
		
		// Add the properties necessary for SOURCE_TYPE_INPUT_FILE
		clonedElement.inputFileSessionElementId = this.inputFileSessionElementId;
		clonedElement.inputFileUsernameTokenNo = this.inputFileUsernameTokenNo;
		clonedElement.inputFilePasswordTokenNo = this.inputFilePasswordTokenNo;

		clonedElement.setElementInactive(super.isElementInactive());
		return clonedElement;
	}
	
	
	public int getSourceType() {
        return this.sourceType;
    }
	/**
	 * The same set lookup as the constructors, so only SOURCE_TYPE_DIRECT or
	 * SOURCE_TYPE_INPUT_FILE is stored.
	 */
	public void setSourceType(int sourceType) throws HttpSessionInvalidDataException {
		if (VALID_SOURCE_TYPES_SET.contains(sourceType) == false) {
			throw new HttpSessionInvalidDataException("invalid sourceType");
		}
        this.sourceType = sourceType;
    }

	public String getApplyForHosts() {
		return applyForHosts;
	}
	public void setApplyForHosts(String applyForHosts) throws HttpSessionInvalidDataException {
		if ((applyForHosts == null) || (applyForHosts.trim().length() == 0)) {
			throw new HttpSessionInvalidDataException("applyForHosts is null or empty");
		}
		this.applyForHosts = applyForHosts;
	}

	public String getApplyForPorts() {
		return applyForPorts;
	}
	public void setApplyForPorts(String applyForPorts) throws HttpSessionInvalidDataException {
		if (VerifyBasicInput.verifyPortWithWildcards(applyForPorts) == false) {
			throw new HttpSessionInvalidDataException("applyForPorts is null or empty");
		}
		this.applyForPorts = applyForPorts;
	}

	public boolean isApplyHttpsOnly() {
		return applyHttpsOnly;
	}
	public void setApplyHttpsOnly(boolean httpsOnly) {
		this.applyHttpsOnly = httpsOnly;
	}

	public String getDirectAuthB64() {
		return directAuthB64;
	}
	/**
	 * Only null is rejected here; the format check through verifyBasicAuthenticationB64 runs in
	 * the JsonObject constructor.
	 */
	public void setDirectAuthB64(String directAuthB64) throws HttpSessionInvalidDataException {
		if (directAuthB64 == null) {
			throw new HttpSessionInvalidDataException("directAuthB64 is null");
		}
		this.directAuthB64 = directAuthB64;
	}

	public long getInputFileSessionElementId() {
		return inputFileSessionElementId;
	}
	/**
	 * The three input-file setters store any value, including -1, without checks.
	 */
	public void setInputFileSessionElementId(long inputFileSessionElementId) {
		this.inputFileSessionElementId = inputFileSessionElementId;
	}

	public int getInputFileUsernameTokenNo() {
		return inputFileUsernameTokenNo;
	}
	public void setInputFileUsernameTokenNo(int inputFileUsernameTokenNo) {
		this.inputFileUsernameTokenNo = inputFileUsernameTokenNo;
	}
	
	public int getInputFilePasswordTokenNo() {
		return inputFilePasswordTokenNo;
	}
	public void setInputFilePasswordTokenNo(int inputFilePasswordTokenNo) {
		this.inputFilePasswordTokenNo = inputFilePasswordTokenNo;
	}

	/**
	 * Every field is written whatever the source type, so the output of a direct element also
	 * carries the input-file keys with their current values, and the other way round.
	 */
	@Override
	public JsonObject toJsonObject() {
		// Properties of the abstract class
		JsonObject jsonObject = new JsonObject();
		super.addAbstractSessionElementJsonData(jsonObject);

		// Properties of this class
		jsonObject.add("sourceType", this.sourceType);
		jsonObject.add("applyForHosts", this.applyForHosts);
		jsonObject.add("applyForPorts", this.applyForPorts);
		jsonObject.add("applyHttpsOnly", this.applyHttpsOnly);
		jsonObject.add("directAuthB64", this.directAuthB64);
		jsonObject.add("inputFileSessionElementId", this.inputFileSessionElementId);
		jsonObject.add("inputFileUsernameTokenNo", this.inputFileUsernameTokenNo);
		jsonObject.add("inputFilePasswordTokenNo", this.inputFilePasswordTokenNo);
		
		return jsonObject;
	}

	/**
	 * Prints the base-class properties and then each field between marker lines that name the
	 * class. An unset directAuthB64 prints as empty and a set one as asterisks, so only its
	 * presence shows.
	 */
	@Override
	public void dumpToStdout() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		
		// Dump the properties of the abstract class
		super.dumpAbstractSessionElementToStdout();
		
		// Dump the properties of this class
		System.out.println("sourceType = " + this.sourceType);
		System.out.println("applyForHosts = " + this.applyForHosts);
		System.out.println("applyForPorts = " + this.applyForPorts);
		System.out.println("applyHttpsOnly = " + this.applyHttpsOnly);
		// The credentials are masked, not printed
		System.out.println("directAuthB64 = " + ((this.directAuthB64 == null || this.directAuthB64.isEmpty()) ? "" : "******"));
		System.out.println("inputFileSessionElementId = " + this.inputFileSessionElementId);
		System.out.println("inputFileUsernameTokenNo = " + this.inputFileUsernameTokenNo);
		System.out.println("inputFilePasswordTokenNo = " + this.inputFilePasswordTokenNo);
		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

}
