/*
 * Holds the parsed WebSocket upgrade handshake for one connection. The constructor reads the
 * client's request headers, and setUpgradeHttpResponseHeader later adds the server's 101 response.
 * Until that second call the two server lists stay empty. The context also carries the backend
 * server thread and the optional recording element. WebSocketProcessorThread uses these to refresh
 * the activity timestamp and to record frames while it relays them. Any missing or invalid
 * required header is reported as a WebSocketProtocolViolationException.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.recording.RecordedUrlElement;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WebSocketClientContext
{
    private final ProxyBackEndServerThread proxyBackEndServer;
    private final HTTPRequestHeader httpRequestHeader;
    private final RecordedUrlElement recordedUrlElement;      // This may be null.
    private final int webSocketVersion;
    private final String webSocketKeyB64;
    /**
     * All four lists hold trimmed, lowercased entries and never contain empty strings. The getters
     * return these same list instances, so anything a caller adds or removes shows up here too.
     */
    private ArrayList<String> webSocketClientProtocolList     = new ArrayList<String >();
    private ArrayList<String> webSocketClientExtensionsList   = new ArrayList<String >();
    private ArrayList<String> webSocketServerProtocolList     = new ArrayList<String >();
    private ArrayList<String> webSocketServerExtensionsList   = new ArrayList<String >();


    /**
     * Reads the version, key, protocol and extension headers from the client request. It fails
     * with a protocol violation if the version or key is missing, or if the version is not a whole
     * number. The protocol and extension headers are optional, and their lists stay empty when the
     * header is absent.
     */
    public WebSocketClientContext(ProxyBackEndServerThread proxyBackEndServer, HTTPRequestHeader httpRequestHeader, RecordedUrlElement recordedUrlElement)
            throws WebSocketProtocolViolationException
    {
        this.proxyBackEndServer      = proxyBackEndServer;
        this.httpRequestHeader       = httpRequestHeader;
        this.recordedUrlElement      = recordedUrlElement;

        try
        {
            // Integer.parseInt throws NumberFormatException both for null and for non-numeric
            // text. A missing header and a malformed header therefore end up as the same protocol
            // violation. Any integer is accepted, with no range check.
            webSocketVersion             = Integer.parseInt(httpRequestHeader.getHeaderField("Sec-WebSocket-Version"));
        }
        catch (NumberFormatException nfe)
        {
            throw new WebSocketProtocolViolationException("No or invalid HTTP request header field 'Sec-WebSocket-Version'");
        }

        webSocketKeyB64              = httpRequestHeader.getHeaderField("Sec-WebSocket-Key");
        if (webSocketKeyB64 == null)
            throw new WebSocketProtocolViolationException("No HTTP request header field 'Sec-WebSocket-Key'");

        String secWebSocketProtocol   = httpRequestHeader.getHeaderField("Sec-WebSocket-Protocol");
        if (secWebSocketProtocol != null)
        {
            // Protocols are comma separated. For example, "Chat, , SuperChat" becomes ["chat",
            // "superchat"], because the blank token between the commas is dropped.
            StringTokenizer strtok        = new StringTokenizer(secWebSocketProtocol, ",");
            String protocol               = "";
            while (strtok.hasMoreTokens())
            {
                protocol                  = strtok.nextToken().trim().toLowerCase();
                if (protocol.length() > 0)
                    webSocketClientProtocolList.add(protocol);
            }
        }

        String secWebSocketExtensions   = httpRequestHeader.getHeaderField("Sec-WebSocket-Extensions");
        if (secWebSocketExtensions != null)
        {
            // Extensions are split on semicolons, not commas. So "permessage-deflate;
            // client_max_window_bits" becomes two entries. Two extensions separated only by a
            // comma stay together in one entry.
            StringTokenizer strtok        = new StringTokenizer(secWebSocketExtensions, ";");
            String extension              = "";
            while (strtok.hasMoreTokens())
            {
                extension                 = strtok.nextToken().trim().toLowerCase();
                if (extension.length() > 0)
                    webSocketClientExtensionsList.add(extension);
            }
        }
    }


    /**
     * Reads the upgrade response that matches the request parsed in the constructor. The status
     * must be 101 and Sec-WebSocket-Accept must be present. Protocol and extension values are
     * split the same way as in the constructor, but go into the server lists.
     */
    public void setUpgradeHttpResponseHeader(HTTPResponseHeader httpResponseHeader)
            throws WebSocketProtocolViolationException
    {
        if (httpResponseHeader.getHttpStatusCode() != 101)
            throw new WebSocketProtocolViolationException("HTTP Response Header Status Code 101 expected. Received = " + httpResponseHeader.getHttpStatusCode());

        // Only the presence of the accept field is checked here. Its content is not compared with
        // the request key.
        String secWebSocketAccept = httpResponseHeader.getHeaderField("Sec-WebSocket-Accept");
        if (secWebSocketAccept == null)
            throw new WebSocketProtocolViolationException("No HTTP response header field 'Sec-WebSocket-Accept'");

        // Entries are appended to the server lists, so calling this method twice for the same
        // context adds every value a second time.
        String secWebSocketProtocol   = httpResponseHeader.getHeaderField("Sec-WebSocket-Protocol");
        if (secWebSocketProtocol != null)
        {
            StringTokenizer strtok        = new StringTokenizer(secWebSocketProtocol, ",");
            String protocol               = "";
            while (strtok.hasMoreTokens())
            {
                protocol                  = strtok.nextToken().trim().toLowerCase();
                if (protocol.length() > 0)
                    webSocketServerProtocolList.add(protocol);
            }
        }

        String secWebSocketExtensions   = httpResponseHeader.getHeaderField("Sec-WebSocket-Extensions");
        if (secWebSocketExtensions != null)
        {
            StringTokenizer strtok        = new StringTokenizer(secWebSocketExtensions, ";");
            String extension              = "";
            while (strtok.hasMoreTokens())
            {
                extension                 = strtok.nextToken().trim().toLowerCase();
                if (extension.length() > 0)
                    webSocketServerExtensionsList.add(extension);
            }
        }
    }


    public ProxyBackEndServerThread getProxyBackEndServer()
    {
        return proxyBackEndServer;
    }


    public HTTPRequestHeader getHttpRequestHeader()
    {
        return httpRequestHeader;
    }


    public RecordedUrlElement getRecordedUrlElement()
    {
        return recordedUrlElement;
    }


    public int getWebSocketVersion()
    {
        return webSocketVersion;
    }


    public String getWebSocketKeyB64()
    {
        return webSocketKeyB64;
    }


    public ArrayList<String> getWebSocketClientProtocolList()
    {
        return webSocketClientProtocolList;
    }


    public ArrayList<String> getWebSocketClientExtensionsList()
    {
        return webSocketClientExtensionsList;
    }


    public ArrayList<String> getWebSocketServerProtocolList()
    {
        return webSocketServerProtocolList;
    }


    public ArrayList<String> getWebSocketServerExtensionsList()
    {
        return webSocketServerExtensionsList;
    }


    /**
     * Prints the target server and the negotiated values for debugging. This needs a non-null
     * backend server thread. Each list is joined with the same separator that was used to split
     * it: ", " for protocols and "; " for extensions.
     */
    public void dumpToStdout()
    {
        System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv --- ");
        System.out.println("Server Name = " + proxyBackEndServer.getTargetServerName());
        System.out.println("Server IP Address = " + proxyBackEndServer.getTargetServerIpAddress());
        System.out.println("Server Port = " + proxyBackEndServer.getTargetServerPort());
        System.out.println("WebSocket Version = " + webSocketVersion);
        System.out.println("WebSocket Key B64 = " + webSocketKeyB64);
        System.out.print("WebSocket Client Protocol = ");
        for (int x = 0; x < webSocketClientProtocolList.size(); x++)
        {
            if (x > 0)
                System.out.print(", ");
            System.out.print(webSocketClientProtocolList.get(x));
        }
        System.out.println();
        System.out.print("WebSocket Client Extensions = ");
        for (int x = 0; x < webSocketClientExtensionsList.size(); x++)
        {
            if (x > 0)
                System.out.print("; ");
            System.out.print(webSocketClientExtensionsList.get(x));
        }
        System.out.println();
        System.out.print("WebSocket Server Protocol = ");
        for (int x = 0; x < webSocketServerProtocolList.size(); x++)
        {
            if (x > 0)
                System.out.print(", ");
            System.out.print(webSocketServerProtocolList.get(x));
        }
        System.out.println();
        System.out.print("WebSocket Server Extensions = ");
        for (int x = 0; x < webSocketServerExtensionsList.size(); x++)
        {
            if (x > 0)
                System.out.print("; ");
            System.out.print(webSocketServerExtensionsList.get(x));
        }
        System.out.println();
        System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ --- ");
    }
}
