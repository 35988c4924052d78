/*
 * A named attribute with an ordered list of values, each with its own operation. addValue appends
 * and keeps duplicates, and AttributeUtil.getAttrVal reads only the first value.
 */
package org.dalvavo.api.connector.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StringConnectorAttribute {
    private String name;
    private List<StringOperationalConnectorValue> values = new ArrayList<>();

    public StringConnectorAttribute(String name) {
        this.name = name;
    }

    public void addValue(StringOperationalConnectorValue value) {
        values.add(value);
    }
}
