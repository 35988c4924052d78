/*
 * Maps one entry of the server's database list through Jackson bean accessors, ignoring unknown
 * fields. From it the class derives a display name without the extension and a local File from the
 * FileMaker folder path.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

/**
 * A database hosted by FileMaker Server, as GET /databases lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Database {

    private String id;
    private String filename;
    private String folder;
    private String status;
    private long size;
    private int clients;
    private boolean encrypted;
    private boolean hasSavedDecryptKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * @return the server's status of the file: NORMAL (open), CLOSED, OPENING, CLOSING, PAUSED
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getClients() {
        return clients;
    }

    public void setClients(int clients) {
        this.clients = clients;
    }

    /**
     * The explicit name keeps the JSON key isEncrypted; without it Jackson would derive
     * "encrypted" from the getter.
     */
    @JsonProperty("isEncrypted")
    public boolean isEncrypted() {
        return encrypted;
    }

    @JsonProperty("isEncrypted")
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @JsonProperty("hasSavedDecryptKey")
    public boolean isHasSavedDecryptKey() {
        return hasSavedDecryptKey;
    }

    @JsonProperty("hasSavedDecryptKey")
    public void setHasSavedDecryptKey(boolean hasSavedDecryptKey) {
        this.hasSavedDecryptKey = hasSavedDecryptKey;
    }

    /**
     * @return the file name without its .fmp12 extension
     */
    public String getDatabaseName() {
        // The extension test ignores case, e.g. "Sales.FMP12" gives "Sales"; other names, and
        // null, come back unchanged.
        return filename != null && filename.toLowerCase().endsWith(".fmp12") ? filename.substring(0, filename.length() - ".fmp12".length()) : filename;
    }

    /**
     * @return the database file on this machine; the server names folders as filelinux:/path/, filemac:/Volume/path/
     *         or filewin:/C:/path/
     */
    public File getFile() {
        // A null folder is treated as empty, and a prefix not matched below is kept as it is.
        String path = folder == null ? "" : folder;
        if (path.startsWith("filelinux:")) {
            // For example, "filelinux:/opt/db/" becomes "/opt/db/".
            path = path.substring("filelinux:".length());
        } else if (path.startsWith("filewin:/")) {
            // Drops the slash too, e.g. "filewin:/C:/path/" becomes "C:/path/".
            path = path.substring("filewin:/".length());
        } else if (path.startsWith("filemac:/")) {
            // Keeps the leading slash so the volume name can be cut. "filemac:/Vol/Users/db/"
            // becomes "/Vol/Users/db/", then indexOf from 1 finds the slash after the volume and
            // leaves "/Users/db/". A path with no slash after the volume becomes "/".
            path = path.substring("filemac:".length());
            int volumeEnd = path.indexOf('/', 1);
            path = volumeEnd < 0 ? "/" : path.substring(volumeEnd);
        }
        return new File(path, filename);
    }

    @Override
    public String toString() {
        return filename + " (" + status + ")";
    }
}
