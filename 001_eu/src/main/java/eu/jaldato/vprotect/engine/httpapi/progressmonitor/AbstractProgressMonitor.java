package eu.jaldato.vprotect.engine.httpapi.progressmonitor;

/** Progress of a data transfer, counted in bytes. */
public abstract class AbstractProgressMonitor {

    public abstract void updateByteCount(long bytes);
}
