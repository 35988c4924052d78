package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

public interface OpenstackTaskRepository {
}
