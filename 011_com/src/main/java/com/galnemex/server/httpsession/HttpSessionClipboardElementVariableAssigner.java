package com.galnemex.server.httpsession;

public class HttpSessionClipboardElementVariableAssigner {
    // The HttpSessionClipboardElementVariableAssigner object holds assignments,
    // from a a) single variable b) single AbstractVariableAssigner.
    // It is used inside a HttpSessionClipboardElement object

    private final String variableName;
    private final AbstractVariableAssigner variableAssigner;

    public HttpSessionClipboardElementVariableAssigner(String variableName, AbstractVariableAssigner variableAssigner) {
        // Both arguments must be non-null, since the name is copied and the assigner is cloned
        // here; this is what makes the getters never return null.
        this.variableName = new String(variableName);
        this.variableAssigner = variableAssigner.clone();
    }

    public String getVariableName() {
        // Note: never null
        return variableName;
    }

    public AbstractVariableAssigner getVariableAssigner() {
        // Note: never null
        return variableAssigner;
    }
}
