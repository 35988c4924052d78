package com.nortetix.google;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Contract for one calendar event. Text fields, timing, alarms and recurrence are read and written
 * through this interface.
 */
public interface CalendarEventInterface {

	/**
	 * This section implements useful getters and setters for the text fields
	 * associated wth the Google "calendarEntry" class.
	 */
	public String getSummary();

	/**
	 * The text-field setters declare IOException, so callers must handle a failure while the value
	 * is being written.
	 */
	public void setSummary(String name) throws IOException;

	public String getDescription();

	public void setDescription(String notes) throws IOException;

	public String getLocation();

	public void setLocation(String location) throws IOException;

	public String getUrl();

	/**
	 * The url setter can fail with IOException in the same way as the other text-field setters.
	 */
	public void setUrl(String url) throws IOException;

	/**
	 * @param startDate
	 *            the date for the start of the event
	 * @param startTimeZone
	 *            the time zone in which this event is to be interpreted
	 * @param endDate
	 *            the date for the end of the event
	 * @param endTimeZone
	 *            the time zone at the end of the event. Probably should be the
	 *            same as the start time zone
	 * @param isAllDay
	 *            set this flag if this event spans whole days and should not be
	 *            interpreted as a time. The hh:mm:ss specified in the start and
	 *            end will be ignored; The start date is interpreted by Google
	 *            to start on that day at 00:00 in the start timezone, and the
	 *            end date is interpreted to end on that day at 00:00. Set the
	 *            end date to the day after the event ends.
	 * @throws InvalidCalendarDataException
	 *             if the request is invalie, e,g. if the start date is after
	 *             the end date.
	 */
	public void setWhen(Date startDate, TimeZone startTimeZone, Date endDate,
			TimeZone endTimeZone, boolean isAllDay)
			throws InvalidCalendarDataException;

	/**
	 * Reflects the isAllDay flag given to setWhen. When true, the start and end are whole days and
	 * the end date is the midnight after the last day, so a one-day event on a given day ends at
	 * 00:00 the next day.
	 */
	public boolean isAllDay();

	/**
	 * 
	 * @return The time zone for this event. For all day events, you can use
	 *         this + with the start and end to calculate for which days between
	 *         start and end the event occurs.
	 */
	public TimeZone getTimeZone();

	/**
	 * 
	 * @return The date that the event happens. If this is an "whole day event,
	 *         it is implied that it also includes the next-found midnight.
	 */
	public Date getStartDate();

	/**
	 * 
	 * @return The date that the event ends (the next-found midnight if the
	 *         event is a "whole day event")
	 */
	public Date getEndDate();

	/**
	 * The created and modified dates are plain properties. Unlike the text setters, their setters
	 * declare no checked exception.
	 */
	public Date getCreatedDate();

	public void setCreatedDate(Date createdDate);

	/**
	 * Kept apart from the created date so that a change after creation can be told apart from the
	 * creation time.
	 */
	public Date getModifiedDate();

	public void setModifiedDate(Date modifiedDate);

	/**
	 * @return The list of people to whom an alarm has been sent.
	 */
	public List<String> getEmailAlarmRecipients();

	/**
	 * This method sets up an email alarm to be sent to the specified people a
	 * specified number of minutes before the event.
	 * 
	 * @param emailAddresses
	 *            The list of email addresses to whom the alarm should be sent
	 * @param minutes
	 *            The number of minutes before the alarm at which the alarm
	 *            should be sent.
	 */
	public void setEmailAlarm(List<String> emailAddresses, Integer minutes);

	/**
	 * This method sets up an email alarm to be sent to the specified people at
	 * a certain time.
	 * 
	 * @param emailAddresses
	 *            The list of email addresses to whom the alarm should be sent
	 * @param when
	 *            The date and time (GMT) at which the alarm should be sent
	 */
	public void setEmailAlarm(List<String> emailAddresses, Date when);

	/**
	 * Sets up the alert/pop-up alarm a number of minutes relative to the
	 * event. If this is an all-day event, the alarm will be sent in reference
	 * to the beginning of the day.
	 * 
	 * @param minutes
	 *            The number of minutes before (or after) the event. Use a
	 *            negative value to send after the start of the event.
	 */
	public void setAlertAlarm(Integer minutes);

	/**
	 * Sets up the alert/pop-up alarm for a given date, overriding the other
	 * alarm setup functions
	 * 
	 * @param when
	 *            The date and time (GMT) at which the alarm should be sent
	 */
	public void setAlertAlarm(Date when);

	/**
	 * Clear all configured email alarms
	 */
	public void clearEmailAlarm();

	/**
	 * Clear all configured audible/visible alarms
	 */
	public void clearAlertAlarm();

	/**
	 * @return An RFC-2445 snippet defining how frequently this event recurs
	 */
	public String getRecurrence();

	/**
	 * Enter an RFC-2445 snippet to specify that this event recurs. See
	 * http://www.ietf.org/rfc/rfc2445.txt (iCal) for details on the format of
	 * the snippet.
	 * 
	 * @param which
	 *            An RFC-2445 string defining how this event recurs
	 */
	public void setRecurrence(String which);

	/**
	 * This method will return strings representing the types of alarms this
	 * calendar event has. The purpose of this is to allow applications to
	 * determine what kind of alarms are set for events without fully
	 * understanding the configuration of each alarm. Each entry in the set is a
	 * string like EMAIL+1440 which means to send an email reminder 1440 mins
	 * (one day) before the event, or POPUP-10080 which represents a pop-up
	 * reminder sent one week before the event.
	 * 
	 * @return The collection of all alarms for this event, in string form
	 */
	public Collection<String> getAlarmTypes();

}
