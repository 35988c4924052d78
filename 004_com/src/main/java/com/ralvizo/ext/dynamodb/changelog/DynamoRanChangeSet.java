/*
 * Extends Liquibase's RanChangeSet so each instance also carries the DBCLBean row that mirrors its
 * fields in the DynamoDB tracking table. A row read from the table is kept as it is. A change set
 * built from Liquibase objects gets a fresh bean, built from the fields just set on the
 * superclass. setTag keeps the bean's tag in step with the superclass; other setters change only
 * the superclass.
 */
package com.ralvizo.ext.dynamodb.changelog;

import liquibase.changelog.ChangeSet;
import liquibase.changelog.RanChangeSet;

/**
 * A ran change set as kept in the DynamoDB tracking table, with the DBCLBean row it maps to.
 */
public class DynamoRanChangeSet extends RanChangeSet {

    /**
     * Final, and still null until the last line of each constructor.
     */
    private final DBCLBean dbclBean;

    /** Read back from the table; the stored row, partition key included, is kept. */
    public DynamoRanChangeSet(DBCLBean bean) {
        // Maps bean names onto RanChangeSet's arguments: fileName becomes the change log, md5sum
        // the check sum, contexts the context expression.
        super(bean.getFileName(), bean.getId(), bean.getAuthor(), bean.getMd5sum(), bean.getDateExecuted(), bean.getTag(),
                bean.getExecType(), bean.getDescription(), bean.getComments(), bean.getContexts(), bean.getLabels(),
                bean.getDeploymentId());
        setOrderExecuted(bean.getOrderExecuted());
        setLiquibaseVersion(bean.getLiquibase());
        // The same bean instance is kept, not a copy, so a later setTag writes into the row that
        // was read back.
        this.dbclBean = bean;
    }

    public DynamoRanChangeSet(ChangeSet changeSet) {
        super(changeSet);
        // toBean reads the fields super just filled; the resulting bean has no partition key set.
        this.dbclBean = toBean(this);
    }

    public DynamoRanChangeSet(RanChangeSet ranChangeSet) {
        super(ranChangeSet.getChangeLog(), ranChangeSet.getId(), ranChangeSet.getAuthor(), ranChangeSet.getLastCheckSum(),
                ranChangeSet.getDateExecuted(), ranChangeSet.getTag(), ranChangeSet.getExecType(), ranChangeSet.getDescription(),
                ranChangeSet.getComments(), ranChangeSet.getContextExpression(), ranChangeSet.getLabels(),
                ranChangeSet.getDeploymentId());
        setOrderExecuted(ranChangeSet.getOrderExecuted());
        setLiquibaseVersion(ranChangeSet.getLiquibaseVersion());
        // A Dynamo change set's bean is copied, so the partition key is kept but setTag on one
        // object leaves the other's row alone. Any other RanChangeSet gets a fresh bean. toBean
        // runs after the two setters above, so the bean also gets the order and the Liquibase
        // version.
        this.dbclBean = ranChangeSet instanceof DynamoRanChangeSet dynamo ? copy(dynamo.getDbclBean()) : toBean(this);
    }

    public DynamoRanChangeSet(ChangeSet changeSet, String tag, ChangeSet.ExecType execType, String deploymentId,
                              int orderExecuted, String liquibaseVersion) {
        super(changeSet, execType, changeSet.getContextFilter(), changeSet.getLabels());
        // setTag runs while dbclBean is still null, which is why the override checks for null; the
        // bean built below then takes this tag from the superclass.
        setTag(tag);
        setDeploymentId(deploymentId);
        setOrderExecuted(orderExecuted);
        setLiquibaseVersion(liquibaseVersion);
        this.dbclBean = toBean(this);
    }

    public DBCLBean getDbclBean() {
        return dbclBean;
    }

    /**
     * Comes only from the bean; toBean never sets one, so it is meaningful for rows read from the
     * table or copied from them.
     */
    public String getPartitionKey() {
        return dbclBean.getPartitionKey();
    }

    @Override
    public void setTag(String tag) {
        super.setTag(tag);
        if (dbclBean != null) {
            dbclBean.setTag(tag);
        }
    }

    /**
     * Copies the fields one by one; the builder gets no partition key.
     */
    private static DBCLBean toBean(RanChangeSet ranChangeSet) {
        return DBCLBean.builder()
                .id(ranChangeSet.getId())
                .author(ranChangeSet.getAuthor())
                .fileName(ranChangeSet.getChangeLog())
                .md5sum(ranChangeSet.getLastCheckSum())
                .dateExecuted(ranChangeSet.getDateExecuted())
                .tag(ranChangeSet.getTag())
                .execType(ranChangeSet.getExecType())
                .description(ranChangeSet.getDescription())
                .comments(ranChangeSet.getComments())
                .contexts(ranChangeSet.getContextExpression())
                .labels(ranChangeSet.getLabels())
                .deploymentId(ranChangeSet.getDeploymentId())
                .orderExecuted(ranChangeSet.getOrderExecuted())
                .liquibase(ranChangeSet.getLiquibaseVersion())
                .build();
    }

    /**
     * Positional, so the arguments must follow DBCLBean's constructor parameter order, with the
     * partition key and order executed first.
     */
    private static DBCLBean copy(DBCLBean bean) {
        return new DBCLBean(bean.getPartitionKey(), bean.getOrderExecuted(), bean.getId(), bean.getAuthor(), bean.getFileName(),
                bean.getMd5sum(), bean.getDateExecuted(), bean.getTag(), bean.getExecType(), bean.getDescription(),
                bean.getComments(), bean.getContexts(), bean.getLabels(), bean.getDeploymentId(), bean.getLiquibase());
    }
}
