package org.lanladex.x2005.gmd;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A property holding an MDRepresentativeFraction(@http://www.lanladex.org/2005/gmd) element
 * or an xlink reference to one.
 *
 * This is a complex type.
 */
public interface MDRepresentativeFractionPropertyType extends org.apache.xmlbeans.XmlObject {
	final class Factory {
		/**
		 * Instances of this property type carry either an inline MDRepresentativeFraction or xlink
		 * attributes that point to one elsewhere.
		 */
		public static MDRepresentativeFractionPropertyType newInstance() {
			// A fresh instance has no child element and no attributes set; the isSet methods all
			// report false until something is set.
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().newInstance(MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType newInstance(final XmlOptions options) {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().newInstance(MDRepresentativeFractionPropertyType.type, options);
		}

		/** @param xmlAsString the string value to parse */
		public static MDRepresentativeFractionPropertyType parse(final java.lang.String xmlAsString) throws XmlException {
			// Parsing checks the root against this property type; a mismatch raises XmlException
			// instead of returning a cast object.
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDRepresentativeFractionPropertyType.type, options);
		}

		/** @param file the file from which to load an xml document */
		public static MDRepresentativeFractionPropertyType parse(final java.io.File file) throws XmlException, IOException {
			// File, URL, stream and reader overloads may throw IOException while reading, as well
			// as XmlException for bad content.
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(file, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(file, MDRepresentativeFractionPropertyType.type, options);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.net.URL u) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(u, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.net.URL u, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(u, MDRepresentativeFractionPropertyType.type, options);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.io.InputStream is) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(is, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(is, MDRepresentativeFractionPropertyType.type, options);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.io.Reader r) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(r, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(r, MDRepresentativeFractionPropertyType.type, options);
		}

		/**
		 * Reading begins at the reader's current event, so the caller positions it before calling.
		 */
		public static MDRepresentativeFractionPropertyType parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(sr, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(sr, MDRepresentativeFractionPropertyType.type, options);
		}

		public static MDRepresentativeFractionPropertyType parse(final org.w3c.dom.Node node) throws XmlException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(node, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(node, MDRepresentativeFractionPropertyType.type, options);
		}

		/**
		 * These overloads use the xmlbeans streaming API, which has its own XMLStreamException
		 * type.
		 */
		public static MDRepresentativeFractionPropertyType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(xis, MDRepresentativeFractionPropertyType.type, null);
		}

		public static MDRepresentativeFractionPropertyType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
			return (MDRepresentativeFractionPropertyType) XmlBeans.getContextTypeLoader().parse(xis, MDRepresentativeFractionPropertyType.type, options);
		}

		/**
		 * Validates events against the property type while passing them on, with no object tree
		 * built.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDRepresentativeFractionPropertyType.type, null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDRepresentativeFractionPropertyType.type, options);
		}

		/**
		 * The private constructor keeps this static factory from being instantiated.
		 */
		private Factory() { } // No instance of this class allowed
	}

	/**
	 * Gets the "MDRepresentativeFraction" element
	 */
	MDRepresentativeFractionType getMDRepresentativeFraction();

	/**
	 * True if has "MDRepresentativeFraction" element
	 */
	boolean isSetMDRepresentativeFraction();

	/**
	 * Sets the "MDRepresentativeFraction" element
	 */
	void setMDRepresentativeFraction(MDRepresentativeFractionType mdRepresentativeFraction);

	/**
	 * Appends and returns a new empty "MDRepresentativeFraction" element
	 */
	MDRepresentativeFractionType addNewMDRepresentativeFraction();

	/**
	 * Unsets the "MDRepresentativeFraction" element
	 */
	void unsetMDRepresentativeFraction();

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
	 * The schema type of this interface.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MDRepresentativeFractionPropertyType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("mdrepresentativefractionpropertytypef234type");
}
