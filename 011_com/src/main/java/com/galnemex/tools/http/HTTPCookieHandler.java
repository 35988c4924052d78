package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A class managing Cookies of the library: extracting Set-Cookie headers, holding Cookies as HttpCookie objects and assigning them to outgoing requests.
 * Outgoing Cookies are always handled automatically. Therefore a Cookie must at least contain domain and path. 
 * <BR>
 * This is based on java.net.HttpCookie. Someone who wants to create cookies (not related to HTTP headers) can use java.net.HttpCookie calls. 
 * <BR>
 * The hashCode() of HttpCookie is only based on the name, domain and path and thus this is used as an unique key for the HashMap which stores HttpCookie objects.
 */
public class HTTPCookieHandler {
	
	// Log
	private LogAdapterInterface log;
	//
	private HTTPClientContext httpClientContext;
	//
	private HashMap<Integer,HttpCookie> cookieMap;	// key = hashCode of HttpCookie calculated via name, domain and path
	private boolean thirdPartyCookiesEnabled;
	
	// Constructor
	HTTPCookieHandler(HTTPClientContext httpClientContext) {
		cookieMap = new HashMap<Integer,HttpCookie>();
		thirdPartyCookiesEnabled = false;
		this.httpClientContext = httpClientContext;
		this.log = httpClientContext.getLogAdapter();
	}

	
	public boolean isThirdPartyCookiesEnabled() {
		return thirdPartyCookiesEnabled;
	}

	public void setThirdPartyCookiesEnabled(boolean thirdPartyCookiesEnabled) {
		this.thirdPartyCookiesEnabled = thirdPartyCookiesEnabled;
	}

	/**
	 * Extract all Set-Cookie and Set-Cookie2 headers and store them in this cookie handler
	 */ 
	void extractReceivedCookies(HTTPResponse httpResponse) throws HTTPProtocolViolationException {
		// Set up default values for cookie domain and path. If no "Domain=..." and "Path=..." values are set in the "Set-Cookie: ..." header then the current request's host and path will be set up as domain and path of the new Cookie
		String requestProtocol = httpResponse.getHttpRequest().getParseURL().getProtocol();	// Not needed
        // The host is lowercased because a cookie stored with this default domain must later be
        // found with the same case.
        String defaultDomain = httpResponse.getHttpRequest().getParseURL().getHost().toLowerCase();		// lowercase is important because a cookie is stored with this domain and then it is lowercased. So, the cookie must be retrieved with lowercased domain too.
        String fullPath = httpResponse.getHttpRequest().getParseURL().getPath();
        String defaultPath;
		// 1.) According to RFC 6265, 5.1.4: "Let uri-path be the path portion of the request-uri if such a portion exists (otherwise, let the uri-path be '/')."
		if (fullPath.startsWith("/") == false) {
			defaultPath = "/" + fullPath; 
		} 
		else {
			defaultPath = fullPath;
		}
		// 2.) According to RFC 6265, 5.1.4: "Let the default-path be the uri-path up to but not including the right-most / character (i.e. remove everything from and including the last '/' character to the right)."
		int lastSlashIndex = defaultPath.lastIndexOf("/");
		if (lastSlashIndex != -1) {
			// found a "/"
			if (lastSlashIndex != 0) {
				// the found slash is not the first character of the defaultPath => remove everything from and including the last '/' character to the right.
				defaultPath = defaultPath.substring(0, lastSlashIndex);
			}  // else the defaultPath is left as it is = uri-path
		}
        
		String requestHost = httpResponse.getHttpRequest().getParseURL().getHost();	// for checking third party cookie 
		String cookieStr = null;		
		for (String headerLine : httpResponse.getHttpResponseHeader().getHeaderFields()) {	// scan all header lines as String objects
			if (headerLine.toLowerCase().startsWith("set-cookie:") || headerLine.toLowerCase().startsWith("set-cookie2:")) {
				// This call of parse() is for parsing both Set-Cookie AND Set-Cookie2 headers
				try {
					// One header line may carry several cookies, so each returned HttpCookie is
					// checked and stored on its own.
					List<HttpCookie> httpCookieList = HttpCookie.parse(headerLine);	// for one header line with multiple cookies a list with more than one HttpCookie object can be returned!
					for (HttpCookie httpCookie2 : httpCookieList) {
						// extract received cookie and store it in this cookie handler
						boolean acceptCookie = false;
						
						// Set defaults values if not set in "Set-Cookie[2]: ..." (see comments above)
						if (httpCookie2.getDomain() == null) {
							httpCookie2.setDomain(defaultDomain);
						}
						if (httpCookie2.getPath() == null) {
							httpCookie2.setPath(defaultPath);
						}

						// Check and accept/deny incoming cookie to be added (=store in CookieMap)
						// Don't add a cookie with invalid domain and enabling third party cookies is false
						if (domainMatches(httpCookie2.getDomain(), requestHost) || thirdPartyCookiesEnabled == true) {
							acceptCookie = true;
						}
						else {
							// Third party cookie
							acceptCookie = false;
							// Trace cookie dropping
							log.message(8, this.getClass().getSimpleName()+": Third party cookie dropped. Cookie name = "+httpCookie2.getName()+", domain = "+httpCookie2.getDomain());
						}
						
						if (acceptCookie == true) {
							// Accept cookie
							synchronized (this.cookieMap) {
								// The key is HttpCookie.hashCode(), taken from name, domain and
								// path, so a cookie with the same three values replaces the stored
								// one.
								this.cookieMap.put(httpCookie2.hashCode(), httpCookie2);
							}
						}
					}
				} 
				catch(IllegalArgumentException iex) {
					// One bad Set-Cookie line aborts the whole response; cookies from earlier
					// lines stay stored.
					cookieStr = headerLine;
					throw new HTTPProtocolViolationException("Invalid cookie data received in HTTP response header \"" + cookieStr +"\"", iex);
				}
			}
		}		
	}	
	
	/**
	 * Check Domain and Path match. If yes this HttpCookie will be sent.
	 * This is not a full check according to RFC 6265 5.1.3 e.g. the Path check could be done more detailed.
	 */
	ArrayList<HttpCookie> getCookiesToSend(HTTPRequest httpRequest) {
		String requestProtocol = httpRequest.getParseURL().getProtocol();
		String requestHost = httpRequest.getParseURL().getHost();
		String requestPath = httpRequest.getParseURL().getPath();
		
		ArrayList<HttpCookie> resultList = new ArrayList<HttpCookie>();
		synchronized (this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				// Only the exact, case sensitive protocol "http" blocks secure cookies; any other
				// value lets them through.
				if (httpCookie.getSecure() == true && requestProtocol.compareTo("http") == 0) {
					// Don't send "Secure" cookies over normal HTTP protocol
					continue;
				}
				// Check Domain and Path match
				if (domainMatches(httpCookie.getDomain(), requestHost) == true && requestPath.startsWith(httpCookie.getPath()) == true) {			 
					resultList.add(httpCookie);
				}
			}
		}
		// Longest path first, following RFC 6265 5.4; the sort is stable, so cookies with equal
		// path length keep map iteration order, which is unspecified.
		Collections.sort(resultList, sendCookieComparator);
		return(resultList);
	}
	
	/**
	 * Add outgoing "Cookie: ..." header field to an outgoing request (= "httpRequest")
	 */
	void setCookiesToSend(HTTPRequest httpRequest) {
		ArrayList<HttpCookie> cookiesToSendList = getCookiesToSend(httpRequest);
		if (cookiesToSendList.size() > 0) {
			// Output example: "a=1; b=2". Nothing is added when no cookie matches, so an existing
			// Cookie header is left untouched in that case.
			StringBuilder sb = new StringBuilder(128);
			int count = 0;
			for (HttpCookie httpCookie : cookiesToSendList) {
				count++;
				if (count > 1) {
					sb.append("; ");
				}
				sb.append(httpCookie.getName());
				sb.append("=");
				sb.append(httpCookie.getValue());
			}
			httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Cookie", sb.toString());
		}
	}

	/**
	 * Add a Cookie.
	 * If a cookie with the same name and domain and path exists then this cookie will be replaced.
	 * The domain and the path of the cookie must be set and the cookie must not be expired.
	 * @param httpCookie	The cookie to add
	 * @return				true=This cookie is added (= there was no cookie with the same name before) false=This cookie was already in the map (and got replaced by the new Cookie)
	 */
	public boolean addOrReplaceCookie(HttpCookie httpCookie) throws IllegalArgumentException {
		// A domain and path are required because getCookiesToSend and domainMatches read both
		// without null checks.
		if (httpCookie.getDomain() == null) {
			throw new IllegalArgumentException("Domain of cookie not set");
		}
		if (httpCookie.getPath() == null) {
			throw new IllegalArgumentException("Path of cookie not set");
		}
		if (httpCookie.hasExpired() == true) {
			throw new IllegalArgumentException("Cookie already expired");
		}
		boolean result = false;
		synchronized (this.cookieMap) {
			// Map.put() returns previous value or null if this map did not have such a mapping
			HttpCookie previousCookie = this.cookieMap.put(httpCookie.hashCode(), httpCookie);	// add cookie (if there was already a cookie with the same name then this cookie will be replaced)
			if (previousCookie == null) {
				result = true;
			}
			else {
				result = false;
			}
		}
		return(result);
	}
	
	/**
	 * Remove a Cookie.
	 * @param httpCookie	The cookie to remove has not be the same instance but with same name and domain and path, see HttpCookie.hashCode()
	 * @return				true=This cookie has been removed, false=this cookie was not existing in the map
	 */
	public boolean removeCookie(HttpCookie httpCookie) {
		boolean result = false;
		synchronized (this.cookieMap) {
			// Map.remove() returns previous value or null if this map did not have such a mapping
			HttpCookie previousCookie = this.cookieMap.remove(httpCookie.hashCode());	// remove from Map
			if (previousCookie != null) {
				result = true;
			}
			else {
				result = false;
			}
		}
		return(result);
	}

	/**
	 * Remove Cookies by name.
	 * @param cookieName	Name of Cookies to remove
	 * @return				number of Cookies removed
	 */
	public int removeCookiesByName(String cookieName) {
		int count = 0;
		synchronized (this.cookieMap) {
			// Matches are collected first and removed afterwards, since removing from the map
			// while iterating its values would throw ConcurrentModificationException.
			ArrayList<HttpCookie> removeList = new ArrayList<HttpCookie>();
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (httpCookie.getName().compareTo(cookieName) == 0) {					
					// List for later removal
					removeList.add(httpCookie);
				}
			}
			for (HttpCookie httpCookie : removeList) {
				this.cookieMap.remove(httpCookie.hashCode());
				count++;
			}
		}
		return(count);
	}

	/**
	 * Remove all expired Cookies.
	 * @return				number of Cookies removed
	 */
	public int removeAllExpiredCookies() {
		int count = 0;
		synchronized (this.cookieMap) {
			ArrayList<HttpCookie> removeList = new ArrayList<HttpCookie>();
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (httpCookie.hasExpired() == true) {					
					// List for later removal
					removeList.add(httpCookie);
				}
			}
			for (HttpCookie httpCookie : removeList) {
				this.cookieMap.remove(httpCookie.hashCode());
				count++;
			}
		}
		return(count);
	}

	/**
	 * Remove all Session Cookies.
	 * (This has to be done manually.)
	 * @return				number of Cookies removed
	 */
	public int removeAllSessionCookies() {
		int count = 0;
		synchronized (this.cookieMap) {
			ArrayList<HttpCookie> removeList = new ArrayList<HttpCookie>();
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				// Max-age -1 marks a cookie without Max-Age or Expires, meaning a session cookie.
				if (httpCookie.getMaxAge() == -1L) {					
					// List for later removal
					removeList.add(httpCookie);
				}
			}
			for (HttpCookie httpCookie : removeList) {
				this.cookieMap.remove(httpCookie.hashCode());
				count++;
			}
		}
		return(count);
	}
	
	/**
	 * Remove all Cookies. 
	 */
	public void removeAllCookies() {
		synchronized (this.cookieMap) {
			this.cookieMap.clear();
		}
	}

	/**
	 * Get all Cookies.
	 * @return		Return all Cookies
	 */
	public ArrayList<HttpCookie> getAllCookies() {
		// A copy is returned so callers can iterate without holding the map lock; the HttpCookie
		// objects inside are shared.
		ArrayList<HttpCookie> resultList = new ArrayList<HttpCookie>();
		synchronized (this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				resultList.add(httpCookie);
			}
		}
		return(resultList);
	}
	
	/**
	 * Get all permanent Cookies = not Session Cookies.
	 * @return		Return all permanent Cookies
	 */
	public ArrayList<HttpCookie> getAllPermanentCookies() {
		ArrayList<HttpCookie> resultList = new ArrayList<HttpCookie>();
		synchronized (this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (httpCookie.getMaxAge() != -1) {
					resultList.add(httpCookie);
				}
			}
		}
		return(resultList);
	}
	
	/**
	 * Get Cookies by name.
	 * @param cookieName	Name of Cookies
	 * @return				list of HttpCookie objects (empty list if no cookie was found)
	 */
	public ArrayList<HttpCookie> getCookiesByName(String cookieName) {
		ArrayList<HttpCookie> resultList = new ArrayList<HttpCookie>();
		synchronized (this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (httpCookie.getName().compareTo(cookieName) == 0) {
					resultList.add(httpCookie);
				}
			}
		}
		return(resultList);
	}
	
	/**
	 * Get a Cookie by name.
	 * @param cookieName	Name of Cookie
	 * @return				the first found HttpCookie with this name or null if no cookie was found
	 */
	public HttpCookie getCookieByName(String cookieName) {
		HttpCookie result = null;
		synchronized (this.cookieMap) {
			// With several domains or paths, the cookie returned depends on HashMap iteration
			// order.
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (httpCookie.getName().compareTo(cookieName) == 0) {
					result = httpCookie;
					break;
				}
			}
		}
		return(result);
	}

	/**
	 * Get a specific Cookie.
	 * @param cookieName	Name of Cookie
	 * @param domain		Domain of Cookie
	 * @param path			Path of Cookie
	 * @return				The Cookie or null if not found
	 */
	public HttpCookie getCookie(String cookieName, String domain, String path) {
		HttpCookie result = null;
		synchronized (this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				if (   (httpCookie.getName().compareTo(cookieName) == 0) 
					&& (httpCookie.getDomain().equalsIgnoreCase(domain) == true)
					&& (httpCookie.getPath().compareTo(path) == 0) ) {
					result = httpCookie;
					break;
				}
			}
		}
		return(result);
	}

	public void dumpToStdout() {
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		synchronized(this.cookieMap) {
			for (HttpCookie httpCookie : this.cookieMap.values()) {
				StringBuilder sb = new StringBuilder(256);
				sb.append("HttpCookie: ");
				sb.append("name = " + httpCookie.getName());
				sb.append(", value = " + httpCookie.getValue());
				sb.append(", domain = " + httpCookie.getDomain());
				sb.append(", path = " + httpCookie.getPath());
				sb.append(", maxAge = " + httpCookie.getMaxAge());
				sb.append(", httpOnly = " + httpCookie.isHttpOnly());
				sb.append(", secure = " + httpCookie.getSecure());
				System.out.println(sb.toString());
			}
		}
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

	// ----------------------------------------------------------
	
	// Own comparator for sending
	static Comparator<HttpCookie> sendCookieComparator = new Comparator<HttpCookie>() {
		public int compare(HttpCookie c1, HttpCookie c2) {
			// The cookie with the longer path must be first!
			// RFC 6265 chapter 5.4 step 2
			return (Integer.compare(c2.getPath().length(), c1.getPath().length()));
		}
	};
	
	// Comparator by domain, path and name (case insensitive)
	public static Comparator<HttpCookie> domainPathNameComparator = new Comparator<HttpCookie>() {
		public int compare(HttpCookie c1, HttpCookie c2) {
			int result;
			result = c1.getDomain().compareToIgnoreCase(c2.getDomain());
			if (result != 0) {
				return (result);
			}
			result = c1.getPath().compareToIgnoreCase(c2.getPath());	
			if (result != 0) {
				return (result);
			}
			result = c1.getName().compareToIgnoreCase(c2.getName());	
			return (result);
		}
	};
	
	/**
	 * Own implementation of a cookie domain match, used instead of HttpCookie.domainMatches().
	 * E.g. ".portal.example" and "portal.example" are both considered as matching for host "wsm.portal.example".
	 */
	public static boolean domainMatches(String domain, String host) {
		// "localhost" and "localhost" matches
		if (domain.equalsIgnoreCase(host)) {
			return(true);
		}
		
		// Check domain according to RFC 6265 5.1.3
		
		// the domain string is a suffix of the host
		// domain            = "example.com" 
		// host              = "www.example.com"		
		if (host.length() > domain.length() && host.toLowerCase().endsWith(domain.toLowerCase())) {	// check lastIndexOf domain == endsWith(domain)
			// domain with a leading dot, e.g. host "b.example.com" and cookie domain ".example.com" matches
			if (domain.startsWith(".")) {
				return(true);
			}
			
			// the part of the host in front of the domain must end with a "."
			String deltaHostString = host.substring(0, host.length()-domain.length());
			if (deltaHostString.endsWith(".")) {
				return(true);
			}
		}
		// A leading dot domain one character longer than the host still matches, e.g. host "local"
		// with domain ".local".
		if (host.length() < domain.length()) {
			// e.g. host = local, domain = .local
			if (("."+host).equalsIgnoreCase(domain)) {
				return(true);
			}
		}
		
		return(false);
	}
	
	public static void main(String[] args) {
		try {			
			String httpHost_a = "127.0.0.1";
			String cookieDomain_a = "127.0.0.1";
			// Each case prints HttpCookie.domainMatches next to this class's domainMatches so both
			// results can be compared.
			System.out.println("HTTP host = "+httpHost_a+", cookie domain = "+cookieDomain_a+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_a, httpHost_a));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_a, httpHost_a));
			System.out.println("");
			
			String httpHost_b = "localhost";
			String cookieDomain_b = "localhost";
			System.out.println("HTTP host = "+httpHost_b+", cookie domain = "+cookieDomain_b+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_b, httpHost_b));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_b, httpHost_b));
			System.out.println("");
			
			String httpHost_1 = "wsm.portal.example";
			String cookieDomain_1 = "wsm.portal.example";
			System.out.println("HTTP host = "+httpHost_1+", cookie domain = "+cookieDomain_1+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_1, httpHost_1));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_1, httpHost_1));
			System.out.println("");
			
			String httpHost_2 = "wsm.portal.example";
			String cookieDomain_2 = ".portal.example";
			System.out.println("HTTP host = "+httpHost_2+", cookie domain = "+cookieDomain_2+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_2, httpHost_2));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_2, httpHost_2));
			System.out.println("");
			
			String httpHost_3 = "wsm.portal.example";
			String cookieDomain_3 = "portal.example";
			System.out.println("HTTP host = "+httpHost_3+", cookie domain = "+cookieDomain_3+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_3, httpHost_3));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_3, httpHost_3));
			System.out.println("");
			
			String httpHost_4 = "aber.doch.portal.example";
			String cookieDomain_4 = "ch.portal.example";
			System.out.println("HTTP host = "+httpHost_4+", cookie domain = "+cookieDomain_4+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_4, httpHost_4));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_4, httpHost_4));
			System.out.println("");
			
			String httpHost_5 = "aber.doch.portal.example";
			String cookieDomain_5 = "doch.portal.example";
			System.out.println("HTTP host = "+httpHost_5+", cookie domain = "+cookieDomain_5+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_5, httpHost_5));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_5, httpHost_5));
			System.out.println("");
			
			String httpHost_6 = "aber.doch.portal.example";
			String cookieDomain_6 = ".doch.portal.example";
			System.out.println("HTTP host = "+httpHost_6+", cookie domain = "+cookieDomain_6+", domainMatches = "+HttpCookie.domainMatches(cookieDomain_6, httpHost_6));
			System.out.println("domainMatches = "+domainMatches(cookieDomain_6, httpHost_6));
			System.out.println("");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
