/*
 * Builds, with a StAX writer over a StringWriter, the XML text of one FileMaker script snippet: a
 * script element named after the configuration, three comment steps and a final Exit Script step.
 * Only the client's major version changes the structure, by picking the comment step name. A
 * writer failure is rethrown unchecked, so callers get either the whole text or an exception.
 */
package com.nortetix.mirror.config.server;

import java.io.StringWriter;
import java.util.Locale;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The FileMaker XML snippet (to paste into the Script Workspace) of the empty customization script of a
 * configuration, "MirrorSync Customization (name)", which the worker script calls around each sync.
 */
public class FileMakerXmlCustomizeScriptGenerator {
	private final Integer fmVersion;
	private final Locale locale;
	private final String serverVersion;
	private final String configurationName;

	/**
	 * @param fmVersion major version of the FileMaker client the snippet is pasted into (null if unknown)
	 */
	public FileMakerXmlCustomizeScriptGenerator(Integer fmVersion, Locale locale, String serverVersion, String configurationName) {
		this.fmVersion = fmVersion;
		this.locale = locale;
		this.serverVersion = serverVersion;
		this.configurationName = configurationName;
	}

	/**
	 * With fmVersion 18 the comment steps are named "Comment"; with 19 or later, or with null,
	 * they are named "# (comment)".
	 */
	public String toXml() {
		// the comment step was renamed in FileMaker 19
		String commentStep = fmVersion != null && fmVersion < 19 ? "Comment" : "# (comment)";
		StringWriter out = new StringWriter();
		try {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
			xml.writeStartElement("fmxmlsnippet");
			xml.writeAttribute("type", "FMObjectList");
			xml.writeStartElement("Script");
			xml.writeAttribute("includeInMenu", "False");
			xml.writeAttribute("runFullAccess", "False");
			xml.writeAttribute("id", "1");
			// The writer escapes attribute text; configuration Sales gives the script name
			// "MirrorSync Customization (Sales)".
			xml.writeAttribute("name", "MirrorSync Customization (" + configurationName + ")");
			// With locale en-US the sentence ends "(server version ..., en-US)."; a null locale
			// drops the language part.
			comment(xml, commentStep, "Customization script for the MirrorSync configuration '" + configurationName + "' (server version " + serverVersion
					+ (locale == null ? "" : ", " + locale.toLanguageTag()) + ").");
			comment(xml, commentStep, "The MirrorSync script calls this script before and after each sync; Get ( ScriptParameter ) tells which step it is.");
			comment(xml, commentStep, "Add your own steps here. Keep them short: the sync waits for this script.");
			xml.writeStartElement("Step");
			xml.writeAttribute("enable", "True");
			xml.writeAttribute("id", "103");
			xml.writeAttribute("name", "Exit Script");
			xml.writeStartElement("Calculation");
			// The calculation is the empty text literal, so the script exits with an empty result.
			xml.writeCData("\"\"");
			// These four calls close Calculation, Step, Script and fmxmlsnippet in that order; no
			// document start is written, so the text has no XML declaration.
			xml.writeEndElement();
			xml.writeEndElement();
			xml.writeEndElement();
			xml.writeEndElement();
			xml.close();
		} catch (XMLStreamException e) {
			throw new IllegalStateException("Could not write the customization script XML", e);
		}
		return out.toString();
	}

	/**
	 * Each call adds one enabled step; writeCharacters escapes markup characters in the text, so a
	 * configuration name with angle brackets stays well-formed.
	 */
	private static void comment(XMLStreamWriter xml, String stepName, String text) throws XMLStreamException {
		xml.writeStartElement("Step");
		xml.writeAttribute("enable", "True");
		xml.writeAttribute("id", "89");
		xml.writeAttribute("name", stepName);
		xml.writeStartElement("Text");
		xml.writeCharacters(text);
		xml.writeEndElement();
		xml.writeEndElement();
	}
}
