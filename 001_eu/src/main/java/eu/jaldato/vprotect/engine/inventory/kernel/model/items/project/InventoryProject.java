package eu.jaldato.vprotect.engine.inventory.kernel.model.items.project;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A project by its id on the platform. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryProject {
    private final String externalId;
}
