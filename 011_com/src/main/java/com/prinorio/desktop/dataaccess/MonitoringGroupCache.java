/*
 * Holds monitoring groups in an in-memory HashMap keyed by each group's monitoring id. Adding a
 * group whose id is already present replaces the earlier one. readAll returns a live read-only
 * view of the values in no set order.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.MonitoringGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository("monitoringGroupCache")
public class MonitoringGroupCache {
    private Map<Long, MonitoringGroup> monitoringGroups = new HashMap<Long, MonitoringGroup>();

    public void add(MonitoringGroup monitoringGroup) {
        // put overwrites any group already stored under the same id, so size() does not grow for
        // duplicates.
        monitoringGroups.put(monitoringGroup.getMonitoringId(), monitoringGroup);
    }

    public Collection<MonitoringGroup> readAll() {
        return Collections.unmodifiableCollection(this.monitoringGroups.values());
    }

    public MonitoringGroup read(long monitoringGroupId) {
        // Returns null for an unknown id.
        return monitoringGroups.get(monitoringGroupId);
    }

    public int size() {
        return monitoringGroups.size();
    }

    public boolean isEmpty() {
        return monitoringGroups.size() == 0;
    }

    public void clear() {
        monitoringGroups.clear();
    }

}
