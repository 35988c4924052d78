/*
 * Describes a complex type that can hold a DS_InitiativeTypeCode child element with a
 * CodeListValueType value, plus a nilReason attribute. Both parts are optional, so each has an
 * isSet test and an unset call alongside its getter and setter. The nilReason attribute is offered
 * both as a plain Java Object and, through the x-prefixed methods, as a NilReasonType XML value.
 * The static type field binds the interface to its schema type, and the nested Factory creates,
 * parses or validates instances by handing that type to the context type loader.
 */
package org.lanladex.x2005.gmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import net.opengis.gml.x32.NilReasonType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.lanladex.x2005.gco.CodeListValueType;
import org.w3c.dom.Node;

/**
 * An XML DS_InitiativeTypeCode_PropertyType(@http://www.lanladex.org/2005/gmd).
 *
 * This is a complex type.
 */
public interface DSInitiativeTypeCodePropertyType extends XmlObject
{
    /**
     * Uses the same type system name as the element document but a different handle, which selects
     * this complex type; the lookup runs once, through this interface's own class loader, when the
     * interface is initialized.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            DSInitiativeTypeCodePropertyType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("dsinitiativetypecodepropertytypea670type");
    
    /**
     * Gets the "DS_InitiativeTypeCode" element
     */
    CodeListValueType getDSInitiativeTypeCode();
    
    /**
     * True if has "DS_InitiativeTypeCode" element
     */
    boolean isSetDSInitiativeTypeCode();
    
    /**
     * Sets the "DS_InitiativeTypeCode" element
     */
    void setDSInitiativeTypeCode(final CodeListValueType dsInitiativeTypeCode);
    
    /**
     * Appends and returns a new empty "DS_InitiativeTypeCode" element
     */
    CodeListValueType addNewDSInitiativeTypeCode();
    
    /**
     * Unsets the "DS_InitiativeTypeCode" element
     */
    void unsetDSInitiativeTypeCode();
    
    /**
     * Gets the "nilReason" attribute
     */
    Object getNilReason();
    
    /**
     * Gets (as xml) the "nilReason" attribute
     */
    NilReasonType xgetNilReason();
    
    /**
     * True if has "nilReason" attribute
     */
    boolean isSetNilReason();
    
    /**
     * Sets the "nilReason" attribute
     */
    void setNilReason(final Object nilReason);
    
    /**
     * Sets (as xml) the "nilReason" attribute
     */
    void xsetNilReason(final NilReasonType nilReason);
    
    /**
     * Unsets the "nilReason" attribute
     */
    void unsetNilReason();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Gives an instance with neither the child element nor nilReason present, so callers
         * should check isSetDSInitiativeTypeCode and isSetNilReason before relying on either.
         */
        public static DSInitiativeTypeCodePropertyType newInstance() {
          // Null options keep the library defaults; the loader comes from the current thread's
          // context class loader.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType newInstance( final XmlOptions options ) {
          // The caller's options reach the loader unchanged.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DSInitiativeTypeCodePropertyType parse( final java.lang.String xmlAsString ) throws XmlException {
          // The parsed content is typed as this complex type, so its child element and nilReason
          // attribute become reachable through the accessors above.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final java.lang.String xmlAsString, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static DSInitiativeTypeCodePropertyType parse( final File file ) throws XmlException, IOException {
          // File access problems come back as IOException, separate from XmlException for bad
          // content.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final File file, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final URL u ) throws XmlException, IOException {
          // Reads the URL's content; failures to reach or read it surface as IOException.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final URL u, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final InputStream is ) throws XmlException, IOException {
          // Consumes a byte stream; read failures and XML errors are reported as separate
          // exception types.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final InputStream is, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final Reader r ) throws XmlException, IOException {
          // Character input, so the parser does no byte decoding for this source.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final Reader r, final XmlOptions options ) throws XmlException, IOException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final XMLStreamReader sr ) throws XmlException {
          // StAX input, so only XmlException is declared and no IOException.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final XMLStreamReader sr, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final Node node ) throws XmlException {
          // Reads from an existing DOM node rather than raw text, so no I/O takes place.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final Node node, final XmlOptions options ) throws XmlException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Library stream input; its own XMLStreamException is declared next to XmlException.
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static DSInitiativeTypeCodePropertyType parse( final XMLInputStream xis, final XmlOptions options ) throws XmlException, XMLStreamException {
          return (DSInitiativeTypeCodePropertyType) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( final XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Wraps xis so that its events are checked against this complex type as they are read,
          // without building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( final XMLInputStream xis, final XmlOptions options ) throws XmlException, XMLStreamException {
          // Same as the one-argument form, with the caller's options applied to the check.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Private so that Factory is never instantiated; all of its members are static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
