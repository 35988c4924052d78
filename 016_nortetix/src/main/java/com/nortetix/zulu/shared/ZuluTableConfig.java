/*
 * Extends TableConfig with calendar settings: a calendar name, a minimum start date, an optional
 * filter key and value, and a hub flag. The table identifier joins the table name and calendar
 * name. Equality adds the calendar name to the superclass comparison, so two configs for one table
 * but different calendars are not equal.
 */
package com.nortetix.zulu.shared;

import com.nortetix.mirror.model.TableConfig;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ZuluTableConfig extends TableConfig {
  private Date minStartDate;
  private String calendarName;
  /**
   * Both filter fields stay null until their setters run.
   */
  private String filterKey = null;
  private String filterValue = null;
  private boolean hub;

  /** Whether this is the FileMaker (hub) side of the calendar pair. */
  public boolean isHub() {
    return hub;
  }

  public void setHub(boolean hub) {
    this.hub = hub;
  }

  public String getCalendarName() {
    return calendarName;
  }

  public void setCalendarName(String calendarName) {
    this.calendarName = calendarName;
  }

  public Date getMinStartDate() {
    return minStartDate;
  }

  public void setMinStartDate(Date minStartDate) {
    this.minStartDate = minStartDate;
  }

  public String getFilterKey() {
    return filterKey;
  }

  public void setFilterKey(String filterKey) {
    this.filterKey = filterKey;
  }

  public String getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
  }

  /**
   * Returns getTableName() + "_" + getCalendarName().
   */
  @Override
  @NotNull
  public String getTableIdentifier() {
    // Example: table Events with calendar Work gives Events_Work; a null calendar name gives
    // Events_null.
    String tableIdentifier = getTableName() + "_" + getCalendarName();
    return tableIdentifier;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses a getClass comparison rather than instanceof, so an instance of a subclass never equals
    // a plain ZuluTableConfig.
    if (o == null || getClass() != o.getClass()) return false;
    ZuluTableConfig that = (ZuluTableConfig) o;
    // minStartDate is not compared, only the calendarName.
    return super.equals(o) &&
        Objects.equals(calendarName, that.calendarName);
  }

}
