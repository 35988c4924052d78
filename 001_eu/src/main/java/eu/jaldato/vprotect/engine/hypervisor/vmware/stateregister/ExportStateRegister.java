package eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;

import java.util.List;

/** The disks of one export, in order; the current disk stays current until it is finished. */
public class ExportStateRegister extends StateRegister {
    private final List<VmwareDiskWithBackingInfo> disks;
    private int current;

    public ExportStateRegister(List<VmwareDiskWithBackingInfo> disks) {
        this.disks = disks;
    }

    /** A full backup reads the disks as they stand in the backup snapshot. */
    public static ExportStateRegister getExportStateRegisterForFullBackup(VirtualMachine vm, VmwareResourceFetcher resourceFetcher) {
        return new ExportStateRegister(resourceFetcher.fetchDisksWithBackingInfo(vm));
    }

    public static ExportStateRegister getExportStateRegisterForIncrementalBackup(VirtualMachine vm, VmwareResourceFetcher resourceFetcher) {
        return new ExportStateRegister(resourceFetcher.fetchDisksWithBackingInfo(vm));
    }

    public boolean didExportedEveryDisk() {
        return current >= disks.size();
    }

    public VmwareDiskWithBackingInfo getNextVirtualMachineDisk() {
        return disks.get(current);
    }

    public void finishExportingDisk() {
        current++;
    }
}
