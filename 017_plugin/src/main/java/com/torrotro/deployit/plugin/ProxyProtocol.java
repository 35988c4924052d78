package com.torrotro.deployit.plugin;

/**
 * Scheme of the proxy that SecretManagerHelper connects through; its name() becomes the proxy URI's scheme.
 */
public enum ProxyProtocol {
    HTTP,
    HTTPS
}
