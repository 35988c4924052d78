package com.nortetix.core;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Rethrows the exception behind a wrapper (ExecutionException, CompletionException) as its own checked type.
 */
public class ExceptionCoreUtils {

    private static final Logger log = Logger.getLogger(ExceptionCoreUtils.class.getName());

    /**
     * Throws the exception behind the wrapper if it is one of the given types, a RuntimeException or an Error; else
     * returns a RuntimeException around it for the caller to throw.
     *
     * @param logException log the exception before rethrowing it
     * @param searchCauses look for a matching type through the whole cause chain, not only behind the wrappers
     */
    public static <E1 extends Throwable> RuntimeException rethrowTypeSafeException(Throwable e, boolean logException, boolean searchCauses, Class<E1> type1) throws E1 {
        Throwable found = find(e, logException, searchCauses, type1);
        throw rethrowUnchecked(found);
    }

    public static <E1 extends Throwable, E2 extends Throwable> RuntimeException rethrowTypeSafeException(Throwable e, boolean logException, boolean searchCauses, Class<E1> type1, Class<E2> type2) throws E1, E2 {
        Throwable found = find(e, logException, searchCauses, type1, type2);
        throw rethrowUnchecked(found);
    }

    private static Throwable find(Throwable e, boolean logException, boolean searchCauses, Class<?>... types) {
        if (logException) {
            log.log(Level.WARNING, "Rethrowing " + e, e);
        }
        Throwable t = e;
        while ((t instanceof ExecutionException || t instanceof CompletionException) && t.getCause() != null) {
            t = t.getCause();
        }
        for (Throwable candidate = t; candidate != null; candidate = searchCauses ? candidate.getCause() : null) {
            for (Class<?> type : types) {
                if (type.isInstance(candidate)) {
                    return candidate;
                }
            }
        }
        return t;
    }

    /**
     * Throws a RuntimeException or Error as it is, or any other throwable unchecked (sneaky throw).
     */
    public static RuntimeException rethrowUnchecked(Throwable t) {
        ExceptionCoreUtils.<RuntimeException>sneakyThrow(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public static <E1 extends Throwable, E2 extends Throwable, E3 extends Throwable> RuntimeException rethrowTypeSafeException(Throwable e, boolean logException, boolean searchCauses,
            Class<E1> type1, Class<E2> type2, Class<E3> type3) throws E1, E2, E3 {
        throw rethrowUnchecked(find(e, logException, searchCauses, type1, type2, type3));
    }

    public static <E1 extends Throwable, E2 extends Throwable, E3 extends Throwable, E4 extends Throwable> RuntimeException rethrowTypeSafeException(Throwable e, boolean logException,
            boolean searchCauses, Class<E1> type1, Class<E2> type2, Class<E3> type3, Class<E4> type4) throws E1, E2, E3, E4 {
        throw rethrowUnchecked(find(e, logException, searchCauses, type1, type2, type3, type4));
    }

    public static <E1 extends Throwable, E2 extends Throwable, E3 extends Throwable, E4 extends Throwable, E5 extends Throwable> RuntimeException rethrowTypeSafeException(Throwable e,
            boolean logException, boolean searchCauses, Class<E1> type1, Class<E2> type2, Class<E3> type3, Class<E4> type4, Class<E5> type5) throws E1, E2, E3, E4, E5 {
        throw rethrowUnchecked(find(e, logException, searchCauses, type1, type2, type3, type4, type5));
    }

    /**
     * The exception that the wrappers around it are about: ExecutionException, CompletionException and other
     * unchecked exceptions that only carry a cause are unwrapped.
     */
    public static Throwable getCheckedException(Throwable e) {
        Throwable t = e;
        while (t.getCause() != null && t.getCause() != t && (t instanceof ExecutionException || t instanceof CompletionException
                || t.getClass() == RuntimeException.class || t instanceof java.lang.reflect.InvocationTargetException
                || t.getClass().getSimpleName().equals("NestedException"))) {
            t = t.getCause();
        }
        return t;
    }
}
