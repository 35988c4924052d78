/*
 * Hands out AAAA records in random order: a shuffled copy of the input is walked one record per
 * call and reshuffled after a full pass, so each record is returned once per round.
 */
package com.galnemex.tools.dns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.xbill.DNS.AAAARecord;

public class DNSRandomizeAAAARecords
{
	private final ArrayList<AAAARecord> inputList;
	private ArrayList<AAAARecord> currentList;
	private Random random;
	private int getNextCount;
	
	
	public DNSRandomizeAAAARecords(ArrayList<AAAARecord> inputList)
	{
		this.random = new Random(System.nanoTime());
		this.getNextCount = 0;
		
		this.inputList = inputList;
		this.currentList = new ArrayList<AAAARecord>(inputList);
		Collections.shuffle(currentList, random);
	}
	
	
	public AAAARecord getNextRecord()
	{
		AAAARecord randomResult;
		
		synchronized (inputList)
		{
			randomResult = currentList.get(getNextCount);
			
			getNextCount++;
			// With 3 records, calls 1 to 3 return the shuffled copy's entries 0, 1, 2; the third
			// call resets the index and reshuffles, starting a new round.
			if (getNextCount == inputList.size())
			{
				getNextCount = 0;
				
				this.currentList = new ArrayList<AAAARecord>(inputList);
				Collections.shuffle(currentList, random);
			}
		}
		
		return randomResult;
	}
	
	
	public ArrayList<AAAARecord> getRandomizedList()
	{
		ArrayList<AAAARecord> resultList;
		
		synchronized (inputList)
		{
			resultList = new ArrayList<AAAARecord>(inputList);
			Collections.shuffle(resultList, random);
		}
		
		return resultList;
	}
}
