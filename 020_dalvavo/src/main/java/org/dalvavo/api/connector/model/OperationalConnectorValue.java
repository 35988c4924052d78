package org.dalvavo.api.connector.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.dalvavo.base.AttributeOperationEnum;

/**
 * One attribute value with the change asked for it (add, delete or none).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OperationalConnectorValue<T> {
    private T value;
    private AttributeOperationEnum operation;
}
