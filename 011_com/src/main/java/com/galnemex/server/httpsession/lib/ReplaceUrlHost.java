package com.galnemex.server.httpsession.lib;

import com.galnemex.tools.lib.ParseURL;

import java.net.MalformedURLException;

/**
 * Helper class for replacing a host in an URI.
 * The new host can be a different IP-address or host specified by name.<br>
 * <br>
 *
 */
public class ReplaceUrlHost
{
    private int    numReplaces   = 0;
    private String resultUrl;
    private String replacedHost = "";          // Replaced host


    /**
     * The class only replaces the host in the specified URI.
     *
     * @param inputUrl       Input URI
     * @param replaceHost    Host for replacement (host name or IP-address)
     *
     * @throws MalformedURLException
     */
    public ReplaceUrlHost(String inputUrl, String replaceHost) throws MalformedURLException
    {
        // Kept as the input URI until parsing succeeds; if ParseURL throws, the constructor fails
        // and no instance exists.
        resultUrl = inputUrl;

        ParseURL parseURL = new ParseURL(inputUrl);
        // The original host is kept so callers can report what was replaced.
        replacedHost = parseURL.getHost();
        String  protocol = parseURL.getProtocol();
        int     port = parseURL.getPort();
        String  rawPath = parseURL.getRawPath();

        resultUrl = protocol + "://" + replaceHost;

        // Add port if it is not the default port ...

        if ((protocol.equalsIgnoreCase("http")) || (protocol.equalsIgnoreCase("ws")))
        {
            if (port != 80)
                resultUrl += ":" + port;
        }

        // For any scheme other than http, https, ws or wss, no port is written at all.
        if ((protocol.equalsIgnoreCase("https")) || (protocol.equalsIgnoreCase("wss")))
        {
            if (port != 443)
                resultUrl += ":" + port;
        }
        // Only the raw path is appended; whether a query string survives depends on what ParseURL
        // returns as raw path.
        resultUrl += rawPath;
    }


    /**
     * Return the number of matched & replaced patterns.
     *
     * @return       Number of matches and replaces
     */
    public int getNumReplaces()
    {
        return 1;
    }


    /**
     * Return the URI after the replacement of the host.
     *
     * @return     (String) Result URI
     */
    public String getResultUrl()
    {
        return resultUrl;
    }


    /**
     * Returns the replaced host.
     *
     * @return     Replaced host
     */
    public String getReplacedHost()
    {
        return replacedHost;
    }
}
