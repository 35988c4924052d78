// Stand-in for the Atlassian REST plug-in's multipart part: one field or file of a multipart request, in memory.
package stubs.confluence.host;

import com.atlassian.plugins.rest.common.multipart.FilePart;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FormFilePart implements FilePart {

    private final String name;
    private final String contentType;
    private final boolean formField;
    private final byte[] content;

    public FormFilePart(String name, String contentType, boolean formField, byte[] content) {
        this.name = name;
        this.contentType = contentType;
        this.formField = formField;
        this.content = content;
    }

    /** A plain form field. */
    public static FormFilePart field(String value) {
        return new FormFilePart(null, "text/plain", true, value.getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file: name is the file name the browser sent. */
    public static FormFilePart file(String fileName, String contentType, byte[] content) {
        return new FormFilePart(fileName, contentType, false, content);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public boolean isFormField() {
        return formField;
    }

    @Override
    public String getValue() {
        return new String(content, StandardCharsets.UTF_8);
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(content);
    }

    @Override
    public long getSize() {
        return content.length;
    }
}
