/*
 * Checks DomainIdFetcher.fetch, which turns an AuthenticationDomain's name into its id through an
 * OpenStack identity API that is started over a class-wide temporary directory and seeded once.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackRestSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenstackCannotFetchDomainIdException;

import java.io.InputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.openstack.OSFactory;

import stubs.openstack.OpenStackStub;

/** Domain ids looked up in the OpenStack stand-in (seed: domain "Default" with id "default"). */
class DomainIdFetcherTest {

    @TempDir
    static Path data;
    private static OpenStackStub stub;

    @BeforeAll
    static void startCloud() throws Exception {
        // Port 0 picks a free port; the seed JSON from the test classpath holds the data client()
        // authenticates against.
        stub = new OpenStackStub(data).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            stub.seed(new ObjectMapper().readTree(in));
        }
    }

    @AfterAll
    static void stopCloud() {
        stub.stop();
    }

    @Test
    void domainIdIsLookedUpByName() {
        // The domain named Default has the id default.
        assertEquals("default", DomainIdFetcher.fetch(client(), domain("Default")));
    }

    @Test
    void unknownDomainNameFails() {
        // A name that matches no domain raises OpenstackCannotFetchDomainIdException.
        assertThrows(OpenstackCannotFetchDomainIdException.class, () -> DomainIdFetcher.fetch(client(), domain("Elsewhere")));
    }

    private static AuthenticationDomain domain(String name) {
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setName(name);
        return domain;
    }

    /**
     * Authenticates anew on every call through openstack4j's v3 builder, scoped to project demo in
     * domain Default, and wraps the resulting session as the client fetch() uses.
     */
    private static OpenStackSdkClient client() {
        return OpenStackRestSdkClient.of(OSFactory.builderV3().endpoint(stub.identityUrl())
                .credentials("admin", "secret", Identifier.byName("Default"))
                .scopeToProject(Identifier.byName("demo"), Identifier.byName("Default")).authenticate());
    }
}
