/*
 * Describes an XML document whose root is the DS_InitiativeTypeCode element, which holds a
 * CodeListValueType value, and lets callers build or load such documents. The static type field
 * resolves the schema type once, and every Factory method passes that same type to the context
 * type loader, so new and parsed instances are all bound to it. Callers get an instance from
 * Factory, then read, replace or append the root element through the interface accessors. Each
 * Factory overload comes in a pair that differs only in whether caller XmlOptions or null are
 * passed.
 */
package org.lanladex.x2005.gmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.lanladex.x2005.gco.CharacterStringDocument;
import org.lanladex.x2005.gco.CodeListValueType;
import org.w3c.dom.Node;

/**
 * A document containing one DS_InitiativeTypeCode(@http://www.lanladex.org/2005/gmd) element.
 */
public interface DSInitiativeTypeCodeDocument extends CharacterStringDocument
{
    /**
     * Evaluated once, when the interface is initialized: the type system is looked up by name
     * through this interface's own class loader, then the handle string selects this document type
     * within it, so both strings must match the schema resources on the class path.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            DSInitiativeTypeCodeDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("dsinitiativetypecodee93adoctype");
    
    /**
     * Gets the "DS_InitiativeTypeCode" element
     */
    CodeListValueType getDSInitiativeTypeCode();
    
    /**
     * Sets the "DS_InitiativeTypeCode" element
     */
    void setDSInitiativeTypeCode(final CodeListValueType dsInitiativeTypeCode);
    
    /**
     * Appends and returns a new empty "DS_InitiativeTypeCode" element
     */
    CodeListValueType addNewDSInitiativeTypeCode();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no root element yet, so addNewDSInitiativeTypeCode or
         * setDSInitiativeTypeCode must be called before it holds a value.
         */
        public static DSInitiativeTypeCodeDocument newInstance() {
          // The context type loader is based on the current thread's context class loader, not on
          // the loader used for the type field above; null options leave the library defaults in
          // place.
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        public static DSInitiativeTypeCodeDocument newInstance( final XmlOptions options ) {
          // Same as newInstance(), but the caller's options go to the loader unchanged.
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DSInitiativeTypeCodeDocument parse( final java.lang.String xmlAsString ) throws XmlException {
          // Parses the whole string as XML against type; text that is not well-formed XML raises
          // XmlException.
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final java.lang.String xmlAsString, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static DSInitiativeTypeCodeDocument parse( final File file ) throws XmlException, IOException {
          // Reads from disk, so file access failures surface as IOException, apart from XML errors
          // reported as XmlException.
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final File file, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Opens and reads the URL's content; network or access failures come back as IOException.
         */
        public static DSInitiativeTypeCodeDocument parse( final URL u ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final URL u, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Reads raw bytes; read failures are IOException and content errors are XmlException.
         */
        public static DSInitiativeTypeCodeDocument parse( final InputStream is ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final InputStream is, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Takes characters rather than bytes, so the parser does no byte decoding for this source.
         */
        public static DSInitiativeTypeCodeDocument parse( final Reader r ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final Reader r, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Builds the document from a StAX reader; no IOException is declared here, so failures
         * arrive as XmlException.
         */
        public static DSInitiativeTypeCodeDocument parse( final XMLStreamReader sr ) throws XmlException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final XMLStreamReader sr, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Loads from an existing DOM node instead of raw text, so no I/O is involved and only
         * XmlException is declared.
         */
        public static DSInitiativeTypeCodeDocument parse( final Node node ) throws XmlException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final Node node, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Reads from the library's own XMLInputStream, whose errors arrive as its
         * XMLStreamException rather than the StAX kind.
         */
        public static DSInitiativeTypeCodeDocument parse( final XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static DSInitiativeTypeCodeDocument parse( final XMLInputStream xis, final XmlOptions options ) throws XmlException, XMLStreamException {
          return (DSInitiativeTypeCodeDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a stream that yields the events of xis while checking them against type, instead
         * of building a document.
         */
        public static XMLInputStream newValidatingXMLInputStream( final XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( final XMLInputStream xis, final XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only, with no state.
         */
        private Factory() { } // No instance of this class allowed
    }
}
