package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorRecord;

/** Finds the flavor in the target cloud, or creates it. */
public interface OpenstackFlavorRestoreUseCase {

    FlavorRecord restore(OpenstackFlavorRestoreCommand command);
}
