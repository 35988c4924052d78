// Stand-in for the Atlassian REST plug-in's multipart API (not on Central): one part of a multipart request.
package com.atlassian.plugins.rest.common.multipart;

import java.io.IOException;
import java.io.InputStream;

public interface FilePart {

    String getName();

    String getContentType();

    boolean isFormField();

    String getValue();

    InputStream getInputStream() throws IOException;

    long getSize();
}
