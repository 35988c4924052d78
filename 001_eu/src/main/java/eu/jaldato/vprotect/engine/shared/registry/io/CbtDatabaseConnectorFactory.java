package eu.jaldato.vprotect.engine.shared.registry.io;

/** Opens the per-disk CBT checksum databases of the parallel changed-block export (one connector per disk). */
public interface CbtDatabaseConnectorFactory {
}
