package eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister;

import com.vmware.vim25.VirtualDisk;

import java.util.List;

/** The disks of the restored VM that one import writes, in order. */
public class ImportStateRegister extends StateRegister {
    private final List<VirtualDisk> disks;
    private int current;

    public ImportStateRegister(List<VirtualDisk> disks) {
        this.disks = disks;
    }

    public boolean didImportedEveryDisk() {
        return current >= disks.size();
    }

    public VirtualDisk getNextVirtualDisk() {
        return disks.get(current);
    }

    public void finishImportedDisk() {
        current++;
    }
}
