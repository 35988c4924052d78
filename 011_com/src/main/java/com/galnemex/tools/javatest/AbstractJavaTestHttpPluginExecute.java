/*
 * Runs one HTTP plugin as a standalone process around a single HTTP exchange. main reads a request
 * description and three input files (each a JSON array of strings) from the directory named on the
 * command line. It then calls the plugin's hooks in the order initialize, request, response,
 * deconstruct, and writes each hook's returned list back as a JSON array file. The private helpers
 * only read, write and log these string arrays. One plugin instance and one context are shared by
 * every hook. The exit status reports the outcome: 0 on success, 1 on any exception, 2 on a
 * network error or timeout, and 3 when the class does not implement the plugin interface.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestContent;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.logging.StdoutLogAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class AbstractJavaTestHttpPluginExecute
{
	/**
	 * Each name is resolved inside the working directory; input files are read before the plugin
	 * runs, and each output file is written right after its hook returns.
	 */
	public static final String INITIALIZE_INPUT_VALUES_ARRAY_FILENAME = "initializeInputValuesArray.json";
	public static final String INITIALIZE_OUTPUT_VALUES_ARRAY_FILENAME = "initializeOutputValuesArray.json";
	public static final String HTTP_REQUEST_INPUT_VALUES_ARRAY_FILENAME = "httpRequestInputValuesArray.json";
	public static final String HTTP_REQUEST_OUTPUT_VALUES_ARRAY_FILENAME = "httpRequestOutputValuesArray.json";
	public static final String HTTP_RESPONSE_INPUT_VALUES_ARRAY_FILENAME = "httpResponseInputValuesArray.json";
	public static final String HTTP_RESPONSE_OUTPUT_VALUES_ARRAY_FILENAME = "httpResponseOutputValuesArray.json";
	public static final String URL_CONTEXT_FILE_NAME = "urlContext.json";


	/**
	 * Expects args[0] as the thread name, args[1] as the working directory and args[2] as the
	 * fully qualified plugin class name; with fewer than three arguments the array access throws,
	 * which the catch below turns into exit status 1.
	 */
	@SuppressWarnings("CallToSystemExit")
	public static void main(final String[] args)
	{
		final StdoutLogAdapter log = new StdoutLogAdapter();
		log.init(null);
		log.setLogLevel(4);

		try
		{
			final String measuringAgentDescription = args[0];
			final String userTempDirectoryPath = args [1];
			final File userTempDirectory = new File(userTempDirectoryPath);
			final String pluginClassName = args[2];

			Thread.currentThread().setName(measuringAgentDescription);

			/*
				Read url context from file and create httpRequest object
			 */
			final JsonObject urlContext = readUrlContextFromFile(userTempDirectory, log);

			// Missing keys fall back to empty strings; url, content type and charset are trimmed,
			// while the method is passed on as written.
			final String httpMethod = urlContext.getString("httpMethod", "");
			final String url = urlContext.getString("url", "").trim();
			final String requestContentType = urlContext.getString("requestContentType", "").trim();
			final String requestContentCharset = urlContext.getString("requestContentCharset", "").trim();
			// An absent or empty requestContentB64 decodes to zero bytes, which selects the
			// no-body branch below; malformed Base64 throws and ends with exit status 1.
			final byte[] requestContent = Base64.getDecoder().decode(urlContext.getString("requestContentB64", ""));
			final boolean sendZeroContentLength = urlContext.getBoolean("sendZeroContentLength", false);
			// No default is given here, so the key must be present and hold an array, or main
			// exits with status 1.
			final JsonArray additionalHeaderFieldsArray = urlContext.get("additionalHeaderFieldsArray").asArray();


			// The system class loader is used, so the plugin must be on the process class path; an
			// unknown name throws ClassNotFoundException and gives exit status 1.
			final Class<?> pluginClass = ClassLoader.getSystemClassLoader().loadClass(pluginClassName);
			if (AbstractJavaTestHttpPluginInterface.class.isAssignableFrom(pluginClass) == true)
			{
				// The plugin needs a no-argument constructor that reflection can call.
				final AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)pluginClass.getDeclaredConstructor().newInstance();

				// User number and session loop number are both fixed at 1, because this process
				// runs exactly one pass; the same context object goes to every hook.
				final AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1,1);
				abstractJavaTestHttpPluginInterface.setLog(log);


				/*
					Read input values from file
				 */
				final List<String> onInitializeInputValues = readInputValuesFromFile(userTempDirectory, INITIALIZE_INPUT_VALUES_ARRAY_FILENAME);
				// All three input files are read before any hook runs, so a missing response input
				// file fails the run before onInitialize is called.
				final List<String> onHttpRequestInputValues = readInputValuesFromFile(userTempDirectory, HTTP_REQUEST_INPUT_VALUES_ARRAY_FILENAME);
				final List<String> onHttpResponseInputValues = readInputValuesFromFile(userTempDirectory, HTTP_RESPONSE_INPUT_VALUES_ARRAY_FILENAME);


				log.message(7, "--- vvv --- start plugin class '" + pluginClassName + "' --- vvv ----");


				dumpInputOutputValuesToLog(log, "> onInitializeInputValues", onInitializeInputValues);
				// The AbstractJavaTest argument is null here, so plugins started by this launcher
				// must not depend on it.
				final List<String> onInitializeOutputValues = abstractJavaTestHttpPluginInterface.onInitialize(null,
																											   pluginContext,
																											   onInitializeInputValues);
				dumpInputOutputValuesToLog(log, "< onInitializeOutputValues", onInitializeOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, INITIALIZE_OUTPUT_VALUES_ARRAY_FILENAME, onInitializeOutputValues);




				/*
					Create HTTPClient and HTTPRequest object
				 */
				final HTTPClient httpClient = new HTTPClient(log);

				// The request is built only after onInitialize has returned and its outputs have
				// been written.
				final HTTPRequest httpRequest = httpClient.newRequest(httpMethod,
																	  url);

				// When a body is present and the content type is non-empty, the charset is
				// appended to it: "application/json" with "UTF-8" becomes "application/json;
				// charset=UTF-8". A charset given without a type is dropped, and an empty type is
				// passed as null.
				if (requestContent.length > 0)
				{
					final HTTPRequestContent httpRequestContent = new HTTPRequestContent(requestContent);

					String usedRequestContentType = requestContentType;
					if (usedRequestContentType.length() == 0)
					{
						usedRequestContentType = null;
					}
					else
					{
						if (requestContentCharset.length() > 0)
						{
							usedRequestContentType += "; charset=" + requestContentCharset;
						}
					}
					httpRequest.setHttpRequestContent(httpRequestContent,
													   usedRequestContentType);
				}
				else
				{
					// Without a body, an explicit "Content-Length: 0" header is added only when
					// the flag is set.
					if (sendZeroContentLength == true)
					{
						httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length",
																					"0");
					}
				}

				// Each entry must be an object. Names that are blank after trimming are skipped,
				// and because fields are added or replaced, a later entry with the same name
				// overrides an earlier one, including the Content-Length set above.
				for (final JsonValue jsonValue : additionalHeaderFieldsArray)
				{
					final JsonObject headerFieldObject = jsonValue.asObject();
					final String name = headerFieldObject.getString("name", "").trim();
					final String value = headerFieldObject.getString("value", "").trim();
					if (name.length() > 0)
					{
						httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(name,
																					value);
					}
				}







				dumpInputOutputValuesToLog(log, "> onHttpRequestInputValues", onHttpRequestInputValues);
				// The plugin sees the request after body and headers are set, so any change it
				// makes is what gets sent.
				final List<String> onHttpRequestOutputValues = abstractJavaTestHttpPluginInterface.onHttpRequest(pluginContext,
																												 onHttpRequestInputValues,
																												 httpRequest);
				dumpInputOutputValuesToLog(log, "< onHttpRequestOutputValues", onHttpRequestOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, HTTP_REQUEST_OUTPUT_VALUES_ARRAY_FILENAME, onHttpRequestOutputValues);



				/*
					Execute HTTP Request
				 */
				final long requestId = httpClient.sendAsyncRequest(httpRequest);
				// Blocks until the exchange ends; transport failures are not thrown but recorded
				// on the request, which the next check reads.
				final HTTPResponse httpResponse = httpClient.waitAndGetResponse(requestId);
				// On a network error or timeout the process exits with status 2 before
				// onHttpResponse and onDeconstruct run, so no response output file is written.
				if (httpResponse.getHttpRequest().hasErrorException() == true)
				{
					log.message(9, "HTTP request failed - network error or timeout", httpResponse.getHttpRequest().getErrorException());
					System.exit(2);
				}



				dumpInputOutputValuesToLog(log, "> onHttpResponseInputValues", onHttpResponseInputValues);
				final List<String> onHttpResponseOutputValues = abstractJavaTestHttpPluginInterface.onHttpResponse(pluginContext,
																													   onHttpResponseInputValues,
																													   httpResponse);
				dumpInputOutputValuesToLog(log, "< onHttpResponseOutputValues", onHttpResponseOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, HTTP_RESPONSE_OUTPUT_VALUES_ARRAY_FILENAME, onHttpResponseOutputValues);



				// This hook takes no input values and returns none, so no deconstruct files exist
				// for HTTP plugins.
				abstractJavaTestHttpPluginInterface.onDeconstruct(pluginContext);


				log.message(7, "--- ^^^ --- end plugin class '" + pluginClassName + "' --- ^^^ ----");


				// System.exit ends the JVM with the status even if threads started by the plugin
				// or HTTP client are still running.
				System.exit(0);
			}
			else
			{
				log.message(9, "Error: Plugin not implements the AbstractJavaTestHttpPluginInterface");

				System.exit(3);
			}
		}
		catch(final Exception ex)
		{
			// Exceptions thrown by any hook, including the plugin failure exceptions, land here
			// and give exit status 1; output files written by earlier hooks remain on disk.
			log.message(9, "Plugin execution failed", ex);

			System.exit(1);
		}
	}






	/**
	 * Reads the whole file as UTF-8, logs it verbatim and parses it; content that is not a JSON
	 * object makes asObject throw.
	 */
	private static JsonObject readUrlContextFromFile(final File userTempDirectory,
													 final StdoutLogAdapter log) throws IOException
	{
		final File file = new File(userTempDirectory.getPath() + File.separator + URL_CONTEXT_FILE_NAME);
		final String fileContent = new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);
		log.message(7, "URL context = " + fileContent);

		return Json.parse(fileContent).asObject();
	}




	/**
	 * Each array element must be a JSON string, since asString throws for any other type; an empty
	 * array yields an empty list.
	 */
	private static List<String> readInputValuesFromFile(final File userTempDirectory,
														final String fileName) throws IOException
	{
		final ArrayList<String> resultList = new ArrayList<String>();

		final File file = new File(userTempDirectory.getPath() + File.separator + fileName);
		final String fileContent = new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);

		final JsonArray jsonArray = Json.parse(fileContent).asArray();
		for (final JsonValue jsonValue : jsonArray)
		{
			resultList.add(jsonValue.asString());
		}

		return resultList;
	}




	/**
	 * Creates or overwrites the file with the list serialized as one compact JSON array in UTF-8.
	 */
	private static void writeOutputValuesToFile(final File userTempDirectory,
												final String fileName,
												final List<String> outputValues) throws IOException
	{
		final JsonArray jsonArray = new JsonArray();
		for (final String outputValue : outputValues)
		{
			jsonArray.add(outputValue);
		}

		final String fileContent = jsonArray.toString();

		final File file = new File(userTempDirectory.getPath() + File.separator + fileName);

		try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			writer.write(fileContent);
		}
	}




	/**
	 * Builds a line such as subject: ["a","b"] or subject: [] for an empty list; values are
	 * wrapped in quotes without escaping, so the line is for reading only and is not valid JSON
	 * when a value contains a quote.
	 */
	private static void dumpInputOutputValuesToLog(final StdoutLogAdapter log,
												   final String subject,
												   final List<String> values)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append(subject).append(": [");

		int count = 0;
		for (String value : values)
		{
			if (count > 0)
			{
				sb.append(",");
			}
			sb.append("\"").append(value).append("\"");

			count++;
		}

		sb.append("]");
		log.message(7, sb.toString());
	}
}
