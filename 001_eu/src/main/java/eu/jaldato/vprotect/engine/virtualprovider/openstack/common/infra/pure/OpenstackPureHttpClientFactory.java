package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure;

/** HTTP clients for the Pure storage arrays behind OpenStack volumes. */
public interface OpenstackPureHttpClientFactory {
}
