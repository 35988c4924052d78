/*
 * Builds authenticated OpenStack SDK clients (openstack4j identity V3) for one hypervisor manager
 * and its default authentication domain. A feature toggle picks the path for a scope. With it on,
 * the scope is turned into credentials, and a client is taken from the shared OSClientCache and
 * renewed, or a new session is opened. With it off, a new connection is always authenticated for
 * the scope. Every new connection goes through connect, which tries a project-name scope first and
 * then a project-id scope. A second toggle picks between the older certificate-chain handling (an
 * SSL context plus a chain fetch for each endpoint) and registering certificate sources around
 * authentication.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.resolver.OpenstackEndpointResolver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackRestSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.SdkSessionRefresher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.SessionRefresher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.authenticate.SdkSessionAuthenticator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.authenticate.SessionAuthenticator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.date.LocalDateTimeProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.date.SystemLocalDateTimeProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackCredentials;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackCredentialsFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.net.ssl.SSLContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.openstack4j.api.OSClient;
import org.openstack4j.api.client.IOSClientBuilder;
import org.openstack4j.api.exceptions.AuthenticationException;
import org.openstack4j.core.transport.Config;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.openstack.OSFactory;

/**
 * Instances come only from the static of methods, and all fields are final after construction; the
 * client cache it reads and writes is a singleton shared by every factory.
 */
public class OpenStackSdkClientFactory implements OpenStackSdkClientFactoryUseCase {
    private static final Logger log = LogManager.getLogger(OpenStackSdkClientFactory.class);
    /**
     * Target hypervisor manager: its guid must match the one recorded on an authentication domain,
     * its OpenStack settings decide the domain fallback in fetchAuthDomain, and it is passed into
     * every credentials build.
     */
    private final OpenstackHypervisorManagerConfig hypervisorManagerConfig;
    /**
     * Default domain used only when a scope names neither a VM nor a project; it may be null, and
     * validateIfAuthDomainIsCorrect turns that into an OpenStackException.
     */
    private final OpenstackAuthenticationDomain authenticationDomain;
    private final ToggleClient toggleClient;
    private final OpenstackAuthenticationDomainRepository authenticationDomainRepository;
    private final OpenstackProjectRepository projectRepository;
    private final OpenstackCertificateOperations certificateOperations;
    private final SessionRefresher sessionRefresher;
    private final LocalDateTimeProvider localDateTimeProvider;
    private final OpenstackCredentialsFactory credentialsFactory;
    private final SessionAuthenticator sessionAuthenticator;
    /**
     * Shared message for every case where a project, its source domain or the resolved domain is
     * missing.
     */
    private static final String CLIENT_CREATION_EXCEPTION_MESSAGE = "Cannot create Openstack Client due to missing information of domain";

    /**
     * With the autoscan toggle on, cached clients can be reused; with it off, the eager path opens
     * a new connection on each call and never reads the cache.
     */
    @Override
    public OpenStackSdkClient createClient(ClientScope clientScope) throws OpenStackException {
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN)) {
            return createCacheableClient(clientScope);
        }
        return createClientEagerly(clientScope);
    }

    /**
     * Ignores the autoscan toggle and always tries the cache first; connect still writes to the
     * cache only while that toggle is on.
     */
    @Override
    public OpenStackSdkClient createClient(OpenstackCredentials openstackCredentials) throws OpenStackException {
        return fetchOrCreateClient(openstackCredentials);
    }

    private OpenStackSdkClient createCacheableClient(ClientScope clientScope) {
        OpenstackCredentials openstackCredentials = extractCredentials(clientScope);
        return fetchOrCreateClient(openstackCredentials);
    }

    /**
     * Cache keys derived from the credentials are tried in list order; the first hit is renewed,
     * and only a full miss leads to a new authenticated session.
     */
    private OpenStackSdkClient fetchOrCreateClient(OpenstackCredentials openstackCredentials) {
        List<OpenStackCacheClientKey> clientCacheKeys = OpenStackCacheClientKey.fromCredentials(openstackCredentials);
        Optional<OSClient.OSClientV3> cachedClient = fetchClientFromCache(clientCacheKeys);
        // orElseGet keeps createNewSession lazy, so no authentication or certificate work happens
        // on a cache hit.
        return cachedClient.map(osClientV3 -> renewClient(osClientV3, openstackCredentials))
                .orElseGet(() -> createNewSession(openstackCredentials));
    }

    @NotNull
    private OpenStackSdkClient renewClient(OSClient.OSClientV3 cachedClient, OpenstackCredentials openstackCredentials) {
        // The cached client's session is passed to sessionRefresher together with the credentials'
        // region before it is wrapped for the caller.
        sessionRefresher.renewSession(cachedClient, openstackCredentials.getRegion());
        OpenStackSdkClient renewedSessionClient = OpenStackRestSdkClient.of(cachedClient);
        return OpenStackRestSdkClient.of(renewedSessionClient.getClient());
    }

    @NotNull
    private Optional<OSClient.OSClientV3> fetchClientFromCache(List<OpenStackCacheClientKey> clientCacheKeys) {
        // The stream is lazy, so lookups stop at the first key that returns a present Optional;
        // the cache instance is obtained with this factory's clock provider.
        return clientCacheKeys.stream().map(key -> OSClientCache.getInstance(localDateTimeProvider).get(key))
                .filter(Optional::isPresent).map(Optional::get).findFirst();
    }

    /**
     * Under the older certificate handling, the general certificate chain is fetched before
     * connecting, and the chains for each service endpoint are fetched after the client exists.
     */
    private OpenStackSdkClient createNewSession(OpenstackCredentials openstackCredentials) {
        if (!shouldUseNewCertificateHandling()) {
            certificateOperations.getOrCreateCertificateChain();
        }
        return updateModuleEndpointCertificates(connect(openstackCredentials));
    }

    private boolean shouldUseNewCertificateHandling() {
        return toggleClient.isEnabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS);
    }

    /**
     * Scope precedence is generic VM, then OpenStack VM, then project, then the default domain;
     * extractCredentials keeps the same order, so both toggle paths resolve a given scope the same
     * way.
     */
    private OpenStackSdkClient createClientEagerly(ClientScope clientScope) {
        VirtualMachine vm = clientScope.getVm();
        OpenstackProject project = clientScope.getProject();

        if (vm != null) {
            return createClientWithVm(vm);
        }

        if (clientScope.getOpenstackVm() != null) {
            return createClientWithVm(clientScope.getOpenstackVm());
        }

        if (project != null) {
            return createClientWithProject(project);
        }

        return createDefaultClient();
    }

    /**
     * The VM carries only a project reference, so the full project, including its source
     * authentication domain, is reloaded by guid before connecting.
     */
    private OpenStackSdkClient createClientWithVm(OpenstackVirtualMachine openstackVm) {
        if (openstackVm.getProject() == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackProject project = projectRepository.get(openstackVm.getProject().getGuid());
        log.debug("Auth project: {}", project);
        return createClientWithProject(project);
    }

    /**
     * Resolves credentials with the same precedence as the eager path, but it only reads
     * repositories and builds credentials; it makes no OpenStack call.
     */
    public OpenstackCredentials extractCredentials(ClientScope clientScope) {
        VirtualMachine vm = clientScope.getVm();
        OpenstackProject project = clientScope.getProject();
        if (vm != null) {
            return extractFromVm(vm);
        }

        if (clientScope.getOpenstackVm() != null) {
            return extractFromVm(clientScope.getOpenstackVm());
        }

        if (project != null) {
            return extractFromGivenProject(project);
        }

        return extractFromDefaultTaskDomain();
    }

    /**
     * A VM without a project cannot be tied to a domain, so it fails fast rather than falling back
     * to the default domain.
     */
    private OpenstackCredentials extractFromVm(OpenstackVirtualMachine vm) {
        if (vm.getProject() == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackProject project = projectRepository.get(vm.getProject().getGuid());
        OpenstackAuthenticationDomain authenticationDomain = fetchAuthDomain(project.getSourceAuthenticationDomain());
        return credentialsFactory.credentials(project, hypervisorManagerConfig, authenticationDomain);
    }

    /**
     * Builds a transient project whose name and uuid are both the stored default project name; for
     * a default project "admin", both name-scoped and id-scoped authentication use "admin".
     */
    private OpenstackCredentials extractFromDefaultTaskDomain() {
        validateIfAuthDomainIsCorrect(hypervisorManagerConfig, authenticationDomain);
        // The stored domain record is read by guid so that its saved default project name and
        // settings are used, not whatever the field instance holds.
        OpenstackAuthenticationDomain storedAuthenticationDomain = authenticationDomainRepository.get(authenticationDomain.getGuid());
        String defaultProjectName = storedAuthenticationDomain.getDefaultProjectName();
        OpenstackProject project = new OpenstackProject();
        project.setName(defaultProjectName);
        project.setUuid(defaultProjectName);
        return credentialsFactory.credentials(project, hypervisorManagerConfig, storedAuthenticationDomain);
    }

    /**
     * The given project is used as it is; only its source authentication domain is resolved,
     * through the fallback rules in fetchAuthDomain.
     */
    private OpenstackCredentials extractFromGivenProject(OpenstackProject project) {
        OpenstackAuthenticationDomain authenticationDomain = fetchAuthDomain(project.getSourceAuthenticationDomain());
        return credentialsFactory.credentials(project, hypervisorManagerConfig, authenticationDomain);
    }

    private OpenstackCredentials extractFromVm(VirtualMachine vm) {
        if (vm.getProject() == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackProject project = projectRepository.get(vm.getProject().getGuid());
        OpenstackAuthenticationDomain authenticationDomain = fetchAuthDomain(project.getSourceAuthenticationDomain());
        return credentialsFactory.credentials(project, hypervisorManagerConfig, authenticationDomain);
    }

    /**
     * The domain is validated against the hypervisor manager before any certificate work or
     * repository read.
     */
    private OpenStackSdkClient createDefaultClient() {
        validateIfAuthDomainIsCorrect(hypervisorManagerConfig, authenticationDomain);
        if (!shouldUseNewCertificateHandling()) {
            certificateOperations.getOrCreateCertificateChain();
        }
        OpenstackAuthenticationDomain storedAuthenticationDomain = authenticationDomainRepository.get(authenticationDomain.getGuid());
        return updateModuleEndpointCertificates(createDefaultConnection(storedAuthenticationDomain));
    }

    /**
     * Only acts under the older certificate handling: for five services, it fetches the
     * certificate chain of each endpoint the client reports. A failure on one service is logged
     * and skipped, so the other services are still handled, and the same client is returned.
     */
    private OpenStackSdkClient updateModuleEndpointCertificates(OpenStackSdkClient client) {
        if (!shouldUseNewCertificateHandling()) {
            List<OpenstackService> moduleList = List.of(OpenstackService.COMPUTE, OpenstackService.IMAGE,
                    OpenstackService.BLOCK_STORAGE, OpenstackService.NETWORK, OpenstackService.IDENTITY);

            moduleList.forEach(module -> {
                try {
                    // Objects.toString with a null default keeps a missing endpoint as null,
                    // instead of the text "null", so the null check below skips it.
                    String endpoint = Objects.toString(client.getEndpointForService(module), null);
                    if (endpoint != null) {
                        log.debug("Handling endpoint: {}", endpoint);
                        certificateOperations.getOrCreateCertificateChain(endpoint);
                    }
                } catch (Exception e) {
                    log.error("Failed to get endpoint for module {}: {}", module, e.getMessage());
                }
            });
        }
        return client;
    }

    /**
     * Lists the endpoints of the same five services in fixed order, leaving out services whose
     * lookup is null or throws; if the IMAGE lookup fails, the list has at most four entries.
     */
    public List<String> getListOfEndpoints(OpenStackSdkClient client) {
        List<OpenstackService> moduleList = List.of(OpenstackService.COMPUTE, OpenstackService.IMAGE,
                OpenstackService.BLOCK_STORAGE, OpenstackService.NETWORK, OpenstackService.IDENTITY);

        return moduleList.stream()
                .map(module -> getEndpointForService(client, module))
                .filter(Objects::nonNull)
                .toList();
    }

    private String getEndpointForService(OpenStackSdkClient client, OpenstackService service) {
        try {
            return Objects.toString(client.getEndpointForService(service), null);
        } catch (Exception e) {
            log.error("Failed to get endpoint for module {}: {}", service, e.getMessage());
            return null;
        }
    }

    /**
     * A null domain is rejected; a domain with no recorded hypervisor manager is accepted;
     * otherwise the recorded manager guid must equal the target's guid, or an exception naming
     * both managers is thrown.
     */
    private void validateIfAuthDomainIsCorrect(OpenstackHypervisorManagerConfig hypervisorManager, OpenstackAuthenticationDomain authenticationDomain) {
        if (authenticationDomain == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }

        Optional<NameAndGuid> hvm = fetchHVMFromAuthenticationDomain(authenticationDomain);
        if (hvm.isEmpty()) {
            return;
        }

        String authDomainHvmGUID = hvm.get().getGuid();
        if (!Objects.equals(hypervisorManager.getGuid(), authDomainHvmGUID)) {
            String exceptionMessage = String.format(
                    "Authentication domain (guid: %s | name: %s | user: %s) belongs to HVM '%s' (guid: %s) does not " +
                            "belong to targeted HVM '%s' (guid: %s)",
                    authenticationDomain.getGuid(),
                    authenticationDomain.getName(),
                    authenticationDomain.getUser(),
                    hvm.get().getName(),
                    authDomainHvmGUID,
                    hypervisorManager.getName(),
                    hypervisorManager.getGuid());
            throw new OpenStackException(exceptionMessage);
        }
    }

    /**
     * The manager reference on the given instance is preferred, and the stored record is read only
     * when that reference is null; Optional.empty means no manager was recorded anywhere.
     */
    private Optional<NameAndGuid> fetchHVMFromAuthenticationDomain(OpenstackAuthenticationDomain authenticationDomain) {
        NameAndGuid hvm;

        if (authenticationDomain.getHvManager() == null) {
            hvm = authenticationDomainRepository.get(authenticationDomain.getGuid()).getHvManager();
        } else {
            hvm = authenticationDomain.getHvManager();
        }

        return Optional.ofNullable(hvm);
    }

    /**
     * The default project name is used as both project name and id, through the connect overload
     * below.
     */
    private OpenStackSdkClient createDefaultConnection(OpenstackAuthenticationDomain authenticationDomain) {
        String defaultProjectName = authenticationDomain.getDefaultProjectName();
        return connect(defaultProjectName, authenticationDomain);
    }

    /**
     * Same as the OpenStack VM variant: a missing project reference fails, and otherwise the full
     * project is reloaded by guid before connecting.
     */
    private OpenStackSdkClient createClientWithVm(VirtualMachine vm) {
        if (vm.getProject() == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackProject project = projectRepository.get(vm.getProject().getGuid());
        log.debug("Auth project: {}", project);
        return createClientWithProject(project);
    }

    /**
     * The general certificate chain is fetched under the older handling before the source domain
     * is checked, so that fetch runs even when the project has no source domain.
     */
    private OpenStackSdkClient createClientWithProject(OpenstackProject project) {
        if (!shouldUseNewCertificateHandling()) {
            certificateOperations.getOrCreateCertificateChain();
        }
        log.debug("Auth - Authentication domain: {}", project.getSourceAuthenticationDomain());
        NameAndGuid sourceDomain = project.getSourceAuthenticationDomain();
        if (sourceDomain == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackAuthenticationDomain authenticationDomain = fetchAuthDomain(sourceDomain);
        OpenstackCredentials openstackCredentials = credentialsFactory.credentials(project, hypervisorManagerConfig, authenticationDomain);
        return updateModuleEndpointCertificates(connect(openstackCredentials));
    }

    /**
     * When VMs are not scoped to their domain and the project's domain has no user of its own, the
     * first domain of this hypervisor manager flagged as used for authentication is returned
     * instead. Otherwise the project's own stored domain is returned, and a missing record raises
     * an exception.
     */
    private OpenstackAuthenticationDomain fetchAuthDomain(NameAndGuid sourceDomain) {
        if (sourceDomain == null) {
            throw new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE);
        }
        OpenstackAuthenticationDomain authenticationDomain = authenticationDomainRepository.get(sourceDomain.getGuid());
        if (!hypervisorManagerConfig.getOpenStackSettings().isScopeVmsToDomain() &&
                !isProjectDomainConfigured(authenticationDomain)) {
            return authenticationDomainRepository
                    .listByHypervisorManager(hypervisorManagerConfig.getGuid()).stream()
                    .filter(OpenstackAuthenticationDomain::isUsedForAuthentication)
                    .findFirst()
                    .orElseThrow(() -> new OpenStackException("OpenstackScopeVmsToDomain option is disabled but no " +
                            "used for authentication domain found"));
        }
        return Optional.ofNullable(authenticationDomain).orElseThrow(() -> new OpenStackException(CLIENT_CREATION_EXCEPTION_MESSAGE));
    }

    /**
     * A domain counts as configured for its own projects only when a user is set on it.
     */
    private boolean isProjectDomainConfigured(OpenstackAuthenticationDomain authenticationDomain) {
        return authenticationDomain.getUser() != null;
    }

    /**
     * Name and uuid are both set to projectName, so the id-scoped retry in connect uses the same
     * string.
     */
    private OpenStackSdkClient connect(String projectName, OpenstackAuthenticationDomain authenticationDomain) {
        OpenstackProject project = new OpenstackProject();
        project.setName(projectName);
        project.setUuid(projectName);
        OpenstackCredentials openstackCredentials =
                credentialsFactory.credentials(project, hypervisorManagerConfig, authenticationDomain);
        return connect(openstackCredentials);
    }

    /**
     * Order of steps: register certificate sources (new handling), authenticate with the project
     * name and then the project id, cache the client under the key for the scope that worked
     * (autoscan on), set the microversion header and region, then register the endpoint
     * certificate sources (new handling).
     */
    private OpenStackSdkClient connect(OpenstackCredentials credentials) {
        if (shouldUseNewCertificateHandling()) {
            certificateOperations.registerCertificateSource();
        }
        OSClient.OSClientV3 client;
        try {
            // Only an AuthenticationException from this attempt leads to the id-scoped retry; any
            // other exception leaves the method unchanged.
            client = authenticateScopedToProjectName(credentials);
            // A client authenticated by name is cached under the name-based key, so a later
            // fetchOrCreateClient with equal credentials can find it.
            if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN)) {
                OSClientCache.getInstance(localDateTimeProvider)
                        .put(OpenStackCacheClientKey.fromCredentialsByProjectName(credentials), client);
            }
        } catch (AuthenticationException ex) {
            // Try again with project id
            try {
                // A failure of the id-scoped retry, of any kind, is wrapped in
                // ExternalAPIException; the original name-scoped AuthenticationException is not
                // included.
                client = authenticateScopedToProjectId(credentials);
                if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN)) {
                    OSClientCache.getInstance(localDateTimeProvider)
                            .put(OpenStackCacheClientKey.fromCredentialsByProjectId(credentials), client);
                }
            } catch (Exception e) {
                throw new ExternalAPIException(e);
            }
        }
        OpenStackSdkClient sdkClient = OpenStackRestSdkClient.of(client);
        // The microversion header is set on each newly authenticated client before it is handed
        // out.
        sdkClient.setApiMicroversionHeader();
        // A null region leaves the client's default region selection unchanged.
        if (credentials.getRegion() != null) {
            sdkClient.useRegion(credentials.getRegion());
        }
        // The endpoints are read from the authenticated client, so this registration can only run
        // after authentication; lookups that fail are left out by getListOfEndpoints.
        if (shouldUseNewCertificateHandling()) {
            List<String> endpoints = getListOfEndpoints(sdkClient);
            certificateOperations.registerCertificateSource(endpoints);
        }
        return sdkClient;
    }

    /**
     * Project-name scoping also needs the domain, since project names are resolved within it; the
     * id-scoped variant passes only the id.
     */
    private OSClient.OSClientV3 authenticateScopedToProjectName(OpenstackCredentials credentials) {
        try {
            // The execution source in this log line tells which caller outside this factory
            // triggered the authentication.
            log.debug("Authentication scoped by project name - url: '{}' | region: '{}' | domain: '{}' | project: " +
                            "'{}' | user: '{}' | execution source: '{}'",
                    credentials.getUrl(),
                    credentials.getRegion(),
                    credentials.getDomain().getId(),
                    credentials.getProject().getName(),
                    credentials.getUser(),
                    fetchExecutionSourceOfExternalClass());
            Identifier projectName = Identifier.byName(credentials.getProject().getName());
            IOSClientBuilder.V3 authBuilder = createBaseClient(credentials).scopeToProject(projectName,
                    credentials.getDomain());
            return sessionAuthenticator.authenticate(authBuilder);
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    private OSClient.OSClientV3 authenticateScopedToProjectId(OpenstackCredentials credentials) {
        try {
            log.debug("Authentication scoped by project id - url: '{}' | region: '{}' | domain: '{}' | project: " +
                            "'{}' | user: '{}' | execution source: '{}'",
                    credentials.getUrl(),
                    credentials.getRegion(),
                    credentials.getDomain().getId(),
                    credentials.getProject().getUuid(),
                    credentials.getUser(),
                    fetchExecutionSourceOfExternalClass());
            // The project uuid is used as the id; for the default project this is the default
            // project name, set in connect or extractFromDefaultTaskDomain.
            Identifier projectId = Identifier.byId(credentials.getProject().getUuid());
            IOSClientBuilder.V3 authBuilder = createBaseClient(credentials).scopeToProject(projectId);
            return sessionAuthenticator.authenticate(authBuilder);
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Returns the first of the ten innermost frames that is neither from this class nor from a
     * method with "connect" in its name, formatted by createMethodReference; it returns an empty
     * string when all ten frames are skipped.
     */
    private String fetchExecutionSourceOfExternalClass() {
        for (StackWalker.StackFrame stackFrame : getLast10ExecutionStackFrames()) {
            if (stackFrame == null || isOpenStackClientFactoryClass(stackFrame) || isConnectionMethod(stackFrame)) {
                continue;
            }
            return createMethodReference(stackFrame);
        }
        return "";
    }

    private List<StackWalker.StackFrame> getLast10ExecutionStackFrames() {
        // The limit keeps the stack walk cheap; the frames include this factory's own methods,
        // which the caller skips.
        return StackWalker.getInstance().walk(stackFrameStream -> stackFrameStream.limit(10).toList());
    }


    private boolean isConnectionMethod(StackWalker.StackFrame stackFrame) {
        if (stackFrame.getMethodName() == null) {
            return false;
        }
        // The match ignores case and is partial, so frames of methods such as "reconnectSession"
        // in other classes are skipped as well.
        return stackFrame.getMethodName().toLowerCase().contains("connect");
    }

    private boolean isOpenStackClientFactoryClass(StackWalker.StackFrame stackFrame) {
        if (stackFrame.getClassName() == null) {
            return false;
        }
        // Only frames whose class is exactly this one match; frames of lambdas or inner classes
        // have other class names and are not skipped by this check.
        return stackFrame.getClassName().equals(OpenStackSdkClientFactory.class.getName());
    }

    private String createMethodReference(StackWalker.StackFrame stackFrame) {
        // Produces text such as "Worker.java#run:42", using the frame's file name, method name and
        // line number.
        return String.format("%s#%s:%s", stackFrame.getFileName(), stackFrame.getMethodName(), stackFrame.getLineNumber());
    }

    /**
     * A new Config is built for each authentication; the SSL context from certificateOperations is
     * added only under the older handling. The builder returned has no project scope yet; the
     * caller adds it.
     */
    private IOSClientBuilder.V3 createBaseClient(OpenstackCredentials credentials) {
        Config config = Config.newConfig();

        if (!shouldUseNewCertificateHandling()) {
            SSLContext sslContext = certificateOperations.createSslContext();
            config.withSSLContext(sslContext);
        }

        // The endpoint resolver is set under both certificate handlings, so endpoint URL
        // resolution for the client goes through OpenstackEndpointResolver.
        config.withEndpointURLResolver(new OpenstackEndpointResolver());

        // The user and password are tied to the credentials' domain, and perspective selects the
        // endpoint interface type from the credentials.
        return OSFactory.builderV3()
                .endpoint(credentials.getUrl())
                .withConfig(config)
                .credentials(credentials.getUser(), credentials.getPassword(), credentials.getDomain())
                .perspective(credentials.getInterfaceType());
    }

    /**
     * Production wiring: the SDK session refresher and authenticator with the system clock, plus a
     * credentials factory built on the domain repository.
     */
    public static OpenStackSdkClientFactory of(OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                               OpenstackAuthenticationDomain authenticationDomain,
                                               OpenstackAuthenticationDomainRepository repository,
                                               OpenstackProjectRepository projectRepository,
                                               OpenstackCertificateOperations certificateOperations,
                                               ToggleClient toggleClient) {
        OpenstackCredentialsFactory credsFactory = new OpenstackCredentialsFactory(repository);
        return new OpenStackSdkClientFactory(hypervisorManagerConfig,
                authenticationDomain,
                toggleClient,
                repository,
                projectRepository,
                certificateOperations,
                new SdkSessionRefresher(),
                new SystemLocalDateTimeProvider(),
                credsFactory,
                new SdkSessionAuthenticator());
    }

    /**
     * Same wiring, but the session refresher, clock and authenticator are supplied by the caller,
     * which lets cache expiry and authentication be replaced.
     */
    public static OpenStackSdkClientFactory of(OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                               OpenstackAuthenticationDomain authenticationDomain,
                                               OpenstackAuthenticationDomainRepository repository,
                                               OpenstackProjectRepository projectRepository,
                                               OpenstackCertificateOperations certificateOperations,
                                               ToggleClient toggleClient,
                                               SessionRefresher sessionRefresher,
                                               LocalDateTimeProvider localDateTimeProvider,
                                               SessionAuthenticator sessionAuthenticator) {
        OpenstackCredentialsFactory credentialsFactory = new OpenstackCredentialsFactory(repository);
        return new OpenStackSdkClientFactory(hypervisorManagerConfig,
                authenticationDomain,
                toggleClient,
                repository,
                projectRepository,
                certificateOperations,
                sessionRefresher,
                localDateTimeProvider,
                credentialsFactory, sessionAuthenticator);
    }

    /**
     * Private, so both of methods decide which collaborators a factory uses; the credentials
     * factory is always built by them from the domain repository.
     */
    private OpenStackSdkClientFactory(OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                      OpenstackAuthenticationDomain authenticationDomain,
                                      ToggleClient toggleClient,
                                      OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                      OpenstackProjectRepository projectRepository,
                                      OpenstackCertificateOperations certificateOperations,
                                      SessionRefresher sessionRefresher,
                                      LocalDateTimeProvider localDateTimeProvider,
                                      OpenstackCredentialsFactory credentialsFactory,
                                      SessionAuthenticator sessionAuthenticator) {
        this.hypervisorManagerConfig = hypervisorManagerConfig;
        this.authenticationDomain = authenticationDomain;
        this.toggleClient = toggleClient;
        this.authenticationDomainRepository = authenticationDomainRepository;
        this.projectRepository = projectRepository;
        this.certificateOperations = certificateOperations;
        this.sessionRefresher = sessionRefresher;
        this.localDateTimeProvider = localDateTimeProvider;
        this.credentialsFactory = credentialsFactory;
        this.sessionAuthenticator = sessionAuthenticator;
    }
}
