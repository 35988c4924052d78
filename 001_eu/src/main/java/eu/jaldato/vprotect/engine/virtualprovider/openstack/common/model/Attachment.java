package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

/** A volume attached to a server, at the given device. */
public record Attachment(ExternalId volumeExternalId, String device) {

    public String getVolumeExternalId() {
        return volumeExternalId == null ? null : volumeExternalId.value();
    }
}
