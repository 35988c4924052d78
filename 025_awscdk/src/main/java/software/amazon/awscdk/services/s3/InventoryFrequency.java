package software.amazon.awscdk.services.s3;

import software.amazon.jsii.Jsii;

/**
 * The frequency of inventory.
 */
@Jsii(module = software.amazon.awscdk.services.s3.$Module.class, fqn = "@aws-cdk/aws-s3.InventoryFrequency")
public enum InventoryFrequency {
    /**
     * A report is generated every day.
     */
    DAILY,
    /**
     * A report is generated every week.
     */
    WEEKLY
}
