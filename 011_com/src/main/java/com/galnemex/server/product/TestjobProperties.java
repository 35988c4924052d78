/*
 * Holds the settings of one test job in a java.util.Properties map whose keys are limited to the
 * KEY_ constants gathered in validKeySet, loaded either from a hidden properties file inside the
 * job directory or from a JSON object. Every accessor first passes the key through checkValidKey,
 * and setProperty also checks the value through checkValidValue for flags, type, state and file
 * names. The map can be written back to its file, to another file, to a string or to JSON, and
 * each text write first refreshes the product version key. An RSA signature over the type, local
 * id, concurrent users and maximum duration can be stored and checked later, and static helpers
 * sort lists and turn type and state codes into display labels.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.RSASignatureLib;
import com.galnemex.server.utils.VerifyBasicInput;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import libs.com.eclipsesource.json.JsonObject;

public class TestjobProperties implements Comparable<TestjobProperties> {
	
	/**
	 * Joined to the job directory path in the File constructor to form the file that is read on
	 * construction and written by writeFile().
	 */
	public static final String TESTJOB_PROPERTIES_FILE_NAME  = ".testjob.properties";                             // Hidden file
		
	/**
	 * Type values; setProperty accepts only these two for KEY_TESTJOB_TYPE, and formatTestjobType
	 * maps them to display labels.
	 */
	public static final String TESTJOB_TYPE_LOAD_TEST  = "load test";             
	public static final String TESTJOB_TYPE_MONITORING = "monitoring";
	
	/**
	 * State values; setProperty for KEY_TESTJOB_STATE accepts only members of
	 * VALID_TESTJOB_STATE_SET, which holds exactly these eight.
	 */
	public static final String TESTJOB_STATE_INVALID             = "invalid";
	public static final String TESTJOB_STATE_DEFINED             = "defined";
	public static final String TESTJOB_STATE_SUBMITTED           = "submitted";
	public static final String TESTJOB_STATE_READY_TO_RUN        = "ready to run";
	public static final String TESTJOB_STATE_START_FAILED        = "start failed";
	public static final String TESTJOB_STATE_RUNNING             = "running";
	public static final String TESTJOB_STATE_COMPLETED           = "completed";
	public static final String TESTJOB_STATE_EXECUTION_FAILED    = "execution failed";
	
	/**
	 * Property keys; a key that is not also listed in validKeySet below is rejected by every
	 * accessor with IllegalArgumentException.
	 */
	public static final String KEY_PRODUCT_VERSION                         = "productVersion";
		     
	public static final String KEY_LOCAL_TESTJOB_ID                        = "localTestjobId";
	
	public static final String KEY_TESTJOB_TYPE                            = "testjobType";
	public static final String KEY_TESTJOB_STATE                           = "testjobState";
	
	public static final String KEY_DEFINED_FROM_TEST_ID                    = "definedFromTestId";               
	public static final String KEY_DEFINED_FROM_TIME_ZONE_ID               = "definedFromTimeZoneId";                              
	public static final String KEY_CREATE_TIME_STAMP                       = "createTimeStamp";            

	public static final String KEY_TESTJOB_DESCRIPTION                     = "testjobDescription";                    
	public static final String KEY_ENABLE_AUTOMATIC_FILE_SYNC              = "enableAutomaticFileSync";
	public static final String KEY_USER_INPUT_FIELDS_FILE_NAME             = "userInputFieldsFileName";
	
	public static final String KEY_IS_CLUSTER_CONTROLLER_JOB_PROPERTIES    = "isClusterControllerJobProperties";
	public static final String KEY_IS_CLUSTER_JOB                          = "isClusterJob"; 
	
	public static final String KEY_EXECUTE_ON_MEASURING_AGENT_CLUSTER_ID   = "executeOnMeasuringAgentClusterId";
	public static final String KEY_EXECUTE_MEASURING_AGENT_CLUSTER_INFO    = "executeMeasuringAgentClusterInfo";
	
	public static final String KEY_EXECUTE_ON_USER_MEASURING_AGENT_ID      = "executeOnUserMeasuringAgentId";         
	public static final String KEY_EXECUTE_MEASURING_AGENT_INFO             = "executeMeasuringAgentInfo";
	
	public static final String KEY_REMOTE_TESTJOB_ID                       = "remoteTestjobId";                         
	
	public static final String KEY_TESTJOB_CONCURRENT_USERS                = "testjobConcurrentUsers";
	public static final String KEY_TESTJOB_MAX_TEST_DURATION               = "testjobMaxTestDuration";
	public static final String KEY_TESTJOB_MAX_LOOPS_PER_USER              = "testjobMaxLoopsPerUser";
	public static final String KEY_TESTJOB_DELAY_PER_LOOP                  = "testjobDelayPerLoop";
	public static final String KEY_TESTJOB_RAMP_UP_TIME                    = "testjobRampUpTime";
	public static final String KEY_TESTJOB_DEBUG_EXECUTION                 = "testjobDebugExecution";
	public static final String KEY_TESTJOB_DEBUG_MEASURING                 = "testjobDebugMeasuring";
	public static final String KEY_TESTJOB_ADDITIONAL_ARGUMENTS            = "testjobAdditionalArguments";
	
	public static final String KEY_TESTJOB_RESULT_FILE_NAME                = "testjobResultFileName";                        
	
	/**
	 * Holds the Base64 signature written by setSignature; this key is not part of getSignedData,
	 * so storing it does not change the data it covers.
	 */
	public static final String KEY_TESTJOB_SIGNATURE                       = "testjobSignature";
	
	/**
	 * Whitelist consulted by checkValidKey; since a HashSet fixes no iteration order, the order of
	 * keys in getAsJsonObject and dumpToStdout output is not defined, and the JSON constructor
	 * copies exactly these keys.
	 */
	private static final HashSet<String> validKeySet = new HashSet<String>(Arrays.asList(
	        KEY_PRODUCT_VERSION,
	        KEY_LOCAL_TESTJOB_ID,
	        KEY_TESTJOB_TYPE,
	        KEY_TESTJOB_STATE,
	        KEY_DEFINED_FROM_TEST_ID,
	        KEY_DEFINED_FROM_TIME_ZONE_ID,
	        KEY_CREATE_TIME_STAMP,	      
	        KEY_TESTJOB_DESCRIPTION,
	        KEY_ENABLE_AUTOMATIC_FILE_SYNC,
	        KEY_USER_INPUT_FIELDS_FILE_NAME,
	        KEY_IS_CLUSTER_CONTROLLER_JOB_PROPERTIES,
	        KEY_IS_CLUSTER_JOB,
	        KEY_EXECUTE_ON_MEASURING_AGENT_CLUSTER_ID,
            KEY_EXECUTE_MEASURING_AGENT_CLUSTER_INFO,
	        KEY_EXECUTE_ON_USER_MEASURING_AGENT_ID,	       
	        KEY_EXECUTE_MEASURING_AGENT_INFO,
	        KEY_REMOTE_TESTJOB_ID,	
	        KEY_TESTJOB_CONCURRENT_USERS,
	        KEY_TESTJOB_MAX_TEST_DURATION,
	        KEY_TESTJOB_MAX_LOOPS_PER_USER,
	        KEY_TESTJOB_DELAY_PER_LOOP,	        
	        KEY_TESTJOB_RAMP_UP_TIME,
	        KEY_TESTJOB_DEBUG_EXECUTION,
	        KEY_TESTJOB_DEBUG_MEASURING,
	        KEY_TESTJOB_ADDITIONAL_ARGUMENTS,
	        KEY_TESTJOB_RESULT_FILE_NAME,
	        KEY_TESTJOB_SIGNATURE 	        
	        ));
	
	/**
	 * Private, so only checkValidValue uses it to check KEY_TESTJOB_TYPE values.
	 */
	private static final HashSet<String> validTestjobTypeSet = new HashSet<String>(Arrays.asList(
	        TESTJOB_TYPE_LOAD_TEST,
	        TESTJOB_TYPE_MONITORING
	        ));
	
	/**
	 * Public set matching the eight state constants; checkValidValue checks KEY_TESTJOB_STATE
	 * values against it.
	 */
	public static final HashSet<String> VALID_TESTJOB_STATE_SET = new HashSet<String>(Arrays.asList(
	        TESTJOB_STATE_INVALID,
	        TESTJOB_STATE_DEFINED,
	        TESTJOB_STATE_SUBMITTED,
	        TESTJOB_STATE_READY_TO_RUN,
	        TESTJOB_STATE_START_FAILED,
	        TESTJOB_STATE_RUNNING,
	        TESTJOB_STATE_COMPLETED,
	        TESTJOB_STATE_EXECUTION_FAILED
	        ));
	
	/**
	 * Set only by the File constructor; stays null for an object built from JSON.
	 */
	private File testjobDirectory           = null;
	/**
	 * Target of writeFile(); the JSON constructor leaves it null, and writeFile(File) replaces it
	 * after a successful write.
	 */
	private File testjobPropertyFile        = null;
	/**
	 * True once the file was found at construction or written by either writeFile method.
	 */
	private boolean fileExists              = false;
	private Properties testjobProperties    = null;
	
	//-----------------
	// Public Methods
	//-----------------
	
	public TestjobProperties(File testjobDirectory) throws IOException {
		
		this.testjobDirectory = testjobDirectory;
		
		// The path is built by string concatenation with the platform separator, e.g. directory
		// /data/job12 gives /data/job12/.testjob.properties.
		this.testjobPropertyFile = new File(testjobDirectory.getPath() + File.separator + TestjobProperties.TESTJOB_PROPERTIES_FILE_NAME); 
		// A missing file is not an error: the object starts with an empty map and fileExists
		// false, and can be filled and written later.
		if (this.testjobPropertyFile.exists() == true) {
		    FileReader fr = null;
		    try {
    			fr = new FileReader(this.testjobPropertyFile);
    			this.testjobProperties = new Properties();
    			// Properties.load does not check keys, so keys outside validKeySet found in the
    			// file stay in the map and are written back by store, yet no getter can read them.
    			this.testjobProperties.load(fr);
    			
		    } finally {
	            // The reader is closed even when load throws; the IOException then propagates
	            // before fileExists is set, so it keeps its default of false.
	            if (fr != null) { fr.close(); }
	        }
		    this.fileExists = true;
		} else {
		    this.testjobProperties = new Properties();
		    this.fileExists = false;
		}
	}
	
	public TestjobProperties(JsonObject jsonObject) {		
	    
		// Every whitelisted key is put, with "" for keys the JSON lacks, so afterwards containsKey
		// is true for all keys and getPropertyAsInt or getPropertyAsLong on such a key throws
		// NumberFormatException instead of returning its default.
		this.testjobProperties = new Properties();
		for (String key : validKeySet) {
		    String value = jsonObject.getString(key, "");
		    // Properties.put goes straight into the map, so these values skip the checks in
		    // checkValidValue that setProperty applies.
		    this.testjobProperties.put(key, value); 
		}
	}

	public File getTestjobDirectory() {
		return this.testjobDirectory;
	}
	
	public boolean fileExists() {
	    return this.fileExists;
	}
	
	public File getTestjobPropertyFile() {
	    return this.testjobPropertyFile;
	}
	    
	// Checks if object containing propertyKey.
	public boolean containsKey(final String key) throws IllegalArgumentException {
	    
        // An unknown key throws IllegalArgumentException rather than returning false.
        checkValidKey(key);
        return this.testjobProperties.containsKey(key);
	}
	
	// Get property for propertyKey.
	public String getProperty(final String key) throws IllegalArgumentException {
		
	    checkValidKey(key);
	    // Returns null when the key is valid but has no value.
	    return this.testjobProperties.getProperty(key);
	}
	
	// Get property for propertyKey. If not present, return defaultValue.
	public String getProperty(final String key, final String defaultValue) throws IllegalArgumentException {
	    
	    checkValidKey(key);		
		return this.testjobProperties.getProperty(key, defaultValue);
	}
	
	// Gets property for propertyKey as boolean. Then, if not present, returns defaultValue.
	public boolean getPropertyAsBoolean(final String key, final boolean defaultValue) {
	    
	    checkValidKey(key);		
		final String p = this.testjobProperties.getProperty(key);
		// Only an absent key yields the default; any present value other than "true" in some
		// letter case gives false, because Boolean.valueOf never throws.
		if (p == null) {
			return defaultValue;
		}
		return Boolean.valueOf(p).booleanValue();
	}
	
	// Gets property for propertyKey as int. Then, if not present, returns defaultValue.
	public int getPropertyAsInt(final String key, final int defaultValue) throws IllegalArgumentException, NumberFormatException {
	    
	    checkValidKey(key);		
		final String p = this.testjobProperties.getProperty(key);
		// Only an absent key yields the default; a present but non-numeric value, including "",
		// makes Integer.valueOf throw NumberFormatException.
		if (p == null) {
			return defaultValue;
		}
		return Integer.valueOf(p).intValue();
	}	
	
	// Gets property for propertyKey as long. Then, if not present, returns defaultValue.
	public long getPropertyAsLong(final String key, final long defaultValue) throws IllegalArgumentException, NumberFormatException {
	    
	    checkValidKey(key);		
		final String p = this.testjobProperties.getProperty(key);
		if (p == null) {
			return defaultValue;
		}
		// Same rule as getPropertyAsInt, with the value parsed as a long.
		return Long.valueOf(p).longValue();
	}

	public void setProperty(final String key, final String value) throws IllegalArgumentException { 
	    
	    checkValidKey(key);		
		
		// Null must be stopped here because Properties is a Hashtable, which refuses null values
		// with NullPointerException.
		if (value == null) {
			throw new IllegalArgumentException("Property value is null");
		}
		
		// Only the keys named in checkValidValue's switch have their values checked; any other
		// valid key accepts any non-null string.
		checkValidValue(key, value);
		
		this.testjobProperties.setProperty(key, value);
	}
	
	public void removeProperty(final String key) throws IllegalArgumentException { 
	    
	    checkValidKey(key);		
		// Removing a valid key that has no value leaves the map unchanged.
		this.testjobProperties.remove(key);
	}
		
	/**
	 * Overwrites testjobPropertyFile with every entry in the map, including keys loaded from the
	 * file but outside the whitelist; store writes a comment line and a timestamp line first. The
	 * version key is updated in memory even if writing then fails.
	 */
	public void writeFile() throws IOException {
	    // Always adds or updates the current product version to the file
	    setProperty(KEY_PRODUCT_VERSION, "4.7.4");
	    FileWriter fw = null;
        try {
            fw = new FileWriter(this.testjobPropertyFile);
            this.testjobProperties.store(fw, "Test Job Properties");
            // Reached only after store succeeds, so a failed write leaves fileExists as it was.
            this.fileExists = true;
                        
        } finally {
            if (fw != null) { fw.close(); }
        }
        
	}
	
	/**
	 * Writes to another file and then makes it the target of later writeFile() calls;
	 * testjobDirectory stays unchanged.
	 */
	public void writeFile(File f) throws IOException {
        // Always adds or updates the current product version to the file
        setProperty(KEY_PRODUCT_VERSION, "4.7.4");
        try (FileWriter fw = new FileWriter(f)) {
	        this.testjobProperties.store(fw, "Test Job Properties");
	        // Switched only after a successful store, so a failed write keeps the old target.
	        this.testjobPropertyFile = f;
	        this.fileExists = true;
        } 
	}
	
    /**
     * Yields the same text writeFile would store, comment and timestamp lines included, without
     * touching disk; it also updates the version key in the map.
     */
    public String writeToString() throws IOException {
        // Always adds or updates the current product version
        setProperty(KEY_PRODUCT_VERSION, "4.7.4");
        try (CharArrayWriter charArrayWriter = new CharArrayWriter()) {
            this.testjobProperties.store(charArrayWriter, "Test Job Properties");
            return charArrayWriter.toString(); 
        } 
    }
    
    /**
     * Emits each whitelisted key, with absent ones as "", so the JSON constructor can read the
     * result back; keys outside the whitelist are left out.
     */
    public JsonObject getAsJsonObject() {
        
        final JsonObject jsonObject = new JsonObject();
        
        for (String key : validKeySet) {
            String value = this.testjobProperties.getProperty(key, "");
            jsonObject.add(key, value);
        }
        
        return jsonObject;
    }
	
	/**
	 * Prints the same key set and "" substitution as getAsJsonObject, one key=value line each.
	 */
	public void dumpToStdout() {
		
		System.out.println("--- vvv --- TestjobProperties --- vvv ---");		
		for (String key : validKeySet) {
            String value = this.testjobProperties.getProperty(key, "");
            System.out.println(key + "=" + value);
        }
		System.out.println("--- ^^^ --- TestjobProperties --- ^^^ ---");		
	}

	//----------------------------
	// Private Instance Methods 
	//----------------------------
	
	private void checkValidKey(final String key) throws IllegalArgumentException {
	    
	    // HashSet.contains(null) is false, so a null key also ends in the exception.
	    if (validKeySet.contains(key) == true) { return; }
		
		throw new IllegalArgumentException("Invalid testjob property key : \"" + key + "\"");
	}
	
	private void checkValidValue(final String key, final String value) {
	    
		// A String switch compares with equals; a null key would throw here, but checkValidKey has
		// already rejected it.
		switch (key) {
		
		    case KEY_IS_CLUSTER_CONTROLLER_JOB_PROPERTIES   : checkValidBooleanFlag(key, value); break; 
		    case KEY_IS_CLUSTER_JOB                         : checkValidBooleanFlag(key, value); break;
		    // The break sits inside the if and the else throws, so a valid type never falls
		    // through into the state case.
		    case KEY_TESTJOB_TYPE                           : { if (validTestjobTypeSet.contains(value) == true) {
		                                                             break;
		                                                        
		                                                        } else {
		                                                            throw new IllegalArgumentException("Invalid value for testjob property key : \"" + key + "\"");
		                                                        }
		                                                      }
	        case KEY_TESTJOB_STATE                          : { if (VALID_TESTJOB_STATE_SET.contains(value) == true) {
	                                                                  break;
	                                                        
	                                                             } else {
	                                                                 throw new IllegalArgumentException("Invalid value for testjob property key : \"" + key + "\"");
	                                                             }
	                                                           }	                                                 	                                                 
	        // An empty name is accepted for this key, while the result file name below gets no
	        // such exemption and always goes through the name check.
	        case KEY_USER_INPUT_FIELDS_FILE_NAME            : { if (value.length() > 0 && VerifyBasicInput.verifyFileOrDirectoryName(value) == false) {
	                                                                throw new IllegalArgumentException("Invalid value for testjob property key : \"" + key + "\"");
	                                                            }
	                                                            break;   
	                                                          }
	        case KEY_TESTJOB_RESULT_FILE_NAME               : { if (VerifyBasicInput.verifyFileOrDirectoryName(value) == false) {
	                                                                throw new IllegalArgumentException("Invalid value for testjob property key : \"" + key + "\"");
	                                                            }
	                                                            break;   
	                                                          }
		    case KEY_ENABLE_AUTOMATIC_FILE_SYNC             : checkValidBooleanFlag(key, value); break; 
		    case KEY_TESTJOB_DEBUG_EXECUTION                : checkValidBooleanFlag(key, value); break; 
		    case KEY_TESTJOB_DEBUG_MEASURING                : checkValidBooleanFlag(key, value); break; 
		    
		    default                                         : // No value check for other keys
		}
		return;
	}
	
	private void checkValidBooleanFlag(final String key, final String value) throws IllegalArgumentException {
		
	    // Case-sensitive: "True" and "TRUE" are rejected here although getPropertyAsBoolean would
	    // read them as true.
	    HashSet<String>  booleanSet = new HashSet<String>(Arrays.asList("true", "false"));
		if (booleanSet.contains(value) == false) {
		    throw new IllegalArgumentException("Invalid value for property key : \"" + key + "\"");
		}
		return;
	}

	//----------------------------------------------------
	// Java interface Comparable<TestjobProperties>
	//---------------------------------------------------- 
	@Override
	public int compareTo(TestjobProperties compareTestjobProperties) {
		// Orders by description ignoring case; a missing description counts as "" and so sorts
		// before any non-empty one.
		return this.getProperty(KEY_TESTJOB_DESCRIPTION, "").compareToIgnoreCase(compareTestjobProperties.getProperty(KEY_TESTJOB_DESCRIPTION, ""));
	}
	
	/**
	 * Sorts the given list in place by local id as a number, so 10 follows 9 rather than 1; a
	 * missing id counts as -1 and comes first ascending and last in reverse, while a non-numeric
	 * id, including "", makes the sort throw NumberFormatException.
	 */
	public static void sortByLocalTestjobId(List<TestjobProperties> testjobPropertiesList, final boolean reverseOrder) {
	    testjobPropertiesList.sort(new Comparator<TestjobProperties>() {
            public int compare(TestjobProperties testjobProperties1, TestjobProperties testjobProperties2) {
                // Reverse order swaps the operands rather than negating the result.
                if (reverseOrder == true) { return Long.compare(testjobProperties2.getPropertyAsLong(KEY_LOCAL_TESTJOB_ID, -1), testjobProperties1.getPropertyAsLong(KEY_LOCAL_TESTJOB_ID, -1)); } 
                                    else  { return Long.compare(testjobProperties1.getPropertyAsLong(KEY_LOCAL_TESTJOB_ID, -1), testjobProperties2.getPropertyAsLong(KEY_LOCAL_TESTJOB_ID, -1)); }
            }
        });
	}

    /**
     * Unknown codes give "???"; a null argument throws NullPointerException from the String
     * switch.
     */
    public static String formatTestjobType(String testjobType) {
        
        switch (testjobType) {           
            case TESTJOB_TYPE_LOAD_TEST : return "Load Test";
            case TESTJOB_TYPE_MONITORING : return "Monitoring";
            default                      : return "???";
        }
    }
    
    /**
     * Same mapping rule as formatTestjobType, for the eight state codes.
     */
    public static String formatTestjobState(String testjobState) {
        
        switch (testjobState) {          
            case TESTJOB_STATE_INVALID          : return "Invalid";
            case TESTJOB_STATE_DEFINED          : return "Defined";
            case TESTJOB_STATE_SUBMITTED        : return "Submitted";
            case TESTJOB_STATE_READY_TO_RUN     : return "Ready to Run";
            case TESTJOB_STATE_START_FAILED     : return "Start Failed";
            case TESTJOB_STATE_RUNNING          : return "Running";
            case TESTJOB_STATE_COMPLETED        : return "Completed";            
            case TESTJOB_STATE_EXECUTION_FAILED : return "Execution Failed";
            default                             : return "???";
        }
    }
    
    /**
     * Builds the text that is signed: type, local id, concurrent users and maximum duration, each
     * followed by '|'. Numbers are parsed and printed again, so "007" and "7" give the same text,
     * and missing ones become -1; e.g. type "load test", id 12, 50 users, duration 600 gives load
     * test|12|50|600|. No other key, including the description, is covered.
     */
    private String getSignedData() {
        
        StringBuilder sb = new StringBuilder();
                
        String testjobType = this.getProperty(KEY_TESTJOB_TYPE, "");
        sb.append(testjobType);
        sb.append('|');
        
        long localTestjobId = this.getPropertyAsLong(KEY_LOCAL_TESTJOB_ID, -1l);
        sb.append(localTestjobId);
        sb.append('|');
        
        long testjobConcurrentUsers = this.getPropertyAsLong(KEY_TESTJOB_CONCURRENT_USERS, -1l);
        sb.append(testjobConcurrentUsers);
        sb.append('|');
        
        long testjobMaxTestDuration = this.getPropertyAsLong(KEY_TESTJOB_MAX_TEST_DURATION, -1l);
        sb.append(testjobMaxTestDuration);
        sb.append('|');
                
        return sb.toString();
    }
	
    /**
     * Call after the signed keys hold their final values, since changing any of them later makes
     * verifySignature return false; the signature is stored through setProperty and reaches disk
     * only on the next write.
     */
    public void setSignature(String privateEncodedKeyB64) throws Exception {
        String s = this.getSignedData();
        String dataSignatureB64 = RSASignatureLib.signData(privateEncodedKeyB64, s);
        this.setProperty(KEY_TESTJOB_SIGNATURE, dataSignatureB64);
    }
    
    public boolean verifySignature(String publicEncodedKeyB64) throws Exception {
        String dataSignatureB64 = this.getProperty(KEY_TESTJOB_SIGNATURE, null);
        // A missing signature throws RuntimeException instead of returning false, so a missing
        // signature and a wrong one lead to different outcomes.
        if (dataSignatureB64 == null) { throw new RuntimeException("Test job not signed"); }
        // The signed text is rebuilt from the current values, so the check reflects them as they
        // are now.
        return RSASignatureLib.verifySignature(publicEncodedKeyB64, this.getSignedData(), dataSignatureB64);
    }
}
