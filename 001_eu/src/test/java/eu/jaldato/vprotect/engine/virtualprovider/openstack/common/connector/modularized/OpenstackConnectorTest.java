/*
 * Drives OpenstackConnectorProvider against an OpenStackStub server seeded from
 * openstack-seed.json. connector(httpClient) builds an SDK client through
 * OpenStackSdkClientFactory in the domain's default project. It then hands that client, with the
 * same config, toggles, certificate operations and repositories, to ConnectorFactory.prod(). The
 * http-client-migration toggle is the only input that differs between the two runs of the
 * parameterized test, which reads the same listings once through the SDK and once through the HTTP
 * client. Other tests check paging by limit and marker, microversion header building and how
 * refused calls surface. The server and its seed are shared by all tests, so the snapshot test
 * deletes what it creates.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase.ClientScope;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.OpenstackHttpClientException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion.OpenStackMicroversionHeaders;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.InputStream;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.openstack4j.api.Builders;
import org.openstack4j.model.storage.block.VolumeSnapshot;

import stubs.openstack.OpenStackStub;

/**
 * The connector as the node wires it (SDK client factory, then ConnectorFactory.prod()) against the
 * OpenStack stand-in (seed: project demo with servers web-1 and backup-node, volume web-1-root).
 */
class OpenstackConnectorTest {

    /**
     * External ids of server web-1 and of its root volume web-1-root in the seed. The volume is
     * attached to web-1, which the refused-delete test relies on.
     */
    private static final String WEB_1 = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    private static final String WEB_1_ROOT = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";

    @TempDir
    static Path data;
    private static OpenStackStub stub;

    @BeforeAll
    static void startCloud() throws Exception {
        // Must run before connector(), which reads the stub's identity URL.
        stub = new OpenStackStub(data).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            stub.seed(new ObjectMapper().readTree(in));
        }
    }

    @AfterAll
    static void stopCloud() {
        stub.stop();
    }

    /** The inventory listings and a volume snapshot's life, once through the SDK and once through the HTTP client. */
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void listsTheCloudAndKeepsTrackOfAVolumeSnapshot(boolean httpClient) {
        // A new connector on each run, built with that run's toggle value.
        OpenstackConnectorProvider connector = connector(httpClient);

        List<OsVirtualMachine> servers = connector.server().listAll();
        OsVirtualMachine web1 = servers.stream().filter(s -> s.getExternalId().equals(WEB_1)).findFirst().orElseThrow();
        // The seed holds two servers, web-1 and backup-node, and both are listed.
        assertEquals(2, servers.size());
        assertEquals("web-1", web1.getName());
        assertEquals("m1.small", web1.getFlavorOriginalName());
        assertEquals("compute-1", web1.getHost());
        assertEquals("demo-key", web1.getKeyPairName());
        List<VolumeRecord> volumes = connector.volume().list();
        assertEquals(List.of("web-1-root"), volumes.stream().map(VolumeRecord::name).toList());
        assertEquals(List.of("m1.small"), connector.flavor().list().stream().map(FlavorResponse::getName).toList());
        assertEquals(List.of("private"), connector.network().list().stream().map(NetworkRecord::name).toList());
        assertEquals(List.of("fa:16:3e:11:22:33"), connector.port().list().stream().map(PortRecord::macAddress).toList());
        assertEquals(List.of("demo"), connector.project().listHttp().stream().map(ProjectRecord::name).toList());
        // Hypervisors are expected to report compute-1, the host web-1 runs on.
        assertEquals(List.of("compute-1"), connector.hypervisorList().stream().map(HypervisorResponse::hostname).toList());

        // The snapshot is created through the openstack4j client on both runs, so only the reading
        // side differs between the two paths. force(true) asks Cinder to snapshot a volume that is
        // in use, as web-1-root is attached.
        VolumeSnapshot created = connector.getClient().blockStorage().snapshots()
                .create(Builders.volumeSnapshot().volume(WEB_1_ROOT).name("vprotect-" + httpClient).force(true).build());
        // Filtered by volume_id. The name carries the run's flag, so a snapshot left behind by the
        // earlier run would show up as an extra name.
        List<VolumeSnapshotRecord> snapshots = connector.snapshot().list(Map.of("volume_id", WEB_1_ROOT));
        assertEquals(List.of("vprotect-" + httpClient), snapshots.stream().map(VolumeSnapshotRecord::name).toList());
        assertEquals(WEB_1_ROOT, connector.snapshot().get(created.getId()).snapshot().volumeExternalId());
        // Deleting the snapshot leaves the shared seed unchanged for the next run and the other
        // tests. The empty listing that follows confirms the delete took effect.
        assertTrue(connector.getClient().blockStorage().snapshots().delete(created.getId()).isSuccess());
        assertTrue(connector.snapshot().list(Map.of("volume_id", WEB_1_ROOT)).isEmpty());
    }

    @Test
    void serverPagesFollowTheLimitAndTheLastServerAsMarker() {
        // Passing true selects the HTTP client path, which listByHttpClient pages through.
        ServerOperationsPage page = new ServerOperationsPage(connector(true));

        // Walk: limit 1 returns one server. Passing its id as marker returns the next one. With
        // two seeded servers, using the second one's id as marker returns none.
        List<String> first = page.ids(Map.of("limit", "1"));
        List<String> second = page.ids(Map.of("limit", "1", "marker", first.get(0)));
        List<String> rest = page.ids(Map.of("limit", "1", "marker", second.get(0)));

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertTrue(!first.equals(second));
        assertTrue(rest.isEmpty());
    }

    @Test
    void microversionIsSentOnlyWhenSetOrForced() {
        // With no version configured, no header is sent. COMPUTE gets both the generic and the
        // Nova header, BLOCK_STORAGE only the generic one with service name volume, and
        // buildForced replaces the configured 2.60 with 2.73.
        OpenStackMicroversionHeaders unset = new OpenStackMicroversionHeaders(Map.of());
        OpenStackMicroversionHeaders set = new OpenStackMicroversionHeaders(Map.of(OpenstackService.COMPUTE, "2.60",
                OpenstackService.BLOCK_STORAGE, "3.60"));

        assertEquals(Map.of(), unset.buildFor(OpenstackService.COMPUTE));
        assertEquals(Map.of("OpenStack-API-Version", "compute 2.60", "X-OpenStack-Nova-API-Version", "2.60"),
                set.buildFor(OpenstackService.COMPUTE));
        assertEquals(Map.of("OpenStack-API-Version", "volume 3.60"), set.buildFor(OpenstackService.BLOCK_STORAGE));
        assertEquals(Map.of("OpenStack-API-Version", "compute 2.73", "X-OpenStack-Nova-API-Version", "2.73"),
                set.buildForced(OpenstackService.COMPUTE, "2.73"));
        // Versions compare by their numeric minor part, not as strings: 2.100 is at least 2.47
        // while 2.9 is not. A null version counts as below the minimum.
        assertTrue(NovaApiVersionChecker.isVersionAtLeast("2.100", "2.47"));
        assertTrue(!NovaApiVersionChecker.isVersionAtLeast("2.9", "2.47"));
        assertTrue(!NovaApiVersionChecker.isVersionAtLeast(null, "2.47"));
    }

    @Test
    void missingServerIsNotFoundAndRefusedCallsCarryTheStatus() {
        OpenstackConnectorProvider connector = connector(true);

        // A server that does not exist is expected as IllegalArgumentException, not as an HTTP
        // error.
        assertThrows(IllegalArgumentException.class, () -> connector.server().get("no-such-server"));
        // web-1-root is attached to web-1: Cinder refuses to delete it (400).
        OpenstackHttpClientException refused = assertThrows(OpenstackHttpClientException.class,
                () -> connector.volume().remove(WEB_1_ROOT));
        // The HTTP client's exception wraps an ExternalAPIException as its cause, and that cause
        // carries Cinder's status code.
        assertEquals(400, assertInstanceOf(ExternalAPIException.class, refused.getCause()).getCode());
        // Detaching from the server throws ExternalAPIException directly, with Nova's 404 for the
        // unknown volume.
        ExternalAPIException nova = assertThrows(ExternalAPIException.class,
                () -> connector.server().detachVolume(WEB_1, "no-such-volume"));
        assertEquals(404, nova.getCode());
    }

    /** One page of servers as the inventory's HTTP listing asks for it. */
    private record ServerOperationsPage(OpenstackConnectorProvider connector) {
        /**
         * Maps each listed server to its external id, so pages can be compared and an id fed back
         * as the next marker.
         */
        List<String> ids(Map<String, String> params) {
            return connector.server().listByHttpClient(params).stream().map(OsVirtualMachine::getExternalId).toList();
        }
    }

    private static OpenstackConnectorProvider connector(boolean httpClient) {
        // Same manager config as the factory tests: the stub's Keystone URL, region RegionOne and
        // the PUBLIC interface.
        OpenstackHypervisorManagerConfig config = OpenstackHypervisorManagerConfig.builder()
                .guid("hvm-1").name("cloud").type(HypervisorManagerType.OPENSTACK).url(stub.identityUrl())
                .region("RegionOne").endpointInterfaceType("PUBLIC")
                .openStackSettings(OpenstackSettings.builder().scopeVmsToDomain(true).build())
                .build();
        OpenstackAuthenticationDomain domain = OpenstackAuthenticationDomain.builder()
                .guid("ad-1").name("Default").domainId("default").user("admin").defaultProjectName("demo")
                .hvManager(config.getNameAndGuid()).usedForAuthentication(true).build();
        OpenstackAuthenticationDomainRepository domains = new OpenstackAuthenticationDomainRepository() {
            @Override
            public OpenstackAuthenticationDomain get(String guid) {
                return domain;
            }

            @Override
            public String getPassword(String guid) {
                return "secret";
            }

            @Override
            public List<OpenstackAuthenticationDomain> listByHypervisorManager(String hvmGuid) {
                return List.of(domain);
            }
        };
        // Every project lookup comes back empty or null. The client here is scoped from the
        // domain's default project rather than from a stored project.
        OpenstackProjectRepository projects = new OpenstackProjectRepository() {
            @Override
            public OpenstackProject get(String guid) {
                return null;
            }

            @Override
            public NameAndGuid getGuidByUuid(String hvmGuid, String uuid) {
                return null;
            }

            @Override
            public List<OpenstackProject> list() {
                return List.of();
            }

            @Override
            public List<OpenstackProject> list(String hvmGuid, String name, String uuid, String authenticationDomainGuid) {
                return List.of();
            }

            @Override
            public List<OpenstackProject> listByHypervisorManager(String hvmGuid) {
                return List.of();
            }
        };
        // The newer certificate handling: openstack4j's OkHttp connector refuses a bare SSL context on Java 9+.
        ToggleClient toggles = new ToggleClient(new FeatureToggleDefinitions(),
                () -> Map.of("new-certificate-handling-configuration-remaining-platforms", true,
                        "http-client-migration", httpClient));
        OpenstackCertificateOperations certificates = new PlainHttpCertificates();
        // Signs in once, in domain default's default project demo. Every provider of the connector
        // then shares this client.
        OpenStackSdkClient client = OpenStackSdkClientFactory.of(config, domain, domains, projects, certificates, toggles)
                .createClient(ClientScope.scopeDefaultFromTask());
        // The task carries only a guid and the authentication domain used to sign in.
        OpenstackTask task = OpenstackTask.builder().guid("task-1").authenticationDomain(domain).build();
        // prod() receives the same toggles as the client, so the http-client-migration value
        // chosen for this run reaches the providers.
        return ConnectorFactory.prod().create(client, task, config, certificates, toggles, domains, projects);
    }

    /** The stand-in speaks plain HTTP: no certificates to register. */
    private static class PlainHttpCertificates implements OpenstackCertificateOperations {
        @Override
        public void getOrCreateCertificateChain() {
        }

        @Override
        public void getOrCreateCertificateChain(String endpoint) {
        }

        @Override
        public SSLContext createSslContext() {
            try {
                // Plain HTTP needs no custom trust, so the JVM's default context is enough. The
                // checked exception is rethrown unchecked.
                return SSLContext.getDefault();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void registerCertificateSource() {
        }

        @Override
        public void registerCertificateSource(List<String> endpoints) {
        }
    }
}
