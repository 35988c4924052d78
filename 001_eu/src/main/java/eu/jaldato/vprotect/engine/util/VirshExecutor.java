package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import java.util.LinkedHashMap;
import java.util.Map;

/** virsh on a hypervisor host, run over SSH. */
public final class VirshExecutor {
    private final SshConnector ssh;

    private VirshExecutor(SshConnector ssh) {
        this.ssh = ssh;
    }

    public static VirshExecutor of(SshConnector ssh) {
        return new VirshExecutor(ssh);
    }

    /** A block job (a commit of a disk snapshot) still runs on the VM's disk. */
    public boolean isBlockJobRunning(String vmName, String target) {
        ExecResult result = ssh.exec(String.format("sudo virsh blockjob %s %s --info", vmName, target), true, false);
        return result.getReturnCode() == 0 && !result.getOutput().isBlank() && !result.getOutput().contains("No current block job");
    }

    /** The domain XML of the VM named or with that UUID. */
    public ExecResult dumpXml(String vmNameOrUuid, boolean ignoreExitCode, boolean logOutput) {
        return ssh.exec(String.format("sudo virsh dumpxml %s", vmNameOrUuid), ignoreExitCode, logOutput);
    }

    /** Target -> source path of the VM's disks ("-" for a disk without one), in the order virsh lists them. */
    public Map<String, String> domblklist(String vmName) {
        Map<String, String> targetToPath = new LinkedHashMap<>();
        String[] lines = ssh.exec(String.format("sudo virsh domblklist %s", vmName)).getOutput().split("\n");
        for (String line : lines) {
            String[] columns = line.trim().split("\\s+", 2);
            if (columns.length == 2 && !columns[0].equals("Target") && !columns[0].startsWith("---")) {
                targetToPath.put(columns[0], columns[1].trim());
            }
        }
        return targetToPath;
    }

    /** An external disk-only snapshot: the disks named in the disk specs go on in new overlay files. */
    public void createDiskOnlySnapshot(String vmName, String snapName, String diskSpecs) {
        ssh.exec(String.format("sudo virsh snapshot-create-as --domain %s --name %s --disk-only --atomic --no-metadata%s",
                vmName, snapName, diskSpecs));
    }

    /** Commits the disk's active overlay into the image beneath it and goes on with that image. */
    public void blockCommit(String vmName, String target) {
        ssh.exec(String.format("sudo virsh blockcommit %s %s --active --shallow --pivot --wait", vmName, target));
    }

    /** Commits an overlay further down the disk's chain into the image beneath it; the image above goes on over that one. */
    public void blockCommit(String vmName, String target, String top) {
        ssh.exec(String.format("sudo virsh blockcommit %s %s --top '%s' --shallow --wait", vmName, target, top));
    }

    public void start(String vmName) {
        ssh.exec(String.format("sudo virsh start %s", vmName));
    }

    /** The VM's metadata element in the given namespace; empty when the VM has none. */
    public String metadata(String vmName, String uri) {
        ExecResult result = ssh.exec(String.format("sudo virsh metadata %s --uri %s", vmName, uri), true, false);
        return result.getReturnCode() == 0 ? result.getOutput() : "";
    }

    public String version() {
        return ssh.exec("sudo virsh version --daemon").getOutput();
    }
}
