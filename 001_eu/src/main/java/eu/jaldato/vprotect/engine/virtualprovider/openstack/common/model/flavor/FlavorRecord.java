/*
 * Copies an openstack4j Flavor's id, name, vCPU count, RAM, disk, ephemeral and swap sizes and
 * public flag into a record; of gives null for a null flavor.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor;

import org.openstack4j.model.compute.Flavor;

public record FlavorRecord(String externalId, String name, int vcpus, int ram, int disk, int ephemeral, int swap,
                           Boolean isPublic) {

    public static FlavorRecord of(Flavor flavor) {
        return flavor == null ? null : new FlavorRecord(flavor.getId(), flavor.getName(), flavor.getVcpus(),
                flavor.getRam(), flavor.getDisk(), flavor.getEphemeral(), flavor.getSwap(), flavor.isPublic());
    }
}
