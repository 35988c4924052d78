/*
 * Default SynchronizerProvider: every call returns a new Synchronizer, so each caller gets its own
 * step queue.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;

import java.util.List;

public class SynchronizerFactory implements SynchronizerProvider {

    @Override
    public Synchronizer get(TimeOut timeout, List<String> tasks) {
        return new Synchronizer(timeout, tasks);
    }
}
