/*
 * Downloads a VM's .vmx and .nvram files over HTTP into dirPath and describes them as backup
 * files. Callers call setConnection, then connect to create the HTTP client, then getVM. getVM
 * asks the resource fetcher for the .vmx path and its data center, downloads the .vmx (required)
 * and the .nvram next to it (optional), and tags each file with a full or incremental format
 * depending on the backup type.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.http;

import com.vmware.vim25.ManagedObjectReference;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.VmwareResourceFetcher;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a VM's configuration (.vmx) and NVRAM (.nvram) files from its datastore into the
 * staging folder. A VM without an NVRAM file yields only the configuration file.
 */
public class HttpFilesDownload {
    private final String dirPath;
    private final ManagedObjectReference vmMoRef;
    private final VmwareResourceFetcher resourceFetcher;
    private final Task task;
    private final Hypervisor hypervisor;
    /**
     * Both stay null until setConnection and connect run, so getVM called before them fails on a
     * null client.
     */
    private Connection connection;
    private HttpClient client;

    public HttpFilesDownload(String dirPath, ManagedObjectReference vmMoRef, VmwareResourceFetcher resourceFetcher, Task task, Hypervisor hypervisor) {
        this.dirPath = dirPath;
        this.vmMoRef = vmMoRef;
        this.resourceFetcher = resourceFetcher;
        this.task = task;
        this.hypervisor = hypervisor;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void connect() throws Exception {
        connection.getServiceInstance();
        client = DatastoreFiles.client();
    }

    /**
     * The list always starts with the .vmx; the .nvram follows only when the datastore has one.
     */
    public List<BackupFile> getVM(Backup backup) throws Exception {
        boolean incremental = backup.getType() == BackupType.INCREMENTAL;
        String vmxPath = resourceFetcher.fetchVmxPath(vmMoRef);
        // parts[0] is used as the datastore name and parts[1] as the path inside that datastore.
        String[] parts = DatastoreFiles.split(vmxPath);
        String dataCenterPath = resourceFetcher.fetchDataCenterPathByDataStoreName(parts[0]);
        List<BackupFile> files = new ArrayList<>();
        Path vmx = download(parts[0], parts[1], dataCenterPath);
        if (vmx == null) {
            throw new ExternalAPIException("Missing configuration file " + vmxPath + " of VM " + vmMoRef.getVal());
        }
        files.add(backupFile(vmx, incremental ? BackupFileFormat.VM_META_VMWARE_INC : BackupFileFormat.VM_META_VMWARE));
        // Only a trailing ".vmx" is replaced, so "vm1/vm1.vmx" becomes "vm1/vm1.nvram".
        Path nvram = download(parts[0], parts[1].replaceAll("\\.vmx$", ".nvram"), dataCenterPath);
        if (nvram != null) {
            files.add(backupFile(nvram, incremental ? BackupFileFormat.NVRAM_INC : BackupFileFormat.NVRAM));
        }
        return files;
    }

    private static BackupFile backupFile(Path path, BackupFileFormat format) throws Exception {
        BackupFile file = new BackupFile(path.toString(), format);
        // The size is read after the download, so it is the number of bytes actually written to
        // disk.
        file.setSize(Files.size(path));
        return file;
    }

    private Path download(String datastoreName, String path, String dataCenterPath) throws Exception {
        // Folders of the datastore path are dropped, so "vm1/vm1.vmx" lands at dirPath/vm1.vmx.
        Path target = Path.of(dirPath, Path.of(path).getFileName().toString());
        HttpResponse<Path> response = client.send(DatastoreFiles.request(connection, datastoreName, path, dataCenterPath).GET().build(),
                HttpResponse.BodyHandlers.ofFile(target));
        // ofFile writes the response body to target whatever the status is, so on 404 the error
        // body is deleted and null signals an absent file.
        if (response.statusCode() == 404) {
            Files.deleteIfExists(target);
            return null;
        }
        if (response.statusCode() != 200) {
            throw new ExternalAPIException("Download of " + path + " from " + hypervisor.getHost() + " answered " + response.statusCode(), response.statusCode());
        }
        return target;
    }
}
