/*
 * Moves Cinder volumes between projects by creating a transfer for each volume under the source
 * scope, then accepting each one under the target scope and waiting for it to become available.
 * The shared client is rescoped in place, so every connector call acts in whichever project was
 * set last: after success it stays on the target scope, and after a failed acceptance it stays on
 * the source scope. If acceptance fails, volumes already accepted are deleted from the target
 * project, the rest from the source project, and the exception is rethrown.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.transfer;

import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase.ClientScope;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.VolumeStatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VolumeTransferrer {

    private static final Logger log = LogManager.getLogger(VolumeTransferrer.class);
    private final OpenstackClientFactory clientRegistry;
    private final TimeoutPolicy timeoutPolicy;
    private final ResourceWaiter resourceWaiter;

    public VolumeTransferrer(OpenstackClientFactory clientRegistry, TimeoutPolicy timeoutPolicy, ThreadOps threadOps) {
        this.clientRegistry = clientRegistry;
        this.timeoutPolicy = timeoutPolicy;
        this.resourceWaiter = new ResourceWaiter(threadOps);
    }

    public List<DomainVolumeTransfer> transfer(ClientScope sourceScopeWithProject, ClientScope targetScopeWithProject,
                                               List<String> volumeUuidToTransfer) {
        log.debug("Transferring disk(s) {} from project {} to project {}", volumeUuidToTransfer, sourceScopeWithProject.getProjectName(), targetScopeWithProject.getProjectName());
        clientRegistry.scopeClientFrom(sourceScopeWithProject);

        // Transfers are created under the source scope set just above; this step runs before the
        // try block, so a failure here triggers no cleanup.
        List<DomainVolumeTransfer> createdTransfers = volumeUuidToTransfer.stream()
                .map(volumeUuid -> clientRegistry.connector().volume().createTransfer(volumeUuid))
                .toList();

        // Starts with every volume; transferVolumes removes each one once it is accepted, so on
        // failure the set holds those still owned by the source project.
        Set<String> notTransferredVolumes = createdTransfers.stream()
                .map(DomainVolumeTransfer::volumeId).collect(Collectors.toSet());

        clientRegistry.scopeClientFrom(targetScopeWithProject);
        ArrayList<DomainVolumeTransfer> acceptedDomainTransfer = new ArrayList<>();

        try {
            // Both collections are updated in place after each volume, so the catch block sees how
            // far acceptance got. Example: for [a, b, c] with a failure on b, a is deleted from
            // the target and b and c from the source.
            transferVolumes(createdTransfers, notTransferredVolumes, acceptedDomainTransfer);
        } catch (Exception e) {
            log.error("Exception was thrown during volume transfer, please make sure user with access to node has right privileges", e);
            removeVolumes(sourceScopeWithProject, targetScopeWithProject,
                    acceptedDomainTransfer.stream().map(DomainVolumeTransfer::volumeId).toList(),
                    notTransferredVolumes);
            throw e;
        }

        log.debug("Volumes {} are transferred to the project {}", acceptedDomainTransfer.stream()
                .map(DomainVolumeTransfer::volumeId).toList(), targetScopeWithProject.getProjectName());
        return acceptedDomainTransfer;
    }

    private void transferVolumes(List<DomainVolumeTransfer> createdTransferData, Set<String> notAcceptedVolumes, List<DomainVolumeTransfer> acceptedDomainTransfer) {
        for (DomainVolumeTransfer transfer : createdTransferData) {
            clientRegistry.connector().volume().acceptTransfer(transfer);
            // The next transfer is not accepted until this volume reports AVAILABLE through the
            // target-scoped client.
            resourceWaiter.waitForStatus(transfer.volumeId(), id -> getStatus(id).equals(VolumeStatusType.AVAILABLE));
            notAcceptedVolumes.remove(transfer.volumeId());
            acceptedDomainTransfer.add(transfer);
        }
    }

    private void removeVolumes(ClientScope sourceScopeWithProject, ClientScope targetScopeWithProject,
                               List<String> transferredVolumes, Set<String> notTransferredVolumes) {
        log.debug("Removing transferred volumes {} from project {}", transferredVolumes, targetScopeWithProject.getProjectName());
        // Runs first because the client is still scoped to the target project from the acceptance
        // step; only afterwards is it switched back to the source.
        removeVolumes(transferredVolumes);

        log.debug("Removing nor transferred volumes {} from project {}", notTransferredVolumes, sourceScopeWithProject.getProjectName());
        clientRegistry.scopeClientFrom(sourceScopeWithProject);
        removeVolumes(notTransferredVolumes);
    }

    private void removeVolumes(Collection<String> volumeUuids) {
        for (String volumeUuid : volumeUuids) {
            var apiFactory = clientRegistry.apiFactory();
            // The waiter is built from the client's current scope on each pass, so it polls the
            // same project the removal is issued in, and each removal is awaited before the next
            // one starts.
            var removeWaiter = apiFactory.createVolumeRemoveWaiter(apiFactory.createVolumeApi(), timeoutPolicy);

            clientRegistry.connector().volume().remove(volumeUuid);
            removeWaiter.wait(volumeUuid);
        }
    }

    private VolumeStatusType getStatus(String volumeId) {
        // Reads through the currently scoped client, which is the target project during
        // acceptance.
        return clientRegistry.connector().volume().get(volumeId).status();
    }

}
