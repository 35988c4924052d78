/*
 * Runs InstanceDeployStep against an OpenStackStub cloud and a VprotectServerStub, and checks what
 * the restored server, port, key pair and security group look like afterwards. start() brings up
 * the cloud, unless the openstack.identity.url system property names one already running. It then
 * seeds the server with toggles and records, builds the production OpenStack dependencies and
 * scopes a single connector, which every test shares. Each test calls restore(), which writes an
 * instance metadata file and runs importServer, then reads the results back through that same
 * connector. The cloud keeps everything created earlier in the class, so tests find their
 * resources by MAC address or server id instead of expecting an empty project.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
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
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRuleDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreSubnet;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.api.Builders;
import org.openstack4j.model.network.IPVersionType;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Network;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * The modularized restore's instance step (InstanceDeployStep.create, as the import and instant
 * restore wire it) builds and boots a server in project demo of the OpenStack stand-in from a
 * backed-up instance metadata file, with the server stand-in's records of the target.
 */
class InstanceDeployJobTest {
    /**
     * Id of the target project, used in the pr-1 record and in the security group assertion.
     */
    private static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    /**
     * The target network and subnet the restored NIC is placed on; the first test expects the new
     * port in exactly these.
     */
    private static final String PRIVATE_NET = "2f0b6d1e-3c4a-4b5d-8e9f-0a1b2c3d4e50";
    private static final String PRIVATE_SUBNET = "5b7c9d1e-2f3a-4b5c-9d6e-7f8a9b0c1d20";
    /**
     * MAC of the first test's NIC; the other tests use different MACs so that their ports can be
     * told apart in the shared cloud.
     */
    private static final String MAC = "fa:16:3e:aa:bb:cc";
    /**
     * Id the third test records for its "default" group and expects on the new port.
     */
    private static final String DEFAULT_GROUP = "9e8d7c6b-5a4f-4e3d-8c2b-1a0f9e8d7c60";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Static, so a single directory serves the whole class: the cloud's data, the SCSI paths and
     * every metadata file written by restore().
     */
    @TempDir
    static Path work;
    static VprotectServerStub server;
    static OpenStackStub cloud;
    /**
     * Set in start() either from the system property or from the started cloud; task() reads it,
     * so task() only works after start().
     */
    static String identityUrl;
    static OpenstackDependencies dependencies;
    static OpenstackInfra infra;
    /**
     * Scoped once in start() and used by every test, both to run restores and to read the results
     * back.
     */
    static OpenstackConnectorProvider connector;

    @BeforeAll
    static void start() throws Exception {
        // A stand-in already running with its seed (README: port 5800), else one of the test's own.
        identityUrl = System.getProperty("openstack.identity.url");
        // When an external cloud is used, cloud stays null, which is why stop() checks it before
        // stopping.
        if (identityUrl == null) {
            // Started with 0 as its port argument; its URL is read back through identityUrl()
            // rather than assumed.
            cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
            try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
                cloud.seed(MAPPER.readTree(in));
            }
            identityUrl = cloud.identityUrl();
        }
        // Started with 0 as its port argument as well; the API base URL below is built from the
        // port it reports.
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // This must come before ProductionOpenstackDependencies.create, which takes its
        // repository, toggle client and HTTP client from Registry.
        Registry.use(api);
        // security-group-restore is DISABLED by default here; only the third test switches it on,
        // and it switches it back off itself.
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED",
                "openstack-additional-metadata", "ENABLED", "openstack-subnet-restore", "ENABLED",
                "openstack-restore-in-powered-off-state", "ENABLED", "security-group-restore", "DISABLED",
                "openstack-refresh-token", "DISABLED"), Map.class);
        // The password lives only in this record, because task() builds its domain without one;
        // the connector gets it by reading ad-1 back through infra's authentication domain
        // repository.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Links the guid pr-1, which task() restores into, to the PROJECT id in the cloud.
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", PROJECT,
                "sourceAuthenticationDomain", Map.of("guid", "ad-1"), "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/hypervisor-clusters/hc-1", Map.of("name", "nova", "uuid", "nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // The first test expects the built server's flavor id to be "1", the part of this uuid
        // before the colon.
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1:hvm-1", "ram", 1024L * 1024 * 1024, "vcpus", 1,
                "totalDiskSpace", 1024L * 1024 * 1024), Map.class);
        // The access key ak-1 that task() restores with; its name is expected as both the server's
        // key name and a key pair in the cloud.
        api.put("/access-keys/ak-1", Map.of("name", "restore-key", "publicKey", "ssh-ed25519 AAAAC3NzaC1lZDI1NTE5AAAAIRestore restore@node"), Map.class);
        Task task = task();
        dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        infra = dependencies.runtimeInfra();
        // Combines the certificate operations, the config mapped from the hypervisor manager and
        // an OpenstackTask whose domain is read from the repository.
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // The client is scoped to the task before the connector is taken, and start() keeps that
        // scoped connector for all tests.
        clients.scopeClientFromOnlyTask();
        connector = clients.connector();
    }

    @AfterAll
    static void stop() {
        // Only a cloud this class started itself is stopped; an external one is left running.
        server.stop();
        if (cloud != null) {
            cloud.stop();
        }
    }

    @Test
    void aServerIsBuiltWithItsPortKeyPairFlavorAndBackedUpSecurityGroupAndPortMetadataBootedAndLeftPoweredOff() throws Exception {
        // No floating IPs and no recorded security groups, so only the server, port, key pair and
        // backed-up group are checked.
        String serverId = restore(MAC, MAPPER.createArrayNode());

        VirtualMachineDetailsResponse restored = connector.server().httpGet(serverId);
        // The name comes from the task's restored name, not from web-1 in the metadata file.
        assertEquals("web-1-restored", restored.getName());
        // The task sets no power option, and the openstack-restore-in-powered-off-state toggle is
        // ENABLED in start(), so the server is expected to be SHUTOFF.
        assertEquals("SHUTOFF", restored.getStatus());
        assertEquals("restore-key", restored.getKeyName());
        assertEquals("1", restored.getFlavor().getExternalId());
        // The role=web entry comes from the instance metadata in the file, which is applied
        // because task() sets restoreInstanceMetadata.
        assertEquals("web", restored.getMetadata().get("role"));
        // the port keeps the backed-up MAC address in the chosen subnet and is the server's
        PortRecord port = connector.port().list().stream().filter(p -> MAC.equals(p.macAddress())).findFirst().orElseThrow();
        assertEquals(serverId, port.deviceExternalId());
        assertEquals(PRIVATE_NET, port.networkExternalId());
        // Expects the port to have at least one fixed IP, and the first one in PRIVATE_SUBNET.
        assertEquals(PRIVATE_SUBNET, port.fixedIps().get(0).subnetExternalId());
        // and takes the backed-up port's name, description and tags
        PortDetailsResponse details = connector.port().detailsByDeviceId(serverId).get(0);
        assertEquals("web-port", details.getName());
        assertEquals("front end", details.getDescription());
        assertEquals(List.of("web"), details.getTags());
        // the backed-up group "web" is new in the project, with its rule, and the server carries it
        SecurityGroupRecord web = connector.securityGroup().list().stream()
                .filter(g -> "web".equals(g.name()) && PROJECT.equals(g.projectExternalId())).findFirst().orElseThrow();
        // The tcp rule on port 80 is the one written into the metadata file.
        assertTrue(web.rules().stream().anyMatch(r -> "tcp".equals(r.getProtocol()) && Integer.valueOf(80).equals(r.getPortRangeMin())));
        // The server's security group list is expected to hold the new group's external id, which
        // is what getName returns here, rather than the name "web".
        assertEquals(List.of(web.externalId()), restored.getSecurityGroups().stream().map(VirtualMachineDetailsResponse.SecurityGroupName::getName).toList());
        assertTrue(connector.keyPair().list().stream().anyMatch(k -> "restore-key".equals(k.name())));
    }

    @Test
    void aBackedUpFloatingIpComesBackWithItsAddressOnTheRestoredPort() throws Exception {
        // Creates a router-external network in PROJECT directly through the openstack4j client,
        // because the floating IP must come from a network the cloud knows.
        Network external = connector.getClient().getClient().networking().network().create(Builders.network().name("public")
                .tenantId(PROJECT).isRouterExternal(true).build());
        // The backed-up floating address lies inside this subnet's allocation pool, so the restore
        // can ask for that same address.
        connector.getClient().getClient().networking().subnet().create(Builders.subnet().name("public-subnet").networkId(external.getId())
                .tenantId(PROJECT).ipVersion(IPVersionType.V4).cidr("203.0.113.0/24").addPool("203.0.113.10", "203.0.113.20").build());
        ArrayNode floatingIps = MAPPER.createArrayNode();
        // port_id old-port matches the NIC external id in restore(), which ties this floating IP
        // to the restored NIC. Its fixed address is the old cloud's, so it is not expected to be
        // kept.
        floatingIps.addObject().put("id", "old-fip").put("floating_ip_address", "203.0.113.15").put("fixed_ip_address", "10.0.0.40")
                .put("floating_network_id", external.getId()).put("port_id", "old-port");

        // A MAC of its own, so this test's port does not clash with the first test's port in the
        // shared cloud.
        String serverId = restore("fa:16:3e:dd:ee:ff", floatingIps);

        // The port is found by the new server's id, since this test does not assert on the MAC.
        PortRecord port = connector.port().list().stream().filter(p -> serverId.equals(p.deviceExternalId())).findFirst().orElseThrow();
        NetFloatingIP floatingIp = connector.getClient().getClient().networking().floatingip().list().stream()
                .filter(ip -> port.externalId().equals(ip.getPortId())).findFirst().orElseThrow();
        assertEquals("203.0.113.15", floatingIp.getFloatingIpAddress());
        // The floating IP is expected to point at the new port's first fixed address, not at the
        // fixed address recorded in the backup.
        assertEquals(port.fixedIps().get(0).ipAddress(), floatingIp.getFixedIpAddress());
        assertEquals(external.getId(), floatingIp.getFloatingNetworkId());
    }

    @Test
    void withSecurityGroupRestoreTheNewPortCarriesTheGroupsRecordedForItsNetwork() throws Exception {
        // A second client to the same server, used only to switch the toggle.
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Enabled only around this restore. The finally block sets it back to DISABLED even when
        // the restore throws, so the other tests, which share the server, still see it off.
        api.put("/feature-toggles", Map.of("security-group-restore", "ENABLED"), Map.class);
        // The recorded group has the same id, name and project as DEFAULT_GROUP, with a single
        // ingress rule for tcp port 22.
        SecurityGroupDetails recorded = new SecurityGroupDetails(DEFAULT_GROUP, "default", "Default security group", PROJECT,
                List.of(new SecurityGroupRuleDetails("ingress", "IPv4", "tcp", 22, 22, "0.0.0.0/0", null)));
        String serverId;
        try {
            // The recorded groups are given to the network through
            // SecurityGroupRestoredNetworkMeta, not through the metadata file.
            serverId = restore("fa:16:3e:12:34:56", MAPPER.createArrayNode(), new SecurityGroupRestoredNetworkMeta(List.of(recorded)));
        } finally {
            api.put("/feature-toggles", Map.of("security-group-restore", "DISABLED"), Map.class);
        }

        // the recorded group is unchanged in the project, so the port keeps it; the server is built without groups
        PortRecord port = connector.port().list().stream().filter(p -> serverId.equals(p.deviceExternalId())).findFirst().orElseThrow();
        // The port is expected to carry exactly the recorded group, and not the web group from the
        // metadata file.
        assertEquals(Set.of(DEFAULT_GROUP), port.securityGroups());
        assertTrue(connector.server().httpGet(serverId).getSecurityGroups().isEmpty());
    }

    private static String restore(String macAddress, ArrayNode floatingIps) throws Exception {
        // null means the network has no recorded security groups.
        return restore(macAddress, floatingIps, null);
    }

    /** Restores the backed-up web-1 onto the private network with the given MAC address; the restored server's id. */
    private static String restore(String macAddress, ArrayNode floatingIps, SecurityGroupRestoredNetworkMeta securityGroups) throws Exception {
        // A fresh task each call, built with the same values each time.
        Task task = task();
        // A single NIC, eth0 with external id old-port, mapped to PRIVATE_NET with the given MAC
        // and PRIVATE_SUBNET.
        List<OpenstackRestoredNetwork> restoredNetworks = List.of(new OpenstackRestoredNetwork(
                NameGuidAndExternalId.of("private", "net-1", PRIVATE_NET), NameGuidAndExternalId.of("eth0", "nic-1", "old-port"), macAddress,
                new OpenstackRestoreSubnet(PRIVATE_SUBNET), securityGroups));
        InstanceDeployStep step = InstanceDeployStep.create(connector, infra.virtualMachineRepository(), infra.projectRepository(),
                infra.vmFlavorRepository(), infra.hypervisorClusterRepository(), infra.accessKeyRepository(), task, restoredNetworks,
                dependencies.toggleClient(), infra.restoreJob(), infra.systemNotification());
        // The import context holds the one metadata file and the target project. The security
        // group policy is built from the task type IMPORT and the toggle client at the moment of
        // the call.
        ImportContext context = step.importServer(ImportContext.of(List.of(instanceMetadataFile(floatingIps)), task.getProtectedEntity(),
                NameGuidAndExternalId.of("demo", "pr-1", PROJECT)), task, SecurityGroupRestorePolicy.create(task.getType(), dependencies.toggleClient()));
        // importServer returns the context it produced, and the new server's id is read from that.
        return context.getInstanceExternalId();
    }

    /** The instance file as the metadata export writes it, of a server web-1 in another cloud. */
    private static ImportFile instanceMetadataFile(ArrayNode floatingIps) throws Exception {
        // The ids in this file (old-net, old-subnet, old-web-group, old-project) belong to the
        // source cloud. None of them exists in the target, which shows that the restore maps to
        // the target network and project.
        ObjectNode metadata = MAPPER.createObjectNode();
        metadata.putObject("instance").put("id", "0f0e0d0c-0b0a-4909-8807-060504030201").put("name", "web-1")
                .put("OS-EXT-AZ:availability_zone", "nova").putObject("metadata").put("role", "web");
        ObjectNode network = metadata.putArray("networks").addObject().put("id", "old-net").put("name", "private");
        network.putArray("subnets").add("old-subnet");
        ObjectNode group = metadata.putArray("securityGroups").addObject().put("id", "old-web-group").put("name", "web")
                .put("description", "web servers").put("tenant_id", "old-project");
        group.putArray("security_group_rules").addObject().put("id", "old-rule").put("direction", "ingress")
                .put("ethertype", "IPv4").put("protocol", "tcp").put("port_range_min", 80).put("port_range_max", 80)
                .put("remote_ip_prefix", "0.0.0.0/0").put("security_group_id", "old-web-group");
        // In the first and third tests this is an empty array.
        metadata.set("floatingIps", floatingIps);
        // The id old-port matches the NIC external id in restore(), which links these details to
        // the restored port.
        ObjectNode portDetails = metadata.putArray("portDetails").addObject().put("id", "old-port").put("name", "web-port")
                .put("description", "front end");
        portDetails.putArray("tags").add("web");
        // The name starts with the instance id. createTempFile puts generated characters between
        // that prefix and the .json suffix.
        Path file = Files.createTempFile(work, "0f0e0d0c-0b0a-4909-8807-060504030201", ".json");
        MAPPER.writeValue(file.toFile(), metadata);
        // The file is marked as instance metadata in the VM_META_OPENSTACK format, which is how
        // importServer is told that it holds the server description.
        return ImportFile.builder().currentFilePath(file.toString()).backupFileFormat(BackupFileFormat.VM_META_OPENSTACK)
                .instanceMetadata(true).build();
    }

    /**
     * Builds an IMPORT task whose restore project, flavor and access key guids match the records
     * PUT in start(). Its URL is identityUrl, so it must not be called before start().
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
        task.setGuid("t2");
        task.setType(TaskType.IMPORT);
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        task.setRestoredPeName("web-1-restored");
        task.setRestoreProject(new NameAndGuid("pr-1", "demo"));
        task.setRestoreVmFlavor(new NameAndGuid("fl-1", "m1.small"));
        task.setRestoreAccessKey(new NameAndGuid("ak-1", "restore-key"));
        task.setRestoreJob(new NameAndGuid("rj-1", "restore of web-1"));
        task.setNode(new NameAndGuid("n-1", "node-1"));
        task.setRestoreInstanceMetadata(true);
        task.setRestorePortMetadata(true);
        return task;
    }
}
