/*
 * Describes one user input field: a label, a variable name, one of four input types and a default
 * and current value, all kept as strings. The constructors and each setter check their input,
 * through VerifyBasicInput for label, name and values and, for numeric and boolean types, through
 * the static verify methods at the end of the class. Fields can be written to and rebuilt from
 * JSON under long or short key names, chosen by a useShortNames flag stored in the JSON itself.
 * isEqualTo compares every field except the current value.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class UserInputField {
    
    /**
     * Type names kept in inputType; they decide which verify method checks the default and current
     * values.
     */
    public static final String INPUT_TYPE_STRING  = "string";
    public static final String INPUT_TYPE_INTEGER = "integer";
    public static final String INPUT_TYPE_REAL    = "real";
    public static final String INPUT_TYPE_BOOLEAN = "boolean";
    
    /**
     * Public whitelist of input types; both constructors and setInputType reject anything else.
     */
    public static final HashSet<String> VALID_INPUT_TYPE_SET = new HashSet<String>(Arrays.asList(
                                                                                                  INPUT_TYPE_STRING,
                                                                                                  INPUT_TYPE_INTEGER,
                                                                                                  INPUT_TYPE_REAL,
                                                                                                  INPUT_TYPE_BOOLEAN
                                                                                                ));
    
    private String label            = null;
    private String variableName     = null;
    private String inputType        = null;
    private String defaultValue     = null;
    /**
     * The main constructor starts it equal to the default, while the JSON constructor reads it on
     * its own.
     */
    private String currentValue     = null;
   
    //------------------
    // Public Methods
    //------------------
    public UserInputField(final String label, final String variableName, final String inputType, final String defaultValue) throws IllegalArgumentException {              
        
        // The type must be in the whitelist before the switch below runs; the string type only
        // gets the general default value check.
        if (VerifyBasicInput.verifyUserInputFieldLabel(label) == false) { throw new IllegalArgumentException("Invalid label"); }
        if (VerifyBasicInput.verifyVariableName(variableName)  == false) { throw new IllegalArgumentException("Invalid variable name"); }
        if (VALID_INPUT_TYPE_SET.contains(inputType)          == false) { throw new IllegalArgumentException("Invalid input type"); }
        if (VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value"); }
        
        // For example, type "integer" with default "-12" passes the integer check, while "1.5" or
        // "" makes the constructor throw.
        switch (inputType) {
            
            case INPUT_TYPE_INTEGER : { if (verifyIntegerInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'integer'"); }                                                 
                                        break;
                                      }
            case INPUT_TYPE_REAL    : { if (verifyRealInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'real'"); }
                                        break;
                                      }
            case INPUT_TYPE_BOOLEAN : { if (verifyBooleanInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'boolean'"); }
                                        break;
                                      }                                              
            default : // No further check for input type 'string'
        }
        
        this.label = label;
        this.variableName = variableName;
        this.inputType = inputType;
        this.defaultValue = defaultValue;
        // Starts as the default; setCurrentValue changes it later.
        this.currentValue = defaultValue;
    }
    
    public UserInputField(final JsonObject o) throws IllegalArgumentException {
              
        // The flag written by toJsonObject picks which key set is read; a missing flag means long
        // names.
        boolean useShortNames = o.getBoolean("useShortNames", false);
        if (useShortNames == false) {
            o.getString("productVersion", "");
            this.label            = o.getString("label", "");
            this.variableName     = o.getString("variableName", "");
            this.inputType        = o.getString("inputType", "");
            this.defaultValue     = o.getString("defaultValue", "");
            this.currentValue     = o.getString("currentValue", "");
            
        } else {
            o.getString("pV", "");
            this.label            = o.getString("l", "");
            this.variableName     = o.getString("v", "");
            this.inputType        = o.getString("i", "");
            this.defaultValue     = o.getString("d", "");
            this.currentValue     = o.getString("c", "");
        }
               
        // Checks run after the fields are read, so missing keys show up as "" and fail wherever ""
        // is not accepted, e.g. for integer, real and boolean types. The current value gets only
        // the type check here, not the VerifyBasicInput check used by setCurrentValue.
        if (VerifyBasicInput.verifyUserInputFieldLabel(this.label) == false) { throw new IllegalArgumentException("Invalid label"); }
        if (VerifyBasicInput.verifyVariableName(variableName) == false) { throw new IllegalArgumentException("Invalid variable name"); }      
        if (VALID_INPUT_TYPE_SET.contains(inputType) == false) { throw new IllegalArgumentException("Invalid input type"); }
        if (VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value"); }
        switch (inputType) {
            case INPUT_TYPE_INTEGER : { if (verifyIntegerInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'integer'"); }
                                        if (verifyIntegerInput(this.currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'integer'"); }
                                        break;
                                      }
            case INPUT_TYPE_REAL    : { if (verifyRealInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'real'"); }
                                        if (verifyRealInput(this.currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'real'"); }
                                        break;
                                      }
            case INPUT_TYPE_BOOLEAN : { if (verifyBooleanInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'boolean'"); }
                                        if (verifyBooleanInput(this.currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'boolean'"); }
                                        break;
                                      }                                                       
            default : // No further check for input type 'string'
        }
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setLabel(final String label) throws IllegalArgumentException {  
        
        if (VerifyBasicInput.verifyUserInputFieldLabel(label) == false) { throw new IllegalArgumentException("Invalid label"); }
        this.label = label;
    }
    
    public String getVariableName() {
        return this.variableName;
    }
    
    public void setVariableName(final String variableName) throws IllegalArgumentException {   
        
        if (VerifyBasicInput.verifyVariableName(variableName) == false) { throw new IllegalArgumentException("Invalid variable name"); }
        this.variableName = variableName;
    }
    
    public String getInputType() {
        return this.inputType;
    }
    
    /**
     * Only the type is checked; existing default and current values are not checked again against
     * the new type.
     */
    public void setInputType(final String inputType) throws IllegalArgumentException {       
        
        if (VALID_INPUT_TYPE_SET.contains(inputType) == false) { throw new IllegalArgumentException("Invalid input type"); }
        this.inputType = inputType;
    }
    
    public String getDefaultValue() {
        return this.defaultValue;
    }
    
    public void setDefaultValue(final String defaultValue) throws IllegalArgumentException {
        
        if (VerifyBasicInput.verifyUserInputFieldDefaultValue(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value"); }
        
        // Checks against the type already stored, so when both change, set the type before a
        // default of a different kind.
        switch (this.inputType) {
        
            case INPUT_TYPE_INTEGER : { if (verifyIntegerInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'integer'"); }
                                        break;
                                      }
            case INPUT_TYPE_REAL    : { if (verifyRealInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'real'");}
                                        break;
                                      }
            case INPUT_TYPE_BOOLEAN : { if (verifyBooleanInput(defaultValue) == false) { throw new IllegalArgumentException("Invalid default value for input type 'boolean'"); }
                                        break;
                                      }                                                       
            default : // No further check for input type 'string'
        }
        
        this.defaultValue = defaultValue;
    }
    
    public String getCurrentValue() {
        return this.currentValue; 
    }
    
    public void setCurrentValue(final String currentValue) throws IllegalArgumentException {
                
        // Current values go through the same VerifyBasicInput rule as default values before the
        // type check.
        if (VerifyBasicInput.verifyUserInputFieldDefaultValue(currentValue) == false) { throw new IllegalArgumentException("Invalid current value"); }
        
        switch (this.inputType) {
            
            case INPUT_TYPE_INTEGER : { if (verifyIntegerInput(currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'integer'"); }
                                        break;
                                      }
            case INPUT_TYPE_REAL    : { if (verifyRealInput(currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'real'"); }
                                        break;
                                      }
            case INPUT_TYPE_BOOLEAN : { if (verifyBooleanInput(currentValue) == false) { throw new IllegalArgumentException("Invalid current value for input type 'boolean'"); }
                                        break;
                                      }                                                       
            default : // No further check for input type 'string'
        }
        
        this.currentValue = currentValue;
    }
    
    /**
     * Display name for a type code; unknown codes give "???", and a null argument throws from the
     * String switch.
     */
    public static String inputTypeToString(final String inputType) {
        
        switch (inputType) {
        
            case INPUT_TYPE_STRING  : return "String";
            case INPUT_TYPE_INTEGER : return "Integer";
            case INPUT_TYPE_REAL    : return "Real";
            case INPUT_TYPE_BOOLEAN : return "Boolean";            
            default : return "???";            
        }
    }
    
    /**
     * Both layouts carry the version and the flag so the JSON constructor reads the matching keys,
     * e.g. the label goes under "label" or "l".
     */
    public JsonObject toJsonObject(boolean useShortNames) {
        final JsonObject o = new JsonObject();
        o.add("useShortNames", useShortNames); 

        if (useShortNames == false) {
            o.add("productVersion", "4.7.4");
            o.add("label",            this.label);
            o.add("variableName",     this.variableName);
            o.add("inputType",        this.inputType);
            o.add("defaultValue",     this.defaultValue);
            o.add("currentValue",     this.currentValue);
            
        } else {
            o.add("pV", "4.7.4");
            o.add("l",  this.label);
            o.add("v",  this.variableName);
            o.add("i",  this.inputType);
            o.add("d",  this.defaultValue);
            o.add("c",  this.currentValue);
        }
        
        return o;
    }
    
    /**
     * Uses String.compareTo, so case matters; the current value is not compared, so two fields
     * differing only in the value entered count as equal.
     */
    public boolean isEqualTo(UserInputField otherUserInputField) {
        return (this.label.compareTo(otherUserInputField.label) == 0
                &&
                this.variableName.compareTo(otherUserInputField.variableName) == 0
                &&
                this.inputType.compareTo(otherUserInputField.inputType) == 0
                &&
                this.defaultValue.compareTo(otherUserInputField.defaultValue) == 0
                ); 
    }
    
    /**
     * Prints every field, the current value included, between marker lines named after the runtime
     * class.
     */
    public void dumpToStdout() {
        System.out.println("--- vvv --- " + this.getClass().getSimpleName() +  " --- vvv ---");
        System.out.println("label = "            + this.label);
        System.out.println("variableName = "     + this.variableName);
        System.out.println("inputType = "        + this.inputType);
        System.out.println("defaultValue = "     + this.defaultValue);
        System.out.println("currentValue = "      + this.currentValue);
        System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() +  " --- ^^^ ---");
    }
    
    //------------------------
    // Public Class Methods
    //------------------------
    
    public static boolean verifyIntegerInput(final String s) {
        
        // Accepts an optional leading minus followed by digits: "-42" and "7" pass, "+3", "4.0"
        // and " 5" fail. A lone "-" also passes, and with no length limit a passing value can
        // still be out of int range; a null argument throws NullPointerException.
        if (s.length() == 0) { return false; }
        char c;
        for (int x = 0; x < s.length(); x++) {
            c = s.charAt(x);
            if (x == 0) {
                // first character may be a minus sign
                if (c != '-' && (c < '0' || c > '9')) {
                    return false;
                }
            
            } else {
                if (c < '0' || c > '9') {
                    return false;
                }
            }           
        }
        return true;
    }
    
    public static boolean verifyRealInput(final String s) {
        
        if (s.length() == 0) { return false; }
        // Counts decimal points after the first character, where a point is not allowed: "0.5",
        // "-1.25", "3." and "-.5" pass, ".5" fails, and "1.2.3" fails at its second point.
        int numPoints = 0;
        char c;
        for (int x = 0; x < s.length(); x++) {
            c = s.charAt(x);
            if (x == 0) {
                // first character may be a minus sign
                if (c != '-' && (c < '0' || c > '9')) {
                    return false;
                }
            
            } else {
                if (c == '.') {
                    if (++numPoints > 1) { 
                        return false;
                    }
                } else {
                    if (c < '0' || c > '9') {
                        return false;
                    }
                }
            }           
        }
        return true;
    }
    
    public static boolean verifyBooleanInput(final String s) {
            
        // Exact, case-sensitive match, so "True" fails; a null argument throws
        // NullPointerException.
        if (s.compareTo("true") == 0 || s.compareTo("false") == 0) {
            return true;
        }
        return false;
    }
}
