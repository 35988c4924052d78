/*
 * Holds an input-file session element: which project/testplan file to read, how each line is split
 * into tokens, which lines count as comments, read options (cyclic, randomized, trimmed, quotes
 * removed) and a scope code. Both constructors apply the same checks and throw
 * HttpSessionInvalidDataException on bad input, and the validating setters repeat the checks for
 * their own fields. A second group of transient fields holds runtime read state; clone and the
 * JSON constructor never carry it over, and only fileExists and fileHashCode can be emitted,
 * through toJsonObject(boolean). The JSON constructor reads the same keys that toJsonObject
 * writes.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.text.InputFileLineTokenValueExtractor;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents an "input file" session-element.
*/

public class InputFileSessionElement extends AbstractSessionElement
{
	
	// Global, User and User Session
	public static final int SCOPE_INVALID = -1;
	/**
	 * SCOPE_INVALID is the field default and the JSON fallback, and it is left out of
	 * VALID_SCOPES_SET so that it is always rejected.
	 */
	public static final int SCOPE_GLOBAL = 1;
	public static final int SCOPE_USER = 2;
	public static final int SCOPE_USER_SESSION = 3;
	/**
	 * Single membership check shared by both constructors and setFileScope; the int argument is
	 * autoboxed for contains.
	 */
	public static final HashSet<Integer> VALID_SCOPES_SET = new HashSet<Integer>(Arrays.asList(SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION));
	

	/**
	 * The -1 defaults match the JSON fallbacks and the checks below, which reject exactly -1;
	 * other negative ids are not rejected here.
	 */
	private long projectId = -1;
	private long testplanId = -1;;
	private String fileName = "";
	private String tokenDelimiter = "";
	private String commentTag = "";
	private boolean cyclicRead = false;
	private boolean randomizeLines = false;
	private boolean trimValues = false;
	private boolean removeDoubleQuotes = false;
	private int fileScope = SCOPE_INVALID;

	// --- START --- Transient data
	private boolean fileExists = false;
	/**
	 * Stays -1 until setTransientFileHashCode is called; this class never computes it.
	 */
	private int fileHashCode = -1;
	private boolean inputFileRead = false;
	private InputFileLineTokenValueExtractor inputFileLineTokenValueExtractor = null;
	/**
	 * Tokens of the line currently handed out, stored as given without copying.
	 */
	private String[] currentNextLineTokens = null;
	// --- END --- Transient data

	
	/**
	* Constructor.
	*/
	public InputFileSessionElement(long projectId, long testplanId, String fileName, String tokenDelimiter, String commentTag, boolean cyclicRead, boolean randomizeLines, boolean trimValues, boolean removeDoubleQuotes, int fileScope) throws HttpSessionInvalidDataException
	{
		// The constant 2 is also passed by the JSON constructor; keep both in step.
		super(2);
		
		if(projectId == -1)
			throw new HttpSessionInvalidDataException("projectId is -1");

		if(testplanId == -1)
			throw new HttpSessionInvalidDataException("testplanId is -1");

		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
			throw new HttpSessionInvalidDataException("Illegal file name");

		if(tokenDelimiter == null)
			throw new HttpSessionInvalidDataException("tokenDelimiter is null");
		// An empty delimiter is rejected, unlike commentTag below, where only null is rejected and
		// an empty string is allowed.
		if(tokenDelimiter.length() == 0)
			throw new HttpSessionInvalidDataException("empty tokenDelimiter");

		if(commentTag == null)
			throw new HttpSessionInvalidDataException("commentTag is null");

		if(VALID_SCOPES_SET.contains(fileScope) == false)
			throw new HttpSessionInvalidDataException("invalid fileScope");
		
		this.projectId = projectId;
		this.testplanId = testplanId;
		this.fileName = fileName;
		this.tokenDelimiter = tokenDelimiter;
		this.commentTag = commentTag;
		this.cyclicRead = cyclicRead;
		this.randomizeLines = randomizeLines;
		this.trimValues = trimValues;
		this.removeDoubleQuotes = removeDoubleQuotes;
		this.fileScope = fileScope;
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public InputFileSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
		// Keeps the stored element id instead of letting the superclass assign one.
		super(2, elementId);

		setElementInactive(elementInactive);

		// Missing keys fall back to -1, "" or false, so a JSON object lacking projectId,
		// testplanId, tokenDelimiter or fileScope fails the checks that follow.
		this.projectId = sessionElementObject.getLong("projectId", -1);
		this.testplanId = sessionElementObject.getLong("testplanId", -1);;
		this.fileName = sessionElementObject.getString("fileName", "");
		this.tokenDelimiter = sessionElementObject.getString("tokenDelimiter", "");
		this.commentTag = sessionElementObject.getString("commentTag", "");
		this.cyclicRead = sessionElementObject.getBoolean("cyclicRead", false);
		this.randomizeLines = sessionElementObject.getBoolean("randomizeLines", false);
		this.trimValues = sessionElementObject.getBoolean("trimValues", false);
		this.removeDoubleQuotes = sessionElementObject.getBoolean("removeDoubleQuotes", false);;
		this.fileScope = sessionElementObject.getInt("fileScope", -1);
		
		// Validation runs after all fields are assigned; a failure throws from the constructor, so
		// the half-filled object is never returned.
		if(projectId == -1)
			throw new HttpSessionInvalidDataException("projectId is -1");

		if(testplanId == -1)
			throw new HttpSessionInvalidDataException("testplanId is -1");

		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
			throw new HttpSessionInvalidDataException("Illegal file name");

		if(tokenDelimiter == null)
			throw new HttpSessionInvalidDataException("tokenDelimiter is null");
		if(tokenDelimiter.length() == 0)
			throw new HttpSessionInvalidDataException("empty tokenDelimiter");

		if(commentTag == null)
			throw new HttpSessionInvalidDataException("commentTag is null");

		if(VALID_SCOPES_SET.contains(fileScope) == false)
			throw new HttpSessionInvalidDataException("invalid fileScope");
	}

	
	/**
	* Returns a cloned object (clone/copy).
	*/
	public InputFileSessionElement clone()
	{
		// Goes through the validating constructor, which calls the superclass without an element
		// id, so the id is not passed to the copy; transient fields start at their defaults.
		InputFileSessionElement clonedElement = new InputFileSessionElement(projectId, testplanId, new String(fileName),
																			new String(tokenDelimiter), new String(commentTag),
																			cyclicRead, randomizeLines, trimValues, removeDoubleQuotes, fileScope);
		// The inactive flag is not a constructor parameter, so it is copied separately.
		clonedElement.setElementInactive(isElementInactive());
		
		return clonedElement;
	}

	public long getProjectId()
	{
		return projectId;
	}
	
	public long getTestplanId()
	{
		return testplanId;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * All three values are checked before any is assigned, so a rejected call leaves the previous
	 * file reference unchanged.
	 */
	public void setFile(long projectId, long testplanId, String fileName) throws HttpSessionInvalidDataException
	{
		if(projectId == -1)
			throw new HttpSessionInvalidDataException("projectId is -1");
		
		if(testplanId == -1)
			throw new HttpSessionInvalidDataException("testplanId is -1");
		
		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
			throw new HttpSessionInvalidDataException("Illegal file name");

		this.projectId = projectId;
		this.testplanId = testplanId;
		this.fileName = fileName;
	}
	
	public String getTokenDelimiter()
	{
		return tokenDelimiter;
	}
	
	/**
	 * Same rule as in the constructors: neither null nor empty.
	 */
	public void setTokenDelimiter(String tokenDelimiter) throws HttpSessionInvalidDataException
	{
		if(tokenDelimiter == null)
			throw new HttpSessionInvalidDataException("tokenDelimiter is null");
		if(tokenDelimiter.length() == 0)
			throw new HttpSessionInvalidDataException("empty tokenDelimiter");

		this.tokenDelimiter = tokenDelimiter;
	}

	public String getCommentTag()
	{
		return commentTag;
	}
	
	/**
	 * Only null is rejected; an empty comment tag is accepted.
	 */
	public void setCommentTag(String commentTag) throws HttpSessionInvalidDataException
	{
		if(commentTag == null)
			throw new HttpSessionInvalidDataException("commentTag is null");

		this.commentTag = commentTag;
	}

	public boolean isCyclicRead()
	{
		return cyclicRead;
	}

	public void setCyclicRead(boolean cyclicRead)
	{
		this.cyclicRead = cyclicRead;
	}

	public boolean isRandomizeLines()
	{
		return randomizeLines;
	}
	
	public void setRandomizeLines(boolean randomizeLines)
	{
		this.randomizeLines = randomizeLines;
	}

	public boolean isTrimValues()
	{
		return trimValues;
	}
	
	public void setTrimValues(boolean trimValues)
	{
		this.trimValues = trimValues;
	}

	public boolean isRemoveDoubleQuotes()
	{
		return removeDoubleQuotes;
	}

	public void setRemoveDoubleQuotes(boolean removeDoubleQuotes)
	{
		this.removeDoubleQuotes = removeDoubleQuotes;
	}
	
	public int getFileScope()
	{
		return fileScope;
	}
	
	/**
	 * Same set check as the constructors, so SCOPE_INVALID and any unknown code throw.
	 */
	public void setFileScope(int fileScope) throws HttpSessionInvalidDataException
	{
		if(VALID_SCOPES_SET.contains(fileScope) == false)
			throw new HttpSessionInvalidDataException("invalid fileScope");

		this.fileScope = fileScope;
	}


	/**
	 * Maps a scope code to a display label, for example SCOPE_USER (2) gives "User"; any other
	 * value, including SCOPE_INVALID, gives "???".
	 */
	public static String scopeToString(int fileScope)
	{
		String scopeStr = "???";
		switch(fileScope)
		{
			case InputFileSessionElement.SCOPE_GLOBAL:
				scopeStr = "Global";
				break;

			case InputFileSessionElement.SCOPE_USER:
				scopeStr = "User";
				break;

			case InputFileSessionElement.SCOPE_USER_SESSION:
				scopeStr = "User Session";
				break;
		}
		return scopeStr;
	}

	
	// --- START --- Transient data

	public boolean isTransientFileExists()
	{
		return fileExists;
	}

	/**
	 * Transient setters do no validation and are not reflected in getHash-style or JSON data
	 * unless toJsonObject(true) is used.
	 */
	public void setTransientFileExists(boolean fileExists)
	{
		this.fileExists = fileExists;
	}

	public int getTransientFileHashCode()
	{
		return fileHashCode;
	}

	public void setTransientFileHashCode(int fileHashCode)
	{
		this.fileHashCode = fileHashCode;
	}
	
	public boolean isTransientInputFileRead()
	{
		return inputFileRead;
	}
	
	public void setTransientInputFileRead(boolean inputFileRead)
	{
		this.inputFileRead = inputFileRead;
	}
	
	public InputFileLineTokenValueExtractor getTransientInputFileLineTokenValueExtractor()
	{
		return inputFileLineTokenValueExtractor;
	}

	/**
	 * The extractor is held by reference; this class neither creates nor closes it.
	 */
	public void setTransientInputFileLineTokenValueExtractor(InputFileLineTokenValueExtractor inputFileLineTokenValueExtractor)
	{
		this.inputFileLineTokenValueExtractor = inputFileLineTokenValueExtractor;
	}

	public String[] getTransientCurrentNextLineTokens()
	{
		return currentNextLineTokens;
	}
	
	public void setTransientCurrentNextLineTokens(String[] currentNextLineTokens)
	{
		this.currentNextLineTokens = currentNextLineTokens;
	}
	
	// --- END --- Transient data
	

	/*** toJson ***/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		// Writes only persistent fields, under the keys the JSON constructor reads, so a round
		// trip restores the configuration but not the transient state.
		JsonObject jsonObject = new JsonObject();
		
		// Element
		addAbstractSessionElementJsonData(jsonObject);
		
		// Data
		jsonObject.add("projectId", projectId);
		jsonObject.add("testplanId", testplanId);
		jsonObject.add("fileName", fileName);
		jsonObject.add("tokenDelimiter", tokenDelimiter);
		jsonObject.add("commentTag", commentTag);
		jsonObject.add("cyclicRead", cyclicRead);
		jsonObject.add("randomizeLines", randomizeLines);
		jsonObject.add("trimValues", trimValues);
		jsonObject.add("removeDoubleQuotes", removeDoubleQuotes);
		jsonObject.add("fileScope", fileScope);
	
		return jsonObject;
	}

	/**
	* Converts the object to a Json object.
	* <p>
	* If requested, the transient "file exists" and "file hash code" data is also added.
	*/
	public JsonObject toJsonObject(boolean includeTransientFileExistsAndHashCode)
	{
		// With false this returns exactly what toJsonObject() returns.
		JsonObject jsonObject = toJsonObject();

		if(includeTransientFileExistsAndHashCode == true)
		{
			// Only these two transient values are ever serialized; the read flag, the extractor
			// and the current tokens are never written.
			jsonObject.add("fileExists", fileExists);
			jsonObject.add("fileHashCode", fileHashCode);
		}
		
		return jsonObject;
	}


	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		// Prints persistent fields only; transient state is not dumped.
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractSessionElementToStdout();
		System.out.println("projectId = " + projectId);
		System.out.println("testplanId = " + testplanId);
		System.out.println("fileName = " + fileName);
		System.out.println("tokenDelimiter = " + tokenDelimiter);
		System.out.println("commentTag = " + commentTag);
		System.out.println("cyclicRead = " + cyclicRead);
		System.out.println("randomizeLines = " + randomizeLines);
		System.out.println("trimValues = " + trimValues);
		System.out.println("removeDoubleQuotes = " + removeDoubleQuotes);
		System.out.println("fileScope = " + fileScope);
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}
