/*
 * Abstract base holding the status figures shared by monitoring groups and jobs: ID, name, system
 * and execution state, error and warning counts, interval, availability, last update time and
 * average loop time. Fields are protected so that subclass constructors can copy builder values
 * straight in. Public setters let callers refresh a built object in place.
 */
package com.prinorio.desktop.model;

import java.time.LocalDateTime;

public abstract class Monitoring {

    protected long monitoringId;
    protected String monitoringName;
    protected String systemStatus;
    protected String executionState;
    protected long numOfErrors;
    protected long numOfWarnings;
    protected long executionInterval;
    /**
     * Stored as a float, and no range is enforced on it anywhere here.
     */
    protected float availabilityPercent;
    /**
     * LocalDateTime carries no zone, so the value means whatever zone the caller assumed when
     * setting it.
     */
    protected LocalDateTime lastUpdateDateTime;
    protected long averagePassedLoopTime;


    /**
     * Only the ID is set here. Every other field keeps its Java default (null, 0 or 0.0f) until a
     * subclass constructor or a setter assigns it.
     */
    protected Monitoring(long monitoringId) {
        this.monitoringId = monitoringId;
    }

    public String getMonitoringName() {
        return monitoringName;
    }

    public long getMonitoringId() {
        return monitoringId;
    }

    public String getSystemStatus() {
        return systemStatus;
    }

    public String getExecutionState() {
        return executionState;
    }

    public long getNumOfErrors() {
        return numOfErrors;
    }

    public long getNumOfWarnings() {
        return numOfWarnings;
    }

    public long getExecutionInterval() {
        return executionInterval;
    }

    public long getAveragePassedLoopTime() {
        return averagePassedLoopTime;
    }

    public float getAvailabilityPercent() {
        return availabilityPercent;
    }

    public LocalDateTime getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setMonitoringId(long monitoringId) {
        this.monitoringId = monitoringId;
    }

    public void setMonitoringName(String monitoringName) {
        this.monitoringName = monitoringName;
    }

    public void setSystemStatus(String systemStatus) {
        this.systemStatus = systemStatus;
    }

    public void setExecutionState(String executionState) {
        this.executionState = executionState;
    }

    public void setNumOfErrors(long numOfErrors) {
        this.numOfErrors = numOfErrors;
    }

    public void setNumOfWarnings(long numOfWarnings) {
        this.numOfWarnings = numOfWarnings;
    }

    public void setExecutionInterval(long executionInterval) {
        this.executionInterval = executionInterval;
    }

    public void setAvailabilityPercent(float availabilityPercent) {
        this.availabilityPercent = availabilityPercent;
    }

    public void setLastUpdateDateTime(LocalDateTime lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public void setAveragePassedLoopTime(long averagePassedLoopTime) {
        this.averagePassedLoopTime = averagePassedLoopTime;
    }
}
