package com.prinorio.desktop.model;

/**
 * One row of the unique domains table: a host name, with the port if the URL has one.
 */
public class DomainNameElement {

    private String domainName;


    public DomainNameElement(String domainName) {
        this.domainName = domainName;
    }


    public String getDomainName() {
        return domainName;
    }
}
