/*
 * Resolves the OpenStack domain id for an authentication domain. An id already stored on the
 * domain is returned directly. Otherwise it looks the domain up by name through the identity API
 * and, if that call fails or finds nothing, falls back to the domains attached to the client's
 * current token. A blank result from both paths becomes an OpenstackCannotFetchDomainIdException.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenstackCannotFetchDomainIdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.identity.v3.Domain;
import org.openstack4j.model.identity.v3.Project;
import org.openstack4j.model.identity.v3.User;

class DomainIdFetcher {

    private static final Logger logger = LogManager.getLogger();

    public static String fetch(OpenStackSdkClient client, AuthenticationDomain authenticationDomain) {
        if (authenticationDomain == null) {
            throw new OpenStackException("Authentication Domain not provided.");
        }
        // A stored id short-circuits the lookup, so no API call is made.
        if (authenticationDomain.getDomainId() != null) {
            return authenticationDomain.getDomainId(); //Authentication Domain already got domain Id
        }
        logger.debug("Fetching domain id for domain with name {}", authenticationDomain.getName());
        String domainId;
        try {
            // An empty lookup result throws from orElseThrow, which is caught below just like an
            // API failure.
            domainId = fetchDomainFromApi(client, authenticationDomain.getName())
                    .getId();
        } catch (Exception exception) {
            logger.warn("Cannot list domains from openstack API", exception);
            // The fallback returns "" when no token domain matches, which the blank check below
            // turns into an exception.
            domainId = fetchDomainIdFromToken(client, authenticationDomain.getName());
        }
        if (domainId.isBlank()) {
            throw new OpenstackCannotFetchDomainIdException("Cannot fetch domain id");
        }
        logger.debug("Fetched domain id '{}' by name '{}'", domainId, authenticationDomain.getName());
        return domainId;
    }

    /**
     * Names are compared exactly. The first match wins in the list order: token domain, then user
     * domain, then project domain.
     */
    private static String fetchDomainIdFromToken(OpenStackSdkClient client, String domainName) {
        return fetchDomainsFromToken(client).stream()
                .filter(domain -> domain.getName().equals(domainName))
                .findFirst()
                .map(Domain::getId)
                .orElse("");
    }

    /**
     * Collects the domain of the token itself, of its user and of its project, skipping an absent
     * user or project. The nonNull filter drops any of them whose getDomain() returned null.
     */
    private static List<Domain> fetchDomainsFromToken(OpenStackSdkClient client) {
        List<Domain> domains = new ArrayList<>();
        domains.add(client.getToken().getDomain());
        User user = client.getToken().getUser();
        if (user != null) domains.add(user.getDomain());
        Project project = client.getToken().getProject();
        if (project != null) domains.add(project.getDomain());
        return domains.stream().filter(Objects::nonNull).toList();
    }

    /**
     * Uses the first domain returned for the name. An empty result throws NoSuchElementException.
     */
    private static Domain fetchDomainFromApi(OpenStackSdkClient client, String domainName) {
        return client.identity()
                .domains()
                .getByName(domainName)
                .stream()
                .findFirst()
                .orElseThrow();
    }

    private DomainIdFetcher() {
    }
}
