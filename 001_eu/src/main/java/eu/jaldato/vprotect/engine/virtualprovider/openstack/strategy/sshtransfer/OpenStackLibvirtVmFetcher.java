/*
 * Loads a libvirt domain from a hypervisor over SSH with virsh dumpxml, by UUID or by name
 * depending on a flag, and parses it into an OpenStackLibvirtVM. File-backed qcow2 disks are then
 * repointed at the last image of their backing chain, with that image's detected format. The
 * by-name path also turns /dev paths into VG/LV form when asked and returns empty on parse errors.
 * Each lookup overwrites the stored dumpxml result that the getter exposes.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.util.QemuUtil;
import eu.jaldato.vprotect.engine.util.VirshExecutor;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import javax.xml.parsers.ParserConfigurationException;

import lombok.Getter;
import lombok.Setter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

class OpenStackLibvirtVmFetcher {
    private static final Logger log = LoggerFactory.getLogger(OpenStackLibvirtVmFetcher.class);
    /**
     * Set by every dumpxml call, including failed ones, so after an empty result a caller can read
     * the error from it.
     */
    private ExecResult virshDumpXmlSshResult;
    @Getter
    @Setter
    private boolean shouldListByUuid = false;

    public OpenStackLibvirtVmFetcher(boolean shouldListByUuid) {
        this.shouldListByUuid = shouldListByUuid;
    }

    public OpenStackLibvirtVmFetcher() {}

    public Optional<OpenStackLibvirtVM> getLibvirtVMByNameOrUuid(
            String uuid, String name, SshConnector ssh, boolean convertMapperPaths)
            throws ParserConfigurationException, SAXException, IOException {
        // Uses the instance's current shouldListByUuid flag to choose the lookup.
        return getLibvirtVMByNameOrUuid(uuid, name, ssh, convertMapperPaths, shouldListByUuid);
    }

    private Optional<OpenStackLibvirtVM> getLibvirtVMByNameOrUuid(
            String uuid,
            String name,
            SshConnector ssh,
            boolean convertMapperPaths,
            boolean shouldListByUuid)
            throws ParserConfigurationException, SAXException, IOException {

        // The UUID path never converts mapper paths and lets parser exceptions propagate, unlike
        // the name path.
        if (shouldListByUuid) {
            return getLibvirtVMByUuid(uuid, ssh);
        }
        return getLibvirtVM(name, ssh, convertMapperPaths);
    }

    public Optional<OpenStackLibvirtVM> getLibvirtVMByUuid(String uuid, SshConnector ssh)
            throws ParserConfigurationException, SAXException, IOException {
        ExecResult sshResult = dumpXml(ssh, uuid);
        if (sshResult.getReturnCode() != 0) {
            log.error("Can not get libvirt vm cause {}", sshResult.getError());
            return Optional.empty();
        }
        OpenStackLibvirtVM vm = new OpenStackLibvirtXMLParser(sshResult.getOutput()).getVMInfo();
        setBaseQcowDisks(vm, ssh);
        return Optional.of(vm);
    }

    public Optional<OpenStackLibvirtVM> getLibvirtVM(
            String vmName, SshConnector ssh, boolean convertMapperPaths) {
        ExecResult sshResult = dumpXml(ssh, vmName);
        if (sshResult.getReturnCode() != 0) {
            log.error("Can not get libvirt vm cause {}", sshResult.getError());
            return Optional.empty();
        }
        OpenStackLibvirtVM vm;
        try {
            vm = new OpenStackLibvirtXMLParser(sshResult.getOutput()).getVMInfo();
        } catch (Exception e) {
            log.error("Can not parse vm {} cause {}", vmName, e.getMessage());
            return Optional.empty();
        }
        setBaseQcowDisks(vm, ssh);
        // Only disks with a non-null path under /dev/ are converted; paths without the mapper
        // prefix come back unchanged.
        if (convertMapperPaths)
            vm.getDisks().stream()
                    .filter(d -> d.getPath() != null)
                    .filter(d -> d.getPath().startsWith("/dev/"))
                    .forEach(
                            d -> d.setPath(OpenStackLibvirtUtil.convertMapperPathToRealPath(d.getPath())));
        return Optional.of(vm);
    }

    /**
     * Disk objects are changed in place, and only FILE-type disks with the qcow2 driver qualify.
     */
    private void setBaseQcowDisks(OpenStackLibvirtVM vm, SshConnector sshConnector) {
        vm.getDisks().stream()
                .filter(d -> OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.FILE.equals(d.getType()))
                .filter(d -> OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.FILE_QEMU_QCOW2.equals(d.getDriver()))
                .forEach(qcow -> setDiskPropertiesToPropertiesOfBaseQcow(sshConnector, qcow, vm));
    }

    private void setDiskPropertiesToPropertiesOfBaseQcow(
            SshConnector ssh, OpenStackLibvirtDiskConfig disk, OpenStackLibvirtVM vm) {
        List<String> backingChain =
                QemuUtil.getRemoteQcow2BackingChainIfFileIsPresent(
                        ssh, disk.getPath(), vm.getName(), vm.getUuid());
        // An empty chain leaves the disk unchanged. Otherwise the last entry counts as the base:
        // for a chain [top, mid, base], the disk's path becomes base and its format is what the
        // remote check reports for base.
        if (!backingChain.isEmpty()) {
            String baseQcowPath = backingChain.get(backingChain.size() - 1);
            disk.setFormat(QemuUtil.checkRemoteDiskFileFormat(ssh, baseQcowPath));
            disk.setPath(baseQcowPath);
        }
    }

    /**
     * The trailing true flags are passed through to VirshExecutor.dumpXml unchanged.
     */
    private ExecResult dumpXml(SshConnector ssh, String vmNameOrUuid) {
        virshDumpXmlSshResult = VirshExecutor.of(ssh).dumpXml(vmNameOrUuid, true, true);
        return virshDumpXmlSshResult;
    }

    public ExecResult getVirshDumpXmlSshResult() {
        return virshDumpXmlSshResult;
    }
}
