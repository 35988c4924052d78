/*
 * Records one proxied HTTP or HTTPS exchange. The target (protocol, host, port) and the request
 * header are fixed at creation. Connection timings, request body, response header and body,
 * WebSocket client context and frames are filled in later through setters and
 * addRecordedWebSocketFrame. Those later parts live in volatile fields or in a list guarded by its
 * own monitor, so they can be set and read from different threads. toJsonObject writes a has-flag
 * next to each optional part, and the JSON constructor reads those flags to decide which parts to
 * rebuild, so both sides must keep the same keys.
 */
package com.galnemex.proxyrecorder.recording;

import com.galnemex.proxyrecorder.product.HTTPRequestContent;
import com.galnemex.proxyrecorder.product.HTTPRequestHeader;
import com.galnemex.proxyrecorder.product.HTTPResponseContent;
import com.galnemex.proxyrecorder.product.HTTPResponseHeader;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class RecordedUrlElement extends AbstractRecordedElement {

 public static final String PROTOCOL_HTTP = "http";
 public static final String PROTOCOL_HTTPS = "https";
 /**
  * Both constructors reject any protocol outside this set; the lookup is case-sensitive, so HTTPS
  * in capitals is refused.
  */
 public static final HashSet<String> VALID_PROTOCOLS_SET = new HashSet<>(Arrays.asList(PROTOCOL_HTTP, PROTOCOL_HTTPS));

 private final String protocol;
 private final String targetHost;
 private final int targetPort;

 /**
  * The three timing values stay -1 until setConnectPerformanceData runs, and loading also gives -1
  * for a missing key.
  */
 private long connectStartTimestamp = -1L;
 private long tcpConnectTime = -1L;
 private long sslHandshakeTime = -1L;

 private final HTTPRequestHeader httpRequestHeader;

 private volatile HTTPRequestContent httpRequestContent = null;
 private volatile HTTPResponseHeader httpResponseHeader = null;
 private volatile HTTPResponseContent httpResponseContent = null;

 private volatile RecordedWebSocketClientContext recordedWebSocketClientContext = null;
 /**
  * Frames are appended and copied only while holding this list's monitor.
  */
 private final ArrayList<RecordedWebSocketFrame> recordedWebSocketFrameList = new ArrayList<>();

 public RecordedUrlElement(JsonObject jsonObject) {
  super(jsonObject);

  String version = jsonObject.getString("productVersion", "");

  protocol = jsonObject.getString("protocol", "");
  targetHost = jsonObject.getString("targetHost", "");
  targetPort = jsonObject.getInt("targetPort", -1);

  connectStartTimestamp = jsonObject.getLong("connectStartTimestamp", -1);
  tcpConnectTime = jsonObject.getLong("tcpConnectTime", -1);
  sslHandshakeTime = jsonObject.getLong("sslHandshakeTime", -1);

  httpRequestHeader = new HTTPRequestHeader(jsonObject.get("httpRequestHeader").asObject());
  // The request body is rebuilt with the request header read just above, so the header must be
  // parsed first.
  if (jsonObject.getBoolean("hasHTTPRequestContent", false))
   httpRequestContent = new HTTPRequestContent(jsonObject.get("httpRequestContent").asObject(), httpRequestHeader);

  if (jsonObject.getBoolean("hasHTTPResponseHeader", false)) {
   httpResponseHeader = new HTTPResponseHeader(jsonObject.get("httpResponseHeader").asObject());

   // Response content is read only inside the response-header branch, so a stored body without a
   // flagged header is not restored.
   if (jsonObject.getBoolean("hasHTTPResponseContent", false))
    httpResponseContent = new HTTPResponseContent(jsonObject.get("httpResponseContent").asObject(), httpResponseHeader);
  }

  if (jsonObject.getBoolean("hasRecordedWebSocketClientContext", false))
   recordedWebSocketClientContext = new RecordedWebSocketClientContext(jsonObject.get("recordedWebSocketClientContext").asObject());

  // The frame array has no presence flag and is read unconditionally; toJsonObject therefore
  // always writes it, empty when frames are excluded.
  JsonArray recordedWebSocketFrameArray = jsonObject.get("recordedWebSocketFrameArray").asArray();
  for(JsonValue v : recordedWebSocketFrameArray) {
   JsonObject frameObject = v.asObject();
   recordedWebSocketFrameList.add(new RecordedWebSocketFrame(frameObject));
  }

  // Protocol and port are checked only after all parts are parsed; the port must lie in 0 to
  // 65535, so 443 passes and 65536 fails.
  if (VALID_PROTOCOLS_SET.contains(protocol) == false)
   throw(new IllegalArgumentException("Invalid protocol: " + protocol));
  if (targetPort < 0 || targetPort >= 0x10000)
   throw(new IllegalArgumentException("Invalid target port: " + targetPort));
 }

 public RecordedUrlElement(String protocol, String targetHost, int targetPort, HTTPRequestHeader httpRequestHeader) {
  super(AbstractRecordedElement.ELEMENT_TYPE_URL);

  if (VALID_PROTOCOLS_SET.contains(protocol) == false)
   throw(new IllegalArgumentException("Invalid protocol: " + protocol));
  if (targetPort < 0 || targetPort >= 0x10000)
   throw(new IllegalArgumentException("Invalid target port: " + targetPort));
  // Only the request header is required at creation; every later part starts null and is added
  // through its setter.
  if (httpRequestHeader == null)
   throw(new IllegalArgumentException("HTTP request header is null"));

  this.protocol = protocol;
  this.targetHost = targetHost;
  this.targetPort = targetPort;
  this.httpRequestHeader = httpRequestHeader;
 }

 public String getProtocol() {
  return(protocol);
 }

 public String getTargetHost() {
  return(targetHost);
 }

 public int getTargetPort() {
  return(targetPort);
 }

 /**
  * Sets all three timing values together, with no check on them.
  */
 public void setConnectPerformanceData(long connectStartTimestamp, long tcpConnectTime, long sslHandshakeTime) {
  this.connectStartTimestamp = connectStartTimestamp;
  this.tcpConnectTime = tcpConnectTime;
  this.sslHandshakeTime = sslHandshakeTime;
 }

 public long getConnectStartTimestamp() {
  return(connectStartTimestamp);
 }

 public long getTcpConnectTime() {
  return(tcpConnectTime);
 }

 public long getSslHandshakeTime() {
  return(sslHandshakeTime);
 }

 public HTTPRequestHeader getHttpRequestHeader() {
  return(httpRequestHeader);
 }

 public HTTPRequestContent getHttpRequestContent() {
  return(httpRequestContent);
 }

 public void setHttpRequestContent(HTTPRequestContent httpRequestContent) {
  this.httpRequestContent = httpRequestContent;
 }

 public HTTPResponseHeader getHttpResponseHeader() {
  return(httpResponseHeader);
 }

 public void setHttpResponseHeader(HTTPResponseHeader httpResponseHeader) {
  this.httpResponseHeader = httpResponseHeader;
 }

 public HTTPResponseContent getHttpResponseContent() {
  return(httpResponseContent);
 }

 public void setHttpResponseContent(HTTPResponseContent httpResponseContent) {
  this.httpResponseContent = httpResponseContent;
 }

 public RecordedWebSocketClientContext getRecordedWebSocketClientContext() {
  return(recordedWebSocketClientContext);
 }

 public void setRecordedWebSocketClientContext(RecordedWebSocketClientContext recordedWebSocketClientContext) {
  this.recordedWebSocketClientContext = recordedWebSocketClientContext;
 }

 public void addRecordedWebSocketFrame(RecordedWebSocketFrame recordedWebSocketFrame) {
  synchronized(recordedWebSocketFrameList) {
   recordedWebSocketFrameList.add(recordedWebSocketFrame);
  }
 }

 public List<RecordedWebSocketFrame> getRecordedWebSocketFrameList() {
  synchronized(recordedWebSocketFrameList) {
   // Returns a copy taken under the lock, so callers can iterate while frames are still being
   // added.
   return(new ArrayList<RecordedWebSocketFrame>(recordedWebSocketFrameList));
  }
 }

 public JsonObject toJsonObject() {
  // Passes true for all three flags; this is the form RecordedSession.toJsonObject() and
  // saveToJsonFile write.
  return(toJsonObject(true, true, true));
 }

 public JsonObject toJsonObject(boolean includeRequestContentData, boolean includeResponseContentData, boolean includeWebSocketFrames) {
  JsonObject jsonObject = new JsonObject();
  super.addToJsonObject(jsonObject);

  jsonObject.add("productVersion", "1.2.1");
  jsonObject.add("protocol", protocol);
  jsonObject.add("targetHost", targetHost);
  jsonObject.add("targetPort", targetPort);

  jsonObject.add("connectStartTimestamp", connectStartTimestamp);
  jsonObject.add("tcpConnectTime", tcpConnectTime);
  jsonObject.add("sslHandshakeTime", sslHandshakeTime);

  jsonObject.add("httpRequestHeader", httpRequestHeader.toJsonObject());

  // Each has-flag mirrors whether the matching part is null, and the JSON constructor checks it
  // before reading that part.
  jsonObject.add("hasHTTPRequestContent", (httpRequestContent != null));
  // The content flag is forwarded to the content object's own serializer.
  if (httpRequestContent != null)
   jsonObject.add("httpRequestContent", httpRequestContent.toJsonObject(includeRequestContentData));

  jsonObject.add("hasHTTPResponseHeader", (httpResponseHeader != null));
  if (httpResponseHeader != null)
   jsonObject.add("httpResponseHeader", httpResponseHeader.toJsonObject());

  // This flag is written even when there is no response header, though loading only looks at it
  // when hasHTTPResponseHeader is true.
  jsonObject.add("hasHTTPResponseContent", (httpResponseContent != null));
  if (httpResponseContent != null)
   jsonObject.add("httpResponseContent", httpResponseContent.toJsonObject(includeResponseContentData));

  jsonObject.add("hasRecordedWebSocketClientContext", (recordedWebSocketClientContext != null));
  if (recordedWebSocketClientContext != null)
   jsonObject.add("recordedWebSocketClientContext", recordedWebSocketClientContext.toJsonObject());

  JsonArray recordedWebSocketFrameArray = new JsonArray();
  if (includeWebSocketFrames) {
   // Iterating under the monitor keeps addRecordedWebSocketFrame from changing the list mid-loop.
   synchronized(recordedWebSocketFrameList) {
    for (RecordedWebSocketFrame recordedWebSocketFrame : recordedWebSocketFrameList)
     recordedWebSocketFrameArray.add(recordedWebSocketFrame.toJsonObject());
   }
  }
  jsonObject.add("recordedWebSocketFrameArray", recordedWebSocketFrameArray);

  return(jsonObject);
 }
}
