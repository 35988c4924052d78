/*
 * Wraps a whole XML document whose root is an MDRepresentativeFraction element and gives typed
 * access to that root. The Factory methods hand the shared type constant to
 * XmlBeans.getContextTypeLoader() to create an empty document or to parse one from a string, file,
 * URL, stream, reader, StAX reader, DOM node or XMLInputStream. The resulting document's root is
 * read with getMDRepresentativeFraction, replaced with setMDRepresentativeFraction, or created
 * with addNewMDRepresentativeFraction. The type constant is resolved through this interface's
 * class loader when the interface is first initialized. This interface declares no isSet or unset
 * pair for its element.
 */
package org.lanladex.x2005.gmd;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one MDRepresentativeFraction(@http://www.lanladex.org/2005/gmd) element.
 *
 * This is a complex type.
 */
public interface MDRepresentativeFractionDocument extends org.apache.xmlbeans.XmlObject {
	/**
	 * Static entry points for document instances. The methods differ only in their input source
	 * and in whether XmlOptions are passed, and null options select the loader's defaults.
	 */
	final class Factory {
		public static MDRepresentativeFractionDocument newInstance() {
			// The new document starts without a root element, so addNewMDRepresentativeFraction or
			// setMDRepresentativeFraction has to run before getMDRepresentativeFraction can return
			// content.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().newInstance(MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument newInstance(final XmlOptions options) {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().newInstance(MDRepresentativeFractionDocument.type, options);
		}

		/** @param xmlAsString the string value to parse */
		public static MDRepresentativeFractionDocument parse(final java.lang.String xmlAsString) throws XmlException {
			// Parses the string as a complete XML document of this document type, and the root is
			// then reached through getMDRepresentativeFraction. Malformed input raises
			// XmlException.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, MDRepresentativeFractionDocument.type, options);
		}

		/** @param file the file from which to load an xml document */
		public static MDRepresentativeFractionDocument parse(final java.io.File file) throws XmlException, IOException {
			// The loader opens and reads the file itself, which is why IOException is declared
			// alongside XmlException. The URL forms below do the same for the resource the URL
			// names.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(file, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(file, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final java.net.URL u) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(u, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final java.net.URL u, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(u, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final java.io.InputStream is) throws XmlException, IOException {
			// Byte input lets the XML parser take the encoding from the document's declaration.
			// The Reader forms instead get characters that the caller has already decoded.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(is, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(is, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final java.io.Reader r) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(r, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(r, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
			// The StAX and DOM forms declare only XmlException, so callers need no IOException
			// handling for them.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(sr, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(sr, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final org.w3c.dom.Node node) throws XmlException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(node, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(node, MDRepresentativeFractionDocument.type, options);
		}

		public static MDRepresentativeFractionDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
			// This form takes the XmlBeans XMLInputStream and declares that package's
			// XMLStreamException, which is why that exception is imported here instead of the
			// javax.xml.stream one.
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(xis, MDRepresentativeFractionDocument.type, null);
		}

		public static MDRepresentativeFractionDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
			return (MDRepresentativeFractionDocument) XmlBeans.getContextTypeLoader().parse(xis, MDRepresentativeFractionDocument.type, options);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Wraps xis so that its events are checked against this document type as they are read
			// from the returned stream. Validation therefore runs only as far as the caller
			// consumes that stream.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDRepresentativeFractionDocument.type, null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MDRepresentativeFractionDocument.type, options);
		}

		private Factory() { } // No instance of this class allowed
	}

	/**
	 * Gets the "MDRepresentativeFraction" element
	 */
	MDRepresentativeFractionType getMDRepresentativeFraction();

	/**
	 * Sets the "MDRepresentativeFraction" element
	 */
	void setMDRepresentativeFraction(MDRepresentativeFractionType mdRepresentativeFraction);

	/**
	 * Appends and returns a new empty "MDRepresentativeFraction" element
	 */
	MDRepresentativeFractionType addNewMDRepresentativeFraction();

	/**
	 * The schema type of this document.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MDRepresentativeFractionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s09AC9108A218E8CA73A57DAE4C1DB2E0").resolveHandle("mdrepresentativefraction46f6doctype");
}
