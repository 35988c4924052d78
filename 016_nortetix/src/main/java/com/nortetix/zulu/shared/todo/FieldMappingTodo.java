package com.nortetix.zulu.shared.todo;

import com.nortetix.core.AppSettings;
import com.nortetix.zulu.shared.DateAndTimeZone;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.TimeAndTimeZone;
import com.nortetix.zulu.shared.VEventWrapper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.fortuna.ical4j.model.ComponentList;
import net.fortuna.ical4j.model.Content;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Parameter;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.property.DateProperty;
import net.fortuna.ical4j.model.property.UtcProperty;

public class FieldMappingTodo implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(FieldMapping.class.getName());

	private TodoProperty property;
	private String columnName;
	/**
	 * Used by CUSTOM mappings: it names the iCalendar property that the CUSTOM case reads, and
	 * getIcalName returns it.
	 */
	private String customIcalAttributeName;
	/**
	 * When true, the mapping is left out of updates but is still included in inserts.
	 */
	private boolean readOnly;

	/**
	 * No-argument constructor for deserializers; fields are then filled by setters or by
	 * reflection.
	 */
	public FieldMappingTodo() {
	}

	public FieldMappingTodo(TodoProperty property, String columnName) {
		if (property == null) {
			// Rejects a null property up front, because getValueFromTodo switches on it.
			throw new NullPointerException();
		}
		this.property = property;
		this.columnName = columnName;
	}

	public FieldMappingTodo(TodoProperty property, String columnName, String customIcalAttributeName) {
		// Only CUSTOM takes an attribute name; any other property, including null, throws.
		if (property != TodoProperty.CUSTOM) throw new IllegalArgumentException();
		this.property = property;
		this.columnName = columnName;
		this.customIcalAttributeName = customIcalAttributeName;
	}


	public String getColumnName() {
		return columnName;
	}

	public String getColumnNameQuoted() {
		// Example: the column Due Date becomes "Due Date"; the name is not otherwise changed.
		return "\"" + columnName + "\"";
	}


	public boolean includeInUpdate() {
		if (readOnly) return false;
		return property != TodoProperty.CREATION_TIMESTAMP && property != TodoProperty.PKEVENT && property !=
				TodoProperty.MODIFICATION_TIMESTAMP;
	}

	public Object getValueFromTodo(VEventWrapper eventWrapper, String uuid) throws IOException {
		VToDo vtodo = eventWrapper.getTodo();

		// Get the alarms.  A todo may carry a date/time alarm and a proximity location alarm; if there are two
		// alarms, we have to see which one is which.
		ComponentList alarms = vtodo.getAlarms();
		VAlarm dateAlarm = null;
		VAlarm proximityAlarm = null;
		Property structuredLocation = null;

		// If several alarms qualify as one kind, the last of that kind in list order is kept.
		for (Object component : alarms) {
			VAlarm alarm = (VAlarm) component;
			Property proximity = alarm.getProperty("X-APPLE-PROXIMITY");
			if (proximity == null && alarm.getTrigger() != null) {
				//	the date alarm will have a trigger, while the location alarm won't.
				dateAlarm = alarm;
			} else if (proximity != null) {
				proximityAlarm = alarm;
			}
			// Alarms with neither a proximity nor a trigger are ignored.
		}

		if (proximityAlarm != null) {
			// The location parameters and coordinates read by the alarm-location cases all come
			// from this property.
			structuredLocation = proximityAlarm.getProperty("X-APPLE-STRUCTURED-LOCATION");
		}

		switch (property) {
			case UUID:
				return uuid;

			case CREATION_TIMESTAMP:
				return timestampForProperty(vtodo.getCreated());

			case MODIFICATION_TIMESTAMP:
				return timestampForProperty(vtodo.getDateStamp());

			case SUMMARY:
				return propertyValue(vtodo.getSummary());

			case DESCRIPTION:
				return propertyValue(vtodo.getDescription());

			case STATUS:
				return propertyValue(vtodo.getStatus());

			case COMPLETED:
				return timestampForProperty(vtodo.getDateCompleted());

			case START_DATE:
				return dateAndTimezoneForProperty(vtodo.getStartDate());

			case DUE:
			{
				// A date-only due value is shifted by the default zone offset inside
				// dateForProperty before it becomes a Timestamp.
				Date dateTemp = dateForProperty(vtodo.getDue());
				if (dateTemp == null) {
					return null;
				}
				return new Timestamp(dateTemp.getTime());
			}

			case PRIORITY:
				return propertyValue(vtodo.getPriority());

			case ALARM_ACTION:
				if (dateAlarm == null) return null;
				return propertyValue(dateAlarm.getAction());

			case ALARM_DESCRIPTION:
				if (dateAlarm == null) return null;
				return propertyValue(dateAlarm.getDescription());

			case ALARM_TRIGGER_TIMESTAMP:
				if (dateAlarm == null) return null;
				return timestampForProperty(dateAlarm.getTrigger());

			case ALARM_PROXIMITY:
				if (proximityAlarm == null) return null;
				return propertyValue(proximityAlarm.getProperty("X-APPLE-PROXIMITY"));

			case ALARM_LOCATION_TITLE:
				if (proximityAlarm != null && structuredLocation != null) {
					// Title is a parameter of the structured location
					Parameter parameter = structuredLocation.getParameter("X-TITLE");
					return propertyValue(parameter);
				}
				return null;

			case ALARM_LOCATION_ADDRESS:
				if (proximityAlarm != null && structuredLocation != null) {
					Parameter parameter = structuredLocation.getParameter("X-ADDRESS");
					return propertyValue(parameter);
				}
				return null;

			case ALARM_COMPLEX_TITLE:
				if (proximityAlarm != null && structuredLocation != null) {
					Parameter parameter = structuredLocation.getParameter("X-APPLE-ABUID");
					// Example: a 12-character ABUID yields its last 7 characters.
					String abuid = propertyValue(parameter);
					// Drops the first five characters of the ABUID.
					return abuid == null ? null : abuid.substring(5);
				}
				return null;

			case ALARM_RADIUS:
				if (proximityAlarm != null && structuredLocation != null) {
					Parameter parameter = structuredLocation.getParameter("X-APPLE-RADIUS");
					return propertyValue(parameter);
				}
				return null;

			case ALARM_LATITUDE:
				if (proximityAlarm != null && structuredLocation != null) {
					// Value has the form geo:<latitude>,<longitude>
					String value = structuredLocation.getValue();
					// strip everything up to and including the first colon
					value = value.replaceFirst("[^:]*:", "");
					// Example: geo:40.7,-74.0 becomes 40.7,-74.0 and splits into 40.7 and -74.0;
					// the limit of -1 keeps trailing empty fields.
					java.lang.String[] geo = value.split(",", -1);
					String lattitude = geo[0];
					String longitude = geo[1];
					return lattitude;
				}
				return null;

			case ALARM_LONGITUDE:
				if (proximityAlarm != null && structuredLocation != null) {
					// Value has the form geo:<latitude>,<longitude>
					String value = structuredLocation.getValue();
					// strip everything up to and including the first colon
					value = value.replaceFirst("[^:]*:", "");
					java.lang.String[] geo = value.split(",", -1);
					String lattitude = geo[0];
					String longitude = geo[1];
					return longitude;
				}
				return null;

			case ALARM_TIMESTAMP_UUID:
				if (dateAlarm == null) return null;
				return propertyValue(dateAlarm.getProperty("UID"));

			case ALARM_PROXIMITY_UUID:
				if (proximityAlarm == null) return null;
				return propertyValue(proximityAlarm.getProperty("UID"));

			case CUSTOM:
				Property customProperty = vtodo.getProperty(customIcalAttributeName);
				return (customProperty == null) ? null : customProperty.getValue();

			case PKEVENT:
				throw new AbstractMethodError("Not Implemented");

			case ICAL_DATA:
				// Serializes the whole wrapper and passes the zulu.version setting, or 0.00 when
				// that setting is unset.
				return ICalUtil.stringForVEvent(eventWrapper, false,
						AppSettings.getSharedInstance().getProperty("zulu.version", "0.00"), false);

			case ACTIVITY:
				return propertyValue(vtodo.getProperty("X-APPLE-ACTIVITY"));

			case URL:
				return propertyValue(vtodo.getUrl());

			case DELETED:
				return null;

			default:
				log.log(Level.WARNING, "Unknown property " + property);
				return null;
		}
	}

	private DateAndTimeZone dateAndTimezoneForProperty(DateProperty startDate) {
		Date date = dateForProperty(startDate);
		if (date == null) {
			return null;
		}
		// Keeps the start property's own time zone next to the converted date.
		return new DateAndTimeZone(date, startDate.getTimeZone());
	}

	private TimeAndTimeZone timeAndTimezoneForProperty(DateProperty startDate) {
		Date date = dateForProperty(startDate);
		if (date == null) {
			return null;
		}
		return new TimeAndTimeZone(date.getTime(), startDate.getTimeZone());
	}

	private Time timeForProperty(DateProperty property) {
		return timeOrNull(property);
	}

	private java.sql.Date dateForProperty(DateProperty property) {
		if (property == null) {
			return null;
		}
		// A DateTime keeps its instant. For a date-only value, the default zone's offset at that
		// instant is subtracted, so an offset of -5 hours moves the result 5 hours later.
		if (property.getDate() instanceof DateTime) {
			return new java.sql.Date(property.getDate().getTime());
		} else {
			return new java.sql.Date(property.getDate().getTime() - TimeZone.getDefault().getOffset(property.getDate().getTime()));
		}
	}

	private String propertyValue(Content property) {
		return (property == null) ? null : property.getValue();
	}

	private Timestamp timestampForProperty(UtcProperty prop) {
		if (prop == null) {
			return null;
		}
		// Converts the property's UTC instant to a Timestamp; a null property gives null.
		return new Timestamp(prop.getDateTime().getTime());
	}

	public boolean includeInInsert() {
		// Unlike includeInUpdate, this ignores readOnly, so read-only columns are still inserted.
		return property != TodoProperty.PKEVENT && property != TodoProperty.CREATION_TIMESTAMP && property != TodoProperty.MODIFICATION_TIMESTAMP;
	}

	/**
	 * Returns null for date-only values, since they carry no time of day.
	 */
	private static Time timeOrNull(DateProperty prop) {
		if (prop == null || prop.getDate() == null) {
			return null;
		} else if (prop.getDate() instanceof DateTime) {
			return new Time(prop.getDate().getTime());
		} else {
			return null;
		}
	}

	public TodoProperty getProperty() {
		return property;
	}

	public String getCustomIcalAttributeName() {
		return customIcalAttributeName;
	}

	public void setProperty(TodoProperty property) {
		this.property = property;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setCustomIcalAttributeName(String customIcalAttributeName) {
		this.customIcalAttributeName = customIcalAttributeName;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Default serialization writes every non-static, non-transient field, including readOnly.
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public String getIcalName() {
		// For non-custom mappings, this is the enum constant name, such as SUMMARY.
		return (customIcalAttributeName != null) ? customIcalAttributeName : property.toString();
	}

	@Override
	public String toString() {
		return "FieldMapping{" +
				"property=" + property +
				", columnName='" + columnName + '\'' +
				", customIcalAttributeName='" + customIcalAttributeName + '\'' +
				", readOnly=" + readOnly +
				'}';
	}
}
