/*
 * Pairs a variable with one of its assigners so that the pair can be sorted and emitted as one
 * JSON object. The constructor is package-private, so only code in this package creates pairs.
 * toJsonObject embeds the variable without its current value next to the assigner's JSON.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class VariableMapAssigner implements Comparable<VariableMapAssigner> {
    private final Variable variable;
    private final AbstractVariableAssigner variableAssigner;


    VariableMapAssigner(Variable variable, AbstractVariableAssigner variableAssigner) {
        this.variable = variable;
        this.variableAssigner = variableAssigner;
    }


    public Variable getVariable() {
        return variable;
    }


    public AbstractVariableAssigner getVariableAssigner() {
        return variableAssigner;
    }


    public JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.add("variable", variable.getJsonObject(false));
        o.add("variableAssigner", variableAssigner.toJsonObject());
        return o;
    }


    /**
     * Sorts by the lower-cased variable name, so pairs for the same variable tie whatever their
     * assigner.
     */
    @Override
    public int compareTo(VariableMapAssigner otherInstance) {
        return this.variable.getName().toLowerCase().compareTo(otherInstance.variable.getName().toLowerCase());
    }
}
