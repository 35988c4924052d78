/*
 * Holds, copies, validates and writes to JSON the settings for reaching a networked database.
 * Instances are filled through setters or readFields, copied with the copy constructor or
 * cloneWith, and written back out with writeFields. The ID for the sync store comes from host,
 * database and schema, so it does not depend on the account or port. The nested DesSupport class
 * encrypts and decrypts short strings as Base64 under a caller-supplied key.
 */
package com.nortetix.mirror.model;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.jetbrains.annotations.Nullable;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import com.nortetix.core.FeedbackException;

/**
 * The connection settings of a database reached over a network: host, port, database (file,
 * catalogue) and schema, account, SSL, and whether it is the hub. Subclasses name the kind of database
 * (getType).
 */
public class SqlProperties implements DatabaseProperties, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept through copies and clones, and left unchanged by readFields when the JSON has no ID.
     */
    private UUID uniqueId;
    private String name;
    private String hostname;
    /**
     * Null when no port was set; writeFields then leaves the field out and readFields reads it
     * back as null.
     */
    private Integer portNumberOverride;
    private String database;
    private String schema;
    private String username;
    private String password;
    private boolean ssl;
    private boolean hub;
    private boolean ignoreSslWarnings;

    public SqlProperties(UUID uniqueId)
    {
        this.uniqueId = uniqueId;
    }

    /** A copy of other's settings. */
    public SqlProperties(SqlProperties other)
    {
        // Copies every field, the unique ID included, so the copy stands for the same database
        // entry and not a new one.
        copyFrom(other);
    }

    /**
     * Field-by-field assignment: the strings and the UUID are immutable, so sharing them between
     * the two objects is harmless.
     */
    private void copyFrom(SqlProperties other)
    {
        this.uniqueId = other.uniqueId;
        this.name = other.name;
        this.hostname = other.hostname;
        this.portNumberOverride = other.portNumberOverride;
        this.database = other.database;
        this.schema = other.schema;
        this.username = other.username;
        this.password = other.password;
        this.ssl = other.ssl;
        this.hub = other.hub;
        this.ignoreSslWarnings = other.ignoreSslWarnings;
    }

    /** The kind of database; subclasses name theirs. */
    @Override
    public IDatabaseType getType()
    {
        // Because this returns null, writeFields writes no type2ClassName for a plain
        // SqlProperties; only subclasses that return a type write one.
        return null;
    }

    @Override
    public UUID getUniqueId() { return uniqueId; }
    /**
     * Falls back to the database name, so getDescription and toString still show something useful
     * when no display name was set.
     */
    @Override
    public String getName() { return name != null ? name : database; }
    public void setName(String name) { this.name = name; }
    public String getHostname() { return hostname; }
    public void setHostname(String hostname) { this.hostname = hostname; }
    public Integer getPortNumberOverride() { return portNumberOverride; }
    public void setPortNumberOverride(Integer portNumberOverride) { this.portNumberOverride = portNumberOverride; }
    @Override
    public String getDatabase() { return database; }
    public void setDatabase(String database) { this.database = database; }
    public String getSchema() { return schema; }
    public void setSchema(String schema) { this.schema = schema; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public boolean isSsl() { return ssl; }
    public void setSsl(boolean ssl) { this.ssl = ssl; }
    @Override
    public boolean isHub() { return hub; }
    public void setHub(boolean hub) { this.hub = hub; }
    @Override
    public boolean isIgnoreSslWarnings() { return ignoreSslWarnings; }
    public void setIgnoreSslWarnings(boolean ignoreSslWarnings) { this.ignoreSslWarnings = ignoreSslWarnings; }

    @Override
    public String getDescription()
    {
        // For example, name null, database "sales" and hostname "srv1" give "sales on srv1".
        return getName() + " on " + hostname;
    }

    /** The database on its host: the same for every copy of these settings. */
    @Override
    public String getSyncStoreIdentifier()
    {
        // Port and account are left out, so settings that differ only in those share one sync
        // store. For example, "srv1", "sales" and schema "public" give "srv1/sales/public", and
        // with no schema the result is "srv1/sales".
        return hostname + "/" + database + (schema == null ? "" : "/" + schema);
    }

    /** A copy with another account. */
    public SqlProperties cloneWith(@Nullable String username, String password)
    {
        try
        {
            // A field-by-field Object.clone; only the two account fields are then replaced, and
            // everything else, the unique ID included, matches the original.
            SqlProperties result = clone();
            result.username = username;
            result.password = password;
            return result;
        }
        catch (CloneNotSupportedException e)
        {
            // Turns the checked CloneNotSupportedException into an unchecked error, so callers do
            // not have to declare it.
            throw new AssertionError(e);
        }
    }

    @Override
    public void validate() throws FeedbackException
    {
        // The host is checked before the database, so when both are missing only the host error is
        // reported.
        if (hostname == null || hostname.isEmpty())
        {
            // The message goes through getDescription, so with no name and no host, database
            // "sales" gives "No host name is set for sales on null".
            throw new FeedbackException("No host name is set for " + getDescription());
        }
        if (database == null || database.isEmpty())
        {
            throw new FeedbackException("No database is set for " + getDescription());
        }
    }

    @Override
    public void writeFields(JsonGenerator gen) throws IOException
    {
        if (getType() != null)
        {
            gen.writeStringField("type2ClassName", getType().getClass().getName());
        }
        // A missing ID is written as JSON null, which readFields treats as absent.
        gen.writeStringField("uniqueId", uniqueId == null ? null : uniqueId.toString());
        gen.writeStringField("name", name);
        gen.writeStringField("hostname", hostname);
        if (portNumberOverride != null)
        {
            gen.writeNumberField("portNumberOverride", portNumberOverride);
        }
        gen.writeStringField("database", database);
        gen.writeStringField("schema", schema);
        gen.writeStringField("username", username);
        gen.writeStringField("password", password);
        gen.writeBooleanField("ssl", ssl);
        gen.writeBooleanField("hub", hub);
        gen.writeBooleanField("ignoreSslWarnings", ignoreSslWarnings);
    }

    @Override
    public void readFields(JsonNode node, JsonParser p)
    {
        // Keeps the current ID when the field is missing or null, so reading into an object built
        // with an ID does not wipe it.
        uniqueId = text(node, "uniqueId") == null ? uniqueId : UUID.fromString(text(node, "uniqueId"));
        name = text(node, "name");
        hostname = text(node, "hostname");
        // Missing or null gives null. Jackson's intValue returns 0 for a node that is not a
        // number.
        portNumberOverride = node.hasNonNull("portNumberOverride") ? node.get("portNumberOverride").intValue() : null;
        database = text(node, "database");
        schema = text(node, "schema");
        username = text(node, "username");
        password = text(node, "password");
        // A missing flag reads as false, which matches the field default.
        ssl = node.path("ssl").asBoolean(false);
        hub = node.path("hub").asBoolean(false);
        ignoreSslWarnings = node.path("ignoreSslWarnings").asBoolean(false);
    }

    /**
     * Returns null for a missing field or a JSON null. Any other node comes back as its text, so
     * the number 5432 becomes "5432".
     */
    protected static String text(JsonNode node, String field)
    {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    @Override
    public SqlProperties clone() throws CloneNotSupportedException
    {
        return (SqlProperties) super.clone();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain SqlProperties, or an
        // instance of a different subclass, even with the same settings.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        SqlProperties other = (SqlProperties) o;
        // The name, unique ID and ignoreSslWarnings are not compared, so two entries for the same
        // connection with different labels are equal.
        return ssl == other.ssl && hub == other.hub && Objects.equals(hostname, other.hostname) && Objects.equals(portNumberOverride, other.portNumberOverride)
                && Objects.equals(database, other.database) && Objects.equals(schema, other.schema) && Objects.equals(username, other.username)
                && Objects.equals(password, other.password);
    }

    @Override
    public int hashCode()
    {
        // Uses only fields that equals also compares, so equal objects always get equal hashes.
        return Objects.hash(hostname, database, schema, username);
    }

    @Override
    public String toString()
    {
        return getDescription();
    }

    /**
     * DES encryption of short texts with a key the caller hands in; the cipher text is carried as
     * Base64 text.
     */
    public static class DesSupport
    {
        /**
         * Supplied by the caller; this class neither creates nor changes the key.
         */
        private final SecretKey key;

        public DesSupport(SecretKey key)
        {
            this.key = key;
        }

        public String encrypt(String plainText)
        {
            // Null passes through as null, so an unset password can be handled without a special
            // case.
            if (plainText == null)
            {
                return null;
            }
            try
            {
                // A fresh Cipher is made for each call, since Cipher objects hold state and are
                // not meant to be shared between threads.
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The UTF-8 bytes are encrypted and the cipher bytes are turned into Base64, so
                // the result is printable text that decrypt accepts.
                return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
            }
            catch (GeneralSecurityException e)
            {
                throw new IllegalStateException("DES encryption failed", e);
            }
        }

        public String decrypt(String cipherText)
        {
            if (cipherText == null)
            {
                return null;
            }
            try
            {
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                // Reverses encrypt: the Base64 is decoded first, then the bytes are decrypted and
                // read back as UTF-8.
                return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
            }
            catch (GeneralSecurityException | IllegalArgumentException e)
            {
                // Bad Base64 (IllegalArgumentException) and a wrong key or bad padding
                // (GeneralSecurityException) both end up as IllegalStateException, so callers
                // catch one unchecked type.
                throw new IllegalStateException("DES decryption failed", e);
            }
        }
    }
}
