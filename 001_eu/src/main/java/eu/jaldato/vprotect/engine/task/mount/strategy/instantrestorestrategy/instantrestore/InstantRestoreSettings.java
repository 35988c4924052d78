package eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore;

/** Where a backup is mounted for instant restore and what the hypervisor sees of it. */
public class InstantRestoreSettings {
}
