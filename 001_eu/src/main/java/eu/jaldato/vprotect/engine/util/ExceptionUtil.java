package eu.jaldato.vprotect.engine.util;

import java.io.PrintWriter;
import java.io.StringWriter;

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

    public static String getMessageWithStack(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return getMessage(e) + System.lineSeparator() + out;
    }
}
