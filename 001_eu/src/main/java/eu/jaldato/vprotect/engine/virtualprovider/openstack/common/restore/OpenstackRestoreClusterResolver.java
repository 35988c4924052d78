/*
 * Works out which OpenStack hypervisor cluster a restore task should target and records it on the
 * task. The target Hypervisor Manager GUID is required first. A non-blank restoreClusterId is then
 * looked up for that manager; otherwise the manager's clusters are listed and the smallest by
 * name, then GUID, is taken. The chosen cluster must have a non-blank UUID. That UUID is written
 * back into the task before the choice is logged, so the task is changed as a side effect and
 * later readers of restoreClusterId see the resolved value.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class OpenstackRestoreClusterResolver {

    private static final Logger log = LogManager.getLogger(OpenstackRestoreClusterResolver.class);

    private OpenstackRestoreClusterResolver() {
    }

    /**
     * Throws OpenStackException when the target manager is missing, no cluster matches, or the
     * chosen cluster has no UUID. After a successful call restoreClusterId is non-blank, so
     * calling again with the same task takes the requested-cluster path instead of the fallback.
     */
    public static OpenstackHypervisorCluster resolve(final Task task,
                                                     final OpenstackHypervisorClusterRepository clusterRepository) {
        String hvmGuid = requireTargetHvmGuid(task);
        String requestedClusterUuid = task.getRestoreClusterId();
        // Null, empty and whitespace-only IDs all count as not given and trigger the fallback.
        boolean fallback = StringUtils.isBlank(requestedClusterUuid);

        OpenstackHypervisorCluster cluster = fallback
                ? findFirstCluster(clusterRepository, hvmGuid)
                : findRequestedCluster(clusterRepository, requestedClusterUuid, hvmGuid);

        // Runs after both branches, because a cluster picked by the fallback listing is not
        // otherwise checked for a UUID.
        validateClusterUuid(cluster, hvmGuid);
        // Overwrites the task's value even when it was already set, replacing it with the UUID of
        // the cluster actually found.
        task.setRestoreClusterId(cluster.getUuid());
        logSelection(cluster, hvmGuid, fallback);

        return cluster;
    }

    private static String requireTargetHvmGuid(final Task task) {
        HypervisorManager targetHvm = task.getHypervisorManager();
        // A manager object whose GUID is blank is rejected the same way as a missing manager.
        if (targetHvm == null || StringUtils.isBlank(targetHvm.getGuid())) {
            throw new OpenStackException("Cannot restore OpenStack instance: target Hypervisor Manager is missing.");
        }
        return targetHvm.getGuid();
    }

    private static OpenstackHypervisorCluster findFirstCluster(final OpenstackHypervisorClusterRepository clusterRepository,
                                                               final String targetHvmGuid) {
        // Taking the minimum by name and then GUID makes the fallback deterministic, e.g. clusters
        // named "b" and "a" give "a", and two clusters both named "a" are decided by the lower
        // GUID.
        return clusterRepository.list(targetHvmGuid).stream()
                .min(Comparator.comparing(OpenstackHypervisorCluster::getName)
                        .thenComparing(OpenstackHypervisorCluster::getGuid))
                .orElseThrow(() -> new OpenStackException("Cannot restore OpenStack instance: no cluster found for Hypervisor Manager "
                        + targetHvmGuid));
    }

    private static OpenstackHypervisorCluster findRequestedCluster(final OpenstackHypervisorClusterRepository clusterRepository,
                                                                   final String requestedClusterUuid,
                                                                   final String targetHvmGuid) {
        // The lookup is keyed by both the requested UUID and the target manager GUID; a null
        // result is turned into an exception naming both.
        OpenstackHypervisorCluster cluster = clusterRepository.getByUuidAndHvm(requestedClusterUuid, targetHvmGuid);
        if (cluster == null) {
            throw new OpenStackException("Cannot restore OpenStack instance: cluster " + requestedClusterUuid
                    + " not found for target Hypervisor Manager " + targetHvmGuid);
        }
        return cluster;
    }

    private static void validateClusterUuid(final OpenstackHypervisorCluster cluster, final String targetHvmGuid) {
        if (StringUtils.isBlank(cluster.getUuid())) {
            throw new OpenStackException("Cannot restore OpenStack instance: cluster " + cluster.getGuid()
                    + " has no external ID for Hypervisor Manager " + targetHvmGuid);
        }
    }

    private static void logSelection(final OpenstackHypervisorCluster cluster,
                                     final String targetHvmGuid,
                                     final boolean fallback) {
        // The selection field shows which branch chose the cluster, telling a fallback pick apart
        // from an explicit restoreClusterId.
        log.info("OpenStack restore cluster: HVM={}, cluster={} [{}], UUID={}, selection={}",
                targetHvmGuid, cluster.getName(), cluster.getGuid(), cluster.getUuid(),
                fallback ? "first cluster of target HVM" : "restoreClusterId");
    }
}
