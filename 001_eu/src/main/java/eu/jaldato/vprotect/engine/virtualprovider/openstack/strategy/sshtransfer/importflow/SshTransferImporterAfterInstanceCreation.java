/*
 * After the instance exists, fills the volumes flagged for later transfer by writing backup files
 * onto the hypervisor's disk paths over SSH. The hypervisor is found from the instance's hostname
 * and the task's manager GUID, and its libvirt disk configs are read over SSH. Each volume is
 * paired with the config whose serial equals the volume id. One QCow2-to-raw transfer is built per
 * pair and uploaded with the hypervisor's VM owner and group. A failure during transfer is
 * rethrown before the start step runs.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.remote.ssh.transfer.AbstractSshTransfer;
import eu.jaldato.vprotect.engine.remote.ssh.transfer.QCow2RawSshTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackHypervisorSshConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.CinderVolumeImporterAfterInstanceCreation;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.OpenStackLibvirtDiskConfigProxy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.OpenStackLibvirtDiskConfigsFetcher;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/*
 * Designed to upload disks to openstack filesystem as backend storage.
 * 1. List disks to upload
 * 2. Stop instance
 * 3. Fetch libvirt xml info about instance
 * 4. Match cinder volume to libvirt disk
 * 5. Transfer disks via SSH Transfer
 * 6. Start instance
 *
 * The corresponding volume uuid based on serial disk field in libvirt configuration
 * */
public class SshTransferImporterAfterInstanceCreation implements CinderVolumeImporterAfterInstanceCreation {

    private static final Logger log = LogManager.getLogger(SshTransferImporterAfterInstanceCreation.class);
    /**
     * Both waits use five minutes as their limit, and what happens on timeout is decided by the
     * server API.
     */
    private static final int TIMEOUT_WAITING_FOR_ACTIVE_INSTANCE_IN_MINUTES = 5;
    private static final int TIMEOUT_WAITING_FOR_STOPPED_INSTANCE_IN_MINUTES = 5;

    private final Task task;
    private final OpenStackServerApi serverApi;
    /**
     * Supplies a connector for a given hypervisor and task, so the SSH session targets the host
     * actually running the instance.
     */
    private final OpenstackHypervisorSshConnector sshConnectorRegistry;
    private final OpenstackHypervisorRepository hypervisorRepository;

    public SshTransferImporterAfterInstanceCreation(Task task, OpenStackServerApi serverApi, OpenstackHypervisorSshConnector sshConnectorRegistry, OpenstackHypervisorRepository hypervisorRepository) {
        this.task = task;
        this.serverApi = serverApi;
        this.sshConnectorRegistry = sshConnectorRegistry;
        this.hypervisorRepository = hypervisorRepository;
    }

    @Override
    public void importCinderVolumes(List<OpenstackStorageDevice> disksToRestore, ServerResponse instance) {
        // Returning here skips the stop/start cycle when no device needs post-creation data, so
        // the instance is never interrupted for nothing.
        if (fetchDisksToTransferAfterInstanceCreation(disksToRestore).isEmpty()) {
            log.info("No cinder volumes in filesystem backend storage to import");
            return;
        }
        // The disk files are overwritten only while the instance is stopped, and it is restarted
        // only after every upload succeeds.
        stopInstanceAndWaitUntilIsStopped(instance);
        try {
            transferDataViaSshForFilesystemDisks(disksToRestore, instance);
        } catch (ParserConfigurationException | IOException | SAXException e) {
            log.error("Filesystem disk import failed", e);
            throw new OpenStackException("Filesystem disk import failed", e);
        }
        startInstanceAndWaitUntilIsActive(instance);
    }

    private void transferDataViaSshForFilesystemDisks(List<OpenstackStorageDevice> disksToRestore, ServerResponse instance) throws ParserConfigurationException, IOException, SAXException {
        OpenstackHypervisor hypervisor = fetchHypervisor(instance);
        SshConnector sshConnector = getSshConnector(instance);
        List<SshOpenstackStorageDevice> openstackStorageDevicesWithConfig = matchLibvirtDiskConfig(sshConnector, disksToRestore, instance);
        List<AbstractSshTransfer> disksToUpload = createTransfers(openstackStorageDevicesWithConfig, sshConnector);
        log.info("Uploading VM cinder disks located in filesystem as backend storage: {}", instance.getName());
        // Upload ownership falls back to "qemu" for both user and group when the hypervisor record
        // leaves them blank.
        sshConnector.upload(disksToUpload, fetchQemuUser(hypervisor.getVmOwner()), fetchQemuGroup(hypervisor.getVmOwningGroup()));
    }

    private String fetchQemuGroup(String vmOwningGroup) {
        // A value such as " libvirt " is trimmed to "libvirt", while a null or whitespace-only
        // group yields "qemu".
        return StringUtils.isNotBlank(vmOwningGroup) ?  vmOwningGroup.trim() : "qemu";
    }

    private String fetchQemuUser(String vmOwner) {
        return StringUtils.isNotBlank(vmOwner) ? vmOwner.trim() : "qemu";
    }

    private List<AbstractSshTransfer> createTransfers(List<SshOpenstackStorageDevice> openstackStorageDevices, SshConnector sshConnector) {
        return openstackStorageDevices.stream()
                .map(storage -> createTransfer(storage, sshConnector))
                .collect(Collectors.toList());
    }

    private AbstractSshTransfer createTransfer(SshOpenstackStorageDevice openstackStorageDevice, SshConnector sshConnector) {
        // The source is the local restored backup file, and the destination is the disk path
        // libvirt reports on the hypervisor.
        String sourcePath = openstackStorageDevice.getStorageDevice().getRestoredBackupFile().getRestorePath();
        String destinationPath = openstackStorageDevice.getLibvirtDiskConfigProxy().getDestinationPath();
        QCow2RawSshTransfer qCow2SshTransfer = new QCow2RawSshTransfer(sourcePath, destinationPath);
        // Each transfer carries the same connector, so all uploads go to the one hypervisor found
        // for the instance.
        qCow2SshTransfer.setSshConnector(sshConnector);
        return qCow2SshTransfer;
    }

    private List<SshOpenstackStorageDevice> matchLibvirtDiskConfig(SshConnector sshConnector, List<OpenstackStorageDevice> disksToRestore, ServerResponse instance) throws ParserConfigurationException, IOException, SAXException {
        // Filters again because the caller passes the full device list, and only flagged devices
        // are matched against libvirt.
        List<OpenstackStorageDevice> disksToTransfer = fetchDisksToTransferAfterInstanceCreation(disksToRestore);
        List<OpenStackLibvirtDiskConfigProxy> diskConfigs = fetchDiskFromLibvirt(sshConnector, instance);
        return match(disksToTransfer, diskConfigs);
    }

    private List<SshOpenstackStorageDevice> match(List<OpenstackStorageDevice> disksToTransfer, List<OpenStackLibvirtDiskConfigProxy> libvirtDiskConfigProxies) {
        return disksToTransfer.stream()
                .map(diskToTransfer -> match(diskToTransfer, libvirtDiskConfigProxies))
                .collect(Collectors.toList());
    }

    private SshOpenstackStorageDevice match(OpenstackStorageDevice diskToTransfer, List<OpenStackLibvirtDiskConfigProxy> libvirtDiskConfigProxies) {
        String volumeUuid = diskToTransfer.getVolume().getId();
        // Disks without a serial are ignored. When several serials equal the volume id, the first
        // config in libvirt order wins.
        Optional<OpenStackLibvirtDiskConfigProxy> config = libvirtDiskConfigProxies.stream()
                .filter(configDisk -> Objects.nonNull(configDisk.getSerial()))
                .filter(configDisk -> configDisk.getSerial().equals(volumeUuid))
                .findFirst();
        if (config.isEmpty()) {
            // One unmatched volume aborts the whole transfer before any upload starts, leaving the
            // instance stopped.
            throw new OpenStackException("Cannot match cinder volume with libvirt disk - cinder volume uuid " + volumeUuid);
        }
        return new SshOpenstackStorageDevice(diskToTransfer, config.get());
    }

    private SshConnector getSshConnector(ServerResponse instance) {
        OpenstackHypervisor hypervisor = fetchHypervisor(instance);
        return sshConnectorRegistry.getSshConnector(hypervisor, task);
    }

    private OpenstackHypervisor fetchHypervisor(ServerResponse instance) {
        String hvHostname = instance.getHypervisorHostname();
        String hvmGuid = task.getHypervisorManager().getGuid();
        // The lookup needs both hostname and manager GUID, because the same hostname may exist
        // under different managers; the result is cast to OpenstackHypervisor.
        return (OpenstackHypervisor) hypervisorRepository.get(hvHostname, hvmGuid)
                .orElseThrow(() -> new OpenStackException("Cannot fetch hypervisor by hostname: " + hvHostname + " and " + hvmGuid));
    }

    private List<OpenStackLibvirtDiskConfigProxy> fetchDiskFromLibvirt(SshConnector sshConnector, ServerResponse instance) throws ParserConfigurationException, IOException, SAXException {
        OpenStackLibvirtDiskConfigsFetcher libvirtVmFetcher = new OpenStackLibvirtDiskConfigsFetcher();
        // Disk configs are looked up by the instance's external id over the given SSH connection.
        return libvirtVmFetcher.listVmDiskConfigProxys(instance.getExternalId(), sshConnector);
    }

    private void startInstanceAndWaitUntilIsActive(ServerResponse instance) {
        serverApi.startServerAndWaitUntilIsActive(instance, TIMEOUT_WAITING_FOR_ACTIVE_INSTANCE_IN_MINUTES, TimeUnit.MINUTES);
    }

    private void stopInstanceAndWaitUntilIsStopped(ServerResponse instance) {
        serverApi.stopServerAndWaitUntilIsStopped(instance, TIMEOUT_WAITING_FOR_STOPPED_INSTANCE_IN_MINUTES, TimeUnit.MINUTES);
    }

    private List<OpenstackStorageDevice> fetchDisksToTransferAfterInstanceCreation(List<OpenstackStorageDevice> disksToRestore) {
        // Keeps only devices marked for post-creation transfer, which for this flow are the empty
        // filesystem volumes.
        return disksToRestore.stream().filter(OpenstackStorageDevice::isTransferDataAfterInstanceCreation).collect(Collectors.toList());
    }
}
