/*
 * Adapts base64 text to Spring's MultipartFile so that it can go through the same handling as an
 * uploaded file. The constructor decodes everything once. Every accessor then serves the same
 * in-memory bytes, and the name is fixed at construction.
 */
package com.live.common.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * A file sent as base64 text, either a data URI ("data:image/png;base64,...") or bare base64. Its
 * name is a fresh UUID with the extension of the data URI's type ("png" for bare base64).
 */
public class BASE64DecodedMultipartFile implements MultipartFile {
    private final byte[] content;
    private final String contentType;
    private final String fileName;

    public BASE64DecodedMultipartFile(String base64) {
        String data = base64;
        String type = "image/png";
        if (base64.startsWith("data:") && base64.contains(",")) {
            // The type runs from just after "data:" to the first ';', or to the comma if there is
            // no ';'. For example, "data:image/jpeg;base64,AAA" gives "image/jpeg".
            type = base64.substring(5, base64.indexOf(';') > 0 ? base64.indexOf(';') : base64.indexOf(','));
            data = base64.substring(base64.indexOf(',') + 1);
        }
        // The MIME decoder skips line breaks and other characters outside the base64 alphabet, so
        // wrapped text still decodes; bad padding throws IllegalArgumentException.
        this.content = Base64.getMimeDecoder().decode(data);
        this.contentType = type;
        // The subtype after '/' becomes the extension, with x-icon mapped to ico and svg+xml to
        // svg, so "image/svg+xml" gives "<uuid>.svg".
        String extension = type.contains("/") ? type.substring(type.indexOf('/') + 1) : type;
        this.fileName = UUID.randomUUID() + "." + extension.replace("x-icon", "ico").replace("svg+xml", "svg");
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public String getOriginalFilename() {
        return fileName;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public boolean isEmpty() {
        return content.length == 0;
    }

    @Override
    public long getSize() {
        return content.length;
    }

    @Override
    public byte[] getBytes() {
        // Returns the internal array itself, not a copy.
        return content;
    }

    @Override
    public InputStream getInputStream() {
        // A new stream on each call, so the content can be read more than once.
        return new ByteArrayInputStream(content);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        Files.write(dest.toPath(), content);
    }
}
