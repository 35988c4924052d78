package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.PluginInputVariableAssigner;
import com.galnemex.server.httpsession.PluginOutputVariableExtractor;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.URLSessionElementPluginInputVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElementPluginOutputVariableExtractor;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.javatest.AbstractJavaTestHttpPluginInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import com.galnemex.tools.javatest.AbstractJavaTestPluginInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginSessionFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginTestFailedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Debugger-side processor that, on a confirmed reset, recreates plug-in instances and replays
 * their onInitialize/onExecute calls scope by scope, moving values between the session's variables
 * map and the plug-ins' input and output lists.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
	private HttpSession httpSession = null;
	
	private SessionDebuggerLogAdapter debuggerLog = null;
	
	/**
	 * Phase order is fixed: all scope 1 work first (create, initialize, execute), then scope 2,
	 * then scope 3. Each phase reads variables written by the phases before it, so reordering
	 * changes which values plug-ins see. Any failing onInitialize/onExecute returns at once and
	 * skips every later phase.
	 */
	public void debuggerProcessorResetConfirmed() throws InterruptedException
	{
		// Get session elements lists
        ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(
        		10,
        		true);
        ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(
        		13,
        		true);

        // Get variables map
        VariablesMap variablesMap = httpSession.getVariablesMap();
        
        // NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			// Every element in this list is cast without a type check; the list is fetched with
			// element type 13, so anything else put in that list would throw ClassCastException
			// here.
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// Scope 1 plug-ins get a fresh instance on every reset, replacing any instance left
			// over from an earlier run.
			if (pluginSessionElement.getInitializeScope() == 1)
        	{
        		try
        		{
        			// The plug-in class needs an accessible no-argument constructor. If it fails,
        			// the error is logged and the old instance, possibly none, stays on the
        			// element. The initialize loop below then calls onInitialize on that stale or
        			// null instance. That call falls inside its try block, so it ends up in the
        			// failure branch.
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'global')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = global)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			// Each URL element may carry several bound plug-ins; each one is instantiated
			// independently according to its own initialize scope.
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 1)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'global')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			// The element's position in the session is looked up once and passed to the assigner
			// and extractor success callbacks, so the debugger can report them against the right
			// element.
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());

			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 1)
        	{
				// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				// Assigners are fetched for this element id only; both onInitialize and onExecute
				// assigners come back here, and the method-name filter below picks the right ones.
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			// If two assigners target the same index, the later one in list order
		        			// wins. Example: assigners for index 0 with values "a" then "b" pass
		        			// ["b"].
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		// Output indices refer to positions in the list returned by the plug-in. An
	        		// index past its end, or a null return value, throws inside the try block.
	        		// That counts as a plug-in failure and ends the test.
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			// Outputs are written to the variables map before the next plug-in
			        			// runs, so later plug-ins and phases see them as current values.
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Mark failed test as error and terminate
	        		errorFinalEnd(pluginFailedException.getMessage());
	        		return;
	        	}
        	}
        }
        
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 1)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		// The ids are compared with ==. That matches by value only if getId
			        		// returns a primitive type.
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				// Extractors also have to match this URL plug-in's id. Otherwise
		        				// outputs would land in variables that belong to a sibling plug-in
		        				// on the same URL element.
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Mark failed test as error and terminate
		        		errorFinalEnd(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: EXECUTE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			// Only normal session plug-ins get an onExecute call during the reset. URL plug-ins
			// are only instantiated and initialized here.
			if (pluginSessionElement.getExecuteScope() == 1)
        	{
        		// Fill onExecute(...) input values list
				String[] onExecuteInputValuesArray = new String[normalSessionElementPlugin.getExecuteInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onExecute") == 0)
		            	{
		        			onExecuteInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
        		
        		// Execute the plug-in's onExecute(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onExecuteInputValuesArray[x] + "'";
				}// for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(" + contextObject.toString() + "," + inputValuesText + ")");

        		try
        		{
        			// Execution!
        			List<String> onExecuteOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onExecute(
        					contextObject,
        					Arrays.asList(onExecuteInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onExecute") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onExecuteOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(...) execution failed.", pluginFailedException);
        	    	
        	    	// Mark failed test as error and terminate
	        		errorFinalEnd(pluginFailedException.getMessage());
	        		return;
	        	}
			}// if (pluginSessionElement.getExecuteScope() == ...)
        }
		
		// NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// User-scope instances are created only after every global-scope plug-in has executed,
			// so their inputs can use global outputs.
			if (pluginSessionElement.getInitializeScope() == 2)
        	{
        		try
        		{
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = user)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 2)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());

			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 2)
        	{
				// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
	        		return;
	        	}
        	}
        }
		
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (user)
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 2)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Terminate the user
	        	    	errorEndOfUser(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: EXECUTE, IF NECESSARY (user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getExecuteScope() == 2)
        	{	
        		// Fill onExecute(...) input values list
				String[] onExecuteInputValuesArray = new String[normalSessionElementPlugin.getExecuteInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onExecute") == 0)
		            	{
		        			onExecuteInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
        		
        		// Execute the plug-in's onExecute(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onExecuteInputValuesArray[x] + "'";
				}// for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(" + contextObject.toString() + "," + inputValuesText + ")");

        		try
        		{
        			// Execution!
        			List<String> onExecuteOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onExecute(
        					contextObject,
        					Arrays.asList(onExecuteInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onExecute") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onExecuteOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
	        		return;
	        	}
			}// if (pluginSessionElement.getExecuteScope() == ...)
        }

		
		// NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = user session)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// User-session instances come last, after all user-scope plug-ins have run.
			if (pluginSessionElement.getInitializeScope() == 3)
        	{
        		try
        		{
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = user session)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 3)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (user session)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 3)
        	{
        		// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, 1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
				
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the session, the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginSessionFailedException)
        	    	{
        	    		errorEndOfSession(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
        	    	return;
	        	}
        	}
        }
               
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (user session)
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 3)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, 1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Terminate the session
	        	    	errorEndOfSession(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
	}
	
}
