/*
 * Single monitoring job built through a nested builder, adding an enable flag to the shared
 * monitoring fields. Chained with-methods fill the builder. build hands it to the private
 * constructor, which copies each value into the inherited fields and the flag.
 */
package com.prinorio.desktop.model;

import java.time.LocalDateTime;

// Builder Pattern

public class MonitoringJob extends Monitoring {

    /**
     * Set from the builder and changeable afterwards through setEnableJobExecution. It defaults to
     * false if the builder never set it.
     */
    private boolean enableJobExecution;

    public boolean isEnableJobExecution() {
        return enableJobExecution;
    }

    public void setEnableJobExecution(boolean enableJobExecution) {
        this.enableJobExecution = enableJobExecution;
    }

    /**
     * executionInterval has no builder field, so it keeps 0 until setExecutionInterval is called.
     * Every other value comes from the builder as it stood when build ran.
     */
    private MonitoringJob(Builder builder) {
        super(builder.monitoringJobId);
        this.monitoringName = builder.monitoringJobName;
        this.systemStatus = builder.systemStatus;
        this.executionState = builder.executionState;
        this.numOfErrors = builder.numOfErrors;
        this.numOfWarnings = builder.numOfWarnings;
        this.availabilityPercent = builder.availabilityPercent;
        this.lastUpdateDateTime = builder.lastUpdateDateTime;
        this.enableJobExecution = builder.enableJobExecution;
        this.averagePassedLoopTime = builder.averagePassedLoopTime;
    }

    public static class Builder {
        private long monitoringJobId;
        private String monitoringJobName;
        private String systemStatus;
        private String executionState;
        private long numOfErrors;
        private long numOfWarnings;
        private float availabilityPercent;
        private LocalDateTime lastUpdateDateTime;
        private boolean enableJobExecution;
        private long averagePassedLoopTime;

        /**
         * The ID is the only required value. Every with-method returns the same builder, so calls
         * chain in any order and a repeated call keeps the last value.
         */
        public Builder(long a_monitoringJobId) {
            this.monitoringJobId = a_monitoringJobId;
        }

        public Builder withMonitoringJobName(String a_monitoringJobName) {
            this.monitoringJobName = a_monitoringJobName;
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

        public Builder withAvailabilityPercent(float a_availabilityPercent) {
            this.availabilityPercent = a_availabilityPercent;
            return this;
        }

        public Builder withLastUpdateDateTime(LocalDateTime a_lastUpdateDateTime) {
            this.lastUpdateDateTime = a_lastUpdateDateTime;
            return this;
        }

        public Builder withEnableJobExecution(boolean a_enableJobExecution) {
            this.enableJobExecution = a_enableJobExecution;
            return this;
        }

        public Builder withAveragePassedLoopTime(long a_averagePassedLoopTime) {
            this.averagePassedLoopTime = a_averagePassedLoopTime;
            return this;
        }

        /**
         * The constructor copies values instead of keeping the builder, so changing the builder
         * after build does not affect jobs already built.
         */
        public MonitoringJob build() {
            return new MonitoringJob(this);
        }
    }

}
