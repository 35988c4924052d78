/*
 * Holds one cluster member, meaning an agent with its id, host, port, description, active flag,
 * auth token and the load factor it gets in the cluster. Every constructor and setLoadFactor
 * reject a negative load factor, so a built object always has a load factor of at least 0. Two
 * copy constructors duplicate a member, one under a new member id with its token and one under the
 * same id without a token. toJsonObject writes the keys the JSON constructor reads, and compareTo
 * orders members by description.
 */
package com.galnemex.server.product;

import libs.com.eclipsesource.json.JsonObject;

public class MeasuringAgentClusterMemberData
implements Comparable<MeasuringAgentClusterMemberData>
{
    private final long clusterMemberId;
    /**
     * Load factor and auth token are the only fields that change after construction, through
     * setLoadFactor and clearAgentAuthToken.
     */
    private int loadFactor;
    private final long agentId;
    private final boolean agentActive;
    private final String agentDescription;
    private final String agentHost;
    private final int agentPort;
    private String agentAuthToken;

    public MeasuringAgentClusterMemberData(
            long clusterMemberId,
            int loadFactor,
            long agentId,
            boolean agentActive,
            String agentDescription,
            String agentHost,
            int agentPort,
            String agentAuthToken)
    {
        if(loadFactor < 0) throw new IllegalArgumentException("Invalid load factor: " + loadFactor);

        this.clusterMemberId = clusterMemberId;
        this.loadFactor = loadFactor;
        this.agentId = agentId;
        this.agentActive = agentActive;
        this.agentDescription = agentDescription;
        this.agentHost = agentHost;
        this.agentPort = agentPort;
        this.agentAuthToken = agentAuthToken;
    }

    // clone constructor with a new cluster member id
    public MeasuringAgentClusterMemberData(
            long clusterMemberId,
            MeasuringAgentClusterMemberData clusterMemberData)
    {
        if(clusterMemberData.loadFactor < 0) throw new IllegalArgumentException("Invalid load factor: " + clusterMemberData.loadFactor);

        this.clusterMemberId = clusterMemberId;
        this.loadFactor = clusterMemberData.loadFactor;
        this.agentId = clusterMemberData.agentId;
        this.agentActive = clusterMemberData.agentActive;
        this.agentDescription = new String(clusterMemberData.agentDescription); // new string to ensure no reference to same object!
        this.agentHost = new String(clusterMemberData.agentHost); // new string to ensure no reference to same object!
        this.agentPort = clusterMemberData.agentPort;
        this.agentAuthToken = new String(clusterMemberData.agentAuthToken); // new string to ensure no reference to same object!
    }

    // clone constructor without the agent auth token
    public MeasuringAgentClusterMemberData(
            MeasuringAgentClusterMemberData clusterMemberData)
    {
        if(clusterMemberData.loadFactor < 0) throw new IllegalArgumentException("Invalid load factor: " + clusterMemberData.loadFactor);

        this.clusterMemberId = clusterMemberData.clusterMemberId;
        this.loadFactor = clusterMemberData.loadFactor;
        this.agentId = clusterMemberData.agentId;
        this.agentActive = clusterMemberData.agentActive;
        this.agentDescription = new String(clusterMemberData.agentDescription); // new string to ensure no reference to same object!
        this.agentHost = new String(clusterMemberData.agentHost); // new string to ensure no reference to same object!
        this.agentPort = clusterMemberData.agentPort;
        this.agentAuthToken = "";
    }

    public MeasuringAgentClusterMemberData(JsonObject o)
    {
        // Missing keys become -1 for numbers, false for the active flag and empty for strings.
        this.clusterMemberId = o.getLong("clusterMemberId", -1L);
        this.loadFactor = o.getInt("loadFactor", -1);
        this.agentActive = o.getBoolean("agentActive", false);
        this.agentId = o.getLong("agentId", -1L);
        this.agentDescription = o.getString("agentDescription", "");
        this.agentHost = o.getString("agentHost", "");
        this.agentPort = o.getInt("agentPort", -1);
        this.agentAuthToken = o.getString("agentAuthToken", "");
        // A missing "loadFactor" defaults to -1 and so throws here, like a negative one; this path
        // throws RuntimeException, not IllegalArgumentException.
        if(this.loadFactor < 0) throw new RuntimeException("Invalid load factor: " + this.loadFactor);
    }

    public long getClusterMemberId() {
        return clusterMemberId;
    }

    public int getLoadFactor()
    {
        return this.loadFactor;
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public void setLoadFactor(int loadFactor)
    {
        if(loadFactor < 0) throw new RuntimeException("Invalid load factor: " + loadFactor);
        this.loadFactor = loadFactor;
    }

    public long getAgentId()
    {
        return this.agentId;
    }

    public boolean isAgentActive()
    {
        return this.agentActive;
    }

    public String getAgentDescription()
    {
        return this.agentDescription;
    }

    public String getAgentHost()
    {
        return this.agentHost;
    }

    public int getAgentPort()
    {
        return this.agentPort;
    }

    /**
     * An empty string, not null, marks a cleared token, and toJsonObject writes it as "".
     */
    public void clearAgentAuthToken()
    {
        this.agentAuthToken = "";
    }

    public String getAgentAuthToken()
    {
        return this.agentAuthToken;
    }

    public JsonObject toJsonObject()
    {
        JsonObject o = new JsonObject();
        o.add("clusterMemberId", this.clusterMemberId);
        o.add("loadFactor", this.loadFactor);
        o.add("agentId", this.agentId);
        o.add("agentActive", this.agentActive);
        o.add("agentDescription", this.agentDescription);
        o.add("agentHost", this.agentHost);
        o.add("agentPort", this.agentPort);
        o.add("agentAuthToken", this.agentAuthToken);
        return o;
    }

    /**
     * Compares descriptions ignoring case, so "agent1" and "Agent1" compare as 0 even with
     * different ids.
     */
    @Override
    public int compareTo(MeasuringAgentClusterMemberData otherInstance)
    {
        return this.agentDescription.compareToIgnoreCase(otherInstance.agentDescription);
    }
}
