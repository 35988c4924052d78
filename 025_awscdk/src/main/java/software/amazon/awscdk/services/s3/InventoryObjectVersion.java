package software.amazon.awscdk.services.s3;

import software.amazon.jsii.Jsii;

/**
 * If the bucket is versioned, you can choose whether to generate the inventory for all the versions of the objects
 * in the bucket, or only for the current version.
 */
@Jsii(module = software.amazon.awscdk.services.s3.$Module.class, fqn = "@aws-cdk/aws-s3.InventoryObjectVersion")
public enum InventoryObjectVersion {
    /**
     * The inventory list includes all versions of each object in the bucket.
     */
    ALL,
    /**
     * The inventory list includes only the current version of each object.
     */
    CURRENT
}
