/*
 * Identifies a plugin resource file by project id, test plan id and file name. It can also carry
 * lookup results that callers store later through setTransientData: whether the file exists, the
 * project and test plan names, and a hash. toJsonObject always writes the identifying fields and
 * adds the transient ones only on request. The JSON constructor reads back only the identifying
 * fields, so after a round trip the transient data keeps its defaults. The file name is fixed once
 * validated, while the ids can be changed or reset to -1.
 */
package com.galnemex.server.httpsession.plugins;

import com.galnemex.server.utils.VerifyBasicInput;

import libs.com.eclipsesource.json.JsonObject;

public class PluginResourceFile
{
	/**
	 * -1 is the value clearProjectId stores and the one the JSON constructor uses when the key is
	 * missing.
	 */
	private long projectId = -1;
	private long testplanId = 1;
	private final String fileName;
	
	// Data set after this object has been populated.
	private boolean fileExists = false;
	private String projectName = "";
	private String testplanName = "";
	/**
	 * Stays -1 until setTransientData stores a hash.
	 */
	private int fileHash = -1;
	
	public PluginResourceFile(long projectId,
							  long testplanId,
						      String fileName) throws IllegalArgumentException
	{
		if (VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
		{
			throw new IllegalArgumentException("Invalid file name");
		}
		this.projectId = projectId;
		this.testplanId = testplanId;
		this.fileName = fileName;
	}
	
	/**
	 * Missing ids become -1 and a missing file name becomes empty, and the file name must still
	 * pass the check. fileExists, projectName, testplanName and fileHash are not read, so they
	 * remain false, empty, empty and -1.
	 */
	public PluginResourceFile(JsonObject o) throws IllegalArgumentException
	{
		String productVersion = o.getString("productVersion", "");
		this.projectId = o.getLong("projectId", -1);
		this.testplanId = o.getLong("testplanId", -1);
		this.fileName = o.getString("fileName", "");
		if (VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false)
		{
			throw new IllegalArgumentException("Invalid file name");
		}
	}
	
	public void clearProjectId()
	{
		this.projectId = -1;
	}
	
	public void setProjectId(long projectId)
	{
		this.projectId = projectId;
	}
	
	public long getProjectId()
	{
		return(this.projectId);
	}

	public void clearTestplanId()
	{
		this.testplanId = -1;
	}

	public void setTestplanId(long testplanId)
	{
		this.testplanId = testplanId;
	}
	
	public long getTestplanId()
	{
		return(this.testplanId);
	}
	
	public String getFileName()
	{
		return(this.fileName);
	}
	
	/**
	 * Stores all four values in one step without validation; they reach JSON output only when
	 * toJsonObject is called with true.
	 */
	public void setTransientData(boolean fileExists,
													  String projectName,
													  String testplanName,
													  int fileHash)
	{
		this.fileExists = fileExists;
		this.projectName = projectName;
		this.testplanName = testplanName;
		this.fileHash = fileHash;
	}
	
	public JsonObject toJsonObject(boolean includeTransientData)
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.add("productVersion", "4.7.4");
		jsonObject.add("projectId", this.projectId);
		jsonObject.add("testplanId", this.testplanId);
		jsonObject.add("fileName", this.fileName);
		// When this is false, the output holds exactly the keys the JSON constructor reads.
		if (includeTransientData == true)
		{
			jsonObject.add("fileExists", this.fileExists);
			jsonObject.add("projectName", this.projectName);
			jsonObject.add("testplanName", this.testplanName);
			jsonObject.add("fileHash", this.fileHash);
		}
		return(jsonObject);
	}
	
	/**
	 * Prints only the identifying fields, not the transient data.
	 */
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("projectId = " + this.projectId);
		System.out.println("testplanId = " + this.testplanId);
		System.out.println("fileName = " + this.fileName);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}
}
