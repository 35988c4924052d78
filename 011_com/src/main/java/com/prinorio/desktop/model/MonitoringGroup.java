/*
 * Monitoring group built through a nested builder, holding jobs in a map keyed by a Long that
 * starts empty. The builder collects values through chained with-methods. build passes the builder
 * to the private constructor, which copies those values into the inherited fields.
 */
package com.prinorio.desktop.model;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

// Builder Pattern

public class MonitoringGroup extends Monitoring {

    /**
     * Created empty for each group. The builder cannot fill it, so jobs are added through the map
     * returned by the getter.
     */
    private Map<Long, MonitoringJob> monitoringJobMap;

    /**
     * Returns the live map, not a copy, so puts and removes by callers change this group directly.
     */
    public Map<Long, MonitoringJob> getMonitoringJobMap() {
        return monitoringJobMap;
    }

    /**
     * averagePassedLoopTime is not among the builder's fields, so it stays 0 until
     * setAveragePassedLoopTime is called.
     */
    private MonitoringGroup(Builder builder) {
        super(builder.monitoringGroupId);
        this.monitoringName = builder.monitoringGroupName;
        this.systemStatus = builder.systemStatus;
        this.executionState = builder.executionState;
        this.numOfErrors = builder.numOfErrors;
        this.numOfWarnings = builder.numOfWarnings;
        this.executionInterval = builder.executionInterval;
        this.availabilityPercent = builder.availabilityPercent;
        this.lastUpdateDateTime = builder.lastUpdateDateTime;
        this.monitoringJobMap = new HashMap<>();
    }

    public static class Builder {
        private long monitoringGroupId;
        private String monitoringGroupName;
        private String systemStatus;
        private String executionState;
        private long numOfErrors;
        private long numOfWarnings;
        private long executionInterval;
        private float availabilityPercent;
        private LocalDateTime lastUpdateDateTime;

        /**
         * Only the ID is required. Any with-method left uncalled leaves its field at null, 0 or
         * 0.0f.
         */
        public Builder(long a_monitoringGroupId) {
            this.monitoringGroupId = a_monitoringGroupId;
        }

        public Builder withMonitoringGroupName(String a_monitoringGroupName) {
            this.monitoringGroupName = a_monitoringGroupName;
            return this;
        }

        public Builder withSystemStatus(String a_systemStatus) {
            this.systemStatus = a_systemStatus;
            return this;
        }

        public Builder withExecutionState(String a_executionState) {
            this.executionState = a_executionState;
            return this;
        }

        public Builder withNumOfErrors(long a_numOfErrors) {
            this.numOfErrors = a_numOfErrors;
            return this;
        }

        public Builder withNumOfWarnings(long a_numOfWarnings) {
            this.numOfWarnings = a_numOfWarnings;
            return this;
        }

        public Builder withExecutionInterval(long a_executionInterval) {
            this.executionInterval = a_executionInterval;
            return this;
        }

        public Builder withAvailabilityPercent(float a_availabilityPercent) {
            this.availabilityPercent = a_availabilityPercent;
            return this;
        }

        public Builder withLastUpdateDateTime(LocalDateTime a_lastUpdateDateTime) {
            this.lastUpdateDateTime = a_lastUpdateDateTime;
            return this;
        }

        /**
         * Each call makes a new group with its own empty map, so one builder can produce several
         * independent groups.
         */
        public MonitoringGroup build() {
            return new MonitoringGroup(this);
        }
    }
}
