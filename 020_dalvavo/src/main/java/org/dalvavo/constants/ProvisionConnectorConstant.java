/*
 * Names of the metadata attributes a request uses to pick an object type and a search query.
 */
package org.dalvavo.constants;

/**
 * Names of request metadata attributes.
 */
public final class ProvisionConnectorConstant {
    public static final String OBJECT_TYPE = "objectType";
    public static final String SEARCH_QUERY = "searchQuery";

    private ProvisionConnectorConstant() {
    }
}
