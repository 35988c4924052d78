/*
 * Parses a report summary file and then each database report XML file it links to, and also parses
 * single layout or script snippets from strings. parseDatabaseReports unmarshals the summary,
 * resolves each linked file next to it, and then unmarshals the files one after another with a
 * shared JAXB listener. The listener keeps a stack of element classes for error messages, drops or
 * shares image data, and reports progress as a byte position. The listener reads the current
 * stream reader and the running byte count from instance fields, which is why the class holds
 * per-run state. The getters throw until a parse has run.
 */
package com.nortetix.ddr.model;

import com.nortetix.ddr.model.database.FileReport;
import com.nortetix.ddr.model.database.FontFamily;
import com.nortetix.ddr.model.database.Layout;
import com.nortetix.ddr.model.database.Script;
import com.nortetix.ddr.model.database.Stream;
import com.nortetix.ddr.model.summary.SummaryReport;
import com.nortetix.shared.DebugTimer;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;
import jakarta.xml.bind.attachment.AttachmentUnmarshaller;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoundedRangeModel;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * This class parses a summary report and one or more database reports from the
 * results of a Database Design Report. It takes a summary.xml file as input and
 * can then parse the database report(s) that are linked in the summary file.
 * 
 * <p>
 * This class is not thread safe! Only one thread should use this class at any
 * given time.
 * </p>
 */
public class DdrParser {

	private static final Logger log = Logger.getLogger(DdrParser.class.getName());

	private static final String INTERRUPTED_MESSAGE = "Parsing was interrupted";
	/**
	 * Element classes currently being unmarshalled, pushed in beforeUnmarshal and popped in
	 * afterUnmarshal; after a failure it holds the path from the root to the failing element.
	 */
	private final Stack<Class> lastParsedElement = new Stack<>();

	private final File summaryFile;

	/**
	 * Stays null until parseDatabaseReports fills it, which is how the getters detect a call made
	 * too early.
	 */
	private List<FileReport> databaseReports;
	private Map<String, FileReport> fileReportsByLinkName;

	// Shares equal objects (mostly small image data) to reduce memory footprint.
	private Map<Object,Object> temporaryInterns = new HashMap<>();

	/**
	 * External entity resolution is switched off in the constructor, and every reader in this
	 * class comes from this factory.
	 */
	private XMLInputFactory inputFactory;

	/**
	 * Reader for the database file being parsed, kept in a field so the listener can ask it for
	 * the current character offset.
	 */
	private XMLStreamReader xmlStream;

	/**
	 * Bytes one ASCII character takes in the current file's encoding, for example 1 for UTF-8,
	 * used to turn character offsets into approximate byte positions.
	 */
	private int charLength;

	/**
	 * Summed length of the database files already parsed, added to the offset within the current
	 * file so that progress keeps rising across files.
	 */
	private long previousBytesRead = 0;

	public DdrParser() {
		// Leaves summaryFile null; parseLayoutXml and parseScriptXml never read it.
		this(null);
	}

	public DdrParser(File file) {
		this.inputFactory = XMLInputFactory.newInstance();
		this.inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		this.summaryFile = file;
	}

	/**
	 * Builds a new JAXB context for the summary package on each call and rethrows a JAXBException
	 * unchecked.
	 */
	public static Unmarshaller createSummaryParser() {
		try {
			JAXBContext context = JAXBContext.newInstance("com.nortetix.ddr.model.summary");

			Unmarshaller summaryParser = context.createUnmarshaller();
			return summaryParser;

		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	public static Unmarshaller createDatabaseParser() {
		try {
			JAXBContext context = JAXBContext.newInstance("com.nortetix.ddr.model.database");
			Unmarshaller databaseParser = context.createUnmarshaller();
			return databaseParser;

		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The progress model's maximum and value are set on the Swing event thread through
	 * invokeLater. Every failure, including the InterruptedException from checkInterrupted, is
	 * rethrown as a RuntimeException naming the current file and the element class path.
	 */
	public void parseDatabaseReports(Unmarshaller summaryParser, Unmarshaller databaseParser, BoundedRangeModel progress) throws InterruptedException {
		File currentXmlFile = null;

		try {
			DebugTimer dt = new DebugTimer("Reading summary file");

			checkInterrupted();
			SummaryReport summaryReport;
			try (InputStream summaryIn = new FileInputStream(summaryFile)) {
				summaryReport = (SummaryReport) summaryParser.unmarshal(inputFactory.createXMLStreamReader(summaryIn));
			}
			List<com.nortetix.ddr.model.summary.File> summaryFiles = summaryReport.getFile();
			int fileCount = summaryFiles.size();
			log.log(Level.INFO, "About to parse " + fileCount + " file(s).");

			List<File> xmlFiles = new ArrayList<>(summaryFiles.size());
			long totalLength = 0;
			for (com.nortetix.ddr.model.summary.File eachSummaryFile : summaryFiles) {
				checkInterrupted();
				String linkName = eachSummaryFile.getLink();
				// Links resolve relative to the summary file's directory, and their lengths are
				// summed to set the progress range.
				File eachXmlFile = new File(summaryFile.getParentFile(), linkName);
				xmlFiles.add(eachXmlFile);
				totalLength += eachXmlFile.length();
			}

			float scaleFactor;
			int progressRange;
			// A JProgressBar model takes int values, so totals above Integer.MAX_VALUE are scaled
			// down, for example 4294967294 total bytes gives a factor of about 0.5, and position
			// 1000000 is shown as 500000.
			if (totalLength > Integer.MAX_VALUE) {
				scaleFactor = (float) Integer.MAX_VALUE / totalLength;
				progressRange = Integer.MAX_VALUE;
			} else {
				scaleFactor = 1f;
				progressRange = (int) totalLength;
			}

			if (progress != null) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						progress.setMaximum(progressRange);
					}
				});
			}

			databaseParser.setAttachmentUnmarshaller(new AttachmentUnmarshaller() {
				public DataHandler getAttachmentAsDataHandler(String cid) {
					System.out.println("getAttachmentAsDataHandler");
					DataSource dataSource = null;
					return new DataHandler(dataSource);
				}

				public byte[] getAttachmentAsByteArray(String cid) {
					System.out.println("getAttachmentAsByteArray");
					return new byte[0];
				}
			});

			// Returning true tells JAXB to keep unmarshalling after any validation event, so
			// problems are only logged as warnings.
			databaseParser.setEventHandler(new ValidationEventHandler() {
				public boolean handleEvent(ValidationEvent event) {
					log.log(Level.WARNING, event.getMessage() + " / " + event.getSeverity() + "\n" + event.getLocator().toString() + "\n" + event.getLinkedException());
					return true;
				}
			});
			databaseParser.setListener(new Unmarshaller.Listener() {

				long totalRead = 0;

				@Override
				public void beforeUnmarshal(Object target, Object parent) {
					lastParsedElement.push(target.getClass());
					return;
				}

				public void afterUnmarshal(Object target, Object parent) {
					if (target.getClass() == Stream.class) {
						Stream stream = (Stream) target;

						// Keep and share only small images; other stream data is dropped
						if (("JPEG".equals(stream.getType()) || "PNGf".equals(stream.getType()) || "GIFf".equals(stream.getType())) && stream.getSize().intValue() < 5000) {
							stream.setHexData((String) temporaryIntern(stream.getHexData()));
						} else {
							stream.setHexData("");
						}
					} else if (target.getClass() == FontFamily.class) {
						// Font family names repeat often, so they are interned in the JVM string
						// pool.
						String internValue = ((FontFamily) target).getContent().intern();
						((FontFamily) target).setContent(internValue);
					}
					lastParsedElement.pop();

					// Progress is an estimate made by multiplying the character offset by the byte
					// width of "a"; multi-byte characters make it fall behind the true byte
					// position.
					long currentFilePos = xmlStream.getLocation().getCharacterOffset() * charLength;
					long currentTotalPos = previousBytesRead + currentFilePos;
					if (progress != null) {
						int newValue;
						if (scaleFactor == 1f) {
							newValue = (int) currentTotalPos;
						} else {
							newValue = (int) (currentTotalPos * scaleFactor);
						}
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								progress.setValue(newValue);
							}
						});
					}
					return;
				}
			});

			databaseReports = new ArrayList<FileReport>(fileCount);
			fileReportsByLinkName = new HashMap<String, FileReport>(fileCount);
			for (File eachXmlFile : xmlFiles) {
				// Make available to exception handler
				currentXmlFile = eachXmlFile;
				checkInterrupted();
				log.info("Parsing XML file " + eachXmlFile.getName());

				InputStream in = new FileInputStream(eachXmlFile);
				try {
					xmlStream = inputFactory.createXMLStreamReader(in);
					// Must run before unmarshal starts, because the listener uses charLength from
					// the first element on.
					charLength = Charset.forName(xmlStream.getEncoding()).encode("a").limit();

					FileReport eachTable = (FileReport) databaseParser.unmarshal(xmlStream);
					previousBytesRead += eachXmlFile.length();
					databaseReports.add(eachTable);
					// Keyed by the file's own name, not by the full link, so a link with
					// directories is looked up by its last path component only.
					fileReportsByLinkName.put(eachXmlFile.getName(), eachTable);
				} finally {
					in.close();
				}
			}
			dt.stop();
		} catch (Exception e) {
			StringBuffer sb = new StringBuffer();
			for (Class eachElement : lastParsedElement) {
				if (sb.length() > 0)
					sb.append(" / ");
				sb.append(eachElement.getName());
			}
			throw new RuntimeException("Exception while parsing file " + currentXmlFile + " in element: " + sb, e);
		} finally {
			// In a finally block, so it runs whether parsing finished or failed.
			DataConverters.resetInterns();
		}
	}

	/**
	 * Returns the first instance stored that equals data, storing data itself when no equal value
	 * is there yet.
	 */
	private Object temporaryIntern(Object data) {
		Object result = temporaryInterns.get(data);
		if (result == null) {
			temporaryInterns.put(data, data);
			result = data;
		}
		return result;
	}

	public List<FileReport> getDatabaseReports() {
		if (databaseReports == null) {
			throw new IllegalStateException("You must call parseDatabaseReports() before calling this method.");
		}
		return databaseReports;
	}

	/**
	 * Returns null for a name that was not parsed.
	 */
	public FileReport getFileReportForLink(String linkName) {
		if (fileReportsByLinkName == null) {
			throw new IllegalStateException("You must call parseDatabaseReports() before calling this method.");
		}
		return fileReportsByLinkName.get(linkName);
	}

	/**
	 * Thread.interrupted clears the thread's interrupt flag while it tests it.
	 */
	private void checkInterrupted() throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException(INTERRUPTED_MESSAGE);
		}
	}

	public Layout parseLayoutXml(Unmarshaller parser, String layoutXml) throws JAXBException {
		// Strip the fmxmlsnippet wrapper element.
		if (layoutXml.indexOf("<fmxmlsnippet") != -1) {
			// Removes both the opening tag, attributes included, and the closing tag, for example
			// turning "<fmxmlsnippet type=\"x\"><Layout/></fmxmlsnippet>" into "<Layout/>".
			layoutXml = layoutXml.replaceAll("</?fmxmlsnippet[^>]*>", "");
		}

		Layout result;
		try {
			result = (Layout) parser.unmarshal(inputFactory.createXMLStreamReader(new StringReader(layoutXml)));
		} catch (XMLStreamException e) {
			throw new JAXBException(e);
		}
		return result;
	}

	public Script parseScriptXml(Unmarshaller parser, String scriptXml) throws JAXBException {
		// Strip the fmxmlsnippet wrapper element.
		if (scriptXml.contains("<fmxmlsnippet")) {
			scriptXml = scriptXml.replaceAll("</?fmxmlsnippet[^>]*>", "").trim();
		}

		if (scriptXml.startsWith("<Script") == false) {
			throw new IllegalArgumentException("Missing opening <Script> tag, did you copy steps instead of the entire script?");
		}

		// Patch the missing steps element
		if (scriptXml.startsWith("<Script") && scriptXml.contains("<StepList>") == false) {
			log.log(Level.INFO, "Patching FileMaker XML to add <StepList>");
			scriptXml = scriptXml.replaceAll("^(<Script[^>]*>)", "$1<StepList>").replaceAll("</Script>$", "</StepList></Script>");
		}

		Script result;
		try {
			result = (Script) parser.unmarshal(inputFactory.createXMLStreamReader(new StringReader(scriptXml)));
		} catch (XMLStreamException e) {
			throw new JAXBException(e);
		}
		return result;
	}
}
