package com.galnemex.tools.text;

import com.galnemex.tools.lib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
This class transforms a content represented as string data by replacing the values of
"label literals" with "value literals".

	Input: ${myVar}, Output: [myValue]

		Foo... ${myVar} ... Bar
			->
		Foo... [myValue] ... Bar


The variable names (keys) of the map object must be formally valid variable names.

The algorithm detects the content strings that are literally marked by the left side string
pattern and by the right side string pattern to be considered as a - potentially existing -
content variable. If the tested content variable is "formally valid" it is used as map source
key name. So, if the map object has a matching element a replace is performed.

The limiting patterns can be replaced by other strings.
*/
public class ReplaceVariableLiteralsInContent {
	
	public static final String DEFAULT_LEFT_SIDE_PATTERN = "${";
	public static final String DEFAULT_RIGHT_SIDE_PATTERN = "}";
	
	private String leftSidePattern = DEFAULT_LEFT_SIDE_PATTERN;
	private String rightSidePattern = DEFAULT_RIGHT_SIDE_PATTERN;
	
	private String content;
	private Map<String,String> nameValueMap;
	
	private int numReplaces = 0;
	private int numFailed = 0;
	private ArrayList<String> failedVarReplaceList = new ArrayList<String> ();
	private String resultContent = null;
	private ReplaceVariableLiteralsSuccessList successList = new ReplaceVariableLiteralsSuccessList ();
	
	
	/**
	 * The map is kept by reference; later changes to it affect execute().
	 */
	public ReplaceVariableLiteralsInContent(String content, Map<String,String> nameValueMap) {
		for (String varName : nameValueMap.keySet()) {
			if (! Utils.isFormalValidVariableName(varName)) {
				throw new IllegalArgumentException ("Formal invalid variable name in map: " + varName);
			}
		}
		this.content = content;
		this.nameValueMap = nameValueMap;
	}
	
	public void setLeftSidePattern(String leftSidePattern) {
		if (leftSidePattern.length() == 0) {
			throw new IllegalArgumentException("leftSidePattern is an empty string");
		}
		this.leftSidePattern = leftSidePattern;
	}
	
	public String getLeftSidePattern() {
		return this.leftSidePattern;
	}
	
	public void setRightSidePattern(String rightSidePattern) {
		if (rightSidePattern.length() == 0) {
			throw new IllegalArgumentException("rightSidePattern is an empty string");
		}
		this.rightSidePattern = rightSidePattern;
	}
	
	public String getRightSidePattern() {
		return this.rightSidePattern;
	}
	
	/*
	The algorithm detects the content strings that are literally marked by the left side string pattern
	and by the right side string pattern to be considered as a - potentially existing - content variable.
	*/
	public boolean execute() {
		StringBuilder sb = new StringBuilder (this.content.length() + 64);
		int leftSideIndex = this.content.indexOf(this.leftSidePattern);
		int rightSideIndex;
		String contentVarName;
		int lastPos = 0; 
		while (leftSideIndex != -1) {
			// The right pattern search starts after the left pattern, so "${}" gives an empty
			// name, which then goes through validation.
			rightSideIndex = this.content.indexOf(this.rightSidePattern, leftSideIndex + this.leftSidePattern.length());
			if (rightSideIndex == -1) {
				//@no more limiting character (right side) found, append tail and exit while loop
				sb.append(this.content.substring(lastPos));
				break;
			}
			
			contentVarName = this.content.substring(leftSideIndex + this.leftSidePattern.length(), rightSideIndex);
			if (Utils.isFormalValidVariableName(contentVarName)) {
				if (this.nameValueMap.containsKey(contentVarName)) {
					this.numReplaces++;
					this.successList.addReplace(contentVarName, this.nameValueMap.get(contentVarName));
					sb.append(this.content.substring(lastPos, leftSideIndex));
					sb.append(this.nameValueMap.get(contentVarName));
					lastPos = rightSideIndex + this.rightSidePattern.length();
				} else {
					// Each occurrence is recorded, so the same missing name can appear several
					// times in the failed list.
					this.numFailed++;
					this.failedVarReplaceList.add(contentVarName);
				}
			} else {
				// Invalid names are skipped and the left pattern search resumes near the current
				// left pattern, not past the right one.
				rightSideIndex = leftSideIndex + this.leftSidePattern.length();
			}
			
			// Moving the search past the right pattern means a replaced value is never scanned
			// again, so values containing "${x}" are not expanded recursively.
			leftSideIndex = this.content.indexOf(this.leftSidePattern, (rightSideIndex + this.rightSidePattern.length()));
			if (leftSideIndex == -1) {
				//@no more limiting character (left side) found, append tail and exit while loop
				sb.append(this.content.substring(lastPos));
			}
		}
		
		// Returns the same String instance when nothing was replaced.
		if (this.numReplaces > 0) {
			this.resultContent = sb.toString();
		} else {
			this.resultContent = this.content;
		}
		
		if (this.numFailed == 0) {
			return true;
		}
		return false;
	}
	
	public String getResultContent() {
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
