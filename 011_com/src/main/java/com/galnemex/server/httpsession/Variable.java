/*
 * Holds one named session variable with a scope, a default value and a current value, plus the
 * ordered lists of assigners and extractors attached to it. A variable is built either from name,
 * scope and default directly, or from a JSON object whose numeric type codes pick the concrete
 * assigner and extractor classes. getJsonObject writes the same keys back, so the two form a round
 * trip. The lists are searched, filtered and pruned by id, element id or data source type, and
 * additions are deduplicated by hash. A static helper uses an HttpSession's element order to find
 * an extractor whose element comes before a given assigner's element.
 */
package com.galnemex.server.httpsession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class Variable implements Comparable<Variable> {
    /**
     * Scope codes. SCOPE_INVALID is absent from VALID_SCOPES_SET, so both constructors and
     * setScope reject it.
     */
    public final static int SCOPE_INVALID = -1;
    public final static int SCOPE_GLOBAL = 1;
    public final static int SCOPE_USER = 2;
    public final static int SCOPE_USER_SESSION = 3;
    /**
     * Membership test shared by both constructors and setScope; any int other than 1, 2 or 3 fails
     * it.
     */
    public final static HashSet<Integer> VALID_SCOPES_SET = new HashSet<>(Arrays.asList(SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION));


    /**
     * These initial values are placeholders. Both constructors overwrite them and throw if the
     * name is still empty or the scope is still invalid.
     */
    private String name = "";
    private int scope = SCOPE_INVALID;

    private String defaultValue = "";
    /**
     * Both lists keep insertion order. That is the order the JSON lists them in and the order
     * getJsonObject writes them back. getPreviousVariableExtractorOfVariableAssigner also scans
     * extractors in this order.
     */
    private ArrayList<AbstractVariableAssigner> varAssignerList = new ArrayList<AbstractVariableAssigner>();
    private ArrayList<AbstractVariableExtractor> varExtractorList = new ArrayList<AbstractVariableExtractor>();
    /**
     * Starts equal to defaultValue. setDefaultValue does not touch it afterwards, so the two can
     * differ.
     */
    private String currentValue = "";


    /**
     * Validates before assigning, so a rejected call yields no object. The name must be non-null
     * and non-empty, and defaultValue must be non-null but may be empty.
     */
    public Variable(String name, int scope, String defaultValue) {
        if (name.length() == 0) {
            throw new HttpSessionInvalidDataException("Invalid variable name: Empty String");
        }
        if (VALID_SCOPES_SET.contains(scope) == false) {
            throw new HttpSessionInvalidDataException("Invalid scope");
        }
        if (defaultValue == null) {
            throw new HttpSessionInvalidDataException("Default value is null");
        }

        this.name = name;
        this.scope = scope;
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
    }


    /**
     * Missing keys fall back to defaults: name becomes empty and scope becomes SCOPE_INVALID, both
     * then rejected, and defaultValue becomes empty. With includeCurrentValue false, any stored
     * currentValue is ignored and the default is used. This matches getJsonObject(false), which
     * omits it.
     */
    public Variable(JsonObject variableObject, boolean includeCurrentValue) {
        this.name = variableObject.getString("name", "");
        this.scope = variableObject.getInt("scope", SCOPE_INVALID);
        this.defaultValue = variableObject.getString("defaultValue", "");
        if (includeCurrentValue) {
            this.currentValue = variableObject.getString("currentValue", "");
        } else {
            this.currentValue = this.defaultValue;
        }

        // Checked only after reading, because the fields come from JSON. The checks still run
        // before any assigner or extractor is built.
        if (name.length() == 0) {
            throw new HttpSessionInvalidDataException("Invalid variable name: Empty String");
        }
        if (VALID_SCOPES_SET.contains(scope) == false) {
            throw new HttpSessionInvalidDataException("Invalid scope");
        }


        // Assigner ids must be unique within this variable. A missing assignerId reads as -1, so
        // two entries lacking it count as duplicates. For example, ids 7, 9, 7 fail on the third
        // entry.
        HashSet<Long> uniqueAssignerIdSet = new HashSet<Long>();
        // This array key is required; unlike the scalar fields, it has no default.
        JsonArray variableAssignersArray = variableObject.get("variableAssignersArray").asArray();
        for (JsonValue jsonValue : variableAssignersArray) {
            JsonObject variableAssignerObject = jsonValue.asObject();
            long elementId = variableAssignerObject.getLong("elementId", -1);
            int assignToType = variableAssignerObject.getInt("assignToType", -1);
            int assignerType = variableAssignerObject.getInt("assignerType", -1);
            long assignerId = variableAssignerObject.getLong("assignerId", -1);

            if (uniqueAssignerIdSet.contains(assignerId) == true) {
                throw new HttpSessionInvalidDataException("Duplicated assigner id detected: " + assignerId);
            }
            uniqueAssignerIdSet.add(assignerId);

            // Each type code maps to one concrete assigner class, which gets the raw JSON object
            // to read its own settings. Codes not listed, such as 8, 9, 15 to 19, or a missing
            // code read as -1, reach default and throw.
            switch (assignerType) {
                case 1: {
                    ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = new ReplaceTextPatternVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceTextPatternVariableAssigner);
                    break;
                }
                case 6: {
                    ReplaceTextPatternRegexVariableAssigner replaceTextPatternRegexVariableAssigner = new ReplaceTextPatternRegexVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceTextPatternRegexVariableAssigner);
                    break;
                }
                case 2: {
                    AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = new AnchorLeftRightPatternVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(anchorLeftRightPatternVariableAssigner);
                    break;
                }
                case 3: {
                    AnchorDelimiterCharsVariableAssigner anchorDelimiterCharsVariableAssigner = new AnchorDelimiterCharsVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(anchorDelimiterCharsVariableAssigner);
                    break;
                }
                case 4: {
                    SimpleJsonQueryVariableAssigner simpleJsonQueryVariableAssigner = new SimpleJsonQueryVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(simpleJsonQueryVariableAssigner);
                    break;
                }
                case 5: {
                    ReplaceHttpHeaderFieldValueVariableAssigner replaceHttpHeaderFieldValueVariableAssigner = new ReplaceHttpHeaderFieldValueVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceHttpHeaderFieldValueVariableAssigner);
                    break;
                }
                case 7: {
                    ReplaceWWWFormParameterValueVariableAssigner replaceWWWFormParameterValueVariableAssigner = new ReplaceWWWFormParameterValueVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceWWWFormParameterValueVariableAssigner);
                    break;
                }



                case 10: {
                    ReplaceUrlProtocolVariableAssigner replaceUrlProtocolVariableAssigner = new ReplaceUrlProtocolVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceUrlProtocolVariableAssigner);
                    break;
                }
                case 11: {
                    ReplaceUrlHostVariableAssigner replaceUrlHostVariableAssigner = new ReplaceUrlHostVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceUrlHostVariableAssigner);
                    break;
                }
                case 12: {
                    ReplaceUrlPortVariableAssigner replaceUrlPortVariableAssigner = new ReplaceUrlPortVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceUrlPortVariableAssigner);
                    break;
                }
                case 13: {
                    ReplaceUrlPathVariableAssigner replaceUrlPathVariableAssigner = new ReplaceUrlPathVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceUrlPathVariableAssigner);
                    break;
                }
                case 14: {
                    ReplaceUrlQueryParameterValueVariableAssigner replaceUrlQueryParameterValueVariableAssigner = new ReplaceUrlQueryParameterValueVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(replaceUrlQueryParameterValueVariableAssigner);
                    break;
                }




                case 20: {
                    PluginInputVariableAssigner pluginInputVariableAssigner = new PluginInputVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(pluginInputVariableAssigner);
                    break;
                }
                case 21: {
                    URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = new URLSessionElementPluginInputVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(urlSessionElementPluginInputVariableAssigner);
                    break;
                }
                case 22: {
                    OutboundIpAddressVariableAssigner outboundIpAddressVariableAssigner = new OutboundIpAddressVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(outboundIpAddressVariableAssigner);
                    break;
                }
                case 30: {
                    OutputFileValueVariableAssigner outputFileValueVariableAssigner = new OutputFileValueVariableAssigner(variableAssignerObject, elementId, assignToType, assignerId);
                    this.varAssignerList.add(outputFileValueVariableAssigner);
                    break;
                }
                // Throwing here abandons the whole variable, including assigners already added to
                // the list.
                default: {
                    throw new HttpSessionInvalidDataException("Illegal assigner type: " + assignerType);
                }
            }
        }


        // Same uniqueness rule as for assigners, with -1 for a missing extractorId. Assigner and
        // extractor ids are tracked in separate sets, so an extractor may share an id with an
        // assigner.
        HashSet<Long> uniqueExtractorIdSet = new HashSet<Long>();
        JsonArray variableExtractorsArray = variableObject.get("variableExtractorsArray").asArray();
        for (JsonValue jsonValue : variableExtractorsArray) {
            JsonObject variableExtractorObject = jsonValue.asObject();
            long elementId = variableExtractorObject.getLong("elementId", -1);
            int dataSourceType = variableExtractorObject.getInt("dataSourceType", -1);
            int extractorType = variableExtractorObject.getInt("extractorType", -1);
            long extractorId = variableExtractorObject.getLong("extractorId", -1);
            // Defaults to empty and is passed unchanged to whichever extractor class is built.
            String originalExtractedValue = variableExtractorObject.getString("originalExtractedValue", "");

            if (uniqueExtractorIdSet.contains(extractorId) == true) {
                throw new HttpSessionInvalidDataException("Duplicated extractor id detected: " + extractorId);
            }
            uniqueExtractorIdSet.add(extractorId);

            // Extractor codes handled are 1, 3, 4, 5, 6, 7, 8, 10 and 11. Any other code,
            // including a missing one read as -1, throws.
            switch (extractorType) {
                case 11: {
                    UserInputFieldVariableExtractor userInputFieldVariableExtractor = new UserInputFieldVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(userInputFieldVariableExtractor);
                    break;
                }
                case 6: {
                    HttpHeaderFieldValueVariableExtractor httpHeaderFieldValueVariableExtractor = new HttpHeaderFieldValueVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(httpHeaderFieldValueVariableExtractor);
                    break;
                }
                case 5: {
                    HttpStatusCodeVariableExtractor httpStatusCodeVariableExtractor = new HttpStatusCodeVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(httpStatusCodeVariableExtractor);
                    break;
                }
                case 1: {
                    AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = new AnchorLeftRightPatternVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(anchorLeftRightPatternVariableExtractor);
                    break;
                }
                case 4: {
                    AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = new AnchorDelimiterCharsVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(anchorDelimiterCharsVariableExtractor);
                    break;
                }
                case 10: {
                    InputFileLineTokenVariableExtractor inputFileLineTokenVariableExtractor = new InputFileLineTokenVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(inputFileLineTokenVariableExtractor);
                    break;
                }
                case 7: {
                    PluginOutputVariableExtractor pluginOutputVariableExtractor = new PluginOutputVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(pluginOutputVariableExtractor);
                    break;
                }
                case 8: {
                    URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = new URLSessionElementPluginOutputVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(urlSessionElementPluginOutputVariableExtractor);
                    break;
                }
                case 3: {
                    SimpleJsonQueryVariableExtractor simpleJsonQueryVariableExtractor = new SimpleJsonQueryVariableExtractor(variableExtractorObject, elementId, dataSourceType, extractorId, originalExtractedValue);
                    this.varExtractorList.add(simpleJsonQueryVariableExtractor);
                    break;
                }
                default: {
                    throw new HttpSessionInvalidDataException("Illegal extractor type: " + extractorType);
                }
            }
        }
    }


    public String getName() {
        return name;
    }


    /**
     * Same rule as the constructors. Being protected, it is callable only from subclasses and this
     * package.
     */
    protected void setName(String name) {
        if (name.length() == 0) {
            throw new HttpSessionInvalidDataException("Invalid variable name: Empty String");
        }
        this.name = name;
    }


    public int getScope() {
        return scope;
    }


    /**
     * Same scope check as the constructors; any code outside the three valid scopes throws.
     */
    protected void setScope(int scope) {
        if (VALID_SCOPES_SET.contains(scope) == false) {
            throw new HttpSessionInvalidDataException("Invalid scope");
        }
        this.scope = scope;
    }


    /**
     * Display labels. Any code outside the three valid scopes, SCOPE_INVALID included, gives
     * "???".
     */
    public static String scopeToString(int scope) {
        switch (scope) {
            case SCOPE_GLOBAL: {
                return "Global";
            }
            case SCOPE_USER: {
                return "User";
            }
            case SCOPE_USER_SESSION: {
                return "User Session";
            }
            default: {
                return "???";
            }
        }
    }


    public String getDefaultValue() {
        return defaultValue;
    }


    /**
     * Public, unlike the other setters, and leaves currentValue unchanged. Null is rejected but an
     * empty string is allowed.
     */
    public void setDefaultValue(String defaultValue) {
        if (defaultValue == null) {
            throw new HttpSessionInvalidDataException("Default value is null");
        }
        this.defaultValue = defaultValue;
    }



    public String getCurrentValue() {
        return currentValue;
    }


    /**
     * Null is rejected; an empty string is allowed.
     */
    protected void setCurrentValue(String currentValue) {
        if (currentValue == null) {
            throw new HttpSessionInvalidDataException("Current value is null");
        }
        this.currentValue = currentValue;
    }





    /**
     * Deduplicates by hash string. If a stored assigner has an equal hash, that one is returned
     * and the argument is not stored, so callers should keep using the returned object. Assigner
     * ids are not checked here.
     */
    public AbstractVariableAssigner addVariableAssigner(AbstractVariableAssigner variableAssigner) {
        String hash = variableAssigner.getHash();

        for (AbstractVariableAssigner definedVariableAssigner : this.varAssignerList) {
            // compareTo returning 0 means the two hash strings are equal.
            if (definedVariableAssigner.getHash().compareTo(hash) == 0) {
                return definedVariableAssigner;
            }
        }

        this.varAssignerList.add(variableAssigner);
        return variableAssigner;
    }


    /**
     * Linear search that returns the first match, or null when no assigner has that id.
     */
    public AbstractVariableAssigner getVariableAssigner(long assignerId) {
        for (AbstractVariableAssigner varAssigner : this.varAssignerList) {
            if (varAssigner.getAssignerId() == assignerId) {
                return varAssigner;
            }
        }

        return null;
    }


    /**
     * Returns a new list on each call, in stored order, empty if none match. The assigners in it
     * are the same objects this variable holds.
     */
    public ArrayList<AbstractVariableAssigner> getVariableAssignersOfSessionElement(long elementId) {
        ArrayList<AbstractVariableAssigner> resultList = new ArrayList<AbstractVariableAssigner>();
        for (AbstractVariableAssigner varAssigner : this.varAssignerList) {
            if (varAssigner.getElementId() == elementId) {
                resultList.add(varAssigner);
            }
        }

        return resultList;
    }


    /**
     * Returns the internal list itself. Changes made through it alter this variable directly and
     * skip the hash check in addVariableAssigner.
     */
    public ArrayList<AbstractVariableAssigner> getVariableAssignerList() {
        return this.varAssignerList;
    }


    /**
     * Removes only the first assigner with the id and returns at once, so the index shift caused
     * by remove never affects the loop. Returns false when nothing matched.
     */
    public boolean removeVariableAssigner(long assignerId) {
        for (int x = 0; x < this.varAssignerList.size(); x++) {
            if (this.varAssignerList.get(x).getAssignerId() == assignerId) {
                this.varAssignerList.remove(x);
                return true;
            }
        }

        return false;
    }


    /**
     * Empties the list in place, so a list obtained earlier from getVariableAssignerList also
     * appears empty.
     */
    public void removeAllVariableAssigners() {
        this.varAssignerList.clear();
    }






    /**
     * Same hash deduplication as addVariableAssigner: an already stored extractor with an equal
     * hash wins and is returned.
     */
    public AbstractVariableExtractor addVariableExtractor(AbstractVariableExtractor variableExtractor) {
        String hash = variableExtractor.getHash();

        for (AbstractVariableExtractor definedVariableExtractor : this.varExtractorList) {
            if (definedVariableExtractor.getHash().compareTo(hash) == 0) {
                return definedVariableExtractor;
            }
        }

        this.varExtractorList.add(variableExtractor);
        return variableExtractor;
    }


    /**
     * Returns the first extractor with that id, or null when none has it.
     */
    public AbstractVariableExtractor getVariableExtractor(long extractorId) {
        for (AbstractVariableExtractor varExtractor : this.varExtractorList) {
            if (varExtractor.getExtractorId() == extractorId) {
                return varExtractor;
            }
        }

        return null;
    }


    /**
     * Filters by data source type into a new list in stored order; the result is empty when none
     * match.
     */
    public ArrayList<AbstractVariableExtractor> getVariableExtractorsOfDataSourceType(int dataSourceType) {
        ArrayList<AbstractVariableExtractor> resultList = new ArrayList<AbstractVariableExtractor>();
        for (AbstractVariableExtractor varExtractor : this.varExtractorList) {
            if (varExtractor.getDataSourceType() == dataSourceType) {
                resultList.add(varExtractor);
            }
        }

        return resultList;
    }


    /**
     * Filters by element id into a new list, in the same way as
     * getVariableAssignersOfSessionElement.
     */
    public ArrayList<AbstractVariableExtractor> getVariableExtractorsOfSessionElement(long elementId) {
        ArrayList<AbstractVariableExtractor> resultList = new ArrayList<AbstractVariableExtractor>();
        for (AbstractVariableExtractor varExtractor : this.varExtractorList) {
            if (varExtractor.getElementId() == elementId) {
                resultList.add(varExtractor);
            }
        }

        return resultList;
    }


    /**
     * Returns the live internal list, as getVariableAssignerList does.
     */
    public ArrayList<AbstractVariableExtractor> getVariableExtractorList() {
        return this.varExtractorList;
    }


    /**
     * Removes the first matching extractor only and returns false if the id is absent.
     */
    public boolean removeVariableExtractor(long extractorId) {
        for (int x = 0; x < this.varExtractorList.size(); x++) {
            if (this.varExtractorList.get(x).getExtractorId() == extractorId) {
                this.varExtractorList.remove(x);
                return true;
            }
        }

        return false;
    }


    public void removeAllVariableExtractors() {
        this.varExtractorList.clear();
    }







    // Does the Variable have a VariableExtractor BEFORE a specified VariableAssigner?
    // Returns the VariableExtractor or null if there's no such one
    public static AbstractVariableExtractor getPreviousVariableExtractorOfVariableAssigner(HttpSession httpSession, String variableName, long variableAssignerId) {
        // Get Variable
        Variable variable = httpSession.getVariablesMap().getVariable(variableName);
        // An unknown variable and an unknown assigner id both throw rather than return null. A
        // null result from this method therefore means only that no earlier extractor exists.
        if (variable == null) {
            throw new HttpSessionInvalidDataException("Unknown variable name");
        }

        // Get Assigner
        AbstractVariableAssigner variableAssigner = variable.getVariableAssigner(variableAssignerId);
        if (variableAssigner == null) {
            throw new HttpSessionInvalidDataException("Invalid variable assigner id");
        }

        // This is the element index to be checked
        int variableAssignerElementIndex = httpSession.getSessionElementIndex(variableAssigner.getElementId());
        // The method treats an index of -1 as the assigner referring to an element that is not in
        // this session.
        if (variableAssignerElementIndex == -1) {
            throw new HttpSessionInvalidDataException("Invalid referenced element id of variable assigner");
        }

        // Check all extractors if the HTTPSessionElement of the VariableAssigner is AFTER any VariableExtractor
        for (AbstractVariableExtractor variableExtractor : variable.getVariableExtractorList()) {
            int variableExtractorElementIndex = httpSession.getSessionElementIndex(variableExtractor.getElementId());
            // Extractors whose element is not found in the session are skipped rather than treated
            // as an error.
            if (variableExtractorElementIndex != -1) {
                // The VariableExtractor has a valid referenced element id -> Check if index is before (smaller) the VariableAssigner element index
                if (variableExtractorElementIndex < variableAssignerElementIndex) {
                    // Returns the first qualifying extractor in list order, not the one nearest
                    // the assigner. For example, with the assigner at index 3 and extractors
                    // listed at indices 5, 0, 2, the one at index 0 is returned.
                    return variableExtractor;
                }
            }
        }
        // Also reached when the variable has no extractors at all.
        return null;
    }


    /**
     * Writes the keys the JSON constructor reads, preceded by a fixed productVersion field that
     * the constructor ignores. currentValue is written only when requested, and assigners and
     * extractors keep list order.
     */
    public JsonObject getJsonObject(boolean includeCurrentValue) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.add("productVersion", "4.7.4");

        jsonObject.add("name", this.name);
        jsonObject.add("scope", this.scope);
        jsonObject.add("defaultValue", this.defaultValue);
        if (includeCurrentValue) {
            jsonObject.add("currentValue", this.currentValue);
        }

        JsonArray variableAssignersArray = new JsonArray();
        for (AbstractVariableAssigner varAssigner : this.varAssignerList) {
            variableAssignersArray.add(varAssigner.toJsonObject());
        }
        jsonObject.add("variableAssignersArray", variableAssignersArray);

        JsonArray variableExtractorsArray = new JsonArray();
        for (AbstractVariableExtractor varExtractor : this.varExtractorList) {
            variableExtractorsArray.add(varExtractor.toJsonObject());
        }
        jsonObject.add("variableExtractorsArray", variableExtractorsArray);

        return jsonObject;
    }


    /**
     * Debug output to standard out; currentValue is not printed.
     */
    public void dumpToStdout() {
        System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
        System.out.println("name = " + name);
        System.out.println("scope = " + scope);
        System.out.println("defaultValue = " + defaultValue);

        for (AbstractVariableAssigner varAssigner : this.varAssignerList) {
            varAssigner.dumpToStdout();
        }

        for (AbstractVariableExtractor varExtractor : this.varExtractorList) {
            varExtractor.dumpToStdout();
        }
        System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
    }


    /**
     * Orders by name ignoring case, so "Token" and "token" compare as 0. equals is not overridden,
     * so such variables remain distinct objects.
     */
    @Override
    public int compareTo(Variable otherVariable) {
        return this.name.compareToIgnoreCase(otherVariable.name);
    }
}
