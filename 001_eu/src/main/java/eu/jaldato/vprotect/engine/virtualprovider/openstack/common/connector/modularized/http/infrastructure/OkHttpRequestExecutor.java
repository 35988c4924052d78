/*
 * Runs a prepared OkHttp request synchronously and turns the reply into an HttpResponse with
 * status code, success flag, body text and one value per header name. execute first hands the
 * response to validate, which throws ExternalAPIException with the error body and status code for
 * any unsuccessful reply. A returned HttpResponse therefore always has isSuccessful set to true.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpRequestExecutor implements RequestExecutor {
    private final OkHttpClient okHttpClient;

    public OkHttpRequestExecutor(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public HttpResponse execute(HttpRequest httpRequest) throws IOException {
        // try-with-resources closes the response and its body once the builder has read the body,
        // and also when validate throws.
        try (Response response = okHttpClient.newCall(httpRequest.getRequest()).execute()) {
            validate(response);

            // A header with several values keeps only its first value, and an empty value list
            // maps to an empty string; two Set-Cookie headers reduce to the first one.
            Map<String, String> headers = response.headers().toMultimap().entrySet().stream()
                    .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().isEmpty() ? "" : e.getValue().get(0)));

            return HttpResponse.builder()
                    .code(response.code())
                    .isSuccessful(response.isSuccessful())
                    .responseBodyString(response.body() == null ? "" : response.body().string())
                    .headers(headers)
                    .build();
        }
    }

    private void validate(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // requireNonNull makes a bodiless error reply raise NullPointerException instead of
            // ExternalAPIException.
            String responseString = new String(Objects.requireNonNull(response.body()).bytes(), StandardCharsets.UTF_8);
            throw new ExternalAPIException("API call failed: " + responseString, response.code());
        }
    }
}
