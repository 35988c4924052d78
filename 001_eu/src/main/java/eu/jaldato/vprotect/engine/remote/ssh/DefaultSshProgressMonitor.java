package eu.jaldato.vprotect.engine.remote.ssh;

/**
 * Progress of a file copied to a hypervisor over SSH. Strategies that upload images through the
 * image-transfer API are handed none and report through their file-system progress monitor.
 */
public class DefaultSshProgressMonitor {
}
