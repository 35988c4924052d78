package com.galnemex.server.httpsession.lib;

/**
 * Helper class for replacing the protocol in an URL.<br>
 * <br>
 */
public class ReplaceUrlProtocol
{
    private int    numReplaces   = 0;
    private String resultUrl;
    private String replacedProtocol = "";          // Replaced protocol


    /**
     * The class only replaces the protocol in the specified URL.
     *
     * @param inputUrl       Input URI
     * @param replaceProtocol    Protocol for replacement
     */
    public ReplaceUrlProtocol(String inputUrl, String replaceProtocol)
    {
        // With no "://", the input is returned unchanged and getNumReplaces stays 0.
        resultUrl = inputUrl;

        int protocolEndIndex = inputUrl.indexOf("://");
        if (protocolEndIndex == -1)
            return;
        // The old scheme is kept exactly as written, including its case.
        replacedProtocol = inputUrl.substring(0, protocolEndIndex);

        resultUrl = replaceProtocol.toLowerCase() + inputUrl.substring(protocolEndIndex);

        // Set only after a successful replace, so 1 means the protocol was changed.
        numReplaces = 1;
    }


    /**
     * Return the number of matches and replaces.
     *
     * @return       Number of matches and replaces
     */
    public int getNumReplaces()
    {
        return numReplaces;
    }


    /**
     * Return the URL after the replacement of the protocol.
     *
     * @return     (String) Result URI
     */
    public String getResultUrl()
    {
        return resultUrl;
    }


    /**
     * Returns the replaced protocol.
     *
     * @return     Replaced protocol
     */
    public String getReplacedProtocol()
    {
        return replacedProtocol;
    }
}
