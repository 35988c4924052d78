/*
 * Serializable holder for one candidate calendar in the configuration wizard: which calendar it
 * is, its field mapping, and the sync options chosen for it. A wizard step can fill it through the
 * bean-style getters and setters. Being Serializable lets it sit in Wicket page state between
 * requests.
 */
package com.nortetix.fmcaldav.admin.wizard;

import com.nortetix.sync.SyncDirection;
import com.nortetix.zulu.shared.FieldMap;

import java.io.Serializable;
import java.util.Date;

public class PotentialSyncCalendar implements Serializable
{
	private String calendar;
	private FieldMap mapping;
	/**
	 * New candidates start unselected and unvalidated until the user or a check turns these flags
	 * on.
	 */
	private boolean shouldSync = false;
	private String  uuid;
	private boolean isValid = false;
	/**
	 * Defaults to this display text rather than a real calendar name.
	 */
	private String gCal = "Create for me...";
	/**
	 * Two-way sync is the default direction.
	 */
	private SyncDirection direction = SyncDirection.readWrite;
	private String layout;
	private String filterKey;
	private String filterValue;
	private String color;
	/**
	 * The two day counts default to 0 and the minimum start date to null when never set.
	 */
	private int daysInPast;
	private int daysInFuture;
	private Date minStartDate;

	public PotentialSyncCalendar()
	{
	}

	public String getCalendar()
	{
		return calendar;
	}

	public void setCalendar(String name)
	{
		this.calendar = name;
	}

	public FieldMap getMapping()
	{
		return mapping;
	}

	public void setMapping(FieldMap map)
	{
		this.mapping = map;
	}

	public boolean isShouldSync()
	{
		return shouldSync;
	}

	public void setShouldSync(boolean shouldSync)
	{
		this.shouldSync = shouldSync;
	}

	public String getUuid()
	{
		return uuid;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	public boolean isValid()
	{
		return isValid;
	}

	public void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}

	public SyncDirection getDirection()
	{
		return direction;
	}

	public void setDirection(SyncDirection direction)
	{
		this.direction = direction;
	}

	public String getgCal()
	{
		return gCal;
	}

	public void setgCal(String gCal)
	{
		this.gCal = gCal;
	}

	public String getLayout()
	{
		return layout;
	}

	/**
	 * Whatever the caller passes is stored as the layout.
	 */
	public void setLayout(String tableOccurrence)
	{
		this.layout = tableOccurrence;
	}

	public String getFilterKey()
	{
		return filterKey;
	}

	public void setFilterKey(String filterKey)
	{
		this.filterKey = filterKey;
	}

	public String getFilterValue()
	{
		return filterValue;
	}

	public void setFilterValue(String filterValue)
	{
		this.filterValue = filterValue;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public int getDaysInPast()
	{
		return daysInPast;
	}

	public void setDaysInPast(int daysInPast)
	{
		this.daysInPast = daysInPast;
	}

	public int getDaysInFuture()
	{
		return daysInFuture;
	}

	public void setDaysInFuture(int daysInFuture)
	{
		this.daysInFuture = daysInFuture;
	}

	public Date getMinStartDate()
	{
		return minStartDate;
	}

	public void setMinStartDate(Date minStartDate)
	{
		this.minStartDate = minStartDate;
	}
}
