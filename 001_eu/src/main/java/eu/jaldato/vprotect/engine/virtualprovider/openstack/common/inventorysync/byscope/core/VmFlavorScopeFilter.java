package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Set;

/** A VM's details name its flavor (Nova gives the original name), so flavors are matched by name. */
public class VmFlavorScopeFilter implements VmFlavorFilter {

    public static VmFlavorFilter of() {
        return new VmFlavorScopeFilter();
    }

    @Override
    public List<FlavorResponse> get(List<FlavorResponse> flavors, Set<String> vmFlavorNames, Set<String> vmFlavorExternalIds) {
        return flavors.stream().filter(f -> vmFlavorNames.contains(f.getName())).toList();
    }
}
