package com.nortetix.mirror.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a licence allows, as the licence server answers in JSON: the configurations allowed per pair
 * of database kinds and the number of devices.
 */
public class Capabilities
{
    private List<Configuration> configurations = new ArrayList<>();
    private int deviceCount;

    public List<Configuration> getConfigurations() { return configurations; }
    public void setConfigurations(List<Configuration> configurations) { this.configurations = configurations; }
    public int getDeviceCount() { return deviceCount; }
    public void setDeviceCount(int deviceCount) { this.deviceCount = deviceCount; }

    /** How many configurations between two kinds of database are allowed (Integer.MAX_VALUE: no limit). */
    public static class Configuration
    {
        private List<DatabaseClassification> databases = new ArrayList<>();
        private int count;

        public List<DatabaseClassification> getDatabases() { return databases; }
        public void setDatabases(List<DatabaseClassification> databases) { this.databases = databases; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }

        @Override
        public String toString()
        {
            return databases + ": " + count;
        }
    }
}
