/*
 * Runs one OpenStack metadata export end to end and reads its result back. start() starts an
 * OpenStackStub loaded from the classpath seed, unless the openstack.identity.url property is set,
 * and a VprotectServerStub. It then points Registry at the server's API and stores the toggles,
 * node config and records that the export and the reader look up. The test builds dependencies, a
 * client factory and a MetadataExporter over those records. It then checks the written files, the
 * backup record on the server, and what InstanceMetadataReader recovers from the instance file.
 * The static fields are filled by start() and read by the test and by task(), so start() must run
 * first, which @BeforeAll ensures.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.InstanceMetadataReader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;

import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Metadata export of server web-1 of the OpenStack stand-in's seed, with the client registry and
 * repositories as the OpenStack hypervisor manager wires them (ProductionOpenstackDependencies,
 * OpenstackClientFactory) and the server stand-in; the instance file is read back as a restore
 * reads it.
 */
class MetadataExportJobTest {
    /**
     * UUID of the exported server; vm() gives it to the virtual machine, and the test expects the
     * instance file to be named after it.
     */
    private static final String WEB_1 = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * UUID of the boot volume. It names the second exported file and is stored on disk record d1,
     * which lets the DISK_META_JSON file be linked back to d1.
     */
    private static final String WEB_1_ROOT = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    /**
     * External id of the security group stored as sg-1. The backup record is expected to carry the
     * internal id sg-1, while the reader returns this external id.
     */
    private static final String DEFAULT_GROUP = "9e8d7c6b-5a4f-4e3d-8c2b-1a0f9e8d7c60";

    /**
     * Static, so one temporary directory serves the whole class: the OpenStack data, the staging
     * export path and the SCSI paths all live under it.
     */
    @TempDir
    static Path work;
    /**
     * Always started; stop() stops it unconditionally.
     */
    static VprotectServerStub server;
    /**
     * Stays null when an identity URL came from the system property, which is why stop() checks
     * it.
     */
    static OpenStackStub cloud;
    /**
     * Read by task() as the hypervisor manager URL, so it must be set before task() runs.
     */
    static String identityUrl;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // A stand-in already running with its seed (README: port 5800), else one of the test's own.
        identityUrl = System.getProperty("openstack.identity.url");
        // No property given: start a local instance with its data under the temporary directory,
        // seed it, and take its identity URL from it.
        if (identityUrl == null) {
            cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
            // try-with-resources closes the seed stream once it has been parsed into a JsonNode.
            try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
                cloud.seed(new ObjectMapper().readTree(in));
            }
            identityUrl = cloud.identityUrl();
        }
        // The API URL is built from server.port() after start(0), rather than from a fixed number.
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Registered before the test calls Registry.repo(), Registry.featureToggleClient() or
        // Registry.httpClient().
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED",
                "openstack-additional-metadata", "ENABLED", "openstack-delete-on-termination-restore", "ENABLED",
                "security-group-restore", "ENABLED"), Map.class);
        // The export writes under this path; the expected file paths add the VM guid and the task
        // guid, giving staging/vm1/t1/.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // Same guid and fields as the domain built in task(); the test reads this record back
        // through infra.authenticationDomainRepository().get("ad-1") when it builds the
        // OpenstackTask.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // pr-1 is the project vm() assigns to the virtual machine.
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10",
                "sourceAuthenticationDomain", Map.of("guid", "ad-1"), "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/security-groups/sg-1", Map.of("name", "default", "externalId", DEFAULT_GROUP, "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Disk d1 belongs to vm1 and carries the root volume UUID; the test expects the second
        // exported file to point at d1.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", WEB_1_ROOT, "virtualMachine", Map.of("guid", "vm1")), Map.class);
        // The record the export is expected to update; the test later reads it back for security
        // groups and network cards.
        api.put("/backups/b-1", Map.of("name", "web-1 full", "type", "FULL"), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        // Only a locally started OpenStack instance is stopped; an external one is left running.
        if (cloud != null) {
            cloud.stop();
        }
    }

    @Test
    void theServersMetadataIsWrittenRecordedOnTheBackupAndReadBackForARestore() throws Exception {
        Task task = task();
        // Passes the task's hypervisor manager and task, the Registry clients and the default file
        // system's path lookup, with SCSI lookups pointed into the temporary directory and null
        // for two arguments.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        // as OpenStackHypervisorManager builds its client registry and exports the metadata
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Called before sdkClient() and connector() are taken from the factory and handed to the
        // exporter.
        clients.scopeClientFromOnlyTask();
        // Guid and type match the b-1 record stored on the server and the backup named in task().
        Backup backup = new Backup();
        backup.setGuid("b-1");
        backup.setType(BackupType.FULL);
        MetadataExporter exporter = MetadataExporter.of(clients.sdkClient(), backup, task, clients.connector(), clients,
                dependencies.toggleClient(), infra.backupRepository(), dependencies.fileSystem(), infra.virtualMachineDiskRepository(),
                TransferApi.unsupported());

        // The result is the list of backup files the export produced, in order.
        List<BackupFile> files = exporter.export(vm());

        // web-1 boots from its volume web-1-root: the instance file, then the volume's
        assertEquals(List.of(BackupFileFormat.VM_META_OPENSTACK, BackupFileFormat.DISK_META_JSON), files.stream().map(BackupFile::getFormat).toList());
        // The files land in the staging path from the node config, under the VM guid and then the
        // task guid.
        assertEquals(work.resolve("staging/vm1/t1/" + WEB_1 + ".json").toString(), files.get(0).getPath());
        assertEquals(work.resolve("staging/vm1/t1/" + WEB_1_ROOT + ".json").toString(), files.get(1).getPath());
        assertEquals("d1", files.get(1).getVmDisk().getGuid());
        // The recorded size must equal the size of the file actually on disk.
        assertEquals(Files.size(Path.of(files.get(1).getPath())), files.get(1).getSize());
        // The instance file is plain JSON; its keypair and first port's MAC address are checked
        // against the server's data.
        JsonNode written = new ObjectMapper().readTree(Path.of(files.get(0).getPath()).toFile());
        assertEquals("demo-key", written.path("keypair").path("name").asText());
        assertEquals("fa:16:3e:11:22:33", written.path("portDetails").path(0).path("mac_address").asText());
        // the security group and the server's card on the backup record
        JsonNode recorded = api.get("/backups/b-1", JsonNode.class);
        // The external group id was translated into the guid of the security group record.
        assertEquals("sg-1", recorded.path("securityGroupInternalIds").path(0).asText());
        assertEquals("fa:16:3e:11:22:33", recorded.path("networkInterfaceCards").path(0).path("macAddress").asText());

        // The exported file is wrapped with its own path as the restored path, so the reader opens
        // exactly the file the export wrote.
        DetailedInstanceMetadata read = new InstanceMetadataReader(dependencies.toggleClient(), dependencies.fileSystem())
                .read(List.of(new RestoredBackupFile(files.get(0), files.get(0).getPath())), backup);
        assertEquals("web-1", read.getInstanceName());
        assertEquals("nova", read.getAvailabilityZone());
        assertEquals(List.of("private"), read.getNetworks().stream().map(n -> n.getName()).toList());
        assertEquals(List.of(DEFAULT_GROUP), read.getSecurityGroups().stream().map(g -> g.getId()).toList());
        assertTrue(read.getFloatingIps().isEmpty());
        // A volume id that appears nowhere in the metadata is expected to read as false.
        assertFalse(read.getVolumesMetadata().getDeleteOnTerminationFlag("any-volume"));
    }

    /**
     * Guid vm1, UUID WEB_1 and project pr-1 tie the VM to the disk and project records stored in
     * start().
     */
    private static VirtualMachine vm() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setName("web-1");
        vm.setUuid(WEB_1);
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        vm.setProject(new NameAndGuid("pr-1", "demo"));
        return vm;
    }

    /**
     * The domain has no password, unlike the ad-1 record on the server. The URL comes from
     * identityUrl, so this helper only works after start().
     */
    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        hvm.setUrl(identityUrl);
        hvm.setRegion("RegionOne");
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setGuid("ad-1");
        domain.setName("Default");
        domain.setDomainId("default");
        domain.setUser("admin");
        domain.setDefaultProjectName("demo");
        domain.setUsedForAuthentication(true);
        domain.setHvManager(new NameAndGuid("hvm-1", "cloud"));
        Task task = new Task();
        // Task guid t1 becomes the second directory level of the export path.
        task.setGuid("t1");
        task.setBackupType(BackupType.FULL);
        task.setBackup(new NameAndGuid("b-1", "web-1 full"));
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        return task;
    }
}
