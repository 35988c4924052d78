/*
 * A flavor filter that ignores all its inputs and always returns an empty immutable list, so no
 * flavor passes.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Set;

/** An export's inventory sends no flavors. */
public class ExportScopeDummyFlavorFilter implements VmFlavorFilter {

    /**
     * Returns a new instance on each call; the class holds no state.
     */
    public static VmFlavorFilter of() {
        return new ExportScopeDummyFlavorFilter();
    }

    @Override
    public List<FlavorResponse> get(List<FlavorResponse> flavors, Set<String> vmFlavorNames, Set<String> vmFlavorExternalIds) {
        return List.of();
    }
}
