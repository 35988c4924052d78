/*
 * Read and write access to a group's name.
 */
package com.nortetix.google;

public interface Group
{
	public String getName();
	
	public void setName(String name);
}
