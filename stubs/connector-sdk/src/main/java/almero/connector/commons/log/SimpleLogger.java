// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.log;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Structured logger: an entry is a message key plus context and key/value pairs, written to stderr.
 * Entries below the level named by the system property "connector.log.level" (default INFO) are dropped.
 */
public final class SimpleLogger {
    private enum Level { DEBUG, INFO, WARN, ERROR }

    private static final Level THRESHOLD =
            Level.valueOf(System.getProperty("connector.log.level", "INFO").toUpperCase(Locale.ROOT));
    private final String name;

    private SimpleLogger(String name) {
        this.name = name;
    }

    public static SimpleLogger of(Class<?> type) {
        return new SimpleLogger(type.getSimpleName());
    }

    public Entry entry(String key) {
        return new Entry(key);
    }

    public final class Entry {
        private final String key;
        private TracingContext ctx;
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Entry(String key) {
            this.key = key;
        }

        public Entry context(TracingContext value) {
            ctx = value;
            return this;
        }

        public Entry with(String k, Object v) {
            values.put(k, v);
            return this;
        }

        public void debug() {
            write(Level.DEBUG, null);
        }

        public void info() {
            write(Level.INFO, null);
        }

        public void warn() {
            write(Level.WARN, null);
        }

        public void error() {
            write(Level.ERROR, null);
        }

        public void error(Throwable e) {
            write(Level.ERROR, e);
        }

        /** Logs the entry as an error and returns the exception built from its key, for the caller to throw. */
        public <E extends Throwable> E exception(Function<String, E> factory) {
            write(Level.ERROR, null);
            return factory.apply(key);
        }

        /** Logs the entry with its cause and returns the exception built from its key and that cause. */
        public <E extends Throwable> E exception(Throwable cause, BiFunction<String, Throwable, E> factory) {
            write(Level.ERROR, cause);
            return factory.apply(key, cause);
        }

        private void write(Level level, Throwable e) {
            if (level.compareTo(THRESHOLD) < 0) {
                return;
            }
            StringBuilder line = new StringBuilder(level + " " + name + " " + key);
            if (ctx != null) {
                line.append(' ').append(ctx);
            }
            values.forEach((k, v) -> line.append(' ').append(k).append('=').append(v));
            if (e != null) {
                line.append(" error=").append(e);
            }
            System.err.println(line);
        }
    }
}
