/*
 * Gives out A records in random order the same way: one shuffled copy per round and one record per
 * call, with the lock on the input list guarding both the index and the copy.
 */
package com.galnemex.tools.dns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.xbill.DNS.ARecord;

public class DNSRandomizeARecords
{
	private final ArrayList<ARecord> inputList;
	private ArrayList<ARecord> currentList;
	private Random random;
	private int getNextCount;
	
	
	public DNSRandomizeARecords(ArrayList<ARecord> inputList)
	{
		this.random = new Random(System.nanoTime());
		this.getNextCount = 0;
		
		this.inputList = inputList;
		this.currentList = new ArrayList<ARecord>(inputList);
		Collections.shuffle(currentList, random);
	}
	
	
	public ARecord getNextRecord()
	{
		ARecord randomResult;
		
		synchronized (inputList)
		{
			// With an empty input list this get(0) throws IndexOutOfBoundsException.
			randomResult = currentList.get(getNextCount);
			
			getNextCount++;
			if (getNextCount == inputList.size())
			{
				getNextCount = 0;
				
				this.currentList = new ArrayList<ARecord>(inputList);
				Collections.shuffle(currentList, random);
			}
		}
		
		return randomResult;
	}
	
	
	public ArrayList<ARecord> getRandomizedList()
	{
		ArrayList<ARecord> resultList;
		
		// Builds a separate shuffled copy that shares the Random but leaves the getNextRecord
		// round and its index untouched.
		synchronized (inputList)
		{
			resultList = new ArrayList<ARecord>(inputList);
			Collections.shuffle(resultList, random);
		}
		
		return resultList;
	}
}
