package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer;

/** Lets a restore step stop when its task has been cancelled or has failed. */
public interface TaskObserver {

    /** Throws when the task must not go on. */
    void check();
}
