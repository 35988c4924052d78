/*
 * Builds a one-month window in the system time zone and lists, with bplist, the catalog versions
 * under a folder whose save keyword ends with the given tag, keyed by path.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bplist.NetBackupCatalogList;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Catalog versions, within one month, of the files under a folder saved with a keyword ending in the tag. */
public class GetFileVersionsForTagOperation {
    private final String netBackupHomeDir;
    private final String clientName;

    private GetFileVersionsForTagOperation(String netBackupHomeDir, String clientName) {
        this.netBackupHomeDir = netBackupHomeDir;
        this.clientName = clientName;
    }

    public static GetFileVersionsForTagOperation of(String netBackupHomeDir, String clientName) {
        return new GetFileVersionsForTagOperation(netBackupHomeDir, clientName);
    }

    public Map<String, List<Date>> fetchFileVersionsForRange(String dirPath, String backupTag, YearMonth month) {
        ZoneId zone = ZoneId.systemDefault();
        // The start is midnight at the start of the month's first day.
        Date from = Date.from(month.atDay(1).atStartOfDay(zone).toInstant());
        // The end is one second before the next month's first midnight, so the whole last day is
        // included up to 23:59:59.
        Date to = Date.from(month.plusMonths(1).atDay(1).atStartOfDay(zone).minusSeconds(1).toInstant());
        // The leading "*" turns the tag into a pattern that matches any keyword ending with
        // backupTag.
        return NetBackupCatalogList.list(netBackupHomeDir, clientName, "*" + backupTag, from, to, dirPath);
    }
}
