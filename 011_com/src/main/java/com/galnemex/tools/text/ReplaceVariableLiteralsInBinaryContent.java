package com.galnemex.tools.text;

import com.galnemex.tools.lib.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/*
This class transforms a content represented as binary data by replacing the values of
"label literals" with "value literals".

	Input: ${myVar}, Output: [myValue]

		Foo... ${myVar} ... Bar
			->
		Foo... [myValue] ... Bar


The variable names (keys) of the map object must be formally valid variable names.

The algorithm detects the content strings that are literally marked by the left side pattern
and by the right side pattern to be considered as a - potentially existing - content variable.
If the tested content variable is "formally valid" it is used as map source key name.
So, if the map object has a matching element a replace is performed.

The limiting patterns can be replaced by other byte arrays.
*/
public class ReplaceVariableLiteralsInBinaryContent {
	
	/**
	 * Defaults are shared array instances; changing their contents would affect every instance.
	 */
	public static final byte[] DEFAULT_LEFT_SIDE_PATTERN = ("${").getBytes(StandardCharsets.UTF_8);
	public static final byte[] DEFAULT_RIGHT_SIDE_PATTERN = ("}").getBytes(StandardCharsets.UTF_8);
	
	private byte[] leftSidePattern = DEFAULT_LEFT_SIDE_PATTERN;   //@ keep possibility to define other chars as limiting character
	private byte[] rightSidePattern = DEFAULT_RIGHT_SIDE_PATTERN;
	
	private byte[] content;
	private Map<String,String> nameValueMap;
	
	private int numReplaces = 0;
	private int numFailed = 0;
	private ArrayList<String> failedVarReplaceList = new ArrayList<String> ();
	private byte[] resultContent = null;
	private ReplaceVariableLiteralsSuccessList successList = new ReplaceVariableLiteralsSuccessList ();
	
	
	public ReplaceVariableLiteralsInBinaryContent(byte[] content, Map<String,String> nameValueMap) {
		// Keys are validated up front, so only formally valid names can ever match a content
		// variable.
		for (String varName : nameValueMap.keySet()) {
			if (! Utils.isFormalValidVariableName(varName)) {
				throw new IllegalArgumentException ("Formal invalid variable name in map: " + varName);
			}
		}
		this.content = content;
		this.nameValueMap = nameValueMap;
	}
	
	public void setLeftSidePattern(byte[] leftSidePattern) {
		if (leftSidePattern.length == 0) {
			throw new IllegalArgumentException("leftSidePattern has zero length");
		}
		this.leftSidePattern = leftSidePattern;
	}
	
	public byte[] getLeftSidePattern() {
		return this.leftSidePattern;
	}
	
	public void setRightSidePattern(byte[] rightSidePattern) {
		if (rightSidePattern.length == 0) {
			throw new IllegalArgumentException("rightSidePattern has zero length");
		}
		this.rightSidePattern = rightSidePattern;
	}
	
	public byte[] getRightSidePattern() {
		return this.rightSidePattern;
	}
	
	/*
	The algorithm detects the content strings that are literally marked by the left side pattern
	and by the right side pattern to be considered as a - potentially existing - content variable.
	*/
	public boolean execute() {
		// Output is built only from content slices and replacement values; lastPos marks the first
		// byte not yet copied.
		ByteArrayOutputStream bout = new ByteArrayOutputStream (this.content.length + 64);
		try {
			int leftSideIndex = Utils.binaryIndex(this.content, this.leftSidePattern, 0);
			int rightSideIndex;
			String contentVarName;
			int lastPos = 0; 
			while (leftSideIndex != -1) {
				rightSideIndex = Utils.binaryIndex(this.content, this.rightSidePattern, leftSideIndex + this.leftSidePattern.length);
				if (rightSideIndex == -1) {
					//@no more limiting character (right side) found, append tail and exit while loop
					byte[] tail = Arrays.copyOfRange(this.content, lastPos, this.content.length);
					bout.write(tail);
					break;
				}
				
				// The name is decoded as UTF-8, so a pattern split inside a multi-byte char gives
				// a name that fails validation.
				contentVarName = new String (Arrays.copyOfRange(this.content, leftSideIndex+this.leftSidePattern.length, rightSideIndex), StandardCharsets.UTF_8);
				if (Utils.isFormalValidVariableName(contentVarName)) {
					if (this.nameValueMap.containsKey(contentVarName)) {
						this.numReplaces++;
						this.successList.addReplace(contentVarName, this.nameValueMap.get(contentVarName));
						byte[] fragment = Arrays.copyOfRange(this.content, lastPos, leftSideIndex);
						bout.write(fragment);
						bout.write(this.nameValueMap.get(contentVarName).getBytes(StandardCharsets.UTF_8));
						lastPos = rightSideIndex + this.rightSidePattern.length;
					} else {
						this.numFailed++;
						this.failedVarReplaceList.add(contentVarName);
					}
				} else {
					// For an invalid name the search resumes just after the left pattern plus the
					// right pattern's length, so a nested "${" starting within that span is
					// missed.
					rightSideIndex = leftSideIndex + this.leftSidePattern.length;
				}
				
				leftSideIndex = Utils.binaryIndex(this.content, this.leftSidePattern, (rightSideIndex + this.rightSidePattern.length));
				if (leftSideIndex == -1) {
					//@no more limiting character (left side) found, append tail and exit while loop
					byte[] tail = Arrays.copyOfRange(this.content, lastPos, this.content.length);
					bout.write(tail);
				}
			}
			
			// With no replacements the original array is returned as is, not a copy.
			if (this.numReplaces > 0) {
				bout.flush();
				this.resultContent = bout.toByteArray();
			} else {
				this.resultContent = this.content;
			}
			bout.close();
		} catch (IOException ie) {
			throw new RuntimeException (ie);
		}
		
		// True means no valid variable lacked a map entry; invalid names never count as failures.
		if (this.numFailed == 0) {
			return true;
		}
		return false;
	}
	
	public byte[] getResultContent() {
		return this.resultContent;
	}
	
	public int getNumSuccessfulReplaces() {
		return this.numReplaces;
	}
	
	public List<ReplaceVariableLiteralsSuccessListEntry> getSuccessfulReplaceList() {
		return this.successList.getList();
	}
	
	public int getNumFailedReplaces() {
		return this.numFailed;
	}
	
	public List<String> getFailedReplaceVariablesList() {
		return this.failedVarReplaceList;
	}
	
}
