/*
 * Runs one plain (non-HTTP) plugin as a standalone process. main reads three input files (each a
 * JSON array of strings) from the directory named on the command line and calls onInitialize,
 * onExecute and onDeconstruct in that order. The three hooks run on one reflectively created
 * plugin and share one context. After each hook, its returned list is written to the matching
 * output file. The exit status is 0 on success, 1 on any exception and 3 when the class does not
 * implement the plugin interface.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonArray;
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
import java.util.List;

public class AbstractJavaTestPluginExecute
{
	/**
	 * Each input file is read before the plugin runs, and each output file is written right after
	 * its hook returns.
	 */
	public static final String INITIALIZE_INPUT_VALUES_ARRAY_FILENAME = "initializeInputValuesArray.json";
	public static final String INITIALIZE_OUTPUT_VALUES_ARRAY_FILENAME = "initializeOutputValuesArray.json";
	public static final String EXECUTE_INPUT_VALUES_ARRAY_FILENAME = "executeInputValuesArray.json";
	public static final String EXECUTE_OUTPUT_VALUES_ARRAY_FILENAME = "executeOutputValuesArray.json";
	public static final String DECONSTRUCT_INPUT_VALUES_ARRAY_FILENAME = "deconstructInputValuesArray.json";
	public static final String DECONSTRUCT_OUTPUT_VALUES_ARRAY_FILENAME = "deconstructOutputValuesArray.json";


	@SuppressWarnings("CallToSystemExit")
	public static void main(final String[] args)
	{
		final StdoutLogAdapter log = new StdoutLogAdapter();


		try
		{
			// Expects args[0] as the thread name, args[1] as the working directory and args[2] as
			// the plugin class name; fewer arguments throw and give exit status 1.
			final String measuringAgentDescription = args[0];
			final String userTempDirectoryPath = args [1];
			final File userTempDirectory = new File(userTempDirectoryPath);

			final String pluginClassName = args[2];

			Thread.currentThread().setName(measuringAgentDescription);


			// Uses the system class loader, so the plugin must be on the class path; an unknown
			// class name gives exit status 1.
			final Class<?> pluginClass = ClassLoader.getSystemClassLoader().loadClass(pluginClassName);

			if (AbstractJavaTestPluginInterface.class.isAssignableFrom(pluginClass) == true)
			{
				final AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginClass.getDeclaredConstructor().newInstance();
				// User number and session loop number are both 1 for this single pass, and the
				// same context is passed to every hook.
				final AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1,1);
				abstractJavaTestPluginInterface.setLog(log);


				/*
					Read input values from file
				 */
				final List<String> onInitializeInputValues = readInputValuesFromFile(userTempDirectory, INITIALIZE_INPUT_VALUES_ARRAY_FILENAME);
				// All inputs are read up front, so a missing deconstruct input file fails the run
				// before onInitialize.
				final List<String> onExecuteInputValues = readInputValuesFromFile(userTempDirectory, EXECUTE_INPUT_VALUES_ARRAY_FILENAME);
				final List<String> onDeconstructInputValues = readInputValuesFromFile(userTempDirectory, DECONSTRUCT_INPUT_VALUES_ARRAY_FILENAME);


				log.message(7, "--- vvv --- start plugin class '" + pluginClassName + "' --- vvv ----");


				dumpInputOutputValuesToLog(log, "> onInitializeInputValues", onInitializeInputValues);
				// The AbstractJavaTest argument is null under this launcher.
				final List<String> onInitializeOutputValues = abstractJavaTestPluginInterface.onInitialize(null,
																										   pluginContext,
																										   onInitializeInputValues);
				dumpInputOutputValuesToLog(log, "< onInitializeOutputValues", onInitializeOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, INITIALIZE_OUTPUT_VALUES_ARRAY_FILENAME, onInitializeOutputValues);



				dumpInputOutputValuesToLog(log, "> onExecuteInputValues", onExecuteInputValues);
				final List<String> onExecuteOutputValues = abstractJavaTestPluginInterface.onExecute(pluginContext,
																									 onExecuteInputValues);
				dumpInputOutputValuesToLog(log, "< onExecuteOutputValues", onExecuteOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, EXECUTE_OUTPUT_VALUES_ARRAY_FILENAME, onExecuteOutputValues);




				dumpInputOutputValuesToLog(log, "> onDeconstructInputValues", onDeconstructInputValues);
				// Unlike the HTTP variant, onDeconstruct here takes input values and returns
				// output values, which get their own file.
				final List<String> onDeconstructOutputValues = abstractJavaTestPluginInterface.onDeconstruct(pluginContext,
																											 onDeconstructInputValues);
				dumpInputOutputValuesToLog(log, "< onDeconstructOutputValues", onDeconstructOutputValues);


				// Write output values to file
				writeOutputValuesToFile(userTempDirectory, DECONSTRUCT_OUTPUT_VALUES_ARRAY_FILENAME, onDeconstructOutputValues);




				log.message(7, "--- ^^^ --- end plugin class '" + pluginClassName + "' --- ^^^ ----");


				// Ends the JVM with status 0 even if threads started by the plugin are still
				// running.
				System.exit(0);
			}
			else
			{
				log.message(9, "Error: Plugin not implements the AbstractJavaTestPluginInterface");

				System.exit(3);
			}
		}
		catch(final Exception ex)
		{
			// Any hook exception, including the plugin failure exceptions, gives exit status 1;
			// output files from hooks that already finished stay on disk.
			log.message(9, "Plugin execution failed", ex);

			System.exit(1);
		}
	}




	/**
	 * Each element must be a JSON string, or asString throws; an empty array yields an empty list.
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
	 * Creates or overwrites the file with one compact JSON array in UTF-8.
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
	 * Values are quoted but not escaped, so this line is for the log only and is not meant to be
	 * parsed back.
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
