package com.nortetix.zulu.shared;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Maps event properties to table columns. The fieldMappings list is the persisted state; the
 * property lookup is rebuilt from it after each kind of deserialization.
 */
public class FieldMap implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(FieldMap.class.getName());

    private float fmVersion;
    final private static Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Only classes in this package, java.lang and java.util may be deserialized; every other class
     * is rejected.
     */
    final private static ObjectInputFilter serialFilter = ObjectInputFilter.Config.createFilter(
            FieldMap.class.getPackage().getName() + ".*;java.lang.*;java.util.*;!*");
    /**
     * Transient, so both Java serialization and Gson skip it; readObject and setFieldMappings()
     * rebuild it.
     */
    private transient EnumMap<EventProperty, FieldMapping> map;
    private List<FieldMapping> fieldMappings;

    public FieldMap()
    {
        this.map = new EnumMap<EventProperty, FieldMapping>(EventProperty.class);
    }

    public FieldMap(List<FieldMapping> fieldMappings, float serverVersion)
    {
        this();
        setFieldMappings(fieldMappings);
        this.fmVersion = serverVersion;
    }

    public List<FieldMapping> getFieldMappings()
    {
        return this.fieldMappings;
    }

    public void setFieldMappings(List<FieldMapping> fieldMappings)
    {
        this.fieldMappings = fieldMappings;

        // The map is transient, so it is null after deserialization.
        if (this.map == null)
        {
            this.map = new EnumMap<EventProperty, FieldMapping>(EventProperty.class); // to hold event properties (standard ones anyway)
        }
        // A null list throws NullPointerException. When two mappings share a property, the later
        // one replaces the earlier.
        for (FieldMapping eachMapping : fieldMappings)
        {
            // EnumMap rejects null keys, so a mapping without a property throws
            // NullPointerException.
            this.map.put(eachMapping.getProperty(), eachMapping);
        }
    }

    // Simply initialize the map now that a list of fieldMappings exists
    public void setFieldMappings() {
        // The map is transient, so it is null after deserialization.
        if (this.map == null)
        {
            this.map = new EnumMap<EventProperty, FieldMapping>(EventProperty.class); // to hold event properties (standard ones anyway)
        }
        // Throws NullPointerException when the list is null, for example JSON that has no
        // fieldMappings entry.
        for (FieldMapping eachMapping : fieldMappings)
        {
            this.map.put(eachMapping.getProperty(), eachMapping);
        }

    }

    public String getDeletedField()
    {
        return columnNameQuotedForProperty(EventProperty.DELETED);
    }

    public java.lang.String getDateStartField()
    {
        return columnNameQuotedForProperty(EventProperty.START_DATE);
    }

    public java.lang.String getDateEndField()
    {
        return columnNameQuotedForProperty(EventProperty.END_DATE);
    }


    public java.lang.String getIcsField()
    {
        return columnNameQuotedForProperty(EventProperty.ICAL_DATA);
    }

    /**
     * Returns the UUID column name for this event field map.
     */
    public String getUUIDColumnNotQuoted()
    {
        return columnNameNotQuotedForProperty(EventProperty.UUID);
    }

    /**
     * Returns the UUID column name for this event field map.
     */
    public String getUUIDColumnQuoted()
    {
        return columnNameQuotedForProperty(EventProperty.UUID);
    }

    /**
     * Returns the last modified column name for this event field map.
     */
    public String getModifiedColumnQuoted()
    {
        return columnNameQuotedForProperty(EventProperty.MODIFICATION_TIMESTAMP);
    }

    public String getModifiedColumnNotQuoted()
    {
        return columnNameNotQuotedForProperty(EventProperty.MODIFICATION_TIMESTAMP);
    }

    public String getCreatedColumnQuoted()
    {
        return columnNameQuotedForProperty(EventProperty.CREATION_TIMESTAMP);
    }

    public String getCreatedColumnNotQuoted()
    {
        return columnNameNotQuotedForProperty(EventProperty.CREATION_TIMESTAMP);
    }

    /**
     * Returns the PK column name of the table for this event field map.
     */
    public String getIdColumnQuoted()
    {
        return columnNameQuotedForProperty(EventProperty.PKEVENT);
    }

    /**
     * Returns the PK column name of the table for this event field map.
     */
    public String getIdColumnNotQuoted()
    {
        // Same result as columnNameNotQuotedForProperty(EventProperty.PKEVENT).
        FieldMapping mapping = this.map.get(EventProperty.PKEVENT);
        return mapping == null ?
               null :
               mapping.getColumnName();
    }

    public String columnNameQuotedForProperty(EventProperty eventProperty)
    {
        FieldMapping mapping = this.map.get(eventProperty);
        // Null when the property has no mapping, so every column getter returns null for unmapped
        // properties.
        return mapping == null ?
               null :
               mapping.getColumnNameQuoted();
    }

    public String columnNameNotQuotedForProperty(EventProperty eventProperty)
    {
        FieldMapping mapping = this.map.get(eventProperty);
        return mapping == null ?
               null :
               mapping.getColumnName();
    }

    public String toSerialized()
    {
        // Produces JSON, which fromSerialized reads back through its JSON branch because the text
        // is not valid Base64.
        return gson.toJson(this, FieldMap.class);
    }

    public static FieldMap fromSerialized(@NotNull String base64data) throws IOException, ClassNotFoundException
    {

        // Try Base64 encoded, gzipped Java serialization first
        try {
            byte[] base64 = base64data.getBytes(StandardCharsets.UTF_8);
            // JSON text fails Base64 decoding with IllegalArgumentException, which routes it to
            // the JSON branch. Valid Base64 that is not gzip fails with an IOException that is not
            // caught here.
            byte[] data = Base64.getDecoder().decode(base64);
            try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(data))))
            {
                // Must be set before readObject so the filter also applies to nested objects.
                in.setObjectInputFilter(serialFilter);
                return (FieldMap) in.readObject();
            }
        } catch (IllegalArgumentException iae) {
            // Not Base64 - try JSON.
            try {
                FieldMap fieldMap = gson.fromJson(base64data, FieldMap.class);
                // Gson fills only the list and fmVersion, so the lookup has to be rebuilt here.
                fieldMap.setFieldMappings();
                return fieldMap;
            }
            catch (JsonSyntaxException jse) {
                // Only the Base64 failure is attached as the cause; the JSON parse error is not.
                throw new IOException("Could not read properties from stored FieldMap.  Republish your calendars and try again.  Error: " + iae.getMessage(), iae);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Java deserialization does not run FieldMap(), so the transient map is null at this
        // point.
        in.defaultReadObject();

        // The map is transient, so it is null after deserialization.
        if (this.map == null)
        {
            this.map = new EnumMap<EventProperty, FieldMapping>(EventProperty.class); // to hold event properties (standard ones anyway)
        }

        // With no list, the map stays empty and every column lookup returns null.
        if (fieldMappings != null)
        {
            setFieldMappings(fieldMappings);
        }
    }

    public boolean isMapped(EventProperty eventProperty)
    {
        return this.map.containsKey(eventProperty);
    }


    public float getFmVersion() {
        return fmVersion;
    }
}
