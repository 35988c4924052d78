/*
 * Holds the settings of one output file in a session element: project and test plan ids, a bare
 * file name, a scope, a value separator and an enclose mode. Every path that sets one of these
 * settings validates it first. One constructor takes direct arguments and the other reads a parsed
 * session JSON object; toJsonObject writes the settings back under the same keys the JSON
 * constructor reads. Transient fields hold runtime state (whether the project and test plan exist,
 * the last written line, and its variable names and values). That state stays out of the persisted
 * JSON and is added only by the two-flag toJsonObject overload.
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class OutputFileSessionElement extends AbstractSessionElement
{
	public static final int SCOPE_INVALID = -1;
	public static final int SCOPE_GLOBAL = 1;
	public static final int SCOPE_USER = 2;
	public static final int SCOPE_USER_SESSION = 3;
	/**
	 * Lookup set used by the constructors and setFileScope; SCOPE_INVALID is not a member, so a
	 * scope of -1 fails every check.
	 */
	public static final HashSet<Integer> VALID_SCOPES_SET = new HashSet<Integer>(Arrays.asList(SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION));
	
	public static final int ENCLOSE_VALUES_NONE = 0;
	public static final int ENCLOSE_VALUES_DOUBLE_QUOTES = 1;
	public static final int ENCLOSE_VALUES_SINGLE_QUOTES = 2;
	public static final int ENCLOSE_VALUES_CSV = 3;
	/**
	 * Holds all four ENCLOSE_VALUES constants, so ENCLOSE_VALUES_NONE (0) is a valid choice while
	 * -1 is not.
	 */
	public static final HashSet<Integer> VALID_ENCLOSE_VALUES_SET = new HashSet<Integer>(Arrays.asList(ENCLOSE_VALUES_NONE, ENCLOSE_VALUES_DOUBLE_QUOTES, ENCLOSE_VALUES_SINGLE_QUOTES, ENCLOSE_VALUES_CSV));
	
	/**
	 * These persisted fields start at sentinel values, but both constructors overwrite them or
	 * throw, so a built instance never keeps -1 ids, SCOPE_INVALID or an empty separator.
	 */
	private long projectId = -1;
	private long testplanId = -1;
	private String fileName = ""; // file name only!
	private int fileScope = SCOPE_INVALID;
	private String valueSeparator = "";
	private int encloseValuesOption = ENCLOSE_VALUES_NONE;

	// TRANSIENT Data: will NOT be stored to and read from Session JSON file!
	private boolean projectAndTestplanExists = false;
    /**
     * The last-line context is read by toJsonObject(boolean, boolean) when
     * includeTransientLastLineContext is true, and that path iterates both lists, so both must be
     * non-null before such a call.
     */
    private String lastWrittenLine = null;
    private ArrayList<String> lineVariableNameList = null;
    private ArrayList<String> lineValueList = null;

	/**
	 * Checks run in a fixed order and the first failure throws; for example, a call with
	 * testplanId -1 and an empty separator reports only "testplanId is -1".
	 */
	public OutputFileSessionElement(long projectId, long testplanId, String fileName, int fileScope, String valueSeparator, int encloseValuesOption)
	{
        super(50);

		if(projectId == -1)
		{
			throw new HttpSessionInvalidDataException("projectId is -1");
		}
		if(testplanId == -1)
		{
			throw new HttpSessionInvalidDataException("testplanId is -1");
		}
		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
		{
			throw new HttpSessionInvalidDataException("Illegal file name");
		}
		if(VALID_SCOPES_SET.contains(fileScope) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid file scope");
		}
		if(valueSeparator == null || valueSeparator.length() == 0)
		{
			throw new HttpSessionInvalidDataException("Invalid value separator");
		}
		if(VALID_ENCLOSE_VALUES_SET.contains(encloseValuesOption) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid enclose values option");
		}

		this.projectId = projectId;
		this.testplanId = testplanId;
		this.fileName = fileName;
		this.fileScope = fileScope;
		this.valueSeparator = valueSeparator;
		this.encloseValuesOption = encloseValuesOption;
	}

	/**
	 * Rebuilds an element from stored session JSON; each missing key falls back to a default that
	 * fails its check below, e.g. an absent valueSeparator reads as "" and throws "Invalid value
	 * separator". The element id and inactive flag come from the arguments, and transient fields
	 * stay at their defaults.
	 */
	public OutputFileSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
        super(50, elementId);
		this.setElementInactive(elementInactive);

		projectId = sessionElementObject.getLong("projectId", -1);
		testplanId = sessionElementObject.getLong("testplanId", -1);
		fileName = sessionElementObject.getString("fileName", "");
		fileScope = sessionElementObject.getInt("fileScope", SCOPE_INVALID); // SCOPE_INVALID will not pass next test!
		valueSeparator = sessionElementObject.getString("valueSeparator", "");
		encloseValuesOption = sessionElementObject.getInt("encloseValuesOption", -1);  // -1 will not pass next test!

		if(projectId == -1)
		{
			throw new HttpSessionInvalidDataException("projectId is -1");
		}
		if(testplanId == -1)
		{
			throw new HttpSessionInvalidDataException("testplanId is -1");
		}
		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
		{
			throw new HttpSessionInvalidDataException("Illegal file name");
		}
		if(VALID_SCOPES_SET.contains(fileScope) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid file scope");
		}
		if(valueSeparator == null || valueSeparator.length() == 0)
		{
			throw new HttpSessionInvalidDataException("Invalid value separator");
		}
		if(VALID_ENCLOSE_VALUES_SET.contains(encloseValuesOption) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid enclose values option");
		}
	}

	@Override
	public OutputFileSessionElement clone()
	{
		// Only the persisted settings and the inactive flag are copied, through the validating
		// constructor; no element id is passed, and the copy's transient flag, last line and lists
		// start at their defaults.
		OutputFileSessionElement clonedElement = new OutputFileSessionElement(this.projectId, this.testplanId, new String(this.fileName), this.fileScope, new String(this.valueSeparator), this.encloseValuesOption);
		clonedElement.setElementInactive(this.isElementInactive());

		return clonedElement;
	}

	public long getProjectId()
	{
		return projectId;
	}
	/**
	 * Each setter repeats the constructor's check for its field and throws before assigning, so a
	 * rejected value leaves the previous one in place.
	 */
	public void setProjectId(long projectId)
	{
		if(projectId == -1)
		{
			throw new HttpSessionInvalidDataException("projectId is -1");
		}
		this.projectId = projectId;
	}
	public long getTestplanId()
	{
		return testplanId;
	}
	public void setTestplanId(long testplanId)
	{
		if(testplanId == -1)
		{
			throw new HttpSessionInvalidDataException("testplanId is -1");
		}
		this.testplanId = testplanId;
	}
	public String getFileName()
	{
		return fileName;
	}
	public void setFileName(String fileName)
	{
		if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
		{
			throw new HttpSessionInvalidDataException("Illegal file name");
		}
		this.fileName = fileName;
	}
	public int getFileScope()
	{
		return fileScope;
	}
	public void setFileScope(int fileScope)
	{
		if(VALID_SCOPES_SET.contains(fileScope) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid file scope");
		}
		this.fileScope = fileScope;
	}
	public String getValueSeparator()
	{
		return valueSeparator;
	}
	public void setValueSeparator(String valueSeparator)
	{
		if(valueSeparator == null || valueSeparator.length() == 0)
		{
			throw new HttpSessionInvalidDataException("Invalid value separator");
		}
		this.valueSeparator = valueSeparator;
	}
	public int getEncloseValuesOption()
	{
		return encloseValuesOption;
	}
	public void setEncloseValuesOption(int encloseValuesOption)
	{
		if(VALID_ENCLOSE_VALUES_SET.contains(encloseValuesOption) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid enclose values option");
		}
		this.encloseValuesOption = encloseValuesOption;
	}

	/**
	 * Maps a scope constant to a display label; any value outside the three valid scopes,
	 * including SCOPE_INVALID (-1), gives "???".
	 */
	public static String fileScopeToString(int fileScope)
	{
		switch (fileScope)
		{
			case SCOPE_GLOBAL:    return "Global";
			case SCOPE_USER:      return "User";
			case SCOPE_USER_SESSION: return "User Session";
		}

		return "???";
	}

	/**
	 * Same mapping for enclose options: for example, 3 yields "by CSV Rules" and -1 yields "???".
	 */
	public static String encloseValuesOptionToString(int encloseValuesOption)
	{
		switch (encloseValuesOption)
		{
			case ENCLOSE_VALUES_NONE:          return "No Enclose";
			case ENCLOSE_VALUES_DOUBLE_QUOTES: return "by Double Quotes";
			case ENCLOSE_VALUES_SINGLE_QUOTES: return "by Single Quotes";
			case ENCLOSE_VALUES_CSV:           return "by CSV Rules";
		}

		return "???";
	}

	/**
	 * The transient accessors do no validation, and the lists are stored and returned as the same
	 * references, so changes the caller makes to a list show through here.
	 */
	public boolean isTransientProjectAndTestplanExists()
	{
		return projectAndTestplanExists;
	}
	public void setTransientProjectAndTestplanExists(boolean projectAndTestplanExists)
	{
		this.projectAndTestplanExists = projectAndTestplanExists;
	}
	public String getTransientLastWrittenLine()
	{
		return lastWrittenLine;
	}
	public void setTransientLastWrittenLine(String lastWrittenLine)
	{
		this.lastWrittenLine = lastWrittenLine;
	}
	public ArrayList<String> getTransientLineVariableNameList()
	{
		return lineVariableNameList;
	}
	public void setTransientLineVariableNameList(ArrayList<String> lineVariableNameList)
	{
		this.lineVariableNameList = lineVariableNameList;
	}
	public ArrayList<String> getTransientLineValueList()
	{
		return lineValueList;
	}
	public void setTransientLineValueList(ArrayList<String> lineValueList)
	{
		this.lineValueList = lineValueList;
	}

	/**
	 * Writes the base-class data first, then the six persisted settings under the keys the JSON
	 * constructor reads back.
	 */
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		addAbstractSessionElementJsonData(jsonObject);
		jsonObject.add("projectId", projectId);
		jsonObject.add("testplanId", testplanId);
		jsonObject.add("fileName", fileName);
		jsonObject.add("fileScope", fileScope);
		jsonObject.add("valueSeparator", valueSeparator);
		jsonObject.add("encloseValuesOption", encloseValuesOption);

		return jsonObject;
	}

	/**
	 * The persisted keys are always present; transient data is appended only for the flags that
	 * are true.
	 */
	public JsonObject toJsonObject(boolean includeTransientProjectAndTestplanExists, boolean includeTransientLastLineContext)
	{
		JsonObject jsonObject = toJsonObject();

		if(includeTransientProjectAndTestplanExists)
		{
			jsonObject.add("projectAndTestplanExists", projectAndTestplanExists);
		}

		if(includeTransientLastLineContext)
		{
			jsonObject.add("lastWrittenLine", lastWrittenLine);

			// Both lists are copied element by element into JSON arrays in list order; an empty
			// list gives an empty array.
			JsonArray lineVariableNamesArray = new JsonArray();
	        for (String variableName : lineVariableNameList)
            {
	    		lineVariableNamesArray.add(variableName);
            }
	        jsonObject.add("lineVariableNamesArray", lineVariableNamesArray);

	        JsonArray lineValuesArray = new JsonArray();
	        for (String value : lineValueList)
            {
	    		lineValuesArray.add(value);
            }
	        jsonObject.add("lineValuesArray", lineValuesArray);
		}

		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
     	// Debug output bracketed by marker lines carrying the class name, with base-class data
     	// printed before this class's settings.
     	System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
     	dumpAbstractSessionElementToStdout();
     	System.out.println("projectId = " + projectId);
     	System.out.println("testplanId = " + testplanId);
     	System.out.println("fileName = " + fileName);
     	System.out.println("fileScope = " + fileScope);
     	System.out.println("valueSeparator = " + valueSeparator);
     	System.out.println("encloseValuesOption = " + encloseValuesOption);
     	System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}
