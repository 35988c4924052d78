/*
 * Settings of FileMaker client files, carrying a nested copy of the server database's settings.
 * The file name falls back to the server's, and the description and sync store identifier are
 * built from that name. The JSON nests the server settings under "serverProperties", and clone
 * copies them so a copy can be edited on its own.
 */
package com.nortetix.mirror.model;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import com.nortetix.mirror.model.dbtypes.FileMakerGoV6;

/**
 * The settings of FileMaker Go / Pro client files that sync with a server: the client files' account
 * and the settings of the FileMaker Server database they are copies of.
 */
public class FileMakerGoPropertiesV6 extends FileMakerPropertiesV6
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as empty server settings, so getDatabase and writeFields have an object to use before
     * any JSON is read.
     */
    private FMServerPropertiesV6 serverProperties = new FMServerPropertiesV6();

    @Override
    public IDatabaseType getType()
    {
        return new FileMakerGoV6();
    }

    @Override
    public FMServerPropertiesV6 getServerProperties() { return serverProperties; }
    public void setServerProperties(FMServerPropertiesV6 serverProperties) { this.serverProperties = serverProperties; }

    @Override
    public String getDatabase()
    {
        // The client's own file name wins. If it is null and the server's is "Sales", the result
        // is "Sales".
        return super.getDatabase() != null ? super.getDatabase() : serverProperties.getDatabase();
    }

    @Override
    public String getDescription()
    {
        return "FileMaker clients of " + getDatabase();
    }

    @Override
    public String getSyncStoreIdentifier()
    {
        // The "clients/" prefix keeps this key apart from the server's own "host/file" key, e.g.
        // "clients/Sales".
        return "clients/" + getDatabase();
    }

    @Override
    public void writeFields(JsonGenerator gen) throws IOException
    {
        super.writeFields(gen);
        // writeFields writes only fields, so the nested object's braces must be written here.
        gen.writeFieldName("serverProperties");
        gen.writeStartObject();
        serverProperties.writeFields(gen);
        gen.writeEndObject();
    }

    @Override
    public void readFields(JsonNode node, JsonParser p)
    {
        super.readFields(node, p);
        JsonNode server = node.get("serverProperties");
        // If the key is absent or JSON null, the existing server settings are kept. Otherwise a
        // new object is read, so no earlier values carry over.
        if (server != null && !server.isNull())
        {
            serverProperties = new FMServerPropertiesV6();
            serverProperties.readFields(server, p);
        }
    }

    @Override
    public FileMakerGoPropertiesV6 clone() throws CloneNotSupportedException
    {
        FileMakerGoPropertiesV6 result = (FileMakerGoPropertiesV6) super.clone();
        // super.clone shares the nested object, so it is replaced with a copy. Without this, edits
        // to the copy's server settings would reach the original.
        result.serverProperties = (FMServerPropertiesV6) serverProperties.clone();
        return result;
    }
}
