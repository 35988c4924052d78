package almero.connector.commons.http.client;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;

/** Utility class for {@link ContentType}. */
class ContentTypeUtil {
    /**
     * Listed first in ALL_YAML_TYPES, ahead of the legacy x-yaml and text variants.
     */
    public static final ContentType APPLICATION_YAML = ContentType.parse("application/yaml");
    /** Regex pattern matching YAML MIME types (e.g application/vnd.oai.openapi+yaml). */
    public static final Pattern REGEX_APPLICATION_YAML =
            Pattern.compile("^[a-zA-Z0-9.-]+/[a-zA-Z0-9.-]+\\+yaml$");
    /** Regex pattern matching JSON MIME types (e.g application/vnd.oai.openapi+json). */
    public static final Pattern REGEX_APPLICATION_JSON =
            Pattern.compile("^[a-zA-Z0-9.-]+/[a-zA-Z0-9.-]+\\+json$");

    private static final ContentType APPLICATION_YAML_OLD = ContentType.parse("application/x-yaml");
    private static final ContentType TEXT_YAML_OLD = ContentType.parse("text/x-yaml");
    private static final ContentType TEXT_YAML = ContentType.parse("text/yaml");
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws.
     */
    public static final List<ContentType> ALL_YAML_TYPES =
            Arrays.asList(
                    ContentTypeUtil.APPLICATION_YAML,
                    ContentTypeUtil.APPLICATION_YAML_OLD,
                    ContentTypeUtil.TEXT_YAML_OLD,
                    ContentTypeUtil.TEXT_YAML);
    public static final ContentType APPLICATION_ZIP = ContentType.parse("application/zip");

    public static final ContentType TEXT_CSV = ContentType.parse("text/csv");
    public static final ContentType OCTET_STREAM = ContentType.create("application/octet-stream");
    public static final ContentType PLAIN_TEXT = ContentType.create("text/plain", "UTF-8");

    /**
     * Without a Content-Type header the library's default text type is used, so the result is
     * never null.
     */
    public static ContentType contentType(final HttpEntity entity) {
        final String contentType = entity.getContentType();
        return contentType != null ? ContentType.parse(contentType) : ContentType.DEFAULT_TEXT;
    }

    /**
     * Extracts the principal type of a Mime Type.
     *
     * @param mimeType the mime type to extract its principal type
     * @return the found principal type, lower-cased
     * @throws IllegalStateException if the mime type has no '/'
     */
    public static String principalType(final String mimeType) {
        final int slashIndex = mimeType.indexOf('/');
        if (slashIndex < 0) {
            throw new IllegalStateException("Mime type has no principal and sub type.");
        }
        // Locale.ENGLISH keeps the lower-casing the same whatever the default locale is.
        return mimeType.substring(0, slashIndex).trim().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Extracts the sub-type of a Mime Type, without its parameters.
     *
     * @param mimeType the mime type to extract its sub-type
     * @return the found sub-type, lower-cased
     * @throws IllegalStateException if the mime type has no '/'
     */
    public static String subType(final String mimeType) {
        final int slashIndex = mimeType.indexOf('/');
        if (slashIndex < 0) {
            throw new IllegalStateException("Mime type has no principal and sub type.");
        }
        // Example: "Application/Vnd.Foo+JSON; charset=utf-8" gives "vnd.foo+json".
        final int paramsIndex = mimeType.indexOf(';');
        if (paramsIndex >= 0) {
            return mimeType.substring(slashIndex + 1, paramsIndex).trim().toLowerCase(Locale.ENGLISH);
        }
        return mimeType.substring(slashIndex + 1).trim().toLowerCase(Locale.ENGLISH);
    }

    public static Set<String> subTypeSet(final String mimeType) {
        // Example: "application/vnd.oai.openapi+json" gives {"vnd.oai.openapi", "json"}. Order is
        // lost and duplicates collapse.
        return new HashSet<>(Arrays.asList(subType(mimeType).split("\\+")));
    }
}
