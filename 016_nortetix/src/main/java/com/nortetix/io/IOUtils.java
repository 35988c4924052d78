package com.nortetix.io;

import com.nortetix.exception.CanceledException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stream helpers used by the servlets.
 */
public class IOUtils {
    private static final Logger log = Logger.getLogger(IOUtils.class.getName());
    private static final Pattern CHARSET = Pattern.compile("charset=\\s*\"?([^\\s;\"]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Copies everything from in to out, bufferSize bytes at a time. Neither stream is closed.
     * @return the number of bytes copied
     */
    public static long writeInputToOutput(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** Decodes standard Base64 text, as sent in an HTTP Basic authorization header. */
    public static byte[] base64Decode(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    /** Reads the whole stream as UTF-8 text. The stream is not closed. */
    public static String inputStreamAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInputToOutput(in, out, 8192);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Reads the whole stream. expectedLength sizes the buffer; -1 if unknown. The stream is not closed.
     */
    public static byte[] inputStreamAsBytes(InputStream in, int expectedLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(expectedLength, 8192));
        writeInputToOutput(in, out, 8192);
        return out.toByteArray();
    }

    /** Appends everything from the reader to sb (a new one when null) and returns the whole text. The reader is not closed. */
    public static String readerAsString(Reader reader, StringBuilder sb) throws IOException {
        if (sb == null) {
            sb = new StringBuilder();
        }
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing or null file is no error.
     */
    public static void deleteRecursive(File file) throws IOException {
        if (file == null || !file.exists() && !Files.isSymbolicLink(file.toPath())) {
            return;
        }
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        Files.delete(file.toPath());
    }

    /**
     * Makes sure the folder exists (creating missing parents) and can be written.
     */
    public static void ensureDirectoryIsReady(File dir) throws IOException {
        ensureDirectoryIsReady(dir, false);
    }

    /**
     * @param allowOthersToWrite also let group and others write to a new folder
     */
    public static void ensureDirectoryIsReady(File dir, boolean allowOthersToWrite) throws IOException {
        if (!dir.isDirectory()) {
            Files.createDirectories(dir.toPath());
            if (allowOthersToWrite) {
                dir.setWritable(true, false);
            }
        }
        if (!dir.canWrite()) {
            throw new IOException("Folder " + dir.getAbsolutePath() + " cannot be written");
        }
    }

    /**
     * Moves a file or folder, across file systems too.
     * @param replaceExisting replace what is at the destination; else an existing destination fails
     */
    public static void moveFile(File from, File to, boolean replaceExisting) throws IOException {
        if (replaceExisting && to.isDirectory() && from.isDirectory()) {
            deleteRecursive(to);
        }
        if (to.getParentFile() != null) {
            Files.createDirectories(to.getParentFile().toPath());
        }
        if (replaceExisting) {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.move(from.toPath(), to.toPath());
        }
    }

    /**
     * @return the file itself if nothing exists there, else the first free name of the form "name 2.ext", "name 3.ext", ...
     * @param keepExtension number the name before its extension rather than after the whole name
     */
    public static File ensureUniqueFilename(File file, boolean keepExtension) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = keepExtension && dot > 0 ? name.substring(0, dot) : name;
        String ext = keepExtension && dot > 0 ? name.substring(dot) : "";
        for (int i = 2; ; i++) {
            File candidate = new File(file.getParentFile(), base + " " + i + ext);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    /**
     * Closes, ignoring null and any exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sets the group of a file or folder with chgrp.
     */
    public static void changeGroup(File file, String group, boolean recursive) throws ProcessExecutionException, CanceledException {
        String[] command = recursive ? new String[] { "chgrp", "-R", group, file.getAbsolutePath() } : new String[] { "chgrp", group, file.getAbsolutePath() };
        ProcessUtils.doShellCommand(command, null, null);
    }

    /**
     * Copies a file, replacing the target; the target's folder is created if missing.
     */
    public static void copyFile(File from, File to) throws IOException {
        if (to.getParentFile() != null) {
            Files.createDirectories(to.getParentFile().toPath());
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Makes sure the file's folder exists and the file can be written.
     * @param createFile create the file, empty, if it does not exist
     * @param createParents create missing parent folders
     */
    public static void ensureFileIsReady(File file, boolean createFile, boolean createParents) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (createParents && parent != null) {
            Files.createDirectories(parent.toPath());
        }
        if (createFile && !file.exists()) {
            Files.createFile(file.toPath());
        }
        if (file.exists() && !file.canWrite()) {
            throw new IOException("File " + file.getAbsolutePath() + " cannot be written");
        }
    }

    /**
     * Copies a folder with everything in it; files already at the target are replaced.
     */
    public static void copyDirectory(File from, File to) throws IOException {
        Files.createDirectories(to.toPath());
        File[] children = from.listFiles();
        if (children != null) {
            for (File child : children) {
                File target = new File(to, child.getName());
                if (child.isDirectory()) {
                    copyDirectory(child, target);
                } else {
                    copyFile(child, target);
                }
            }
        }
    }

    /** Reads the whole stream. The stream is not closed. */
    public static byte[] inputStreamAsBytes(InputStream in) throws IOException {
        return inputStreamAsBytes(in, -1);
    }

    /** Reads the whole stream as text in the given character set. The stream is not closed. */
    public static String inputStreamAsString(InputStream in, Charset charset) throws IOException {
        return new String(inputStreamAsBytes(in), charset);
    }

    /** Moves a file or folder; an existing destination fails. */
    public static void moveFile(File from, File to) throws IOException {
        moveFile(from, to, false);
    }

    public static String fileAsString(File file, String charsetName) throws IOException {
        return Files.readString(file.toPath(), Charset.forName(charsetName));
    }

    /** @return true if both files exist and have the same bytes */
    public static boolean areFilesIdentical(File a, File b) throws IOException {
        return a.exists() && b.exists() && Files.mismatch(a.toPath(), b.toPath()) == -1;
    }

    /** The name with every character other than letters, digits, '.', '-', '_' and space replaced by '_'. */
    public static String safeFilename(String name) {
        return name.replaceAll("[^\\p{L}\\p{N}._ -]", "_");
    }

    /** The temporary folder of the settings if it can be written, else java.io.tmpdir. */
    public static File findWriteableTempDirectory() {
        File dir = com.nortetix.core.AppSettings.getSharedInstance().getTempDir();
        if (dir.isDirectory() && dir.canWrite() || dir.mkdirs()) {
            return dir;
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /** @throws IllegalArgumentException if the text is no URL */
    public static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Fills the template's %s places with the parameters, each URL-encoded (space as %20). Without parameters,
     * each path segment of the template is encoded.
     */
    public static String urlEncoded(String template, Object... params) {
        if (params.length == 0) {
            StringBuilder sb = new StringBuilder();
            String[] segments = template.split("/", -1);
            for (int i = 0; i < segments.length; i++) {
                if (i > 0) {
                    sb.append('/');
                }
                sb.append(encode(segments[i]));
            }
            return sb.toString();
        }
        Object[] encoded = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            encoded[i] = params[i] == null ? "" : encode(String.valueOf(params[i]));
        }
        return String.format(template, encoded);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Sets HTTP Basic authentication on the request. */
    public static void setRequestAuthentication(URLConnection connection, String username, String password) {
        String credentials = (username == null ? "" : username) + ":" + (password == null ? "" : password);
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Reads the response as text in the character set it names (UTF-8 if none).
     *
     * @throws HttpIOException if the server answered with an error
     */
    public static String urlConnectionAsString(URLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return inputStreamAsString(in, charsetOf(connection.getContentType()));
        } catch (IOException e) {
            if (connection instanceof HttpURLConnection) {
                throw rethrowHttpException(e, (HttpURLConnection) connection);
            }
            throw e;
        }
    }

    /**
     * @return an HttpIOException with the connection's response code and error text (or -1 and null if there was
     * no answer), the given exception as cause; for the caller to throw
     */
    public static HttpIOException rethrowHttpException(IOException e, HttpURLConnection connection) {
        if (e instanceof HttpIOException) {
            return (HttpIOException) e;
        }
        int code = -1;
        String errorString = null;
        try {
            code = connection.getResponseCode();
            InputStream err = connection.getErrorStream();
            if (err != null) {
                try (err) {
                    errorString = inputStreamAsString(err, charsetOf(connection.getContentType()));
                }
            }
        } catch (IOException ignored) {
            // no answer at all
        }
        String message = code == -1 ? String.valueOf(e.getMessage())
                : "HTTP " + code + " from " + connection.getURL() + (errorString == null || errorString.isEmpty() ? "" : ": " + errorString);
        return new HttpIOException(message, code, errorString, e);
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = CHARSET.matcher(contentType);
            if (m.find()) {
                try {
                    return Charset.forName(m.group(1));
                } catch (RuntimeException ignored) {
                    // unknown name: the default below
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /**
     * Copies everything from in to each of the outputs, bufferSize bytes at a time, and logs the progress every
     * progressLogMillis. The streams are not closed.
     *
     * @return the number of bytes copied
     */
    public static long writeInputToOutputs(InputStream in, List<OutputStream> outputs, int bufferSize, long progressLogMillis) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        long nextLog = System.currentTimeMillis() + progressLogMillis;
        int n;
        while ((n = in.read(buffer)) != -1) {
            for (OutputStream out : outputs) {
                out.write(buffer, 0, n);
            }
            total += n;
            if (System.currentTimeMillis() >= nextLog) {
                log.info("Copied " + total + " bytes to " + outputs.size() + " output(s)");
                nextLog = System.currentTimeMillis() + progressLogMillis;
            }
        }
        for (OutputStream out : outputs) {
            out.flush();
        }
        return total;
    }
}
