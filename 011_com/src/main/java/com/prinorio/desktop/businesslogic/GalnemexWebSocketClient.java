/*
 * Opens WebSocket subscriptions that send one JSON request and then stream the server's text
 * replies to a caller-supplied consumer. Two clients are built up front: one checks the server
 * certificate against the default trust store with hostname verification, the other accepts any
 * certificate. getFinalWebSocketClient picks the strict client only when the URL's host equals the
 * host of the default portal URL setting. subscribe returns the Reactor Disposable, which
 * disposeSubscription later cancels.
 */
package com.prinorio.desktop.businesslogic;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.JacksonUtil;
import com.prinorio.desktop.utility.LogUtil;
import com.prinorio.desktop.utility.StringUtil;

import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.net.ssl.SSLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.socket.WebSocketMessage;
import org.springframework.web.reactive.socket.client.ReactorNettyWebSocketClient;
import org.springframework.web.reactive.socket.client.WebSocketClient;

import reactor.core.Disposable;
import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.netty.http.client.HttpClient;
import reactor.netty.http.client.HttpClientSecurityUtils;
import reactor.netty.http.client.WebsocketClientSpec;

@Component("galnemexWebSocketClient")
public class GalnemexWebSocketClient {
	private static final Logger logger = LoggerFactory.getLogger(GalnemexWebSocketClient.class);

	private WebSocketClient webSocketClient;

	/**
	 * Used for every host other than the default portal host.
	 */
	private WebSocketClient webSocketClientThatTrustsAll;

	private ObjectMapper objectMapper;

	/**
	 * Debug fallback subscriber: parses each incoming text as JSON and passes the tree to
	 * JacksonUtil.displayInputFileContents; parse failures are passed to
	 * LogUtil.logAndRaiseRealLoadCompanionException.
	 */
	private Consumer<String> displayingMessage = new Consumer<String>() {

		@Override
		public void accept(String message) {
			JsonNode rootNode = null;
			try {
				rootNode = objectMapper.readTree(message);
			} catch (JsonProcessingException e) {
				LogUtil.logAndRaiseRealLoadCompanionException("An error occurred while parsing JSON.", logger);
			} catch (IOException e) {
				LogUtil.logAndRaiseRealLoadCompanionException("An error occurred while open/read input file.", logger);
			}
			JacksonUtil.displayInputFileContents(rootNode);
		}
	};

	public GalnemexWebSocketClient() {
		// This WebSocket object strictly verifies server cert
		webSocketClient = new ReactorNettyWebSocketClient(HttpClient.create().secure(sslContextSpec -> {
			try {
				// Adds hostname verification on top of the default trust store, so the certificate
				// must also match the host being contacted.
				sslContextSpec.sslContext(SslContextBuilder.forClient().build())
						.handlerConfigurator(HttpClientSecurityUtils.HOSTNAME_VERIFICATION_CONFIGURER);
			} catch (SSLException e) {
				throw new IllegalStateException("An error occurs while building a SSL context", e);
			}
		}), () -> WebsocketClientSpec.builder().maxFramePayloadLength(1000 * 1000));

		// This WebSocket object trusts all server certs
		webSocketClientThatTrustsAll = new ReactorNettyWebSocketClient(HttpClient.create().secure(sslContextSpec -> {
			try {
				sslContextSpec
						.sslContext(
								SslContextBuilder.forClient().trustManager(InsecureTrustManagerFactory.INSTANCE).build());
			} catch (SSLException e) {
				throw new IllegalStateException("An error occurs while building a SSL context", e);
			}
		}), () -> WebsocketClientSpec.builder().maxFramePayloadLength(1000 * 1000));

		// Plain mapper with default settings, used both for parsing replies in displayingMessage
		// and for serializing requests in convertToJson.
		objectMapper = new ObjectMapper();
	}
	
	/**
	 * Both collections must be non-empty, otherwise IllegalArgumentException is thrown before
	 * anything is connected. The key "action" in addionalActionMap is only logged here; the whole
	 * map becomes the single outgoing message.
	 */
	public Disposable subscribe(String url, Set<String> defaultActionSet, Map<String, Object> addionalActionMap,
			String authenticationToken, Consumer<String> subscriberLogic, Consumer resubscribeGalnemexWebSocket,
			Runnable resubscribeGalnemexWebSocketRunnable) {
		
		if (defaultActionSet == null || defaultActionSet.isEmpty()) {
			throw new IllegalArgumentException("The 'defaultActionSet' must NOT be null or empty.");
		}

		if (addionalActionMap == null || addionalActionMap.isEmpty()) {
			throw new IllegalArgumentException("The 'addionalActionMap' must NOT be null or empty.");
		}

		// The token travels as the x-api-key header, and each default action name becomes its own
		// header with the value "true"; for example, the set {a, b} produces headers a: true and
		// b: true.
		URI uri = URI.create(url);
		HttpHeaders headers = new HttpHeaders();
		headers.set("x-api-key", authenticationToken);
		defaultActionSet.forEach(defaultAction -> {
			headers.set(defaultAction, "true");
		});

		// By default display the received message when the system is running in DEBUG
		// mode
		if (logger.isDebugEnabled() && subscriberLogic == null) {
			subscriberLogic = displayingMessage;
		}

		// Copied into a final local because subscriberLogic may be reassigned above and the lambda
		// needs an effectively final value.
		final Consumer<String> finalSubscriberLogic = subscriberLogic;
		WebSocketClient finalWebSocketClient = getFinalWebSocketClient(url);
		Disposable subscription = finalWebSocketClient.execute(uri, headers, session -> {
			if (logger.isDebugEnabled()) {
				logger.debug("A session started...");
				logger.debug("The action is '" + addionalActionMap.get("action") + "'.");
			}

			// The request is sent first; thenMany starts reading replies only after the send has
			// completed.
			Mono<WebSocketMessage> outgoingMessage = Mono.just(session.textMessage(convertToJson(addionalActionMap)));
			Flux<String> incomingMessage = session.receive().map(WebSocketMessage::getPayloadAsText);

			if (finalSubscriberLogic == null) {
				return session.send(outgoingMessage).thenMany(incomingMessage).then();
			} else {
				return session.send(outgoingMessage).thenMany(incomingMessage).doOnNext(finalSubscriberLogic).then();
			}
		}).subscribe(resubscribeGalnemexWebSocket, ex -> {
			logger.error("The attempt for DFKQS WebSocket subscription failed: " + ex);
		}, resubscribeGalnemexWebSocketRunnable);

		return subscription;
	}

	/**
	 * Accepts null and already-disposed subscriptions, so calling it twice is harmless.
	 */
	public void disposeSubscription(Disposable subscription) {
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	/**
	 * Wraps a serialization failure in TransportClientException and keeps the original as its
	 * cause.
	 */
	private String convertToJson(Map<String, Object> payloadMap) {
		try {
			String jsonResult = objectMapper.writeValueAsString(payloadMap);
			return jsonResult;
		} catch (JsonProcessingException e) {
			throw new TransportClientException("An unexpected error occurs while generating JSON payload.", e);
		}
	}

	private WebSocketClient getFinalWebSocketClient(String url) {
		// The hostname referred by the default value must present a trusted (CA
		// signed) certificate
		String defaultHostname = StringUtil.extractHostnameFromRestURL(SettingsName.PORTAL_URL.getDefaultValue());
		String hostname = StringUtil.extractHostnameFromWebSocketURL(url);
		// The hostnames are compared case-insensitively; any other host, including one that could
		// not be matched, gets the client that accepts any certificate.
		if (defaultHostname.equalsIgnoreCase(hostname)) {
			return webSocketClient;
		} else {
			return webSocketClientThatTrustsAll;
		}
	}
}
