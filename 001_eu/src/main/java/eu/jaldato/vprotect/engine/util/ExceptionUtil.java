package eu.jaldato.vprotect.engine.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Function;

/** Texts of exceptions for logs and task status. */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** The message, or the class name when there is none. */
    public static String getMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    /** A function that may throw a checked exception. */
    @FunctionalInterface
    public interface ThrowingFunction<T, R> {
        R apply(T value) throws Exception;
    }

    /** The function for a stream step: a checked exception comes out wrapped in a RuntimeException. */
    public static <T, R> Function<T, R> wrap(ThrowingFunction<T, R> function) {
        return value -> {
            try {
                return function.apply(value);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    /** A call that may throw a checked exception. */
    @FunctionalInterface
    public interface ThrowingConsumer<T> {
        void accept(T value) throws Exception;
    }

    /** Runs the call on the value; a checked exception comes out wrapped in a RuntimeException. */
    public static <T> void wrap(ThrowingConsumer<T> consumer, T value) {
        try {
            consumer.accept(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getMessageWithStack(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return getMessage(e) + System.lineSeparator() + out;
    }
}
