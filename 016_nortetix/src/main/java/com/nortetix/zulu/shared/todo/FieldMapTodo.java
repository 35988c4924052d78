package com.nortetix.zulu.shared.todo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.nortetix.shared.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.EnumMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class FieldMapTodo implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(FieldMapTodo.class.getName());

	private float fmVersion;
	/**
	 * Shared by all instances; with HTML escaping off, characters such as < and & in column names
	 * are written as they are.
	 */
	private static Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
	/**
	 * Transient, so neither Java serialization nor Gson writes it; it is rebuilt from
	 * fieldMappings.
	 */
	private transient EnumMap<TodoProperty, FieldMappingTodo> map = new EnumMap<TodoProperty, FieldMappingTodo>(TodoProperty.class);
	private List<FieldMappingTodo> fieldMappings;

	public FieldMapTodo() {
	}

	public FieldMapTodo(List<FieldMappingTodo> fieldMappings, float serverVersion) {
		setFieldMapping(fieldMappings);
		fmVersion = serverVersion;
	}

	public List<FieldMappingTodo> getFieldMappings() {
		return fieldMappings;
	}

	/**
	 * Indexes every entry without validation. Entries are added to the existing index, so keys
	 * from an earlier list remain, and when one property appears twice the later entry wins.
	 */
	public void setFieldMapping(List<FieldMappingTodo> FieldMappingTodos) {
		fieldMappings = FieldMappingTodos;
		if (map == null) {
			map = new EnumMap<TodoProperty, FieldMappingTodo>(TodoProperty.class);
		}

		for (FieldMappingTodo eachMapping : FieldMappingTodos) {
			map.put(eachMapping.getProperty(), eachMapping);
		}
	}

	/**
	 * Rebuilds the index from the stored list. Any entry with a null property or a blank column
	 * name is skipped with a warning, so an entry such as (SUMMARY, "  ") leaves SUMMARY unmapped
	 * unless it was indexed earlier.
	 */
	public void setFieldMappings() {
		if (map == null) {
			map = new EnumMap<TodoProperty, FieldMappingTodo>(TodoProperty.class);
		}

		for (FieldMappingTodo eachMapping : fieldMappings) {
			if (eachMapping.getProperty() != null && !StringUtils.isEmptyOrWhitespace(eachMapping.getColumnName())) {
				map.put(eachMapping.getProperty(), eachMapping);
			} else {
				log.log(Level.WARNING, "Found an invalid property in the json: " + eachMapping.getProperty() + " which corresponds to column: " +
						eachMapping.getColumnName() + ".  This column will be ignored");
			}
		}
	}

	public String getDeletedField() {
		return columnNameQuotedForProperty(TodoProperty.DELETED);
	}

	/**
	 * Resolves CREATION_TIMESTAMP, the same column that getCreatedColumnQuoted returns.
	 */
	public String getDateStartField() {
		return columnNameQuotedForProperty(TodoProperty.CREATION_TIMESTAMP);
	}

	public String getIcsField() {
		return columnNameQuotedForProperty(TodoProperty.ICAL_DATA);
	}

	public String getUUIDColumnNotQuoted() {
		return columnNameNotQuotedForProperty(TodoProperty.UUID);
	}

	public String getUUIDColumnQuoted() {
		return columnNameQuotedForProperty(TodoProperty.UUID);
	}

	public String getModifiedColumnQuoted() {
		return columnNameQuotedForProperty(TodoProperty.MODIFICATION_TIMESTAMP);
	}

	public String getModifiedColumnNotQuoted() {
		return columnNameNotQuotedForProperty(TodoProperty.MODIFICATION_TIMESTAMP);
	}

	public String getCreatedColumnQuoted() {
		return columnNameQuotedForProperty(TodoProperty.CREATION_TIMESTAMP);
	}

	public String getCreatedColumnNotQuoted() {
		return columnNameNotQuotedForProperty(TodoProperty.CREATION_TIMESTAMP);
	}

	public String getIdColumnQuoted() {
		return columnNameQuotedForProperty(TodoProperty.PKEVENT);
	}

	public String getIdColumnNotQuoted() {
		FieldMappingTodo mapping = map.get(TodoProperty.PKEVENT);
		return (mapping == null) ? null : mapping.getColumnName();
	}

	public String columnNameQuotedForProperty(TodoProperty todoProperty) {
		FieldMappingTodo mapping = map.get(todoProperty);
		return (mapping == null) ? null : mapping.getColumnNameQuoted();
	}

	public String columnNameNotQuotedForProperty(TodoProperty todoProperty) {
		FieldMappingTodo mapping = map.get(todoProperty);
		return (mapping == null) ? null : mapping.getColumnName();
	}

	public String toSerialized() throws IOException {
		// Writes fmVersion and fieldMappings; Gson leaves out the static gson field and the
		// transient index.
		return gson.toJson(this, FieldMapTodo.class);
	}

	public EnumMap<TodoProperty, FieldMappingTodo> getMap() {
		return map;
	}

	public static FieldMapTodo fromSerialized(@NotNull String base64data) throws IOException, ClassNotFoundException {
		FieldMapTodo fieldMap = null;
		try {
			// The string is parsed as JSON exactly as given; malformed JSON is rethrown below as
			// an IOException.
			fieldMap = gson.fromJson(base64data, FieldMapTodo.class);
			// Gson does not fill the transient index, so it is rebuilt here with validation.
			fieldMap.setFieldMappings();
			return fieldMap;
		} catch (JsonSyntaxException e) {
			throw new IOException("Could not read properties from stored FieldMap.  Republish your calendars and try again.  Error: "+e.getMessage(), e);
		}
	}

	private void readObject(@NotNull ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Java deserialization does not rerun field initializers for a Serializable class, so map
		// is null at this point.
		if (map == null) {
			map = new EnumMap<TodoProperty, FieldMappingTodo>(TodoProperty.class);
		}
		if (fieldMappings != null) {
			// Uses the unvalidated path, unlike fromSerialized.
			setFieldMapping(fieldMappings);
		}
	}


	/**
	 * True for any property in the index, whatever its column name.
	 */
	public boolean isMapped(TodoProperty todoProperty) {
		return map.containsKey(todoProperty);
	}

	public float getFmVersion() {
		return fmVersion;
	}
}
