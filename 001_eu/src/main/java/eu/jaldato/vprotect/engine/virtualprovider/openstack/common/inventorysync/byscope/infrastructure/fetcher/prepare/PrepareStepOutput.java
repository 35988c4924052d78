/*
 * Carries the scope's VMs together with the distinct project ids and key pair names derived from
 * them, which later steps look up.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The VMs of the scope and what the later steps look up for them. */
public record PrepareStepOutput(List<OsVirtualMachine> virtualMachines, Set<String> vmsProjectsExternalIds,
                                Set<String> vmsKeyPairNames, Set<String> networkNames) {

    /**
     * Network names are always an empty set here; only project ids and key pair names are derived
     * from the VMs.
     */
    static PrepareStepOutput of(List<OsVirtualMachine> vms) {
        return new PrepareStepOutput(vms, collect(vms, OsVirtualMachine::getProjectExternalId),
                collect(vms, OsVirtualMachine::getKeyPairName), Set.of());
    }

    /**
     * Nulls are dropped and duplicates merge, so three VMs in one project give a one-element set.
     */
    private static Set<String> collect(List<OsVirtualMachine> vms, Function<OsVirtualMachine, String> field) {
        return vms.stream().map(field).filter(Objects::nonNull).collect(Collectors.toSet());
    }
}
