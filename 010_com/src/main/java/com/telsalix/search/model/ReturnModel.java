/*
 * Builds the JSON envelope for a response and writes the same code both as the HTTP status and
 * into the body. The data field is always a list: empty for errors and for ok calls without data.
 */
package com.telsalix.search.model;

import io.javalin.http.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of every response: {"status": {"code": ..., "message": ...}, "data": [...]}.
 */
public class ReturnModel {

	public static class Status {
		private final int code;
		private final String message;

		Status(int code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	private final Status status;
	private final List<Object> data;

	private ReturnModel(int code, String message, List<?> data) {
		this.status = new Status(code, message);
		// The data is copied into a new list, so later changes to the caller's list do not reach
		// the response.
		this.data = new ArrayList<>(data);
	}

	public static void ok(Context ctx) {
		ok(List.of(), ctx);
	}

	public static void ok(Object data, Context ctx) {
		// A null object becomes an empty list, since List.of rejects null elements.
		ok(data == null ? List.of() : List.of(data), ctx);
	}

	public static void ok(List<?> data, Context ctx) {
		ctx.status(200).json(new ReturnModel(200, "OK", data));
	}

	/**
	 * Report an error with its status and message, without data.
	 */
	public static void error(int code, String message, Context ctx) {
		ctx.status(code).json(new ReturnModel(code, message, List.of()));
	}
}
