package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.bootverifier;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;

/** Tells whether an exported raw disk image can boot: its first sector carries the 0x55AA boot signature. */
public class BootVerifier {
    public boolean isBootable(Path rawDisk, String vmName) throws IOException, InterruptedException {
        try (RandomAccessFile file = new RandomAccessFile(rawDisk.toFile(), "r")) {
            if (file.length() < 512) {
                return false;
            }
            file.seek(510);
            return file.read() == 0x55 && file.read() == 0xAA;
        }
    }
}
