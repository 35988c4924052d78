/*
 * Lists documentation pages with their web addresses; getDocUrl returns the address fixed for each
 * constant.
 */
package com.nortetix.zulu.shared;

public enum ZuluDocumentation {

    MAIN_PAGE("https://docs.example/products/Zulu/Zulu");

    private final String docUrl;

    ZuluDocumentation(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getDocUrl() {
        return docUrl;
    }
}
