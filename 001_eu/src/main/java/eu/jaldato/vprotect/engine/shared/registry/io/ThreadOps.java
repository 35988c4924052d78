package eu.jaldato.vprotect.engine.shared.registry.io;

/**
 * The thread operations the engine waits with, held apart so that waits can be replaced.
 */
public class ThreadOps {

    public void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
