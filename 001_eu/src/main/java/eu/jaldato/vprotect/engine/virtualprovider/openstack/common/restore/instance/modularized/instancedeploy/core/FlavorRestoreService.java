/*
 * Implements the flavor step. restore first asks findExisting for a usable flavor and creates one
 * only when that finds none. findExisting tries the id held in the backed-up flavor's uuid, then
 * falls back to a scan of all flavors. Sizes change units here: the backed-up flavor holds RAM and
 * disk in bytes, while Nova flavors take MiB and GiB.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreUseCase;

import java.util.Objects;

import lombok.extern.log4j.Log4j2;

import org.openstack4j.api.Builders;

/**
 * Gives the restored server the backed-up flavor: the same flavor when the cloud still has it, a flavor
 * of the same name and size otherwise, else a new one shared with the flavor's projects.
 */
@Log4j2
class FlavorRestoreService implements OpenstackFlavorRestoreUseCase {

    /**
     * These factors convert the stored byte counts into the MiB of RAM and GiB of disk that Nova
     * flavors use.
     */
    private static final long BYTES_IN_MIB = 1024L * 1024L;
    private static final long BYTES_IN_GIB = 1024L * BYTES_IN_MIB;

    private final OpenstackConnectorProvider openstackConnector;

    private FlavorRestoreService(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    static FlavorRestoreService of(OpenstackConnectorProvider openstackConnector) {
        return new FlavorRestoreService(Objects.requireNonNull(openstackConnector));
    }

    @Override
    public FlavorRecord restore(OpenstackFlavorRestoreCommand command) {
        OpenstackVmFlavor vmFlavor = command.getVmFlavor();
        FlavorRecord existing = findExisting(vmFlavor);
        if (existing != null) {
            log.info("Restoring instance with existing flavor {} [{}]", existing.name(), existing.externalId());
            return existing;
        }
        // An empty project list makes the new flavor public; otherwise it is private, and only the
        // listed projects get access below.
        boolean isPublic = command.getProjectExternalIds().isEmpty();
        // Both divisions truncate. For example, 4294967296 bytes of RAM become 4096 MiB and
        // 21474836480 bytes of disk become 20 GiB, but 1.5 GiB of disk would become 1.
        FlavorRecord created = openstackConnector.flavor().create(Builders.flavor()
                .name(vmFlavor.getName())
                .ram((int) (vmFlavor.getRam() / BYTES_IN_MIB))
                .vcpus(vmFlavor.getVcpus())
                .disk((int) (vmFlavor.getTotalDiskSpace() / BYTES_IN_GIB))
                .isPublic(isPublic)
                .build());
        log.info("Created flavor {} [{}]", created.name(), created.externalId());
        // Access can only be granted after creation, because it needs the new flavor's id.
        if (!isPublic) {
            command.getProjectExternalIds().forEach(project -> openstackConnector.flavor().addProjectAccess(created.externalId(), project));
        }
        return created;
    }

    private FlavorRecord findExisting(OpenstackVmFlavor vmFlavor) {
        String flavorExternalId = flavorExternalId(vmFlavor);
        // A lookup by id that throws or returns null does not end the search; the name-and-size
        // scan below still runs.
        if (flavorExternalId != null) {
            try {
                FlavorRecord flavor = openstackConnector.flavor().get(flavorExternalId);
                if (flavor != null) {
                    return flavor;
                }
            } catch (Exception e) {
                log.debug("Flavor {} not found: {}", flavorExternalId, e.getMessage());
            }
        }
        // The scan matches on name, vCPUs and RAM, scaling the flavor's MiB back to bytes, so 2048
        // MiB matches 2147483648 bytes. A flavor with null RAM never matches, and disk is not
        // compared. The match is fetched again by id so the result is a FlavorRecord.
        return openstackConnector.flavor().list().stream()
                .filter(flavor -> Objects.equals(flavor.getName(), vmFlavor.getName())
                        && flavor.getRam() != null && flavor.getRam() * BYTES_IN_MIB == vmFlavor.getRam()
                        && Objects.equals(flavor.getVcpus(), vmFlavor.getVcpus()))
                .findFirst()
                .map(FlavorResponse::getExternalId)
                .map(openstackConnector.flavor()::get)
                .orElse(null);
    }

    /** The server keeps a flavor as "<flavor id>:<hypervisor manager guid>". */
    private static String flavorExternalId(OpenstackVmFlavor vmFlavor) {
        String uuid = vmFlavor.getUuid();
        // The uuid is cut at its last colon, so "f1:g1" gives "f1"; a uuid with no colon, or a
        // null one, comes back unchanged.
        return uuid == null || uuid.lastIndexOf(':') < 0 ? uuid : uuid.substring(0, uuid.lastIndexOf(':'));
    }
}
