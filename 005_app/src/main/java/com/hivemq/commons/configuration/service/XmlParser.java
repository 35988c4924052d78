/*
 * Turns an XML configuration file into an instance of the given JAXB-bound entity class and
 * reports the outcome as a Result instead of throwing. The constructor builds the JAXB context
 * once. If a schema URL is given, it also compiles the XSD from an uncached connection, and each
 * parse call reuses both. parse reads the file as UTF-8, substitutes environment variables, then
 * unmarshals with a handler that sorts validation events into fatal and non-fatal lists. Those
 * lists then decide between a failure message, a logged warning or success. Setup errors escape as
 * RuntimeException, while parse errors become failure Results.
 */
package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.Result;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventLocator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

import static com.hivemq.commons.configuration.service.LogUtil.prependLogPrefix;
import static java.lang.String.format;
import static java.lang.System.lineSeparator;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.Files.readString;
import static java.util.Objects.requireNonNullElse;

/**
 * A configuration parser for XML-based configuration files.
 */
class XmlParser<E> {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(XmlParser.class);

    private final @NotNull JAXBContext jaxb;
    private final @Nullable Schema schema;

    private final @NotNull Class<E> entityClass;
    private final @Nullable String applicationName;
    private final @NotNull EnvironmentVariables environmentVariables;
    /**
     * When true, any ERROR-severity validation event fails the parse; when false such events are
     * only logged as a warning and the entity is still returned.
     */
    private final boolean failOnNonFatalError;

    XmlParser(
            final @NotNull Class<E> entityClass,
            final @Nullable String applicationName,
            final @Nullable URL xsdPath,
            final @NotNull EnvironmentVariables environmentVariables,
            final boolean failOnNonFatalError) {
        this.entityClass = entityClass;
        this.applicationName = applicationName;
        this.environmentVariables = environmentVariables;
        this.failOnNonFatalError = failOnNonFatalError;
        try {
            this.jaxb = JAXBContext.newInstance(entityClass);

            if(xsdPath != null) {
                // The schema stream is closed by try-with-resources once newSchema has consumed
                // it; a null xsdPath skips validation entirely.
                try (final var stream = uncachedStream(xsdPath)) {
                    final var sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
                    this.schema = sf.newSchema(new StreamSource(stream));
                }
            } else {
                this.schema = null;
            }
        } catch (final JAXBException | SAXException | IOException e) {
            throw new RuntimeException(format(prependLogPrefix("Could not initialize the XML parser. %s", applicationName), e), e);
        }
    }

    /**
     * Parses the provided file, {@link File}, and returns the result. This operation potentially is a blocking
     * operation.
     *
     * @param file provides the {@link File} to read the configuration from. - must not be {@code null}.
     * @return the result of the try to parse.
     */
    public @NotNull Result<E> parse(final @NotNull File file) {
        // Declared outside the try so the catch block can inspect what the event handler collected
        // and build the failure description from it.
        final List<ValidationEvent> fatalErrors = new ArrayList<>();
        final List<ValidationEvent> nonFatalErrors = new ArrayList<>();
        try {

            final StreamSource source = replaceEnvVars(file);
            // A fresh Unmarshaller is created per call, because the event handler below captures
            // this call's local error lists.
            final Unmarshaller unmarshaller = jaxb.createUnmarshaller();

            if (schema != null) {
                unmarshaller.setSchema(schema);
            }

            // Events of WARNING severity match no case and are dropped; returning true keeps
            // unmarshalling going so all errors are gathered rather than only the first.
            unmarshaller.setEventHandler(event -> {

                switch (event.getSeverity()) {
                    case ValidationEvent.ERROR:
                        nonFatalErrors.add(event);
                        break;
                    case ValidationEvent.FATAL_ERROR:
                        fatalErrors.add(event);
                        break;
                }

                //
                // Return true to indicate that JAXB should continue, or false to indicate that JAXB should
                // terminate the current marshal or unmarshal operation. Note that implementations are allowed,
                // but not required, to honor this request.
                //
                return true;
            });

            final Object unmarshalled = unmarshaller.unmarshal(source);

            // These throws only route control into the catch block, where the description is
            // rebuilt from the lists; fatal errors are checked first so they take precedence.
            if (!fatalErrors.isEmpty()) {
                throw new JAXBException("Fatal errors");
            }

            if (!nonFatalErrors.isEmpty()) {
                if (failOnNonFatalError) {
                    throw new JAXBException("Non-fatal errors");
                }
                LOG.warn(
                        prependLogPrefix("Cannot fully apply the configuration from '{}' because {}", applicationName),
                        file,
                        toMessage(nonFatalErrors));
            }

            if (unmarshalled == null) {
                throw new JAXBException("Result is null");
            }

            return Result.success(entityClass.cast(unmarshalled));
        } catch (JAXBException | IOException e) {
            final String description;
            // Example: with one FATAL_ERROR and one ERROR collected, only the fatal event is
            // reported; with both lists empty, as for an unreadable file, the exception's cause,
            // or the exception itself if it has none, is described.
            if (!fatalErrors.isEmpty()) {
                description = toMessage(fatalErrors);
            } else if (failOnNonFatalError && !nonFatalErrors.isEmpty()){
                description = toMessage(nonFatalErrors);
            } else {
                description = "of the following error: " + requireNonNullElse(e.getCause(), e);
            }
            return Result.failure(description);
        }
        catch (MissingEnvVarException e) {
            return Result.failure("of the following error: " + e.getMessage());
        }
    }

    /**
     * Used for both the fatal and the non-fatal list despite the parameter name; each event goes
     * on its own line after a shared header.
     */
    private static @NotNull String toMessage(final @NotNull List<ValidationEvent> nonFatalErrors) {
        final StringBuilder description = new StringBuilder();
        description.append("of the following errors:");
        for (final ValidationEvent event : nonFatalErrors) {
            description.append(lineSeparator()).append(toValidationMessage(event));
        }
        return description.toString();
    }

    /**
     * Substitution works on the raw text before XML parsing, so substituted values are validated
     * against the schema exactly like literal content.
     */
    private @NotNull StreamSource replaceEnvVars(final @NotNull File file) throws MissingEnvVarException, IOException {
        var fileString = readString(file.toPath(), UTF_8);
        fileString = environmentVariables.replace(fileString);
        final var stream = new ByteArrayInputStream(fileString.getBytes(UTF_8));
        return new StreamSource(stream);
    }

    private static @NotNull String toValidationMessage(final @NotNull ValidationEvent event) {

        final StringBuilder message = new StringBuilder();

        final ValidationEventLocator locator = event.getLocator();

        // Events without a locator carry no position, so only the message is reported.
        if (locator == null) {
            message.append("\t- XML schema violation caused by: \"")
                    .append(event.getMessage())
                    .append("\"");
        } else {
            message.append("\t- XML schema violation in line '")
                    .append(locator.getLineNumber())
                    .append("' and column '")
                    .append(locator.getColumnNumber())
                    .append("' caused by: \"")
                    .append(event.getMessage())
                    .append("\"");
        }

        return message.toString();
    }

    private static @NotNull InputStream uncachedStream(final @NotNull URL schemaLocation) throws IOException {
        final URLConnection con = schemaLocation.openConnection();
        // Disabling caches makes the connection fetch the resource afresh instead of reusing a
        // cached copy.
        con.setUseCaches(false);
        return con.getInputStream();
    }
}
