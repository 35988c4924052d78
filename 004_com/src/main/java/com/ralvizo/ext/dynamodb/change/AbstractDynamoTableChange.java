package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.change.config.SSESpecificationConfig;
import com.ralvizo.ext.dynamodb.change.config.StreamSpecificationConfig;

import liquibase.change.DatabaseChangeProperty;

import lombok.Generated;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter(onMethod_ = {@Generated})
public abstract class AbstractDynamoTableChange extends AbstractDynamoChange {

    private String billingMode;
    private String tableClass;
    private StreamSpecificationConfig streamSpecification;
    private SSESpecificationConfig sseSpecification;
    private ProvisionedThroughputConfig provisionedThroughput = new ProvisionedThroughputConfig();
    private Boolean deletionProtectionEnabled;

    @DatabaseChangeProperty(description = "Billing mode")
    public String getBillingMode() {
        return billingMode;
    }

    @DatabaseChangeProperty(description = "Table class")
    public String getTableClass() {
        return tableClass;
    }

    @DatabaseChangeProperty
    public StreamSpecificationConfig getStreamSpecification() {
        return streamSpecification;
    }

    @DatabaseChangeProperty
    public SSESpecificationConfig getSseSpecification() {
        return sseSpecification;
    }

    @DatabaseChangeProperty(description = "Deletion protection enabled")
    public Boolean getDeletionProtectionEnabled() {
        return deletionProtectionEnabled;
    }

    @DatabaseChangeProperty(description = "Provisioned throughput")
    public ProvisionedThroughputConfig getProvisionedThroughput() {
        return provisionedThroughput;
    }
}
