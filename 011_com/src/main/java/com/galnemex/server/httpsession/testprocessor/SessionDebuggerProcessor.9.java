package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.OutputFileSessionElement;
import com.galnemex.server.httpsession.OutputFileValueVariableAssigner;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.UserInputFieldSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.text.InputFileLineTokenValueExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {

	private final File userProjectsTopDirectory;
	private int urlTimeout = 30;   // in seconds, used internally as milliseconds
	private boolean logHttpHeaderFields = false;
	private HttpSession httpSession = null;

	private int loopCounter = 0;
	private int sessionIndexCounter = -1;
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	private HTTPClientDebugLogAdapter httpClientLog = null;
	private HTTPClient httpClient = null;
	private ResumeExecuteUrlContext resumeExecuteUrlContext = null;

	/**
	 * Rebuilds all per-run debugger state so the next step starts from the first session element.
	 * Runs in order: clear elements and variables, load input files, report the reset, deconstruct
	 * plugins, then fetch the first line of each input file. The first-line fetch must come last
	 * because it needs the extractors built earlier.
	 */
	public void reset() throws InterruptedException {
		sessionIndexCounter = -1;
		loopCounter = 0;
		resumeExecuteUrlContext = null;

		// A new log adapter is bound to the current output queue, so a queue replaced since the
		// last reset is picked up here.
		httpClientLog = new HTTPClientDebugLogAdapter(jsonOutputQueue);
		if (httpClient != null) {
			// Close immediately (if still open)
			httpClient.closeAbort();
		}
		httpClient = new HTTPClient(httpClientLog);
		httpClient.setLocalOutboundAddress(null);
		// urlTimeout is held in seconds, so 30 becomes 30000 ms for the TCP connect and the HTTP
		// processing timeouts.
		httpClient.setTCPConnectTimeout(urlTimeout * 1000);
		httpClient.setSSLHandshakeTimeout(5000);   // 5 sec
		httpClient.setHTTPProcessingTimeout(urlTimeout * 1000);
		httpClient.setClientDebugger(this);

		VariablesMap variablesMap = httpSession.getVariablesMap();
		// ###### First reset all session elements and variables
		variablesMap.resetAllVariables();

		// Inactive elements are skipped, so their transient state and files are left untouched.
		for (AbstractSessionElement sessionElement : httpSession.getSessionElementList()) {
			if (sessionElement.isElementInactive()) {
				continue;
			}
			switch (sessionElement.getElementType()) {
				case 2:   // input file
					InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
					inputFileSessionElement.setTransientInputFileRead(false);
					inputFileSessionElement.setTransientInputFileLineTokenValueExtractor(null);
					inputFileSessionElement.setTransientCurrentNextLineTokens(null);
					break;

				case 7:   // user input field
					UserInputFieldSessionElement userInputFieldSessionElement = (UserInputFieldSessionElement)sessionElement;
					// The default value is restored both on the element and in every variable it
					// feeds, so the first run sees the default until the user changes it.
					userInputFieldSessionElement.setTransientCurrentValue(userInputFieldSessionElement.getDefaultValue());
					userInputFieldSessionElement.setTransientAlreadyExecuted(false);
					// Write value to variable/register (if any)
					ArrayList<VariableMapExtractor> variableMapExtractorList = variablesMap.getAllVariableMapExtractorsOfSessionElement(userInputFieldSessionElement.getElementId(),
							4);
					for (VariableMapExtractor variableMapExtractor : variableMapExtractorList) {
						Variable variable = variableMapExtractor.getVariable();
						variablesMap.setVariableCurrentValue(variable, userInputFieldSessionElement.getDefaultValue());
					}
					break;

				case 10:   // URL
					URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
					urlSessionElement.setLastHTTPRequest(null);
					urlSessionElement.setLastHTTPResponse(null);
					break;

				case 50:   // output file
					OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)sessionElement;
					outputFileSessionElement.setTransientLastWrittenLine(null);
					outputFileSessionElement.setTransientLineVariableNameList(null);
					outputFileSessionElement.setTransientLineValueList(null);

					// Clear all variable names of the output file value assigners
					ArrayList<VariableMapAssigner> mapAssignerList = variablesMap.getAllVariableMapAssignersOfSessionElement(sessionElement.getElementId(), 3);
					for (VariableMapAssigner mapAssigner : mapAssignerList) {
						if (mapAssigner.getVariableAssigner().getAssignerType() == 30) {
							OutputFileValueVariableAssigner outputFileValueVariableAssigner = (OutputFileValueVariableAssigner)mapAssigner.getVariableAssigner();
							outputFileValueVariableAssigner.setTransientVariableName("");
						}
					}
					// Reset output file
					File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(this.userProjectsTopDirectory, outputFileSessionElement.getProjectId(), outputFileSessionElement.getTestplanId());
					// If the testplan directory is missing, the output file is simply not reset
					// and no error is reported.
					if (testplanDirectory.exists() && testplanDirectory.isDirectory()) {
						FileOutputStream fout = null;
						try {
							File outputFile = getFileInDirectory(testplanDirectory, outputFileSessionElement.getFileName());
							// Opening a FileOutputStream without append truncates an existing file
							// to zero length or creates an empty one. Nothing is written; the
							// stream is only opened and closed. Failures are printed and do not
							// stop the reset.
							fout = new FileOutputStream(outputFile);
						} catch (IOException ie) {
							ie.printStackTrace();
						} finally {
							try {
								if (fout != null) {
									fout.close();
								}
							} catch (IOException ie) {
								ie.printStackTrace();
							}
						}
					}
					break;
			}
		}

		// ###### Next init and reset all InputFiles
		ArrayList<AbstractSessionElement> inputFileList = httpSession.getSessionElementList(2, true);
		for (AbstractSessionElement sessionElement : inputFileList) {
			InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
			int elementIndex = httpSession.getSessionElementIndex(inputFileSessionElement.getElementId());

			JsonApiResponse jsonApiResponse = new JsonApiResponse();
			jsonApiResponse.addPayload("action", "inputFileInitialize");
			jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
			jsonApiResponse.addPayload("elementIndex", elementIndex);
			jsonApiResponse.addPayload("elementId", inputFileSessionElement.getElementId());
			jsonApiResponse.addPayload("fileName", inputFileSessionElement.getFileName());
			try {
				File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(this.userProjectsTopDirectory, inputFileSessionElement.getProjectId(), inputFileSessionElement.getTestplanId());
				File inputFile = getFileInDirectory(testplanDirectory, inputFileSessionElement.getFileName());
				// A missing input file stops the whole reset. The error is queued at the front,
				// the user run ends, and the plugins are not deconstructed.
				if (! inputFile.exists()) {
					String errorReason = "Input File '" + inputFileSessionElement.getFileName() + "' no longer exists";
					jsonApiResponse.setGenericErrorText(errorReason);
					// putFirst inserts at the head of the deque. Each later message goes in front
					// of the earlier ones, so a reader taking from the head sees them in reverse
					// order of creation.
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					// Stop execution
					errorEndOfUser(errorReason);
					return;
				}
				InputFileLineTokenValueExtractor lineTokenValueExtractor = new InputFileLineTokenValueExtractor(inputFile);
				lineTokenValueExtractor.setTokenDelimiter(inputFileSessionElement.getTokenDelimiter());
				lineTokenValueExtractor.setCommentTag(inputFileSessionElement.getCommentTag());
				lineTokenValueExtractor.setCyclicRead(inputFileSessionElement.isCyclicRead());
				lineTokenValueExtractor.setRandomizeLines(inputFileSessionElement.isRandomizeLines());
				lineTokenValueExtractor.setTrimExtractedValues(inputFileSessionElement.isTrimValues());
				lineTokenValueExtractor.setRemoveDoubleQuotes(inputFileSessionElement.isRemoveDoubleQuotes());
				lineTokenValueExtractor.readFile();

				inputFileSessionElement.setTransientInputFileRead(true);
				inputFileSessionElement.setTransientInputFileLineTokenValueExtractor(lineTokenValueExtractor);
			} catch (Exception ex) {
				jsonApiResponse.setGenericErrorText("Failed to initialize Input File \"" + inputFileSessionElement.getFileName() + "\": " + ex);
			}
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		}

		// ###### Send back values
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "debuggerProcessorReset");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("urlTimeout", this.urlTimeout);
		jsonApiResponse.addPayload("logHttpHeaderFields", this.logHttpHeaderFields);
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());

		// Call deconstruct on all Plugins
		ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(13, true);
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList) {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			// The false argument is passed the same way to every plugin and URL plugin deconstruct
			// call during a reset.
			this.pluginCallOnDeconstruct(pluginSessionElement, false);
		}

		ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(10, true);
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList) {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			for (URLSessionElementPlugin urlSessionElementPlugin: urlSessionElement.getUrlSessionElementPluginList()) {
				this.urlSessionElementPluginCallOnDeconstruct(urlSessionElementPlugin, false);
			}
		}

		// ###### Get the first execution value set of all InputFiles
		for (AbstractSessionElement sessionElement : inputFileList) {
			InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
			int elementIndex = httpSession.getSessionElementIndex(inputFileSessionElement.getElementId());

			boolean nextLineGot = false;
			boolean isEndOfFile = false;
			if (inputFileSessionElement.isTransientInputFileRead()) {
				JsonApiResponse jsonApiResponseInputFile = new JsonApiResponse();
				jsonApiResponseInputFile.addPayload("action", "inputFileGetNextLine");
				jsonApiResponseInputFile.addPayload("timestamp", System.currentTimeMillis());
				jsonApiResponseInputFile.addPayload("elementIndex", elementIndex);
				jsonApiResponseInputFile.addPayload("elementId", inputFileSessionElement.getElementId());
				jsonApiResponseInputFile.addPayload("fileName", inputFileSessionElement.getFileName());

				// Only file scopes 1 and 2 fetch a line at reset. For any other scope nextLineGot
				// stays false, so no message is sent and no variables are extracted.
				switch(inputFileSessionElement.getFileScope()) {
					case 1:
					case 2:
						// Get next line
						// Is the last line ?
						String[] nextLineTokens = inputFileSessionElement.getTransientInputFileLineTokenValueExtractor().getNextLineTokens();
						// A null token array means the extractor has no more lines, for example a
						// non-cyclic file with no data lines. An empty token array is sent in that
						// case.
						isEndOfFile = (nextLineTokens == null);
						inputFileSessionElement.setTransientCurrentNextLineTokens(nextLineTokens);
						nextLineGot = true;
						break;
				}

				if (nextLineGot) {
					jsonApiResponseInputFile.addPayload("isEndOfFile", isEndOfFile);
					JsonArray nextLineTokensArray = new JsonArray();
					if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null) {
						for (String token: inputFileSessionElement.getTransientCurrentNextLineTokens()) {
							nextLineTokensArray.add(token);
						}
					}
					jsonApiResponseInputFile.addPayload("nextLineTokensArray", nextLineTokensArray);

					jsonOutputQueue.putFirst(jsonApiResponseInputFile.toJson());
					if (isEndOfFile) {
						// Reaching end of file at reset ends the user run, but the loop goes on
						// with the remaining input files.
						errorEndOfUser("End of Input File: " + inputFileSessionElement.getFileName());
					}
				}
			}
			// Extract the values for the Variables (or Registers)
			if (nextLineGot && ! isEndOfFile) {
				this.extractVarsFromInputFileSessionElement(elementIndex, inputFileSessionElement);
			}
		}
	}

	/**
	 * Resolves fileName inside the directory and rejects any result that escapes it. For example,
	 * "../x.txt" or an absolute path resolves outside the base and throws IOException. An empty
	 * name or "." resolves to the directory itself and is rejected as well.
	 */
	private static File getFileInDirectory(File directory, String fileName) throws IOException {
		// Both paths are canonicalised first, so symbolic links and ".." segments are resolved
		// before the prefix check.
		File baseDirectory = directory.getCanonicalFile();
		File file = new File(baseDirectory, fileName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as "plan1x" is not taken
		// as lying inside "plan1".
		if (file.equals(baseDirectory) || !file.toPath().startsWith(baseDirectory.toPath())) {
			throw new IOException("File '" + fileName + "' is not located within the testplan directory");
		}
		return file;
	}
}
