// Stand-in for the Atlassian REST plug-in's multipart support in Jersey 1: parses a multipart request once
// with commons-fileupload and injects, for @MultipartFormParam("x"), the list of parts named x.
package stubs.confluence.host;

import com.atlassian.plugins.rest.common.multipart.FilePart;
import com.atlassian.plugins.rest.common.multipart.MultipartFormParam;
import com.sun.jersey.api.model.Parameter;
import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

@Provider
public class MultipartFormParamProvider implements InjectableProvider<MultipartFormParam, Parameter> {

    private static final String PARTS = MultipartFormParamProvider.class.getName() + ".parts";

    @Context
    private HttpServletRequest request;

    @Override
    public ComponentScope getScope() {
        return ComponentScope.PerRequest;
    }

    @Override
    public Injectable<List<FilePart>> getInjectable(ComponentContext context, MultipartFormParam annotation, Parameter parameter) {
        return () -> {
            List<FilePart> parts = new ArrayList<>();
            for (FileItem item : items()) {
                if (item.getFieldName().equals(annotation.value())) {
                    parts.add(new FormFilePart(item.isFormField() ? item.getFieldName() : item.getName(),
                            item.getContentType(), item.isFormField(), item.get()));
                }
            }
            return parts;
        };
    }

    @SuppressWarnings("unchecked")
    private List<FileItem> items() {
        List<FileItem> items = (List<FileItem>) request.getAttribute(PARTS);
        if (items == null) {
            try {
                items = ServletFileUpload.isMultipartContent(request)
                        ? new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request) : List.of();
            } catch (FileUploadException e) {
                throw new WebApplicationException(e, 400);
            }
            request.setAttribute(PARTS, items);
        }
        return items;
    }
}
