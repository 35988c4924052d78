/*
 * Fixes the value type to String; the no-argument constructor leaves both value and operation
 * null.
 */
package org.dalvavo.api.connector.model;

import org.dalvavo.base.AttributeOperationEnum;

public class StringOperationalConnectorValue extends OperationalConnectorValue<String> {

    public StringOperationalConnectorValue() {
    }

    public StringOperationalConnectorValue(String value, AttributeOperationEnum operation) {
        super(value, operation);
    }
}
