/*
 * Gives typed access to an XML element of the MD_ReferenceSystemType schema type, whose own child
 * is an optional referenceSystemIdentifier, on top of the members inherited from
 * AbstractObjectType. The nested Factory is the entry point. Each of its methods passes the shared
 * type constant to XmlBeans.getContextTypeLoader(), which either builds a new empty instance,
 * parses XML from a string, file, URL, byte or character stream, StAX reader, DOM node or
 * XMLInputStream, or wraps a stream with validation. The returned object is then read and changed
 * through the accessors, where isSet tells whether the optional child is present and unset removes
 * it.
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
import org.lanladex.x2005.gco.AbstractObjectType;
import org.w3c.dom.Node;

/**
 * The "http://www.lanladex.org/2005/gmd":MD_ReferenceSystemType type.
 */
public interface MDReferenceSystemType extends AbstractObjectType
{
	/**
	 * Creates and parses instances of this type.
	 */
	final class Factory {
		/**
		 * Creates an empty instance bound to this schema type. Passing null options makes the
		 * loader use its defaults, so this behaves like newInstance(options) with nothing set.
		 */
		public static MDReferenceSystemType newInstance() {
			// The cast holds because the loader is asked for exactly this schema type. Reading
			// MDReferenceSystemType.type here also initializes the interface, which resolves the
			// type through this interface's class loader before first use.
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().newInstance(MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType newInstance(final XmlOptions options) {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().newInstance(MDReferenceSystemType.type, options);
		}

		/**
		 * Parses the whole string as XML and returns its content typed as MD_ReferenceSystemType.
		 * Malformed XML surfaces as XmlException.
		 */
		public static MDReferenceSystemType parse(final String xmlAsString) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final String xmlAsString, final XmlOptions options) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDReferenceSystemType.type, options);
		}

		/**
		 * The File and URL forms add IOException because the loader opens and reads the resource
		 * itself, while the caller only supplies its location.
		 */
		public static MDReferenceSystemType parse(final File file) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(file, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final File file, final XmlOptions options) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(file, MDReferenceSystemType.type, options);
		}

		public static MDReferenceSystemType parse(final URL u) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(u, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final URL u, final XmlOptions options) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(u, MDReferenceSystemType.type, options);
		}

		/**
		 * The byte-stream form lets the XML parser take the encoding from the document's own
		 * declaration. The Reader form receives characters that the caller has already decoded.
		 */
		public static MDReferenceSystemType parse(final InputStream is) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(is, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final InputStream is, final XmlOptions options) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(is, MDReferenceSystemType.type, options);
		}

		public static MDReferenceSystemType parse(final java.io.Reader r) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(r, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(r, MDReferenceSystemType.type, options);
		}

		/**
		 * The StAX and DOM forms declare only XmlException, so callers need no IOException
		 * handling for them.
		 */
		public static MDReferenceSystemType parse(final XMLStreamReader sr) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(sr, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final XMLStreamReader sr, final XmlOptions options) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(sr, MDReferenceSystemType.type, options);
		}

		public static MDReferenceSystemType parse(final Node node) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(node, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final Node node, final XmlOptions options) throws XmlException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(node, MDReferenceSystemType.type, options);
		}

		/**
		 * This form takes the XmlBeans XMLInputStream and declares XMLStreamException from
		 * org.apache.xmlbeans.xml.stream rather than from javax.xml.stream, matching the imports
		 * above.
		 */
		public static MDReferenceSystemType parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xis, MDReferenceSystemType.type, null);
		}

		public static MDReferenceSystemType parse(final XMLInputStream xis, final XmlOptions options) throws XmlException,
							XMLStreamException {
			return (MDReferenceSystemType) XmlBeans.getContextTypeLoader().parse(xis, MDReferenceSystemType.type, options);
		}

		/**
		 * Parses nothing itself. It returns a stream that yields the events of xis while checking
		 * them against this schema type, so validation happens as the caller consumes the stream.
		 */
		public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDReferenceSystemType.type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions options) throws XmlException,
							XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDReferenceSystemType.type, options);
		}

		private Factory() { } // No instance of this class allowed
	}

	/**
	 * Gets the "referenceSystemIdentifier" element
	 */
	RSIdentifierPropertyType getReferenceSystemIdentifier();

	/**
	 * True if has "referenceSystemIdentifier" element
	 */
	boolean isSetReferenceSystemIdentifier();

	/**
	 * Sets the "referenceSystemIdentifier" element
	 */
	void setReferenceSystemIdentifier(RSIdentifierPropertyType referenceSystemIdentifier);

	/**
	 * Appends and returns a new empty "referenceSystemIdentifier" element
	 */
	RSIdentifierPropertyType addNewReferenceSystemIdentifier();

	/**
	 * Unsets the "referenceSystemIdentifier" element
	 */
	void unsetReferenceSystemIdentifier();

	/**
	 * The schema type of this interface.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MDReferenceSystemType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("mdreferencesystemtype74c6type");
}
