package com.ralvizo.ext.dynamodb.changelog;

import com.ralvizo.ext.dynamodb.converter.CheckSumConverterProvider;
import com.ralvizo.ext.dynamodb.converter.ContextExpressionConverterProvider;
import com.ralvizo.ext.dynamodb.converter.DateConverterProvider;
import com.ralvizo.ext.dynamodb.converter.LabelsConverterProvider;

import java.util.Date;
import java.util.UUID;

import liquibase.ContextExpression;
import liquibase.Labels;
import liquibase.change.CheckSum;
import liquibase.changelog.ChangeSet;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import software.amazon.awssdk.enhanced.dynamodb.DefaultAttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbBean;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbPartitionKey;

/**
 * <p> A bean class for ChangeSet that represents the the DB change logs
 * <p> The table structure in DynamoDB is as given below <br>
 * <br>
 * - Partition key - a UUID value which is a hash function created based on the
 * ID, AUTHOR and the filename. Sort key - Not defined <br>
 * - ID <br>
 * - AUTHOR <br>
 * - FILENAME <br>
 * - DATEEXECUTED <br>
 * - ORDEREXECUTED <br>
 * - EXECTYPE <br>
 * - MD5SUM <br>
 * - DESCRIPTION <br>
 * - COMMENTS <br>
 * - TAG <br>
 * - LIQUIBASE <br>
 * - CONTEXTS <br>
 * - LABELS <br>
 * - DEPLOYMENT_ID <br>
 * 
 *
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@DynamoDbBean(
	// Class-specific attribute converter providers
    converterProviders = {CheckSumConverterProvider.class, ContextExpressionConverterProvider.class, DateConverterProvider.class, LabelsConverterProvider.class, DefaultAttributeConverterProvider.class}
)

public class DBCLBean {
	
	/* The partition key for the table */
	private String partitionKey;
	
	/* The value for ORDER_EXECUTED */
	private Integer orderExecuted;
	
	/* The value for ID from changeSet */
	private String id;
	
	/* The value for AUTHOR from changeSet */
	private String author;
	
	/* The value for FILENAME from changeSet */
	private String fileName;
	
	/* The value for MD5SUM from changeSet */
	private CheckSum md5sum;
	
	/* The value for the DATEEXECUTED from changeSet */
	private Date dateExecuted;
	
	/* The value for the TAG from changeSet */
	private String tag;
	
	/* The value for the EXECTYPE from changeSet */
	private ChangeSet.ExecType execType;
	
	/* The value for the DESCRIPTION from changeSet */
	private String description;
	
	/* The value for the COMMENTS from changeSet */
	private String comments;
	
	/* The value for the CONTEXTS from changeSet */
	private ContextExpression contexts;
	
	/* The value for the LABELS from changeSet */
	private Labels labels;
	
	/* The value for the DEPLOYMENT_ID from changeSet */
	private String deploymentId;
	
	/* The value for the LIQUIBASE version */
	private String liquibase;
	
	/**
	 * Gets the partition key for the table, calculating it when none is set.
	 * @return String the partition key 
	 */
	 @DynamoDbPartitionKey
	 public String getPartitionKey() {
		 // A key set explicitly, for example one read back from the table, wins over the computed
		 // one. When none is set the key is recomputed on every call and is not stored in the
		 // field.
		 return (partitionKey == null) ? calculatePartitionKey() : partitionKey;
	 }

	 @Override
	 public String toString() {
		 // Only the three fields that identify the change set are printed.
		 return "DBCLBean{id='" + id + "', author='" + author + "', fileName='" + fileName + "'}";
	 }
	 
	/**
	 * Gets the schema for the table.
	 * 
	 * @return TableSchema the table schema
	 */
	 public static TableSchema<DBCLBean> getSchema() {
        // The schema comes from the getters and setters together with the converter providers
        // listed on the class. CheckSum, Date, ContextExpression and Labels need those providers
        // to be stored.
        return TableSchema.fromClass(DBCLBean.class);
	 }
 
	/**
	 * Calculates the partition key for the table.
	 */
	private String calculatePartitionKey() {
		// nameUUIDFromBytes gives a version-3 (MD5-based) UUID, so the same id, author and file
		// name always map to the same key and a rerun finds the existing row. The parts are joined
		// with no separator, so ("ab","c") and ("a","bc") give the same key, and a null part
		// becomes the text "null". getBytes() uses the platform charset, so non-ASCII values can
		// hash differently on other machines.
		return UUID.nameUUIDFromBytes((getId() + getAuthor() + getFileName()).getBytes()).toString();
	}

}
