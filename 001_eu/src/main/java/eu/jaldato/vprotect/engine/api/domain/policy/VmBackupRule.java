package eu.jaldato.vprotect.engine.api.domain.policy;

/** A backup rule of a virtual machine policy. */
public class VmBackupRule extends BackupRule {
}
