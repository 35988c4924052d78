package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.usecase;

import java.util.List;

/** Clears what generic (group) snapshots of a VM's volumes left on OpenStack. */
public interface RemoveGenericSnapshotUseCase {

    /** Removes the group snapshots and groups holding any of these volumes; the volumes stay. */
    void removeLeftoverOnOpenstack(List<String> volumeIds);
}
