package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

/** The files the restore's SCSI checks look at on this node. */
public interface FileProvider {
}
