package com.nortetix.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 *
 * Represents the query for the resource properties.  This class
 * parses the requested property set data, contains the property values
 * and allows writing the output.
 *
 * @see WebDAV
 *
 */
public final class PropFind {
    private static final Logger log = Logger.getLogger(PropFind.class.getName());

    /**
     * Requested property names as a set, so a name repeated in the request is kept once. It stays
     * empty when the request has no DAV:prop element. Then isQuerying is false for every name, and
     * only values the adapter adds by itself are written, each as found.
     */
    private final Collection<QName> props;
    
    private final List<FindResponse> responses = new ArrayList<FindResponse>();

    /**
     * One formatter per PropFind, because DateFormat is not synchronized. A PropFind must not be
     * filled from several threads at once.
     */
    private final DateFormat rfc2616 = WebDAV.createDAVDateFormat();
    /**
     * Read only for logging in writeResponse. Traversal depth is the argument passed to
     * appendResource.
     */
    private final int depth;

    /**
     * Creates a PropFind object with the requested property set contained
     * in the passed input stream.  Input stream must have gzip encoding removed, if encoded.
     *
     * @param in property set request data
     * @param depth depth to traverse to
     * @throws java.io.IOException on I/O error
     * @throws org.jdom.JDOMException on bad XML
     */
    public PropFind(InputStream in, int depth) throws IOException, JDOMException {
        this.depth = depth;
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities in client-supplied XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Also keeps the parser from fetching an external DTD named in the request.
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build(in);
        Element root = document.getRootElement();

        props = new HashSet<QName>();
        // getChild returns null when there is no DAV:prop child. readRequestedProperties accepts
        // that and leaves props empty.
        readRequestedProperties(root.getChild("prop", WebDAV.DAV));
    }

    /**
     * Create a PropFind with the already input properties.
     *
     * @param propsElement unmarshall properties
     * @param depth depth to traverse to
     */
    public PropFind(Element propsElement, int depth) {
        this.depth = depth;
        props = new HashSet<QName>();
        readRequestedProperties(propsElement);
    }

    /**
     * Create a PropFind with no elements.  Setup to call appendResource
     *
     * @param depth depth to traverse
     * @see #appendResource(Resource, ResourceManager, HttpServletRequest, HttpServletResponse, int)
     */
    public PropFind(int depth) {
        this.depth = depth;
        props = new HashSet<QName>();
        // ALL_PROP marks an all-properties query. isQuerying is then true for any name, and
        // writeResponse emits every value with no 404 block.
        props.add(WebDAV.ALL_PROP);
    }

    private void readRequestedProperties(Element inputProp) {
        if (inputProp != null) { // the prop element may be absent
            for (Object o : inputProp.getChildren()) {
                // JDOM's getChildren returns only child elements, so this cast holds and text
                // between them is skipped.
                Element eachElement = (Element) o;
                // QName equality uses namespace and local name only, so the same property under a
                // different prefix matches.
                props.add(new QName(eachElement.getNamespaceURI(), eachElement.getName()));
            }
        }
    }

    /**
     * Get the properties that were requested to be read.
     * @return parsed props
     */
    public Collection<QName> getProperties() {
        // This is the live set, so a change to it affects isQuerying and writeResponse.
        return props;
    }

    /**
     * Is the propfind querying this property
     * @param qName query for this specific item.
     * @return true if the search is querying this property.
     */
    public boolean isQuerying(QName qName) {
        return props.contains(qName) || isQueryAll();
    }

    private boolean isQueryAll() {
        return props.contains(WebDAV.ALL_PROP);
    }

    private void add(FindResponse response) {
        responses.add(response);
    }

    /**
     * Append the standard huge block necessary.
     * @param against where to add to
     * @param status status code
     * @return proper element to append to
     */
    public static Element appendPropStatBlock(Element against, String status) {
        Element propStat = WebDAV.createElement(WebDAV.PROPSTAT);
        Element prop = WebDAV.createElement(WebDAV.PROP);
        // prop is added before status, so content later added to the returned element still
        // appears ahead of DAV:status.
        propStat.addContent(prop);
        propStat.addContent(WebDAV.createElement( // status
            WebDAV.STATUS).addContent(status)
        );
        against.addContent(propStat);
        return prop;
    }


    /**
     * Include the passed href and resource's properties inside the findResponse.
     *
     * @param resource resource to be added
     * @param resourceManager resourceManager (EG adapter)
     * @param request request if needed
     * @param response response if needed
     * @param depth current depth (starts at operations {@link #depth} and goes to 0)
     * @throws ActionUnauthorizedException adapter error
     * @throws IOException adapter error
     */
    public void appendResource(Resource resource, ResourceManager resourceManager,
                               HttpServletRequest request, HttpServletResponse response,
                               int depth)
        throws ActionUnauthorizedException, IOException
    {
        FindResponse propFindResponse;
        try {
            propFindResponse = new FindResponse(resource.getHref());
        } catch (RuntimeException re) {
            throw re;
        }
        // The adapter fills values first. Each default below checks isSet, so a value the adapter
        // supplied is never overwritten.
        resourceManager.readProperties(resource, this, propFindResponse, request, response);

        {
            // The DAV:resource type must be set.  If not, test for CollectionResource
            if (!propFindResponse.isSet(WebDAV.RESOURCE_TYPE)) {
                if (resource instanceof CollectionResource) {
                    propFindResponse.add(
                        WebDAV.RESOURCE_TYPE,
                        WebDAV.createElement(WebDAV.COLLECTION));
                } else {
                    // set it to just element.
                    propFindResponse.add(WebDAV.RESOURCE_TYPE, null);
                }
            }
        }

        {
            // A null display name still adds an entry, so it is reported under 200 as an empty
            // element rather than under 404.
            if (isQuerying(WebDAV.DISPLAY_NAME) && !propFindResponse.isSet(WebDAV.DISPLAY_NAME)) {
                // means we are looking for this one
                // this one has the nice property that adapters can set it for us if they want.
                Content displayName = resource.getDisplayName() == null ? null : new Text(resource.getDisplayName());
                propFindResponse.add(WebDAV.DISPLAY_NAME, displayName);
            }
        }
        {
            if (isQuerying(WebDAV.SUPPORTED_REPORT_SET)) {
                Collection<? extends Report> reports = resourceManager.getReports(resource);
                // A null or empty report list adds nothing, so a requested supported-report-set
                // ends up in the 404 block.
                if (reports != null && reports.size() > 0) {
                    Element element = WebDAV.createElement(WebDAV.SUPPORTED_REPORT_SET);
                    for (Report report : reports) {
                        Element supportedReport = WebDAV.createElement(WebDAV.SUPPORTED_REPORT);
                        supportedReport.addContent(WebDAV.createElement(report.getReportType()));
                        element.addContent(supportedReport);
                    }
                    propFindResponse.add(WebDAV.SUPPORTED_REPORT_SET, element);
                }
            }
        }
        {
            if (isQuerying(WebDAV.CONTENT_LENGTH)) {
                // Only PlainResource has a size. Other resources get a content length only if the
                // adapter set one.
                if (resource instanceof PlainResource && !propFindResponse.isSet(WebDAV.CONTENT_LENGTH)) {
                    propFindResponse.add(WebDAV.CONTENT_LENGTH,
                        new Text(String.valueOf(((PlainResource) resource).getSize())));
                }
            }
        }
        {
            if (isQuerying(WebDAV.LAST_MODIFIED) && !propFindResponse.isSet(WebDAV.LAST_MODIFIED)) {
                Date lastModified = resource.getLastModified();
                // A null date adds no entry, so a date requested by name is reported as not found.
                if (lastModified != null) {
                    propFindResponse.add(WebDAV.LAST_MODIFIED, new Text(rfc2616.format(lastModified)));
                }
            }
        }
        {
            if (isQuerying(WebDAV.CREATION_DATE) && !propFindResponse.isSet(WebDAV.CREATION_DATE)) {
                Date created = resource.getCreated();
                if (created != null) {
                    propFindResponse.add(WebDAV.CREATION_DATE,
                        new Text(rfc2616.format(created)));
                }
            }
        }
        // The parent is added before recursing, so the multistatus lists resources depth-first
        // with each parent ahead of its children.
        add(propFindResponse);

        // depth drops by one per level. 0 lists only this resource, 1 adds direct children, 2 adds
        // grandchildren. A negative value behaves like 0.
        if (depth > 0 && resource instanceof CollectionResource) {
            CollectionResource collectionResource = (CollectionResource) resource;
            List<? extends Resource> children = resourceManager.getChildren(
                collectionResource, request, response, props);
            for (Resource eachChild : children) {
                // add the children as well, using this propfind with one less level of depth
                appendResource(eachChild, resourceManager, request, response, depth - 1);
            }
        }
    }

    /**
     * Write the aggregate document and content to be distributed by this adapter back to the client.
     *
     * @param request web request
     * @param response web response
     * @throws IOException adapter error
     */
    public void writeResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (responses.size() > 0) {
            if (depth > 0) {
                log.config("writeResponse was called with depth " + depth +
                    " for " + responses.size() + " resources (first item: " + responses.get(0) + ")");
            } else {
                log.config("writeResponse: " + responses.get(0));
            }
        }
        Element rootElement = WebDAV.createElement(WebDAV.MULTISTATUS);

        for (FindResponse eachResponse : responses) {
            Element responseElement = WebDAV.createElement(WebDAV.RESPONSE);
            String href = eachResponse.href;
            // Paths are given a leading slash before addPrefix. For example, "a/b" becomes "/a/b".
            if (!href.startsWith("/")) {
                href = "/" + href;
            }
            responseElement.addContent(WebDAV.createElement(WebDAV.HREF).addContent(
                WebDAV.addPrefix(request, href)
            ));

            Element propFound = null;
            // The caller may have requested props that weren't actually found; record them!
            HashSet<QName> remainingProps = new HashSet<QName>(props);
            for (Map.Entry<QName, List<Content>> entry : eachResponse.values.entrySet()) {
                QName qName = entry.getKey();
                // remove runs before isQueryAll, so a name is taken off the missing set even in
                // all-prop mode. The 200 block is created only once a value is emitted.
                if (remainingProps.remove(qName) || isQueryAll()) {
                    if (propFound == null) {
                        propFound = appendPropStatBlock(responseElement, "HTTP/1.1 200 OK");
                    }
                } else {
                    // the caller did not request it; so skip it
                    continue; // don't process this one
                }
                Element propElement = WebDAV.createElement(qName);
                for (Content content : entry.getValue()) {
                    // A null value, from add(name, null), leaves the property element empty.
                    if (content != null) {
                        propElement.addContent(content);
                    }
                }
                propFound.addContent(propElement);
            }
            // In all-prop mode nothing counts as missing, so no 404 block is written.
            if (remainingProps.size() > 0 && !isQueryAll()) {
                Element propNotFound = appendPropStatBlock(responseElement, "HTTP/1.1 404 Not Found");
                for (QName missingProp : remainingProps) {
                    propNotFound.addContent(WebDAV.createElement(missingProp));
                }
            }

            rootElement.addContent(responseElement);
        }

        Document doc = new Document(rootElement);
        Format xmlFormat = Format.getPrettyFormat();
        // This sets only the XML declaration. The characters are encoded by response.getWriter()
        // using the response's own character encoding.
        xmlFormat.setEncoding("utf-8"); // important!
        XMLOutputter out = new XMLOutputter(xmlFormat);
        StringWriter stringWriter = new StringWriter();
        out.output(doc, stringWriter);
        String outputString = stringWriter.toString();
        response.getWriter().write(outputString);
        response.getWriter().flush();
    }

    /**
     * Utility class for writing information about this resource on a PROPFIND.
     *
     */
    public static class FindResponse implements Serializable {
        private final String href;
        /**
         * Insertion order is output order: adapter values first, then the defaults in the order
         * appendResource adds them.
         */
        private Map<QName, List<Content>> values = new LinkedHashMap<QName, List<Content>>();

        /**
         *
         * @param href href of resource that this response collects infos for.
         */
        public FindResponse(String href) {
            this.href = href;
        }

        /**
         * Add an arbitrary value.
         * @param qName property
         * @param value (may be null)
         */
        public void add(QName qName, Content value) {
            // Repeated adds for one name append. All values become content of a single property
            // element.
            List<Content> contentList = values.get(qName);
            if (contentList == null) {
                contentList = new LinkedList<Content>();
                values.put(qName, contentList);
            }
            contentList.add(value);
        }

        /**
         * Get the property already requested to be read.
         *
         * @return property entry added, or null
         */
        public List<Content> getProperty(QName whichProperty) {
            return values.get(whichProperty);
        }

        /**
         * @param lastModified date
         */
        public void setLastModified(Date lastModified) {
            List<Content> contentList = values.get(WebDAV.LAST_MODIFIED);
            if (contentList == null) {
                contentList = new LinkedList<Content>();
                values.put(WebDAV.LAST_MODIFIED, contentList);
            } else {
                contentList.clear();
            }
            // Unlike add, this replaces any earlier last-modified values. It also formats with
            // HttpDateFormat, not PropFind's rfc2616 formatter.
            contentList.add(new Text(HttpDateFormat.getInstance().format(lastModified)));
        }

        /**
         * Already set.
         * @param qname property
         * @return true if this property was already specified.
         */
        public boolean isSet(QName qname) {
            // True even when only null content was added for the name.
            return values.containsKey(qname);
        }

        @Override
        public String toString() {
            return href + " (requested values: " + values + ")";
        }
    }

}
