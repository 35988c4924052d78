package com.prinorio.desktop.businesslogic;

import com.galnemex.server.httpsession.AbstractSessionElement;

import java.io.File;
import java.util.List;

import org.springframework.stereotype.Component;

@Component("httpSessionXmlFileConverter")
public class HttpSessionXmlFileConverter implements HttpSessionConverter<File> {

    /**
     * Not supported.
     * @param inputFile A valid XML file
     * @return The list of session elements.
     */
    @Override
    public List<AbstractSessionElement> execute(File inputFile) {
        throw new UnsupportedOperationException();
    }
}
