/*
 * Reads storage provider records from the server via ServerApi and extracts their Ceph or Pure
 * settings; each call makes a new GET of /storage-providers/{guid}.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackCephSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackPureSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStorageProvider;

/** The server's storage provider records with their Ceph and Pure settings. */
public final class OpenstackStorageProviderRepositoryAdapter implements OpenstackStorageProviderRepository {

    private final ServerApi api;

    private OpenstackStorageProviderRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackStorageProviderRepositoryAdapter of(ServerApi api) {
        return new OpenstackStorageProviderRepositoryAdapter(api);
    }

    @Override
    public OpenstackStorageProvider get(String guid) {
        return api.get("/storage-providers/" + guid, OpenstackStorageProvider.class);
    }

    @Override
    public OpenstackCephSettings getCephSettingDetails(String guid) {
        // Reuses get, so a null record yields null settings instead of a failure.
        OpenstackStorageProvider provider = get(guid);
        return provider == null ? null : provider.getCephSettings();
    }

    @Override
    public OpenstackPureSettings getPureSettings(String guid) {
        // Maps the same record onto PureSettingsOf rather than OpenstackStorageProvider, so only
        // the pureSettings field is read from the reply.
        return api.get("/storage-providers/" + guid, PureSettingsOf.class).pureSettings();
    }

    /** The Pure settings kept in the storage provider's record. */
    private record PureSettingsOf(OpenstackPureSettings pureSettings) {
    }
}
