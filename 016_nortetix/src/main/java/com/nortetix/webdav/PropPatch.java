package com.nortetix.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.http.impl.EnglishReasonPhraseCatalog;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 *
 * The logic to parse and commit PROPPATCH commands.  This class parses the requested property
 * set information, reports back the failures, and to the ResourceManager, the
 * appropriate instruction (i.e., Patch object).
 *
 * @see com.nortetix.webdav.WebDAV
 *
 */
public class PropPatch {
    private static final Logger log = Logger.getLogger(PropPatch.class.getName());
    public enum PatchAction { remove, set }
    private final ResourceManager resourceManager;
    /**
     * Kept in document order. applyPatch and getProperties see the patches in the order the client
     * sent them.
     */
    private List<Patch> patches = new LinkedList<Patch>(); // a parsed format of the patch
    /**
     * Set only by patchResource. writeResponse must run after it.
     */
    private String href;

    /**
     * Stays false until patchResource runs. Before that, every patch without its own error would
     * report 424.
     */
    private boolean didPatchSucceed;

    /**
     * To process eventual LOCK requests, this method provides
     * the list of properties that should be affected by the LOCK.
     * @return gettable on the set
     */
    public Collection<QName> getProperties() {
        List<QName> result = new ArrayList<QName>(patches.size());
        for (Patch patch : patches) {
            result.add(patch.getProperty());
        }
        return result;
    }

    /**
     * Create PropPatch object.
     *
     * @param in input stream of command (gzipped decoded if needed).
     * @param resourceManager ResourceManager to apply patches to.
     * @throws IOException on invalid patch format
     * @throws JDOMException on XML parse error
     */
    public PropPatch(InputStream in, ResourceManager resourceManager) throws IOException, JDOMException {
        this.resourceManager = resourceManager;

        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities in client-supplied XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build(in);
        Element root = document.getRootElement();

        // set and remove blocks may interleave. Each is expanded in place, preserving order.
        for (Object o : root.getChildren()) {
            if (o instanceof Element) {
                Element element = (Element) o;
                // The local name must be exactly "set" or "remove", and its namespace is not
                // checked. Any other name throws IllegalArgumentException out of the constructor.
                PatchAction action = PatchAction.valueOf(element.getName());
                // Each set or remove block must contain a DAV:prop child, because it is
                // dereferenced on the next line.
                Element actionProps = element.getChild("prop", WebDAV.DAV);
                // Reads an attribute named "lang" in no namespace. An xml:lang attribute is in the
                // XML namespace, so this call does not see it.
                String language = actionProps.getAttributeValue("lang");
                if (language != null) {
                    log.info("Hey, this is in " + language);
                }
                for (Object eachPropElementObj : actionProps.getChildren()) {
                    Element eachPropElement = (Element) eachPropElementObj;
                    // Every property inside one DAV:prop shares that block's language.
                    patches.add(new Patch(eachPropElement, action, language));
                }
            }
        }
    }

    /**
     * Single parsed patch command
     */
    public static class Patch {
        private final QName property;
        private final Element value;
        private final PatchAction action;
        private final String language;

        private Exception writeError = null;

        public Patch(Element element, PatchAction action, String language) {
            this.action = action;
            // The prefix is kept for output, but QName equality ignores it.
            this.property = new QName(element.getNamespaceURI(), element.getName(), element.getNamespacePrefix());
            // The whole element is kept as the value, including its attributes and children.
            this.value = element;
            this.language = language;
        }

        /**
         * set or remove
         *
         * @return action
         */
        public PatchAction getAction() {
            return action;
        }

        /**
         * namespaced property qName
         *
         * @return property
         */
        public QName getProperty() {
            return property;
        }

        /**
         * xml
         *
         * @return xml element to apply (use JDOM to serialize)
         */
        public Element getValue() {
            return value;
        }

        /**
         * Corresponds to patch, or null
         * @return language, or null.
         */
        public String getLanguage() {
            return language;
        }

        /**
         * If you are unable to process this property, please call this method.  This will be reported back to the
         * caller.  You may set multiple propertes being patched.
         *
         * @param writeError non-success write error
         */
        public void setWriteError(Exception writeError) {
            // Only the last error set is kept. Any non-null error makes patchResource treat the
            // whole request as failed.
            this.writeError = writeError;
        }

        /**
         * response code
         * @param didPatchSucceed if all properties are safe
         * @return 200 if all are okay, 424 if another property failed, or an error code for this property's failure
         */
        String getResponseCode(boolean didPatchSucceed) {
            final int statusCode;
            // For example, a patch with no error of its own reports 424 when another patch failed,
            // and 200 when none did.
            if (writeError != null) {
                if (writeError instanceof IOException) {
                    statusCode = 507;
                } else if (writeError instanceof IllegalRequestException) {
                    statusCode = 409;
                } else if (writeError instanceof ActionUnauthorizedException) {
                    statusCode = 403;
                } else {
                    statusCode = 500;
                }
            } else {
                if (didPatchSucceed) {
                    statusCode = 200; // success
                } else {
                    statusCode = 424;
                }
            }
            // Yields for example "HTTP/1.1 403 Forbidden", with the reason phrase from the
            // HttpCore English catalog.
            return "HTTP/1.1 " + statusCode + " " +
                EnglishReasonPhraseCatalog.INSTANCE.getReason(statusCode, Locale.ENGLISH);
        }
    }

    /**
     * Apply the properties in this patch to a resource.  If there is an error, {@link #didPatchSucceed} will
     * be false and writeResponse will return failed properties.
     *
     * @param resource resource
     * @param request HTTP request
     * @throws com.nortetix.webdav.AlreadyLockedException when the lock token doesn't match the resource being modified
     * @throws java.io.IOException server or adapter error
     */
    public void patchResource(Resource resource, HttpServletRequest request)
        throws AlreadyLockedException, IOException
    {
        href = resource.getHref();
        for (Patch patch : patches) {
            // Protected properties are flagged before any applyPatch call, so the commit pass can
            // never run for such a request.
            if (WebDAV.isPropertyProtected(patch.property)) {
                patch.setWriteError(new ActionUnauthorizedException(
                    "cannot-modify-protected-property"));
            }
        }

        // first, call applyPatch(..., false, ...) to check all patches
        // then, if they all succeeded, re-run with true to commit the changes
        didPatchSucceed = true;
        // The check pass (false) always runs, even with patches already flagged. The commit pass
        // (true) runs only if no patch carries an error after it. An error raised during commit
        // still marks the request failed.
        for (boolean writeStatus : new boolean[] { false, true }) {
            if (!didPatchSucceed) {
                // we got a patch error; stop doing stuff now!
                break;
            }
            resourceManager.applyPatch(resource, patches, writeStatus, request);
            // make sure we didn't error
            for (Patch patch : patches) {
                if (patch.writeError != null) {
                    didPatchSucceed = false;
                    // Leaves only the inner scan. The outer loop stops at its next iteration.
                    break;
                }
            }
        }
    }

    /**
     * Write block to client describing the success of the patch.  This was created in #patchResource.
     *
     * @param request web request (gzipped decoded if needed)
     * @param response web response (for headers)
     * @throws IOException adapter or server I/O error
     */
    public void writeResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
        /*
         * <D:response>
         *  <D:href>http://www.example.com/cvs/primary.jsp</D:href>
         *  <D:propstat>
         *   <D:prop xmlns:R="http://www.example.com/boilerplate/">
         *    <R:created-by/>
         *   </D:prop>
         *   <D:status>HTTP/1.1 424 Dependency Failure</D:status>
         *  </D:propstat>
         *  <D:propstat>
         *   <D:prop xmlns:n="http://example.com/standards_body/">
         *    <n:specification-of-owning-body/>
         *   </D:prop>
         *   <D:status>HTTP/1.1 409 Conflict</D:status>
         *  </D:propstat>
         * </D:response>
         */
        Element responseElement = WebDAV.createElement(WebDAV.RESPONSE);
        responseElement.addContent(WebDAV.createElement(WebDAV.HREF).addContent(
            WebDAV.addPrefix(request, href)
        ));
        // Patches are grouped by the full status line. HashMap order makes the order of the
        // propstat blocks unspecified.
        Map<String, List<Patch>> patchesByResponse = new HashMap<String, List<Patch>>(4);
        for (Patch patch : patches) {
            String responseCode = patch.getResponseCode(didPatchSucceed);
            List<Patch> patchesForStatus = patchesByResponse.get(responseCode);
            if (patchesForStatus == null) {
                patchesForStatus = new LinkedList<Patch>();
                patchesByResponse.put(responseCode, patchesForStatus);
            }
            patchesForStatus.add(patch);
        }
        for (Map.Entry<String, List<Patch>> entry : patchesByResponse.entrySet()) {
            Element propElement = PropFind.appendPropStatBlock(responseElement, entry.getKey());
            for (Patch patch : entry.getValue()) {
                // write response for each patch
                QName qName = patch.property;
                // Only the property name is echoed, never its value.
                propElement.addContent(WebDAV.createElement(qName));
            }
        }
        log.info("Creating multistatus element in PropPatch.writeResponse");
        Element rootElement = WebDAV.createElement(WebDAV.MULTISTATUS);
        rootElement.addContent(responseElement);

        Document doc = new Document(rootElement);
        Format xmlFormat = Format.getPrettyFormat();
        XMLOutputter out = new XMLOutputter(xmlFormat);
        StringWriter stringWriter = new StringWriter();
        out.output(doc, stringWriter);
        String outputString = stringWriter.toString();
        response.getWriter().write(outputString);
        response.setContentLength(outputString.length());
        response.getWriter().flush();
    }

}
