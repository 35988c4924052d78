/*
 * Runs one source-code modifier plugin as a stand-alone program and reports the outcome through
 * its exit status. main takes an agent description, a temp directory and a plugin class name. It
 * loads and instantiates the plugin, then hands it a log and reads two inputs from the temp
 * directory: the source text and a JSON list of strings. It calls onExecute and writes the
 * returned source back into the same directory. The exit code is 0 on success, 3 if the class does
 * not implement SourceCodeModifierPluginInterface, and 1 for any exception.
 */
package com.galnemex.tools.lib;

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

public class SourceCodeModifierPluginExecute   {

	
	public static final String SOURCE_CODE_INPUT_FILE_NAME = "sourceCodeInput.java";
	public static final String SOURCE_CODE_OUTPUT_FILE_NAME = "sourceCodeOutput.java";
	
	public static final String EXECUTE_INPUT_VALUES_ARRAY_FILENAME = "executeInputValuesArray.json";
	
	
	/**
	 * Parameters:
	 * agent description
	 * temp directory
	 * plugin class name
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Created before the try block so the catch handler can still log a failure.
		StdoutLogAdapter log = new StdoutLogAdapter();
		try {
			// Fewer than three arguments throws ArrayIndexOutOfBoundsException, which the catch
			// below turns into exit code 1.
			String measuringAgentDescription = args[0];
			String userTempDirectoryPath = args[1];
			File userTempDirectory = new File(userTempDirectoryPath);
			String pluginClassName = args[2];
			Thread.currentThread().setName(measuringAgentDescription);			
			
			// An unknown class name throws ClassNotFoundException here and also ends with exit
			// code 1.
			Class pluginClass = ClassLoader.getSystemClassLoader().loadClass(pluginClassName);		
			// The type check comes before construction, so a class that is not a plugin is never
			// instantiated.
			if (SourceCodeModifierPluginInterface.class.isAssignableFrom(pluginClass)) {	
				
				// Needs a no-argument constructor that newInstance can reach; otherwise reflection
				// throws and the process exits with 1.
				SourceCodeModifierPluginInterface sourceCodeModifierPluginInterface = (SourceCodeModifierPluginInterface) pluginClass.getDeclaredConstructor().newInstance();
				// The log is set before onExecute is called, so the plugin can already log while
				// it runs.
				sourceCodeModifierPluginInterface.setLog(log);
				// Read the source code file:
				String inputSourceCode = readInputSourceCodeFromFile(userTempDirectory);
				
				// Both input files must exist before onExecute runs; a missing file throws
				// IOException and the plugin is never called.
				List<String> onExecuteInputValues = readInputValuesFromFile(userTempDirectory, EXECUTE_INPUT_VALUES_ARRAY_FILENAME);		
																
				// Start the plugin!
				log.message(7, "--- vvv --- start plugin class '" + pluginClassName + "' --- vvv ----");
				// The values are logged before the plugin runs, so they are still recorded if
				// onExecute throws.
				dumpInputOutputValuesToLog(log, "> onExecuteInputValues", onExecuteInputValues);
				// The plugin's own class name is passed through as the first argument.
				String outputSourceCode = sourceCodeModifierPluginInterface.onExecute(pluginClassName, 
				                                                                inputSourceCode,		
				                                                                onExecuteInputValues);				
				
				// Write the source code results:
				writeOutputSourceCodeToFile(userTempDirectory, outputSourceCode);
				
				
				// END:
				log.message(7, "--- ^^^ --- end plugin class '" + pluginClassName + "' --- ^^^ ----");
				// The output file is written before exit 0; exit status is the only outcome signal
				// besides that file.
				System.exit(0);
			} else {
				log.message(9, "Error: Plugin not implements the " + "SourceCodeModifierPluginInterface");
				System.exit(3);
			}
		} catch (Exception ex) {
			log.message(9, "Plugin execution failed", ex);
			System.exit(1);
		}
	}
		
	
	/**
	 * Expects the file to hold one JSON array whose elements are strings, read as UTF-8. Each
	 * element is converted with asString and kept in array order; an empty array gives an empty
	 * list.
	 */
	private static List<String> readInputValuesFromFile(File userTempDirectory, String fileName) throws IOException {
		ArrayList<String> resultList = new ArrayList<>();
		// Read in the parameters:
	    File file = new File(userTempDirectory.getPath() + File.separator + fileName);
	    String fileContent = new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);
	    JsonArray jsonArray = Json.parse(fileContent).asArray();
	    for (JsonValue jsonValue:jsonArray)  {
	      resultList.add(jsonValue.asString());
	    } // for
		return resultList;	
	}
	

	
	/**
	 * Joins the values into one log line with no escaping. For example, subject "> x" with values
	 * a and b gives > x: ["a","b"], and an empty list gives > x: [].
	 */
	private static void dumpInputOutputValuesToLog(StdoutLogAdapter log, String subject, List<String> values) {
		StringBuilder sb = new StringBuilder();
		sb.append(subject);
		sb.append(": [");
		int count = 0;
		for(String value:values) {
			if (count>0) {
				sb.append(",");
			}
			sb.append("\"");
			sb.append(value);
			sb.append("\"");
			count++;
		} // for
		sb.append("]");
		log.message(7, sb.toString());
	}

	
	/**
	 * Reads the whole file into memory as UTF-8, with no size limit.
	 */
	private static String readInputSourceCodeFromFile(File userTempDirectory) throws IOException {
		 File file = new File(userTempDirectory.getPath() + File.separator + SOURCE_CODE_INPUT_FILE_NAME);
		 String sourceCode = new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);
		 return sourceCode;
	}

		


	/**
	 * Replaces any existing output file and writes UTF-8. try-with-resources closes the writer,
	 * which flushes it. A null result makes write throw, and main reports that as exit code 1.
	 */
	private static void writeOutputSourceCodeToFile(File userTempDirectory, String outputSourceCode) throws IOException {
		// Write the results:
    	File file = new File(userTempDirectory.getPath() + File.separator + SOURCE_CODE_OUTPUT_FILE_NAME);
    	try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
    		writer.write(outputSourceCode);
    	}  		
	}

	
	
}
