package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * How often a configuration syncs by itself: every frequency milliseconds while enabled.
 */
public class SyncSchedule implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Integer frequency;
    private boolean enabled;

    public SyncSchedule(Integer frequency, boolean enabled) {
        this.frequency = frequency;
        this.enabled = enabled;
    }

    /** Milliseconds between syncs. */
    public Integer getFrequency() {
        return frequency;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True if the schedule is enabled and has a frequency to run at. */
    public boolean shouldRun() {
        return enabled && frequency != null && frequency > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SyncSchedule)) return false;
        SyncSchedule other = (SyncSchedule) o;
        return enabled == other.enabled && Objects.equals(frequency, other.frequency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(frequency, enabled);
    }

    @Override
    public String toString() {
        return enabled ? "every " + frequency + " ms" : "disabled (" + frequency + " ms)";
    }
}
