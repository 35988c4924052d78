package eu.jaldato.vprotect.engine.remote.ssh.transfer;

import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import lombok.Getter;
import lombok.Setter;

/** One local file copied to a path on a hypervisor host over SSH. */
@Getter
@Setter
public abstract class AbstractSshTransfer {
    /** The file on this node. */
    protected final String source;
    protected String uploadDestination;
    protected SshConnector sshConnector;

    protected AbstractSshTransfer(String source, String uploadDestination) {
        this.source = source;
        this.uploadDestination = uploadDestination;
    }

    /** Something (file or device) already lies at the upload destination on the host. */
    public boolean uploadDestinationExists() {
        return sshConnector.exec(String.format("sudo test -e '%s'", uploadDestination), true, false).getReturnCode() == 0;
    }

    public abstract void upload();
}
