package org.lanladex.x2005.gmd;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one AbstractRSReferenceSystem element.
 */
public interface AbstractRSReferenceSystemDocument extends org.apache.xmlbeans.XmlObject {

    /**
     * Resolved once, when the interface is first initialised, from the schema type system compiled
     * alongside this class. This handle names the document type, which wraps one
     * AbstractRSReferenceSystem element, not the element's content type. The lookup uses this
     * interface's own class loader.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AbstractRSReferenceSystemDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("abstractrsreferencesystembe0ddoctype");

    /**
     * Gets the AbstractRSReferenceSystem element
     */
    AbstractRSReferenceSystemType getAbstractRSReferenceSystem();

    /**
     * Sets the AbstractRSReferenceSystem element
     */
    void setAbstractRSReferenceSystem(AbstractRSReferenceSystemType abstractRSReferenceSystem);

    /**
     * Appends and returns a new empty AbstractRSReferenceSystem element
     */
    AbstractRSReferenceSystemType addNewAbstractRSReferenceSystem();

    /**
     * Creates and parses instances of <code>AbstractRSReferenceSystemDocument</code>.
     */
    public static final class Factory {



        /**
         * Creates a new instance of <code>AbstractRSReferenceSystemDocument</code>.
         *
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         */
        public static AbstractRSReferenceSystemDocument newInstance() {
            // Creates an empty document of this type. The element itself is added later through
            // setAbstractRSReferenceSystem or addNewAbstractRSReferenceSystem.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().newInstance(AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates a new instance of <code>AbstractRSReferenceSystemDocument</code>.
         *
         * @param options the XML options to use in creating this instance.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         */
        public static AbstractRSReferenceSystemDocument newInstance(XmlOptions options) {
            // Same as the no-argument form, but the caller's options control how the instance is
            // created. Passing null behaves like the no-argument overload.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().newInstance(AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the string.
         *
         * @param xmlAsString a string. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the string does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as a document of this type, so the input's root element is
            // the one the get and set accessors above work on.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the string.
         *
         * @param xmlAsString a string. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the string does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Options given here affect parsing and loading only for this call; they do not change
            // the shared document type.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the file.
         *
         * @param file a file. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the file does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading the file
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The loader opens and reads the file itself. Parse or validation problems surface as
            // XmlException, and read problems surface as IOException.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(file, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the file.
         *
         * @param file a file. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the file does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading the file
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the file overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(file, AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the url.
         *
         * @param u a valid url pointing to an XML. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the u does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading via the url
         */
        public static AbstractRSReferenceSystemDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The XML is fetched through the URL when this is called, so network failures surface
            // here as IOException.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(u, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the url.
         *
         * @param u a valid url pointing to an XML. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the u does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading via the url
         */
        public static AbstractRSReferenceSystemDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the URL overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(u, AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the inputStream.
         * Does not close the inputStream after parsing (possibly leaving an opened stream).
         *
         * @param is a stream to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the is does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from is
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller keeps ownership of the stream. It stays open after this returns or
            // throws, so the caller must close it.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(is, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the inputStream.
         * Does not close the inputStream after parsing (possibly leaving an opened stream).
         *
         * @param is a stream to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the is does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from is
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller must close the stream, just as with the overload without options.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(is, AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the reader.
         * Does not close the reader after parsing (possibly leaving an opened stream).
         *
         * @param r a reader to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the r does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from r
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller keeps ownership of the reader. Since characters are already decoded, any
            // encoding declared in the XML does not change how the text is read.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(r, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the reader.
         * Does not close the reader after parsing (possibly leaving an opened stream).
         *
         * @param r a reader to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the r does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from r
         */
        public static AbstractRSReferenceSystemDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller must close the reader, just as with the overload without options.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(r, AbstractRSReferenceSystemDocument.type, options);
        }


        /**
         * Creates an instance from the Xml Stream Reader.
         *
         * @param sr a stream reader to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the sr does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads from the stream reader's current position. No IOException is declared, so read
            // failures arrive wrapped in XmlException.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(sr, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the Xml Stream Reader.
         *
         * @param sr an XMLStreamReader. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the sr does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the stream-reader overload above, with caller-supplied options instead of
            // the defaults.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(sr, AbstractRSReferenceSystemDocument.type, options);
        }



        /**
         * Creates an instance from the Node.
         * Sample usage:
         * Node node;
         * AbstractRSReferenceSystemDocument r = AbstractRSReferenceSystemDocument.Factory.parse(node);
         *
         * @param node a Node. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the node does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the document from an existing DOM node rather than raw text, so no character
            // decoding takes place.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(node, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the Node.
         * Sample usage:
         * Node node;
         * AbstractRSReferenceSystemDocument r = AbstractRSReferenceSystemDocument.Factory.parse(node, options);
         *
         * @param node a Node. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the node does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the Node overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(node, AbstractRSReferenceSystemDocument.type, options);
        }



        /**
         * Creates an instance from the xis.
         *
         * @param xis the stream to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the xis does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if there is an XML problem while reading from the stream
         */
        public static AbstractRSReferenceSystemDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XmlBeans-specific XMLInputStream rather than StAX, which is why
            // XMLStreamException can be thrown in addition to XmlException.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(xis, AbstractRSReferenceSystemDocument.type, null);
        }


        /**
         * Creates an instance from the xis.
         *
         * @param xis the stream to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemDocument</code>
         * @throws org.apache.xmlbeans.XmlException if the xis does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if there is an XML problem while reading from the stream
         */
        public static AbstractRSReferenceSystemDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the XMLInputStream overload above, with caller-supplied options instead of
            // the defaults.
            return (AbstractRSReferenceSystemDocument) XmlBeans.getContextTypeLoader().parse(xis, AbstractRSReferenceSystemDocument.type, options);
        }


        /** Wraps xis in a stream that validates it against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapper rather than a parsed object. Validation against the document type
            // happens while the returned stream is read, not when this method is called.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AbstractRSReferenceSystemDocument.type, null);
        }


        /** Wraps xis in a stream that validates it against this type, using the given options. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the wrapper above, with caller-supplied options passed to the validating
            // stream.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AbstractRSReferenceSystemDocument.type, options);
        }

        /**
         * Private so that Factory is used only through its static methods.
         */
        private Factory() {} // No instance of this class allowed
    }
}
