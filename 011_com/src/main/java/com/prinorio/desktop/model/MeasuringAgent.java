/*
 * Read-only record of a measuring agent: its ID, whether it is active, a description and a URL,
 * all fixed in the constructor because no setters exist.
 */
package com.prinorio.desktop.model;

public class MeasuringAgent {

    private String agentId;
    private boolean agentActive;
    private String agentDescription;
    private String agentUrl;


    /**
     * Arguments are stored as given, without null checks.
     */
    public MeasuringAgent(String agentId, boolean agentActive, String agentDescription, String agentUrl) {
        this.agentId = agentId;
        this.agentActive = agentActive;
        this.agentDescription = agentDescription;
        this.agentUrl = agentUrl;
    }


    public String getAgentId() {
        return agentId;
    }

    public boolean isAgentActive() {
        return agentActive;
    }

    public String getAgentDescription() {
        return agentDescription;
    }

    public String getAgentUrl() {
        return agentUrl;
    }
}
