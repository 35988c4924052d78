/*
 * Runs a domain-scoped inventory sync through InventoryByScopeManager and a
 * WebsocketServerConnector, then checks what reaches the server. A good sign-in must produce the
 * ordered step messages and their items, and a refused one must leave the task failed. Setup
 * starts an OpenStackStub, and a VprotectServerStub with its inventory socket, only when the
 * matching system properties are absent. It then stores a feature toggle, authentication domain
 * ad-1, hypervisor manager hvm-1 and queued task inv-1 on the server. Both tests build their
 * InventoryContext through command, which varies only the task and authentication domain guids,
 * and both read the outcome by polling the server.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.AuthenticationContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.WebsocketServerConnector;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * A domain's scoped inventory as the node runs it (InventoryByScopeManager with its own fetcher factory, sender
 * and WebSocket link) against the OpenStack stand-in and the server stand-in's inventory socket. Stand-ins already
 * running are used when -Dopenstack.identity.url and -Dvprotect.server.url (with vprotect.server.inventoryWsUrl) are given.
 */
class InventoryByScopeJobTest {
    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static String identityUrl;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // When this property is set, no OpenStackStub is started and cloud stays null, which stop
        // checks before stopping it.
        identityUrl = System.getProperty("openstack.identity.url");
        if (identityUrl == null) {
            // Seeded from the same openstack-seed.json resource the other job tests use; the VMS
            // assertions expect web-1 from it.
            cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
            try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
                cloud.seed(new ObjectMapper().readTree(in));
            }
            identityUrl = cloud.identityUrl();
        }
        String serverUrl = System.getProperty("vprotect.server.url");
        if (serverUrl == null) {
            // The inventory WebSocket URL is set only here, so with an external server it must be
            // passed as vprotect.server.inventoryWsUrl.
            server = new VprotectServerStub().start(0).startInventorySocket(0);
            serverUrl = "http://127.0.0.1:" + server.port() + "/api";
            System.setProperty("vprotect.server.inventoryWsUrl", "ws://127.0.0.1:" + server.inventorySocketPort() + "/inventory/ws");
        }
        api = new ServerApi(serverUrl);
        // Registers the client before the records below are stored and before
        // Registry.featureToggleClient is read in command.
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // ad-1 carries the password secret and usedForAuthentication true, unlike the second
        // test's ad-2, whose sign-in is expected to be refused.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/hypervisor-managers/hvm-1", Map.of("name", "cloud", "type", "OPENSTACK", "url", identityUrl, "region", "RegionOne"), Map.class);
        // inv-1 is the task guid the first test's context names, and its domain and manager match
        // ad-1 and hvm-1.
        api.put("/tasks/inv-1", Map.of("type", "INVENTORY_SYNC", "state", "QUEUED", "authenticationDomain", Map.of("guid", "ad-1",
                        "name", "Default", "domainId", "default", "user", "admin", "defaultProjectName", "demo", "usedForAuthentication", true),
                "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud", "type", "OPENSTACK", "url", identityUrl, "region", "RegionOne")), Map.class);
    }

    @AfterAll
    static void stop() {
        if (server != null) {
            server.stop();
        }
        if (cloud != null) {
            cloud.stop();
        }
    }

    /**
     * Builds an AUTHENTICATION_DOMAIN scope over external id default, with the PUBLIC endpoint on
     * both manager and domain. The context carries no password and names the domain only by
     * internalId, the guid of a record stored on the server.
     */
    private static InventoryContext command(String task, String authenticationDomain) {
        return InventoryContext.builder().scope(ScopeEnum.AUTHENTICATION_DOMAIN).externalIds(List.of("default"))
                .tasks(List.of(task)).taskType(TaskType.INVENTORY_SYNC).toggleClient(Registry.featureToggleClient())
                .hvm(HypervisorManagerContext.builder().internalId("hvm-1").url(identityUrl).region("RegionOne")
                        .endpointInterfaceType("PUBLIC").type(HypervisorManagerType.OPENSTACK).build())
                .authenticationDomain(AuthenticationContext.builder().internalId(authenticationDomain).name("Default").domainId("default")
                        .user("admin").defaultProjectName("demo").endpointInterfaceType(EndpointInterfaceType.PUBLIC).build())
                .build();
    }

    @Test
    void aDomainsInventoryReachesTheServerStepByStep() throws Exception {
        InventoryContext command = command("inv-1", "ad-1");

        // Counts the messages already on the server, so the subList below skips those from before
        // this run.
        int earlier = api.get("/inventory-messages", JsonNode[].class).length;
        // The loop below waits for the messages to arrive, whether or not this call waits for them
        // itself.
        InventoryByScopeManager.of().getInventoryByScope(command, new WebsocketServerConnector(), TimeOut.of(30, TimeUnit.SECONDS));

        List<JsonNode> messages = new ArrayList<>();
        // Polls up to 300 rounds of 100 ms, about 30 seconds, until a message with done true has
        // arrived. Each round rebuilds the list from the earlier count onward.
        for (int i = 0; i < 300 && messages.stream().noneMatch(m -> m.path("done").asBoolean()); i++) {
            Thread.sleep(100);
            List<JsonNode> all = List.of(api.get("/inventory-messages", JsonNode[].class));
            messages = new ArrayList<>(all.subList(earlier, all.size()));
        }
        List<String> steps = messages.stream().map(m -> m.path("stepType").asText()).toList();
        System.out.println("inventory messages: " + new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(messages));
        // The steps must arrive in exactly this order with one message each, from INITIALIZE to
        // DONE; a repeated, missing or reordered step fails the equality.
        assertEquals(List.of("INITIALIZE", "DOMAINS", "HV_CLUSTERS", "HYPERVISORS", "HV_STORAGES", "PROJECTS", "FLAVORS", "KEYPAIRS",
                "NETWORKS", "SECURITY_GROUPS", "VMS", "NICS", "VM_DISKS", "DOMAIN_PROJECTS_PRIVATE_ENTITIES", "DONE"), steps);
        // web-1 is the first item of the VMS message. Its flavor externalId joins flavor id 1 and
        // manager id hvm-1 with a colon to give 1:hvm-1.
        JsonNode web1 = messages.get(steps.indexOf("VMS")).path("items").get(0);
        assertEquals(List.of("web-1", "nova", "compute-1", "1:hvm-1", "demo-key"), List.of(web1.path("name").asText(),
                web1.path("cluster").path("externalId").asText(), web1.path("hypervisor").path("host").asText(),
                web1.path("flavor").path("externalId").asText(), web1.path("accessKey").path("name").asText()));
        JsonNode nic = messages.get(steps.indexOf("NICS")).path("items").get(0);
        // The NIC's VM reference must equal web-1's externalId, which links the NICS step to the
        // VM sent earlier.
        assertEquals(web1.path("externalId"), nic.path("virtualMachine").path("externalId"));
        // The last message, DONE, must report progress 100.
        assertEquals(100, messages.get(steps.size() - 1).path("progress").asInt());
    }

    @Test
    void aRefusedSignInFailsTheTaskOnTheServer() throws Exception {
        // ad-2 points at the same manager hvm-1 but carries the password wrong and no
        // usedForAuthentication flag.
        api.put("/authentication-domains/ad-2", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "password", "wrong", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // inv-2 carries no hypervisorManager, while the context built by command still names
        // hvm-1.
        api.put("/tasks/inv-2", Map.of("type", "INVENTORY_SYNC", "state", "QUEUED", "authenticationDomain", Map.of("guid", "ad-2",
                "name", "Default", "domainId", "default", "user", "admin", "defaultProjectName", "demo")), Map.class);

        // Runs with a 5-second timeout; the outcome is read from the task on the server, not from
        // this call.
        InventoryByScopeManager.of().getInventoryByScope(command("inv-2", "ad-2"), new WebsocketServerConnector(), TimeOut.of(5, TimeUnit.SECONDS));

        JsonNode task = api.get("/tasks/inv-2", JsonNode.class);
        // Polls up to 100 rounds of 100 ms for state FAILED. statusInfo must then begin with the
        // fixed prefix, whatever cause follows it.
        for (int i = 0; i < 100 && !"FAILED".equals(task.path("state").asText()); i++) {
            Thread.sleep(100);
            task = api.get("/tasks/inv-2", JsonNode.class);
        }
        assertEquals("FAILED", task.path("state").asText());
        assertTrue(task.path("statusInfo").asText().startsWith("Failed to fetch inventory. "), task.path("statusInfo").asText());
    }
}
