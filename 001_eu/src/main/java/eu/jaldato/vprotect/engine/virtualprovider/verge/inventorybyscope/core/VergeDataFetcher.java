package eu.jaldato.vprotect.engine.virtualprovider.verge.inventorybyscope.core;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.DataFetcher;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;

/** The scoped inventory of a Verge manager: this build holds no Verge client, so it refuses. */
public final class VergeDataFetcher {
    private VergeDataFetcher() {
    }

    public static DataFetcher of(InventoryContext command) {
        throw new UnsupportedOperationException("No Verge client in this build: cannot sync inventory of " + command.getHvm().getUrl());
    }
}
