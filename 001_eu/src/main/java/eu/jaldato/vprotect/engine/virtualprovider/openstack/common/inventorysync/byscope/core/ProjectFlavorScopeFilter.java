package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Set;

/** The project's VMs are listed with their flavor ids, so flavors are matched by id. */
public class ProjectFlavorScopeFilter implements VmFlavorFilter {

    public static VmFlavorFilter of() {
        return new ProjectFlavorScopeFilter();
    }

    @Override
    public List<FlavorResponse> get(List<FlavorResponse> flavors, Set<String> vmFlavorNames, Set<String> vmFlavorExternalIds) {
        return flavors.stream().filter(f -> vmFlavorExternalIds.contains(f.getExternalId())).toList();
    }
}
