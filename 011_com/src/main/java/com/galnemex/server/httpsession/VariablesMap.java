/*
 * Keeps the named variables of an HTTP session in a name-keyed map and tells registered listeners
 * about changes. Variables come either from defineVariable or from a JSON object whose
 * variablesMapArray is read by the JSON constructor and written by getJsonObject. The define, set,
 * rename, reset and delete methods first change the map or a Variable, then pass every listener a
 * freshly built, sorted list of all variables. The assigner and extractor queries pair each
 * Variable with its entries for one session element. cleanupInvalidVarAssignersAndExtractors uses
 * those queries, together with the session's element and plugin IDs, to drop entries that point at
 * nothing.
 */
package com.galnemex.server.httpsession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class VariablesMap {

    /**
     * Keyed by variable name; renameVariable keeps each key equal to the stored Variable's
     * getName(), so the keys of getNameCurrentValueMap match these keys.
     */
    private HashMap<String, Variable> varMap;

    /**
     * Every read and write of this list happens inside synchronized(variablesMapListenerList), so
     * registration, deregistration and notification loops from different threads do not overlap.
     */
    private ArrayList<VariablesMapListenerInterface> variablesMapListenerList;


    public VariablesMap() {
        varMap = new HashMap<>();

        variablesMapListenerList = new ArrayList<>();
    }

    /**
     * Reads each element of the required variablesMapArray into a Variable, with current values
     * only when includeCurrentValues is set. A repeated name aborts construction with
     * HttpSessionInvalidDataException; put has already replaced the earlier entry, but the
     * half-built object is never returned. No listeners exist yet, so nothing is notified.
     */
    public VariablesMap(JsonObject variablesMapObject, boolean includeCurrentValues) {
        this();

        JsonArray variablesMapArray = variablesMapObject.get("variablesMapArray").asArray();
        for (JsonValue jsonValue : variablesMapArray) {
            JsonObject variableObject = jsonValue.asObject();
            Variable variable = new Variable(variableObject, includeCurrentValues);

            if (varMap.put(variable.getName(), variable) != null) {
                throw new HttpSessionInvalidDataException("Multiple definitions of same variable name detected");
            }
        }
    }

    /**
     * Rejects an existing name with HttpSessionInvalidDataException before creating anything. Each
     * listener gets its own new list from getAllVariables(). An exception from one listener is
     * printed and skipped, so the remaining listeners are still called and the variable is still
     * returned.
     */
    public Variable defineVariable(String name, int scope, String defaultValue) {
        if (varMap.containsKey(name)) {
            throw new HttpSessionInvalidDataException("Variable name already defined");
        }
        Variable variable = new Variable(name, scope, defaultValue);
        varMap.put(name, variable);

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return variable;
    }

    public Variable getVariable(String name) {
        return varMap.get(name);
    }

    /**
     * Sets the value on the given Variable object directly, without any lookup in varMap, then
     * notifies listeners the same way defineVariable does.
     */
    public void setVariableCurrentValue(Variable variable, String currentValue) {
        variable.setCurrentValue(currentValue);
        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Changes the scope in place. This moves the variable between the groups returned by
     * getAllVariables(int) and reset by resetAllVariables(int). Listeners are then notified.
     */
    public void setVariableScope(Variable variable, int scope) {
        variable.setScope(scope);
        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false without notifying when oldName is missing or newName is taken, so renaming "a"
     * to "a" returns false because newName is found. Otherwise the Variable's own name is updated
     * and the Variable is moved to the new key, keeping the map key and getName() equal.
     */
    public boolean renameVariable(String oldName, String newName) {
        if (varMap.containsKey(oldName) == false) {
            return false;
        }
        if (varMap.containsKey(newName) == true) {
            return false;
        }

        Variable variable = varMap.get(oldName);
        variable.setName(newName);

        varMap.remove(oldName);
        varMap.put(newName, variable);

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Builds a new list on each call, sorted by Variable's natural ordering, so callers and
     * listeners can change the list without touching varMap. The Variable objects in it are the
     * same ones the map holds.
     */
    public ArrayList<Variable> getAllVariables() {
        ArrayList<Variable> resultList = new ArrayList<>(varMap.values());
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * The int scope is boxed to look it up in VALID_SCOPES_SET. An unknown scope throws
     * IllegalArgumentException, while a valid scope with no variables gives an empty list.
     */
    public ArrayList<Variable> getAllVariables(int scope) {
        if (Variable.VALID_SCOPES_SET.contains(scope) == false) {
            throw new IllegalArgumentException("Invalid scope");
        }

        ArrayList<Variable> resultList = new ArrayList<>();
        for (Variable variable : varMap.values()) {
            if (variable.getScope() == scope) {
                resultList.add(variable);
            }
        }
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Copies each default value into the current value, then notifies listeners once for the whole
     * batch rather than once per variable.
     */
    public void resetAllVariables() {
        for (Variable variable : varMap.values()) {
            variable.setCurrentValue(variable.getDefaultValue());
        }

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Validates the scope the same way getAllVariables(int) does and resets only the variables of
     * that scope, yet listeners still receive the list of all variables.
     */
    public void resetAllVariables(int scope) {
        if (Variable.VALID_SCOPES_SET.contains(scope) == false) {
            throw new IllegalArgumentException("Invalid scope");
        }

        for (Variable variable : varMap.values()) {
            if (variable.getScope() == scope) {
                variable.setCurrentValue(variable.getDefaultValue());
            }
        }

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a new unsorted HashMap from each Variable's getName() to its current value.
     */
    public Map<String, String> getNameCurrentValueMap() {
        HashMap<String, String> nameCurrentValueMap = new HashMap<>();
        for (Variable variable : varMap.values()) {
            nameCurrentValueMap.put(variable.getName(), variable.getCurrentValue());
        }
        return nameCurrentValueMap;
    }

    /**
     * Returns whether a variable was removed. Listeners are notified in both cases, so deleting an
     * unknown name still sends them the unchanged list.
     */
    public boolean deleteVariable(String name) {
        boolean result = (varMap.remove(name) != null);

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * After clearing the map, listeners receive an empty list.
     */
    public void deleteAllVariables() {
        varMap.clear();

        synchronized (variablesMapListenerList) {
            for (VariablesMapListenerInterface listenerInterface : variablesMapListenerList) {
                try {
                    listenerInterface.onVariablesMapUpdate(getAllVariables());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Flattens every variable's assigners for one session element into VariableMapAssigner pairs,
     * so callers know which Variable owns each assigner. The result is sorted by
     * VariableMapAssigner's ordering and is empty when no variable refers to elementId.
     */
    public ArrayList<VariableMapAssigner> getAllVariableMapAssignersOfSessionElement(long elementId) {
        ArrayList<VariableMapAssigner> resultList = new ArrayList<>();
        for (Variable variable : varMap.values()) {
            for (AbstractVariableAssigner variableAssigner : variable.getVariableAssignersOfSessionElement(elementId)) {
                resultList.add(new VariableMapAssigner(variable, variableAssigner));
            }
        }
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Same as the one-argument query, but keeps only assigners whose getAssignToType() equals
     * assignToType.
     */
    public ArrayList<VariableMapAssigner> getAllVariableMapAssignersOfSessionElement(long elementId, int assignToType) {
        ArrayList<VariableMapAssigner> resultList = new ArrayList<>();
        for (Variable variable : varMap.values()) {
            for (AbstractVariableAssigner variableAssigner : variable.getVariableAssignersOfSessionElement(elementId)) {
                if (variableAssigner.getAssignToType() == assignToType) {
                    resultList.add(new VariableMapAssigner(variable, variableAssigner));
                }
            }
        }
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Extractor counterpart of the assigner query: pairs each extractor on the element with its
     * Variable and sorts the pairs.
     */
    public ArrayList<VariableMapExtractor> getAllVariableMapExtractorsOfSessionElement(long elementId) {
        ArrayList<VariableMapExtractor> resultList = new ArrayList<>();
        for (Variable variable : varMap.values()) {
            for (AbstractVariableExtractor variableExtractor : variable.getVariableExtractorsOfSessionElement(elementId)) {
                resultList.add(new VariableMapExtractor(variable, variableExtractor));
            }
        }
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Keeps only extractors whose getDataSourceType() equals dataSourceType.
     */
    public ArrayList<VariableMapExtractor> getAllVariableMapExtractorsOfSessionElement(long elementId, int dataSourceType) {
        ArrayList<VariableMapExtractor> resultList = new ArrayList<>();
        for (Variable variable : varMap.values()) {
            for (AbstractVariableExtractor variableExtractor : variable.getVariableExtractorsOfSessionElement(elementId)) {
                if (variableExtractor.getDataSourceType() == dataSourceType) {
                    resultList.add(new VariableMapExtractor(variable, variableExtractor));
                }
            }
        }
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Runs in two phases and notifies no listeners. First, any assigner or extractor whose element
     * ID is not among the session's element IDs is removed; with elements 3 and 7, an assigner on
     * element 9 is removed. Second, for each element returned by getSessionElementList(10, false),
     * type-21 assigners and type-8 extractors are removed when their plugin ID is not among that
     * element's plugins.
     */
    public void cleanupInvalidVarAssignersAndExtractors(HttpSession httpSession) {
        // Build session element ID set

        HashSet<Long> sessionElementIdSet = new HashSet<>();
        for (AbstractSessionElement sessionElement : httpSession.getSessionElementList()) {
            sessionElementIdSet.add(sessionElement.getElementId());
        }

        // Cleanup variableAssigners and variableExtractors whose session element ID no longer exists

        for (Variable variable : getAllVariables()) {
            // Removals are collected first and applied after the loop, so
            // getVariableAssignerList() is not modified while it is being iterated.
            ArrayList<AbstractVariableAssigner> removeVariableAssignerList = new ArrayList<>();
            for (AbstractVariableAssigner variableAssigner : variable.getVariableAssignerList()) {
                long elementId = variableAssigner.getElementId();
                if (sessionElementIdSet.contains(elementId) == false) {
                    // Assigner with invalid/non-existing element ID detected; to be removed
                    removeVariableAssignerList.add(variableAssigner);
                }
            }
            for (AbstractVariableAssigner variableAssigner : removeVariableAssignerList) {
                variable.removeVariableAssigner(variableAssigner.getAssignerId());
            }

            // Same collect-then-remove step for extractors.
            ArrayList<AbstractVariableExtractor> removeVariableExtractorList = new ArrayList<>();
            for (AbstractVariableExtractor variableExtractor : variable.getVariableExtractorList()) {
                long elementId = variableExtractor.getElementId();
                if (sessionElementIdSet.contains(elementId) == false) {
                    // Extractor with invalid/non-existing element ID detected; to be removed
                    removeVariableExtractorList.add(variableExtractor);
                }
            }
            for (AbstractVariableExtractor variableExtractor : removeVariableExtractorList) {
                variable.removeVariableExtractor(variableExtractor.getExtractorId());
            }
        }

        // Cleanup invalid variableAssigners and variableExtractors associated with the URL session elements

        ArrayList<AbstractSessionElement> urlSessionElementList =
                httpSession.getSessionElementList(10, false);
        for (AbstractSessionElement sessionElement : urlSessionElementList) {
            // The cast assumes every element from this query is a URLSessionElement; any other
            // type throws ClassCastException.
            URLSessionElement urlSessionElement = (URLSessionElement) sessionElement;

            ArrayList<URLSessionElementPlugin> urlSessionElementPluginList = urlSessionElement.getUrlSessionElementPluginList();
            // Holds the IDs of the plugins still attached to this element; assigners and
            // extractors naming any other plugin ID are dropped below.
            HashSet<Long> urlSessionElementPluginIdSet = new HashSet<>();
            for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElementPluginList) {
                urlSessionElementPluginIdSet.add(urlSessionElementPlugin.getId());
            }

            // Cleanup invalid PLUGIN_INPUT_ASSIGNERs
            ArrayList<VariableMapAssigner> variableMapAssignerList = this.getAllVariableMapAssignersOfSessionElement(
                    urlSessionElement.getElementId(), 5);
            // The list comes from a fresh query, so removing assigners from the Variable inside
            // this loop does not change the list being iterated.
            for (VariableMapAssigner variableMapAssigner : variableMapAssignerList) {
                Variable variable = variableMapAssigner.getVariable();
                AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
                // The cast to URLSessionElementPluginInputVariableAssigner is made only after this
                // type check; assigners of other types on the element are left in place.
                if (variableAssigner.getAssignerType() == 21) {
                    URLSessionElementPluginInputVariableAssigner pluginInputVariableAssigner =
                            (URLSessionElementPluginInputVariableAssigner) variableAssigner;
                    if (urlSessionElementPluginIdSet.contains(pluginInputVariableAssigner.getUrlSessionElementPluginId())
                            == false) {
                        // PLUGIN_INPUT assigner with invalid/non-existing plugin detected; to be deleted
                        variable.removeVariableAssigner(variableAssigner.getAssignerId());
                    }
                }
            }

            // Cleanup invalid PLUGIN_OUTPUT_EXTRACTORs
            ArrayList<VariableMapExtractor> variableMapExtractorList = this.getAllVariableMapExtractorsOfSessionElement(
                    urlSessionElement.getElementId(), 6);
            for (VariableMapExtractor variableMapExtractor : variableMapExtractorList) {
                Variable variable = variableMapExtractor.getVariable();
                AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
                // Mirrors the assigner step: the cast happens only for type 8, and extractors of
                // other types are kept.
                if (variableExtractor.getExtractorType() == 8) {
                    URLSessionElementPluginOutputVariableExtractor pluginOutputVariableExtractor =
                            (URLSessionElementPluginOutputVariableExtractor) variableExtractor;
                    if (urlSessionElementPluginIdSet.contains(pluginOutputVariableExtractor.getUrlSessionElementPluginId())
                            == false) {
                        // PLUGIN_OUTPUT extractor with invalid/non-existing plugin detected; to be deleted
                        variable.removeVariableExtractor(variableExtractor.getExtractorId());
                    }
                }
            }
        }
    }

    /**
     * Writes the variables in getAllVariables() order under variablesMapArray, the key the JSON
     * constructor reads back, next to a fixed productVersion string. includeCurrentValues is
     * passed on to each Variable.
     */
    public JsonObject getJsonObject(boolean includeCurrentValues) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("productVersion", "4.7.4");

        ArrayList<Variable> allVariablesList = getAllVariables();
        JsonArray variablesMapArray = new JsonArray();
        for (Variable variable : allVariablesList) {
            variablesMapArray.add(variable.getJsonObject(includeCurrentValues));
        }
        jsonObject.add("variablesMapArray", variablesMapArray);

        return jsonObject;
    }

    /**
     * Prints the variables in HashMap iteration order, not in sorted order, between two marker
     * lines.
     */
    public void dumpToStdout() {
        System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");

        for (Variable variable : varMap.values()) {
            variable.dumpToStdout();
        }

        System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
    }

    /**
     * Removes all listeners under the same lock used for notification, so a notification loop
     * already in progress finishes first.
     */
    public void deregisterAllVariablesMapListeners() {
        synchronized(variablesMapListenerList) {
            variablesMapListenerList.clear();
        }
    }

    /**
     * Adds the listener under the lock, then calls it once with the current variables outside the
     * lock. Unlike the update loops, an exception from this first call propagates to the caller,
     * and the listener stays registered.
     */
    public void registerVariablesMapListener(VariablesMapListenerInterface listenerInterface) throws Exception {
        synchronized(variablesMapListenerList) {
            variablesMapListenerList.add(listenerInterface);
        }

        listenerInterface.onVariablesMapUpdate(getAllVariables());
    }
}
