package com.galnemex.server.httpsession;

import java.util.ArrayList;

/**
 * The clone protects the clipboard from later edits to the source element; assigners and
 * extractors are added separately by the caller.
 */
public class HttpSessionClipboardElement {
    // Holds a clone of an AbstractSessionElement object together with its variable assigners and extractors,
    // so that its data can be pasted into another HTTP Session.

    private final AbstractSessionElement sessionElement;

    private final ArrayList<HttpSessionClipboardElementVariableAssigner> clipboardElementVariableAssigners = new ArrayList<>();
    private final ArrayList<HttpSessionClipboardElementVariableExtractor> clipboardElementVariableExtractors = new ArrayList<>();



    public HttpSessionClipboardElement(AbstractSessionElement sessionElement) {

        // clone the sessionElement to the clipboard
        this.sessionElement = sessionElement.clone();
    }

    /**
     * Each entry stores only the variable name and a clone of the assigner, so pasting has to look
     * up the variable again by name in the target session.
     */
    public void setVariableMapAssigners(ArrayList<VariableMapAssigner> variableMapAssigners) {
        for (VariableMapAssigner variableMapAssigner: variableMapAssigners) {
            final HttpSessionClipboardElementVariableAssigner clipboardElementVariableAssigner = new HttpSessionClipboardElementVariableAssigner(variableMapAssigner.getVariable().getName(),
                                                                                                                                                variableMapAssigner.getVariableAssigner());
            clipboardElementVariableAssigners.add(clipboardElementVariableAssigner);
        }
    }

    /**
     * Same as the assigners: only the variable name and a clone of the extractor are stored.
     */
    public void setVariableMapExtractors(ArrayList<VariableMapExtractor> variableMapExtractors) {
        for (VariableMapExtractor variableMapExtractor: variableMapExtractors) {
            final HttpSessionClipboardElementVariableExtractor clipboardElementVariableExtractor = new HttpSessionClipboardElementVariableExtractor(variableMapExtractor.getVariable().getName(),
                                                                                                                                                    variableMapExtractor.getVariableExtractor());
            clipboardElementVariableExtractors.add(clipboardElementVariableExtractor);
        }
    }

    public AbstractSessionElement getSessionElement() {
        return sessionElement;
    }

    public ArrayList<HttpSessionClipboardElementVariableAssigner> getClipboardElementVariableAssigners() {
        // may be empty - if no variable assigners were specified
        return clipboardElementVariableAssigners;
    }

    public ArrayList<HttpSessionClipboardElementVariableExtractor> getClipboardElementVariableExtractors() {
        // may be empty - if no variable extractors were specified
        return clipboardElementVariableExtractors;
    }
}
