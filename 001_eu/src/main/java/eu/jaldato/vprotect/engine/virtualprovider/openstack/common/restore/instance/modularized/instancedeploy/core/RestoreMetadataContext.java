package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

/** Where a restore goes and what it overrides: project, cluster, flavor and key pair, for which protected entity. */
record RestoreMetadataContext(OpenstackProject restoreProject, OpenstackHypervisorCluster restoreCluster,
                              NameAndGuid restoreVmFlavor, NameAndGuid restoreAccessKey, String protectedEntityGuid) {
}
