package com.galnemex.tools.lib;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * Implementations are created by reflection through their no-argument constructor, and setLog is
 * always called before onExecute.
 */
public interface SourceCodeModifierPluginInterface {
	
	/**
	 * Kept at runtime so the resource file names can be read from a plugin class by reflection;
	 * defaults to none.
	 */
	@Target({ElementType.TYPE})
	@Retention(RetentionPolicy.RUNTIME)
	@interface PluginResourceFiles  {
		String[] fileNames() default {};
	}


	/**
	 * Called once on execution of the plugin class!
	 * 
	 * @param log The log
	 */
	void setLog(LogAdapterInterface log);

	
	/**
	 * Executes the plugin.
	 * 
	 * @param pluginClassName The name of the executed plugin class
	 * @param inputSourceCode The source code to modify
	 * @param onExecuteInputValues List of configured strings
	 * @return The modified source code
	 * @throws Exception Error while executing the plugin
	 */
	public String onExecute(String pluginClassName, 
	        String inputSourceCode, 
			List<String> onExecuteInputValues)	throws Exception;	


	

}
