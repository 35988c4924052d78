/*
 * Defines integer codes for the kinds of failure a session step can report and for the action
 * taken in response. It also provides a set for checking that an action code is one of the four
 * defined ones, and a method that turns an action code into display text.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;

public class ErrorTypesAndActions
{	
	/**
	 * Error types.
	 */
	public static final int ERROR_TYPE_PRE_EXECUTION_FAILED  = 1;
	public static final int ERROR_TYPE_EXECUTION_FAILED = 2;
	public static final int ERROR_TYPE_POST_EXECUTION_FAILED = 3;
	public static final int ERROR_TYPE_WRONG_EXECUTION_RESULT = 10;

	/**
	 * Action when an error occured.
	 */
	public static final int ERROR_ACTION_CONTINUE			= 2;
	public static final int ERROR_ACTION_NEXT_SESSION		= 5;
	public static final int ERROR_ACTION_ABORT_USER			= 10;
	public static final int ERROR_ACTION_FINAL_END			= 20;

	/**
	 * Valid error actions.
     */
	public static final HashSet<Integer> VALID_ERROR_ACTIONS_SET = new HashSet<Integer>(Arrays.asList(	ERROR_ACTION_CONTINUE, ERROR_ACTION_NEXT_SESSION, ERROR_ACTION_ABORT_USER, ERROR_ACTION_FINAL_END));


	/**
	 * Only action codes are mapped. Because 2 and 10 are also error-type values, passing
	 * ERROR_TYPE_EXECUTION_FAILED (2) returns "Continue as usual". Any unknown code, such as 1 or
	 * 3, returns "???".
	 */
	public static final String errorActionToString(int errorAction)
	{
		switch(errorAction)
		{
		case ERROR_ACTION_CONTINUE:		return "Continue as usual";
		case ERROR_ACTION_NEXT_SESSION:	return "Abort current session - Continue next session";
		case ERROR_ACTION_ABORT_USER:	return "Abort User";
		case ERROR_ACTION_FINAL_END:	return "Final End";
		default:						return "???";
		}
	} 

	

}
