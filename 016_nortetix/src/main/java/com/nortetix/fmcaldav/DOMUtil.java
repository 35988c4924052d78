/*
 * Collects the XML names and JDOM helpers used to build WebDAV and CalDAV responses. Static QName
 * constants identify properties and reports across the DAV, CalDAV and two calendar extension
 * namespaces, and the helpers turn them into JDOM elements attached to a parent.
 * createMultiStatusDocument produces the response root with namespaces declared, elements are hung
 * under it, and writeResponse serialises the result to the HTTP response.
 */
package com.nortetix.fmcaldav;

import com.nortetix.servlet.ServletUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class DOMUtil {

    /**
     * Namespace URIs; each QName below pairs one of them with a short prefix: A for DAV, B for
     * CalDAV, C and D for the two extension namespaces.
     */
    private static final String WEBDAV = "DAV:";
    public static final String CAL_DAV = "urn:ietf:params:xml:ns:caldav";
    private static final String CALENDAR_SERVER = "http://calendarserver.org/ns/";
    private static final String ICAL = "http://apple.com/ns/ical/";

    public static final QName PRINCIPAL_COLLECTION_SET = new QName(WEBDAV, "principal-collection-set", "A");
    public static final QName SUPPORTED_REPORT_SET = new QName(WEBDAV, "supported-report-set", "A");
    public static final QName CALENDAR_HOME_SET = new QName(CAL_DAV, "calendar-home-set", "B");
    public static final QName DISPLAY_NAME = new QName(WEBDAV, "displayname", "A");
    public static final QName PRINCIPAL_URL = new QName(WEBDAV, "principal-URL", "A");
    public static final QName CTAG = new QName(CALENDAR_SERVER, "getctag", "C");
    public static final QName RESOURCE_TYPE = new QName(WEBDAV, "resourcetype", "A");
    public static final QName ETAG = new QName(WEBDAV, "getetag", "A");
    public static final QName PRINCIPAL_SEARCH_PROPERTY_SET = new QName(WEBDAV, "principal-search-property-set", "A");
    public static final QName CALENDAR_DATA = new QName(CAL_DAV, "calendar-data", "B");
    public static final QName CALENDAR_MULTIGET = new QName(CAL_DAV, "calendar-multiget", "B");
    public static final QName ACL = new QName(CAL_DAV, "acl", "B");
    public static final QName CALENDAR_TYPE = new QName(CAL_DAV, "calendar", "B");

    public static final QName COLOR = new QName(ICAL, "calendar-color", "D");
    public static final QName CALENDAR_QUERY = new QName(CAL_DAV, "calendar-query", "B");
    public static final QName CALENDAR_USER_ADDRESS_SET = new QName(CAL_DAV, "calendar-user-address-set", "B");

    public static final QName CALENDAR_ORDER = new QName(ICAL, "calendar-order", "D");

    private DOMUtil() {
    }

    /**
     * Builds supported-report, then report, then the given report element, nested in that order
     * under propFound.
     */
    public static void createSupportedReport(Element propFound, QName reportTag) {
        Element supportedReport = createElement(propFound, "supported-report", namespaceWebDAV(), null);
        Element report = createElement(supportedReport, "report", namespaceWebDAV(), null);
        createElement(report, reportTag, null);
    }

    /**
     * The href must be non-empty because its first character is read; an absolute path beginning
     * with '/' is prefixed with the context and servlet path, while any other href is written
     * unchanged.
     */
    public static void createHrefProp(Element parent, QName qname, String href, HttpServletRequest request) {
        Element principanCollectionSet = createElement(parent, qname.getLocalPart(), namespaceForQName(qname), null);

        String prefix = "";
        if (href.charAt(0) == '/') {
            prefix = ServletUtil.contextAndServletNameNoTrailingSlash(request);
        }
        createElement(principanCollectionSet, "href", namespaceWebDAV(), prefix + href);
    }

    /**
     * The QName's prefix becomes the JDOM namespace prefix, so elements created from the constants
     * above carry prefixes A to D.
     */
    public static Namespace namespaceForQName(QName qname) {
        return Namespace.getNamespace(qname.getPrefix(), qname.getNamespaceURI());
    }

    /**
     * A null parent leaves the element detached, and null text leaves it empty.
     */
    public static Element createElement(Element parent, String name, Namespace namespace, String text) {
        Element result = new Element(name, namespace);
        if (parent != null) {
            parent.addContent(result);
        }
        if (text != null) {
            result.setText(text);
        }
        return result;
    }

    /**
     * Uses the prefixes x1 and x2, which createMultiStatusDocument declares on the response root.
     */
    public static Namespace namespaceCalDAV() {
        return Namespace.getNamespace("x1", "urn:ietf:params:xml:ns:caldav");
    }

    public static Namespace namespaceCalendarServer() {
        return Namespace.getNamespace("x2", CALENDAR_SERVER);
    }

    /**
     * DAV: is bound with no prefix, making it the default namespace wherever this is used.
     */
    public static Namespace namespaceWebDAV() {
        return Namespace.getNamespace(WEBDAV);
    }

    public static Element createElement(Element parent, QName qName, String value) {
        return createElement(parent, qName.getLocalPart(), namespaceForQName(qName), value);
    }

    /**
     * The whole document is buffered first so Content-Length can be set to the exact byte count
     * before any body bytes are written.
     */
    public static void writeResponse(HttpServletResponse response, Document document) throws IOException {
        XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        out.output(document, baos);
        response.setContentLength(baos.size());
        response.getOutputStream().write(baos.toByteArray());
    }

    /**
     * The prefix is dropped; QName equality ignores prefixes, so the result still equals constants
     * such as CALENDAR_QUERY when namespace and local name match.
     */
    public static QName qnameForElement(Element inputRoot) {
        return new QName(inputRoot.getNamespaceURI(), inputRoot.getName());
    }

    /**
     * The root multistatus element is in the default DAV namespace, with CalDAV and one extension
     * namespace declared up front so nested elements can reuse those declarations.
     */
    public static Document createMultiStatusDocument() {
        Element multiStatus = new Element("multistatus", namespaceWebDAV());
        Document output = new Document(multiStatus);
        multiStatus.addNamespaceDeclaration(namespaceCalDAV());
        multiStatus.addNamespaceDeclaration(namespaceCalendarServer());
        return output;
    }
}
