package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.resolver;

import org.openstack4j.api.identity.EndpointURLResolver;
import org.openstack4j.model.identity.URLResolverParams;
import org.openstack4j.openstack.identity.internal.DefaultEndpointURLResolver;

/** Resolves service addresses from the token's catalog (region and interface of the session) as the SDK does. */
public class OpenstackEndpointResolver implements EndpointURLResolver {

    private final DefaultEndpointURLResolver resolver = new DefaultEndpointURLResolver();

    @Override
    public String findURLV2(URLResolverParams params) {
        return resolver.findURLV2(params);
    }

    @Override
    public String findURLV3(URLResolverParams params) {
        return resolver.findURLV3(params);
    }
}
