package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bplist;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.process.NetBackupCommand;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Catalog listing with bplist: every backed-up version of the files under a folder, with its
 * backup time. Long listing lines read {@code mode owner group size MM/dd/yyyy HH:mm:ss path}.
 */
public final class NetBackupCatalogList {

    private NetBackupCatalogList() {
    }

    /** Versions by path; keyword null lists versions under any keyword. */
    public static Map<String, List<Date>> list(String netBackupHomeDir, String clientName, String keyword,
                                               Date from, Date to, String dirPath) {
        List<String> args = new ArrayList<>(List.of("-C", clientName));
        if (keyword != null) {
            args.addAll(List.of("-k", keyword));
        }
        args.addAll(List.of("-s", NetBackupCommand.format(from), "-e", NetBackupCommand.format(to), "-l", "-R", dirPath));
        String output = NetBackupCommand.run(netBackupHomeDir, "bplist", args);
        Map<String, List<Date>> versions = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat(NetBackupCommand.DATE_FORMAT);
        for (String line : output.split("\n")) {
            String[] fields = line.trim().split("\\s+", 7);
            if (fields.length < 7 || fields[0].startsWith("d")) {
                continue;
            }
            try {
                Date date = format.parse(fields[4] + " " + fields[5]);
                versions.computeIfAbsent(fields[6], path -> new ArrayList<>()).add(date);
            } catch (ParseException e) {
                // not a listing line
            }
        }
        return versions;
    }
}
