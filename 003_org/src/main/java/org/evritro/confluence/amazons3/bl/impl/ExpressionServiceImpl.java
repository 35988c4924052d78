/*
 * Supplies the EL expression factory and a fresh evaluation context for audit log templates. Each
 * context has two functions with no prefix: now() returns the current UTC time as text, and user()
 * returns the user bound to the current request thread.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import de.odysseus.el.util.SimpleContext;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.annotation.PostConstruct;
import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.ExpressionService;

@Named
@Singleton
public class ExpressionServiceImpl implements ExpressionService {

    /**
     * The Method handles are looked up once when the class loads. A missing method fails class
     * initialisation through the IllegalArgumentException thrown in method.
     */
    private static final Method METHOD_USER = method("user");
    private static final Method METHOD_NOW = method("now");

    private volatile ExpressionFactory factory;

    public ExpressionServiceImpl() {
    }

    @PostConstruct
    public void init() {
        // The factory is created only in init, so getFactory returns null before the container has
        // run it.
        factory = ExpressionFactory.newInstance();
    }

    private static Method method(final String name, final Class<?> ... parameterTypes) {
        try {
            return ExpressionServiceImpl.class.getMethod(name, parameterTypes);
        } catch(NoSuchMethodException | SecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ExpressionFactory getFactory() {
        return factory;
    }

    @Override
    public ELContext context() {
        // A new context on each call keeps variables set by one caller out of another caller's
        // evaluation.
        final SimpleContext result = new SimpleContext();
        // The empty prefix lets templates call now() and user() directly.
        result.setFunction("", "now", METHOD_NOW);
        result.setFunction("", "user", METHOD_USER);
        return result;
    }

    public static String now() {
        final Date now = new Date();
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // output has millisecond precision and is fixed to UTC rather than the server's zone.
        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(now);
    }

    public static ConfluenceUser user() {
        return AuthenticatedUserThreadLocal.get();
    }

}
