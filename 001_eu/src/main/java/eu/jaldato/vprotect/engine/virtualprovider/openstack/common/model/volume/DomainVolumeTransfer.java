package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import org.openstack4j.model.storage.block.VolumeTransfer;

/** A Cinder volume transfer: the auth key it gives is what the accepting project needs. */
public record DomainVolumeTransfer(String id, String volumeId, String name, String authKey) {

    public static DomainVolumeTransfer of(VolumeTransfer transfer) {
        return transfer == null ? null : new DomainVolumeTransfer(transfer.getId(), transfer.getVolumeId(),
                transfer.getName(), transfer.getAuthKey());
    }
}
