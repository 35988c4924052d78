package com.galnemex.server.httpsession;

public class HttpSessionClipboardElementVariableExtractor {
    // The HttpSessionClipboardElementVariableExtractor object holds assignments,
    // from a a) single variable b) single AbstractVariableExtractor.
    // It is used inside a HttpSessionClipboardElement object

    private final String variableName;
    private final AbstractVariableExtractor variableExtractor;

    public HttpSessionClipboardElementVariableExtractor(String variableName, AbstractVariableExtractor variableExtractor) {
        // Both arguments must be non-null, since the name is copied and the extractor is cloned
        // here; this is what makes the getters never return null.
        this.variableName = new String(variableName);
        this.variableExtractor = variableExtractor.clone();
    }

    public String getVariableName() {
        // Note: never null
        return variableName;
    }

    public AbstractVariableExtractor getVariableExtractor() {
        // Note: never null
        return variableExtractor;
    }
}
