/*
 * Writes restored .vmx and .nvram files over HTTP PUT into a datastore folder named after the new
 * VM, then registers that VM. run uploads each restored file as vmName plus ".vmx" or ".nvram",
 * rewriting the .vmx through vmxFor on the way. It then registers the uploaded .vmx in the data
 * center's VM folder using the first resource pool found. The new VM's reference is kept for
 * getRegisteredVMRef after run returns, and every failure leaves run as an ExternalAPIException.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.http;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ResourcePool;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Uploads a VM's restored configuration and NVRAM files into folder {@code <vm name>} of a datastore
 * and registers the VM from its .vmx in the data center's VM folder. With {@code generateUuidForVm}
 * the .vmx loses its uuid lines, so the host gives the VM new ones.
 */
public class HttpFilesUpload implements Runnable {
    private final Set<RestoredBackupFile> files;
    private final String vmName;
    private final String datastoreName;
    private final String dataCenterPath;
    private final Connection connection;
    private final boolean generateUuidForVm;
    private final Task task;
    private final Hypervisor hypervisor;
    private final VmwareResourceFetcher resourceFetcher;
    /**
     * Null until run has registered the VM successfully.
     */
    private ManagedObjectReference registeredVMRef;

    public HttpFilesUpload(Set<RestoredBackupFile> files, String vmName, String datastoreName, String dataCenterPath, Connection connection,
                           boolean generateUuidForVm, Task task, Hypervisor hypervisor, VmwareResourceFetcher resourceFetcher) {
        this.files = files;
        this.vmName = vmName;
        this.datastoreName = datastoreName;
        this.dataCenterPath = dataCenterPath;
        this.connection = connection;
        this.generateUuidForVm = generateUuidForVm;
        this.task = task;
        this.hypervisor = hypervisor;
        this.resourceFetcher = resourceFetcher;
    }

    @Override
    public void run() {
        try {
            HttpClient client = DatastoreFiles.client();
            String vmxName = null;
            for (RestoredBackupFile file : files) {
                BackupFileFormat format = file.getBackupFile().getFormat();
                // Any format other than the two VM metadata formats is uploaded as the .nvram;
                // with vmName "web" the files become "web/web.vmx" and "web/web.nvram".
                boolean vmx = format == BackupFileFormat.VM_META_VMWARE || format == BackupFileFormat.VM_META_VMWARE_INC;
                String name = vmName + (vmx ? ".vmx" : ".nvram");
                byte[] content = Files.readAllBytes(Path.of(file.getRestorePath()));
                if (vmx) {
                    vmxName = name;
                    // Both the decoding and the re-encoding use the platform default charset.
                    content = vmxFor(new String(content)).getBytes();
                }
                HttpResponse<Void> response = client.send(DatastoreFiles.request(connection, datastoreName, vmName + "/" + name, dataCenterPath)
                        .PUT(HttpRequest.BodyPublishers.ofByteArray(content)).build(), HttpResponse.BodyHandlers.discarding());
                // Any 2xx status counts as success, for example 201 for a newly created file.
                if (response.statusCode() / 100 != 2) {
                    throw new ExternalAPIException("Upload of " + name + " to " + hypervisor.getHost() + " answered " + response.statusCode(), response.statusCode());
                }
            }
            // vmxName is set only when the set held a .vmx-format file, and without one there is
            // nothing to register; an empty set also ends here.
            if (vmxName == null) {
                throw new ExternalAPIException("Missing vmx file");
            }
            // Registration takes the datastore path form, for example "[ds1] web/web.vmx".
            registeredVMRef = register("[" + datastoreName + "] " + vmName + "/" + vmxName);
        } catch (ExternalAPIException e) {
            // Rethrown unchanged so that it is not wrapped a second time by the general handler
            // below.
            throw e;
        } catch (Exception e) {
            throw new ExternalAPIException(e, "Cannot restore the configuration of VM " + vmName + " for task " + task.getGuid() + ": " + e.getMessage());
        }
    }

    /** The restored VM takes its new name, and new uuids when asked to. */
    private String vmxFor(String vmx) {
        // String.lines splits on \n, \r and \r\n, and the result is joined with \n plus a final
        // newline, so CRLF input comes out as LF.
        return vmx.lines()
                .filter(line -> !(generateUuidForVm && (line.startsWith("uuid.bios") || line.startsWith("uuid.location") || line.startsWith("vc.uuid"))))
                .map(line -> line.startsWith("displayName") ? "displayName = \"" + vmName + "\"" : line)
                .collect(Collectors.joining("\n", "", "\n"));
    }

    private ManagedObjectReference register(String vmxPath) throws Exception {
        InventoryNavigator navigator = new InventoryNavigator(connection.getServiceInstance().getRootFolder());
        // dataCenterPath is looked up as an inventory path starting from the root folder.
        Datacenter datacenter = (Datacenter) navigator.searchManagedEntity("Datacenter", dataCenterPath);
        // The first resource pool found anywhere under the data center receives the VM.
        ResourcePool pool = (ResourcePool) new InventoryNavigator(datacenter).searchManagedEntities("ResourcePool")[0];
        // false registers the .vmx as a virtual machine rather than as a template.
        com.vmware.vim25.mo.Task registerTask = datacenter.getVmFolder().registerVM_Task(vmxPath, vmName, false, pool, null);
        // Blocks until the task ends; its state is checked only afterwards.
        registerTask.waitForTask();
        if (registerTask.getTaskInfo().getState() != TaskInfoState.success) {
            throw new ExternalAPIException("Registering VM " + vmName + " failed: " + registerTask.getTaskInfo().getError().getLocalizedMessage());
        }
        // The result of a successful registration task is the reference of the new VM.
        return (ManagedObjectReference) registerTask.getTaskInfo().getResult();
    }

    public ManagedObjectReference getRegisteredVMRef() {
        return registeredVMRef;
    }
}
