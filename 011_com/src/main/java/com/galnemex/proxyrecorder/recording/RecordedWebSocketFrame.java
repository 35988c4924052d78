/*
 * Pairs one WebSocket frame with its direction and the time it was recorded, and converts it to
 * and from JSON using the same keys in both directions.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.proxyrecorder.product.WebSocketFrame;
import com.galnemex.tools.json.eclipsesource.JsonObject;

public class RecordedWebSocketFrame {

	private final long transmitTimestamp;
	/**
	 * True for a frame the client sent; the text search reports false as a received frame.
	 */
	private final boolean send;
	private final WebSocketFrame webSocketFrame;
	

	public RecordedWebSocketFrame(JsonObject jsonInput) {
		jsonInput.getString("productVersion", "");
		
		// Missing keys give -1 and false, so a frame read without "send" counts as received.
		this.transmitTimestamp = jsonInput.getLong("transmitTimestamp", -1);
		this.send = jsonInput.getBoolean("send", false);
		
		// The "webSocketFrame" key is required, since no default is given.
		this.webSocketFrame = new WebSocketFrame(jsonInput.get("webSocketFrame").asObject());
	}
	

	public RecordedWebSocketFrame(boolean send, WebSocketFrame webSocketFrame) {
		// Records the moment this object is created as the transmit time.
		this.transmitTimestamp = System.currentTimeMillis();
		this.send = send;
		this.webSocketFrame = webSocketFrame;
	}
	

	public long getTransmitTimestamp() {
		return this.transmitTimestamp;
	}

	
	public boolean isSend() {
		return this.send;
	}
	

	public WebSocketFrame getWebSocketFrame() {
		return this.webSocketFrame;
	}
	

	// output to JSON
	public JsonObject toJsonObject() {
		JsonObject jsonOutput = new JsonObject();
		jsonOutput.add("productVersion", "1.2.1");
		jsonOutput.add("transmitTimestamp", this.transmitTimestamp);
		jsonOutput.add("send", this.send);
		jsonOutput.add("webSocketFrame", this.webSocketFrame.toJsonObject());
		return jsonOutput;
	}

}
