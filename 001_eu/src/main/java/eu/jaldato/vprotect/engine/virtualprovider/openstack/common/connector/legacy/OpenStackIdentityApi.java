package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;

import java.util.List;

import org.openstack4j.model.identity.v3.Domain;

/** Keystone domains through the factory's current client. */
public class OpenStackIdentityApi {
    private final OpenStackApiFactory apiFactory;

    public OpenStackIdentityApi(OpenStackApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /** Every domain the token may see, with name, description and enabled flag. */
    public List<? extends Domain> listDetailedDomains() {
        return apiFactory.getClient().identity().domains().list();
    }
}
