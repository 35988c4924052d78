package com.nortetix.mirror.model;

import java.io.IOException;
import java.util.UUID;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import com.nortetix.core.FeedbackException;

/**
 * The connection settings of one database of a configuration. In JSON they are an object written by
 * {@link #writeFields} (which names the database type's class as "type2ClassName") and read back by
 * {@link #readFields} on properties the type creates.
 */
@JsonSerialize(using = DatabaseProperties.Serializer.class)
public interface DatabaseProperties extends Cloneable
{
    IDatabaseType getType();

    String getName();

    String getDescription();

    /** Stays the same for the life of these settings, through edits. */
    UUID getUniqueId();

    /** Identifies the sync data of this database. */
    String getSyncStoreIdentifier();

    void validate() throws FeedbackException;

    void writeFields(JsonGenerator gen) throws IOException;

    void readFields(JsonNode node, JsonParser p);

    DatabaseProperties clone() throws CloneNotSupportedException;

    /** The database (file, catalogue) name, where the database has one. */
    default String getDatabase()
    {
        return null;
    }

    default boolean isHub()
    {
        return false;
    }

    default boolean isIgnoreSslWarnings()
    {
        return false;
    }

    /** Writes properties as a JSON object of the fields writeFields writes. */
    class Serializer extends JsonSerializer<DatabaseProperties>
    {
        @Override
        public void serialize(DatabaseProperties value, JsonGenerator gen, SerializerProvider serializers) throws IOException
        {
            gen.writeStartObject();
            value.writeFields(gen);
            gen.writeEndObject();
        }
    }
}
