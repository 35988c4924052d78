package com.prinorio.desktop.model;

/**
 * One row of the request details table: the name and the value of a detail.
 */
public class SessionDetailsElement {

    private String name;
    private String value;


    public SessionDetailsElement(String name, String value) {
        this.name = name;
        this.value = value;
    }


    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
