/*
 * Serves an HTTP API over a local database server's admin client. doGet, which doPost also calls,
 * reads the request path and runs one action: download, duplicate, close-download-delete, delete,
 * host, delete uploaded files, list databases or validate credentials. Each action uses an
 * AdminClient built from the request's credentials, and the client is closed when the action ends.
 * doPut writes an upload into a per-session temporary folder inside the server's database folder
 * and takes database names from the file names. The upload is either a zip archive or a single
 * database file. If none of those names is already hosted, doPut calls hostDatabases at once;
 * otherwise it stores the upload details in the HTTP session, and a later /host request from that
 * same session finishes the job.
 */
package com.nortetix.servertoolbox.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.data.Credentials;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.exception.CanceledException;
import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.AdminClientUtils;
import com.nortetix.fmapi.Database;
import com.nortetix.fmapi.InvalidCredentialsException;
import com.nortetix.fmapi.ListDatabasesRequest;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.io.ProcessExecutionException;
import com.nortetix.io.ProcessUtils;
import com.nortetix.io.ProgressLogInputStream;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.servlet.UnsupportedAuthenticationException;
import com.nortetix.shared.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a simple JSON API for the ServerToolbox.
 */
public class RestApi extends HttpServlet {

    private static final Logger log = Logger.getLogger(RestApi.class.getName());
    /**
     * Equals 1,048,576 bytes; doPut uses it to size the body wrapper's argument and the zip
     * buffer.
     */
    private static final int ONE_MEGABYTE = 1024*1024;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // POST requests are handled the same way as GET requests.
        doGet(request, response);
    }

    /**
     * ServletExceptions thrown for bad parameters inside are caught by the final handler and
     * become a 500 response with their message. Any other exception is handled the same way,
     * except UnsupportedAuthenticationException, which propagates to the container.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The action is the path after the servlet mapping, e.g. "/download". A null path matches
        // no branch and, once credentials are read, ends in the 400 response.
        String action = request.getPathInfo();
        try {
            // /version is answered before any credentials are read, so it needs no login.
            if ("/version".equals(action)) {
                response.getWriter().write(DeploymentInfo.getApplicationInstance().getVersion());
            } else {
                log.info("RestApi doGet() was called with action " + action);

                // Credentials come from the request itself. An UnsupportedAuthenticationException
                // here bypasses the 500 handler and is rethrown as a ServletException.
                Credentials credentials = ServletUtil.credentialsForRequest(request,null,null);
                // try-with-resources closes the client after whichever action runs, including
                // after the streamed download has been fully copied.
                try (AdminClient adminClient = new AdminClient(credentials.username(), credentials.password(), "https://localhost")) {
                    adminClient.setSslValidation(false);
                    AdminClientUtils adminClientUtils = new AdminClientUtils(adminClient);
                    if ("/download".equals(action) || "/duplicate".equals(action)) {
                        // Several databases are passed as repeated parameters, e.g.
                        // db=Sales&db=Stock gives ["Sales", "Stock"].
                        String[] dbNamesParam = request.getParameterValues("db");

                        if (dbNamesParam == null) {
                            throw new ServletException("No db parameter was supplied. Pass a separate db parameter " +
                                    "for each database to download.");
                        }

                        List<String> dbNames = Arrays.asList(dbNamesParam);
                        // Only a case-insensitive "true" enables cloning; a missing or any other
                        // value leaves it false.
                        boolean clone = "true".equalsIgnoreCase(request.getParameter("clone"));

                        log.info(action + " requested for " + dbNames + "; clone: " + clone + "; request character encoding: " + request.getCharacterEncoding());

                        if ("/download".equals(action)) {
                            // Sets the "compression-eligible" request attribute; nothing in this
                            // class reads it back.
                            request.setAttribute("compression-eligible", Boolean.TRUE);
                            boolean includeExternalContainers = true;
                            String includeExternalContainersString = request.getParameter("includeExternalContainers");
                            // External containers are included by default; only the exact value
                            // "0" excludes them, so "false" still includes them.
                            if ("0".equals(includeExternalContainersString)) {
                                includeExternalContainers = false;
                            }

                            try (  // Note that we close the InputStreamInfo and InputStream AFTER closing the ServletOutputStream,
                                    // so that the copy is guaranteed to finish before any cleanup is done
                                    InputStreamInfo streamInfo = adminClientUtils.downloadDatabasesStreaming(dbNames, null, clone, includeExternalContainers);
                                    InputStream in = streamInfo.getStream();
                            ) {
                                log.info("StreamInfo generated successfully; streaming to client (length " + streamInfo.getLength() + ") / gzip requested by client: " + request.getAttribute("wantsCompression"));

                                // Lengths up to Integer.MAX_VALUE (2,147,483,647) go through the
                                // int setter. Larger ones need setContentLengthLong; a container
                                // without that method throws NoSuchMethodError, and the code then
                                // falls back to -1.
                                long length = streamInfo.getLength();
                                if (length <= Integer.MAX_VALUE) {
                                    log.info("Setting content-length to " + length);
                                    //noinspection NumericCastThatLosesPrecision
                                    response.setContentLength((int) length);
                                } else {
                                    try {
                                        response.setContentLengthLong(length);
                                    } catch (NoSuchMethodError e) {
                                        log.log(Level.WARNING, "This server doesn't support content lengths larger than 2 gigabytes", e);
                                        response.setContentLength(-1);
                                    }
                                }

                                // The quoted filename holds the raw name and filename* holds the
                                // UTF-8 percent-encoded one. URLEncoder turns spaces into "+",
                                // which the replace turns into "%20", so "My Db.zip" becomes
                                // "My%20Db.zip".
                                String contentDispositionString = "attachment; filename=\"" + streamInfo.getName() + "\"; " +
                                        "filename*=UTF-8''" + URLEncoder.encode(streamInfo.getName(), StandardCharsets.UTF_8).replaceAll("\\+", "%20");
                                response.setHeader("Content-Disposition", contentDispositionString);
                                response.setContentType(streamInfo.getContentType());

                                try (ServletOutputStream out = response.getOutputStream()) {
                                    // Copies in 16,384-byte chunks. The returned count is logged
                                    // next to the advertised length, so a short copy shows up in
                                    // the log.
                                    long totalBytesTransferrred = IOUtils.writeInputToOutput(in, out, 16 * 1024);
                                    log.info("Total bytes transferred by RestApi (pre-gzip compression): " + totalBytesTransferrred + " / streamInfo.getLength(): " + streamInfo.getLength());
                                } catch (IOException e) {
                                    // The failure is rethrown to the outer handler, which then
                                    // tries to send a 500 even though part of the body may already
                                    // have gone out.
                                    log.log(Level.WARNING, "Streaming FileMaker downloads to client failed", e);
                                    throw e;
                                }
                            }
                        } else {
                            // /duplicate needs a suffix parameter; without one the request ends in
                            // a 500 carrying this message.
                            String suffix = request.getParameter("suffix");
                            if (suffix == null) {
                                throw new ServletException("duplicate requests must include a suffix paramater");
                            }

                            Collection<Database> duplicateDatabases = adminClientUtils.duplicateDatabases(dbNames, clone, suffix);
                            List<File> duplicatedFiles = duplicateDatabases.stream()
                                    .map(Database::getFile)
                                    .collect(Collectors.toList());
                            // Jackson writes each java.io.File as its path string, so the reply is
                            // a JSON array of the duplicates' paths. That is the same shape that
                            // /closeDownloadDelete and /delete read from duplicatedFiles.
                            new ObjectMapper().writeValue(response.getWriter(), duplicatedFiles);
                        }
                    } else if ("/closeDownloadDelete".equals(action) || "/delete".equals(action)) {
                        // Both actions parse the same JSON body. Only /closeDownloadDelete also
                        // reads suffix and includeExternalContainers and streams a result back.
                        boolean download = "/closeDownloadDelete".equals(action);
                        ObjectMapper objectMapper = new ObjectMapper();
                        @SuppressWarnings("unchecked")
                        Map<String, Object> params = (Map<String, Object>) objectMapper.readValue(request.getReader(), Map.class);

                        //noinspection unchecked
                        Collection<String> duplicatedFilePaths = (Collection<String>) params.get("duplicatedFiles");
                        // gracePeriodSeconds must be a JSON integer; a missing value fails when
                        // unboxed and ends in the 500 response.
                        int gracePeriodSeconds = ((Integer) params.get("gracePeriodSeconds"));
                        String closeMessage = (String) params.get("closeMessage");
                        // An empty or missing closeMessage is passed on as null.
                        if (StringUtils.isEmpty(closeMessage)) {
                            closeMessage = null;
                        }

                        if (download) {
                            String suffix = (String) params.get("suffix");
                            // Here includeExternalContainers must be a JSON boolean. Unlike
                            // /download's "0" parameter, it has no default, and a missing value
                            // fails on unboxing.
                            boolean downloadExternalContainers = (Boolean) params.get("includeExternalContainers");

                            InputStreamInfo streamInfo = adminClientUtils.closeDownloadDeleteDatabases(duplicatedFilePaths, suffix, downloadExternalContainers, gracePeriodSeconds, closeMessage);
                            ServletUtil.writeInputStreamInfo(streamInfo, response);
                        } else {
                            adminClientUtils.closeDeleteDatabases(duplicatedFilePaths, gracePeriodSeconds, closeMessage);
                            // /delete replies with status 200 and no body.
                            response.setStatus(200);
                        }
                    } else if ("/host".equals(action)) {
                        HttpSession session = ServletUtil.getOrCreateSession(request,"RestApi /host action");

                        // doPut sets these attributes when an upload would replace hosted
                        // databases, so this must be the same session that made that upload.
                        File hostedLocation = (File) session.getAttribute("hostedLocation");
                        //noinspection unchecked
                        Collection<String> dbNames = (Collection<String>) session.getAttribute("dbNames");
                        //noinspection unchecked
                        Collection<String> dbNamesToClose = (Collection<String>) session.getAttribute("dbNamesToClose");
                        //noinspection unchecked
                        Collection<File> filesToBackup = (Collection<File>) session.getAttribute("filesToBackup");
                        //noinspection unchecked
                        Collection<File> uploadedFmFiles = (Collection<File>) session.getAttribute("uploadedFmFiles");

                        // A new or expired session has no hostedLocation, so the request fails
                        // with a 500 carrying this message.
                        if (hostedLocation == null) {
                            throw new ServletException("This request to host the databases could not be matched up " +
                                    "with a previous HTTP Server session, so it cannot be completed.");
                        }

                        // Rebuilds the same per-session temporary folder path that doPut used,
                        // which is why the session id has to match.
                        File uploadedFolder = new File(hostedLocation.getAbsolutePath(), "_tempUploaded_" + session.getId() + "/tempUpload");

                        hostDatabases(adminClient, hostedLocation, dbNames, dbNamesToClose, filesToBackup, uploadedFmFiles, uploadedFolder);
                        response.setStatus(200);
                        response.getWriter().write("{\"result\":\"hosted\"}");
                    } else if ("/deleteUploaded".equals(action)) {
                        HttpSession session = ServletUtil.getOrCreateSession(request,"RestApi /deleteUploaded action");

                        //noinspection unchecked
                        for (File file : ((Collection<File>) session.getAttribute("uploadedFmFiles"))) {
                            IOUtils.deleteRecursive(file);
                        }
                        //noinspection unchecked
                        for (File folder : (Collection<File>) session.getAttribute("uploadedFolders")) {
                            IOUtils.deleteRecursive(folder);
                        }
                    } else if ("/listDatabases".equals(action)) {
                        List<Database> databases = adminClientUtils.getDatabasesNamed(null);
                        // The list is written as a JSON array with an explicit UTF-8 content type.
                        response.setContentType("application/json; charset=UTF-8");
                        new ObjectMapper().writeValue(response.getWriter(), databases);
                    } else if ("/validateCredentials".equals(action)) {
                        // Invalid credentials are caught here so they become a 401 rather than
                        // reaching the generic 500 handler.
                        try {
                            adminClient.login(); // will throw InvalidCredentialsException if credentials are invalid
                            response.setStatus(204); // HTTP 204 No Content: the action succeeded but there is no content
                        } catch (InvalidCredentialsException e) {
                            log.log(Level.WARNING, "validateCredentials failed due to invalid credentials", e);
                            response.setStatus(401); // HTTP 401 Unauthorized: invalid credentials
                        }
                    } else {
                        // Any path not matched above gets status 400 and names the action in plain
                        // text.
                        response.setStatus(400);
                        response.getWriter().write("Unsupported action: " + action);
                    }
                }
            }
        } catch (UnsupportedAuthenticationException e) {
            throw new ServletException(e);
        } catch (Exception e) {
            // Errors are logged with the action and answered with status 500 and the exception's
            // message. A failure while writing that message is ignored, so the original error is
            // not masked.
            log.log(Level.SEVERE, "Error performing action " + action, e);
            response.setStatus(500);
            try {
                response.getWriter().write(e.getLocalizedMessage());
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Streams the uploaded request body straight to disk so that large uploads don't have to be held in memory.
     */
    @Override
    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        log.info("doPut called: " + req.getRequestURI());
        Credentials credentials;
        try {
            // Authentication failures become a ServletException. Unlike doGet, this method has no
            // 500 handler, so other failures propagate to the container.
            credentials = ServletUtil.credentialsForRequest(req,null,null);
        } catch (UnsupportedAuthenticationException e) {
            throw new ServletException(e);
        }
        // This client uses plain HTTP on port 16001 rather than doGet's HTTPS address. It stays
        // open until hosting finishes or the upload has been stored in the session.
        try (AdminClient adminClient = new AdminClient(credentials.username(), credentials.password(), "http://localhost:16001")) {
            // folderToUse is the database folder; the temporary upload folder and the final
            // database files both sit under it.
            @NotNull File hostedLocation = new AdminClientUtils(adminClient).getDatabaseFolderSettings().folderToUse;

            HttpSession session = ServletUtil.getOrCreateSession(req,"RestApi /doPut action");

            // For session id ABC, the upload goes to <databases
            // folder>/_tempUploaded_ABC/tempUpload; /host later rebuilds this exact path from the
            // session.
            File temporaryLocation = new File(hostedLocation.getAbsolutePath(),"_tempUploaded_" + session.getId() + "/tempUpload");
            IOUtils.ensureDirectoryIsReady(temporaryLocation); // makes parents too

            log.info("Uploading temporary files for PUT to " + temporaryLocation.getAbsolutePath());

            // These four lists fill up during the upload and are later either passed to
            // hostDatabases or stored in the session.
            Collection<String> dbNames = new ArrayList<>();
            Collection<String> dbNamesToClose = new ArrayList<>();
            Collection<File> filesToBackup = new ArrayList<>();
            Collection<File> uploadedFmFiles = new ArrayList<>();

            final String suffix = ".fmp12";
            String contentType = req.getContentType();

            // Example: "application/zip; charset=UTF-8" becomes "application/zip" before the type
            // is compared.
            int semicolonIndex;
            if ((semicolonIndex = contentType.indexOf(';')) != -1) {
                // Strip parameters such as the charset
                contentType = contentType.substring(0, semicolonIndex);
            }

            // Wraps the raw body so that getBytesRead can report how much arrived, both on success
            // and in the failure log. The second argument is 10 × 1,048,576 = 10,485,760 bytes.
            ProgressLogInputStream bodyStream = new ProgressLogInputStream(req.getInputStream(), 10 * ONE_MEGABYTE);

            long uploadStartMillis = System.currentTimeMillis();

            try {
                if ("application/zip".equals(contentType)) {
                    // A 4,194,304-byte buffer sits between the zip reader and the counted body
                    // stream.
                    try (ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(bodyStream, 4 * ONE_MEGABYTE))) {
                        String temporaryPath = temporaryLocation.getCanonicalPath();
                        ZipEntry entry;
                        while ((entry = zipStream.getNextEntry()) != null) {
                            String fmpName = entry.getName();
                            // Reject entries that would be written outside of the temporary upload folder
                            String entryPath = new File(temporaryLocation, fmpName).getCanonicalPath();
                            // Canonical paths resolve "..", so an entry such as "../x" lands
                            // outside temporaryPath and is rejected. Appending File.separator
                            // stops a sibling folder like "tempUpload2" from passing the prefix
                            // test.
                            if (!entryPath.equals(temporaryPath) && !entryPath.startsWith(temporaryPath + File.separator)) {
                                throw new ServletException("Zip entry <" + fmpName + "> is outside of the upload folder");
                            }
                            // Directory entries only create folders. Names starting with "." are
                            // skipped only when the whole path starts with the dot, so
                            // "folder/.hidden" is still written.
                            if (entry.isDirectory()) {
                                File dir = new File(temporaryLocation, entry.getName());
                                IOUtils.ensureDirectoryIsReady(dir);
                                continue;
                            } else if (fmpName.startsWith(".")) {
                                continue;
                            }

                            // A zip need not list directory entries, so each file's parent folder
                            // is created first; e.g. "Docs/a.pdf" creates Docs.
                            int index = fmpName.lastIndexOf('/');
                            if (index > 0) {
                                String folderPath = fmpName.substring(0, fmpName.lastIndexOf('/'));
                                File dir = new File(temporaryLocation, folderPath);
                                IOUtils.ensureDirectoryIsReady(dir);
                            }

                            // handleFile reads the zip stream only to the end of the current entry
                            // and leaves it open, so the loop can move on to the next entry.
                            File uploaded = handleFile(fmpName, zipStream, temporaryLocation);

                            // "Sales.fmp12" and "Sub/Sales.FMP12" both count as databases named
                            // "Sales". "A/B/Sales.fmp12" has two slashes, so it is only written to
                            // disk as an ordinary file.
                            if (fmpName.toLowerCase().endsWith(suffix) && StringUtils.patternCount(fmpName, "/") < 2) {
                                // only database files at most one folder deep are treated as databases
                                uploadedFmFiles.add(uploaded);

                                // The entry's name after the last "/" without the suffix is the database name
                                fmpName = fmpName.substring(fmpName.lastIndexOf('/') + 1);
                                if (fmpName.toLowerCase().endsWith(suffix.toLowerCase())) {
                                    fmpName = fmpName.substring(0, fmpName.length() - suffix.length());
                                }

                                dbNames.add(fmpName);
                            }
                        }
                    }
                    // An archive with no qualifying database file fails the whole upload.
                    if (uploadedFmFiles.isEmpty()) {
                        throw new ServletException("No files were specified in the uploaded file");
                    }
                } else if ("application/x-filemaker".equals(contentType)) {
                    // For a single file, the name comes from the URL path; e.g. PUT
                    // .../Sales.fmp12 gives "Sales.fmp12" once the leading "/" is removed.
                    String filename = req.getPathInfo();
                    if (filename.isEmpty()) {
                        throw new ServletException("When uploading a FileMaker database (as opposed to a .zip archive), you must specify the full filename with suffix as part of the URL");
                    } else if (filename.startsWith("/")) {
                        filename = filename.substring(1);
                    }

                    log.info("Received upload request for " + filename);
                    // Reject file names that would be written outside of the temporary upload folder
                    String temporaryPath = temporaryLocation.getCanonicalPath();
                    String filePath = new File(temporaryLocation, filename).getCanonicalPath();
                    // Unlike the zip check, this one requires the file to sit strictly inside the
                    // folder, so a name that resolves to the folder itself is rejected.
                    if (!filePath.startsWith(temporaryPath + File.separator)) {
                        throw new ServletException("File name <" + filename + "> is outside of the upload folder");
                    }
                    InputStream inputStream = bodyStream;
                    String contentEncoding = req.getHeader("Content-Encoding");
                    if (contentEncoding == null) {
                        // Some browsers may pass lower case content-encoding header
                        contentEncoding = req.getHeader("content-encoding");
                    }

                    // Only a gzip Content-Encoding is unwrapped, so the file is stored
                    // decompressed; any other encoding is written exactly as received.
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        inputStream = new GZIPInputStream(inputStream);
                    }

                    File uploaded = handleFile(filename, inputStream, temporaryLocation);
                    // The database name is the file name minus a case-insensitive ".fmp12". Unlike
                    // in a zip, a file without that suffix is still treated as a database, with
                    // its name unchanged.
                    String fmpName = uploaded.getName();
                    uploadedFmFiles.add(uploaded);
                    if (fmpName.toLowerCase().endsWith(suffix.toLowerCase())) {
                        fmpName = fmpName.substring(0, fmpName.length() - suffix.length());
                    }
                    dbNames.add(fmpName);
                } else {
                    throw new ServletException("Content Type <" + contentType + "> is not supported");
                }

                // The count is of body bytes as received, before zip extraction or gzip
                // decompression.
                log.info("doPut finished receiving request body for " + req.getRequestURI() + ": " + bodyStream.getBytesRead() + " bytes in " + (System.currentTimeMillis() - uploadStartMillis) + " ms");
            } catch (IOException | ServletException | RuntimeException e) {
                // Log how much of the body arrived, so that truncated uploads can be diagnosed
                log.log(Level.SEVERE, "doPut failed for " + req.getRequestURI() + " from " + req.getRemoteAddr()
                        + " after receiving " + bodyStream.getBytesRead() + " bytes of the request body in "
                        + (System.currentTimeMillis() - uploadStartMillis) + " ms. A partial body usually means the upload was truncated "
                        + "before the spoke received all of it - e.g. the hub's connection dropped, or a front-end "
                        + "web server (nginx) hit client_body_timeout / client_max_body_size and reset the request. "
                        + "Re-throwing.", e);
                // The error is rethrown after logging, and the files already written stay in the
                // temporary folder.
                throw e;
            }

            // Databases that are already hosted under an uploaded name must be closed and archived before they are replaced
            @SuppressWarnings("unchecked")
            Collection<Database> hostedDatabases = (Collection) new ListDatabasesRequest().execute(adminClient).parse();
            // Matching uses Collection.contains on the derived names, so it is exact and
            // case-sensitive.
            for (Database db : hostedDatabases) {
                if (dbNames.contains(db.getDatabaseName())) {
                    dbNamesToClose.add(db.getDatabaseName());
                    filesToBackup.add(db.getFile());
                }
            }

            String result;
            if (!dbNamesToClose.isEmpty()) {
                // Replacing hosted databases waits for a separate /host request, which picks these up from the session
                session.setAttribute("hostedLocation", hostedLocation);
                session.setAttribute("dbNames", dbNames);
                session.setAttribute("dbNamesToClose", dbNamesToClose);
                session.setAttribute("filesToBackup", filesToBackup);
                session.setAttribute("uploadedFmFiles", uploadedFmFiles);
                // 24 × 60 × 60 = 86,400 seconds, so the stored upload survives a day of session
                // inactivity.
                session.setMaxInactiveInterval(24 * 60 * 60);
                // The client receives "uploaded" rather than "hosted" and must call /host to
                // finish.
                result = "{\"result\":\"uploaded\"}";
            } else {
                // With nothing to replace, hosting happens within this request, and dbNamesToClose
                // and filesToBackup are empty.
                hostDatabases(adminClient, hostedLocation, dbNames, dbNamesToClose, filesToBackup, uploadedFmFiles,temporaryLocation);
                resp.setStatus(200);
                result = "{\"result\":\"hosted\"}";
            }
            resp.getWriter().write(result);
        }
    }

    /**
     * Runs in a fixed order: close the databases being replaced, archive their files and container
     * folders, and move the uploads into place. It then clears the temporary folder, opens the new
     * files and, last of all, deletes older archives. An IOException from any move propagates and
     * leaves the later steps undone.
     */
    private void hostDatabases(@NotNull AdminClient adminClient, @NotNull File hostedLocation, @NotNull Collection<String> dbNames, @NotNull Collection<String> dbNamesToClose, @NotNull Collection<File> filesToBackup, @NotNull Collection<File> uploadedFmFiles, @NotNull File uploadedFolder) throws IOException, ServletException {
        // Container data lives in RC_Data_FMS under the databases folder, with one subfolder per
        // database name.
        File RCFolder = new File(hostedLocation,"RC_Data_FMS");
        
        log.log(Level.INFO,"Closing databases... " + dbNamesToClose);
        AdminClientUtils adminClientUtils = new AdminClientUtils(adminClient);
        // Closing starts asynchronously so the archive folder can be prepared meanwhile; the join
        // below waits before any file is moved.
        CompletableFuture<Void> closeFuture = adminClientUtils.closeDatabasesByName(dbNamesToClose, null, false, 0);

        // remember the existing archive folders, so they can be deleted once the new files are open
        @NotNull File[] oldArchives = Optional.ofNullable(hostedLocation.listFiles(pathname -> pathname.getName().startsWith("_archive"))).orElse(new File[0]);

        // The folder name is "_archive" plus the current local time in the yyyy-MM-dd'T'HH-mm-ss
        // pattern, with an "archive" subfolder inside it.
        String backupFolderName = "_archive" + new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss").format(new Date()) + File.separator + "archive";
        File archiveFolder = new File(hostedLocation.getAbsolutePath(), backupFolderName);
        // Clearing the folder first means a second run within the same second starts from an empty
        // folder.
        IOUtils.deleteRecursive(archiveFolder);
        IOUtils.ensureDirectoryIsReady(archiveFolder);

        // The archive moves below assume the replaced databases are already closed, so this wait
        // must stay ahead of them.
        closeFuture.join();

        log.log(Level.INFO,"Archiving database... " + dbNamesToClose);

        for (File file: filesToBackup) {
            String fname = file.getName(); // Same name, just a different folder
            File fileToBackup = new File(archiveFolder, fname);
            IOUtils.moveFile(file, fileToBackup, true);
            log.log(Level.INFO,"File moved: " + file.getAbsolutePath() + " -> " + fileToBackup.getAbsolutePath());
        }

        log.log(Level.INFO,"Archiving external container files... " + dbNames);
        for (String dbName: dbNames) {
            // Database "Sales" keeps its container folder at RC_Data_FMS/Sales, which moves to
            // <archive>/Sales. This runs for every uploaded name, not only for the replaced ones.
            File extFolder = new File(RCFolder,dbName);
            if (extFolder.exists()) {
                File extFolderBackup = new File(archiveFolder,dbName);
                IOUtils.moveFile(extFolder,extFolderBackup,true);
                log.log(Level.INFO,"File moved: " + extFolder.getAbsolutePath() + " -> " + extFolderBackup.getAbsolutePath());
            }
        }

        log.log(Level.INFO,"Moving Files " + uploadedFmFiles + " to FMS databases Folder... ");
        for (File file: uploadedFmFiles) {
            String fname = file.getName();
            // Each upload lands directly in the databases folder under its own name, dropping any
            // subfolder; e.g. "Sub/Sales.fmp12" becomes <databases folder>/Sales.fmp12.
            File fileToOpen = new File(hostedLocation, fname);
            IOUtils.moveFile(file, fileToOpen, true);
            // make the file writable for FileMaker Server on non-Windows systems
            setFmsPermissions(fileToOpen);
            log.log(Level.INFO,"File moved: " + file.getAbsolutePath() + " -> " + fileToOpen.getAbsolutePath());
        }

        // Everything else left in the upload folder is moved into the external container folder
        log.log(Level.INFO,"Moving External from " + uploadedFolder + " to FMS databases Folder... ");

        // Once the database files have moved out, each remaining top-level entry X in the upload
        // folder goes to RC_Data_FMS/X/X.
        File[] subFolders = uploadedFolder.listFiles();
        if (subFolders != null) {
            for (File file : subFolders) {
                File topFolder = new File(RCFolder, file.getName());
                IOUtils.ensureDirectoryIsReady(topFolder);
                File dest = new File(topFolder, file.getName());
                IOUtils.moveFile(file, dest, true);
                log.log(Level.INFO,"File moved: " + uploadedFolder.getAbsolutePath() + " -> " + dest.getAbsolutePath());
            }
        }

        // Delete the temporary upload folder
        log.log(Level.INFO, "Deleting temp upload folder at " + uploadedFolder);
        // A failed cleanup is only logged, so opening still goes ahead.
        try {
            IOUtils.deleteRecursive(uploadedFolder);
            log.log(Level.INFO, "Deleted temp upload folder successfully at " + uploadedFolder);
        } catch (IOException e) {
            log.log(Level.WARNING, "Could not delete temp upload folder " + uploadedFolder, e);
        }

        log.log(Level.INFO, "Opening Files on Server..." + dbNames);
        try {
            // Any failure, including one wrapped by join, is rethrown as a ServletException, and
            // the old archives are then kept because their deletion comes after this step.
            CompletableFuture<Collection<Database>> openFuture = adminClientUtils.openDatabases(dbNames, hostedLocation, 30 * 1000);
            openFuture.join();
        } catch (Exception e) {
            log.log(Level.SEVERE, "Could not open files on FileMaker Server:" + e);
            throw new ServletException(e);
        }

        // Delete old archives
        for (File oldArchive : oldArchives) {
            // Each old archive is deleted independently; a failure is logged and the remaining
            // archives are still attempted.
            try {
                IOUtils.deleteRecursive(oldArchive);
            } catch (Exception e) {
                log.log(Level.WARNING, "Failed to delete old archive " + oldArchive, e);
            }
        }
    }


    /**
     * Copies the stream in 65,536-byte chunks into uploadDirectory/fmpName, replacing any existing
     * file, and returns that file. It closes only the output file, leaving the input open for the
     * caller, which the zip loop relies on.
     */
    private File handleFile(String fmpName, InputStream inputStream, File uploadDirectory) throws IOException {
        log.info("Uploading file '" + fmpName + "' to '" + uploadDirectory + "'");
        File destinationFile = new File(uploadDirectory, fmpName);

        long fileStartMillis = System.currentTimeMillis();
        try (FileOutputStream destStream = new FileOutputStream(destinationFile)) {
            long written = IOUtils.writeInputToOutput(inputStream, destStream, 64 * 1024);
            log.info("Finished writing uploaded file '" + fmpName + "': " + written + " bytes in " + (System.currentTimeMillis() - fileStartMillis) + " ms");
        }
        return destinationFile;
    }

    private File getDatabasesFolder(File database) {
        // walk up the folder tree while the grandparent folder contains an RC_Data_FMS folder
        File dataFile = new File(database.getParentFile().getParentFile(),"RC_Data_FMS");
        if (!dataFile.exists()) {
            return database.getParentFile();
        }
        return getDatabasesFolder(database.getParentFile());
    }

    /**
     * On Windows nothing changes; elsewhere chmod 777 is run on the file. A failed command is
     * logged and hosting continues, while a cancellation is rethrown as an unchecked exception.
     */
    private void setFmsPermissions(File destinationFile) {
        if (!Platform.isWin()) {
            try {
                ProcessUtils.doShellCommand(new String[] { "/bin/chmod", "777", destinationFile.getAbsolutePath() }, null, null);
            } catch (ProcessExecutionException e) {
                log.log(Level.SEVERE, "Could not set group permissions to writeable, this database can probably not be " +
                        "opened by FileMaker Server: " + destinationFile.getAbsolutePath(), e);
            } catch (CanceledException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
