package com.galnemex.server.httpsession.lib;

import com.galnemex.tools.lib.ParseURL;

import java.net.MalformedURLException;

/**
 * Helper class for replacing an URI in an URL.
 * The new URI can be specified with or without a leading "/";
 * a missing leading "/" is added.<br>
 * <br>
 */
public class ReplaceUrlPath
{
    private String resultUrl;
    private String replacedPath = "";          // Replaced URI


    /**
     * The class only replaces the URI (path) part of the specified URL.
     *
     * @param inputUrl       Input URL
     * @param replacePath    URI for replacement
     *
     * @throws MalformedURLException
     */
    public ReplaceUrlPath(String inputUrl, String replacePath) throws MalformedURLException
    {
        resultUrl = inputUrl;

        // Parsing comes first, so a malformed input throws before any result is built.
        ParseURL parseURL = new ParseURL(inputUrl);
        // The old raw path is kept for reporting; the query string is read separately and
        // reattached after the new path.
        replacedPath = parseURL.getRawPath();
        String  protocol = parseURL.getProtocol();
        int     port = parseURL.getPort();
        String  queryString = parseURL.getRawCGIParams();

        resultUrl = protocol + "://" + parseURL.getHost();

        // Add port if it is not the default port ...

        if ((protocol.equalsIgnoreCase("http")) || (protocol.equalsIgnoreCase("ws")))
        {
            // Default ports are dropped: 80 for http and ws, 443 for https and wss; other schemes
            // never get a port.
            if (port != 80)
                resultUrl += ":" + port;
        }

        if ((protocol.equalsIgnoreCase("https")) || (protocol.equalsIgnoreCase("wss")))
        {
            if (port != 443)
                resultUrl += ":" + port;
        }

        // A missing leading slash is added, so "api" and "/api" give the same result.
        if (!replacePath.startsWith("/"))
            resultUrl += "/";

        resultUrl += replacePath;

        // The "?" is added only for a non-empty query, so a URL without parameters gets no
        // trailing "?".
        if (queryString.length() > 0)
            resultUrl += "?" + queryString;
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
     * Return the URL after the replacement of the path.
     *
     * @return     (String) Result URL
     */
    public String getResultUrl()
    {
        return resultUrl;
    }


    /**
     * Returns the replaced path.
     *
     * @return     Replaced path
     */
    public String getReplacedPath()
    {
        return replacedPath;
    }
}
