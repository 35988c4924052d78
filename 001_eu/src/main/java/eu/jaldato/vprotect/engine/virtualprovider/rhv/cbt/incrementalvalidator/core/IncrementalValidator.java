package eu.jaldato.vprotect.engine.virtualprovider.rhv.cbt.incrementalvalidator.core;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Whether the next backup of a VM under a rule can be incremental: every disk it backs up must
 * hold the checkpoint the rule's last backup ended at.
 */
public class IncrementalValidator {
    private final VirtualMachine vm;

    private IncrementalValidator(VirtualMachine vm) {
        this.vm = vm;
    }

    public static IncrementalValidator create(VirtualMachine vm, DefaultRhvApi api) {
        return new IncrementalValidator(vm);
    }

    public boolean isVmReady(String backupRuleGuid) {
        List<VirtualMachineDisk> disks = Registry.repo().virtualMachineDisk().list(vm.getGuid()).stream()
                .filter(disk -> !disk.isExcludedFromBackup())
                .toList();
        return !disks.isEmpty() && disks.stream().allMatch(disk -> StringUtils.isNotEmpty(disk.getCbtIds().get(backupRuleGuid)));
    }
}
