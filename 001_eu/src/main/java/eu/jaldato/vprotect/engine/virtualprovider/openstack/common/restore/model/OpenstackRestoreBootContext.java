package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model;

/** What booting a restored server needs from its task: power it on or not, and the restore job and node it reports to. */
public record OpenstackRestoreBootContext(boolean powerOnAfterRestore, String restoreJobGuid, String nodeGuid) {
}
