package com.galnemex.server.httpsession.lib;

import com.galnemex.tools.lib.ParseURL;

import java.net.MalformedURLException;

/**
 * Helper class for replacing a port in an URL.<br>
 * <br>
 */
public class ReplaceUrlPort
{
    private int    numReplaces   = 0;
    private String resultUrl;
    private int    replacedPort  = -1;          // Replaced port


    /**
     * The class only replaces the port in the specified URL.
     *
     * @param inputUrl       Input URL
     * @param replacePort    Port for replacement
     *
     * @throws MalformedURLException
     */
    public ReplaceUrlPort(String inputUrl, int replacePort) throws MalformedURLException
    {
        // Overwritten below; it only holds if parsing throws.
        resultUrl = inputUrl;

        ParseURL parseURL = new ParseURL(inputUrl);
        // The original port is kept for reporting, as ParseURL reports it.
        replacedPort = parseURL.getPort();
        String  protocol = parseURL.getProtocol();

        // Host and path are taken from the input; only the port changes.
        resultUrl = protocol + "://" + parseURL.getHost();

        // Add port if it is not the default port ...

        if ((protocol.equalsIgnoreCase("http")) || (protocol.equalsIgnoreCase("ws")))
        {
            if (replacePort != 80)
                resultUrl += ":" + replacePort;
        }

        // For https and wss, 443 is omitted; schemes other than these four never get a port, even
        // a non-default one.
        if ((protocol.equalsIgnoreCase("https")) || (protocol.equalsIgnoreCase("wss")))
        {
            if (replacePort != 443)
                resultUrl += ":" + replacePort;
        }
        resultUrl += parseURL.getRawPath();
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
     * Return the URL after the replacement of the port.
     *
     * @return     (String) Result URL
     */
    public String getResultUrl()
    {
        return resultUrl;
    }


    /**
     * Returns the replaced port.
     *
     * @return     Replaced port
     */
    public int getReplacedPort()
    {
        return replacedPort;
    }
}
