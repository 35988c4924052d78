/*
 * Declares the one step that turns a server name, the id of the Glance image made from the Nova
 * volume, the backed-up metadata and the restore context into an OpenstackBuildServer.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackBuildServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;

/** Combines the backed-up metadata with the restore target into a server builder. */
interface ComposeMetadata {

    OpenstackBuildServer compose(String instanceName, String novaVolumeAsGlanceImageExternalId,
                                 DetailedInstanceMetadata instanceMetadata, RestoreMetadataContext restoreContext);
}
