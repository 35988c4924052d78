package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.requirement;

/** Whether a VM's snapshot is needed as the base of its next incremental backup. */
public interface SnapshotRequirementChecker {

    boolean isRequired();
}
