/*
 * Pairs a variable with one of its extractors so that the pair can be sorted and emitted as one
 * JSON object. The constructor is package-private, so only code in this package creates pairs.
 * toJsonObject embeds the variable without its current value next to the extractor's JSON.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class VariableMapExtractor implements Comparable<VariableMapExtractor> {
    private final Variable variable;
    private final AbstractVariableExtractor variableExtractor;


    VariableMapExtractor(Variable variable, AbstractVariableExtractor variableExtractor) {
        this.variable = variable;
        this.variableExtractor = variableExtractor;
    }


    public Variable getVariable() {
        return variable;
    }


    public AbstractVariableExtractor getVariableExtractor() {
        return variableExtractor;
    }


    public JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.add("variable", variable.getJsonObject(false));
        o.add("variableExtractor", variableExtractor.toJsonObject());
        return o;
    }


    /**
     * Sorts by the lower-cased variable name, so pairs for the same variable tie whatever their
     * extractor.
     */
    @Override
    public int compareTo(VariableMapExtractor otherInstance) {
        return this.variable.getName().toLowerCase().compareTo(otherInstance.variable.getName().toLowerCase());
    }
}
