package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** qemu-img on this node, or on a hypervisor host over SSH. */
public final class QemuUtil {

    private QemuUtil() {
    }

    /**
     * Merges a restored qcow2 incremental into its restored full image: the incremental is pointed
     * at the full image as its backing file and committed into it.
     */
    public static void mergeQcow2(BackupFile full, BackupFile incremental, Map<String, String> restoredFiles) throws IOException {
        String fullPath = restoredFiles.get(full.getGuid());
        String incrementalPath = restoredFiles.get(incremental.getGuid());
        String fullFormat = full.getFormat() == BackupFileFormat.QCOW2 ? "qcow2" : "raw";
        run(List.of("qemu-img", "rebase", "-u", "-b", fullPath, "-F", fullFormat, incrementalPath));
        run(List.of("qemu-img", "commit", incrementalPath));
    }

    /**
     * The disk file followed by the images beneath the node's snapshot overlays ("-vProtect-" files) on it,
     * down to the disk the VM had before them; empty when the file is not on the host.
     */
    public static List<String> getRemoteQcow2BackingChainIfFileIsPresent(SshConnector ssh, String path, String vmName, String vmUuid) {
        List<String> chain = new ArrayList<>();
        if (ssh.exec(String.format("sudo test -f '%s'", path), true, false).getReturnCode() != 0) {
            return chain;
        }
        ExecResult info = ssh.exec(String.format("sudo qemu-img info -U --output=json --backing-chain '%s'", path));
        try {
            for (JsonNode image : new ObjectMapper().readTree(info.getOutput())) {
                String file = image.path("filename").asText();
                if (!chain.isEmpty() && !chain.get(chain.size() - 1).contains("-vProtect-")) {
                    break;
                }
                chain.add(file);
            }
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot read the backing chain of " + path + " of VM " + vmName + " (" + vmUuid + ")");
        }
        return chain;
    }

    public static LibvirtDiskFormat checkRemoteDiskFileFormat(SshConnector ssh, String path) {
        ExecResult info = ssh.exec(String.format("sudo qemu-img info -U --output=json '%s'", path));
        try {
            String format = new ObjectMapper().readTree(info.getOutput()).path("format").asText();
            return "qcow2".equals(format) ? LibvirtDiskFormat.QCOW2 : LibvirtDiskFormat.RAW;
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot read the format of " + path);
        }
    }

    /** The image on the host reads part of its data from a backing file (a Nova disk over its _base image). */
    public static boolean hasRemoteBackingFile(SshConnector ssh, String path) {
        ExecResult info = ssh.exec(String.format("sudo qemu-img info -U --output=json '%s'", path));
        try {
            return new ObjectMapper().readTree(info.getOutput()).hasNonNull("backing-filename");
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot read the backing file of " + path);
        }
    }

    private static void run(List<String> command) throws IOException {
        ExecResult result = new CommandExecutor().exec(command);
        if (result.getReturnCode() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + result.getError());
        }
    }
}
