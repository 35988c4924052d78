package eu.jaldato.vprotect.engine.shared.httpclient;

/** The node's HTTP clients for outside hosts ({@code Registry.httpClient()}). */
public interface HttpClientRegistry {
}
