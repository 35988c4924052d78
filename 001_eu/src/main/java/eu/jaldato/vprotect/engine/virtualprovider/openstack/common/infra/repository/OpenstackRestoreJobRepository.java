/*
 * Attaches a warning text to the restore job with that GUID.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

public interface OpenstackRestoreJobRepository {

    void addWarning(String restoreJobGuid, String warning);
}
