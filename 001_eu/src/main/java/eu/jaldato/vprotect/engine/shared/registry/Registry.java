/*
 * Lazily wires the node's shared services: repo() and featureToggleClient() both go through
 * ensure(), which builds them from the settings once, while use() can swap the server link at any
 * time. The toggle client reads toggles through the same server link it was built with, and
 * openstack() passes this registry's pieces to the OpenStack layer.
 */
package eu.jaldato.vprotect.engine.shared.registry;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.time.Clock;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;

/**
 * Static service locator of the node: the server repositories, the feature toggle client, the
 * diagnostics log, the clock and the file system. The server link is created on first use from
 * the settings ({@link ServerApi#fromSettings()}); {@link #use(ServerApi)} replaces it.
 */
public final class Registry {

    /**
     * Volatile so readers outside the lock see what use() last wrote; both fields are written
     * together only inside use().
     */
    private static volatile RepositoryRegistry repo;
    private static volatile ToggleClient toggleClient;
    private static final Diagnostics DIAGNOSTICS = new Diagnostics();
    private static final HttpClients HTTP_CLIENTS = new HttpClients();
    private static volatile Time time = new Time(Clock.systemDefaultZone());

    private Registry() {
    }

    /** Points the node at this server. */
    public static synchronized void use(ServerApi api) {
        // ensure() takes the same class lock, so a first call from repo() or featureToggleClient()
        // waits until use() has set both fields.
        repo = new RepositoryRegistry(api);
        // The toggle client calls this supplier to fetch server toggles; it keeps the api it was
        // given, so a later use() builds a new client rather than retargeting this one.
        toggleClient = new ToggleClient(new FeatureToggleDefinitions(), () -> serverToggles(api));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Boolean> serverToggles(ServerApi api) {
        Map<String, Object> values = api.get("/feature-toggles", Map.class);
        Map<String, Boolean> result = new HashMap<>();
        // A toggle is on when its value is the string ENABLED or Boolean true; for {a: "ENABLED",
        // b: true, c: "true"} only a and b map to true.
        values.forEach((k, v) -> result.put(k, "ENABLED".equals(String.valueOf(v)) || Boolean.TRUE.equals(v)));
        return result;
    }

    private static synchronized void ensure() {
        // Only a call made while there is no server link creates one from the settings; later
        // calls just take the lock and return.
        if (repo == null) {
            use(ServerApi.fromSettings());
        }
    }

    public static RepositoryRegistry repo() {
        ensure();
        return repo;
    }

    public static ToggleClient featureToggleClient() {
        ensure();
        return toggleClient;
    }

    public static HttpClients httpClient() {
        return HTTP_CLIENTS;
    }

    public static Diagnostics diagnostics() {
        return DIAGNOSTICS;
    }

    public static Time time() {
        return time;
    }

    public static FileSystem fileSystem() {
        // The JDK default file system; openstack() hands on its getPath as the registry's own
        // FileSystem interface.
        return FileSystems.getDefault();
    }

    /** The OpenStack collaborators for a hypervisor manager and task, wired from this registry. */
    public static OpenstackDependencies openstack(
            HypervisorManager hvm, Task task) {
        return ProductionOpenstackDependencies.create(hvm, task, repo(), featureToggleClient(),
                new CertificateHandlingWrapper(), fileSystem()::getPath,
                new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(),
                new EngineDestinationRouter(), httpClient(),
                new ScsiOperations(), new SshConnectorRegistry(),
                null, null, new LocalCommandExecutor());
    }

    /** The node's clock. */
    public record Time(Clock clock) {
        public OffsetDateTime nowOffsetDateTime() {
            return OffsetDateTime.now(clock);
        }
    }
}
