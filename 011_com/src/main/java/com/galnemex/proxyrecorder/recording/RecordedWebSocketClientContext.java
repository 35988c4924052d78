/*
 * Holds a recorded WebSocket handshake context: the upgrade request header, WebSocket version,
 * Base64 key, and the protocol and extension lists offered by the client and chosen by the server.
 * An instance is built either from a live WebSocketClientContext at capture time or from a JSON
 * object of the shape toJsonObject writes. The JSON constructor reads the same keys that
 * toJsonObject writes. Each list is written as a JSON array of strings in list order and read back
 * in that order, so a round trip keeps the order.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.proxyrecorder.product.HTTPRequestHeader;
import com.galnemex.proxyrecorder.product.WebSocketClientContext;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.util.ArrayList;

public class RecordedWebSocketClientContext  {

	/**
	 * Milliseconds since the epoch when captured live; when read from JSON, -1 if the key is
	 * missing.
	 */
	private final long createTimestamp;
	private final HTTPRequestHeader httpRequestHeader;
	/**
	 * -1 when read from JSON without a "webSocketVersion" key.
	 */
	private final int webSocketVersion;
	/**
	 * Empty string when read from JSON without a "webSocketKeyB64" key.
	 */
	private final String webSocketKeyB64;
	/**
	 * These four lists are not final: the live constructor replaces the empty lists it first
	 * creates with the lists its source context returns.
	 */
	private ArrayList<String> webSocketClientProtocolList;
	private ArrayList<String> webSocketClientExtensionsList;
	private ArrayList<String> webSocketServerProtocolList;
	private ArrayList<String> webSocketServerExtensionsList;
	

	/**
	 * Scalar fields fall back to defaults when their keys are missing, but the header object and
	 * the four arrays have no default, so the input must contain them.
	 */
	public RecordedWebSocketClientContext(JsonObject jsonInput) {
		this.webSocketClientProtocolList = new ArrayList<String>();
		this.webSocketClientExtensionsList = new ArrayList<String>();
		this.webSocketServerProtocolList = new ArrayList<String>();
		this.webSocketServerExtensionsList = new ArrayList<String>();
		
		jsonInput.getString("productVersion", "");
		
		this.createTimestamp = jsonInput.getLong("createTimestamp", -1);
		// The request header is rebuilt by its own JSON constructor from the nested object written
		// by HTTPRequestHeader.toJsonObject.
		this.httpRequestHeader = new HTTPRequestHeader(jsonInput.get("httpRequestHeader").asObject());
		this.webSocketVersion = jsonInput.getInt("webSocketVersion", -1);
		this.webSocketKeyB64 = jsonInput.getString("webSocketKeyB64", "");
		
		// Each array element is read with asString, so the entries are expected to be JSON
		// strings; an empty array gives an empty list.
		JsonArray webSocketClientProtocolArray = jsonInput.get("webSocketClientProtocolArray").asArray();
		for (JsonValue jsonValue : webSocketClientProtocolArray) {
			this.webSocketClientProtocolList.add(jsonValue.asString());
		}

		JsonArray webSocketClientExtensionsArray = jsonInput.get("webSocketClientExtensionsArray").asArray();
		for (JsonValue jsonValue : webSocketClientExtensionsArray) {
			this.webSocketClientExtensionsList.add(jsonValue.asString());
		}

		JsonArray webSocketServerProtocolArray = jsonInput.get("webSocketServerProtocolArray").asArray();
		for (JsonValue jsonValue : webSocketServerProtocolArray) {
			this.webSocketServerProtocolList.add(jsonValue.asString());
		}

		JsonArray webSocketServerExtensionsArray = jsonInput.get("webSocketServerExtensionsArray").asArray();
		for (JsonValue jsonValue : webSocketServerExtensionsArray) {
			this.webSocketServerExtensionsList.add(jsonValue.asString());
		}
	}
	

	/**
	 * Captures the context at the moment of recording; the timestamp is taken here, not from the
	 * source context.
	 */
	public RecordedWebSocketClientContext(WebSocketClientContext webSocketClientContext) {
		this.webSocketClientProtocolList = new ArrayList<String>();
		this.webSocketClientExtensionsList = new ArrayList<String>();
		this.webSocketServerProtocolList = new ArrayList<String>();
		this.webSocketServerExtensionsList = new ArrayList<String>();
		
		this.createTimestamp = System.currentTimeMillis();
		this.httpRequestHeader = webSocketClientContext.getHttpRequestHeader();
		this.webSocketVersion = webSocketClientContext.getWebSocketVersion();
		this.webSocketKeyB64  = webSocketClientContext.getWebSocketKeyB64();
		// Stores whatever list objects the context's getters return in place of the empty lists
		// created above.
		this.webSocketClientProtocolList = webSocketClientContext.getWebSocketClientProtocolList();
		this.webSocketClientExtensionsList = webSocketClientContext.getWebSocketClientExtensionsList();
		this.webSocketServerProtocolList = webSocketClientContext.getWebSocketServerProtocolList();
		this.webSocketServerExtensionsList = webSocketClientContext.getWebSocketServerExtensionsList();
	}
	

	public long getCreateTimestamp() {
		return this.createTimestamp;
	}

	
	public HTTPRequestHeader getHttpRequestHeader() {
		return this.httpRequestHeader;
	}
	

	public int getWebSocketVersion() {
		return this.webSocketVersion;
	}

	
	public String getWebSocketKeyB64() {
		return this.webSocketKeyB64;
	}

	
	/**
	 * Returns the field's list itself, so changes the caller makes show up in this object and in
	 * later JSON output.
	 */
	public ArrayList<String> getWebSocketClientProtocolList() {
		return this.webSocketClientProtocolList;
	}

	
	public ArrayList<String> getWebSocketClientExtensionsList() {
		return this.webSocketClientExtensionsList;
	}
	

	public ArrayList<String> getWebSocketServerProtocolList() {
		return this.webSocketServerProtocolList;
	}

	
	public ArrayList<String> getWebSocketServerExtensionsList() {
		return this.webSocketServerExtensionsList;
	}
	

	// output to JSON
	public JsonObject toJsonObject() {
		JsonObject jsonOutput = new JsonObject();
		// The version is written as a fixed literal; the JSON constructor reads this key but does
		// not store it.
		jsonOutput.add("productVersion", "1.2.1");
		jsonOutput.add("createTimestamp", this.createTimestamp);
		// Delegates the nested header to its own serializer, matching the nested constructor call
		// used when reading.
		jsonOutput.add("httpRequestHeader", this.httpRequestHeader.toJsonObject());
		jsonOutput.add("webSocketVersion", this.webSocketVersion);
		jsonOutput.add("webSocketKeyB64", this.webSocketKeyB64);
		
		// Copies list entries one by one into a new JSON array, keeping their order.
		JsonArray webSocketClientProtocolArray = new JsonArray();
		for (String protocol : this.webSocketClientProtocolList) {
			webSocketClientProtocolArray.add(protocol);
		}
		jsonOutput.add("webSocketClientProtocolArray", webSocketClientProtocolArray);
		
		JsonArray webSocketClientExtensionsArray = new JsonArray();
		for (String extensions : this.webSocketClientExtensionsList) {
			webSocketClientExtensionsArray.add(extensions);
		}
		jsonOutput.add("webSocketClientExtensionsArray", webSocketClientExtensionsArray);

		JsonArray webSocketServerProtocolArray = new JsonArray();
		for (String protocol : this.webSocketServerProtocolList) {
			webSocketServerProtocolArray.add(protocol);
		}
		jsonOutput.add("webSocketServerProtocolArray", webSocketServerProtocolArray);
		
		JsonArray webSocketServerExtensionsArray = new JsonArray();
		for (String extensions : this.webSocketServerExtensionsList) {
			webSocketServerExtensionsArray.add(extensions);
		}
		jsonOutput.add("webSocketServerExtensionsArray", webSocketServerExtensionsArray);
		
		return jsonOutput;
	}

}
