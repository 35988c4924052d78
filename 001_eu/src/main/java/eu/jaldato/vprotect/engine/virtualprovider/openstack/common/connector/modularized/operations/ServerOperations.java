/*
 * Declares server-level operations that return the module's own models. OsVirtualMachine is used
 * for lookups and listings, ServerResponse for single-server results and waits, and
 * VirtualMachineDetailsResponse for httpGet. Two listing methods, named for an HTTP-client path
 * and an SDK path, take the same filter map. The lock, tag, metadata and description calls return
 * nothing.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import java.util.List;
import java.util.Map;

import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.VolumeAttachment;

public interface ServerOperations {

    /**
     * get and tags accept an id or a name, while getDetailed, getTags and the update methods take
     * an id only.
     */
    OsVirtualMachine get(String idOrName);

    OsVirtualMachine getDetailed(String id, HypervisorManagerType type);

    ServerResponse getResponse(String id);

    ServerResponse getResponseWithNewNovaVersion(String id);

    List<OsVirtualMachine> listAll();

    List<OsVirtualMachine> list(HypervisorManagerType hypervisorManagerType);

    List<OsVirtualMachine> listByHttpClient(Map<String, String> filters);

    List<OsVirtualMachine> listBySdk(Map<String, String> filters);

    List<String> tags(String serverIdOrName);

    ActionResponse detachVolume(String id, String volumeExternalId);

    VolumeAttachment attachVolume(String serverInstanceExternalId, String volumeExternalId, String novaAttachMode);

    /**
     * Written fully qualified because ActionResponse already names the imported openstack4j type
     * that detachVolume returns.
     */
    eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse remove(String externalId);

    ServerResponse bootAndWaitActive(ServerCreate builder, int timeout);

    /**
     * Bounded by a repeat count rather than by the timeout that bootAndWaitActive takes.
     */
    ServerResponse stopAndWaitShutoff(String externalId, int maxRepeatTimes);

    VirtualMachineDetailsResponse httpGet(String idOrName);

    void lock(String externalId);

    void lock(String externalId, String hostInHeader);

    void updateTags(String externalId, List<String> tags);

    void updateMetadata(String serverExternalId, Map<String, String> metadata);

    void updateDescription(String serverId, String description);

    List<String> getTags(String serverExternalId);
}
