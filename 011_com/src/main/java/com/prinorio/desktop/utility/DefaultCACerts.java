package com.prinorio.desktop.utility;

/**
 * The built-in CA of the embedded proxy recorder (PEM): it signs the server certificates that the
 * proxy makes for HTTPS targets, and the user imports DEFAULT_CA_PUBKEY into the browser. The same
 * pair lies in config/ca-cert.pem and config/ca-key.pem for the stand-alone proxy.
 */
public final class DefaultCACerts {

    private DefaultCACerts() {
    }

    /** X.509 certificate of the CA. */
    public static final String DEFAULT_CA_PUBKEY =
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIDWzCCAkOgAwIBAgIUXjq+YVFehmD8cjE19jCV71YqHRUwDQYJKoZIhvcNAQEL\n" +
            "BQAwNTEgMB4GA1UEAwwXTG9jYWwgUHJveHkgUmVjb3JkZXIgQ0ExETAPBgNVBAoM\n" +
            "CEJhY2sgZW5kMB4XDTI2MTIxODE0MTMxNFoXDTM2MTIxNTE0MTMxNFowNTEgMB4G\n" +
            "A1UEAwwXTG9jYWwgUHJveHkgUmVjb3JkZXIgQ0ExETAPBgNVBAoMCEJhY2sgZW5k\n" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApd1FjMZp42CfTeSxCK2H\n" +
            "tJ6HWe6G9fDQDG2inplK/CbLKxML++WgBJKp+yd8vL/1zppFyZauvcw76/LcGcJC\n" +
            "aBo/VDwbwqFP0PfDy1LLhstiWY1lA6qejAT4X5L1iSULTH26FwrVK3BTOh3yDE4X\n" +
            "x3WwagX/OQdeDfftQtJEaiSbCqCHiBWjHqy8mYZNgiWwm6Tsr9mv2E9+CaNSdIBL\n" +
            "5GsymiRuKCpmQ1DVu82y53KY97p3CyE2gGMdNWXxcvEQHnN1rBl8sKHTqBoiMVr0\n" +
            "YIVO/ZP08RRNMDiEAN6IxR2rhYfZQHIig13EL/gXHP+uE1rgBYbdT5BK73bhIOff\n" +
            "sQIDAQABo2MwYTAdBgNVHQ4EFgQUPRaDjMoGhrSYdMwG+ALs5XRsagMwHwYDVR0j\n" +
            "BBgwFoAUPRaDjMoGhrSYdMwG+ALs5XRsagMwDwYDVR0TAQH/BAUwAwEB/zAOBgNV\n" +
            "HQ8BAf8EBAMCAQYwDQYJKoZIhvcNAQELBQADggEBAELGRhYrd3FaOr4ZPc3P84ue\n" +
            "0v/FDsQm3NGoH2A8ta5U3GD9+51N0CWoUpPvgAvLtIi07OKSsI3Imn5haumXW05q\n" +
            "/nhnfEmX8yNQ24/9b8wYvHmLZ/g0e7sgIFFB5MvQ5RXtd73I5hI9h7gx3bFIRiNY\n" +
            "LaEA7XX5BVjMoBDaNvQE+awdUf8a1//bqsycZmH0i/k+ytNpZjUb3o7zvPpTwekc\n" +
            "m8lTVsg11lY1CzpSIi4RS+iVxMiUk1FPqeHtXeiMhndY6MmPvM/5sefUYGP7eQz5\n" +
            "9yxAJCg0DocFE3SH5wP3qLq4/EshwEG6UM1mV0LTXfI3bptHvmj1L2V/X5c/VCg=\n" +
            "-----END CERTIFICATE-----\n";

    /** Unencrypted PKCS#8 private key of the CA. */
    public static final String DEFAULT_CA_PRIVKEY =
            "-----BEGIN PRIVATE KEY-----\n" +
            "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQCl3UWMxmnjYJ9N\n" +
            "5LEIrYe0nodZ7ob18NAMbaKemUr8JssrEwv75aAEkqn7J3y8v/XOmkXJlq69zDvr\n" +
            "8twZwkJoGj9UPBvCoU/Q98PLUsuGy2JZjWUDqp6MBPhfkvWJJQtMfboXCtUrcFM6\n" +
            "HfIMThfHdbBqBf85B14N9+1C0kRqJJsKoIeIFaMerLyZhk2CJbCbpOyv2a/YT34J\n" +
            "o1J0gEvkazKaJG4oKmZDUNW7zbLncpj3uncLITaAYx01ZfFy8RAec3WsGXywodOo\n" +
            "GiIxWvRghU79k/TxFE0wOIQA3ojFHauFh9lAciKDXcQv+Bcc/64TWuAFht1PkErv\n" +
            "duEg59+xAgMBAAECggEADJ+2t2wyivfDqC4Lu1lZxsl6C8I3y2g0rX16rw+DwYVC\n" +
            "WVjtxJJJh4+SGGd8+vCxSLQ9M4agbhmpReAKGHvMihfVUhfxFPMqHAF/iW4Xx36b\n" +
            "Ua2NTqYhww5tyPhqb7G+FmhLTY2pg9DcxMOatI0NCkVO1AL41eJVqkKAcGGIi3t2\n" +
            "YNdHVFHTqLZSBtD/qb81MeOzPeCdOXAfTs0K1BD+1oZ6XEIdUDMAFq0WWWKKBuAj\n" +
            "Y1l0WSa4EDd/1QuZsUJPaKBz71TVG5VaibbsCJIF1+kxgbgXnggkq3+Mq77dlL/J\n" +
            "B25l06bhDzMtp/fRglfPlNEDaTMk5+OP9XhJtoiNcQKBgQDTZ4QlGycVDs9wIr6d\n" +
            "IEeNdBNsEri7yma8li4Z+2XSdGG9Fh7DEBZVErx7hUrAkdClqy6rAgf168iH4Rh9\n" +
            "DtehaLkLZMbkXlVzjOmznXadTr7ZicrxozzaLDX/5pAV9a9hmbCHGZVS9pvtJuHI\n" +
            "y77qkdKkG2bBNjWSNfgZhnSQdwKBgQDI2nRyQPCb5D2lTCERwWMEGVtzzf7rvL/d\n" +
            "OIVa58PlpshV9yq+44HiTAdDgPy3IzmLpwlzoD3v9H97bzmbJbCy6+68aCFNXkjG\n" +
            "zOXSK7P48jWnmXocpr7he0YMdAsLXM6vYEV/nyC54yxXzD6sOwN82mS07HUyuxnb\n" +
            "Xbd7gA6DFwKBgQCi47MVaDuP5S5+x7a5mQKpApRohHBk+gp5KvpwuJ13MIeSy3V+\n" +
            "dWnPuTUTs9uqT3BGBoVZ7KG3oiqMUCuvSH1reCaEme0KT4lmFGCKLj0T7nXtZlfC\n" +
            "IjYkIUamW8APu5OcD3DOWC8PkscITxpPvnXnhd6Y5ighnaRfeUgmWsx79wKBgQDH\n" +
            "MslMSxWWNm3hEzi06EvwU8m8d2+8kqzilNzFRJinmZqUj5bITNCTA/4sN6/rXbcD\n" +
            "xvz7vM/QvHb2j1/dfCrbuFxEZS2qErkw2SORJqDOZEFMYE2YPtOOwvi8/xW5BilC\n" +
            "C8PBh6soUKK4zKrXm4ug9uPr/5tYXfGN+0su49kArwKBgQDFpFlyOQROyMMttDi/\n" +
            "sDrgNOpV1PCyKs/taiSR04V00CaqYlnk1nWgpG/UUECm3b3KnwwRWb7Sb+uUX1t3\n" +
            "oz/deMQ2JFmAQ9e0eGIh4sm4duwfDDiLnA9p5A5bcRFW8BcicElBxO7gJsQpxdGv\n" +
            "Cx3ugzEl25YjUSqEbnRTDA8IfA==\n" +
            "-----END PRIVATE KEY-----\n";
}
