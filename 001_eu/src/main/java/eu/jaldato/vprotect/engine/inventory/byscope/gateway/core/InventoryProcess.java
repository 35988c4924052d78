package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

/** The fetching side of a scoped inventory: runs the steps and hands each to the synchronizer. */
public interface InventoryProcess extends Runnable {
}
