/*
 * Contract for plugins that the HTTP launcher creates by reflection and calls in the order setLog,
 * onInitialize, onHttpRequest, onHttpResponse, onDeconstruct around one request. Every hook but
 * the last receives a list of strings and returns one, and the launcher stores each returned list
 * as a JSON array file.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public interface AbstractJavaTestHttpPluginInterface
{
	/**
	 * Retained at runtime on types, so the list of file names can be read by reflection; it
	 * defaults to an empty array.
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface PluginResourceFiles
	{
		String[] fileNames() default {};
	}


	public void setLog(final LogAdapterInterface log);

	public List<String> onInitialize(AbstractJavaTest abstractJavaTest,
									 AbstractJavaTestPluginContext pluginContext,
									 List<String> inputValues) throws Exception;

	public List<String> onHttpRequest(AbstractJavaTestPluginContext pluginContext,
									  List<String> inputValues,
									  HTTPRequest httpRequest) throws AbstractJavaTestPluginSessionFailedException,
												AbstractJavaTestPluginUserFailedException,
												AbstractJavaTestPluginTestFailedException,
												Exception;

	/**
	 * Called only after the exchange has completed without a network error or timeout.
	 */
	public List<String> onHttpResponse(AbstractJavaTestPluginContext pluginContext,
									   List<String> inputValues,
									   HTTPResponse httpResponse) throws AbstractJavaTestPluginSessionFailedException,
												AbstractJavaTestPluginUserFailedException,
												AbstractJavaTestPluginTestFailedException,
												Exception;

	public void onDeconstruct(AbstractJavaTestPluginContext pluginContext) throws Exception;
}
