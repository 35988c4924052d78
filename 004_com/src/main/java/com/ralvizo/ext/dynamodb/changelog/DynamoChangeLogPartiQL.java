/*
 * Renders changelog items as PartiQL text for the buffered tracking path: an INSERT with a
 * document literal, an UPDATE that chains one SET clause per attribute, and a DELETE by partition
 * key. Null attributes are left out, and so are empty contexts and labels. Text values are
 * single-quoted with embedded quotes doubled, numbers are written unquoted, and contexts and
 * labels become lists of quoted strings. Table names are double-quoted with embedded double quotes
 * doubled.
 */
package com.ralvizo.ext.dynamodb.changelog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import liquibase.ContextExpression;
import liquibase.Labels;
import liquibase.change.CheckSum;
import liquibase.changelog.ChangeSet;

import lombok.experimental.UtilityClass;

/**
 * Lombok makes the class final with a private constructor, so it cannot be instantiated.
 */
@UtilityClass
public class DynamoChangeLogPartiQL {

    /**
     * Document keys are written as quoted string literals; for example, partitionKey k1 and
     * orderExecuted 3 give INSERT INTO "T" VALUE {'partitionKey': 'k1', 'orderExecuted': 3}.
     */
    public static String buildInsert(String tableName, DBCLBean bean) {
        List<String> entries = new ArrayList<>();
        addStringEntry(entries, "partitionKey", bean.getPartitionKey());
        addNumberEntry(entries, "orderExecuted", bean.getOrderExecuted());
        addStringEntry(entries, "id", bean.getId());
        addStringEntry(entries, "author", bean.getAuthor());
        addStringEntry(entries, "fileName", bean.getFileName());
        addCheckSumEntry(entries, "md5sum", bean.getMd5sum());
        // The value comes from Date.toString, so the stored text is the JVM's default date
        // rendering in its local time zone.
        addDateEntry(entries, "dateExecuted", bean.getDateExecuted());
        addStringEntry(entries, "tag", bean.getTag());
        addExecTypeEntry(entries, "execType", bean.getExecType());
        addStringEntry(entries, "description", bean.getDescription());
        addStringEntry(entries, "comments", bean.getComments());
        addContextsEntry(entries, "contexts", bean.getContexts());
        addLabelsEntry(entries, "labels", bean.getLabels());
        addStringEntry(entries, "deploymentId", bean.getDeploymentId());
        addStringEntry(entries, "liquibase", bean.getLiquibase());

        return "INSERT INTO " + quoteTableName(tableName) + " VALUE {" + String.join(", ", entries) + "}";
    }

    /**
     * partitionKey is never assigned because it is the key used in WHERE. Each assignment gets its
     * own SET keyword, for example UPDATE "T" SET id = 'a' SET author = 'b' WHERE partitionKey =
     * 'k1', and null attributes are left untouched instead of being removed.
     */
    public static String buildUpdate(String tableName, DBCLBean bean) {
        List<String> sets = new ArrayList<>();
        addAssignmentNumber(sets, "orderExecuted", bean.getOrderExecuted());
        addAssignmentString(sets, "id", bean.getId());
        addAssignmentString(sets, "author", bean.getAuthor());
        addAssignmentString(sets, "fileName", bean.getFileName());
        addAssignmentCheckSum(sets, "md5sum", bean.getMd5sum());
        addAssignmentDate(sets, "dateExecuted", bean.getDateExecuted());
        addAssignmentString(sets, "tag", bean.getTag());
        addAssignmentExecType(sets, "execType", bean.getExecType());
        addAssignmentString(sets, "description", bean.getDescription());
        addAssignmentString(sets, "comments", bean.getComments());
        addAssignmentContexts(sets, "contexts", bean.getContexts());
        addAssignmentLabels(sets, "labels", bean.getLabels());
        addAssignmentString(sets, "deploymentId", bean.getDeploymentId());
        addAssignmentString(sets, "liquibase", bean.getLiquibase());

        // When every attribute is null, the key is assigned to itself so the statement still has
        // one SET clause.
        if (sets.isEmpty()) {
            sets.add("partitionKey" + " = " + quoteString(bean.getPartitionKey()));
        }
        return "UPDATE " + quoteTableName(tableName) + " SET " + String.join(" SET ", sets) + " WHERE " + "partitionKey" + " = " + quoteString(bean.getPartitionKey());
    }

    public static String buildDelete(String tableName, String partitionKey) {
        // The key is a string literal, so it matches only a string-typed partitionKey, which is
        // how createHistoryTable defines it.
        return "DELETE FROM " + quoteTableName(tableName) + " WHERE " + "partitionKey" + " = " + quoteString(partitionKey);
    }

    private static void addStringEntry(List<String> entries, String name, String value) {
        // Every entry helper returns without adding anything for null, so the attribute is absent
        // from the item instead of being stored as a null value.
        if (value == null) {
            return;
        }
        entries.add(quoteString(name) + ": " + quoteString(value));
    }

    private static void addNumberEntry(List<String> entries, String name, Number value) {
        if (value == null) {
            return;
        }
        // Uses the number's toString unquoted, so it is stored as a PartiQL number.
        entries.add(quoteString(name) + ": " + value);
    }

    private static void addCheckSumEntry(List<String> entries, String name, CheckSum value) {
        if (value == null) {
            return;
        }
        // The checksum is stored as its toString text.
        entries.add(quoteString(name) + ": " + quoteString(value.toString()));
    }

    private static void addDateEntry(List<String> entries, String name, Date value) {
        if (value == null) {
            return;
        }
        entries.add(quoteString(name) + ": " + quoteString(value.toString()));
    }

    private static void addExecTypeEntry(List<String> entries, String name, ChangeSet.ExecType value) {
        if (value == null) {
            return;
        }
        // Uses the enum constant's name, for example EXECUTED.
        entries.add(quoteString(name) + ": " + quoteString(value.name()));
    }

    private static void addContextsEntry(List<String> entries, String name, ContextExpression value) {
        // A null or empty context set adds nothing, so no empty list is ever written.
        if (value == null || value.getContexts() == null || value.getContexts().isEmpty()) {
            return;
        }
        entries.add(quoteString(name) + ": " + listOfStrings(value.getContexts()));
    }

    private static void addLabelsEntry(List<String> entries, String name, Labels value) {
        if (value == null || value.getLabels() == null || value.getLabels().isEmpty()) {
            return;
        }
        entries.add(quoteString(name) + ": " + listOfStrings(value.getLabels()));
    }

    private static void addAssignmentString(List<String> sets, String name, String value) {
        if (value == null) {
            return;
        }
        // Assignments use bare attribute names, while insert entries quote the names as document
        // keys.
        sets.add(name + " = " + quoteString(value));
    }

    private static void addAssignmentNumber(List<String> sets, String name, Number value) {
        if (value == null) {
            return;
        }
        sets.add(name + " = " + value);
    }

    private static void addAssignmentCheckSum(List<String> sets, String name, CheckSum value) {
        if (value == null) {
            return;
        }
        sets.add(name + " = " + quoteString(value.toString()));
    }

    private static void addAssignmentDate(List<String> sets, String name, Date value) {
        if (value == null) {
            return;
        }
        sets.add(name + " = " + quoteString(value.toString()));
    }

    private static void addAssignmentExecType(List<String> sets, String name, ChangeSet.ExecType value) {
        if (value == null) {
            return;
        }
        sets.add(name + " = " + quoteString(value.name()));
    }

    private static void addAssignmentContexts(List<String> sets, String name, ContextExpression value) {
        if (value == null || value.getContexts() == null || value.getContexts().isEmpty()) {
            return;
        }
        sets.add(name + " = " + listOfStrings(value.getContexts()));
    }

    private static void addAssignmentLabels(List<String> sets, String name, Labels value) {
        if (value == null || value.getLabels() == null || value.getLabels().isEmpty()) {
            return;
        }
        sets.add(name + " = " + listOfStrings(value.getLabels()));
    }

    /**
     * Quotes each value and joins them into a PartiQL list, so a and b become ['a', 'b'].
     */
    private static String listOfStrings(Collection<String> values) {
        return values.stream()
                .map(DynamoChangeLogPartiQL::quoteString)
                .collect(Collectors.joining(", ", "[", "]"));
    }

    private static String quoteString(String value) {
        // Doubles embedded single quotes, so O'Neil becomes 'O''Neil'.
        return "'" + value.replace("'", "''") + "'";
    }

    private static String quoteTableName(String tableName) {
        // Double quotes make the name a quoted identifier, and embedded double quotes are doubled,
        // so a"b becomes "a""b".
        return "\"" + tableName.replace("\"", "\"\"") + "\"";
    }
}
