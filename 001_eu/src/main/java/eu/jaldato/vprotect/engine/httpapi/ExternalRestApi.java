package eu.jaldato.vprotect.engine.httpapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A small REST client for an outside host: every request goes to the base URL plus a path and
 * carries the fixed headers given. An answer outside 2xx is read as the error type and thrown as
 * {@link ExternalAPIException}.
 */
public class ExternalRestApi {
    private final String baseUrl;
    private final Map<String, String> headers;
    private final OkHttpClient client;
    private final ObjectMapper mapper;
    private final Class<?> errorType;

    public ExternalRestApi(String baseUrl, Map<String, String> headers, OkHttpClient client, ObjectMapper mapper, Class<?> errorType) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.headers = headers;
        this.client = client;
        this.mapper = mapper;
        this.errorType = errorType;
    }

    /** byte[] and String are the body as it came; any other type is read from JSON. */
    @SuppressWarnings("unchecked")
    public <T> T execGet(String path, Class<T> type) throws IOException {
        Request.Builder request = new Request.Builder().url(baseUrl + path).get();
        headers.forEach(request::header);
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            if (!response.isSuccessful()) {
                Object error = errorType == String.class ? new String(bytes) : mapper.readValue(bytes, errorType);
                throw new ExternalAPIException(String.format("GET %s answered %d: %s", baseUrl + path, response.code(), error));
            }
            if (type == byte[].class) {
                return (T) bytes;
            }
            if (type == String.class) {
                return (T) new String(bytes);
            }
            return mapper.readValue(bytes, type);
        }
    }
}
