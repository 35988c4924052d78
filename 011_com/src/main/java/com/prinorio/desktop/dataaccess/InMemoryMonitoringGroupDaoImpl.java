/*
 * Implements MonitoringGroupDao as a thin pass-through to the injected MonitoringGroupCache.
 * Lookup by id, the read-only view of all groups, adding, clearing and counting all go straight to
 * the cache.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.MonitoringGroup;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("monitoringGroupDao")
public class InMemoryMonitoringGroupDaoImpl implements MonitoringGroupDao {

    @Autowired
    @Qualifier("monitoringGroupCache")
    private MonitoringGroupCache monitoringGroupCache;

    @Override
    public MonitoringGroup findById(long id) {
        // Returns null when no group has this id, because the cache does a map lookup.
        return monitoringGroupCache.read(id);
    }

    @Override
    public Collection<MonitoringGroup> findAll() {
        return monitoringGroupCache.readAll();
    }

    @Override
    public void add(MonitoringGroup monitoringGroup) {
        monitoringGroupCache.add(monitoringGroup);
    }

    @Override
    public void removeAll() {
        monitoringGroupCache.clear();
    }

    @Override
    public int count() {
        return monitoringGroupCache.size();
    }

}
