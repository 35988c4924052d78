/*
 * Adds four server-only settings to the shared SQL settings and round-trips them through JSON.
 * writeFields and readFields each call the superclass first, so the inherited fields come before
 * these four in both directions. Each instance reports a FileMakerServer type and keys its sync
 * data by host and file name.
 */
package com.nortetix.mirror.model;

import java.io.IOException;
import java.util.UUID;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import com.nortetix.mirror.model.dbtypes.FileMakerServer;

/**
 * The settings of a database on FileMaker Server reached through XML web publishing or JDBC: besides
 * host, file and account, whether to use JDBC (only), the database server's internal address and
 * whether the web server runs on another machine.
 */
public class FMServerProperties extends SqlProperties
{
    private static final long serialVersionUID = 1L;

    private boolean jdbc;
    private boolean jdbcOnly;
    private String dbServerInternalIp;
    private boolean webServerSeparate;

    public FMServerProperties()
    {
        // Each new instance gets a fresh random unique ID.
        super(UUID.randomUUID());
    }

    @Override
    public IDatabaseType getType()
    {
        return new FileMakerServer();
    }

    public boolean isJdbc() { return jdbc; }
    public void setJdbc(boolean jdbc) { this.jdbc = jdbc; }
    public boolean isJdbcOnly() { return jdbcOnly; }
    public void setJdbcOnly(boolean jdbcOnly) { this.jdbcOnly = jdbcOnly; }
    public String getDbServerInternalIp() { return dbServerInternalIp; }
    public void setDbServerInternalIp(String dbServerInternalIp) { this.dbServerInternalIp = dbServerInternalIp; }
    public boolean isWebServerSeparate() { return webServerSeparate; }
    public void setWebServerSeparate(boolean webServerSeparate) { this.webServerSeparate = webServerSeparate; }

    @Override
    public String getSyncStoreIdentifier()
    {
        // Joins host and file with a slash, e.g. host fm.local and file Sales give
        // "fm.local/Sales". String concatenation turns a null part into the text "null".
        return getHostname() + "/" + getDatabase();
    }

    @Override
    public void writeFields(JsonGenerator gen) throws IOException
    {
        super.writeFields(gen);
        gen.writeBooleanField("jdbc", jdbc);
        gen.writeBooleanField("jdbcOnly", jdbcOnly);
        // Jackson writes a null address as JSON null rather than omitting the key.
        gen.writeStringField("dbServerInternalIp", dbServerInternalIp);
        gen.writeBooleanField("webServerSeparate", webServerSeparate);
    }

    @Override
    public void readFields(JsonNode node, JsonParser p)
    {
        super.readFields(node, p);
        // path never returns null, so an absent key reads as false instead of throwing. This keeps
        // JSON written without these keys readable.
        jdbc = node.path("jdbc").asBoolean(false);
        jdbcOnly = node.path("jdbcOnly").asBoolean(false);
        dbServerInternalIp = text(node, "dbServerInternalIp");
        webServerSeparate = node.path("webServerSeparate").asBoolean(false);
    }
}
