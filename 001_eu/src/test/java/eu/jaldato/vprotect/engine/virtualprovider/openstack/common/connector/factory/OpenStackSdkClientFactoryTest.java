/*
 * Checks how OpenStackSdkClientFactory signs in to Keystone on an OpenStackStub server that is
 * started before all tests, seeded from openstack-seed.json and stopped after them. Each test
 * builds a new factory through factory(password, autoscan). That wires one hypervisor manager
 * config, one authentication domain and in-memory repositories that answer with fixed values, so
 * the password and the autoscan toggle are the only inputs that vary. The tests then inspect the
 * client's token, its catalog endpoint for compute and the exception on a refused log-in. The
 * seed's names and ids must therefore match the constants used here.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase.ClientScope;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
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

import stubs.openstack.OpenStackStub;

/** Keystone log-ins of the client factory against the OpenStack stand-in (seed: domain Default, project demo, user admin). */
class OpenStackSdkClientFactoryTest {

    /**
     * Id the seed gives project demo. The compute endpoint and project-scoped tokens are expected
     * to carry it, so it must change together with openstack-seed.json.
     */
    private static final String DEMO_PROJECT_ID = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";

    @TempDir
    static Path data;
    /**
     * Shared by all tests, which sign in against the same seeded server.
     */
    private static OpenStackStub stub;

    @BeforeAll
    static void startCloud() throws Exception {
        // Started before seeding and before any factory is built, because factory() reads
        // stub.identityUrl() for the Keystone URL.
        stub = new OpenStackStub(data).start(0);
        // The seed is read from the classpath next to OpenStackStub. Try-with-resources closes the
        // stream even when parsing fails.
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            stub.seed(new ObjectMapper().readTree(in));
        }
    }

    @AfterAll
    static void stopCloud() {
        // Shuts down the shared server once every test has run.
        stub.stop();
    }

    @Test
    void taskDefaultClientSignsInToTheDomainsDefaultProject() {
        // scopeDefaultFromTask names no project, so the factory is expected to fall back to the
        // domain's defaultProjectName, demo.
        OpenStackSdkClient client = factory("secret").createClient(ClientScope.scopeDefaultFromTask());

        assertEquals("demo", client.getToken().getProject().getName());
        assertTrue(client.compute().servers().list().stream().anyMatch(s -> s.getName().equals("web-1")));
        // The expected URL is derived from the identity URL: a base ending in /identity/v3 becomes
        // one ending in /compute/v2.1/ followed by DEMO_PROJECT_ID. This shows the resolved
        // compute endpoint is scoped to the project.
        assertEquals(stub.identityUrl().replace("/identity/v3", "/compute/v2.1/" + DEMO_PROJECT_ID),
                client.getEndpointForService(
                        eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService.COMPUTE));
    }

    @Test
    void projectUnknownByNameIsScopedByItsId() {
        // The name differs from Keystone's demo while the uuid is demo's id, so a token for demo
        // can be obtained only by scoping on the id.
        OpenstackProject project = project("renamed-in-keystone", DEMO_PROJECT_ID);

        OpenStackSdkClient client = factory("secret").createClient(ClientScope.scopeFrom(project));

        assertEquals(DEMO_PROJECT_ID, client.getToken().getProject().getId());
    }

    @Test
    void autoscanReusesTheSignedInSessionOfTheSameCredentials() {
        OpenstackProject project = project("demo", DEMO_PROJECT_ID);

        // The two autoscan factories are separate instances, so equal token ids mean the signed-in
        // session outlives a single factory. The third factory has autoscan off and signs in anew,
        // which gives a different token.
        String first = factory("secret", true).createClient(ClientScope.scopeFrom(project)).getToken().getId();
        String second = factory("secret", true).createClient(ClientScope.scopeFrom(project)).getToken().getId();
        String eager = factory("secret").createClient(ClientScope.scopeFrom(project)).getToken().getId();

        assertEquals(first, second);
        assertNotEquals(first, eager);
    }

    @Test
    void refusedLogInIsReportedAsExternalApiFailure() {
        OpenstackProject project = project("demo", DEMO_PROJECT_ID);

        // Keystone refuses the password wrong, and the factory is expected to report that refusal
        // as ExternalAPIException.
        assertThrows(ExternalAPIException.class, () -> factory("wrong").createClient(ClientScope.scopeFrom(project)));
    }

    /**
     * Builds the project the factory is asked to scope to. Its source domain ad-1/Default matches
     * the domain that factory() registers.
     */
    private static OpenstackProject project(String name, String uuid) {
        OpenstackProject project = new OpenstackProject();
        project.setGuid("p-1");
        project.setName(name);
        project.setUuid(uuid);
        project.setSourceAuthenticationDomain(new NameAndGuid("ad-1", "Default"));
        return project;
    }

    /**
     * Autoscan is off here, so each of these factories signs in afresh.
     */
    private static OpenStackSdkClientFactory factory(String password) {
        return factory(password, false);
    }

    private static OpenStackSdkClientFactory factory(String password, boolean autoscan) {
        // Points the factory at the stub's Keystone URL, with region RegionOne and the PUBLIC
        // interface as the values the factory is given for choosing endpoints.
        OpenstackHypervisorManagerConfig config = OpenstackHypervisorManagerConfig.builder()
                .guid("hvm-1").name("cloud").type(HypervisorManagerType.OPENSTACK).url(stub.identityUrl())
                .region("RegionOne").endpointInterfaceType("PUBLIC")
                .openStackSettings(OpenstackSettings.builder().scopeVmsToDomain(true).build())
                .build();
        // Domain ad-1 signs in as user admin in Keystone domain default. defaultProjectName demo
        // is what the first test's default scope resolves to.
        OpenstackAuthenticationDomain domain = OpenstackAuthenticationDomain.builder()
                .guid("ad-1").name("Default").domainId("default").user("admin").defaultProjectName("demo")
                .hvManager(config.getNameAndGuid()).usedForAuthentication(true).build();
        // Each lookup returns the same domain whatever guid is asked. getPassword returns this
        // factory's password parameter, which is how the refused log-in test supplies a wrong one.
        OpenstackAuthenticationDomainRepository domains = new OpenstackAuthenticationDomainRepository() {
            @Override
            public OpenstackAuthenticationDomain get(String guid) {
                return domain;
            }

            @Override
            public String getPassword(String guid) {
                return password;
            }

            @Override
            public List<OpenstackAuthenticationDomain> listByHypervisorManager(String hvmGuid) {
                return List.of(domain);
            }
        };
        // get always returns a new demo project; every other lookup finds nothing, and
        // getGuidByUuid returns null.
        OpenstackProjectRepository projects = new OpenstackProjectRepository() {
            @Override
            public OpenstackProject get(String guid) {
                return project("demo", DEMO_PROJECT_ID);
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
        // Both toggles are answered from the supplier map. The autoscan parameter is passed on as
        // openstack-auth-domain-autoscan.
        return OpenStackSdkClientFactory.of(config, domain, domains, projects, new PlainHttpCertificates(),
                // The newer certificate handling: openstack4j's OkHttp connector refuses a bare SSL context on Java 9+.
                new ToggleClient(new FeatureToggleDefinitions(),
                        () -> Map.of("new-certificate-handling-configuration-remaining-platforms", true,
                                "openstack-auth-domain-autoscan", autoscan)));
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
            // SSLContext.getDefault declares the checked NoSuchAlgorithmException, which the
            // interface method does not, so it is rethrown unchecked.
            try {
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
