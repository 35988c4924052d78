package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.infrastructure;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;

/** The restore step that turns the context's disk files into volumes. */
public interface VolumeDeploy {

    ImportContext importVolumes(ImportContext importContext);
}
