/*
 * Reads a HAR JSON file and turns each entry of log.entries into a URLSessionElement stored
 * through the session element DAO, then returns what the DAO holds. execute parses the file with
 * its own ObjectMapper and checks the shape of each level with JacksonUtil before reading it. It
 * starts a new session in the DAO under a random UUID before the loop. For each entry it takes the
 * request method and URL; only PUT and POST requests also read a Content-Type header and the
 * postData text. The response status must parse as an integer and is added to the element as a
 * valid status code.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.prinorio.desktop.dataaccess.HttpSessionElementDao;
import com.prinorio.desktop.utility.JacksonUtil;
import com.prinorio.desktop.utility.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("httpSessionHarFileConverter")
public class HttpSessionHarFileConverter implements HttpSessionConverter<File> {

    private static final Logger logger = LoggerFactory.getLogger(HttpSessionHarFileConverter.class);

    /**
     * Used both to parse the input file and to pretty-print header names in debug output; it is
     * created per instance, not injected.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * execute re-initialises this DAO, saves one element per entry into it, and returns its
     * findAll result.
     */
    @Autowired
    @Qualifier("httpSessionElementDao")
    private HttpSessionElementDao httpSessionElementDao;

    /**
     * Method that given the HAR format document extracts the HTTP traffic information.
     * @param inputFile A valid HAR JSON document
     * @return The list of session elements.
     */
    @Override
    public List<AbstractSessionElement> execute(File inputFile) {
        logger.debug("The input file: " + inputFile.getPath());
        JsonNode rootNode = null;
        try {
            // readTree reads and parses the whole file at once. A syntax error lands in the
            // JsonProcessingException branch, which must come before the IOException branch
            // because JsonProcessingException is a subclass of IOException.
            rootNode = objectMapper.readTree(inputFile);
        } catch (JsonProcessingException  e) {
            String defaultMessage = "An error occurred while parsing JSON.";
            LogUtil.logAndRaiseRealLoadCompanionException(defaultMessage, logger);
        } catch (IOException e) {
            String defaultMessage = "An error occurred while open/read input file.";
            LogUtil.logAndRaiseRealLoadCompanionException(defaultMessage, logger);
        }

        // Guarded so the contents are only displayed when debug logging is on.
        if (logger.isDebugEnabled()) {
            JacksonUtil.displayInputFileContents(rootNode);
        }

        // Check "root node".
        JacksonUtil.checkIfObject(rootNode, "root node", logger);

        // Check "log".
        JsonNode logObject = rootNode.get("log");
        JacksonUtil.checkIfObject(logObject, "log", logger);

        // Check "entries".
        JsonNode entriesArray = logObject.get("entries");
        JacksonUtil.checkIfArray(entriesArray, "entries", logger);
        // The cast relies on checkIfArray having rejected anything that is not an array.
        ArrayNode entriesArrayNode = (ArrayNode) entriesArray;

        // Reset the session.
        httpSessionElementDao.init(UUID.randomUUID().toString(),"");

        // Iterate.
        for (JsonNode element: entriesArrayNode) {
            // Check "request".
            JsonNode requestObject = element.get("request");
            JacksonUtil.checkIfObject(requestObject, "request", logger);

            // Check "method".
            JsonNode methodNode = requestObject.get("method");
            JacksonUtil.checkIfText(methodNode, "method", logger);
            String method = methodNode.asText();

            // Check "url".
            JsonNode urlNode = requestObject.get("url");
            JacksonUtil.checkIfText(urlNode, "url", logger);
            String url = urlNode.asText();

            // Check "headers".
            JsonNode headersArray = requestObject.get("headers");
            JacksonUtil.checkIfArray(headersArray, "headers", logger);
            ArrayNode headersArrayNode = (ArrayNode) headersArray;
            Iterator<JsonNode> elementsIterator = headersArrayNode.elements();
            // Log for debug.
            if (logger.isDebugEnabled()) {
                displayAllHeaders(elementsIterator);
            }

            // A second, fresh iterator is taken here because displayAllHeaders has already
            // exhausted the first one when debug logging is on. The stream is lazy and is only
            // consumed for PUT and POST requests.
            Spliterator<JsonNode> spliterator = Spliterators.spliteratorUnknownSize(headersArrayNode.elements(), Spliterator.ORDERED);
            Stream<JsonNode> headerStream = StreamSupport.stream(spliterator, false);

            // *** Only in case of PUT or POST request ***
            String contentTypeAndCharset = "";
            // Both stay empty for methods other than PUT and POST, so those elements get an empty
            // body and an empty content type.
            String payload = "";
            // equalsIgnoreCase accepts "post" or "Put" as well as the upper-case forms.
            if ("PUT".equalsIgnoreCase(method)
                    || "POST".equalsIgnoreCase(method)) {
                // Check "header.name" (Content-Type).
                // Filter by name equals to "content-type".
                List<JsonNode> headerList = headerStream
                        .filter(
                                header -> {
                                    JsonNode headerNode = header.get("name");
                                    JacksonUtil.checkIfText(headerNode, "header", logger);
                                    // Every header's name must be text. The match ignores case, so
                                    // "Content-Type" and "content-type" both count.
                                    return headerNode.asText().equalsIgnoreCase("content-type");
                                }).collect(Collectors.toList());

                // Only one is allowed.
                if (headerList.size() > 1) {
                    // This message is used when two or more headers match, in any letter case,
                    // rather than choosing one of them.
                    String defaultMessage = "There are multiple content-type headers found.";
                    LogUtil.logAndRaiseRealLoadCompanionException(defaultMessage, logger);
                }

                // Check "header.value".
                if (headerList.size()==1) {
                    // With no matching header contentTypeAndCharset stays empty. With exactly one,
                    // its whole value is kept, charset parameter included, e.g. "application/json;
                    // charset=UTF-8".
                    JsonNode headerNode = headerList.get(0);
                    JsonNode valueNode = headerNode.get("value");
                    JacksonUtil.checkIfText(valueNode, "value", logger);
                    contentTypeAndCharset = valueNode.asText();
                }

                // Check "postData".
                JsonNode postDataNode = requestObject.get("postData");
                // A PUT or POST entry must carry a postData object with a text field, even when
                // the body is empty.
                JacksonUtil.checkIfObject(postDataNode, "postData", logger);

                // Check "text".
                JsonNode textNode = postDataNode.get("text");
                JacksonUtil.checkIfText(textNode, "text", logger);
                payload = textNode.asText();
            }

            // Check "response".
            JsonNode responseObject = element.get("response");
            JacksonUtil.checkIfObject(responseObject, "response", logger);

            // Check "status".
            JsonNode statusNode = responseObject.get("status");
            // For a numeric status 200, asText gives "200", which parses to 200. A textual "200"
            // works the same way, while a value like "OK" goes to the NumberFormatException
            // branch.
            String status = statusNode.asText();
            int statusNumeric = 0;
            try {
                statusNumeric = Integer.parseInt(status);
            } catch(NumberFormatException e) {
                String defaultMessage = "The status is not integer.";
                LogUtil.logAndRaiseRealLoadCompanionException(defaultMessage, logger);
            }

            URLSessionElement urlSessionElement = new URLSessionElement(method,url);
            // getBytes with no argument encodes the payload in the JVM default charset,
            // independent of any charset in the content type.
            urlSessionElement.setRequestContent(payload.getBytes());
            urlSessionElement.setRequestContentType(contentTypeAndCharset);
            urlSessionElement.addValidHttpStatusCode(statusNumeric);
            httpSessionElementDao.save(urlSessionElement);
        }
        // The result is the DAO's content rather than a list built in this method.
        return httpSessionElementDao.findAll();
    }

    /**
     * Method to display all the request headers listed in the HAR file.
     * @param elementsIterator The iterator against the request headers list.
     */
    private void displayAllHeaders(Iterator<JsonNode> elementsIterator) {
        // Entries without a name field are skipped. Pretty-printing failures are ignored because
        // this output is only diagnostic.
        while(elementsIterator.hasNext()){
            JsonNode nextElement = elementsIterator.next();
            // Check "header.name".
            JsonNode headerNode = nextElement.get("name");
            if (headerNode==null) {
                continue;
            }
            try {
                JsonNode nameNode = headerNode.get("name");
                if (nameNode != null) {
                    logger.debug(objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(nameNode));
                }
            } catch (JsonProcessingException e) {
            }
        }
    }
}
