/*
 * Lists the VMs of one OpenStack hypervisor manager from end to end. Before the test runs, it
 * either reuses an already running cloud whose identity URL comes from a system property or starts
 * a seeded OpenStackStub, then starts a VprotectServerStub and writes the manager's stored
 * inventory records to it through ServerApi. The test wires the production OpenStack dependencies
 * for an inventory-sync task, scopes a client factory from the task's authentication domain, and
 * passes the connector and an InventoryApiRepository over the infra repositories to
 * OpenstackVirtualMachineFetcher. The assertions require every guid in the setup records and in
 * task() to agree.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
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
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.InventoryApiRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;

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
 * The VM listing of an OpenStack hypervisor manager's inventory as the disk-attachment orchestrator
 * runs it (OpenstackVirtualMachineFetcher over the connector and the inventory read from the
 * server's records) against the OpenStack and server stand-ins: the seed's servers web-1 and
 * backup-node of project demo.
 */
class OpenstackVirtualMachineFetcherJobTest {
    /**
     * Expected as web-1's uuid, so the fetcher keeps the cloud server's id as the VM uuid.
     */
    private static final String WEB_1 = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * 1024 * 1024 * 1024 = 1073741824 bytes. It is stored as the flavor's ram and disk space and
     * expected back unchanged as web-1's flavorRam.
     */
    private static final long GIB = 1024L * 1024 * 1024;

    /**
     * Static, so JUnit creates one directory for the whole class. It holds the stub's files and
     * the scsi_host and by-id paths given to ScsiOperations.
     */
    @TempDir
    static Path work;
    /**
     * Shared by start(), stop() and the test; the server stub runs on a port the OS picks.
     */
    static VprotectServerStub server;
    /**
     * Stays null when an external cloud is used, which stop() relies on.
     */
    static OpenStackStub cloud;
    static String identityUrl;

    @BeforeAll
    static void start() throws Exception {
        // A stand-in already running with its seed (README: port 5800), else one of the test's own.
        identityUrl = System.getProperty("openstack.identity.url");
        // Null means the property is unset. The test then starts its own stub on port 0, which
        // lets the OS choose a free port.
        if (identityUrl == null) {
            cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
            // The seed is read from the classpath, and try-with-resources closes the stream after
            // parsing.
            try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
                cloud.seed(new ObjectMapper().readTree(in));
            }
            identityUrl = cloud.identityUrl();
        }
        // Port 0 again; the API base URL is built from whatever port the stub reports.
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // The API is registered before any Registry accessor below reads repositories, toggles or
        // the HTTP client.
        Registry.use(api);
        // Both toggles are stored as ENABLED, so the wiring and the fetcher read them as on.
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED",
                "openstack-flavor-syncing-and-matching-rework", "ENABLED"), Map.class);
        // Unlike the task's AuthenticationDomain, this record carries the password. The test's
        // get("ad-1") through the infra repository reads this record.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // the manager's inventory as an earlier sync left it on the server
        Map<String, String> hvm = Map.of("guid", "hvm-1");
        // The test expects web-1 to point at "pr-1", so this record's uuid has to match the
        // project the seed gives web-1.
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10",
                "sourceAuthenticationDomain", Map.of("guid", "ad-1"), "hvManager", hvm), Map.class);
        // web-1 is expected to resolve to "fl-1" with 1 vcpu and GIB of ram, which are the values
        // stored here.
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1:hvm-1", "vcpus", 1, "ram", GIB, "totalDiskSpace", GIB,
                "hvManager", hvm), Map.class);
        // Expected as web-1's cluster ("cl-1").
        api.put("/hypervisor-clusters/cl-1", Map.of("name", "nova", "uuid", "hvm-1-nova", "hvManager", hvm), Map.class);
        // The key is stored by name only. web-1 is expected to get "ak-1", while backup-node gets
        // no key at all.
        api.put("/access-keys/ak-1", Map.of("name", "demo-key", "hvManager", hvm, "authenticationDomain", Map.of("guid", "ad-1")), Map.class);
        // Stored by host name; web-1 is expected to land on "hv-1".
        api.put("/hypervisors/hv-1", Map.of("host", "compute-1", "hvManager", hvm), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        // Only a stub that this class started is stopped; an external cloud is left running.
        if (cloud != null) {
            cloud.stop();
        }
    }

    @Test
    void theCloudsServersBecomeVmsOfTheStoredInventory() {
        Task task = task();
        // Production wiring for the task. The two nulls are passed as given, and ScsiOperations
        // gets paths under the temporary directory.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        // Reads back the record written in start(), including its password.
        OpenstackAuthenticationDomain domain = infra.authenticationDomainRepository().get("ad-1");
        // The client factory is built from the certificate operations, the mapped manager config
        // and an OpenstackTask that names only the guid and the domain.
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(domain).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Scopes the client from the task before clients.connector() is handed to the fetcher.
        clients.scopeClientFromOnlyTask();
        // as OpenstackDiskAttachmentOrchestrator builds its inventory repository and lists the VMs
        InventoryApiRepository inventory = new InventoryApiRepository(infra.inventoryVirtualMachineProvider(), infra.hypervisorStorageRepository(),
                infra.virtualMachineRepository(), infra.projectRepository(), infra.vmFlavorRepository(), infra.hypervisorClusterRepository(),
                infra.accessKeyRepository(), infra.hypervisorRepository());

        // Lists the VMs for domain "ad-1" of manager "hvm-1", combining what the cloud reports
        // with the stored records.
        List<VirtualMachine> vms = OpenstackVirtualMachineFetcher.of(clients.connector(), HypervisorManagerType.OPENSTACK,
                new OpenstackSettings(), inventory, dependencies.toggleClient()).listVMs(domain, "hvm-1");

        // The order is asserted as well, so the fetcher must return servers in the order web-1,
        // backup-node.
        assertEquals(List.of("web-1", "backup-node"), vms.stream().map(VirtualMachine::getName).toList());
        VirtualMachine web1 = vms.get(0);
        assertEquals(WEB_1, web1.getUuid());
        assertEquals("pr-1", web1.getProject().getGuid());
        assertEquals("hvm-1", web1.getHypervisorManager().getGuid());
        assertEquals("cl-1", web1.getHvCluster().getGuid());
        assertEquals("fl-1", web1.getVmFlavor().getGuid());
        assertEquals(1, web1.getFlavorVcpus());
        assertEquals(GIB, web1.getFlavorRam());
        assertEquals("ak-1", web1.getAccessKey().getGuid());
        assertEquals("hv-1", web1.getHypervisor().getGuid());
        // backup-node matches no stored access key, so the field stays null instead of falling
        // back to "ak-1".
        assertNull(vms.get(1).getAccessKey());
    }

    /**
     * The guids match the records written in start(), and the URL comes from identityUrl, so this
     * must run after start().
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
        task.setGuid("t1");
        task.setType(TaskType.INVENTORY_SYNC);
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        return task;
    }
}
