/*
 * Reads VM disks, snapshots, changed disk areas and data center names from a VMware host through
 * the vim25 managed-object API, over the one Connection passed in. Managed-object wrappers are
 * built per call around the connection's server connection, so no host state is cached here. Disk
 * records are looked up in the server registry by an id composed from VM uuid, backing uuid,
 * controller key and unit number. The same composition is used for current disks and for snapshot
 * disks, so a disk's record is found the same way in both.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware;

import com.vmware.vim25.DiskChangeExtent;
import com.vmware.vim25.DiskChangeInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachineSnapshot;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.GenericBackingInfoData;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.VmwareDiskNonDuplicateUuidComponents;
import eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister.VmwareDiskWithBackingInfo;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reads what the VMware strategies need from the host over vim25: disks, snapshots, changed areas, data centers. */
public class VmwareResourceFetcher {
    private final Connection connection;

    public VmwareResourceFetcher(Connection connection) {
        this.connection = connection;
    }

    private com.vmware.vim25.mo.VirtualMachine vm(ManagedObjectReference vmMoRef) {
        // Built anew on each call from the reference; this class keeps no VM object between calls.
        return new com.vmware.vim25.mo.VirtualMachine(connection.getServiceInstance().getServerConnection(), vmMoRef);
    }

    /** The virtual disks of the VM as configured now. */
    public List<VirtualDisk> fetchVmDisks(ManagedObjectReference vmMoRef, boolean onlyIncluded) {
        return disks(vm(vmMoRef).getConfig().getHardware().getDevice());
    }

    private static List<VirtualDisk> disks(VirtualDevice[] devices) {
        List<VirtualDisk> disks = new ArrayList<>();
        // A VM with no device list yields an empty list; devices that are not VirtualDisk, such as
        // controllers, are dropped.
        if (devices != null) {
            for (VirtualDevice device : devices) {
                if (device instanceof VirtualDisk disk) {
                    disks.add(disk);
                }
            }
        }
        return disks;
    }

    /**
     * Each disk of the VM with the record the server keeps for it (its id joins VM uuid, backing
     * uuid, controller key and unit number); a disk the server does not know yet gets a new record.
     */
    public List<VmwareDiskWithBackingInfo> fetchDisksWithBackingInfo(VirtualMachine vm) {
        List<VmwareDiskWithBackingInfo> result = new ArrayList<>();
        for (VirtualDisk disk : fetchVmDisks(VmwareUtils.getExternalReferenceToVm(vm), false)) {
            GenericBackingInfoData backing = GenericBackingInfoData.getFromDisk(disk, true);
            String uuid = new VmwareDiskNonDuplicateUuidComponents(vm.getUuid(), backing.getUuid(),
                    disk.getControllerKey().toString(), disk.getUnitNumber().toString()).toNonDuplicateDiskUuid();
            VirtualMachineDisk record = Registry.repo().virtualMachineDisk().getByUuidAndVm(uuid, vm.getGuid());
            // A new record is only built in memory; this method does not store it in the registry.
            if (record == null) {
                record = new VirtualMachineDisk();
                record.setUuid(uuid);
                record.setName(disk.getDeviceInfo() == null ? uuid : disk.getDeviceInfo().getLabel());
                record.setVirtualMachine(new NameAndGuid(vm.getGuid(), vm.getName()));
            }
            // vim25 reports capacity in KB, so 20,971,520 KB becomes 21,474,836,480 bytes (20
            // GiB). Size and device path are refreshed on records that already existed too.
            record.setSize(disk.getCapacityInKB() * 1024);
            record.setDevicePath(backing.getDiskPath());
            result.add(new VmwareDiskWithBackingInfo(record, backing));
        }
        return result;
    }

    /** Datastore path of the VM's configuration file, "[datastore] folder/name.vmx". */
    public String fetchVmxPath(ManagedObjectReference vmMoRef) {
        return vm(vmMoRef).getConfig().getFiles().getVmPathName();
    }

    public ManagedObjectReference fetchSnapshotByName(ManagedObjectReference vmMoRef, String name) {
        com.vmware.vim25.mo.VirtualMachine vm = vm(vmMoRef);
        // A VM without snapshots has null snapshot info and is reported as not found, like a
        // missing name.
        ManagedObjectReference found = vm.getSnapshot() == null ? null : find(vm.getSnapshot().getRootSnapshotList(), name);
        if (found == null) {
            throw new ExternalAPIException("No snapshot named " + name + " on VM " + vmMoRef.getVal());
        }
        return found;
    }

    /**
     * Depth-first: a tree's own name is checked before its children, and the first match wins, so
     * among duplicate names the one reached first in this order is returned.
     */
    private static ManagedObjectReference find(VirtualMachineSnapshotTree[] trees, String name) {
        if (trees == null) {
            return null;
        }
        for (VirtualMachineSnapshotTree tree : trees) {
            if (name.equals(tree.getName())) {
                return tree.getSnapshot();
            }
            ManagedObjectReference child = find(tree.getChildSnapshotList(), name);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * For each disk of the snapshot, the areas changed since the change id the server recorded for
     * that disk and backup rule ("*", every allocated area, when there is none), keyed by the
     * disk's backing uuid.
     */
    public Map<String, Set<DiskChangeExtent>> fetchDiskUuidToDiskChangeExtentSet(VirtualMachine vm, String snapshotName, BackupRule backupRule) throws Exception {
        ManagedObjectReference vmMoRef = VmwareUtils.getExternalReferenceToVm(vm);
        ManagedObjectReference snapMoRef = fetchSnapshotByName(vmMoRef, snapshotName);
        VirtualMachineSnapshot snapshot = new VirtualMachineSnapshot(connection.getServiceInstance().getServerConnection(), snapMoRef);
        Map<String, Set<DiskChangeExtent>> result = new HashMap<>();
        for (VirtualDisk disk : disks(snapshot.getConfig().getHardware().getDevice())) {
            GenericBackingInfoData backing = GenericBackingInfoData.getFromDisk(disk, true);
            String uuid = new VmwareDiskNonDuplicateUuidComponents(vm.getUuid(), backing.getUuid(),
                    disk.getControllerKey().toString(), disk.getUnitNumber().toString()).toNonDuplicateDiskUuid();
            VirtualMachineDisk record = Registry.repo().virtualMachineDisk().getByUuidAndVm(uuid, vm.getGuid());
            // Example: with no record, or no change id stored for this rule, the query uses "*"
            // and covers the whole allocated disk, which amounts to a full read.
            String changeId = record == null || record.getCbtId(backupRule) == null ? "*" : record.getCbtId(backupRule);
            long capacity = disk.getCapacityInKB() * 1024;
            Set<DiskChangeExtent> extents = new LinkedHashSet<>();
            long offset = 0;
            // The host may answer for only part of the disk, so the loop asks again from the end
            // of the span returned. Example: for a 100 GiB disk, an answer with start 0 and length
            // 40 GiB makes the next query start at 40 GiB. A length of zero or less stops the loop
            // so that it cannot repeat the same offset.
            while (offset < capacity) {
                DiskChangeInfo info = vm(vmMoRef).queryChangedDiskAreas(snapshot, disk.getKey(), offset, changeId);
                if (info.getChangedArea() != null) {
                    extents.addAll(List.of(info.getChangedArea()));
                }
                if (info.getLength() <= 0) {
                    break;
                }
                offset = info.getStartOffset() + info.getLength();
            }
            // The key is the backing uuid as it stands, not the composed id used for the registry
            // lookup.
            result.put(backing.getUuid(), extents);
        }
        return result;
    }

    /** The inventory path of the data center holding the datastore, as the datastore file URLs want it. */
    public String fetchDataCenterPathByDataStoreName(String datastoreName) {
        try {
            // Returns the name of the first data center, in search order, that has a datastore of
            // that name. Errors from the search or datastore reads are wrapped in
            // ExternalAPIException. The not-found error is thrown after the try block, so it is
            // not wrapped again.
            for (ManagedEntity entity : new InventoryNavigator(connection.getServiceInstance().getRootFolder()).searchManagedEntities("Datacenter")) {
                Datacenter datacenter = (Datacenter) entity;
                for (Datastore datastore : datacenter.getDatastores()) {
                    if (datastoreName.equals(datastore.getName())) {
                        return datacenter.getName();
                    }
                }
            }
        } catch (Exception e) {
            throw new ExternalAPIException(e, "Cannot list data centers: " + e.getMessage());
        }
        throw new ExternalAPIException("No data center holds datastore " + datastoreName);
    }

    public Connection getConnection() {
        return connection;
    }
}
