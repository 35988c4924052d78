package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

/** An id given by OpenStack. */
public record ExternalId(String value) {
}
