package software.amazon.awscdk.services.s3;

import software.amazon.jsii.Jsii;

/**
 * The format of the inventory.
 */
@Jsii(module = software.amazon.awscdk.services.s3.$Module.class, fqn = "@aws-cdk/aws-s3.InventoryFormat")
public enum InventoryFormat {
    /**
     * Generated inventory files are in CSV format.
     */
    CSV,
    /**
     * Generated inventory files are in Parquet format.
     */
    PARQUET,
    /**
     * Generated inventory files are in ORC format.
     */
    ORC
}
