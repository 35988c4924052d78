package software.amazon.awscdk.cxapi;

import software.amazon.jsii.Jsii;

/**
 * The type of a VPC subnet group.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.VpcSubnetGroupType")
public enum VpcSubnetGroupType {
    PUBLIC,
    PRIVATE,
    ISOLATED;
}
