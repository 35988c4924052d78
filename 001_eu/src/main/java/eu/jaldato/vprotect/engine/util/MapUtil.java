package eu.jaldato.vprotect.engine.util;

import java.util.Map;
import java.util.stream.Collectors;

/** Maps written out for logs. */
public final class MapUtil {

    private MapUtil() {
    }

    /** "key=value" entries, one per line. */
    public static String mapToString(Map<?, ?> map) {
        return map.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("\n"));
    }
}
