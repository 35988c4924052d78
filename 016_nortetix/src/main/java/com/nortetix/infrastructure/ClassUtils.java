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

    /** The class path of the loader and of each of its parents, one entry a line. */
    public static String dumpAllClassPaths(ClassLoader loader) {
        StringBuilder sb = new StringBuilder();
        for (ClassLoader l = loader; l != null; l = l.getParent()) {
            sb.append("Class loader ").append(l).append('\n');
            if (l instanceof java.net.URLClassLoader) {
                for (URL url : ((java.net.URLClassLoader) l).getURLs()) {
                    sb.append("  ").append(url).append('\n');
                }
            }
        }
        sb.append("java.class.path:\n");
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            sb.append("  ").append(entry).append('\n');
        }
        return sb.toString();
    }
}
