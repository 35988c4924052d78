package org.dalvavo.provision.constant;

/**
 * Kind of object a search asks for, given in the "objectType" metadata attribute.
 */
public enum ProvisioningObjectType {
    USER, ROLE
}
