/*
 * Contract for plain plugins that the non-HTTP launcher creates by reflection and calls in the
 * order setLog, onInitialize, onExecute, onDeconstruct. Each of the last three hooks takes a list
 * of strings and returns one, which the launcher stores as a JSON array file.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public interface AbstractJavaTestPluginInterface
{
	/**
	 * Retained at runtime on types, so the file names can be read by reflection; defaults to an
	 * empty array.
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface PluginResourceFiles
	{
		String[] fileNames() default {};
	}


	public void setLog(final LogAdapterInterface log);

	/**
	 * The launcher in this package passes null for abstractJavaTest.
	 */
	public List<String> onInitialize(AbstractJavaTest abstractJavaTest,
									 AbstractJavaTestPluginContext pluginContext,
									 List<String> inputValues) throws	AbstractJavaTestPluginSessionFailedException,
																															AbstractJavaTestPluginUserFailedException,
																															AbstractJavaTestPluginTestFailedException,
																															Exception;
	public List<String> onExecute(AbstractJavaTestPluginContext pluginContext,
								  List<String> inputValues) throws AbstractJavaTestPluginSessionFailedException,
																			AbstractJavaTestPluginUserFailedException,
																			AbstractJavaTestPluginTestFailedException,
																			Exception;
	public List<String> onDeconstruct(AbstractJavaTestPluginContext pluginContext,
									  List<String> inputValues) throws Exception;
}
