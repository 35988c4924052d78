// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.util.velocity;

import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/** Renders a template from the class path with the Velocity engine. */
public final class VelocityUtils {

    private static final VelocityEngine ENGINE = engine();

    private VelocityUtils() {
    }

    private static VelocityEngine engine() {
        Properties properties = new Properties();
        properties.setProperty("resource.loaders", "class");
        properties.setProperty("resource.loader.class.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        VelocityEngine engine = new VelocityEngine(properties);
        engine.init();
        return engine;
    }

    public static String getRenderedTemplate(String templateName, Map<?, ?> context) {
        VelocityContext velocityContext = new VelocityContext();
        context.forEach((key, value) -> velocityContext.put(String.valueOf(key), value));
        StringWriter writer = new StringWriter();
        ENGINE.getTemplate(templateName.startsWith("/") ? templateName.substring(1) : templateName, "UTF-8").merge(velocityContext, writer);
        return writer.toString();
    }
}
