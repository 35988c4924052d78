/*
 * Flavor access: all, private or public flavors as raw responses, single flavors as records,
 * creation from an openstack4j flavor, and the projects that may use a private flavor.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;

import org.openstack4j.model.compute.Flavor;

public interface FlavorOperations {

    List<FlavorResponse> list();

    List<FlavorResponse> listPrivate();

    List<FlavorResponse> listPublic();

    /** The ids of the projects a private flavor is shared with. */
    List<String> listProjects(String flavorExternalId);

    FlavorRecord get(String externalId);

    FlavorRecord create(Flavor newFlavor);

    void addProjectAccess(String flavorId, String projectId);

    /**
     * Reports the outcome as a boolean that callers must check.
     */
    boolean delete(String flavorExternalId);
}
