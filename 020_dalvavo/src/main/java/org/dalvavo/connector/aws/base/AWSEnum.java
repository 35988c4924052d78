/*
 * Fixed attribute keys for the AWS connector; val() gives each constant's string, which is used as
 * an attribute name in lookups.
 */
package org.dalvavo.connector.aws.base;

public enum AWSEnum {
    GROUPS("groups"),
    IAM("Identity and Access Management"),
    ISM("Identity Store"),
    REGION("REGION"),
    AWS_MANAGER("AWS Manager"),
    IDENTITY_STORE_ID("IDENTITY_STORE_ID");
    private String attrName;

    AWSEnum(String attrName) {
        this.attrName = attrName;
    }

    public String val() {
        return attrName;
    }
}
