package org.dalvavo.api.connector.helper;

import org.dalvavo.api.connector.model.ConnectorObjectMetaData;
import org.dalvavo.connector.core.base.utils.AttributeUtil;

public final class ConnectorObjectUtils {

    private ConnectorObjectUtils() {
    }

    /**
     * First value of the metadata attribute with the given name, or null when there is none.
     */
    public static String readMetadataAttributeValue(ConnectorObjectMetaData metaData, String name) {
        return metaData == null ? null : AttributeUtil.getAttrVal(metaData.getAttributes(), name);
    }
}
