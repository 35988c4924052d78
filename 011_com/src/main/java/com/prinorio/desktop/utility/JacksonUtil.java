package com.prinorio.desktop.utility;

import com.fasterxml.jackson.databind.JsonNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks the nodes of a JSON answer: each check raises a RealLoadCompanionException, after logging,
 * if the node is missing or of another kind than expected.
 */
public final class JacksonUtil {

    private static final Logger logger = LoggerFactory.getLogger(JacksonUtil.class);

    private JacksonUtil() {
    }

    public static void checkIfObject(JsonNode node, String name, Logger logger) {
        if (node == null || !node.isObject())
            fail(name, "an object", logger);
    }

    public static void checkIfArray(JsonNode node, String name, Logger logger) {
        if (node == null || !node.isArray())
            fail(name, "an array", logger);
    }

    public static void checkIfText(JsonNode node, String name, Logger logger) {
        if (node == null || !node.isTextual())
            fail(name, "a text", logger);
    }

    public static void checkIfNumber(JsonNode node, String name, Logger logger) {
        if (node == null || !node.isNumber())
            fail(name, "a number", logger);
    }

    public static void checkIfBoolean(JsonNode node, String name, Logger logger) {
        if (node == null || !node.isBoolean())
            fail(name, "a boolean", logger);
    }

    /**
     * Writes the whole JSON tree to the debug log.
     */
    public static void displayInputFileContents(JsonNode rootNode) {
        logger.debug(rootNode == null ? "null" : rootNode.toPrettyString());
    }

    private static void fail(String name, String kind, Logger logger) {
        LogUtil.logAndRaiseRealLoadCompanionException("JSON field '" + name + "' is missing or not " + kind, logger);
    }
}
