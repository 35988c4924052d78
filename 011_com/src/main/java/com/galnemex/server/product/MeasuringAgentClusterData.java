/*
 * Holds one measuring agent cluster, with its controller address and its member agents, built
 * either from the database or from JSON. The database constructor loads the cluster, checks that
 * the requesting user owns it, then loads each member's agent, checks that the agent has the same
 * owner, and builds a member entry for it. toJsonObject and the JSON constructor use the same
 * keys, and writeToFile and loadFromFile round-trip that JSON as UTF-8 text. Auth tokens are part
 * of the JSON unless clearAllClusterMembersAgentAuthToken has blanked them first.
 */
package com.galnemex.server.product;

import com.dkfqa.qahttpd.QAHTTPdContext;
import com.galnemex.server.db.UserMeasuringAgent;
import com.galnemex.server.db.UserMeasuringAgentCluster;
import com.galnemex.server.db.UserMeasuringAgentClusterMember;
import com.galnemex.server.db.autogen.UserMeasuringAgentClusterMemberTable;
import com.galnemex.server.db.autogen.UserMeasuringAgentClusterTable;
import com.galnemex.server.db.autogen.UserMeasuringAgentTable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

import org.apache.commons.io.FileUtils;

public class MeasuringAgentClusterData
{
    private final long clusterId;
    private final long ownerUserId;
    private final String clusterDescription;
    private final String controllerHost;
    private final int controllerPort;
    /**
     * Not final and replaceable through setClusterMemberList, so it is the list last given there.
     */
    private ArrayList<MeasuringAgentClusterMemberData> clusterMemberList = new ArrayList<>();


    public MeasuringAgentClusterData(
            QAHTTPdContext httpdContext,
            long userId,
            long clusterId,
            boolean activeMembersOnly)
    throws SQLException
    {
        // UserMeasuringAgentClusterTable.Data object
        UserMeasuringAgentClusterTable.Data clusterData = UserMeasuringAgentCluster.getClusterById(
                httpdContext,
                clusterId);
        // A missing cluster and a cluster owned by someone else both fail as SQLException, so
        // callers see a single exception type for either denial.
        if(clusterData == null)
        {
            throw new SQLException("Invalid cluster id");
        }
        if(clusterData.ownerUserId.longValue() != userId)
        {
            throw new SQLException("Access to cluster denied - cluster not owned by user id");
        }
        
        this.clusterId = clusterId;
        this.ownerUserId = clusterData.ownerUserId;
        this.clusterDescription = clusterData.clusterDescription;
        this.controllerHost = clusterData.controllerHost;
        // Throws NullPointerException if the stored controller port is null.
        this.controllerPort = clusterData.controllerPort.intValue();

        // UserMeasuringAgentClusterMemberTable.Data object list
        for(UserMeasuringAgentClusterMemberTable.Data memberData :
            UserMeasuringAgentClusterMember.getAllMembersOfCluster(
                    httpdContext,
                    clusterId))
        {
            // UserMeasuringAgentTable.Data object
            UserMeasuringAgentTable.Data measuringAgentData =
                    UserMeasuringAgent.getAgentById(
                           httpdContext,
                           memberData.agentId);
            // A member whose agent row is missing aborts the whole load, not just that member.
            if(measuringAgentData == null)
            {
                throw new SQLException("Invalid measuring agent id = " +
                        memberData.agentId +
                        " for cluster member id = " +
                        memberData.clusterMemberId);
            }

            // Each agent must belong to the cluster owner; the first mismatch throws and no object
            // is built.
            if(measuringAgentData.ownerUserId.longValue() != clusterData.ownerUserId.longValue())
            {
                throw new SQLException("Mismatch between cluster owner id and measuring agent owner id");
            }

            MeasuringAgentClusterMemberData clusterMemberData = new MeasuringAgentClusterMemberData(
                    memberData.clusterMemberId.longValue(),
                    memberData.loadFactor.intValue(),
                    memberData.agentId.longValue(),
                    (measuringAgentData.agentActive.longValue() == 1L),
                    measuringAgentData.agentDescription,
                    measuringAgentData.agentHost ,
                    measuringAgentData.agentPort.intValue(),
                    measuringAgentData.authToken);
            // With activeMembersOnly, inactive agents are checked for owner like all others but
            // then left out, so a cluster of 3 members with 1 inactive yields 2 entries.
            if(activeMembersOnly == true)
            {
                if(clusterMemberData.isAgentActive() == true)
                {
                    this.clusterMemberList.add(clusterMemberData);
                }
            }
            else
            {
                this.clusterMemberList.add(clusterMemberData);
            }
        }
    }

    /**
     * Missing ids and port default to -1 and missing strings to empty; the "clusterMemberArray"
     * key is required and each element is read by the member's JSON constructor, which throws on a
     * missing or negative load factor.
     */
    public MeasuringAgentClusterData(JsonObject o)
    {
        this.clusterId = o.getLong("clusterId", -1L);
        this.ownerUserId = o.getLong("ownerUserId", -1L);
        this.clusterDescription = o.getString("clusterDescription", "");
        this.controllerHost = o.getString("controllerHost", "");
        this.controllerPort = o.getInt("controllerPort", -1);

        JsonArray clusterMemberArray = (o.get("clusterMemberArray").asArray());
        for(JsonValue jsonValue : clusterMemberArray)
        {
            JsonObject arrayElement = jsonValue.asObject();
            MeasuringAgentClusterMemberData clusterMemberData = new MeasuringAgentClusterMemberData(arrayElement);
            this.clusterMemberList.add(clusterMemberData);
        }
    }

    public long getClusterId()
    {
        return this.clusterId;
    }

    public long getOwnerUserId()
    {
        return this.ownerUserId;
    }

    public String getClusterDescription()
    {
        return this.clusterDescription;
    }

    public String getControllerHost()
    {
        return this.controllerHost;
    }

    public int getControllerPort()
    {
        return this.controllerPort;
    }

    /**
     * Sets every member's token to an empty string, so a later toJsonObject or writeToFile writes
     * empty tokens instead of the real ones.
     */
    public void clearAllClusterMembersAgentAuthToken()
    {
        for(MeasuringAgentClusterMemberData clusterMemberData : this.clusterMemberList)
        {
           clusterMemberData.clearAgentAuthToken();
        }
    }

    /**
     * Linear search returning the first member with that id, or null when none matches.
     */
    public MeasuringAgentClusterMemberData getClusterMemberById(long clusterMemberId)
    {
        for(MeasuringAgentClusterMemberData clusterMemberData : this.clusterMemberList)
        {
            if(clusterMemberData.getClusterMemberId() == clusterMemberId)
            {
                return clusterMemberData;
            }
        }
        return null;
    }

    /**
     * Sorts the stored list itself, by agent description ignoring case, and returns that same
     * list, so the caller's changes to it change this object.
     */
    public List<MeasuringAgentClusterMemberData> getClusterMemberList()
    {
        // sort result list
        ArrayList<MeasuringAgentClusterMemberData> resultList = this.clusterMemberList;
        Collections.sort(resultList);
        return resultList;
    }

    /**
     * Stores the given list as it is; later changes to it show here.
     */
    public void setClusterMemberList(ArrayList<MeasuringAgentClusterMemberData> clusterMemberList)
    {
        this.clusterMemberList = clusterMemberList;
    }

    public JsonObject toJsonObject()
    {
        JsonObject o = new JsonObject();
        o.add("clusterId", this.clusterId);
        o.add("ownerUserId", this.ownerUserId);
        o.add("clusterDescription", this.clusterDescription);
        o.add("controllerHost", this.controllerHost);
        o.add("controllerPort", this.controllerPort);

        JsonArray clusterMemberArray = new JsonArray();
        // Members are written in their current list order, which is sorted only if
        // getClusterMemberList ran before.
        for(MeasuringAgentClusterMemberData clusterMemberData : clusterMemberList)
        {
            clusterMemberArray.add(clusterMemberData.toJsonObject());
        }
        o.add("clusterMemberArray", clusterMemberArray);

        return o;
    }

    public void writeToFile(File f)
    throws IOException
    {
        FileUtils.writeStringToFile(
                f,
                this.toJsonObject().toString(),
                StandardCharsets.UTF_8);
    }

    /**
     * The file must hold JSON as written by writeToFile; a parse error or a wrong top-level type
     * fails here before the constructor runs.
     */
    public static MeasuringAgentClusterData loadFromFile(File f)
    throws IOException
    {
        String jsonTextData = FileUtils.readFileToString(f, StandardCharsets.UTF_8);
        JsonObject o = Json.parse(jsonTextData).asObject();

        return new MeasuringAgentClusterData(o);
    }


}
