package com.galnemex.tools.javatest;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Per-execution state handed to plugin callbacks. It holds fixed user and loop numbers plus a
 * status the plugin may set. There is no synchronization, so it should be used from one thread.
 */
public class AbstractJavaTestPluginContext
{
	/**
	 * After the plugin execution this plugin status indicates that the execution was successful.
	 * <br><br>
	 */
	public static final int PLUGIN_STATUS_SUCCESS = 0;

	/**
	 * After the plugin execution this plugin status indicates that the execution failed with error.
	 * The error details are set in method {@link #setPluginErrorStatus setPluginErrorStatus}.
	 * <br><br>
	 */
	public static final int PLUGIN_STATUS_FAILED = 1;

	/**
	 * After the plugin execution this plugin status indicates the end of the current user.
	 * The error details are set in method {@link #setPluginErrorStatus setPluginErrorStatus}.
	 * <br><br>
	 */
	public static final int PLUGIN_STATUS_END_OF_USER = 2;

	/**
	 * After the plugin execution this plugin status indicates the end of the test.
	 * The error details are set in method {@link #setPluginErrorStatus setPluginErrorStatus}.
	 * <br><br>
	 */
	public static final int PLUGIN_STATUS_END_OF_TEST = 3;


	/**
	 * Valid plugin status states.<br>
	 * Used internally for validation.
	 * <br><br>
	 */
	public static final HashSet<Integer> VALID_PLUGIN_STATUS_SET = new HashSet<Integer>(Arrays.asList(PLUGIN_STATUS_SUCCESS,
																										PLUGIN_STATUS_FAILED,
																										PLUGIN_STATUS_END_OF_USER,
																										PLUGIN_STATUS_END_OF_TEST));


	private final int userNumber;
	private final int sessionLoopNumber;

	/**
	 * Until setPluginErrorStatus is called, the getters return success, an empty text and null.
	 */
	private int pluginExecutionStatus = PLUGIN_STATUS_SUCCESS;
	private String pluginExecutionErrorText = "";
	private Exception pluginExecutionErrorException = null;


	/**
	 * Neither number is range-checked.
	 */
	public AbstractJavaTestPluginContext(final int userNumber,
										 final int sessionLoopNumber)
	{
		this.userNumber = userNumber;
		this.sessionLoopNumber = sessionLoopNumber;
	}




	/**
	 * Returns the user number. (the current number of the running user) of the current execution.
	 * <br><br>
	 *
	 *
	 * @return	the user number. (the current number of the running user)
	 */
	public int getUserNumber()
	{
		return this.userNumber;
	}




	/**
	 * Returns the session loop number of the current user. (the current number of the session/MM execution within the current running user)
	 * <br><br>
	 *
	 * @return	the session loop number of the current user. (the current number of the session loop in the current user)
	 */
	public int getSessionLoopNumber()
	{
		return this.sessionLoopNumber;
	}




	/**
	 * This method can be used to indicate an error in the plugin implementation.
	 * <br><br>
	 *
	 * @param	pluginStatus				the plugin status.<br>
	 *										Must be {@link #PLUGIN_STATUS_SUCCESS}, {@link #PLUGIN_STATUS_FAILED}, {@link #PLUGIN_STATUS_END_OF_USER}
	 *										or {@link #PLUGIN_STATUS_END_OF_TEST}
	 * @param	errorText					the error text that describes the error.<br>
	 *										NULL is stored as an empty string.
	 * @param	errorException				the error exception if available.
	 *
	 * @throws	IllegalArgumentException	if the pluginStatus field does not contain a valid content
	 */
	public void setPluginErrorStatus(final int pluginStatus,
									 final String errorText,
									 final Exception errorException) throws IllegalArgumentException
	{
		// Validation runs before any assignment, so an invalid status leaves all three fields
		// unchanged.
		if (VALID_PLUGIN_STATUS_SET.contains(pluginStatus) == false)
		{
			throw new IllegalArgumentException("Invalid pluginStatus: " + pluginStatus);
		}

		String usedErrorText = errorText;
		if (usedErrorText == null)
		{
			usedErrorText = "";
		}


		// All three fields are replaced together. A later call overwrites an earlier one, and a
		// null exception clears a previously stored one.
		this.pluginExecutionStatus = pluginStatus;
		this.pluginExecutionErrorText = usedErrorText;
		this.pluginExecutionErrorException = errorException;
	}




	/**
	 * Returns the plugin execution status.
	 * <br><br>
	 *
	 * @return	the pluginStatus. Returns always a valid value {@link #PLUGIN_STATUS_SUCCESS}, {@link #PLUGIN_STATUS_FAILED}, {@link #PLUGIN_STATUS_END_OF_USER}
	 *			or {@link #PLUGIN_STATUS_END_OF_TEST}.
	 */
	public int getPluginStatus()
	{
		return this.pluginExecutionStatus;
	}




	/**
	 * Returns the plugin execution error text if set.
	 * <br><br>
	 *
	 * @return	the plugin error text. Returns always a string value. If no error text has been set,
	 *			the method returns an empty string ("").
	 */
	public String getPluginErrorText()
	{
		return this.pluginExecutionErrorText;
	}




	/**
	 * Returns the plugin execution error exception if set.
	 * <br><br>
	 *
	 * @return	the plugin execution error exception. Returns NULL if nothing is set.
	 */
	public Exception getPluginErrorException()
	{
		return this.pluginExecutionErrorException;
	}




	/**
	 * For example, user 3 in session loop 7 gives "(3,7)".
	 */
	@Override public String toString()
	{
		final StringBuilder sb;


		sb = new StringBuilder();
		sb.append("(").append(this.userNumber).append(",").append(this.sessionLoopNumber).append(")");

		return sb.toString();
	}
}
