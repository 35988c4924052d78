package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.legacyhttp.HttpOpenstackClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotTimeoutPolicy;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.storage.block.Volume;

/**
 * Takes a generic snapshot of a VM's volumes: the volumes are put in one Cinder group and the group
 * is snapshotted at once, so all disks are caught at the same moment. Cinder names each volume's
 * snapshot after the group snapshot, by which the export finds it.
 */
public final class GenericSnapshotCreator {
    private static final Logger log = LogManager.getLogger(GenericSnapshotCreator.class);

    private final CinderGroupClient groups;
    private final OpenstackConnectorProvider connector;
    private final GenericSnapshotTimeoutPolicy timeoutPolicy;

    private GenericSnapshotCreator(HttpOpenstackClient httpClient, OpenstackConnectorProvider connector, GenericSnapshotTimeoutPolicy timeoutPolicy) {
        this.groups = new CinderGroupClient(httpClient);
        this.connector = connector;
        this.timeoutPolicy = timeoutPolicy;
    }

    public static GenericSnapshotCreator of(HttpOpenstackClient httpClient, OpenstackConnectorProvider connector, GenericSnapshotTimeoutPolicy timeoutPolicy) {
        return new GenericSnapshotCreator(httpClient, connector, timeoutPolicy);
    }

    /** The id the group snapshot (and with it each volume's snapshot) is named by. */
    public String create(List<String> volumeIds) {
        String snapshotId = UUID.randomUUID().toString();
        List<String> volumeTypes = volumeIds.stream()
                .map(connector::getVolume)
                .map(Volume::getVolumeType)
                .filter(Objects::nonNull)
                .distinct()
                .toList();
        String groupId = groups.createGroup(snapshotId, groups.groupTypeId(), volumeTypes);
        groups.waitFor("group", groupId, "available"::equals, timeoutPolicy);
        groups.addVolumes(groupId, volumeIds);
        String groupSnapshotId = groups.createGroupSnapshot(groupId, snapshotId);
        groups.waitFor("group_snapshot", groupSnapshotId, "available"::equals, timeoutPolicy);
        log.info("Generic snapshot {} of volumes {} taken (group {})", snapshotId, volumeIds, groupId);
        return snapshotId;
    }
}
