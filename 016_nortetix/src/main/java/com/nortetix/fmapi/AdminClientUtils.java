/*
 * Drives a FileMaker Server through its Admin API client to find database folders, close and open
 * hosted databases, duplicate them and stream them out as one file or a ZIP. Backups are made per
 * database by creating a disabled one-time schedule, running it into a unique temp folder, then
 * deleting the schedule. For streaming, a backup thread puts FileMakerBackupResult chunks into a
 * bounded BlockingQueue, and a writer thread takes them and copies their files into a piped stream
 * that the caller reads. The shared DONE instance marks the end of a queue. Temp folders are
 * deleted by the writer after each chunk, and again when the returned stream is closed.
 */
package com.nortetix.fmapi;

import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.exception.CanceledException;
import com.nortetix.fm.FMFileUtils;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.io.ProcessExecutionException;
import com.nortetix.io.ProcessUtils;
import com.nortetix.io.RecursiveDirectoryScanner;
import com.nortetix.io.ZipCreator;
import com.nortetix.lang.LambdaExceptionUtil;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.ThreadUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility methods for downloading FileMaker databases from a FileMaker server.
 */
public class AdminClientUtils {

    /**
     * Shared end-of-queue marker: it has no files, no error and finished false, and the writer
     * tests for it by identity, so only this exact instance ends the loop.
     */
    static final FileMakerBackupResult DONE = new FileMakerBackupResult();
    private static final Logger log = Logger.getLogger(AdminClientUtils.class.getName());
    private static final String VOLUMES = "/Volumes";
    /**
     * Prefixes recognised by convertFromFileMaker; the Windows one includes the slash before the
     * drive letter, so stripping it leaves a drive-rooted path such as C:/Data.
     */
    private static final String FILEWIN = "filewin:/";
    private static final String FILEMAC = "filemac:";
    private static final String FILELINUX = "filelinux:";
    private static final int ONE_MEGABYTE = 1024 * 1024;
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 still fits in an int; it is the chunk threshold for the
     * streaming backup thread, where it is widened to long.
     */
    private static final int ONE_GIGABYTE = 1024 * 1024 * 1024;

    /**
     * Every Admin API request in this class is executed through this client.
     */
    private final AdminClient adminClient;

    public AdminClientUtils (AdminClient adminClient) {
        this.adminClient = adminClient;
    }

    /**
     * Reads the folder settings in one request and converts the FileMaker paths to local Files.
     * When the additional folder is enabled, its path comes from a second request and it becomes
     * folderToUse; otherwise folderToUse is the default folder. FileMaker error code 1700 is
     * handled as the code's own comment says, and any other DataAPIException is rethrown.
     */
    public DatabaseFolderSettings getDatabaseFolderSettings () throws IOException {
        DatabaseFolderSettings result = new DatabaseFolderSettings();
        try {
            CurrentFolderSettings folderSettings = new GetServerCurrentFolderSettingsRequest().execute(adminClient).parse();
            result.baseFolder = convertFromFileMaker(folderSettings.getDefaultDatabaseFolder());
            if (folderSettings.isAdditionalDatabaseFolderEnabled()) {
                result.additionalFolder = convertFromFileMaker(new GetServerAdditionalDatabaseFolderRequest().execute(adminClient).parse().getAdditionalDatabaseFolderPath());
                result.folderToUse = result.additionalFolder;
            } else {
                result.folderToUse = result.baseFolder;
            }
        } catch (DataAPIException e) {
            if (e.getFilemakerErrorCode() == 1700) {
                // This FMS does not support this Admin API call; fall back to the default folder
                File defaultFolder = new File(Platform.isMac() ? "/Library/FileMaker Server/Data/Databases" : "C:\\Program Files\\FileMaker\\FileMaker Server\\Data\\Databases");
                log.log(Level.WARNING, "This FMS does not support the GetServerCurrentFolderSettings Admin API call; will assume default folder: " + defaultFolder.getAbsolutePath());
                result.baseFolder = defaultFolder;
                result.folderToUse = result.baseFolder;
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Plain holder filled by getDatabaseFolderSettings; on return baseFolder and folderToUse are
     * always set, and additionalFolder only when the server reports it enabled.
     */
    public static class DatabaseFolderSettings {
        public File baseFolder;
        @Nullable
        public File additionalFolder;
        public File folderToUse;
        @Override
        public String toString() {
            return "DatabaseFolderSettings{" +
                    "baseFolder=" + baseFolder +
                    ", additionalFolder=" + additionalFolder +
                    ", folderToUse=" + folderToUse +
                    '}';
        }
    }

    /**
     * Converts a FileMaker path to a path that can be used by Java natively.
     * Examples:
     * Mac: filemac:/Macintosh HD/Users/someone/Desktop/Survey Results -> /Volumes/Macintosh HD/Users/someone/Desktop/Survey Results
     * Windows: filewin:/C:/Users/someone/Documents/My Database.fmp12 -> C:\Users\someone\Documents\My Database.fmp12
     * Linux: filelinux:/home/someone/Databases/MyFile -> /home/someone/Databases/MyFile
     */
    public static File convertFromFileMaker (String filemakerPath) {
        // Empty input is rejected here rather than falling through to the unknown-protocol error
        // below.
        if (StringUtils.isEmpty(filemakerPath)) {
            throw new IllegalArgumentException("empty path supplied");
        }
        if (filemakerPath.startsWith(FILEMAC)) {
            // The remainder still starts with '/', and File(parent, child) joins it under /Volumes
            // without doubling the separator.
            return new File(VOLUMES, filemakerPath.substring(FILEMAC.length()));
        } else if (filemakerPath.startsWith(FILEWIN)) {
            // Only the drive-rooted part remains, and every forward slash is turned into a
            // backslash, so the result is a native Windows path.
            return new File(filemakerPath.substring(FILEWIN.length()).replace('/', '\\'));
        } else if (filemakerPath.startsWith(FILELINUX)) {
            // This prefix carries no slash, so the leading '/' of the remainder is kept and the
            // result is absolute.
            return new File(filemakerPath.substring(FILELINUX.length()));
        } else {
            // Any other scheme, including a plain local path with no prefix, is rejected.
            throw new IllegalArgumentException("Unknown file protocol: " + filemakerPath);
        }
    }

    /**
     * Duplicates the hosted file(s) by backing them up, moving the copies (with the suffix added to their names) into a
     * folder named after the original database folder plus the suffix, and opening them on FileMaker Server.
     * */
    public Collection<Database> duplicateDatabases(Collection<String> names, boolean clone, String suffix) throws CanceledException, IOException, InterruptedException {
        // The backup result lists one database file per backup run plus the temp folder that holds
        // them; clone selects clone backups from the server.
        FileMakerBackupResult backups = backupFileMakerDatabases(names, clone);

        Collection<Database> hostedDatabases = new ListDatabasesRequest().execute(adminClient).parse();
        // The folder of the first hosted database whose name is in names is taken as the folder
        // for all of them; if none is hosted, the method fails before anything is moved.
        File originalDatabaseDir = hostedDatabases
                .stream()
                .filter(db -> names.contains(db.getDatabaseName()))
                .findFirst()
                .map(db -> db.getFile().getParentFile())
                .orElseThrow(() -> new RuntimeException("The requested databases are not present on FileMaker Server. Requested database names: " + names + " / hosted databases: " + hostedDatabases));

        /** Now calculate the location for the duplicateDatabaseDir. Normally, this should be the same containing folder as the original database. */
        File duplicateDatabaseParent;
        try {
            // Decides where the duplicate folder goes: if the originals sit directly in the base
            // or additional database folder, the duplicate folder is created inside that folder;
            // otherwise it is created beside the original folder, in its parent.
            DatabaseFolderSettings databaseFolderSettings = getDatabaseFolderSettings();
            if (databaseFolderSettings.baseFolder.equals(originalDatabaseDir)) {
                duplicateDatabaseParent = databaseFolderSettings.baseFolder;
            } else if ((databaseFolderSettings.additionalFolder != null) && databaseFolderSettings.additionalFolder.equals(originalDatabaseDir)) {
                duplicateDatabaseParent = databaseFolderSettings.additionalFolder;
            } else {
                // Example: originals in .../Databases/Sales with suffix '_copy' give a sibling
                // folder .../Databases/Sales_copy.
                duplicateDatabaseParent = originalDatabaseDir.getParentFile();
            }
        } catch (UnsupportedFileMakerVersionException e) {
            // FileMaker Server 18 doesn't support this API call
            File defaultFolder;
            // Fallback when the folder-settings request is refused as unsupported: the platform's
            // default database folder becomes the parent for the duplicate folder.
            switch (Platform.current) {
                case windows -> defaultFolder = new File("C:\\Program Files\\FileMaker\\FileMaker Server\\Data\\Databases");
                case mac -> defaultFolder = new File("/Library/FileMaker Server/Data/Databases");
                case linux -> defaultFolder = new File("/opt/FileMaker/FileMaker Server/Data/Databases");
                case unknown -> throw new IllegalStateException("Unsupported platform for database downloads: " + Platform.current);
                // Reached only if Platform gains a constant that this switch does not list.
                default -> throw new IncompatibleClassChangeError();
            }
            duplicateDatabaseParent = defaultFolder;
            log.log(Level.WARNING, "Some versions of FileMaker Server (like 18, not sure about 19 or 20) " +
                "do not support getDatabaseFolderSettings(). Assume it's the default location for the " +
                "platform: " + duplicateDatabaseParent, e);
        }

        // Example: if the originals sit in the base folder .../Data/Databases itself, this gives
        // .../Data/Databases/Databases_copy for suffix '_copy'.
        File duplicateDatabaseDir = new File(duplicateDatabaseParent, originalDatabaseDir.getName() + suffix);

        if (backups.resultFiles.isEmpty() && backups.backupDir != null) {
            throw new IOException("Something failed when trying to create a duplicate copy of the " +
                "databases using the Admin API to back up the databases. Expected " +
                "files to exist at " + backups.backupDir.getAbsolutePath() + ", but there are no files there.");
        }

        // Each result file expands to every entry in its parent folder, so siblings such as
        // container data move along with the database; a parent that cannot be listed adds
        // nothing.
        List<File> backupFiles = backups.resultFiles
            .stream()
            .flatMap(file -> Arrays.stream(Optional.ofNullable(file.getParentFile().listFiles()).orElse(new File[0])))
            .toList();

        Set<String> duplicateDbNames = new HashSet<>(backupFiles.size());
        Map<File, String> fileToDuplicatedName = new HashMap<>(backupFiles.size());

        // Only FileMaker database files are renamed: the clone word is removed when clone is set,
        // then the suffix is added before the extension. Example: 'Inventory Clone.fmp12' with
        // suffix '_copy' becomes 'Inventory_copy.fmp12' and hosted name 'Inventory_copy'. Other
        // entries keep their names.
        for (File backupFile : backupFiles) {
            String filename = backupFile.getName();
            if (FMFileUtils.isFileMakerDatabase(filename)) {
                String duplicateFilename = filename;
                if (clone) {
                    duplicateFilename = removeCloneFromName(filename);
                }
                duplicateFilename = addOrRemoveSuffix(duplicateFilename, suffix, true);
                fileToDuplicatedName.put(backupFile, duplicateFilename);

                // The hosted name is the new file name up to the server's file extension; these
                // names are closed first and opened at the end.
                String duplicateDatabaseName = StringUtils.textBefore(duplicateFilename, ServerStatus.getFileExtension(), false);
                duplicateDbNames.add(duplicateDatabaseName);
            } else {
                fileToDuplicatedName.put(backupFile, filename);
            }
        }

        // Copies from an earlier run with the same names may still be hosted; they are
        // force-closed with no grace period, and the wait finishes before their folder is deleted
        // and refilled.
        List<Database> dbsToClose = getDatabasesNamed(duplicateDbNames);
        if (!dbsToClose.isEmpty()) {
            try {
                // Blocks until every close request has finished; the cause of an
                // ExecutionException is rethrown through rethrowTypeSafeException with IOException
                // as the allowed checked type.
                closeDatabases(dbsToClose, null, true, 0).get();
            } catch (ExecutionException e) {
                throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, IOException.class);
            }
        }

        // The target folder is wiped and recreated so that leftovers from an earlier duplicate do
        // not sit next to the new copies.
        IOUtils.deleteRecursive(duplicateDatabaseDir);
        IOUtils.ensureDirectoryIsReady(duplicateDatabaseDir, true);
        log.info("Moving backup files to duplicateDatabaseDir: " + duplicateDatabaseDir + " / " + backupFiles);
        for (File backupFile : backupFiles) {
            File newDest = new File(duplicateDatabaseDir, fileToDuplicatedName.get(backupFile));
            log.info("Created file at " + newDest.getAbsolutePath());
            IOUtils.moveFile(backupFile, newDest, true);
            while (!newDest.exists()) {
                log.info("File does not exist at " + newDest);
            }

            // On Linux each moved file gets owner and group read and write only, matching the
            // fmsadmin group set on the folder below; a failure is logged and the move continues.
            if (Platform.isLin()) {
                Set<PosixFilePermission> permissions = Stream.of(
                    PosixFilePermission.OWNER_READ,
                    PosixFilePermission.OWNER_WRITE,
                    PosixFilePermission.GROUP_READ,
                    PosixFilePermission.GROUP_WRITE
                ).collect(Collectors.toSet());
                try {
                    Files.setPosixFilePermissions(newDest.toPath(), permissions);
                    log.info("Set permissions for " + newDest.getAbsolutePath() + " to " + permissions);
                } catch (IOException e) {
                    // Usually the permissions are OK to start with, so failing to set them is not fatal.
                    log.log(Level.WARNING, "Could not set permissions on file " + newDest.getAbsolutePath() + " to " + permissions +
                        ". This error is generally non-fatal, as the permissions are usually OK to start with. Proceeding.", e);
                }
            }
        }

        if (Platform.isLin()) {
            try {
                // The duplicate folder is given the fmsadmin group so the group bits set above
                // apply to it; a failing command is only logged.
                IOUtils.changeGroup(duplicateDatabaseDir, "fmsadmin", true);
            } catch (ProcessExecutionException e) {
                // Usually non-fatal; proceed anyway.
                log.log(Level.WARNING, "Couldn't set group permission on fmsadmin directory: " + e + ". Proceeding, because this error is usually non-fatal.", e);
            }
        }

        // The temp backup folder has been emptied by the moves above, so it is removed before the
        // copies are opened.
        if (backups.backupDir != null) {
            IOUtils.deleteRecursive(backups.backupDir);
        }

        try {
            // Waits up to 30000 ms for the server to list the new files; an interrupt while
            // waiting becomes a CanceledException, and an open failure is unwrapped with
            // IOException allowed.
            CompletableFuture<Collection<Database>> openDatabasesResult = openDatabases(duplicateDbNames, duplicateDatabaseDir, 30000);
            Collection<Database> result = openDatabasesResult.get();
            log.info("Files are now open on FileMaker Server: " + result);
            return result;
        } catch (InterruptedException e) {
            throw new CanceledException("User canceled while waiting for databases to open", e);
        } catch (ExecutionException e) {
            throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, IOException.class);
        }
    }

    /**
     * @param closeMessage The message that will be presented to the FileMaker clients when the database is closed (for open clients)
     */
    public CompletableFuture<Void> closeDatabasesByName (Collection<String> dbNamesToClose, @Nullable String closeMessage, boolean force, Integer gracePeriodSeconds) throws IOException {
        // An empty name list returns an already completed future without listing databases on the
        // server.
        if (dbNamesToClose.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        List<Database> dbsToClose = getDatabasesNamed(dbNamesToClose);
        return closeDatabases(dbsToClose, closeMessage, force, gracePeriodSeconds);
    }

    @NotNull
    public List<Database> getDatabasesNamed(@Nullable Collection<String> dbNames) throws IOException {
        // Lists every hosted database and keeps those whose name is contained in dbNames, matched
        // with that collection's equality (case-sensitive for strings); a null dbNames keeps them
        // all.
        return new ListDatabasesRequest().execute(adminClient).parse()
            .stream()
            .filter(db -> dbNames == null || dbNames.contains(db.getDatabaseName()))
            .collect(Collectors.toList());
    }

    /**
     * Sends one CLOSED status request per database and returns a future that completes when all of
     * them have, failing if any fails. An empty collection returns an already completed future.
     */
    public CompletableFuture<Void> closeDatabases(Collection<Database> dbsToClose, @Nullable String closeMessage, boolean force, Integer gracePeriodSeconds) throws IOException {
        if (dbsToClose.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        if (!force && gracePeriodSeconds != null && gracePeriodSeconds > 0) {
            // TODO: turn on "Clients cannot open files"
        }

        // Requests are built and sent as the stream is consumed; rethrowFunction lets the checked
        // exceptions of execute be thrown from inside the lambda.
        return CompletableFuture.allOf(dbsToClose.stream().map(LambdaExceptionUtil.rethrowFunction(db -> {
            // TODO: re-enable clients
            return new ChangeDatabaseStatusRequest(db.getId(), ChangeDatabaseStatusRequest.Status.CLOSED, closeMessage, force)
                .execute(adminClient)
                .parse();
        })).toArray(CompletableFuture[]::new));
    }

    /**
     * Polls the server listing about once a second until any requested name shows up, then sends
     * an OPENED request for each match and returns a future holding those databases. Between polls
     * it checks the folder on disk: if no file there matches a requested name it throws at once;
     * if a file matches but the deadline has passed it throws DatabasesNotVisibleException. Only
     * names visible in that one listing get opened.
     */
    public CompletableFuture<Collection<Database>> openDatabases(Collection<String> dbNamesToOpen, File databaseFolder, int maxMillisecondsToWait) throws IOException, InterruptedException {
        // There is a small delay between when a file is copied to the server and when FileMaker shows that file in its
        // list of available files, so we have to wait for it to become available before requesting it to be opened.
        // Polling / busy waiting is the way to go here.
        CompletableFuture<Collection<Database>> result = new CompletableFuture<>();

        // The deadline is an absolute wall-clock time; because the check follows a listing and
        // each poll sleeps one second, the last listing can come up to about a second after it.
        long waitUntil = System.currentTimeMillis() + maxMillisecondsToWait;
        log.info("Opening databases (maxMillisecondsToWait " + maxMillisecondsToWait + ", waitUntil " + new Date(waitUntil) + "): " + dbNamesToOpen);
        // Lower-cased for the disk check below, which compares file names case-insensitively; the
        // match against the server listing stays exact.
        Set<String> requestedDbsLowerCase = dbNamesToOpen.stream().map(String::toLowerCase).collect(Collectors.toSet());
        Collection<Database> requestedDatabases = new ArrayList<>();
        while (true) {
            requestedDatabases.addAll(new ListDatabasesRequest().execute(adminClient).parse()
                .stream()
                .filter(db -> dbNamesToOpen.contains(db.getDatabaseName()))
                .toList());
            // As soon as one listing contains any requested name, every match from that listing is
            // opened and the method returns; requestedDatabases only gains entries on that final
            // pass.
            if (!requestedDatabases.isEmpty()) {
                CompletableFuture.allOf(requestedDatabases.stream().map(LambdaExceptionUtil.rethrowFunction(db ->
                    new ChangeDatabaseStatusRequest(
                        db.getId(),
                        ChangeDatabaseStatusRequest.Status.OPENED,
                        null,
                        false
                    ).execute(adminClient).parse()
                )).toArray(CompletableFuture[]::new)).thenRun(() -> {
                    // Completes with the databases matched in the listing once every open request
                    // has finished.
                    result.complete(requestedDatabases);
                }).exceptionally(throwable -> {
                    // A failed open request fails the returned future with its exception.
                    result.completeExceptionally(throwable);
                    return null;
                });
                return result;
            }

            /**
             * If none of the requested files exists in the database folder, it will never appear in the list above,
             * so fail instead of waiting.
             */
            boolean doesFileExist = Files.list(databaseFolder.toPath()).anyMatch(dbPath -> {
                String dbName = StringUtils.textBefore(dbPath.toFile().getName().toLowerCase(), ".fmp12", false);
                return requestedDbsLowerCase.contains(dbName);
            });
            // No matching file on disk means the server can never list the database, so waiting
            // for the deadline would only delay the same failure.
            if (!doesFileExist) {
                log.warning("Database directory at " + databaseFolder.getAbsolutePath() + " contains: " + Files.list(databaseFolder.toPath()).toList());
                throw new IOException("The database(s) requested (" + dbNamesToOpen + ") do not exist on FileMaker Server");
            }

            if (System.currentTimeMillis() > waitUntil) {
                // Fail
                throw new DatabasesNotVisibleException("Databases " + dbNamesToOpen + " could not be opened, because none of the requested files exists on FileMaker Server, according to the Admin API. The file does appear to exist on the file system.");
            }

            log.config("Waiting for databases to appear in list of available databases... " + dbNamesToOpen);

            // One-second pause between polls of the server listing.
            ThreadUtil.sleepProduction(1000, true);
        } // while true
    }

    /**
     * One chunk passed from a backup producer to the writer thread: the database files, the temp
     * folder that holds them, whether this is the last chunk, and any error. An error result
     * carries no files.
     */
    static class FileMakerBackupResult {
        /**
         * Set only on the last chunk of a run; the writer stops taking from the queue after it
         * handles a finished chunk.
         */
        public boolean finished = false;
        /**
         * One database file per backup folder found; the writer treats an empty list in a
         * non-error chunk as a failure.
         */
        @NotNull
        final List<File> resultFiles;
        /**
         * Temp folder deleted by the writer once the chunk is streamed; null for DONE, error
         * results and chunks built from existing files.
         */
        @Nullable
        File backupDir;

        /**
         * Set only on results queued after a failure; the writer completes its future
         * exceptionally with it.
         */
        @Nullable
        Throwable error;
        public FileMakerBackupResult () {
            resultFiles = new ArrayList<>();
        }

        /**
         * Uses the given list as the chunk's files; backupFileMakerDatabases passes a freshly
         * collected list.
         */
        public FileMakerBackupResult(@NotNull List<File> resultFiles) {
            this.resultFiles = resultFiles;
        }

        @Override
        public String toString() {
            return "FileMakerBackupResult{" +
                "finished=" + finished +
                ", resultFiles=" + resultFiles +
                ", backupDir=" + backupDir +
                ", error=" + error +
                '}';
        }
    }

    /**
     * Backs up the requested databases in chunks and streams them through the returned InputStreamInfo, either as a
     * single file or as a ZIP file whose length is not known in advance.
     */
    public InputStreamInfo downloadDatabasesStreaming(Collection<String> dbNames, String stripSuffix, boolean clone, boolean includeExternalContainers) throws IOException, InterruptedException {
        log.info("Creating stream for multiple files; getting list of FileMaker databases to sort by size. dbNames: " + dbNames);
        // Sorted smallest first so that the chunking below packs several small databases into one
        // chunk before reaching a large one.
        Collection<Database> allHostedDatabases = new ListDatabasesRequest().execute(adminClient).parse();
        List<Database> allDatabasesToDownloadSorted = allHostedDatabases
            .stream()
            .filter(db -> dbNames.contains(db.getDatabaseName()))
            .sorted(Comparator.comparingLong(Database::getSize))
            .toList();

        // Every requested name must be hosted; a missing one, or a duplicate name in dbNames,
        // makes the counts differ and fails before any backup starts.
        if (allDatabasesToDownloadSorted.size() != dbNames.size()) {
            throw new IllegalStateException("There are " + dbNames.size() + " databases requested, but only " + allDatabasesToDownloadSorted.size() + " of these exist on the server. Requested list:\n" + dbNames + "\nAvailable list:\n" + allHostedDatabases);
        }

        /** Put backups here. */
        BlockingQueue<FileMakerBackupResult> backups = new ArrayBlockingQueue<>(allDatabasesToDownloadSorted.size() + 1);

        // The queue above holds at most one chunk per database plus one more, which covers every
        // chunk and DONE, or the chunks before a failure plus the error result and DONE. The
        // writer thread writes into pipeOut, and the returned stream reads from the
        // PipedInputStream connected to it below.
        PipedOutputStream pipeOut = new PipedOutputStream();
        // Groups databases into chunks of at least one gigabyte, or whatever remains, backs up
        // each chunk and queues it, marking the last one finished. Example with sizes 200 MB, 900
        // MB and 3 GB: the first two reach 1100 MB, at least 1024 MB, and form chunk one;
        // nextThreshold becomes 2124 MB; 3 GB alone then forms the last chunk.
        Thread backupDatabasesThread = new Thread("BackupDatabasesThread") {
            @Override
            public void run() {
                try {
                    int chunkSize = ONE_GIGABYTE;
                    long nextThreshold = ONE_GIGABYTE;
                    long bytesSoFar = 0;
                    List<Database> dbsInChunk = new ArrayList<>(dbNames.size());
                    Iterator<Database> it = allDatabasesToDownloadSorted.iterator();
                    while (it.hasNext()) {
                        // An interrupt, for example from closing the returned stream or a failed
                        // write, stops further backups between chunks.
                        if (Thread.currentThread().isInterrupted()) {
                            log.warning("backupDatabasesThread was interrupted while there were still databases remaining to backup...");
                            throw new InterruptedException();
                        }

                        Database database = it.next();
                        dbsInChunk.add(database);
                        bytesSoFar += database.getSize();
                        // bytesSoFar runs across all chunks, so the threshold is moved to the
                        // running total plus one gigabyte after each chunk; the last database
                        // always closes its chunk.
                        if (bytesSoFar < nextThreshold && it.hasNext()) {
                            continue; // Add more DBs to the chunk
                        }
                        nextThreshold = bytesSoFar + ONE_GIGABYTE;

                        // Back up this chunk and hand it to the network writing thread.
                        Collection<String> chunkNames = dbsInChunk.stream().map(Database::getDatabaseName).collect(Collectors.toList());
                        FileMakerBackupResult backupResult = backupFileMakerDatabases(chunkNames, clone);
                        if (!it.hasNext()) {
                            backupResult.finished = true;
                        }
                        // put blocks while the queue is full, so the backup thread can pause until
                        // the writer takes a chunk.
                        backups.put(backupResult);

                        dbsInChunk.clear();
                    }
                } catch (InterruptedException e) {
                    // InterruptedExceptions are expected in many scenarios, like network failures or user cancels.
                    log.log(Level.INFO, "BackupDatabasesThread was interrupted (presumably due to a cancelation or network error); will exit");
                } catch (Throwable e) {
                    // On failure the pipe's writing end is closed and an error result is queued,
                    // which the writer reports by failing its future.
                    log.log(Level.SEVERE, "Error occurred while generating backups of " + dbNames, e);
                    IOUtils.closeQuietly(pipeOut);
                    FileMakerBackupResult errorResult = new FileMakerBackupResult();
                    errorResult.error = e;
                    backups.add(errorResult);
                } finally {
                    // DONE is queued after every exit path, so a writer waiting in take() is
                    // always released.
                    backups.add(DONE);
                    log.info("Finished backup databases thread for " + dbNames);
                }
            }
        };
        backupDatabasesThread.start();

        // Closing the returned stream interrupts the backup thread, closes the writing end, and
        // deletes any temp backup folder still held in the queue; chunks the writer has already
        // taken are cleaned up by the writer. The pipe buffer is 4 MB.
        PipedInputStream pipedInput = new PipedInputStream(pipeOut, ONE_MEGABYTE * 4) {
            @Override
            public void close() throws IOException {
                super.close();
                backupDatabasesThread.interrupt();
                pipeOut.close();

                // Delete any temporary backups that have not been cleaned up yet.
                for (FileMakerBackupResult backupResult : backups) {
                    if (backupResult.backupDir != null && backupResult.backupDir.exists()) {
                        log.log(Level.INFO, "Additional redundant check found a temporary backup that was not deleted: " + backupResult.backupDir.getAbsolutePath());
                        IOUtils.deleteRecursive(backupResult.backupDir);
                    }
                }
            }
        };

        // Blocks until the writer knows whether this is a single file or a ZIP; for a ZIP that is
        // just before the first entry is written.
        CompletableFuture<DownloadStreamInfo> downloadFuture = startNetworkWritingThread(backups, includeExternalContainers, pipeOut, stripSuffix, clone);

        try {
            try {
                DownloadStreamInfo streamInfo = downloadFuture.get();
                InputStreamInfo result = new InputStreamInfo(pipedInput, streamInfo.filename, streamInfo.length, streamInfo.mimeType, System.currentTimeMillis()) {
                    @Override
                    public void close() {
                        super.close();
                    }
                };
                // Only a single-file download has a backing file: the backup copy being streamed.
                if (streamInfo.backingFile != null) {
                    result.setStreamBackingFile(streamInfo.backingFile);
                }
                return result;
            } catch (ExecutionException e) {
                throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, IOException.class, InterruptedException.class);
            }
        } catch (DataAPIException e) {
            // Error code 10904 is rewrapped with a message saying a requested database is not open
            // on the server; other codes pass through unchanged.
            if (e.getFilemakerErrorCode() == 10904) {
                throw new DataAPIException("One of the requested databases "+dbNames+" is not open on the server. Be sure that the database is hosted and open on FileMaker Server", e.getHttpErrorCode(), e.getFilemakerErrorCode(), e.getUrl(), false, e);
            } else {
                throw e;
            }
        }
    }

    /**
     * What the writer publishes before streaming: the length is the file size for a single file or
     * -1 for a ZIP, plus the download file name, MIME type and, for a single file, the file being
     * sent.
     */
    static class DownloadStreamInfo {
        long length;

        String filename;

        String mimeType;

        File backingFile; // optional

        public DownloadStreamInfo(long length, String filename, String mimeType) {
            this.length = length;
            this.filename = filename;
            this.mimeType = mimeType;
        }
    }

    /**
     * This method starts a thread that writes the backups supplied by filesToWrite to writeTo, either as a single file
     * or as a ZIP file, and immediately returns a CompletableFuture that completes with the stream information once
     * writing begins.
     */
    private CompletableFuture<DownloadStreamInfo> startNetworkWritingThread(BlockingQueue<FileMakerBackupResult> filesToWrite, boolean includeExternalContainers, OutputStream writeTo, String stripSuffix, boolean clone) {
        // Completed by the writer as soon as the stream's form is known, or exceptionally on
        // failure; the outer finally block guarantees it is completed one way or the other.
        CompletableFuture<DownloadStreamInfo> resultFuture = new CompletableFuture<>();

        Thread writeBackupsToZipStream = new Thread("WriteBackupsToZipStream") {
            @Override
            public void run() {
                FileMakerBackupResult backupResult;
                log.info("Waiting for the first chunk from the filesToWrite BlockingQueue");

                try {
                    boolean singleFile = false;
                    // Blocks for the first chunk; only a chunk that is both finished and holds
                    // exactly one file can be sent as a plain file.
                    backupResult = filesToWrite.take();

                    if (backupResult.error != null) {
                        resultFuture.completeExceptionally(backupResult.error);
                        return;
                    }

                    // Allow streaming just one file if there is just one file
                    if (backupResult.finished && backupResult.resultFiles.size() == 1) {
                        // A lone file is still zipped when external containers are requested and
                        // it has non-empty container files, so that they travel with it.
                        if (!includeExternalContainers || !hasExternalContainerData(backupResult.resultFiles.get(0))) {
                            singleFile = true;
                        }
                    }

                    if (singleFile) {
                        File dbFile = backupResult.resultFiles.get(0);

                        if (!dbFile.exists()) {
                            throw new IllegalStateException("First file in backupResult does not exist: " + dbFile.getAbsolutePath());
                        }
                        if (dbFile.length() == 0) {
                            throw new IllegalStateException("First file in backupResult does exist, but its size is 0: " + dbFile.getAbsolutePath());
                        }

                        // The future is completed before any byte is written so the caller can
                        // return the stream and start reading; otherwise the pipe's buffer would
                        // fill and this thread would block.
                        try (OutputStream outputStream = new BufferedOutputStream(writeTo, ONE_MEGABYTE * 4)) {
                            // Suffix first, then clone word: 'Sales Clone_x.fmp12' with suffix
                            // '_x' becomes 'Sales Clone.fmp12' and then 'Sales.fmp12'.
                            String strippedFilename = addOrRemoveSuffix(dbFile.getName(), stripSuffix, false);
                            if (clone) {
                                strippedFilename = removeCloneFromName(strippedFilename);
                            }

                            DownloadStreamInfo singleFileInfo = new DownloadStreamInfo(dbFile.length(), strippedFilename, "application/x-filemaker");
                            singleFileInfo.backingFile = dbFile;
                            resultFuture.complete(singleFileInfo);

                            log.info("Sending single file '" + dbFile.getName() + "' as servlet response. Uncompressed length is " + dbFile.length());

                            try (InputStream inputStream = new FileInputStream(dbFile)) {
                                IOUtils.writeInputToOutput(inputStream, outputStream, ONE_MEGABYTE * 4);
                            }
                        } catch (Throwable e) {
                            // On a failure the temp backup folder is deleted before rethrowing;
                            // the outer catch then tries to fail the future, which is usually
                            // complete by now.
                            if (backupResult.backupDir == null) {
                                log.info("backupDir is null, no need to cleanup leftover files: " + backupResult);
                            } else {
                                try {
                                    IOUtils.deleteRecursive(backupResult.backupDir);
                                } catch (IOException e1) {
                                    log.log(Level.WARNING, "Closed single file stream, but could not delete temp download folder: " + backupResult.backupDir, e1);
                                }
                            }
                            throw e;
                        }

                        // Same cleanup after the whole file has been copied and the buffered
                        // stream closed.
                        if (backupResult.backupDir == null) {
                            log.info("backupDir is null, no need to cleanup leftover files: " + backupResult);
                        } else {
                            try {
                                IOUtils.deleteRecursive(backupResult.backupDir);
                            } catch (IOException e) {
                                log.log(Level.WARNING, "Closed single file stream, but could not delete temp download folder: " + backupResult.backupDir, e);
                            }
                        }
                        return;
                    }

                    // ZIP form: the files of each queued chunk become entries, chunk after chunk,
                    // until a finished chunk or DONE.
                    try (ZipOutputStream outputStream = new ZipOutputStream(new BufferedOutputStream(writeTo, ONE_MEGABYTE * 4))) {
                        while (true) {
                            try {
                                // An error result from the backup side fails the future and ends
                                // the loop without writing more entries.
                                if (backupResult.error != null) {
                                    log.log(Level.SEVERE, "Backup operation failed: " + backupResult.error);
                                    resultFuture.completeExceptionally(backupResult.error);
                                    break;
                                }
                                if (backupResult.resultFiles.isEmpty()) {
                                    throw new IllegalArgumentException("There is a backupResult object, but it contains no files");
                                }

                                // Once the thread is interrupted or the future has failed, the
                                // remaining files of this chunk are skipped; the finally block
                                // still deletes the chunk's folder.
                                for (File dbFile : backupResult.resultFiles) {
                                    if (Thread.currentThread().isInterrupted()) {
                                        log.warning("writeBackupsToZipStream was interrupted, so it is skipping the remainder of the files to write: " + backupResult.resultFiles);
                                        continue;
                                    }
                                    if (resultFuture.isCompletedExceptionally()) {
                                        log.config("Skipping file '" + dbFile.getName() + "' from stream because an error has already occurred");
                                        continue;
                                    }

                                    boolean includeContainers = includeExternalContainers;
                                    if (includeContainers) {
                                        includeContainers = hasExternalContainerData(dbFile);
                                    }
                                    if (true) {
                                        // No compression on the local network
                                        outputStream.setLevel(0);
                                    } else {
                                        outputStream.setLevel(1);
                                    }

                                    // The length of the ZIP stream is not known in advance, so it is reported as -1.
                                    resultFuture.complete(new DownloadStreamInfo(-1, "FMServerDownload.zip", "application/zip"));

                                    if (includeContainers) {
                                        // Includes external container data too.
                                        File parentContainerData = new File(dbFile.getParentFile(), "RC_Data_FMS" + File.separator);
                                        File[] allFiles = parentContainerData.listFiles();
                                        if (allFiles != null) {
                                            for (File eachFile : allFiles) {
                                                File[] subFiles = eachFile.listFiles();
                                                if (subFiles != null) {
                                                    for (File subFile : subFiles) {
                                                        new ZipCreator().createZip(subFile, outputStream);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Same naming as the single-file path: suffix stripped, then
                                    // the clone word removed when clone is set.
                                    String strippedFilename = addOrRemoveSuffix(dbFile.getName(), stripSuffix, false);
                                    if (clone) {
                                        strippedFilename = removeCloneFromName(strippedFilename);
                                    }
                                    final String finalFilename = strippedFilename;

                                    log.info("Adding file '" + finalFilename + "' to zip stream with uncompressed length " + dbFile.length());

                                    // The entry name has no folder part, so each database sits at
                                    // the root of the ZIP.
                                    ZipEntry entry = new ZipEntry(finalFilename);
                                    outputStream.putNextEntry(entry);

                                    try (InputStream inputStream = new FileInputStream(dbFile)) {
                                        IOUtils.writeInputToOutput(inputStream, outputStream, ONE_MEGABYTE * 4);
                                    }
                                    outputStream.closeEntry();
                                    // Flushing after each entry pushes the data through the buffer
                                    // into the pipe, so the reader receives each file as it
                                    // completes.
                                    outputStream.flush();
                                }

                                log.info("Successfully wrote all files to OutputStream");
                            } catch (Exception e) {
                                // Marks this thread interrupted and fails the future; the finally
                                // block still deletes this chunk's temp folder.
                                Thread.currentThread().interrupt();
                                resultFuture.completeExceptionally(e);
                                log.log(Level.SEVERE, "Error occurred while writing backups to zip stream for databases; interrupting current thread", e);
                            } finally {
                                if (backupResult.backupDir != null) {
                                    log.log(Level.INFO, "Cleaning up folder to delete on close: " + backupResult.backupDir.getAbsolutePath());

                                    try {
                                        IOUtils.deleteRecursive(backupResult.backupDir);
                                    } catch (IOException e) {
                                        log.log(Level.WARNING, "Closed temp zip stream, but could not delete temp download folder: " + backupResult.backupDir, e);
                                    }
                                }
                            }

                            // After a non-final chunk the next one is taken; DONE or a finished
                            // chunk ends the loop. If the future is still not complete at that
                            // point, no file was ever written, which is reported as an error.
                            if (!backupResult.finished) {
                                backupResult = filesToWrite.take();

                                if (backupResult != DONE) {
                                    continue;
                                }
                            }
                            if (!resultFuture.isDone()) {
                                resultFuture.completeExceptionally(new RuntimeException("A chunk of backups contained no actual files. This is a bug in MirrorSync."));
                            }
                            return;
                        } // while true
                    }
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Streaming databases to output stream failed.", e);
                    resultFuture.completeExceptionally(e);
                } finally {
                    // Guarantees a waiting caller is never left blocked, whatever path ended the
                    // thread.
                    if (!resultFuture.isDone()) {
                        resultFuture.completeExceptionally(new IllegalStateException("complete was never called on resultFuture"));
                    }
                }
            }
        };

        writeBackupsToZipStream.start();
        // When the future fails, whether in the writer or through a caller, the writer thread is
        // interrupted so it skips any remaining files.
        resultFuture.exceptionally(throwable -> {
            log.info("Interrupting writeBackupsToZipStream thread");
            writeBackupsToZipStream.interrupt();
            return null;
        });

        return resultFuture;
    }

    /**
     * This suffix allows the client to intentionally add something to the filename. But, as long as the suffix is consistently
     * either included or omitted, we also allow the suffix to be removed.
     *
     * If the suffix is null, then nothing is changed.
     * */
    @NotNull
    public static String addOrRemoveSuffix (String filename, String suffix, boolean addSuffix) {
        // An empty suffix returns the name unchanged; the extension is everything from the last
        // dot, or nothing if there is no dot.
        if (StringUtils.isEmpty(suffix)) {
            return filename;
        }
        int lastDot = filename.lastIndexOf('.');
        String extension = (lastDot == -1) ? "" : filename.substring(lastDot);
        String baseName = filename.substring(0, filename.length() - extension.length());
        if (addSuffix) {
            // Example: 'a.b.fmp12' with suffix '_x' becomes 'a.b_x.fmp12', since only the part
            // after the last dot is the extension.
            baseName += suffix;
        } else {
            // Remove the suffix
            if (baseName.endsWith(suffix)) {
                // Removal strips only an exact trailing match of the base name, so 'Sales.fmp12'
                // with suffix '_x' stays as it is.
                baseName = baseName.substring(0, baseName.length() - suffix.length());
            }
        }
        String result = baseName + extension;
        return result;
    }

    /**
     * Backs up the named databases into a new temporary folder using FileMaker Server schedules, and returns the
     * backed-up database files together with that folder.
     */
    FileMakerBackupResult backupFileMakerDatabases (@NotNull Collection<String> dbNames, boolean clone) throws IOException, InterruptedException {
        log.info("downloadDatabases. dbNames: " + dbNames + " / clone: " + clone);
        // An empty request is rejected before any temp folder is created.
        if (dbNames.isEmpty()) {
            throw new IllegalArgumentException("No databases were requested");
        }

        /**
         * Back up the databases into a unique CloneDownloads folder inside the temp directory.
         */
        File tmpDir;
        // With no tempFilesDir setting, the system temp folder is tried first and then the
        // application's temp folder, each checked for existence and write access; with the setting
        // present, the application's temp folder is used without that check.
        if (StringUtils.isEmpty(AppSettings.getSharedInstance().getProperty("tempFilesDir"))) {
            if (Platform.isWin()) {
                /** First, trust the default TEMP directory supplied by the operating system  */
                tmpDir = new File("C:\\WINDOWS\\Temp");
            } else {
                tmpDir = new File("/tmp");
            }

            if (!tmpDir.exists() || !tmpDir.canWrite()) {
                /**
                 * Fall back to the application's temp directory.
                 */
                tmpDir = AppSettings.getSharedInstance().getTempDir();
                if (!tmpDir.exists() || !tmpDir.canWrite()) {
                    // Now, throw an exception
                    throw new IOException("Temp dir does not exist or is not writeable at " + tmpDir);
                }
            }
        } else {
            tmpDir = AppSettings.getSharedInstance().getTempDir();
        }

        // A unique CloneDownloads folder per call keeps separate calls from sharing a destination;
        // its FileMaker path is what the server is told to back up into.
        File backupDir = IOUtils.ensureUniqueFilename(new File(tmpDir, "CloneDownloads"), false);
        IOUtils.ensureDirectoryIsReady(backupDir, true);
        String destFileMakerPath = FMFileUtils.convertToFileMaker(backupDir, true);
        // The server writes the backup into this folder, so on Mac its group is set to staff and
        // on Linux it is made world-writable; failures are only logged, and other platforms keep
        // the folder as created.
        switch (Platform.current) {
            case mac -> {
                String desiredGroup = "staff";
                try {
                    ProcessUtils.doShellCommand(new String[]{ "/usr/bin/chgrp", "staff", backupDir.getAbsolutePath() }, null, backupDir);
                } catch (Exception e) {
                    log.log(Level.WARNING, "Could not change group on destination file " + backupDir.getAbsolutePath(), e);
                }
            }
            case linux -> {
                try {
                    ProcessUtils.doShellCommand(new String[]{"/bin/chmod", "777", backupDir.getAbsolutePath()}, null, backupDir);
                } catch (Exception e) {
                    log.log(Level.WARNING, "Could not change permissions on destination file " + backupDir.getAbsolutePath(), e);
                }
            }
        }

        // Run backups in parallel
        CompletableFuture<Void> allBackupsFuture = CompletableFuture.allOf(
            dbNames.parallelStream().map(LambdaExceptionUtil.rethrowFunction(dbName -> {
                // 'MS_' plus the UUID's 32 hex digits is 35 characters; cutting to 31 keeps 'MS_'
                // and the first 28 digits.
                String scheduleName = ("MS_" + UUID.randomUUID().toString().replaceAll("-", "")).substring(0, 31);
                String defaultBackupPath = new GetServerCurrentFolderSettingsRequest().execute(adminClient).parse().getBackupPath();

                // Created with enabled false and a one-time start of now; it is run explicitly by
                // the request below, which passes the temp folder's FileMaker path.
                Schedule schedule = new CreateScheduleRequest(new Schedule.Builder(
                    scheduleName,
                    new BackupScheduleType(ResourceType.SINGLE_DB, defaultBackupPath, 1, dbName, clone, clone, false),
                    new OnceType(new java.util.Date())
                ).withEnabled(false).build()).execute(adminClient).parse();

                // whenComplete logs the outcome and deletes the schedule after success or failure;
                // the returned future still carries the backup's own outcome.
                return new RunScheduleRequest(schedule.getId(), destFileMakerPath).execute(adminClient).parse().whenComplete((BiConsumer<Void, Throwable>) (unused, throwable) -> {
                    if (throwable == null) {
                        log.info("Backup succeeded for dbName " + dbName + " / destFileMakerPath: " + destFileMakerPath + " / scheduleName: " + scheduleName + " / clone: " + clone);
                    } else {
                        log.info("Backup failed for dbName " + dbName + " / destFileMakerPath: " + destFileMakerPath + " / scheduleName: " + scheduleName + " / clone: " + clone);
                    }
                    try {
                        new DeleteScheduleRequest(schedule.getId()).execute(adminClient);
                    } catch (IOException e) {
                        log.log(Level.WARNING, "Could not delete schedule after it completed: " + schedule, e);
                    }
                });
            })).toArray(CompletableFuture[]::new));

        log.info("Waiting for all backups to complete...");

        try {
            try {
                // Blocks until every parallel backup has finished; a failure is unwrapped with
                // IOException as the allowed checked type.
                allBackupsFuture.get();
            } catch (ExecutionException e) {
                throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, IOException.class);
            }

        } catch (InterruptedException e) {
            // An interrupt here is wrapped in a RuntimeException rather than thrown as
            // InterruptedException.
            throw new RuntimeException(e);
        } catch(DataAPIException e){
            // Same rewrap of error code 10904 as in downloadDatabasesStreaming.
            if (e.getFilemakerErrorCode() == 10904) {
                throw new DataAPIException("One of the requested databases "+dbNames+" is not open on the server. Be sure that the database is hosted and open on FileMaker Server", e.getHttpErrorCode(), e.getFilemakerErrorCode(), e.getUrl(), false, e);
            } else {
                throw e;
            }
        }

        log.info("Backups are finished");

        File[] backupFolders;
        // Each entry of the temp folder comes from one backup run; the Stream is closed by the try
        // block.
        try (Stream<Path> filesList = Files.list(backupDir.toPath())) {
            // Loop through all folders in the backup folder and get the file from each folder.
            backupFolders = filesList.map(Path::toFile).toArray(File[]::new);
        }
        // An empty listing is only logged here; the empty-result check at the end then throws.
        if (backupFolders.length == 0) {
            log.severe("backupFolder.length is an empty array. Backup folder path is " + backupDir.getAbsolutePath());
        }

        // When true, every directory below counts as a clone directory.
        boolean cloneOnly = (clone && adminClient.getMetadata().isVersionAtLeast(20, 0));

        FileMakerBackupResult result = new FileMakerBackupResult(
            Arrays.stream(backupFolders)
                .map((File dateStampedFolder) -> {
                    File[] dbDirs = dateStampedFolder.listFiles(pathname -> {
                        if (Files.isDirectory(pathname.toPath())) {
                            // From version 20 on, clone backups are not in Cloned_by_FMS_ folders.
                            boolean isCloneDir = pathname.getName().startsWith("Cloned_by_FMS_") || cloneOnly;
                            // Keeps clone directories for clone backups and the others for normal
                            // ones; on a server older than 20.0 with clone true, only
                            // Cloned_by_FMS_ folders are kept.
                            return (clone && isCloneDir) || (!clone && !isCloneDir);
                        } else {
                            return false;
                        }
                    });

                    if (dbDirs == null) {
                        throw new RuntimeException(dateStampedFolder.getAbsolutePath() + " is not a folder!");
                    }

                    log.config("dbDirs: " + Arrays.asList(dbDirs));

                    // Find the first FileMaker Pro file, ignoring the container data folder.
                    RecursiveDirectoryScanner scanner = new RecursiveDirectoryScanner(dbDirs[0], (file -> !"RC_Data_FMS".equals(file.getName())));
                    while (scanner.hasNext()) {
                        File candidate = scanner.next();
                        if (FMFileUtils.isFileMakerDatabase(candidate.getName())) {
                            return candidate;
                        }
                    }
                    log.log(Level.WARNING, "No FileMaker databases were found in " + dbDirs[0]);
                    return null;
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList())
        );
        // The whole temp folder is handed back so that callers and the writer can delete it once
        // its files are used.
        result.backupDir = backupDir;
        if (result.resultFiles.isEmpty()) {
            throw new IllegalStateException("Result.resultFiles is empty. Result.backupDir: " + result.backupDir + ". Backup folders: " + Arrays.asList(backupFolders));
        }
        return result;
    }

    /**
     * True only when the container folder, RC_Data_FMS/<base name> beside the database, is a
     * readable directory holding at least one non-empty, non-hidden regular file at any depth.
     * Example: /x/Sales.fmp12 checks /x/RC_Data_FMS/Sales.
     */
    private boolean hasExternalContainerData (File dbFile) {
        File containerData = getContainerDataFolder(dbFile);
        if (!containerData.exists() || !containerData.isDirectory() || !containerData.canRead()) {
            return false;
        }

        RecursiveDirectoryScanner scanner = new RecursiveDirectoryScanner(containerData, null);
        while (scanner.hasNext()) {
            File candidate = scanner.next();
            if (candidate.isFile() && candidate.length() > 0 && !candidate.isHidden()) {
                return true;
            }
        }
        return false;
    }

    public InputStreamInfo closeDownloadDeleteDatabases (@NotNull Collection<String> filePathsToClose, String stripSuffix, boolean downloadExternalContainers, int gracePeriodSeconds, @Nullable String closeMessage) throws IOException, InterruptedException {
        // Closes the hosted databases at the given absolute paths, waits for that, then streams
        // the original files rather than backups, and deletes them when the returned stream is
        // closed.
        log.info("closeDownloadDeleteDatabases called with downloadExternalContainers: " + downloadExternalContainers + " / stripSuffix: '" + stripSuffix + "' / files: " + filePathsToClose);
        if (filePathsToClose.isEmpty()) {
            throw new IllegalArgumentException("The list of files is empty");
        }
        // Every path must exist on the local file system before anything is closed.
        if (filePathsToClose.stream().anyMatch(filepath -> !new File(filepath).exists())) {
            throw new IllegalArgumentException("One or more requested files does not exist from this list: " + filePathsToClose);
        }

        // First, identify the database IDs that need to be closed
        List<Database> dbsToClose = new ListDatabasesRequest().execute(adminClient).parse()
            .stream()
            .filter(db -> filePathsToClose.contains(db.getFile().getAbsolutePath()))
            .collect(Collectors.toList());
        // Databases are matched by comparing each absolute file path with the given strings
        // exactly; the close is not forced and uses the given grace period.
        CompletableFuture<Void> closeFuture = closeDatabases(dbsToClose, closeMessage, false, gracePeriodSeconds);

        // blocking wait for this step to complete before beginning the file download.
        try {
            closeFuture.get();
        } catch (ExecutionException e) {
            throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, IOException.class);
        }

        PipedOutputStream writeTo = new PipedOutputStream();
        // Closing the read end also closes the write end and then deletes the files and, if left
        // empty, their folder, even when closing the write end throws.
        PipedInputStream inputStream = new PipedInputStream(writeTo, ONE_MEGABYTE) {
            @Override
            public void close() throws IOException {
                log.info("InputStream included as result of closeDownloadDelete has been closed; cleanup by calling deleteAndCleanupParent and also closing the PipedOutputStream");
                super.close();
                try {
                    writeTo.close();
                } finally {
                    deleteAndCleanupParent(filePathsToClose);
                }
            }
        };

        // The database is now definitely closed
        BlockingQueue<FileMakerBackupResult> fileMakerBackupResults = new ArrayBlockingQueue<>(2);
        // One finished chunk holding every path and no backupDir, so the writer deletes nothing;
        // deletion is left to close(). The queue's capacity of 2 fits this chunk and DONE.
        FileMakerBackupResult chunk = new FileMakerBackupResult(new ArrayList<>(filePathsToClose.stream().map(File::new).toList()));
        chunk.finished = true;
        fileMakerBackupResults.add(chunk);
        fileMakerBackupResults.add(DONE);

        // clone is false here, so names only lose stripSuffix.
        CompletableFuture<DownloadStreamInfo> streamInfoCompletableFuture = startNetworkWritingThread(fileMakerBackupResults, downloadExternalContainers, writeTo, stripSuffix, false);
        try {
            DownloadStreamInfo streamInfo = streamInfoCompletableFuture.get();
            InputStreamInfo result = new InputStreamInfo(inputStream, streamInfo.filename, streamInfo.length, streamInfo.mimeType, System.currentTimeMillis()) {
                @Override
                public void close() {
                    super.close();
                    // deleteAndCleanupParent skips paths that no longer exist, so reaching it from
                    // more than one close does nothing further for files already removed.
                    deleteAndCleanupParent(filePathsToClose);
                }
            };
            if (streamInfo.backingFile != null) {
                result.setStreamBackingFile(streamInfo.backingFile);
            }
            return result;
        } catch (ExecutionException e) {
            throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, IOException.class);
        }
    }

    /**
     * Closes and deletes without waiting: deletion runs asynchronously after the close future
     * completes normally; if closing fails, the deletion step does not run.
     */
    public void closeDeleteDatabases (Collection<String> filePathsToClose, int gracePeriodSeconds, String closeMessage) throws IOException {
        if (filePathsToClose.isEmpty()) {
            throw new IllegalArgumentException("The list of files is empty");
        }

        // First, identify the database IDs that need to be closed
        Collection<Database> dbsToClose = new ListDatabasesRequest().execute(adminClient).parse()
            .stream()
            .filter(db -> filePathsToClose.contains(db.getFile().getAbsolutePath()))
            .collect(Collectors.toList());

        // The close is not forced and uses the given grace period.
        CompletableFuture<Void> closeFuture = closeDatabases(dbsToClose, closeMessage, false, gracePeriodSeconds);
        closeFuture.thenRunAsync(() -> {
            deleteAndCleanupParent(filePathsToClose);
        });
    }

    /**
     * Deletes each path that exists, then deletes its parent folder when nothing remains there but
     * dot-entries and RC_Data_FMS entries, which go with it. Errors are logged per file and never
     * thrown.
     */
    private void deleteAndCleanupParent (Collection<String> filePaths) {
        log.info("deleteAndCleanupParent called for file paths: " + filePaths);
        List<File> files = filePaths.stream().map(File::new).toList();
        for (File file : files) {
            /**
             * Use only a best-effort guarantee that files will be deleted here, because sometimes required
             * permissions are no longer present to delete a file. If a file cannot be deleted, then the worst thing
             * that happens is that some hard drive space is wasted.
             */
            if (file.exists()) {
                try {
                    IOUtils.deleteRecursive(file);

                    File parentDir = file.getParentFile();
                    File[] siblings = parentDir.listFiles(eachFile -> !eachFile.getName().startsWith(".") && !eachFile.getName().startsWith("RC_Data_FMS"));
                    // A parent that cannot be listed is treated like an empty one and is also
                    // deleted.
                    if (siblings == null || siblings.length == 0) {
                        log.info("Cleaning up empty parent: " + parentDir);
                        try {
                            IOUtils.deleteRecursive(parentDir);
                        } catch (IOException e) {
                            log.log(Level.WARNING, "Could not delete empty parent at " + parentDir.getAbsolutePath(), e);
                        }
                    } else {
                        log.info("Parent directory still contains files, will not delete: " + parentDir);
                    }
                } catch (IOException e) {
                    log.log(Level.WARNING, "Could not delete file: " + file.getAbsolutePath(), e);
                }
            }
        }
    }

    @NotNull
    private static File getContainerDataFolder(File file) {
        // The base name is the file name up to its last dot; a name with no dot makes lastIndexOf
        // return -1, and substring then throws.
        String originalBaseName = file.getName().substring(0, file.getName().lastIndexOf('.'));
        File rcDataFolder = new File(file.getParentFile(), "RC_Data_FMS");
        return new File(rcDataFolder, originalBaseName);
    }

    public static String removeCloneFromName (String filename) {
        // Removes the last space-separated word before the .fmp extension, e.g. "Inventory Clone.fmp12" becomes "Inventory.fmp12".
        Pattern pattern = Pattern.compile("\\s(\\w+|[\\u4e00-\\u9fa0]+|[\\u3041-\\u3094]+|[\\u30a1-\\u30f4\\u30fc]+|[\\u3005\\u3006\\u3024\\u3002]+)\\.fmp", Pattern.CASE_INSENSITIVE);
        // Only the first match is replaced, so 'My Big File.fmp12' loses only 'File' and becomes
        // 'My Big.fmp12'.
        return pattern.matcher(filename).replaceFirst(".fmp");
    }
}
