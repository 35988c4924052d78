/*
 * Contract for tracking monitoring groups and their jobs and for receiving their updates as
 * messages. subscribeMonitoringGroupsAndJobs takes callbacks for each message, for errors and for
 * completion. It returns a Disposable, which is the handle to pass back to
 * unsubscribeFromWebSocket. Groups are addressed by group id and jobs by group id plus job id, and
 * the exists methods answer for those same keys.
 */
package com.prinorio.desktop.businesslogic;

import com.prinorio.desktop.model.MonitoringGroup;
import com.prinorio.desktop.model.MonitoringJob;
import com.prinorio.desktop.model.SettingsName;

import java.util.Collection;
import java.util.function.Consumer;

import reactor.core.Disposable;

public interface RealLoadCompanionMonitoringService {

    /**
     * errorConsumer is a raw Consumer, so it accepts error values of any type.
     */
    Disposable subscribeMonitoringGroupsAndJobs(Consumer<String> messageConsumer, Consumer errorConsumer,
                                                Runnable completionCallback);

    void unsubscribeFromWebSocket(Disposable subscription);

    Collection<MonitoringGroup> getMonitoringGroups();

    void addMonitoringGroup(MonitoringGroup monitoringGroup);

    void updateMonitoringGroupGeneralDetails(long groupId, String groupName, long lastModified);

    void updateMonitoringGroupExecutionDetails(long groupId, String status, String statusMessage,
                                               long startTime, long endTime, float progress);

    void addMonitoringJob(Long groupId, MonitoringJob monitoringJob);

    void updateMonitoringJobGeneralDetails(long groupId, long jobId, String jobName, boolean enabled);

    void updateMonitoringJobExecutionDetails(long groupId, long jobId, String status,
                                             String statusMessage, long startTime, long endTime,
                                             float progress, long duration);
    boolean monitoringGroupExists(long groupId);

    boolean monitoringJobExists(long groupId, long jobId);

    void removeMonitoringGroupCache();

    String getSetting(SettingsName settingName);
}
