package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;

/** Where an export task stages a VM's files on this node. */
public interface OpenstackExportStagingPath {

    String filePath(OpenstackVirtualMachine vm, String fileName);
}
