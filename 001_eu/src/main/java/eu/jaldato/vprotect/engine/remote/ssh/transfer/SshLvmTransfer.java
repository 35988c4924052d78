package eu.jaldato.vprotect.engine.remote.ssh.transfer;

import java.nio.file.Path;

/** A raw disk image written onto an LVM logical volume of the host. */
public class SshLvmTransfer extends AbstractSshTransfer {
    public static final String DEV = "/dev/";
    public static final String DEV_MAPPER = "/dev/mapper/";

    public SshLvmTransfer(String source, String uploadDestination) {
        super(source, uploadDestination);
    }

    @Override
    public void upload() {
        sshConnector.send(Path.of(source), String.format("sudo dd of='%s' bs=4M conv=notrunc status=none", uploadDestination));
    }
}
