/*
 * Handles octet-stream bodies by handing every operation to the plain-text mapper, so bodies are
 * read and written as UTF-8 strings. Each method catches the delegate's rejection of a non-String
 * type or value and rethrows it as a new IllegalArgumentException that names this mapper, with the
 * original as cause.
 */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;

import org.apache.hc.core5.http.HttpEntity;

public enum HttpOctetStreamMapper implements EntityMapper {
    INSTANCE;

    public static HttpOctetStreamMapper of() {
        return INSTANCE;
    }

    @Override
    public <T> T readEntity(HttpEntity entity, JavaType type) throws IOException {
        try {
            return HttpPlainTextMapper.of().readEntity(entity, type);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Type must be String for octet stream mapper", e);
        }
    }

    @Override
    public <T> HttpEntity writeAsEntity(T content) {
        try {
            // The entity comes from the plain-text mapper, so it carries that mapper's text
            // content type, not application/octet-stream.
            return HttpPlainTextMapper.of().writeAsEntity(content);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Content must be a String for octet stream mapper", e);
        }
    }

    @Override
    public <T> String prettyPrint(T o) {
        try {
            return HttpPlainTextMapper.of().prettyPrint(o);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Input must be a String for octet stream mapper", e);
        }
    }
}
