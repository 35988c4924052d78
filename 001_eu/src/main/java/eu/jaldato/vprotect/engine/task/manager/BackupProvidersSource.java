package eu.jaldato.vprotect.engine.task.manager;

/** Builds the backup providers for the backup destinations this node writes to. */
public interface BackupProvidersSource {
    void initialize();

    BackupProviders fetchCurrent();
}
