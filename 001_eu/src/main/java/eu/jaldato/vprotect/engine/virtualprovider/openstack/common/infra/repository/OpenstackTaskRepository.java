package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

public interface OpenstackTaskRepository {

    /** Records how many of the task's bytes are processed so far. */
    void updateProgress(String taskGuid, long processed, long total);
}
