package org.lanladex.x2005.gmd;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML CI_ContactPropertyType(@http://www.lanladex.org/2005/gmd).
 *
 * This is a complex type.
 */
public interface CIContactPropertyType extends XmlObject
{
    /**
     * Resolved from the same compiled type system as the document interface, by its own handle.
     * Both interfaces depend on that type system being visible to this class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(CIContactPropertyType.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("cicontactpropertytype9ac6type");
    
    /**
     * Gets the "CI_Contact" element
     */
    CIContactType getCIContact();
    
    /**
     * True if has "CI_Contact" element
     */
    boolean isSetCIContact();
    
    /**
     * Sets the "CI_Contact" element
     */
    void setCIContact(CIContactType cIContact);
    
    /**
     * Appends and returns a new empty "CI_Contact" element
     */
    CIContactType addNewCIContact();
    
    /**
     * Unsets the "CI_Contact" element
     */
    void unsetCIContact();
    
    /**
     * Gets the "type" attribute
     */
    org.w3.x1999.xlink.TypeType.Enum getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    org.w3.x1999.xlink.TypeType xgetType();
    
    /**
     * True if has "type" attribute
     */
    boolean isSetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(org.w3.x1999.xlink.TypeType.Enum type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.w3.x1999.xlink.TypeType type);
    
    /**
     * Unsets the "type" attribute
     */
    void unsetType();
    
    /**
     * Gets the "href" attribute
     */
    java.lang.String getHref();
    
    /**
     * Gets (as xml) the "href" attribute
     */
    org.w3.x1999.xlink.HrefType xgetHref();
    
    /**
     * True if has "href" attribute
     */
    boolean isSetHref();
    
    /**
     * Sets the "href" attribute
     */
    void setHref(java.lang.String href);
    
    /**
     * Sets (as xml) the "href" attribute
     */
    void xsetHref(org.w3.x1999.xlink.HrefType href);
    
    /**
     * Unsets the "href" attribute
     */
    void unsetHref();
    
    /**
     * Gets the "role" attribute
     */
    java.lang.String getRole();
    
    /**
     * Gets (as xml) the "role" attribute
     */
    org.w3.x1999.xlink.RoleType xgetRole();
    
    /**
     * True if has "role" attribute
     */
    boolean isSetRole();
    
    /**
     * Sets the "role" attribute
     */
    void setRole(java.lang.String role);
    
    /**
     * Sets (as xml) the "role" attribute
     */
    void xsetRole(org.w3.x1999.xlink.RoleType role);
    
    /**
     * Unsets the "role" attribute
     */
    void unsetRole();
    
    /**
     * Gets the "arcrole" attribute
     */
    java.lang.String getArcrole();
    
    /**
     * Gets (as xml) the "arcrole" attribute
     */
    org.w3.x1999.xlink.ArcroleType xgetArcrole();
    
    /**
     * True if has "arcrole" attribute
     */
    boolean isSetArcrole();
    
    /**
     * Sets the "arcrole" attribute
     */
    void setArcrole(java.lang.String arcrole);
    
    /**
     * Sets (as xml) the "arcrole" attribute
     */
    void xsetArcrole(org.w3.x1999.xlink.ArcroleType arcrole);
    
    /**
     * Unsets the "arcrole" attribute
     */
    void unsetArcrole();
    
    /**
     * Gets the "title" attribute
     */
    java.lang.String getTitle();
    
    /**
     * Gets (as xml) the "title" attribute
     */
    org.w3.x1999.xlink.TitleAttrType xgetTitle();
    
    /**
     * True if has "title" attribute
     */
    boolean isSetTitle();
    
    /**
     * Sets the "title" attribute
     */
    void setTitle(java.lang.String title);
    
    /**
     * Sets (as xml) the "title" attribute
     */
    void xsetTitle(org.w3.x1999.xlink.TitleAttrType title);
    
    /**
     * Unsets the "title" attribute
     */
    void unsetTitle();
    
    /**
     * Gets the "show" attribute
     */
    org.w3.x1999.xlink.ShowType.Enum getShow();
    
    /**
     * Gets (as xml) the "show" attribute
     */
    org.w3.x1999.xlink.ShowType xgetShow();
    
    /**
     * True if has "show" attribute
     */
    boolean isSetShow();
    
    /**
     * Sets the "show" attribute
     */
    void setShow(org.w3.x1999.xlink.ShowType.Enum show);
    
    /**
     * Sets (as xml) the "show" attribute
     */
    void xsetShow(org.w3.x1999.xlink.ShowType show);
    
    /**
     * Unsets the "show" attribute
     */
    void unsetShow();
    
    /**
     * Gets the "actuate" attribute
     */
    org.w3.x1999.xlink.ActuateType.Enum getActuate();
    
    /**
     * Gets (as xml) the "actuate" attribute
     */
    org.w3.x1999.xlink.ActuateType xgetActuate();
    
    /**
     * True if has "actuate" attribute
     */
    boolean isSetActuate();
    
    /**
     * Sets the "actuate" attribute
     */
    void setActuate(org.w3.x1999.xlink.ActuateType.Enum actuate);
    
    /**
     * Sets (as xml) the "actuate" attribute
     */
    void xsetActuate(org.w3.x1999.xlink.ActuateType actuate);
    
    /**
     * Unsets the "actuate" attribute
     */
    void unsetActuate();
    
    /**
     * Gets the "uuidref" attribute
     */
    java.lang.String getUuidref();
    
    /**
     * Gets (as xml) the "uuidref" attribute
     */
    org.apache.xmlbeans.XmlString xgetUuidref();
    
    /**
     * True if has "uuidref" attribute
     */
    boolean isSetUuidref();
    
    /**
     * Sets the "uuidref" attribute
     */
    void setUuidref(java.lang.String uuidref);
    
    /**
     * Sets (as xml) the "uuidref" attribute
     */
    void xsetUuidref(org.apache.xmlbeans.XmlString uuidref);
    
    /**
     * Unsets the "uuidref" attribute
     */
    void unsetUuidref();
    
    /**
     * Gets the "nilReason" attribute
     */
    java.lang.Object getNilReason();
    
    /**
     * Gets (as xml) the "nilReason" attribute
     */
    net.opengis.gml.x32.NilReasonType xgetNilReason();
    
    /**
     * True if has "nilReason" attribute
     */
    boolean isSetNilReason();
    
    /**
     * Sets the "nilReason" attribute
     */
    void setNilReason(java.lang.Object nilReason);
    
    /**
     * Sets (as xml) the "nilReason" attribute
     */
    void xsetNilReason(net.opengis.gml.x32.NilReasonType nilReason);
    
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
        public static CIContactPropertyType newInstance() {
          // Creates an empty property value with no CI_Contact child and none of the optional
          // attributes set, so each isSet method returns false until a value is assigned.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().newInstance(org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType newInstance(XmlOptions options) {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().newInstance(org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param xmlAsString the string value to parse */
        public static CIContactPropertyType parse(java.lang.String xmlAsString) throws XmlException {
          // The string must hold an element of this property type, which may carry the CI_Contact
          // child inline or point elsewhere through its href or uuidref attributes instead.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(xmlAsString, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(xmlAsString, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param file the file from which to load an xml document */
        public static CIContactPropertyType parse(java.io.File file) throws XmlException, java.io.IOException {
          // File errors raise IOException; content that does not match the property type raises
          // XmlException.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(file, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(file, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }

        /** @param u the URL from which to load an xml document */
        public static CIContactPropertyType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Network or access failures raise IOException before the content is checked.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(u, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(u, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param is the InputStream from which to load an xml document */
        public static CIContactPropertyType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads the stream through the loader; the caller still owns the stream and must close
          // it.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(is, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(is, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param r the Reader from which to load an xml document */
        public static CIContactPropertyType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(r, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(r, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static CIContactPropertyType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Starts at the reader's current event, so the caller positions the reader first.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(sr, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(sr, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /** @param node a Node from which to load an xml document */
        public static CIContactPropertyType parse(org.w3c.dom.Node node) throws XmlException {
          // Converts an existing DOM node rather than parsing text.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(node, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(node, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        public static CIContactPropertyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older XMLBeans stream overload, which may also raise that library's
          // XMLStreamException.
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(xis, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static CIContactPropertyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (CIContactPropertyType) XmlBeans.getContextTypeLoader().parse(xis, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream checked against this property type as it is read, without building a
          // bean.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.lanladex.x2005.gmd.CIContactPropertyType.type, null); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.lanladex.x2005.gmd.CIContactPropertyType.type, options); }
        
        /**
         * Private so the class only offers its static methods and cannot be created.
         */
        private Factory() { } // No instance of this class allowed
    }
}
