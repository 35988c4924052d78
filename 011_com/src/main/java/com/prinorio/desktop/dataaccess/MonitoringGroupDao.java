/*
 * Contract for storing monitoring groups: look one up by id, read all, add, remove all and count
 * them.
 */
package com.prinorio.desktop.dataaccess;

import com.prinorio.desktop.model.MonitoringGroup;

import java.util.Collection;

public interface MonitoringGroupDao {

    MonitoringGroup findById(long monitoringGroupId);

    Collection<MonitoringGroup> findAll();

    void add(MonitoringGroup monitoringGroup);

    void removeAll();

    int count();
}
