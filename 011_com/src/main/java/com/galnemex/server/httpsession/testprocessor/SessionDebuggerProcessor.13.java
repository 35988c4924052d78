package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.BasicAuthenticationSessionElement;
import com.galnemex.server.httpsession.ClientCertificateSessionElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.MeasurementGroupSessionElement;
import com.galnemex.server.httpsession.UserInputFieldSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.crypto.LoadPKCS12Certificate;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
	private final File userProjectsTopDirectory;
	private HttpSession httpSession = null;
	/**
	 * Responses are pushed with putFirst, so the newest message sits at the head of the deque.
	 */
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	private HTTPClient httpClient = null;
	

	private void executeUserInputField(int sessionIndex, UserInputFieldSessionElement userInputFieldSessionElement) throws InterruptedException
	{
		// The user's value is applied to its variables only once per run. The executed flag stops
		// later passes from overwriting values set in between.
		if (!userInputFieldSessionElement.isTransientAlreadyExecuted())
		{
			// All VariableMapExtractors for this session element
			ArrayList<VariableMapExtractor> variableMapExtractorList = httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(userInputFieldSessionElement.getElementId(), 4);
			for (VariableMapExtractor variableMapExtractor: variableMapExtractorList)
			{
				// Update Variable Map
				Variable variable = variableMapExtractor.getVariable();
				httpSession.getVariablesMap().setVariableCurrentValue(variable, userInputFieldSessionElement.getTransientCurrentValue());
				// Extract report
				extractVariableSuccess(sessionIndex, variable, variableMapExtractor.getVariableExtractor());
			}
			userInputFieldSessionElement.setTransientAlreadyExecuted(true);
		}
	}


	private void executeMeasurementGroup(int sessionIndex, MeasurementGroupSessionElement measurementGroupSessionElement) throws InterruptedException
	{
	}


	private void executeInputFile(int sessionIndex, int loopCounter, InputFileSessionElement inputFileSessionElement) throws InterruptedException
	{
		// Get next line from file
		boolean nextLineGot = false;
		boolean isEndOfFile = false;
		// Tokens are fetched only once the input file has been read. Only file scope 3 advances
		// the line here; other scopes leave nextLineGot false, so nothing is reported or
		// extracted.
		if (inputFileSessionElement.isTransientInputFileRead())
		{
			// -- JSON Response
			JsonApiResponse jsonApiResponse = new JsonApiResponse();
			jsonApiResponse.addPayload("action", "inputFileGetNextLine");
			jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
			jsonApiResponse.addPayload("elementIndex", sessionIndex);
			jsonApiResponse.addPayload("elementId", inputFileSessionElement.getElementId());
			jsonApiResponse.addPayload("fileName", inputFileSessionElement.getFileName());
			//
			switch (inputFileSessionElement.getFileScope())
			{
				case 3:
					String[] nextLineTokens = inputFileSessionElement.getTransientInputFileLineTokenValueExtractor().getNextLineTokens();
					// A null token array from the extractor signals end of file. It is still
					// stored, so elements that later read the tokens find null and report them as
					// unavailable.
					isEndOfFile = nextLineTokens == null;
					inputFileSessionElement.setTransientCurrentNextLineTokens(nextLineTokens);
					nextLineGot = true;
					break;
			}
			// Report next line tokens and send response to output queue
			if (nextLineGot == true)
			{
				jsonApiResponse.addPayload("isEndOfFile", isEndOfFile);
				// JSON Array
				JsonArray nextLineTokensArray = new JsonArray();
				if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null)
				{
			        for (String token: inputFileSessionElement.getTransientCurrentNextLineTokens())
			        {
			            nextLineTokensArray.add(token);
			        }
				}
				jsonApiResponse.addPayload("nextLineTokensArray", nextLineTokensArray);
				// Put into queue
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				// End of user
				if (isEndOfFile == true)
				{
					// The end of file response is queued before the user is ended, so the client
					// sees the final empty token array first.
					errorEndOfUser("End of Input File: " + inputFileSessionElement.getFileName());
				}
			}
		}
		// Extract Variables from input file
		if ( (nextLineGot == true) && (isEndOfFile == false) )
		{
			extractVarsFromInputFileSessionElement(sessionIndex, inputFileSessionElement);
		}
	}


	/**
	 * Reports which username Basic Authentication will use, taken either from the element's Base64
	 * "user:password" value (source 1) or from the current input file line (source 2). Any other
	 * source type queues the response without a username.
	 */
	public void executeBasicAuthentication(int sessionIndex, BasicAuthenticationSessionElement basicAuthenticationSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeBasicAuthentication");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", basicAuthenticationSessionElement.getElementId());
		jsonApiResponse.addPayload("basicAuthentication", basicAuthenticationSessionElement.toJsonObject());
		// Username
		switch (basicAuthenticationSessionElement.getSourceType())
		{
			case 1:
				String usernameAndPassword = new String(Base64.getDecoder().decode(basicAuthenticationSessionElement.getDirectAuthB64()), StandardCharsets.UTF_8);
				int colonIndex = usernameAndPassword.indexOf(":");
				// A missing colon, or a colon at index 0, means there is no username. For example,
				// "alice:secret" gives "alice". The password is decoded but only the username goes
				// into the response.
				if ( (colonIndex == -1) || (colonIndex == 0))
				{
					errorEndOfUser("Basic Authentication: Invalid Username");
					return;
				}
				jsonApiResponse.addPayload("username", usernameAndPassword.substring(0, colonIndex) );
				break;
			case 2:
				// The referenced element can have been removed from the session after this element
				// was configured, so null is checked before its tokens are used.
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(basicAuthenticationSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("Basic Authentication Input File no longer defined");
					return;
				}
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': line tokens unavailable");
					return;
				}
				//
				if (basicAuthenticationSessionElement.getInputFileUsernameTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': Username Token No. " + basicAuthenticationSessionElement.getInputFileUsernameTokenNo() + " out of range");
					return;
				}
				if (basicAuthenticationSessionElement.getInputFilePasswordTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': Password Token No. " + basicAuthenticationSessionElement.getInputFilePasswordTokenNo() + " out of range");
					return;
				}
				//
				String authUsername = currentNextLineTokens[basicAuthenticationSessionElement.getInputFileUsernameTokenNo()];
				jsonApiResponse.addPayload("username", authUsername );
				break;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	/**
	 * Loads a PKCS12 client certificate and attaches its key managers to the HTTP client for the
	 * configured host and port. Source 1 takes the project, testplan, file and password from the
	 * element. Source 2 takes the project and testplan from the input file element and the file
	 * and password from its current line tokens. Any other source leaves the ids at -1 and the
	 * file name empty, and the directory lookup or checks then decide the outcome.
	 */
	public void executeClientCertificate(int sessionIndex, ClientCertificateSessionElement clientCertificateSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeClientCertificate");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", clientCertificateSessionElement.getElementId());
		jsonApiResponse.addPayload("clientCertificate", clientCertificateSessionElement.toJsonObject());

		// Project Id, Testplan Id and Certificate
		long projectId = -1;
		long testplanId = -1;
		String pkcs12FileName = "";
		String pkcs12Password = "";
		switch (clientCertificateSessionElement.getCertSource())
		{
			case 1:
				projectId = clientCertificateSessionElement.getDirectProjectId();
				testplanId = clientCertificateSessionElement.getDirectTestplanId();
				pkcs12FileName = clientCertificateSessionElement.getDirectCertFileName();
				pkcs12Password = clientCertificateSessionElement.getDirectCertPassword();
				break;
			case 2:
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(clientCertificateSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File no longer defined");
					return;
				}
				projectId = inputFileSessionElement.getProjectId();
				testplanId = inputFileSessionElement.getTestplanId();
				// Line Tokens available ?
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': Line Tokens unavailable");
					return;
				}
				// PKCS12 File Name Token No in range ?
				if (clientCertificateSessionElement.getInputFileCertFileNameTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': PKCS12 File Token No. " + clientCertificateSessionElement.getInputFileCertFileNameTokenNo() + " out of range");
					return;
				}
				pkcs12FileName = currentNextLineTokens[clientCertificateSessionElement.getInputFileCertFileNameTokenNo()];
				// PKCS12 Certificate Password Token No in range ?
				if (clientCertificateSessionElement.getInputFileCertPasswordTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': PKCS12 Certificate Password Token No. " + clientCertificateSessionElement.getInputFileCertPasswordTokenNo() + " out of range");
					return;
				}
				pkcs12Password = currentNextLineTokens[clientCertificateSessionElement.getInputFileCertPasswordTokenNo()];
				break;
		}

		// Nothing in this method sets an error on the response before this point, because failures
		// go through errorEndOfUser and return.
		if (jsonApiResponse.isError() == true)
		{
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		jsonApiResponse.addPayload("pkcs12FileName", pkcs12FileName);

		// Load PKCS12 Certificate
		try
		{
			File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, projectId, testplanId);
			File pkcs12File = new File(testplanDirectory.getPath() + File.separator + pkcs12FileName);
			// File inside testplan directory ?
			if (!isInsideDirectory(testplanDirectory, pkcs12File))
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' is not located in the testplan directory";
				errorEndOfUser(errorReason);
				return;
			}
			// File exists ?
			if (pkcs12File.exists() == false)
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' no longer exists";
				errorEndOfUser(errorReason);
				return;
			}
			// File contains private key?
			LoadPKCS12Certificate loadPKCS12Certificate = new LoadPKCS12Certificate(pkcs12File.getPath(), pkcs12Password);
			if (loadPKCS12Certificate.containsPrivateKey() == false)
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' contains no private key";
				errorEndOfUser(errorReason);
				return;
			}
			// Add keymanagers to httpClient
			httpClient.addClientAuthKeyManagers(clientCertificateSessionElement.getApplyForHost(), clientCertificateSessionElement.getApplyForPort(), loadPKCS12Certificate.getKeyManagers());
		}
		catch (Exception ex)
		{
			errorEndOfUser("Failed to load PKCS12 File '" + pkcs12FileName + "': " + ex.getMessage());
			return;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	public void executeGeneralRequestHeaderField(int sessionIndex, GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeGeneralRequestHeaderField");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", generalRequestHeaderFieldSessionElement.getElementId());
		jsonApiResponse.addPayload("generalRequestHeaderField", generalRequestHeaderFieldSessionElement.toJsonObject());
		//
		switch (generalRequestHeaderFieldSessionElement.getValueSourceType())
		{
			// Source 1 sends the fixed value. Source 2 takes the value from the current input file
			// line. Any other source queues the response without a value.
			case 1:
				jsonApiResponse.addPayload("value", generalRequestHeaderFieldSessionElement.getDirectValue());
				break;
			case 2:
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(generalRequestHeaderFieldSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("General Request Header Field: Input File no longer defined");
					return;
				}
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("General Request Header Field Input File '" + inputFileSessionElement.getFileName() + "': line tokens unavailable");
					return;
				}
				//
				if (generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("General Request Header Field Input File '" + inputFileSessionElement.getFileName() + "': Value Token No. " + generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo() + " out of range");
					return;
				}
				String inputFileValue = currentNextLineTokens[generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo()];
				jsonApiResponse.addPayload("value", inputFileValue );
				break;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	/**
	 * Returns true only when the file's canonical path lies strictly below the directory's
	 * canonical path. The directory itself does not match. Throws IOException if either path
	 * cannot be canonicalized, and the caller reports that as a load failure.
	 */
	private static boolean isInsideDirectory(File directory, File file) throws IOException
	{
		String directoryPath = directory.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String directoryPrefix = directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator;
		// Only a path under the directory passes. The separator is appended so that a sibling like
		// "/plans/12x/a.p12" is not accepted for directory "/plans/12". Canonical paths resolve
		// ".." and symbolic links first, so "../other/a.p12" from an input file token is rejected.
		return filePath.startsWith(directoryPrefix);
	}


	private void executeDelayTime(int sessionIndex, DelayTimeSessionElement delayTimeSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeDelayTime");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", delayTimeSessionElement.getElementId());
		jsonApiResponse.addPayload("delayTime", delayTimeSessionElement.toJsonObject());
		// This is the actual delaytime that will be executed
		long executedDelayTimeMillis = delayTimeSessionElement.getTransientRandomizedDelayTime();
		Thread.currentThread().sleep(executedDelayTimeMillis);
		jsonApiResponse.addPayload("executedDelayTimeMillis", executedDelayTimeMillis);
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

}
