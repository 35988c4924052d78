/*
 * A test server on port 9999 that completes the WebSocket opening handshake for each client and
 * then never reads or sends a frame. A client waiting for data therefore hits its receive timeout.
 * Each connection is handled inline: the HTTP request header is read up to the blank line and the
 * Sec-WebSocket-Key is picked out. A 101 response carrying the derived accept value is then
 * written. The loop goes straight back to accept the next client.
 */
package com.galnemex.tools.websocket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class ReceiveAlwaysTimeoutWebSocketServer
{
	public static void main(final String[] args)
	{
		try
		{
			final ServerSocket serverSocket = new ServerSocket(9999);
			while (true)
			{
				final Socket clientSocket = serverSocket.accept();
				System.out.println("Client IP connected");
				BufferedReader bin = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

				// Read the http request header
				String line = bin.readLine();
				// If no key header arrives this stays null, and string concatenation turns it into
				// the text null, so a response is still sent.
				String secWebSocketKeyB64 = null;

				// A null line means the client closed the stream, and an empty line ends the
				// header.
				while (line != null && line.length() != 0)
				{
					System.out.println("HTTP request header line: " + line);
					if (line.startsWith("Sec-WebSocket-Key:"))
					{
						// Takes the text after the first colon and trims it, so
						// "Sec-WebSocket-Key: abc==" yields "abc=="; the header name match is
						// case-sensitive.
						secWebSocketKeyB64 = line.substring(line.indexOf(":") + 1).trim();
					}

					line = bin.readLine();
				}
				System.out.println("Sec-WebSocket-Key = " + secWebSocketKeyB64);

				// Send the response/upgrade request to the client
	  		String webSocketKeyB64 = secWebSocketKeyB64;
	  		String serverAcceptKeyB64 = calcServerAcceptKeyB64(webSocketKeyB64);

	  		OutputStream out = clientSocket.getOutputStream(); // needed to send a response to client
				out.write(("HTTP/1.1 101 Switching Protocols\r\n").getBytes(StandardCharsets.UTF_8));
			  out.write(("Upgrade: websocket\r\n").getBytes(StandardCharsets.UTF_8));
			  out.write(("Connection: Upgrade\r\n").getBytes(StandardCharsets.UTF_8));
			  out.write(("Sec-WebSocket-Accept: " + serverAcceptKeyB64 + "\r\n").getBytes(StandardCharsets.UTF_8));
			  out.write(("\r\n").getBytes(StandardCharsets.UTF_8));  // Http response header needing the 2 concluding CRLF
			  // After the flush the loop returns to accept, and this socket gets no further
			  // traffic.
			  out.flush();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The same derivation as Random.calcServerAcceptKeyB64, but with a fresh MessageDigest per
	 * call, so there is no shared state or locking.
	 */
	static String calcServerAcceptKeyB64(final String webSocketKeyB64) throws NoSuchAlgorithmException
	{
		try
		{
			byte[] serverAcceptKey = getSHA1((webSocketKeyB64 + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(serverAcceptKey);
		}
		catch (UnsupportedEncodingException ue)
		{
			throw new RuntimeException(ue);
		}
	}

	static byte[] getSHA1(final byte[] b) throws NoSuchAlgorithmException
	{
		MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
		sha1Digest.reset();
		return sha1Digest.digest(b);
	}
}
