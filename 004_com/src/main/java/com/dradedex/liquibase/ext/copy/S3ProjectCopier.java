/*
 * Copies Liquibase project files between an S3 location and the local disk. createWorkingStorage
 * downloads in one direction: it makes a fresh temp directory, lists every resource under the S3
 * path, then runs three filter passes that copy changelog, properties and flow/yaml files into
 * that directory by bare file name. copy uploads in the other direction: it sends a local
 * directory to a bucket and prefix through a transfer manager, waits for the upload, and fails if
 * any file failed. internalGetPriority claims only paths that S3PathHandler accepts as valid S3
 * paths.
 */
package com.dradedex.liquibase.ext.copy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;
import java.util.List;

import liquibase.Scope;
import liquibase.command.core.init.InitProjectUtil;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.resource.Resource;
import liquibase.resource.s3.S3PathHandler;
import liquibase.resource.s3.S3PathUtil;
import liquibase.resource.s3.S3ResourceAccessor;
import liquibase.resource.s3.client.S3ClientFactory;
import liquibase.util.FileUtil;
import liquibase.util.StreamUtil;

import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.transfer.s3.S3TransferManager;
import software.amazon.awssdk.transfer.s3.model.CompletedDirectoryUpload;
import software.amazon.awssdk.transfer.s3.model.DirectoryUpload;
import software.amazon.awssdk.transfer.s3.model.UploadDirectoryRequest;

public class S3ProjectCopier extends ProAbstractProjectCopier {

    /**
     * Fetched once from the current scope when the copier is built; each call to copy takes a new
     * async client from it and closes that client at the end of the call.
     */
    private final S3ClientFactory s3ClientFactory;

    /**
     * Decides which listed S3 resources go into the working directory; each implementation looks
     * only at the last segment of the resource URI.
     */
    private interface ProjectFilesFilter {
        boolean accept(Resource resource);
    }

    private static class ChangelogFilesFilter implements ProjectFilesFilter {
        @Override
        public boolean accept(Resource resource) {
            String path = resource.getUri().toString().replace("s3://", "");
            String name = new File(path).getName();
            // Both tests must pass: the name contains "changelog" in any case, and InitProjectUtil
            // recognizes its extension.
            return name.toLowerCase().contains("changelog") &&  InitProjectUtil.hasRecognizedExtension(new File(name));
        }
    }

    private static class DefaultsFilesFilter implements ProjectFilesFilter {
        @Override
        public boolean accept(Resource resource) {
            String path = resource.getUri().toString().replace("s3://", "");
            String name = new File(path).getName();
            // Matches any name that contains "properties", e.g. "liquibase.properties".
            return name.toLowerCase().contains("properties");
        }
    }

    private static class FlowFilesFilter implements ProjectFilesFilter {
        @Override
        public boolean accept(Resource resource) {
            String path = resource.getUri().toString().replace("s3://", "");
            String name = new File(path).getName();
            // Checks the whole lowercased name, so a yaml changelog matches here and in the
            // changelog pass, and is written to the same file a second time.
            return name.toLowerCase().endsWith("flow") || name.toLowerCase().endsWith("yaml");
        }
    }

    public S3ProjectCopier() {
        s3ClientFactory = Scope.getCurrentScope().getSingleton(S3ClientFactory.class);
    }

    @Override
    protected int internalGetPriority(String path) {
        Scope.getCurrentScope().getLog(S3PathHandler.class).fine( "Check S3ProjectCopier for path " + path);

        // A null path gets -1, the same as any other path this copier does not handle.
        if (path == null) {
            return -1;
        }

        if (!S3PathHandler.isS3PathValid(path)) {
            return -1;
        } else {
            Scope.getCurrentScope().getLog(S3PathHandler.class).fine( "S3PathHandler supports path " + path);
            // Every path S3PathHandler accepts gets the fixed priority 10.
            return 10;
        }
    }

    @Override
    protected String getUnlicensedExceptionMessage() {
        return "ERROR: Using Liquibase files on Amazon S3 requires the Liquibase-AWS extension, and a Liquibase Secure license set in your defaults file, on the CLI, as Env Var, etc. Learn more at https://docs.example/secure-extensions";
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public File createWorkingStorage(String path, boolean keepTempFiles) {
        try {
            // The normalized path only names the temp directory; S3ResourceAccessor still receives
            // the path as given.
            String scrubbedPath = S3PathUtil.normalizePath(path);

            String epoch = Long.toString(new Date().getTime());
            // The prefix is the last segment, a dash and the current epoch milliseconds, e.g.
            // "proj-<millis>"; createTempDirectory adds its own unique suffix after it.
            String tmpdir = Files.createTempDirectory(new File(scrubbedPath).getName() + "-" + epoch).toFile().getAbsolutePath();
            File tmpDirFile = new File(tmpdir);

            // The hook is registered before any download, so the directory is removed at JVM exit
            // even if a later step throws.
            if (!keepTempFiles) {
                // set up automatic clean-up on exit
                recursiveDeleteOnShutdownHook(Paths.get(tmpdir));
            }

            S3ResourceAccessor resourceAccessor = new S3ResourceAccessor(path);
            List<Resource> resources = resourceAccessor.getAll("/");

            // Each pass scans the full list and writes files flat under the temp directory by
            // name, so files with the same name in different S3 folders overwrite each other and
            // the last one written wins.
            copyFilesToWorkingDirectory(resources, tmpDirFile, new ChangelogFilesFilter());
            copyFilesToWorkingDirectory(resources, tmpDirFile, new DefaultsFilesFilter());
            copyFilesToWorkingDirectory(resources, tmpDirFile, new FlowFilesFilter());

            return tmpDirFile;
        } catch (IOException ioe) {
            // Covers failures in creating the temp directory or listing the S3 path; read errors
            // on single files never reach this handler because copyFilesToWorkingDirectory drops
            // them.
            throw new UnexpectedLiquibaseException("Unable to create project storage directory for "+path+": "+ioe.getMessage());
        }
    }

    @Override
    public void copy(String source, String target, boolean recursive) {
        String bucket = S3PathUtil.determineBucket(target);
        String prefix = S3PathUtil.determineFolders(target);
        // Adds a trailing slash so uploaded keys sit under the folder, e.g. prefix "proj" becomes
        // "proj/"; a null prefix is passed through unchanged.
        if (prefix != null && !prefix.endsWith("/")) {
            prefix = prefix + "/";
        }

        // Try-with-resources closes the transfer manager first and the client after it.
        try (
            S3AsyncClient s3AsyncClient = s3ClientFactory.getS3AsyncClient();
            S3TransferManager transferManager = S3TransferManager.builder()
                        .s3Client(s3AsyncClient)
                        .build()
        ) {

            DirectoryUpload directoryUpload =
                transferManager.uploadDirectory(UploadDirectoryRequest.builder()
                    .source(Paths.get(source))
                    .bucket(bucket)
                    .s3Prefix(prefix)
                    .build());

            // Wait for the transfer to complete
            CompletedDirectoryUpload completedDirectoryUpload = directoryUpload.completionFuture().join();

            // Report the failed uploads
            if (!completedDirectoryUpload.failedTransfers().isEmpty()) {
                // Lists each failed transfer on its own line; the throw comes after join, so no
                // success message is sent for a partial upload.
                StringBuilder failures = new StringBuilder();
                completedDirectoryUpload.failedTransfers().forEach(failure -> {
                    failures.append(failure.toString());
                    failures.append("\n");
                });
                throw new UnexpectedLiquibaseException("Unable to successfully upload the following project artifacts:\n" + failures);
            }

            // The same text goes to the user interface and to the info log.
            String message = String.format("%nSuccessfully uploaded all artifacts to target location '%s'%n", target);
            Scope.getCurrentScope().getUI().sendMessage(message);
            Scope.getCurrentScope().getLog(S3ProjectCopier.class).info(message);
        }
    }


    /**
     * Reads the whole resource into a String before writing it, so the file is held in memory and
     * passes through text decoding.
     */
    private static void copyFileToWorkingDirectory(Resource r, File tmpDirFile, String name) throws IOException {
        try (InputStream is = r.openInputStream()) {
            String contents = StreamUtil.readStreamAsString(is);
            File outputFile = new File(tmpDirFile, name);
            FileUtil.write(contents, outputFile);
        }
    }

    /**
     * Works out the name the same way the filters do; an IOException on one file is dropped so the
     * remaining files are still copied.
     */
    public static void copyFilesToWorkingDirectory(List<Resource> resources, File tmpDirFile, ProjectFilesFilter filter) {
        resources.forEach(r -> {
            String path = r.getUri().toString().replace("s3://", "");
            String name = new File(path).getName();

            if (filter.accept(r)) {
                try {
                    copyFileToWorkingDirectory(r, tmpDirFile, name);
                } catch (IOException ioe) {
                    // ignored
                }
            }
        });
    }

    /**
     * At JVM shutdown a thread walks the tree, deleting each file when visited and each directory
     * after its entries, so the root directory is deleted last.
     */
    private static void recursiveDeleteOnShutdownHook(final Path path) {
        Runtime.getRuntime().addShutdownHook(new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Files.walkFileTree(path, new SimpleFileVisitor<Path>() {

                                @Override
                                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
                                        throws IOException {
                                    Files.delete(file);
                                    return FileVisitResult.CONTINUE;
                                }

                                @Override
                                public FileVisitResult postVisitDirectory(Path dir, IOException e)
                                        throws IOException {
                                    // A directory is deleted only if reading its entries raised no
                                    // error; otherwise the error is rethrown, the walk stops, and
                                    // the hook wraps it in a RuntimeException.
                                    if (e == null) {
                                        Files.delete(dir);
                                        return FileVisitResult.CONTINUE;
                                    }
                                    throw e;
                                }
                            });
                        } catch (IOException e) {
                                throw new RuntimeException("Failed to delete " + path, e);
                        }
                    }
                }));
    }

}
