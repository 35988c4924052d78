package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/** What a legacy restore made: the restored server and the images it was built from. */
@Getter
public class ImportResult {
    private RestoredVirtualMachine importedVirtualMachine;
    private final List<String> images = new ArrayList<>();

    public void addImportedVm(RestoredVirtualMachine virtualMachine) {
        this.importedVirtualMachine = virtualMachine;
    }

    /** A server booted from volumes only has no image; nothing is added then. */
    public void addImage(String imageExternalId) {
        if (imageExternalId != null && !imageExternalId.isBlank()) {
            images.add(imageExternalId);
        }
    }
}
