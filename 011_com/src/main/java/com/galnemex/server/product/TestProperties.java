/*
 * Reads, edits and writes the per-test property file that sits in a test directory, allowing only
 * a fixed set of keys. The constructor loads the file if it exists; otherwise it starts with no
 * entries, and fileExists stays false until writeFile succeeds. Most getters and setProperty
 * reject unknown keys. Some values are checked before they are stored: script types against a
 * fixed set, and file names through VerifyBasicInput. Two values are structured text kept in
 * single properties: a colon-separated list of resource file names, and a JSON array of referenced
 * resource files. Instances sort by visible test name, or by numeric test id through sortByTestId.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.VerifyBasicInput;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestProperties implements Comparable<TestProperties> {

	public static final String TEST_PROPERTIES_FILE_NAME = ".test.properties";
	
	public static final String SCRIPT_TYPE_POWERSHELL_CORE_6 = "PowerShellCore6";
	public static final String SCRIPT_TYPE_OPENJDK_8_CLASS = "OpenJDK8Class";
	public static final String SCRIPT_TYPE_OPENJDK_8_JAR = "OpenJDK8Jar";
	public static final String SCRIPT_TYPE_OPENJDK_11_CLASS = "OpenJDK11Class";
	public static final String SCRIPT_TYPE_OPENJDK_11_JAR = "OpenJDK11Jar";
	public static final String SCRIPT_TYPE_BASH_SHELL = "BashShell";
	
	public static final String KEY_PRODUCT_VERSION = "productVersion";
	public static final String KEY_TEST_ID = "testId";
	public static final String KEY_CREATE_TIME_STAMP = "createTimeStamp";
	public static final String KEY_DEFINED_FORM_PROJECT_ID = "definedFromProjectId";
	public static final String KEY_DEFINED_FORM_TESTPLAN_ID = "definedFromTestplanId";
	public static final String KEY_VISIBLE_TEST_NAME = "visibleTestName";
	public static final String KEY_TEST_DESCRIPTION = "testDescription";
	public static final String KEY_SCRIPT_TYPE = "scriptType";
	public static final String KEY_EXECUTING_SCRIPT = "executingScript";
	public static final String KEY_EXECUTING_SCRIPT_RESOURCE_FILE_LIST = "executingScriptResourceFileList";
	/**
	 * Joins and splits the values of KEY_EXECUTING_SCRIPT_RESOURCE_FILE_LIST.
	 */
	public static final String EXECUTING_SCRIPT_RESOURCE_FILE_SEPARATOR = ":";
	public static final String KEY_REFERENCED_RESOURCE_FILES_LIST = "referencedResourceFilesList";
	
	/**
	 * setProperty checks KEY_SCRIPT_TYPE values against this set, and scriptTypeToVisibleText maps
	 * each member to display text.
	 */
	public static final HashSet<String> validScriptTypeSet = new HashSet<String>(Arrays.asList(
			SCRIPT_TYPE_POWERSHELL_CORE_6,
			SCRIPT_TYPE_OPENJDK_8_CLASS,
			SCRIPT_TYPE_OPENJDK_8_JAR,
			SCRIPT_TYPE_OPENJDK_11_CLASS,
			SCRIPT_TYPE_OPENJDK_11_JAR,
			SCRIPT_TYPE_BASH_SHELL
			));
	
	/**
	 * checkValidKey tests keys against this set; getAsJsonObject and dumpToStdout loop over it, so
	 * their key order is the HashSet's iteration order.
	 */
	private static final HashSet<String> validKeySet = new HashSet<String>(Arrays.asList(

			KEY_PRODUCT_VERSION,
			KEY_TEST_ID,
			KEY_CREATE_TIME_STAMP,
			KEY_DEFINED_FORM_PROJECT_ID,
			KEY_DEFINED_FORM_TESTPLAN_ID,
			KEY_VISIBLE_TEST_NAME,
			KEY_TEST_DESCRIPTION,
			KEY_SCRIPT_TYPE,
			KEY_EXECUTING_SCRIPT,
			KEY_EXECUTING_SCRIPT_RESOURCE_FILE_LIST,
			KEY_REFERENCED_RESOURCE_FILES_LIST
			));

	
	private File testDirectory;
	private File testPropertyFile;
	
	private boolean fileExists = false;
	private Properties testProperties = null;

	
	/**
	 * Only the fixed file name inside testDirectory is read. A read failure propagates as
	 * IOException after the reader is closed.
	 */
	public TestProperties(File testDirectory) throws IOException {

		this.testDirectory = testDirectory;
		
		this.testPropertyFile =  new File(testDirectory.getPath() + File.separator +  TEST_PROPERTIES_FILE_NAME);
		if(testPropertyFile.exists() == true) {

			FileReader fr = null;
			try {
	
				fr = new FileReader(testPropertyFile);
	
				this.testProperties = new Properties();
				// Properties.load uses the reader here, so the file is decoded with the platform's
				// default charset.
				this.testProperties.load(fr);
				
			}
			finally {
				
				if(fr != null) {
					fr.close();
				}
			}

			this.fileExists = true;
		}
		else {
			// A missing file is not an error; the object starts empty and writeFile creates the
			// file later.
			this.testProperties = new Properties();
			this.fileExists = false;
		}
		
	}
	
	public File getTestDirectory() {		
		return this.testDirectory;
	}
	
	public boolean fileExists() {
		return this.fileExists;
	}
	
	public File getTestPropertyFile() {
		return this.testPropertyFile;
	}
	
	public boolean containsKey(String key) throws IllegalArgumentException {

		checkValidKey(key);
		return this.testProperties.containsKey(key);
	}

	
	public String getProperty(String key) throws IllegalArgumentException {

		checkValidKey(key);
		return this.testProperties.getProperty(key);
	}
	
	public String getProperty(String key, String defaultValue) throws IllegalArgumentException {

		checkValidKey(key);
		return this.testProperties.getProperty(key, defaultValue);
	}

	public int getPropertyAsInt(String key, int defaultValue) throws IllegalArgumentException, NumberFormatException {

		checkValidKey(key);
		
		String propertyValue = this.testProperties.getProperty(key);
		if(propertyValue == null) {
			return defaultValue;
		}
		
		// A value that is present but not an integer throws NumberFormatException; defaultValue is
		// used only when the key is absent.
		return Integer.valueOf(propertyValue);
	}

	public long getPropertyAsLong(String key, long defaultValue) throws IllegalArgumentException, NumberFormatException {

		checkValidKey(key);

		String propertyValue = this.testProperties.getProperty(key);
		if(propertyValue == null) {
			return defaultValue;
		}

		return Long.valueOf(propertyValue);
	}

	/**
	 * For example, a stored value of "b.txt:a.txt: " yields "b.txt", "a.txt" and a blank token
	 * that is skipped after trimming, so the result is [a.txt, b.txt]. Any token that fails the
	 * name check throws IllegalArgumentException for the whole call.
	 */
	public List<String> getExecutingScriptResourceFileList() {

		String allResourceFiles = this.getProperty(KEY_EXECUTING_SCRIPT_RESOURCE_FILE_LIST, "");
		
		ArrayList<String> resultList = new ArrayList<>();
		
		StringTokenizer strtok = new StringTokenizer(allResourceFiles, EXECUTING_SCRIPT_RESOURCE_FILE_SEPARATOR);
		while(strtok.hasMoreTokens() == true) {
		
			String token = strtok.nextToken().trim();
			if(token.length() > 0) {
				
				if(VerifyBasicInput.verifyFileOrDirectoryName(token) == false) {
					throw new IllegalArgumentException("Illegal file name: " + token);
				}
				
				resultList.add(token);
			}
		}

		// The list comes back sorted case-insensitively whatever order the file holds.
		resultList.sort(String.CASE_INSENSITIVE_ORDER);
		return resultList;
	}
	
	/**
	 * For example, [b.txt, a.txt, b.txt] is stored as "a.txt:b.txt". Duplicates are removed by
	 * exact, case-sensitive match before the case-insensitive sort. An empty list stores an empty
	 * string.
	 */
	public void setExecutingScriptResourceFileList(List<String> resourceFileList) {
	    
        //
	    // -- Remove duplicates and sort, then check each file name while joining
        //
        HashSet<String> resourceFileSet = new HashSet<String>(resourceFileList);

        ArrayList<String> arrayList = new ArrayList<String>(resourceFileSet);
        arrayList.sort(String.CASE_INSENSITIVE_ORDER);
	    
	    StringBuilder sb = new StringBuilder();
	    for(String resourceFile : arrayList) {
	    
            if(VerifyBasicInput.verifyFileOrDirectoryName(resourceFile) == false) {
                // An invalid name aborts before setProperty runs, so the stored value stays
                // unchanged.
                throw new IllegalArgumentException("Illegal file name: " + resourceFile);
            }
	        
	        if(sb.length() > 0) {
	            sb.append(EXECUTING_SCRIPT_RESOURCE_FILE_SEPARATOR);
	        }
	        sb.append(resourceFile);
	    }

	    this.setProperty(KEY_EXECUTING_SCRIPT_RESOURCE_FILE_LIST, sb.toString());
	}
	
	/**
	 * Only the persistent fields of each entry are serialized, because toJsonObject gets false.
	 * The JSON string goes straight into the Properties object rather than through setProperty.
	 */
	public void setPropertyReferencedResourceFilesList(List<TestPropertiesReferencedResourceFile> referencedResourceFilesList) {

	    JsonArray jsonArray = new JsonArray();
	    for(TestPropertiesReferencedResourceFile referencedResourceFile : referencedResourceFilesList) {
	        jsonArray.add(referencedResourceFile.toJsonObject(false));	       
	    }

	    this.testProperties.setProperty(KEY_REFERENCED_RESOURCE_FILES_LIST, jsonArray.toString());
	}

    public List<TestPropertiesReferencedResourceFile> getPropertyReferencedResourceFilesList() {
        
        ArrayList<TestPropertiesReferencedResourceFile> resultList = new ArrayList<>();
        
        // With no stored value, "[]" is parsed, giving an empty list. Each array element must be a
        // JSON object, and each entry's constructor checks the file name again.
        String jsonInput = this.testProperties.getProperty(KEY_REFERENCED_RESOURCE_FILES_LIST, "[]");
        
        JsonArray jsonArray = Json.parse(jsonInput).asArray();
        for(JsonValue jsonValue : jsonArray) {

            JsonObject jsonObject = jsonValue.asObject();
            TestPropertiesReferencedResourceFile referencedResourceFile = new TestPropertiesReferencedResourceFile(jsonObject);
            
            resultList.add(referencedResourceFile);
        }

        return resultList;
    }	
	
	/**
	 * Null is rejected because Properties cannot store null values. Only the script type and the
	 * executing script are checked by value.
	 */
	public void setProperty(String key, String value) throws IllegalArgumentException {
		
		checkValidKey(key);
		
		if(value == null) {
			throw new IllegalArgumentException("Property value is null");
		}
		
		if(key.compareTo(KEY_SCRIPT_TYPE) == 0) {
			checkValidScriptType(value);
		}
		
		if(key.compareTo(KEY_EXECUTING_SCRIPT) == 0) {
			checkValidExecutingScript(value);
		}
		
		this.testProperties.setProperty(key, value);
	}

	/**
	 * The product version is set through setProperty before every write, so the file always
	 * records it. The whole file is rewritten from the in-memory properties, and fileExists
	 * becomes true only if store succeeds.
	 */
	public void writeFile() throws IOException {
		
	    //
	    // -- Always set product version in property file
	    //
	    this.setProperty(KEY_PRODUCT_VERSION, "4.7.4");
	    
		FileWriter fw = null;
		try {

			fw = new FileWriter(this.testPropertyFile);
			
			this.testProperties.store(fw, "Test Properties");
			this.fileExists = true;
			
		}
		finally {
			
			if(fw != null) {
				fw.close();
			}
		}
	}

	/**
	 * The referenced resource files property is emitted as a real JSON array, while every other
	 * key becomes a string, with "" for missing keys.
	 */
	public JsonObject getAsJsonObject() {
		
		JsonObject jsonObject = new JsonObject();
		
		for (String key : validKeySet) {
			
            if(key.compareTo(KEY_REFERENCED_RESOURCE_FILES_LIST) == 0) {
                
                String jsonInput = this.testProperties.getProperty(KEY_REFERENCED_RESOURCE_FILES_LIST, "[]");
                JsonArray jsonArray = Json.parse(jsonInput).asArray();
                
                jsonObject.add(key, jsonArray);
            }
		    else {
			    String value = this.testProperties.getProperty(key, "");
                jsonObject.add(key, value);
		    }
		}

		return jsonObject;
	}
	
	public static boolean isValidScriptType(String scriptType) {
		
		return validScriptTypeSet.contains(scriptType);
	}

	/**
	 * Any value outside validScriptTypeSet, including one never checked, maps to "???". A null
	 * argument makes the switch throw a NullPointerException.
	 */
	public static String scriptTypeToVisibleText(String scriptType) {
		
		switch(scriptType) {
		
		case SCRIPT_TYPE_POWERSHELL_CORE_6: return "PowerShell Core 6";
		case SCRIPT_TYPE_OPENJDK_8_CLASS: return "OpenJDK 8 Class";
		case SCRIPT_TYPE_OPENJDK_8_JAR: return "OpenJDK 8 JAR";
		case SCRIPT_TYPE_OPENJDK_11_CLASS: return "OpenJDK 11 Class";
		case SCRIPT_TYPE_OPENJDK_11_JAR: return "OpenJDK 11 JAR";
		case SCRIPT_TYPE_BASH_SHELL: return "Bash Shell";
		}
		
		return "???";
	}
	
	public void dumpToStdout() {
		
		System.out.println("--- vvv --- TestProperties --- vvv ---");
		
		for (String key : validKeySet) {
			
			String value = this.testProperties.getProperty(key, "");
			
			System.out.println(key + "=" + value);
		}
		
		System.out.println("--- ^^^ --- TestProperties --- ^^^ ---");
	}

	private static void checkValidScriptType(String scriptType) {
		
		if(isValidScriptType(scriptType) == false) {
			throw new IllegalArgumentException("Invalid script type : \"" + scriptType + "\"");
		}
	}

	private static void checkValidExecutingScript(String executingScript) {
		
		if(VerifyBasicInput.verifyFileOrDirectoryName(executingScript) == false) {
			throw new IllegalArgumentException("Illegal executing script: " + executingScript);
		}
	}
	
	private void checkValidKey(String key) throws IllegalArgumentException {
		
		if(validKeySet.contains(key) == false) {
			throw new IllegalArgumentException("Invalid test property key : \"" + key + "\"");
		}
	}

	@Override
	public int compareTo(TestProperties compareTestProperties) {
		
		// Missing names count as "", so tests without a visible name sort first.
		return this.getProperty(KEY_VISIBLE_TEST_NAME, "").compareToIgnoreCase(compareTestProperties.getProperty(KEY_VISIBLE_TEST_NAME, ""));
	}

	/**
	 * A test without an id counts as -1 and so sorts first in ascending order. An id that is not a
	 * number throws NumberFormatException from inside the sort.
	 */
	public static void sortByTestId(List<TestProperties> testPropertiesList, boolean reverseOrder) {
		
		testPropertiesList.sort(new Comparator<TestProperties>() {

			@Override
			public int compare(TestProperties testProperties1, TestProperties testProperties2) {
				
				if(reverseOrder == true) {
					return Long.compare(testProperties2.getPropertyAsLong(KEY_TEST_ID, -1), testProperties1.getPropertyAsLong(KEY_TEST_ID, -1));
				}
				
				return Long.compare(testProperties1.getPropertyAsLong(KEY_TEST_ID, -1), testProperties2.getPropertyAsLong(KEY_TEST_ID, -1));
			};
		});
	}
}
