package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Set;

/** Narrows the listed flavors to those the inventory's VMs use, by their flavor names or ids. */
public interface VmFlavorFilter {

    List<FlavorResponse> get(List<FlavorResponse> flavors, Set<String> vmFlavorNames, Set<String> vmFlavorExternalIds);
}
