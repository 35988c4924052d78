/*
 * Supplies the Synchronizer for a run's timeout and tasks; SynchronizerFactory makes a new one per
 * call.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;

import java.util.List;

public interface SynchronizerProvider {

    Synchronizer get(TimeOut timeout, List<String> tasks);
}
