/*
 * Opens a listening socket on port 9999 but never accepts, so clients connect yet never get an
 * upgrade response.
 */
package com.galnemex.tools.websocket;

import java.net.ServerSocket;

public class NonRespondingWebSocketServer
{
	public static void main(final String[] args)
	{
		try
		{
			new ServerSocket(9999);
			while (true)
			{
				Thread.currentThread();
				Thread.sleep(1000);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
