package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The flavor a restored server gets, with the Keystone ids of the projects it is to be shared with. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackFlavorRestoreCommand {
    private final OpenstackVmFlavor vmFlavor;
    private final List<String> projectExternalIds;
}
