package com.nortetix.mirror.config.server.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The endpoint the FileMaker worker script (protocol version 6) syncs through: each GET fetches the next messages
 * for the client, each POST brings the client's answer (the first one its handshake). Conflict pages and their
 * form are served here as well. The work is done by {@link SyncServletHelperV6}.
 */
public class SyncServletV6 extends HttpServlet {
	private transient SyncServletHelperV6 helper;

	@Override
	public void init() throws ServletException {
		super.init();
		helper = new SyncServletHelperV6();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Charset charset = StandardCharsets.UTF_8;
		request.setCharacterEncoding(charset.name());
		byte[] body = helper.doGet(request, response, request.getParameterMap(), getServletContext(), charset);
		write(response, body, charset);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Charset charset = StandardCharsets.UTF_8;
		request.setCharacterEncoding(charset.name());
		byte[] body = helper.doPost(request, response, charset);
		write(response, body, charset);
	}

	private static void write(HttpServletResponse response, byte[] body, Charset charset) throws IOException {
		if (response.isCommitted()) {
			return;
		}
		if (response.getContentType() == null) {
			response.setContentType("text/plain");
		}
		response.setCharacterEncoding(charset.name());
		if (body == null) {
			return;
		}
		response.setContentLength(body.length);
		try (OutputStream out = response.getOutputStream()) {
			out.write(body);
		}
	}

	@Override
	public void destroy() {
		if (helper != null) {
			helper.destroy();
		}
		super.destroy();
	}
}
