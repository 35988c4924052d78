package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

import org.openstack4j.api.types.ServiceType;

/** The OpenStack services the node talks to, with the catalog service type of each. */
public enum OpenstackService {
    COMPUTE(ServiceType.COMPUTE),
    BLOCK_STORAGE(ServiceType.BLOCK_STORAGE),
    IMAGE(ServiceType.IMAGE),
    NETWORK(ServiceType.NETWORK),
    IDENTITY(ServiceType.IDENTITY);

    private final ServiceType serviceType;

    OpenstackService(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
