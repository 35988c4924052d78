package com.nortetix.mirror.model;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import com.nortetix.mirror.model.dbtypes.FileMakerServerV6;

/**
 * The settings of a database on FileMaker Server reached through the Data API and Admin API: host,
 * file, account, the server administrator's account, and whether the web server runs on another
 * machine.
 */
public class FMServerPropertiesV6 extends FileMakerPropertiesV6
{
    private static final long serialVersionUID = 1L;

    private String adminUsername;
    private String adminPassword;
    private boolean webServerSeparate;

    /** These are the server's own settings. */
    @Override
    public FMServerPropertiesV6 getServerProperties()
    {
        return this;
    }

    @Override
    public IDatabaseType getType()
    {
        return new FileMakerServerV6();
    }

    public String getAdminUsername() { return adminUsername; }
    public void setAdminUsername(String adminUsername) { this.adminUsername = adminUsername; }
    public String getAdminPassword() { return adminPassword; }
    public void setAdminPassword(String adminPassword) { this.adminPassword = adminPassword; }
    public boolean isWebServerSeparate() { return webServerSeparate; }
    public void setWebServerSeparate(boolean webServerSeparate) { this.webServerSeparate = webServerSeparate; }

    /** The server's address as an URL: https unless SSL is off, with the port where one is set. */
    public java.net.URL getHostURL()
    {
        String host = getHostname();
        if (host == null)
        {
            return null;
        }
        if (host.startsWith("http://") || host.startsWith("https://"))
        {
            return com.nortetix.util.UrlUtil.convertToURL(host, true);
        }
        return com.nortetix.util.UrlUtil.convertToURL((isSsl() ? "https://" : "http://") + host + (getPortNumberOverride() == null ? "" : ":" + getPortNumberOverride()), true);
    }

    @Override
    public String getSyncStoreIdentifier()
    {
        return getHostname() + "/" + getDatabase();
    }

    @Override
    public void writeFields(JsonGenerator gen) throws IOException
    {
        super.writeFields(gen);
        gen.writeStringField("adminUsername", adminUsername);
        gen.writeStringField("adminPassword", adminPassword);
        gen.writeBooleanField("webServerSeparate", webServerSeparate);
    }

    @Override
    public void readFields(JsonNode node, JsonParser p)
    {
        super.readFields(node, p);
        adminUsername = text(node, "adminUsername");
        adminPassword = text(node, "adminPassword");
        webServerSeparate = node.path("webServerSeparate").asBoolean(false);
    }
}
