package org.dalvavo.connector.core.base.utils;

import java.util.List;

import org.dalvavo.api.connector.model.StringConnectorAttribute;

public final class AttributeUtil {

    private AttributeUtil() {
    }

    /**
     * First value of the first attribute with the given name, or null when there is none.
     */
    public static String getAttrVal(List<StringConnectorAttribute> attributes, String name) {
        if (attributes == null) {
            return null;
        }
        return attributes.stream().filter(a -> name.equals(a.getName()) && a.getValues() != null && !a.getValues().isEmpty())
                .map(a -> a.getValues().get(0).getValue()).findFirst().orElse(null);
    }
}
