package org.lanladex.x2005.gmd;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;
import org.lanladex.x2005.gco.AbstractObjectType;

/**
 * An XML Type.
 */
public interface AbstractRSReferenceSystemType extends AbstractObjectType {

    /**
     * Resolved once, when the interface is first initialised, from the schema type system compiled
     * alongside this class. This is the content type that AbstractRSReferenceSystemDocument wraps.
     * The lookup uses this interface's own class loader.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AbstractRSReferenceSystemType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("abstractrsreferencesystemtype3f32type");

    /**
     * Gets the name element
     */
    RSIdentifierPropertyType getName();

    /**
     * Sets the name element
     */
    void setName(RSIdentifierPropertyType name);

    /**
     * Appends and returns a new empty name element
     */
    RSIdentifierPropertyType addNewName();

    /**
     * Gets an array of all domainOfValidity elements
     */
    EXExtentPropertyType[] getDomainOfValidityArray();

    /**
     * Gets the ith domainOfValidity element
     */
    EXExtentPropertyType getDomainOfValidityArray(int i);

    /**
     * Returns the number of domainOfValidity elements
     */
    int sizeOfDomainOfValidityArray();

    /**
     * Sets all domainOfValidity elements
     */
    void setDomainOfValidityArray(EXExtentPropertyType[] domainOfValidityArray);

    /**
     * Sets the ith domainOfValidity element
     */
    void setDomainOfValidityArray(int i, EXExtentPropertyType domainOfValidity);

    /**
     * Inserts and returns a new empty domainOfValidity element at the ith position
     */
    EXExtentPropertyType insertNewDomainOfValidity(int i);

    /**
     * Appends and returns a new empty domainOfValidity element
     */
    EXExtentPropertyType addNewDomainOfValidity();

    /**
     * Removes the ith domainOfValidity element
     */
    void removeDomainOfValidity(int i);

    /**
     * Static helpers that create and parse instances of this type. Each method hands the work to
     * the context type loader, passing this interface's schema type as the expected type.
     * Overloads that take no options pass null, which makes the loader use its default options.
     */
    static final class Factory {



        /**
         * Creates a new instance of <code>AbstractRSReferenceSystemType</code>.
         *
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         */
        public static AbstractRSReferenceSystemType newInstance() {
            // The loader returns a plain XmlObject. The cast is needed because callers expect this
            // interface, and it depends on the loader building an object of the schema type passed
            // in.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().newInstance(AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates a new instance of <code>AbstractRSReferenceSystemType</code>.
         *
         * @param options the XML options to use in creating this instance.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         */
        public static AbstractRSReferenceSystemType newInstance(XmlOptions options) {
            // Same as the no-argument form, but the caller's options control how the instance is
            // created. Passing null behaves like the no-argument overload.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().newInstance(AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the string.
         *
         * @param xmlAsString a string. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the string does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The whole string is parsed in memory and checked against this interface's schema
            // type before the cast. On success, the name and domainOfValidity accessors read from
            // the parsed content.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xmlAsString, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the string.
         *
         * @param xmlAsString a string. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the string does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Options given here affect parsing and loading only for this call; they do not change
            // the shared schema type.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xmlAsString, AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the file.
         *
         * @param file a file. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the file does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading the file
         */
        public static AbstractRSReferenceSystemType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The loader opens and reads the file itself. Parse or validation problems surface as
            // XmlException, and read problems surface as IOException.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(file, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the file.
         *
         * @param file a file. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the file does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading the file
         */
        public static AbstractRSReferenceSystemType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the file overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(file, AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the url.
         *
         * @param u a valid url pointing to an XML. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the u does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading via the url
         */
        public static AbstractRSReferenceSystemType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The XML is fetched through the URL when this is called, so network failures surface
            // here as IOException.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(u, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the url.
         *
         * @param u a valid url pointing to an XML. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the u does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while loading via the url
         */
        public static AbstractRSReferenceSystemType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the URL overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(u, AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the inputStream.
         * Does not close the inputStream after parsing (possibly leaving an opened stream).
         *
         * @param is a stream to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the is does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from is
         */
        public static AbstractRSReferenceSystemType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller keeps ownership of the stream. It stays open after this returns or
            // throws, so the caller must close it.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(is, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the inputStream.
         * Does not close the inputStream after parsing (possibly leaving an opened stream).
         *
         * @param is a stream to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the is does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from is
         */
        public static AbstractRSReferenceSystemType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller must close the stream, just as with the overload without options.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(is, AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the reader.
         * Does not close the reader after parsing (possibly leaving an opened stream).
         *
         * @param r a reader to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the r does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from r
         */
        public static AbstractRSReferenceSystemType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller keeps ownership of the reader. Since characters are already decoded, any
            // encoding declared in the XML does not change how the text is read.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(r, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the reader.
         * Does not close the reader after parsing (possibly leaving an opened stream).
         *
         * @param r a reader to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the r does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws java.io.IOException if there is IO problem while reading from r
         */
        public static AbstractRSReferenceSystemType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller must close the reader, just as with the overload without options.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(r, AbstractRSReferenceSystemType.type, options);
        }


        /**
         * Creates an instance from the Xml Stream Reader.
         *
         * @param sr a stream reader to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the sr does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads from the stream reader's current position. No IOException is declared, so read
            // failures arrive wrapped in XmlException.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(sr, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the Xml Stream Reader.
         *
         * @param sr an XMLStreamReader. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the sr does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the stream-reader overload above, with caller-supplied options instead of
            // the defaults.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(sr, AbstractRSReferenceSystemType.type, options);
        }



        /**
         * Creates an instance from the Node.
         * Sample usage:
         * Node node;
         * AbstractRSReferenceSystemType r = AbstractRSReferenceSystemType.Factory.parse(node);
         *
         * @param node a Node. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the node does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the instance from an existing DOM node rather than raw text, so no character
            // decoding takes place.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(node, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the Node.
         * Sample usage:
         * Node node;
         * AbstractRSReferenceSystemType r = AbstractRSReferenceSystemType.Factory.parse(node, options);
         *
         * @param node a Node. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the node does not contain a parsable XML or if the XML does not validate
         * against your requested schema type
         */
        public static AbstractRSReferenceSystemType parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the Node overload above, with caller-supplied options instead of the
            // defaults.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(node, AbstractRSReferenceSystemType.type, options);
        }



        /**
         * Creates an instance from the xis.
         *
         * @param xis the stream to read from. Cannot be <code>null</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the xis does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if there is an XML problem while reading from the stream
         */
        public static AbstractRSReferenceSystemType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XmlBeans-specific XMLInputStream rather than StAX, which is why
            // XMLStreamException can be thrown in addition to XmlException.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xis, AbstractRSReferenceSystemType.type, null);
        }


        /**
         * Creates an instance from the xis.
         *
         * @param xis the stream to read from. Cannot be <code>null</code>.
         * @param options an instance of <code>XmlOptions</code>.
         * @return an instance of <code>AbstractRSReferenceSystemType</code>
         * @throws org.apache.xmlbeans.XmlException if the xis does not end with a parsable XML or if the XML does not validate
         * against your requested schema type
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if there is an XML problem while reading from the stream
         */
        public static AbstractRSReferenceSystemType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the XMLInputStream overload above, with caller-supplied options instead of
            // the defaults.
            return (AbstractRSReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xis, AbstractRSReferenceSystemType.type, options);
        }


        /** Wraps xis in a stream that validates it against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapper rather than a parsed object. Validation against this type happens
            // while the returned stream is read, not when this method is called.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AbstractRSReferenceSystemType.type, null);
        }


        /** Wraps xis in a stream that validates it against this type, using the given options. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the wrapper above, with caller-supplied options passed to the validating
            // stream.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AbstractRSReferenceSystemType.type, options);
        }

        /**
         * Private so that Factory is used only through its static methods.
         */
        private Factory() {} // No instance of this class allowed
    }
}
