/*
 * Pairs a restored backup file with the repository record of the VM disk it belongs to, plus an
 * attached disk. All three are set once in the constructor and exposed only through getters.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

public class DiskToRestore {

    private RestoredBackupFile restoredBackupFile;
    private OpenstackVirtualMachineDisk virtualMachineDisk;
    /**
     * May be null. DiskToRestoreFactory always passes null here.
     */
    private AttachedDisk attachedDisk;

    public RestoredBackupFile getRestoredBackupFile() {
        return restoredBackupFile;
    }

    public OpenstackVirtualMachineDisk getVirtualMachineDisk() {
        return virtualMachineDisk;
    }

    public AttachedDisk getAttachedDisk() {
        return attachedDisk;
    }

    public DiskToRestore(RestoredBackupFile restoredBackupFile, OpenstackVirtualMachineDisk virtualMachineDisk, AttachedDisk attachedDisk) {
        this.restoredBackupFile = restoredBackupFile;
        this.virtualMachineDisk = virtualMachineDisk;
        this.attachedDisk = attachedDisk;
    }
}
