package com.nortetix.mirror.config.server.http;

import com.nortetix.sync.Node;
import com.nortetix.sync.Operation;

import java.io.IOException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * One command or one record sent to the FileMaker worker script. It is written as a FileMaker Let() expression
 * that defines one variable per value, e.g. {@code Let ( [ $command = "insert" ; $sessionId = "…" ; $v1 = 12 ] ; true )};
 * several messages go out one per line.
 */
public class MessageToClient {
	/** How text values are escaped. */
	public enum EscapeMode {
		/** quoted calculation text; quotes, backslashes, pilcrows and line breaks escaped */
		full,
		/** quoted calculation text; only quotes and backslashes escaped */
		minimal,
		/** the plain value (CSV content) */
		none
	}

	private static final char PILCROW = '\u00B6';

	/** the values in the order they were set; at most one Let() can hold about a thousand */
	public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
	public final String command;

	private final EscapeMode escapeMode;
	private final NumberFormat numberFormat;
	private final Operation operation;
	private final Node node;
	private final String tableName;
	private final float clientVersion;
	private final Map<String, Boolean> expressions = new LinkedHashMap<>();
	private final Map<String, Boolean> hiddenFromLog = new LinkedHashMap<>();
	private boolean finalMessage;
	private Integer maxInputLogSize;
	private Integer operationsCount;
	private String additionalContent;

	/** A command for the worker script, optionally about one table / node. */
	public MessageToClient(String command, String sessionId, String tableName, Node node, float clientVersion) {
		this.command = command;
		this.escapeMode = EscapeMode.full;
		this.numberFormat = null;
		this.operation = null;
		this.node = node;
		this.tableName = tableName;
		this.clientVersion = clientVersion;
		set("$command", command, false, false);
		if (sessionId != null) {
			set("$sessionId", sessionId, false, false);
		}
		if (tableName != null) {
			set("$tableName", tableName, false, false);
		}
	}

	/** The values of one record (or a continuation of the header) for a write command. */
	public MessageToClient(EscapeMode escapeMode, NumberFormat numberFormat, Operation operation, float clientVersion) {
		this.command = null;
		this.escapeMode = escapeMode;
		this.numberFormat = numberFormat;
		this.operation = operation;
		this.node = operation == null || operation.getTargetNode() == null ? null : operation.getTargetNode().getNode();
		this.tableName = null;
		this.clientVersion = clientVersion;
	}

	/**
	 * Sets a variable.
	 * @param asExpression the value is a calculation written as it is, not a text
	 * @param hideFromLog the value is not shown by {@link #toString()} (large or secret values)
	 */
	public MessageToClient set(String name, Object value, boolean asExpression, boolean hideFromLog) {
		values.put(name, value);
		expressions.put(name, asExpression);
		hiddenFromLog.put(name, hideFromLog);
		return this;
	}

	public String getCommand() {
		return command;
	}

	public String getTableName() {
		return tableName;
	}

	public Node getNode() {
		return node;
	}

	public Operation getOperation() {
		return operation;
	}

	public float getClientVersion() {
		return clientVersion;
	}

	public boolean isFinalMessage() {
		return finalMessage;
	}

	/** The last message of a sync: the HTTP session ends once it is sent. */
	public void setFinalMessage(boolean finalMessage) {
		this.finalMessage = finalMessage;
	}

	public Integer getMaxInputLogSize() {
		return maxInputLogSize;
	}

	public void setMaxInputLogSize(Integer maxInputLogSize) {
		this.maxInputLogSize = maxInputLogSize;
	}

	/** how many operations this message (with the ones that follow it) carries, if it says so */
	public Optional<Integer> getOperationsCount() {
		return Optional.ofNullable(operationsCount);
	}

	public void setOperationsCount(int operationsCount) {
		this.operationsCount = operationsCount;
	}

	/** Text sent after the variables (CSV rows of an import), as the variable $additionalContent. */
	public void setAdditionalContent(String additionalContent) {
		this.additionalContent = additionalContent;
	}

	/** Whether the message may be sent again after a lost response without writing twice. */
	public boolean isSafeToResend() {
		return true;
	}

	/**
	 * Marks a message that is sent again as the reply to a repeated request: the script answers with the result
	 * of its earlier execution instead of running the command twice.
	 */
	public void makeIdempotent() {
		set("$$repeated", 1, false, false);
	}

	public void appendTo(Appendable out) throws IOException {
		out.append("Let ( [ ");
		String delim = "";
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			out.append(delim).append(entry.getKey()).append(" = ");
			if (Boolean.TRUE.equals(expressions.get(entry.getKey()))) {
				out.append(String.valueOf(entry.getValue()));
			} else {
				out.append(literal(entry.getValue()));
			}
			delim = " ; ";
		}
		if (additionalContent != null) {
			out.append(delim).append("$additionalContent = ").append(quote(additionalContent, EscapeMode.full));
			delim = " ; ";
		}
		if (delim.isEmpty()) {
			out.append("$$empty = \"\"");
		}
		out.append(" ] ; true )");
	}

	/** The value as this message's escape mode writes it, without quotes: numbers formatted, lists return-separated. */
	public String valueToString(Object value) {
		if (value == null) {
			return "";
		} else if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		} else if (value instanceof Number) {
			return numberFormat == null ? plainNumber((Number) value) : numberFormat.format(value);
		} else if (value instanceof URL[]) {
			StringBuilder sb = new StringBuilder();
			for (URL url : (URL[]) value) {
				if (sb.length() > 0) sb.append('\r');
				sb.append(url.toExternalForm());
			}
			return sb.toString();
		} else if (value instanceof Collection) {
			StringBuilder sb = new StringBuilder();
			for (Object item : (Collection<?>) value) {
				if (sb.length() > 0) sb.append('\r');
				sb.append(valueToString(item));
			}
			return sb.toString();
		}
		return String.valueOf(value);
	}

	private String literal(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		} else if (value instanceof Number) {
			return numberFormat == null ? plainNumber((Number) value) : numberFormat.format(value);
		}
		return quote(valueToString(value), escapeMode == EscapeMode.none ? EscapeMode.minimal : escapeMode);
	}

	private static String plainNumber(Number n) {
		if (n instanceof Double || n instanceof Float) {
			double d = n.doubleValue();
			if (d == Math.rint(d) && !Double.isInfinite(d)) {
				return String.valueOf((long) d);
			}
			return new java.math.BigDecimal(d).stripTrailingZeros().toPlainString();
		} else if (n instanceof java.math.BigDecimal) {
			return ((java.math.BigDecimal) n).toPlainString();
		}
		return n.toString();
	}

	private static String quote(String text, EscapeMode mode) {
		StringBuilder sb = new StringBuilder(text.length() + 2).append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '"', '\\' -> sb.append('\\').append(c);
				case PILCROW -> sb.append(mode == EscapeMode.full ? "\\" + PILCROW : String.valueOf(PILCROW));
				case '\r' -> sb.append(mode == EscapeMode.full ? String.valueOf(PILCROW) : "\r");
				case '\n' -> {
					if (mode == EscapeMode.full) {
						// a CRLF pair is one return in FileMaker
						if (i == 0 || text.charAt(i - 1) != '\r') sb.append(PILCROW);
					} else {
						sb.append('\n');
					}
				}
				default -> sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("MessageToClient{");
		String delim = "";
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			sb.append(delim).append(entry.getKey()).append('=');
			String text = valueToString(entry.getValue());
			if (Boolean.TRUE.equals(hiddenFromLog.get(entry.getKey()))) {
				sb.append('<').append(text.length()).append(" chars>");
			} else {
				sb.append(text.length() > 200 ? text.substring(0, 200) + "…" : text);
			}
			delim = ", ";
		}
		if (additionalContent != null) {
			sb.append(delim).append("additionalContent=<").append(additionalContent.length()).append(" chars>");
		}
		return sb.append('}').toString();
	}
}
