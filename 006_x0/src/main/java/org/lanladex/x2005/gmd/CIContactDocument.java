/*
 * Gives typed XmlBeans access to an XML document whose root is one CI_Contact element in the
 * lanladex 2005 gmd namespace. The static type field is resolved once from a compiled schema type
 * system, and every Factory method passes that same type to the context type loader, so each
 * object it creates or parses is bound to this document type. Callers get an instance from Factory
 * first, then read or replace the root through getCIContact, setCIContact or addNewCIContact. Each
 * of those works on a CIContactType that holds the element's content.
 */
package org.lanladex.x2005.gmd;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one CI_Contact(@http://www.lanladex.org/2005/gmd) element.
 *
 * This is a complex type.
 */
public interface CIContactDocument extends XmlObject
{
    /**
     * Bound once when the interface is first initialized. The lookup goes through this interface's
     * own class loader, while the Factory methods below use the thread's context type loader, so
     * the two loaders are not necessarily the same.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(CIContactDocument.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("cicontacta704doctype");
    
    /**
     * Gets the "CI_Contact" element
     */
    CIContactType getCIContact();
    
    /**
     * Sets the "CI_Contact" element
     */
    void setCIContact(CIContactType cIContact);
    
    /**
     * Appends and returns a new empty "CI_Contact" element
     */
    CIContactType addNewCIContact();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with no root content yet. Null options means
         * library defaults, and the cast relies on the loader building an instance of the type it
         * is given.
         */
        public static CIContactDocument newInstance() {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().newInstance(org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        /**
         * Same as the no-argument form, except the caller's options steer how the instance is
         * created.
         */
        public static CIContactDocument newInstance(XmlOptions options) {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().newInstance(org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param xmlAsString the string value to parse */
        public static CIContactDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text held in memory. Malformed input is reported by throwing XmlException
          // rather than by returning a value.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        /**
         * Like the single-argument string form, but the options control parsing, such as how the
         * text is read into the store.
         */
        public static CIContactDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param file the file from which to load an xml document */
        public static CIContactDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reading from a file can fail in two ways: IOException for file access problems and
          // XmlException for content that cannot be parsed as this type.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(file, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(file, org.lanladex.x2005.gmd.CIContactDocument.type, options); }

        /** @param u the URL from which to load an xml document */
        public static CIContactDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The content is fetched from the URL before parsing, so fetch failures come back as
          // IOException and parse failures as XmlException.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(u, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(u, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param is the InputStream from which to load an xml document */
        public static CIContactDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads raw bytes from the stream, with the same two failure kinds as the File and URL
          // forms.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(is, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(is, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param r the Reader from which to load an xml document */
        public static CIContactDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, unlike the InputStream form,
          // which supplies bytes.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(r, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(r, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static CIContactDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Consumes events from a StAX reader that the caller positions and owns. Only
          // XmlException is declared here.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(sr, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(sr, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /** @param node a Node from which to load an xml document */
        public static CIContactDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the XmlBeans view from an existing DOM node rather than from raw text or a
          // stream.
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(node, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(node, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /**
         * Uses XmlBeans' own XMLInputStream API, whose stream faults are reported through its
         * XMLStreamException.
         */
        public static CIContactDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(xis, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static CIContactDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (CIContactDocument) XmlBeans.getContextTypeLoader().parse(xis, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /**
         * Returns a wrapping stream rather than a document; events read through it are checked
         * against this type, so no cast is needed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.lanladex.x2005.gmd.CIContactDocument.type, null); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.lanladex.x2005.gmd.CIContactDocument.type, options); }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
