package com.nortetix.fmapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A schedule on FileMaker Server. New ones are made with the {@link Builder}; the id is the server's.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
// the server's copy of the task and timing is not read back: only id, name and enabled are
@JsonIgnoreProperties(value = { "backupType", "onceType" }, allowGetters = true, ignoreUnknown = true)
public class Schedule {

    private String id;
    private String name;
    private boolean enabled = true;
    private BackupScheduleType backupType;
    private OnceType onceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BackupScheduleType getBackupType() {
        return backupType;
    }

    public OnceType getOnceType() {
        return onceType;
    }

    @Override
    public String toString() {
        return "Schedule{id=" + id + ", name=" + name + ", enabled=" + enabled + "}";
    }

    public static class Builder {
        private final Schedule schedule = new Schedule();

        public Builder(String name, BackupScheduleType backupType, OnceType onceType) {
            schedule.name = name;
            schedule.backupType = backupType;
            schedule.onceType = onceType;
        }

        public Builder withEnabled(boolean enabled) {
            schedule.enabled = enabled;
            return this;
        }

        public Schedule build() {
            return schedule;
        }
    }
}
