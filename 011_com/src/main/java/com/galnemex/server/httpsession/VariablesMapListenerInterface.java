/*
 * Callback through which VariablesMap delivers a new sorted list of its variables.
 */
package com.galnemex.server.httpsession;

import java.util.ArrayList;

public interface VariablesMapListenerInterface {

    public void onVariablesMapUpdate(ArrayList<Variable> variablesList) throws Exception;
}
