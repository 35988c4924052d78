/*
 * Finds every Cinder group that holds any of the given volume ids and tears it down in a fixed
 * order. First each group snapshot is deleted and waited for until gone. Then the group's volumes
 * are taken out of it, and then the group is deleted. All calls go through a group client built on
 * the HTTP client, and groups that share no volume are left alone.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core;

import com.fasterxml.jackson.databind.JsonNode;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.legacyhttp.HttpOpenstackClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotRemoverTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.usecase.RemoveGenericSnapshotUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Removes what generic snapshots left: every group holding one of the volumes loses its group
 * snapshots (each waited for until gone), then its volumes, then itself.
 */
public final class GenericSnapshotRemover implements RemoveGenericSnapshotUseCase {
    private static final Logger log = LogManager.getLogger(GenericSnapshotRemover.class);

    private final CinderGroupClient groups;
    private final GenericSnapshotRemoverTimeoutPolicy timeoutPolicy;

    private GenericSnapshotRemover(HttpOpenstackClient httpClient, GenericSnapshotRemoverTimeoutPolicy timeoutPolicy) {
        this.groups = new CinderGroupClient(httpClient);
        this.timeoutPolicy = timeoutPolicy;
    }

    public static GenericSnapshotRemover of(HttpOpenstackClient httpClient, OpenstackConnectorProvider connector,
                                            GenericSnapshotRemoverTimeoutPolicy timeoutPolicy) {
        return new GenericSnapshotRemover(httpClient, timeoutPolicy);
    }

    @Override
    public void removeLeftoverOnOpenstack(List<String> volumeIds) {
        // Groups are listed with their volumes, so membership is checked without one call per
        // group.
        for (JsonNode group : groups.listGroupsWithVolumes()) {
            List<String> groupVolumes = new ArrayList<>();
            // A group's volumes may come as plain id strings or as objects carrying an id field,
            // and both shapes are read.
            group.path("volumes").forEach(volume -> groupVolumes.add(volume.isTextual() ? volume.asText() : volume.path("id").asText()));
            // A group holding none of the given volumes, including a group with no volumes at all,
            // is skipped untouched.
            if (groupVolumes.stream().noneMatch(volumeIds::contains)) {
                continue;
            }
            String groupId = group.path("id").asText();
            for (JsonNode snapshot : groups.listGroupSnapshots(groupId)) {
                String snapshotId = snapshot.path("id").asText();
                groups.deleteGroupSnapshot(snapshotId);
                // Each deletion is awaited, under the timeout policy, until the snapshot lookup
                // yields null, so the group has no snapshots left when it is emptied and deleted.
                groups.waitFor("group_snapshot", snapshotId, Objects::isNull, timeoutPolicy);
            }
            if (!groupVolumes.isEmpty()) {
                // Every volume of the group is taken out, including volumes not in the given list,
                // so the group can go while the volumes stay.
                groups.removeVolumes(groupId, groupVolumes);
            }
            groups.deleteGroup(groupId);
            log.info("Removed generic snapshot group {} of volumes {}", groupId, groupVolumes);
        }
    }
}
