/*
 * Volume access: lookups as records, raw responses or disk details; creation from an openstack4j
 * volume; attach and detach against a proxy server; removal; transfers between projects; updates
 * of fields, metadata and the bootable flag; plus retype, migration, messages and status.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.VolumeUpdateParams;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineDiskDetailsRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeResponse;

import java.util.List;
import java.util.Map;

import org.openstack4j.model.compute.VolumeAttachment;
import org.openstack4j.model.storage.block.Volume;

public interface VolumeOperations {

    VolumeActionResponse migrate(String volumeExternalId, String volumeTypeToHost);

    /** Retypes the volume to the given volume type. */
    void action(String volumeExternalId, String volumeTypeExternalId);

    List<VolumeRecord> list();

    List<VolumeRecord> list(Map<String, String> params);

    VolumeRecord get(String externalId);

    VolumeResponse getResponse(String externalId);

    VirtualMachineDiskDetailsRecord getDiskDetails(String externalId);

    VolumeResponse create(Volume volumeMetadata);

    /**
     * Attaches the disk to the server with that uuid at the given device path, and returns the
     * openstack4j attachment.
     */
    VolumeAttachment attach(String proxyVmUuid, String diskExternalId, String path);

    /**
     * Like remove and updateBootableStatus, detach reports its outcome in an action response that
     * the caller should check.
     */
    ActionResponse detach(String proxyVmUuid, String diskExternalId);

    OpenstackMessages messages();

    ActionResponse remove(String volumeExternalId);

    /**
     * Transfers take two calls: acceptTransfer takes the transfer that createTransfer returned.
     */
    DomainVolumeTransfer createTransfer(String volumeExternalId);

    DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer volumeTransfer);

    void update(String volumeId, VolumeUpdateParams params);

    void updateMetadata(String volumeId, Map<String, String> metadata);

    ActionResponse updateBootableStatus(String diskExternalId, Boolean isBootable);

    /**
     * Reads by server id, in Nova's volumes_attached entry form.
     */
    List<VolumeAttachedResponse> getAttachedVolumes(String serverId);

    /**
     * Returns the status string alone rather than a full record.
     */
    String getStatus(String volumeId);
}
