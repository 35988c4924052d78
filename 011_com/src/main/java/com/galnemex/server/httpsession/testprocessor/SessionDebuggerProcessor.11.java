package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.PluginInputVariableAssigner;
import com.galnemex.server.httpsession.PluginOutputVariableExtractor;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {

	private HttpSession httpSession = null;
	private int loopCounter = 0;
	private SessionDebuggerLogAdapter debuggerLog = null;

	/**
	 * Runs the normal plug-in's onDeconstruct once, only while an instance is held. With
	 * atDebuggerClose set, nothing is written to the debugger log, but variables are still
	 * assigned and extracted.
	 */
	public void pluginCallOnDeconstruct(final PluginSessionElement pluginSessionElement, final boolean atDebuggerClose) throws InterruptedException
	{
		if (pluginSessionElement.getTransientAbstractJavaTestPluginInstance() != null) {
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			VariablesMap variablesMap = httpSession.getVariablesMap();

			// Assign all session variables to normal plug-in input values with scope onDeconstruct
			String[] onDeconstructInputValuesArray = new String[normalSessionElementPlugin.getDeconstructInputValuesList().size()];
			// Only assigners of type 20 whose plug-in method is onDeconstruct fill input slots;
			// other assigners of this element are skipped.
			ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(pluginSessionElement.getElementId(), 4);
			for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {
				AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
				if (variableAssigner.getAssignerType() == 20) {
					PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
					if (pluginInputVariableAssigner.getPluginMethod().compareTo("onDeconstruct") == 0) {
						// Input slots with no matching assigner stay null and are passed and
						// logged as 'null'; an input index at or beyond the deconstruct input list
						// size throws ArrayIndexOutOfBoundsException, which is not caught here.
						onDeconstructInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
						if (!atDebuggerClose) {
							assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
						}
					}
				}
			}

			// Call normal plug-in onDeconstruct()
			AbstractJavaTestPluginContext pluginContext;
			// Scope 1 passes (-1,-1), scope 2 passes (1,-1), scope 3 passes the loop number as
			// loopCounter + 1, so loopCounter 0 gives (1,1). Any other scope logs an internal
			// error and returns without calling the plug-in.
			switch (pluginSessionElement.getInitializeScope()) {
				case 1:
					pluginContext = new AbstractJavaTestPluginContext(-1, -1);
					break;
				case 2:
					pluginContext = new AbstractJavaTestPluginContext(1, -1);
					break;
				case 3:
					pluginContext = new AbstractJavaTestPluginContext(1, loopCounter + 1);
					break;
				default:
					if (!atDebuggerClose) {
						debuggerLog.message(9, "Internal error in " + this.getClass().getSimpleName() + ": Invalid plug-in initialize scope");
					}
					return;
			}
			String inputValuesText = "[";
			for (int x = 0; x < onDeconstructInputValuesArray.length; x++) {
				if (x > 0) {
					inputValuesText += ",";
				}
				inputValuesText += "'" + onDeconstructInputValuesArray[x] + "'";
			}
			inputValuesText += "]";
			if (!atDebuggerClose) {
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onDeconstruct(" + pluginContext.toString() + "," + inputValuesText + ")");
			}
			try {
				List<String> onDeconstructOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onDeconstruct(pluginContext, Arrays.asList(onDeconstructInputValuesArray));

				// Assign all plug-in onDeconstruct() return values to session variables
				ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(pluginSessionElement.getElementId(), 5);
				for (VariableMapExtractor variableMapExtractor : variableMapExtractors) {
					AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
					if (variableExtractor.getExtractorType() == 7) {
						PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
						if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onDeconstruct") == 0) {
							// An output index beyond the returned list, or a null return, throws
							// inside the try and is logged as a failed onDeconstruct; extractors
							// already processed keep their new values.
							variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onDeconstructOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
							if (!atDebuggerClose) {
								extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
							}
						}
					}
				}
			} catch (Exception ex) {
				if (!atDebuggerClose) {
					String errorText = "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onDeconstruct(...) execution failed.";
					debuggerLog.message(9, errorText, ex);
				}
			}
			// The instance is cleared even when the switch returns early? No: an invalid scope
			// returns before this line, so the instance stays set; here it is cleared after both
			// success and a caught failure, so onDeconstruct runs at most once per instance.
			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(null);
		}
	}

	/**
	 * Same scope handling and clearing as for normal plug-ins, but URL plug-ins take no input
	 * values and return no output values.
	 */
	public void urlSessionElementPluginCallOnDeconstruct(final URLSessionElementPlugin urlSessionElementPlugin, final boolean atDebuggerClose)
	{
		if (urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance() != null) {
			BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();

			// Call URL plug-in onDeconstruct()
			AbstractJavaTestPluginContext pluginContext;
			// Scope 3 reports the loop as loopCounter + 1, so a loopCounter of 2 gives (1,3).
			switch (urlSessionElementPlugin.getInitializeScope()) {
				case 1:
					pluginContext = new AbstractJavaTestPluginContext(-1, -1);
					break;
				case 2:
					pluginContext = new AbstractJavaTestPluginContext(1, -1);
					break;
				case 3:
					pluginContext = new AbstractJavaTestPluginContext(1, loopCounter + 1);
					break;
				default:
					if (!atDebuggerClose) {
						debuggerLog.message(9, "Internal error in " + this.getClass().getSimpleName() + ": Invalid URL plug-in initialize scope");
					}
					return;
			}
			if (!atDebuggerClose) {
				debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onDeconstruct(" + pluginContext.toString() + ")");
			}
			try {
				urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onDeconstruct(pluginContext);
			} catch (Exception ex) {
				if (!atDebuggerClose) {
					String errorText = "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onDeconstruct(...) execution failed.";
					debuggerLog.message(9, errorText, ex);
				}
			}
			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(null);
		}
	}

}
