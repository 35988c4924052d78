/*
 * Starts one OpenStack stub, seeded from the shared JSON plus a public volume type "fast", and one
 * server stub that Registry talks to. It then wires the production OpenStack dependencies and a
 * project-scoped connector once for the whole class. Each test creates a ceph volume, attaches it
 * to web-1 and runs LiveMigrationFacade.migrateVolumes with a task whose single task file names
 * that disk and carries FAST as its storage id. The first test expects the volume to be retyped
 * onto the fast backend. The second expects an existing snapshot to make the facade throw and
 * leave the type untouched.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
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
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;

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
import org.openstack4j.api.Builders;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Live migration of an instantly restored server's volumes (LiveMigrationFacade, as the OpenStack
 * hypervisor manager's migrateVm wires it) on an OpenStack stand-in of the test's own with a second
 * volume type "fast" on its own backend.
 */
class LiveMigrationJobTest {
    /**
     * Id of web-1, passed both to attachVolume when a test volume is attached and to
     * migrateVolumes as the server whose volumes move.
     */
    private static final String WEB_1 = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * Id of the extra volume type seeded in start(); taskFile puts it into storageId, which is how
     * the task names the migration target, and the first test then expects the type name "fast".
     */
    private static final String FAST = "7c4d3f1a-1c2e-4b66-8e9f-4a2d3c5b6e70";
    /**
     * One timing setting shared by every facade built in this class; its three values are passed
     * through as they stand.
     */
    private static final ValidationTime QUICK = new ValidationTime(50, 50, 20);

    /**
     * Because the field is static, JUnit creates this folder once for the class, so both tests
     * share one cloud whose volumes, attachments and snapshots accumulate across them.
     */
    @TempDir
    static Path work;
    /**
     * Built once in start() and read by both tests.
     */
    static VprotectServerStub server;
    static OpenStackStub cloud;
    static OpenstackInfra infra;
    static OpenstackConnectorProvider connector;

    @BeforeAll
    static void start() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The stub is started with 0, and every URL is built afterwards from identityUrl() and
        // port() rather than from a fixed number.
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(mapper.readTree(in));
        }
        // Seeded on top of the shared JSON; the backend name fast is what the first test later
        // finds in the migrated volume's host, compute-1@fast#fast.
        cloud.seed(mapper.readTree("{\"volume_types\":[{\"id\":\"" + FAST + "\",\"name\":\"fast\",\"is_public\":true,"
                + "\"extra_specs\":{\"volume_backend_name\":\"fast\"}}]}"));
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Registry gets the server client before the dependency wiring below reads
        // Registry.repo(), featureToggleClient() or httpClient().
        Registry.use(api);
        // Stored before the dependencies are built, which read toggles through
        // Registry.featureToggleClient().
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Unlike the AuthenticationDomain built in task(), this server record has a password; the
        // OpenstackTask below takes the domain read back from the infra repository under ad-1.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // A task without files is enough for the wiring; each test builds its own task carrying
        // the disk it migrates.
        Task task = task(List.of());
        // The SCSI host and by-id directories are placed under the class's temp folder.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        infra = dependencies.runtimeInfra();
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Called once, before connector() is read; both tests reuse that one connector.
        clients.scopeClientFromOnlyTask();
        connector = clients.connector();
    }

    @AfterAll
    static void stop() {
        // Both stubs are stopped only after all tests, since the whole class shares them.
        server.stop();
        cloud.stop();
    }

    @Test
    void theRestoredServersVolumeMovesToTheChosenTypesBackend() throws Exception {
        // The task lists only disk vda, and exactly the volume created here is expected back, even
        // if the other test's vdb volume is attached to web-1 as well.
        String volumeId = attachedVolume("web-1-vda");

        List<Object> migrated = LiveMigrationFacade.of(connector, task(List.of(taskFile("vda"))), infra.nodeRepository(),
                infra.backupFileRepository(), QUICK).migrateVolumes(WEB_1);

        // migrateVolumes returns List<Object>, so each element is cast to VolumeRecord before its
        // external id is compared.
        assertEquals(List.of(volumeId), migrated.stream().map(v -> ((VolumeRecord) v).externalId()).toList());
        // Read back from the cloud rather than taken from the returned record, so the assertions
        // see the volume's state after migration.
        VolumeRecord volume = connector.volume().get(volumeId);
        assertEquals("fast", volume.volumeType());
        assertEquals("compute-1@fast#fast", volume.host());
    }

    @Test
    void aVolumeWithASnapshotIsNotMigrated() throws Exception {
        String volumeId = attachedVolume("web-1-vdb");
        // The snapshot is made through the raw openstack4j client under the connector, outside the
        // facade.
        connector.getClient().getClient().blockStorage().snapshots()
                .create(Builders.volumeSnapshot().name("before migration").volume(volumeId).build());

        LiveMigrationException refused = assertThrows(LiveMigrationException.class, () -> LiveMigrationFacade.of(connector,
                task(List.of(taskFile("vdb"))), infra.nodeRepository(), infra.backupFileRepository(), QUICK).migrateVolumes(WEB_1));

        // The message is matched word for word, including "exist".
        assertEquals("Snapshot for volume " + volumeId + " exist. Cannot migrate volume.", refused.getMessage());
        // The refusal comes before any retyping, so the volume keeps its ceph type.
        assertEquals("ceph", connector.volume().get(volumeId).volumeType());
    }

    /** A volume of type ceph attached to web-1, as an instant restore leaves it. */
    private static String attachedVolume(String name) {
        // The ceph type comes from the seed JSON; the returned external id is what each test
        // compares against.
        String volumeId = connector.volume().create(Builders.volume().name(name).size(1).volumeType("ceph").build()).getExternalId();
        connector.server().attachVolume(WEB_1, volumeId, null);
        return volumeId;
    }

    /**
     * The backup file gets guid "bf-" plus the disk name and the disk name as its name, since
     * NameAndGuid takes the guid first in these tests; storageId carries the target volume type
     * id.
     */
    private static TaskFiles taskFile(String diskName) {
        TaskFiles file = new TaskFiles();
        file.setBackupFile(new NameAndGuid("bf-" + diskName, diskName));
        file.setDiskName(diskName);
        file.setStorageId(FAST);
        return file;
    }

    private static Task task(List<TaskFiles> files) {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        // Needs the cloud stub to be running already, because identityUrl() carries the port it
        // bound.
        hvm.setUrl(cloud.identityUrl());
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
        // Guid t3 with type LIVE_MIGRATION; the domain carries no password, which only the server
        // record provides.
        task.setGuid("t3");
        task.setType(TaskType.LIVE_MIGRATION);
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        task.setTaskFiles(files);
        return task;
    }
}
