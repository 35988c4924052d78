package com.nortetix.infrastructure;

import java.io.InputStream;
import java.net.URL;
import java.util.Optional;

/**
 * Class-path resource lookups that say "not there" with an empty Optional instead of null.
 */
public class ClassUtils {
    public static Optional<URL> getResource(Class<?> owner, String name) {
        return Optional.ofNullable(owner.getResource(name));
    }

    public static Optional<InputStream> getResourceAsStream(Class<?> owner, String name) {
        return Optional.ofNullable(owner.getResourceAsStream(name));
    }
}
