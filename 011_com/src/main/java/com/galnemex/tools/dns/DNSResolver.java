package com.galnemex.tools.dns;

import java.net.UnknownHostException;
import java.util.ArrayList;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.CNAMERecord;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.ResolverConfig;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public class DNSResolver
{
	public static int DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS = 10000;
	public static int DEFAULT_RETRIES_PER_DNS_SERVER = 1;
	
	/**
	 * Shared by every instance made with the no-argument constructor; null until
	 * setDefaultDNSServers is called.
	 */
	private static String[] defaultDNSServers = null;
	
	private String[] dnsServers;
	private ExtendedResolver extendedResolver;
	private boolean resolverTimeoutSet = false;
	/**
	 * Below zero means not set, so each resolve applies DEFAULT_RETRIES_PER_DNS_SERVER.
	 */
	private int resolveRetries = -1;
	/**
	 * Start and end stay -1 unless a resolve succeeds, which makes getResolveTimeMillis return -1.
	 */
	private long resolveStartNanoTime = -1;
	private long resolveEndNanoTime = -1;
	
	
	public static void setDefaultDNSServers(String[] defaultDNSServers)
	{
		DNSResolver.defaultDNSServers = defaultDNSServers;
	}
	
	
	public static String[] getDefaultDNSServers()
	{
		return defaultDNSServers;
	}
	
	
	
	/**
	 * Create new DNSResolver instance with predefined list of default DNS servers
	 * see {@link #setDefaultDNSServers(String[] defaultDNSServers)} or
	 * {@link #DNSResolver(String[] dnsServers)} for using explicitly set DNS servers.
	 * 
	 * @throws UnknownHostException invalid DNS server host names defined
	 */
	public DNSResolver() throws UnknownHostException
	{
		String[] defDNSServers = DNSResolver.getDefaultDNSServers();
		// A missing or empty default list is a RuntimeException, not the declared
		// UnknownHostException.
		if ((defDNSServers == null) || (defDNSServers.length == 0))
			throw new RuntimeException("No default DNS servers defined");
		
		// The array is stored as given, so later changes to it show in getDNSServers.
		this.dnsServers = defDNSServers;
		this.extendedResolver = new ExtendedResolver(defDNSServers);
	}
	
	
	
	/**
	 * Create new DNSResolver instance with custom list of DNS servers
	 * a host to resolve is specified when calling {@link #resolveRecordTypeA(String hostname)}.
	 * 
	 * @param dnsServers list of DNS servers to use
	 * @throws UnknownHostException invalid DNS server host names specified
	 */
	public DNSResolver(String[] dnsServers) throws UnknownHostException
	{
		this.dnsServers = dnsServers;
		this.extendedResolver = new ExtendedResolver(dnsServers);
	}
	
	
	
	/**
	 * Sets DNS resolve timeout per DNS server for this DNSResolve instance
	 * if resolve times out, next configured DNS server is used
	 *  
	 * @param resolveTimeoutMillis
	 */
	public void setResolveTimeoutPerDNSServerMillis(int resolveTimeoutMillis)
	{
		// The resolver takes seconds and milliseconds separately: 2500 ms becomes 2 s and 500 ms.
		extendedResolver.setTimeout(resolveTimeoutMillis / 1000, resolveTimeoutMillis % 1000);
		resolverTimeoutSet = true;
	}
	

	/**
	 * Sets number of retries to try resolving host per DNS server for this DNSResolver instance
	 * if resolve times out, next configured DNS server is used
	 *  
	 * @param resolveRetries
	 */
	public void setResolveRetriesPerDNSServer(int resolveRetries)
	{
		this.resolveRetries = resolveRetries;
		// Negative values leave the resolver's retries alone and make each resolve apply the
		// default.
		if (resolveRetries >= 0)
			extendedResolver.setRetries(resolveRetries);
	}

	
	public ArrayList<ARecord> resolveRecordTypeA(String hostname)
		throws TextParseException, DNSResolveTimeoutException, UnknownHostException
	{
		this.resolveStartNanoTime = -1;
		this.resolveEndNanoTime = -1;
		
		// init resolver timeout (if not already set for this instance)
		if (resolverTimeoutSet == false)
		{
			extendedResolver.setTimeout(DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS / 1000, DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS % 1000);
			resolverTimeoutSet = true;
		}
		
		// init resolver retries (if not already set for this instance)
		if (resolveRetries < 0)
			extendedResolver.setRetries(DEFAULT_RETRIES_PER_DNS_SERVER);

		// prepare lookup for type A records
		Lookup lookup = new Lookup(hostname, Type.A);
		// No cache, so every call queries the DNS servers and the measured time covers a real
		// round trip.
		lookup.setCache(null);
		lookup.setResolver(extendedResolver);
		
		// run lookup
		this.resolveStartNanoTime = System.nanoTime();
		Record[] records = lookup.run();
		
		// DNS server timeout
		if (lookup.getErrorString().compareTo("timed out") == 0)
			throw new DNSResolveTimeoutException("DNS server response timeout");
		
		// no response received from lookup at all?
		if (records == null)
			throw new UnknownHostException("Failed to resolve host name: " + hostname);
		
		// Set only after a successful run, so a failed lookup leaves the end time at -1.
		this.resolveEndNanoTime = System.nanoTime();
		
		// read all A records from response
		ArrayList<ARecord> aRecordList = new ArrayList<ARecord>();
		for (Record record : records)
		{
			switch (record.getType())
			{
			
			case Type.A:
				ARecord aRecord = (ARecord)record;
				aRecordList.add(aRecord);
				break;
				
			// Anything other than an A record in the answer is a RuntimeException, not a resolve
			// failure.
			default:
				throw new RuntimeException("Invalid DNS record type received from server: " + record.getType());
			}
		}
		
		// no records read?
		if (aRecordList.size() == 0)
			throw new UnknownHostException("Failed to resolve host name: " + hostname);
		
		return aRecordList;
	}
	

	/**
	 * Resolve type AAAA DNS records for IPv6 hostname resolving
	 */
	public ArrayList<AAAARecord> resolveRecordTypeAAAA(String hostname)
		throws TextParseException, DNSResolveTimeoutException, UnknownHostException
	{
		this.resolveStartNanoTime = -1;
		this.resolveEndNanoTime = -1;
		
		// init resolver timeout (if not already set for this instance)
		if (resolverTimeoutSet == false)
		{
			extendedResolver.setTimeout(DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS / 1000, DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS % 1000);
			resolverTimeoutSet = true;
		}
		
		// init resolver retries (if not already set for this instance)
		if (resolveRetries < 0)
			extendedResolver.setRetries(DEFAULT_RETRIES_PER_DNS_SERVER);

		// prepare lookup for type AAAA records
		Lookup lookup = new Lookup(hostname, Type.AAAA);
		lookup.setCache(null);
		lookup.setResolver(extendedResolver);
		
		// run lookup
		this.resolveStartNanoTime = System.nanoTime();
		Record[] records = lookup.run();
		
		// DNS server timeout
		if (lookup.getErrorString().compareTo("timed out") == 0)
			throw new DNSResolveTimeoutException("DNS server response timeout");
		
		// no response received from lookup at all?
		if (records == null)
			throw new UnknownHostException("Failed to resolve host name: " + hostname);
		
		this.resolveEndNanoTime = System.nanoTime();
		
		// read all AAAA records from response
		ArrayList<AAAARecord> aRecordList = new ArrayList<AAAARecord>();
		for (Record record : records)
		{
			switch (record.getType())
			{
			
			case Type.AAAA:
				AAAARecord aRecord = (AAAARecord)record;
				aRecordList.add(aRecord);
				break;
				
			default:
				throw new RuntimeException("Invalid DNS record type received from server: " + record.getType());
			}
		}
		
		// no records read?
		if (aRecordList.size() == 0)
			throw new UnknownHostException("Failed to resolve host name: " + hostname);
		
		return aRecordList;
	}
	

	public CNAMERecord resolveRecordTypeCNAME(String hostname)
		throws TextParseException, DNSResolveTimeoutException
	{
		this.resolveStartNanoTime = -1;
		this.resolveEndNanoTime = -1;

		// init resolver timeout (if not already set for this instance)
		if (resolverTimeoutSet == false)
		{
			extendedResolver.setTimeout(DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS / 1000, DEFAULT_TIMEOUT_PER_DNS_SERVER_MILLIS % 1000);
			resolverTimeoutSet = true;
		}
		
		// init resolver retries (if not already set for this instance)
		if (resolveRetries < 0)
			extendedResolver.setRetries(DEFAULT_RETRIES_PER_DNS_SERVER);

		// prepare lookup for type CNAME records
		Lookup lookup = new Lookup(hostname, Type.CNAME);
		lookup.setCache(null);
		lookup.setResolver(extendedResolver);
		
		// run lookup
		this.resolveStartNanoTime = System.nanoTime();
		Record[] records = lookup.run();
		
		// DNS server timeout
		if (lookup.getErrorString().compareTo("timed out") == 0)
			throw new DNSResolveTimeoutException("DNS server response timeout");
		
		// no response received from lookup at all?
		if (records == null)
			return null;
		
		this.resolveEndNanoTime = System.nanoTime();
		
		// read first CNAME record
		for (Record record : records)
		{
			switch (record.getType())
			{
			
			// Only the first record is returned; any others in the answer are ignored.
			case Type.CNAME:
				CNAMERecord cnameRecord = (CNAMERecord)record;
				return cnameRecord;
				
			default:
				throw new RuntimeException("Invalid DNS record type received from server: " + record.getType());
			}
		}
		
		return null;
	}
	

	/**
	 * Returns duration of last DNS resolve in milliseconds
	 * or -1 on last resolve timeout
	 * 
	 * @return
	 */
	public long getResolveTimeMillis()
	{
		// -1 also results from a failed lookup or a lookup still running, not only a timeout.
		if ((this.resolveStartNanoTime == -1) || (this.resolveEndNanoTime) == -1)
			return -1;
		
		// Nanoseconds to milliseconds, truncated: 2,999,999 ns gives 2 ms.
		return (this.resolveEndNanoTime - this.resolveStartNanoTime) / 1000000;
	}
	

	public String[] getDNSServers()
	{
		return this.dnsServers;
	}


	public static String[] getOSDefaultDNSServers()
	{
		// Reads the operating system resolver configuration through dnsjava.
		return ResolverConfig.getCurrentConfig().servers();
	}
	
}
