/*
 * Fetches a list of machine images from a REST endpoint and turns each JSON element into an
 * AwsImage in a sorted set. CommonRestClient performs the request through executeGet. It asks this
 * subclass for the endpoint and the two timeouts through the retrieve methods.
 */
package com.prinorio.desktop.businesslogic;

import com.fasterxml.jackson.databind.JsonNode;
import com.prinorio.desktop.model.AwsImage;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.stereotype.Component;

@Component("listImagesRestClient")
public class ListImagesRestClient extends CommonRestClient {

    // The system property awsImagesEndpoint points the list at another server, e.g. a local stand-in.
    private final static String AWS_IMAGES_ENDPOINT = System.getProperty("awsImagesEndpoint", "https://images-api.example/ListImagesWS/rest/AWSImages");
    /**
     * Connection and response timeouts are separate values, both 120000, each returned by its own
     * retrieve method.
     */
    private final static int AWS_IMAGES_CONNECTION_TIMEOUT = 120000;
    private final static int AWS_IMAGES_RESPONSE_TIMEOUT = 120000;

    public Set<AwsImage> getAwsAmisSet() {
        JsonNode rootNode = executeGet(true);
        // A null response, or JSON that is not an array, such as an object, goes to the else
        // branch. An empty array yields an empty set.
        if (rootNode != null && rootNode.isArray()) {
            Iterator<JsonNode> rootElementsNode = rootNode.elements();
            // TreeSet orders images by AwsImage's natural ordering and keeps only one of any two
            // that compare equal. AwsImage must therefore be Comparable, or add fails with a
            // ClassCastException.
            TreeSet<AwsImage> amisSet = new TreeSet<>();
            while (rootElementsNode.hasNext()) {
                JsonNode primaryNode = rootElementsNode.next();
                JsonNode regionNode = primaryNode.get("region");
                // Jackson's get returns null only for a missing key, so all five fields must be
                // present or the whole list fails. A field whose value is JSON null passes the
                // check, and asText turns it into the text "null".
                if (regionNode == null) {
                    throw new TransportClientException("No region key/value found");
                }

                JsonNode imageIdNode = primaryNode.get("imageId");
                if (imageIdNode == null) {
                    throw new TransportClientException("No imageId key/value found");
                }

                JsonNode imageNameNode = primaryNode.get("imageName");
                if (imageNameNode == null) {
                    throw new TransportClientException("No imageName key/value found");
                }

                JsonNode imageVersionNode = primaryNode.get("imageVersion");
                if (imageVersionNode == null) {
                    throw new TransportClientException("No imageVersion key/value found");
                }

                JsonNode imageTypeNode = primaryNode.get("imageType");
                if (imageTypeNode == null) {
                    throw new TransportClientException("No imageType key/value found");
                }

                AwsImage awsImage = new AwsImage(
                        regionNode.asText(),
                        imageIdNode.asText(),
                        imageNameNode.asText(),
                        imageVersionNode.asText(),
                        imageTypeNode.asText()
                );

                // Add the image to the sorted set.
                amisSet.add(awsImage);

            }
            return amisSet;
        } else {
            throw new TransportClientException("The response format is null or not array.");
        }
    }

    @Override
    protected String retrieveEndpoint() {
        return ListImagesRestClient.AWS_IMAGES_ENDPOINT;
    }

    @Override
    protected int retrieveResponseTimeout() {
        return ListImagesRestClient.AWS_IMAGES_RESPONSE_TIMEOUT;
    }

    @Override
    protected int retrieveConnectionTimeout() {
        return ListImagesRestClient.AWS_IMAGES_CONNECTION_TIMEOUT;
    }
}
