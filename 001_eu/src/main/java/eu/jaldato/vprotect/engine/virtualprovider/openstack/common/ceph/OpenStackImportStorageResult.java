package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandResult;

/** The RBD image an import wrote, and what rbd said. */
public record OpenStackImportStorageResult(String volumeId, OpenstackCommandResult result) {
}
