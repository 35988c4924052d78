/*
 * Checked exception that carries only a message and no cause.
 */
package com.nortetix.google;

public class InvalidCalendarDataException extends Exception{
	
	public InvalidCalendarDataException(String msg){
		super(msg);
	}
}
