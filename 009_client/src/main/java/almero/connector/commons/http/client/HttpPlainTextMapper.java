/*
 * Maps HTTP bodies to and from Java strings, using UTF-8 for the bytes, through a single enum
 * instance that the octet-stream mapper also reuses. Every method accepts only String targets or
 * values and throws IllegalArgumentException for anything else.
 */
package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;

public enum HttpPlainTextMapper implements EntityMapper {
    INSTANCE;

    public static HttpPlainTextMapper of() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T readEntity(HttpEntity entity, JavaType type) throws IOException {
        // The raw classes are compared exactly, so targets such as Object or CharSequence are
        // rejected.
        if (type.getRawClass() != String.class) {
            throw new IllegalArgumentException("Type must be String for plain text mapper");
        }
        // The whole stream is read into memory before it is decoded.
        return (T) new String(entity.getContent().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public <T> HttpEntity writeAsEntity(T content) {
        if (content instanceof String) {
            byte[] bytes = ((String) content).getBytes(StandardCharsets.UTF_8);
            return new ByteArrayEntity(bytes, ContentType.TEXT_PLAIN);
        }
        throw new IllegalArgumentException("Content must be a String for plain text mapper");
    }

    @Override
    public <T> String prettyPrint(T o) {
        if (!(o instanceof String)) {
            throw new IllegalArgumentException("Input must be a String for plain text mapper");
        }
        // Plain text needs no formatting, so the input is returned unchanged.
        return (String) o;
    }
}
