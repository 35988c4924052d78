package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.remove;

/** Removes a volume the restore created. */
public interface RemoveVolume {

    void remove(String volumeExternalId);
}
