package org.dalvavo.base;

/**
 * The change asked for one attribute value.
 */
public enum AttributeOperationEnum {
    ADD, DELETE, NO_CHANGE
}
