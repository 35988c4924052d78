/*
 * Each method fetches one step of a scoped inventory and returns it as an Inventory holding that
 * step's data, progress and command; StrategyFetcher lists which steps each scope runs, in order.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.Inventory;

/** Fetches one scoped inventory, one step per call. */
public interface DataFetcher {

    Inventory prepare();

    Inventory getDomains();

    Inventory getHypervisorClusters();

    Inventory getHypervisors();

    Inventory getHvStorages();

    Inventory getProjects();

    Inventory getFlavors();

    Inventory getKeyPairs();

    Inventory getNetworks();

    Inventory getSecurityGroup();

    Inventory getVms();

    Inventory getNics();

    Inventory getVmDisks();
}
