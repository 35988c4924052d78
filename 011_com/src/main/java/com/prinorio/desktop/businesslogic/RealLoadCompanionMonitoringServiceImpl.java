/*
 * Keeps an in-memory set of monitoring groups, each holding its jobs in a map keyed by job id, and
 * opens a live monitoring web socket to the selected portal account. The subscription reads the
 * selected account from settings and passes the caller's three callbacks to the web socket client,
 * which returns a Disposable handle. That handle is later given back to unsubscribeFromWebSocket.
 * The group and job methods all start from monitoringGroupDao.findById and change the returned
 * objects in place with no save call, so an update is seen by later reads only if the DAO returns
 * the instance it keeps.
 */
package com.prinorio.desktop.businesslogic;

import com.prinorio.desktop.dataaccess.MonitoringGroupDao;
import com.prinorio.desktop.model.MonitoringGroup;
import com.prinorio.desktop.model.MonitoringJob;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import reactor.core.Disposable;

/**
 * Registered under this bean name so other beans can inject it by qualifier.
 */
@Service("realLoadCompanionMonitoringService")
public class RealLoadCompanionMonitoringServiceImpl extends AbstractRealLoadCompanionService implements RealLoadCompanionMonitoringService {

    /**
     * Spring injects this client by qualifier; every web socket subscribe and dispose call goes
     * through it.
     */
    @Autowired
    @Qualifier("galnemexWebSocketClient")
    private GalnemexWebSocketClient galnemexWebSocketClient;

    /**
     * Holds the monitoring groups; removeMonitoringGroupCache empties it through removeAll.
     */
    @Autowired
    @Qualifier("monitoringGroupDao")
    private MonitoringGroupDao monitoringGroupDao;

    /**
     * The returned Disposable is the only handle for ending the subscription, so the caller must
     * keep it and pass it to unsubscribeFromWebSocket.
     */
    @Override
    public Disposable subscribeMonitoringGroupsAndJobs(Consumer<String> refreshMonitoringTable, Consumer rerunSubscribeGalnemexWebSocket,
                                                       Runnable failOverRunnableFunction) {
        // The setting holds the account id as text, and Long.valueOf throws NumberFormatException
        // if it is not numeric.
        String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
        PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
        URI uri = null;
        // The URI is parsed only to read its host; the configured scheme, port and path are not
        // used for the socket address.
        try {
            uri = new URI(portalAccount.getUrl());
        } catch (URISyntaxException e) {
            // The checked URISyntaxException is wrapped in TransportClientException, which this
            // method can throw without a throws clause, so it is unchecked.
            throw new TransportClientException("Invalid Portal URI configured in Preferences: " + portalAccount.getUrl(), e);
        }

        // The single default action asks the server for real-time monitor updates.
        Set<String> defaultActionSet = new HashSet<>();
        defaultActionSet.add("subscribeToRealtimeMonitor");

        // The extra action asks for a periodic alive message every 60 seconds.
        Map<String, Object> additionalActionMap = new HashMap<>();
        additionalActionMap.put("action", "subscribeToPeriodicAliveThread");
        additionalActionMap.put("periodicIntervalSeconds", 60);

        // For any configured portal URL the socket goes to wss on the same host with the fixed
        // RemoteUserMonitoringAPI path, authenticated with the account's token.
        return galnemexWebSocketClient.subscribe("wss://" + uri.getHost() + "/RemoteUserMonitoringAPI", defaultActionSet, additionalActionMap,
                portalAccount.getAuthenticationToken(), refreshMonitoringTable, rerunSubscribeGalnemexWebSocket, failOverRunnableFunction);
    }

    @Override
    public void unsubscribeFromWebSocket(Disposable disposable) {
        galnemexWebSocketClient.disposeSubscription(disposable);
    }

    @Override
    public Collection<MonitoringGroup> getMonitoringGroups() {
        return monitoringGroupDao.findAll();
    }

    @Override
    public void addMonitoringGroup(MonitoringGroup monitoringGroup) {
        monitoringGroupDao.add(monitoringGroup);
    }

    /**
     * An unknown group id raises IllegalArgumentException instead of creating a group; on success
     * the last update time is set to the local current time.
     */
    @Override
    public void updateMonitoringGroupGeneralDetails(long monitoringGroupId, String monitoringGroupName, long executionInterval) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);

        if (monitoringGroup == null) {
            throw new IllegalArgumentException("No monitoring group found for the ID. It cannot proceed update.");
        }

        monitoringGroup.setMonitoringName(monitoringGroupName);
        monitoringGroup.setExecutionInterval(executionInterval);
        monitoringGroup.setLastUpdateDateTime(LocalDateTime.now());
    }

    /**
     * Overwrites all five execution fields together and stamps the local time, so partial updates
     * are not possible through this method.
     */
    @Override
    public void updateMonitoringGroupExecutionDetails(long monitoringGroupId, String systemStatus, String groupCombinedTestjobState,
                                                      long numOfErrors, long numOfWarnings, float measuredAvailabilityPercent) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);

        if (monitoringGroup == null) {
            throw new IllegalArgumentException("No monitoring group found for the ID. It cannot proceed update.");
        }

        monitoringGroup.setSystemStatus(systemStatus);
        monitoringGroup.setExecutionState(groupCombinedTestjobState);
        monitoringGroup.setNumOfErrors(numOfErrors);
        monitoringGroup.setNumOfWarnings(numOfWarnings);
        monitoringGroup.setAvailabilityPercent(measuredAvailabilityPercent);
        monitoringGroup.setLastUpdateDateTime(LocalDateTime.now());
    }

    /**
     * Unlike the update methods, an unknown group id is ignored without an error. A job whose
     * monitoring id is already in the map replaces the earlier job.
     */
    @Override
    public void addMonitoringJob(Long monitoringGroupId, MonitoringJob monitoringJob) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);

        if (monitoringGroup != null) {
            Map<Long, MonitoringJob> monitoringJobMap = monitoringGroup.getMonitoringJobMap();
            monitoringJobMap.put(monitoringJob.getMonitoringId(), monitoringJob);
        }
    }

    /**
     * The group is looked up first, then the job inside it; each missing level raises
     * IllegalArgumentException with its own message.
     */
    @Override
    public void updateMonitoringJobGeneralDetails(long monitoringGroupId, long monitoringJobId, String monitoringJobName, boolean enableJobExecution) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);

        if (monitoringGroup == null) {
            throw new IllegalArgumentException("No monitoring group found for the ID. It cannot proceed update.");
        }

        Map<Long, MonitoringJob> monitoringJobMap = monitoringGroup.getMonitoringJobMap();
        MonitoringJob monitoringJob = monitoringJobMap.get(monitoringJobId);

        if (monitoringJob == null) {
            throw new IllegalArgumentException("No monitoring job found for the ID. It cannot proceed update.");
        }

        monitoringJob.setMonitoringName(monitoringJobName);
        monitoringJob.setLastUpdateDateTime(LocalDateTime.now());
        monitoringJob.setEnableJobExecution(enableJobExecution);
    }

    /**
     * Same two-level lookup as the general job update; all seven execution values are written and
     * the update time is set.
     */
    @Override
    public void updateMonitoringJobExecutionDetails(long monitoringGroupId, long monitoringJobId, String systemStatus, String combinedTestjobState,
                                                    long numOfErrors, long numOfWarnings, float availabilityPercent, long averagePassedLoopTime) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);

        if (monitoringGroup == null) {
            throw new IllegalArgumentException("No monitoring group found for the ID. It cannot proceed update.");
        }

        Map<Long, MonitoringJob> monitoringJobMap = monitoringGroup.getMonitoringJobMap();
        MonitoringJob monitoringJob = monitoringJobMap.get(monitoringJobId);

        if (monitoringJob == null) {
            throw new IllegalArgumentException("No monitoring job found for the ID. It cannot proceed update.");
        }

        monitoringJob.setSystemStatus(systemStatus);
        monitoringJob.setExecutionState(combinedTestjobState);
        monitoringJob.setNumOfErrors(numOfErrors);
        monitoringJob.setNumOfWarnings(numOfWarnings);
        monitoringJob.setAvailabilityPercent(availabilityPercent);
        monitoringJob.setLastUpdateDateTime(LocalDateTime.now());
        monitoringJob.setAveragePassedLoopTime(averagePassedLoopTime);

    }

    @Override
    public boolean monitoringGroupExists(long monitoringGroupId) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);
        return monitoringGroup != null;
    }

    /**
     * Returns false for an unknown group rather than throwing, so it is safe to call before either
     * update method to avoid their exceptions.
     */
    @Override
    public boolean monitoringJobExists(long monitoringGroupId, long monitoringJobId) {
        MonitoringGroup monitoringGroup = monitoringGroupDao.findById(monitoringGroupId);
        if (monitoringGroup == null)
            return false;
        return monitoringGroup.getMonitoringJobMap().containsKey(monitoringJobId);
    }

    @Override
    public void removeMonitoringGroupCache() {
        monitoringGroupDao.removeAll();
    }

}
