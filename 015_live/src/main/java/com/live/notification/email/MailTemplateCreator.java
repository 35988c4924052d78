/*
 * Renders mail bodies from Velocity templates found on the classpath under templates/. One shared
 * engine does the work, configured and initialised once in a static block. createTemplate copies
 * the model's entries into a fresh context, merges the template read as UTF-8 and returns the
 * text. EmailNotifyQueueManager stores that text as the body of a queued mail.
 */
package com.live.notification.email;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.ui.ModelMap;

/**
 * Renders the Velocity templates under templates/ on the classpath (e.g. "ja/forgot_password.vm").
 */
public class MailTemplateCreator {
    private static final VelocityEngine ENGINE;

    static {
        Properties properties = new Properties();
        // Only the classpath loader is registered, so templates are looked up inside the
        // application's resources, not on the file system.
        properties.setProperty(RuntimeConstants.RESOURCE_LOADERS, "classpath");
        properties.setProperty("resource.loader.classpath.class", ClasspathResourceLoader.class.getName());
        ENGINE = new VelocityEngine(properties);
        ENGINE.init();
    }

    public static String createTemplate(ModelMap model, String templateName) {
        // A leading slash is dropped, so "/ja/x.vm" and "ja/x.vm" both resolve to
        // templates/ja/x.vm.
        String name = templateName.startsWith("/") ? templateName.substring(1) : templateName;
        Template template = ENGINE.getTemplate("templates/" + name, StandardCharsets.UTF_8.name());
        VelocityContext context = new VelocityContext();
        // A null model renders the template against an empty context.
        if (model != null) {
            model.forEach(context::put);
        }
        StringWriter writer = new StringWriter();
        template.merge(context, writer);
        return writer.toString();
    }
}
