/*
 * Reads JSON response bodies into types in three ways: the whole body or its single root element,
 * one named root element, or each item under a named root. Every path first reads the body into a
 * tree and then converts it with treeToValue.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.openstack4j.core.transport.ObjectMapperSingleton;

/** Reads JSON bodies with the SDK's mapper, so its model classes read as the SDK reads them. */
public class ResponseParser {
    private final ObjectMapper mapper = ObjectMapperSingleton.getContext(Object.class);

    /** With unwrap, the body's single root element (e.g. "server") is read as the type. */
    public <T> T get(HttpResponse response, Class<T> type, boolean unwrap) throws JsonProcessingException {
        JsonNode tree = mapper.readTree(response.getResponseBodyString());
        if (unwrap) {
            // A body with zero or several top-level fields cannot be unwrapped, so it throws. For
            // example, {"server": {...}} yields the inner object.
            if (tree == null || tree.size() != 1) {
                throw new OpenstackHttpClientException("Expected one root element in " + response.getResponseBodyString());
            }
            tree = tree.elements().next();
        }
        return mapper.treeToValue(tree, type);
    }

    public <T> T get(HttpResponse response, String rootElement, Class<T> type) throws JsonProcessingException {
        return mapper.treeToValue(root(response, rootElement), type);
    }

    public <T> List<T> getList(HttpResponse response, String rootElement, Class<? extends T> elementType)
            throws JsonProcessingException {
        List<T> list = new ArrayList<>();
        // Iterating a JsonNode walks array items, or the field values of an object. An empty array
        // gives an empty list.
        for (JsonNode item : root(response, rootElement)) {
            list.add(mapper.treeToValue(item, elementType));
        }
        return list;
    }

    private JsonNode root(HttpResponse response, String rootElement) throws JsonProcessingException {
        JsonNode tree = mapper.readTree(response.getResponseBodyString());
        // A missing root element throws, with the body in the message, instead of returning null.
        if (tree == null || !tree.has(rootElement)) {
            throw new OpenstackHttpClientException("No \"" + rootElement + "\" in " + response.getResponseBodyString());
        }
        return tree.get(rootElement);
    }
}
