/*
 * Resolves a chain of server records for a disk. Its volume type is looked up as a hypervisor
 * storage uuid, that storage's pool names a storage provider, and the provider's GUID yields the
 * Pure settings. Each get then builds a fresh HTTP client for the settings URL and the trusted
 * certificate times. It wraps that client in a new OpenStackPureApi, so no session is shared
 * between calls.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackPureSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackConfigurationException;

import java.util.Set;

/**
 * The Pure array API of a disk: the disk's volume type is a hypervisor storage, whose pool names
 * the storage provider holding the array's address and API token.
 */
public class OpenStackPureApiProvider {
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final OpenstackStorageProviderRepository storageProviderRepository;
    private final OpenstackPureHttpClientFactory httpClientFactory;

    public OpenStackPureApiProvider(OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                                    OpenstackStorageProviderRepository storageProviderRepository,
                                    OpenstackPureHttpClientFactory httpClientFactory) {
        this.hypervisorStorageRepository = hypervisorStorageRepository;
        this.storageProviderRepository = storageProviderRepository;
        this.httpClientFactory = httpClientFactory;
    }

    public OpenStackPureApi get(OpenstackVirtualMachineDisk vmDisk, Set<Long> trustedCertificateCreationTimes) {
        // The disk's volume type serves as the storage uuid.
        OpenstackHypervisorStorage hypervisorStorage = hypervisorStorageRepository.getByUuid(vmDisk.getVolumeType());
        if (hypervisorStorage == null) {
            throw new ExternalAPIException(String.format("No storage with uuid %s found in database", vmDisk.getVolumeType()));
        }
        // Both links are checked so the chained getters in the next statement cannot hit a null.
        if (hypervisorStorage.getStoragePool() == null || hypervisorStorage.getStoragePool().getStorageProvider() == null) {
            throw new IllegalArgumentException(String.format("Storage Provider is not set for Hypervisor Storage:%s [%s]",
                    hypervisorStorage.getName(), hypervisorStorage.getGuid()));
        }
        OpenstackPureSettings settings = storageProviderRepository.getPureSettings(
                hypervisorStorage.getStoragePool().getStorageProvider().getGuid());
        // A null answer and settings that report themselves incomplete fail alike, before any HTTP
        // client is built.
        if (settings == null || !settings.isComplete()) {
            throw new OpenStackConfigurationException("Pure storage configuration is empty for Hypervisor Storage: "
                    + hypervisorStorage.getName());
        }
        // The trusted certificate creation times only shape the client; the settings go to the API
        // for its address and token.
        return new OpenStackPureApi(httpClientFactory.create(settings.getUrl(), trustedCertificateCreationTimes), settings);
    }
}
