// Example run of the NetBackup connectors against the stand-ins of stubs/netbackup (run from the
// repository root with stubs/netbackup/example/run.sh): makes a NetBackup home with bp.conf and the
// bp* command stand-ins, saves a file with the command-line connector, restores it, lists its
// catalog versions, tests the connection on the right and on a wrong home; then saves and
// restores the same file through the XBSA connector and the stand-in XBSA library.
import eu.jaldato.vprotect.engine.api.domain.*;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.*;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3Connector;
import java.nio.file.*;

Path work = Files.createTempDirectory("nb-example");
Path home = Files.createDirectories(work.resolve("openv/netbackup"));
Files.createSymbolicLink(home.resolve("bin"), Path.of("stubs/netbackup/bin").toAbsolutePath());
Files.writeString(home.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = " + work + "\n");
Path disk = Files.writeString(Files.createDirectories(work.resolve("staging")).resolve("vda.raw"), "disk image of vm-1\n");

VirtualMachine vm = new VirtualMachine(); vm.setGuid("vm-1"); vm.setUuid("uuid-vm-1");
WorkflowExecution run = new WorkflowExecution(); run.setProtectedEntity(vm);
Task task = new Task(); task.setGuid("t-1"); task.setBackupType(BackupType.FULL); task.setWorkflowExecution(run);
task.setBackup(new NameAndGuid("backup-1", "backup")); task.setPolicy(new NameAndGuid("p-1", "gold"));
BackupFile file = new BackupFile(disk.toString(), Files.size(disk)); file.setGuid("file-1"); file.setSessionId("node1");
Backup backup = new Backup(); backup.setGuid("backup-1");

NetBackupV2Connector v2 = NetBackupV2Connector.of(home.toString());
System.out.println("V2 save: " + v2.saveFile(work.resolve("staging").toString(), file, task).getTotalSize() + " bytes");
System.out.println("V2 restored: " + v2.restoreFiles(List.of(file), work.resolve("restore-v2").toString(), Map.of("file-1", backup), List.of()).keySet());
System.out.println("V2 restored content: " + Files.readString(work.resolve("restore-v2/backup-1/vda.raw")).trim());
System.out.println("V2 catalog versions: " + v2.fetchRemoveFileVersions(List.of(file), null));
v2.testConnection(List.of("node1"));
System.out.println("V2 connection test on the home: passed");
try { NetBackupV2Connector.of(work.resolve("wrong").toString()).testConnection(List.of("node1")); System.out.println("wrong home passed?!"); }
catch (Exception e) { System.out.println("V2 connection test on a wrong home: " + e.getMessage()); }

NetBackupV2BackupDestination destination = new NetBackupV2BackupDestination();
destination.setGuid("bd-nb"); destination.setNbHome(home.toString()); destination.setPolicyNameParameter(NetBackupV2PolicyNameParameter.ONLY_POLICY_NAME);
NetBackupV3Connector v3 = NetBackupV3Connector.of(destination);
System.out.println("V3 save: " + v3.saveFile(file, task).getTotalSize() + " bytes for client " + v3.readConfig().getClientName());
System.out.println("V3 restored: " + v3.restoreFiles(List.of(file), work.resolve("restore-v3").toString(), Map.of("file-1", backup), List.of()).keySet());
System.out.println("V3 restored content: " + Files.readString(work.resolve("restore-v3/backup-1/vda.raw")).trim());
System.out.println("V3 versions: " + v3.fetchRemoveFileVersions(List.of(file), destination));
/exit
