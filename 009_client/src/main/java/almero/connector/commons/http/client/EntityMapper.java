package almero.connector.commons.http.client;

import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;

import org.apache.hc.core5.http.HttpEntity;

/** Maps HTTP entity bodies of one content type to and from values. */
public interface EntityMapper {

    <T> T readEntity(HttpEntity entity, JavaType type) throws IOException;

    <T> HttpEntity writeAsEntity(T content);

    <T> String prettyPrint(T o);
}
