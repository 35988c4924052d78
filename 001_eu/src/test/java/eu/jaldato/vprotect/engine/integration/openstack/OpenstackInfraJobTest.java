/*
 * Checks the runtime services that ProductionOpenstackDependencies wires for OpenStack, using real
 * processes and files on the local machine. The services covered are command execution, SCSI
 * attachment and detachment found through by-id device links, the export staging path, and SSH to
 * a compute host. A vProtect server on a free loopback port backs the registry for the whole
 * class, while each test gets a fresh temporary directory. Every call of infra(Task) wires a new
 * set of services and points the SCSI host and by-id paths into that directory. The SSH test
 * starts its own sshd and is skipped when none is installed.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.proxyvm.IProxyVmProvider;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/** The OpenStack infra services as ProductionOpenstackDependencies wires them, on this machine. */
class OpenstackInfraJobTest {
    /**
     * A volume id; the tests use only its first 20 characters, which name the device links they
     * create and remove.
     */
    private static final String VOLUME = "5f1c2a9e-7d41-4c8b-9e0f-2b6a1d3c4e5f";

    /**
     * Per test, unlike the server, so each test starts with empty scsi_host and by-id trees and no
     * sdc file.
     */
    @TempDir
    Path work;

    static VprotectServerStub server;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Installed before any infra is wired, so the registry's client reaches this server.
        Registry.use(api);
        api.put("/feature-toggles", Map.of(), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private OpenstackInfra infra() {
        // A new Task with nothing set.
        return infra(new Task());
    }

    /** As the node wires it for a hypervisor manager and task. */
    private OpenstackInfra infra(Task task) {
        HypervisorManager hvm = task.getHypervisorManager();
        // Most collaborators are real local ones, two arguments are null, and only runtimeInfra()
        // of the result is used.
        return ProductionOpenstackDependencies.create(hvm, task, Registry.repo(), Registry.featureToggleClient(),
                new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor()).runtimeInfra();
    }

    @Test
    void commandExecutorGivesTheOutputAndFailsOnANonZeroExit() throws Exception {
        OpenstackInfra infra = infra();
        // printf adds no trailing newline, so the output is exactly a, a newline and b.
        assertEquals("a\nb", infra.commandExecutor().exec(List.of("sh", "-c", "printf 'a\\nb'")).output());
        // A non-zero exit becomes ExternalAPIException. Its code is the exit status, here 3, and
        // its message includes the stderr text.
        ExternalAPIException failed = assertThrows(ExternalAPIException.class,
                () -> infra.commandExecutor().exec(List.of("sh", "-c", "echo no such pool >&2; exit 3")));
        assertEquals(3, failed.getCode());
        assertTrue(failed.getMessage().contains("no such pool"), failed.getMessage());
        // LocalCommandExecutor on its own doesn't throw on exit 5. It returns the code with stdout
        // and stderr kept apart, each with its trailing newline.
        ExecResult result = new LocalCommandExecutor().exec(List.of("sh", "-c", "echo out; echo err >&2; exit 5"));
        assertEquals(List.of(5, "out\n", "err\n"), List.of(result.getReturnCode(), result.getOutput(), result.getError()));
    }

    /** The proxy VM's part, as OpenStackProxyVmProvider plays it: the volume is attached, then its device awaited. */
    private class ProxyVm implements IProxyVmProvider {
        private final OpenstackInfra infra;

        ProxyVm(OpenstackInfra infra) {
            this.infra = infra;
        }

        /**
         * The attach test uses only attachDisk, so these two operations throw.
         */
        @Override
        public AttachedDisk attachEmptyDisk(String proxyVmUuid, VirtualMachineDisk vmDisk, String storageId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void detachDisk(String proxyVmUuid, AttachedDisk disk) {
            throw new UnsupportedOperationException();
        }

        @Override
        public AttachedDisk attachDisk(String proxyVmUuid, String diskUuid, String snapshotUuid) throws InterruptedException, TimeoutException, IOException {
            // The file plays the block device; createFile fails if it already exists, so
            // attachDisk can run once per test directory.
            Path device = Files.createFile(work.resolve("sdc"));
            Path byId = work.resolve("by-id");
            // The hypervisor hot-plugs the volume a moment later; its serial is the id's first 20 characters.
            Thread plug = new Thread(() -> {
                try {
                    Thread.sleep(200);
                    // The -part1 link is made before the plain one, and both resolve to sdc.
                    Files.createSymbolicLink(byId.resolve("virtio-" + diskUuid.substring(0, 20) + "-part1"), device);
                    Files.createSymbolicLink(byId.resolve("virtio-" + diskUuid.substring(0, 20)), device);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // The links appear only after 200 ms, so waitForAttachment must keep looking rather
            // than succeed on its first check. An exception inside the thread ends only that
            // thread, and the test then sees a wait that never finds the device.
            plug.start();
            // Blocks until the volume's device appears; the partition it reports is what the test
            // compares with sdc's real path.
            return new AttachedDisk(0, diskUuid, infra.scsiOperations().waitForAttachment(diskUuid));
        }
    }

    @Test
    void attachedVolumeIsFoundByItsSerialAfterRescansAndDetachWaitsUntilItIsGone() throws Exception {
        OpenstackInfra infra = infra();
        // One SCSI host, host0, whose scan file the rescan writes.
        Files.createDirectories(work.resolve("scsi_host/host0"));
        Files.createDirectories(work.resolve("by-id"));
        Files.createFile(work.resolve("other"));
        // A link whose serial belongs to no volume in the test, so the lookup must choose a link
        // by the volume's serial rather than take whatever by-id holds.
        Files.createSymbolicLink(work.resolve("by-id/virtio-0000aaaa-1111-2222-3"), work.resolve("other"));

        AttachedDisk disk = infra.diskOperations().attachDisk(new ProxyVm(infra), "proxy-vm", VOLUME, null);

        // The device is reported by its real path, the resolved link target sdc.
        assertEquals(work.resolve("sdc").toRealPath().toString(), disk.getPartition());
        // "- - -" is the wildcard channel, target and LUN form that Linux accepts in a SCSI host's
        // scan file.
        assertEquals("- - -", Files.readString(work.resolve("scsi_host/host0/scan")));
        // The volume's links still exist, so waiting for detachment times out.
        assertThrows(TimeoutException.class, () -> infra.scsiOperations().waitForDetachment(VOLUME));
        try (var links = Files.list(work.resolve("by-id"))) {
            // Removes every link carrying the volume's 20-character serial, the partition link
            // included; the unrelated link stays.
            for (Path link : links.filter(l -> l.getFileName().toString().contains(VOLUME.substring(0, 20))).toList()) {
                Files.delete(link);
            }
        }
        // Detachment is now seen, and a later wait for attachment times out because no link for
        // the volume is left.
        infra.scsiOperations().waitForDetachment(VOLUME);
        assertThrows(TimeoutException.class, () -> infra.scsiOperations().waitForAttachment(VOLUME));
    }

    @Test
    void stagingPathIsUnderTheNodesExportPathByVmAndTask() {
        // The node's generalExportPath is the root the staging path is built under.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        Task task = new Task();
        task.setGuid("task-1");
        OpenstackVirtualMachine vm = new OpenstackVirtualMachine();
        vm.setGuid("vm-1");

        // The path is built as export root, then VM guid, then task guid, then the file name.
        String path = new OpenstackExportStagingPathAdapter(task).filePath(vm, "image-1.qcow2");

        assertEquals(work.resolve("staging/vm-1/task-1/image-1.qcow2").toString(), path);
    }

    @Test
    void sshConnectorRunsCommandsOnTheComputeHost() throws Exception {
        Path sshd = Path.of("/usr/sbin/sshd");
        // Skips rather than fails where sshd isn't installed.
        assumeTrue(Files.isExecutable(sshd), "no sshd on this machine");
        int port;
        // Port 0 asks the OS for a free port, and the socket is closed again so that sshd can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path key = work.resolve("id_ecdsa");
        // -N "" gives no passphrase, so the connector can use the key as it is; the second key
        // becomes the server's host key.
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", key.toString());
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", work.resolve("host_key").toString());
        // The client's public key is the only authorized key.
        Files.copy(work.resolve("id_ecdsa.pub"), work.resolve("authorized_keys"));
        // sshd expects this run directory to exist before it starts.
        Files.createDirectories(Path.of("/run/sshd"));
        // Key login only, with root allowed by key. StrictModes is off because the key files lie
        // in a temp directory whose ownership and modes sshd would otherwise check.
        Files.writeString(work.resolve("sshd_config"), String.join("\n",
                "ListenAddress 127.0.0.1", "Port " + port, "HostKey " + work.resolve("host_key"),
                "AuthorizedKeysFile " + work.resolve("authorized_keys"), "StrictModes no", "UsePAM no",
                "PasswordAuthentication no", "PermitRootLogin prohibit-password", "PidFile " + work.resolve("sshd.pid"), ""));
        // -D keeps sshd in the foreground as a child that destroy() can stop, and -e sends its log
        // to stderr, which goes into sshd.log.
        Process server = new ProcessBuilder(sshd.toString(), "-D", "-e", "-f", work.resolve("sshd_config").toString())
                .redirectErrorStream(true).redirectOutput(work.resolve("sshd.log").toFile()).start();
        // The connector is pointed at this sshd's port through the property; the old value is kept
        // so the finally block can restore it.
        String previousPort = System.setProperty("vprotect.ssh.port", String.valueOf(port));
        try {
            // sshd starts asynchronously, so connecting is retried until it listens.
            awaitPort(port);
            OpenstackHypervisor hypervisor = new OpenstackHypervisor();
            hypervisor.setHost("127.0.0.1");
            Task task = new Task();
            HypervisorManager hvm = new HypervisorManager("openstack", "hvm-1");
            // The hypervisor manager's key path is the private key whose public half sshd
            // authorizes.
            hvm.setSshKeyPath(key.toString());
            task.setHypervisorManager(hvm);

            SshConnector ssh = infra(task).hypervisorSshConnector().getSshConnector(hypervisor, task);

            // whoami prints root, so the session runs as root.
            assertEquals("root\n", ssh.exec("whoami").getOutput());
            // With these two flags, exec returns exit code 4 instead of throwing.
            assertEquals(4, ssh.exec("echo gone >&2; exit 4", true, false).getReturnCode());
            // Plain exec throws on a non-zero exit, and the exception carries that exit code.
            ExternalAPIException failed = assertThrows(ExternalAPIException.class, () -> ssh.exec("sudo vgs --reportformat json; exit 4"));
            assertEquals(4, failed.getCode());
        } finally {
            // Puts the port property back as it was, so later tests in the same JVM see the old
            // value.
            if (previousPort == null) {
                System.clearProperty("vprotect.ssh.port");
            } else {
                System.setProperty("vprotect.ssh.port", previousPort);
            }
            server.destroy();
        }
    }

    /**
     * Runs a command with this JVM's standard streams and requires exit status 0.
     */
    private static void run(String... command) throws Exception {
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /**
     * Tries up to 100 connections, 50 ms apart, about five seconds in all, before giving up.
     */
    private static void awaitPort(int port) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("sshd did not start on " + port);
    }
}
