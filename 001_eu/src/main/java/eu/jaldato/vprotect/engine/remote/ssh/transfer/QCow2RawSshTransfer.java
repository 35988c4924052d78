package eu.jaldato.vprotect.engine.remote.ssh.transfer;

import java.nio.file.Path;

/** A qcow2 or raw disk image written as it is to a file on the host, replacing the file there. */
public class QCow2RawSshTransfer extends AbstractSshTransfer {

    public QCow2RawSshTransfer(String source, String uploadDestination) {
        super(source, uploadDestination);
    }

    @Override
    public void upload() {
        sshConnector.send(Path.of(source), String.format("sudo dd of='%s' bs=4M status=none", uploadDestination));
    }
}
