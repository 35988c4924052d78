package com.prinorio.desktop.model;

import javafx.scene.control.Label;

/**
 * One row of the request list table: a session element of the HTTP session shown in the editor,
 * with the icons of its type and the values of its kind.
 */
public class HttpSessionElement {

    private long id;
    private int elementType;
    private String elementTypeText;
    private Label elementTypeIcon;
    private Label elementTypeExtraIcon;
    private String httpMethod;
    private String payload;
    private String url;
    private String headers;
    private String responseCode;
    private String otherName;
    private long delayTimeMillis;
    private int randomDeviationPercent;


    /**
     * An element of a type that shows no values (URL synch point, outbound IP address).
     */
    public HttpSessionElement(long id, int elementType, String elementTypeText, Label elementTypeIcon) {
        this.id = id;
        this.elementType = elementType;
        this.elementTypeText = elementTypeText;
        this.elementTypeIcon = elementTypeIcon;
    }

    /**
     * An element shown by one name (measurement group title, header field name, plug-in file name).
     */
    public HttpSessionElement(long id, int elementType, String elementTypeText, Label elementTypeIcon, String otherName) {
        this(id, elementType, elementTypeText, elementTypeIcon);
        this.otherName = otherName;
    }

    /**
     * A delay time element.
     */
    public HttpSessionElement(long id, int elementType, String elementTypeText, Label elementTypeIcon, String otherName,
            long delayTimeMillis, int randomDeviationPercent) {
        this(id, elementType, elementTypeText, elementTypeIcon, otherName);
        this.delayTimeMillis = delayTimeMillis;
        this.randomDeviationPercent = randomDeviationPercent;
    }

    /**
     * A URL element.
     */
    public HttpSessionElement(long id, int elementType, String elementTypeText, Label elementTypeIcon, Label elementTypeExtraIcon,
            String httpMethod, String payload, String url, String headers, String responseCode) {
        this(id, elementType, elementTypeText, elementTypeIcon);
        this.elementTypeExtraIcon = elementTypeExtraIcon;
        this.httpMethod = httpMethod;
        this.payload = payload;
        this.url = url;
        this.headers = headers;
        this.responseCode = responseCode;
    }


    public long getId() {
        return id;
    }

    public int getElementType() {
        return elementType;
    }

    public String getElementTypeText() {
        return elementTypeText;
    }

    public Label getElementTypeIcon() {
        return elementTypeIcon;
    }

    public Label getElementTypeExtraIcon() {
        return elementTypeExtraIcon;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getPayload() {
        return payload;
    }

    public String getUrl() {
        return url;
    }

    public String getHeaders() {
        return headers;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getOtherName() {
        return otherName;
    }

    public long getDelayTimeMillis() {
        return delayTimeMillis;
    }

    public int getRandomDeviationPercent() {
        return randomDeviationPercent;
    }
}
