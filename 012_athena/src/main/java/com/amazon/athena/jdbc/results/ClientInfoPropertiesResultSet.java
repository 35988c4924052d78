/*
 * Lists three fixed client info properties, each as four text columns. META_DATA declares NAME,
 * MAX_LEN, DEFAULT_VALUE and DESCRIPTION, iterator() builds the three ClientInfoData rows, and
 * stringValue maps a row and a 1-based column index to the text for that column. The columns match
 * those JDBC defines for DatabaseMetaData.getClientInfoProperties. MAX_LEN, however, is declared
 * VARCHAR and filled by converting the integer length to a string.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;
import com.amazon.athena.jdbc.support.ClientInfoData;

import java.util.Arrays;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Unlike the other metadata results, this one has real rows, typed as ClientInfoData rather than
 * String.
 */
public class ClientInfoPropertiesResultSet extends IteratorResultSetBase<ClientInfoData> {
    private static final String CLIENT_INFO_PROPERTY_COLUMN_NAME = "NAME";
    private static final String CLIENT_INFO_MAX_LENGTH_COLUMN_NAME = "MAX_LEN";
    private static final String CLIENT_INFO_DEFAULT_VALUE_COLUMN_NAME = "DEFAULT_VALUE";
    private static final String CLIENT_INFO_DESCRIPTION_COLUMN_NAME = "DESCRIPTION";
    private static final String CLIENT_INFO_PROPERTIES_TABLE_NAME = "CLIENT_INFO_PROPERTIES";
    /**
     * The single maximum length given to every listed property; it is public, so code outside the
     * class can read the same value.
     */
    public static final int MAX_LENGTH_VALUE_AT_ALL_TIMES = 250;
    /**
     * All four columns are VARCHAR with precision 256 and NOT_NULL. The entry order fixes the
     * indexes 1 to 4 that stringValue switches on.
     */
    private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder().columnInfo(
            ColumnInfo.builder()
                        .label(CLIENT_INFO_PROPERTY_COLUMN_NAME)
                        .name(CLIENT_INFO_PROPERTY_COLUMN_NAME)
                        .type(AthenaDataType.VARCHAR.athenaName())
                        .tableName(CLIENT_INFO_PROPERTIES_TABLE_NAME)
                        .schemaName("INFORMATION_SCHEMA")
                        .catalogName("AwsDataCatalog")
                        .precision(256)
                        .scale(0)
                        .nullable(ColumnNullable.NOT_NULL)
                        .caseSensitive(false)
                        .build(),
            ColumnInfo.builder()
                        .label(CLIENT_INFO_MAX_LENGTH_COLUMN_NAME)
                        .name(CLIENT_INFO_MAX_LENGTH_COLUMN_NAME)
                        .type(AthenaDataType.VARCHAR.athenaName())
                        .tableName(CLIENT_INFO_PROPERTIES_TABLE_NAME)
                        .schemaName("INFORMATION_SCHEMA")
                        .catalogName("AwsDataCatalog")
                        .precision(256)
                        .scale(0)
                        .nullable(ColumnNullable.NOT_NULL)
                        .caseSensitive(false)
                        .build(),
            ColumnInfo.builder()
                        .label(CLIENT_INFO_DEFAULT_VALUE_COLUMN_NAME)
                        .name(CLIENT_INFO_DEFAULT_VALUE_COLUMN_NAME)
                        .type(AthenaDataType.VARCHAR.athenaName())
                        .tableName(CLIENT_INFO_PROPERTIES_TABLE_NAME)
                        .schemaName("INFORMATION_SCHEMA")
                        .catalogName("AwsDataCatalog")
                        .precision(256)
                        .scale(0)
                        .nullable(ColumnNullable.NOT_NULL)
                        .caseSensitive(false)
                        .build(),
            ColumnInfo.builder()
                        .label(CLIENT_INFO_DESCRIPTION_COLUMN_NAME)
                        .name(CLIENT_INFO_DESCRIPTION_COLUMN_NAME)
                        .type(AthenaDataType.VARCHAR.athenaName())
                        .tableName(CLIENT_INFO_PROPERTIES_TABLE_NAME)
                        .schemaName("INFORMATION_SCHEMA")
                        .catalogName("AwsDataCatalog")
                        .precision(256)
                        .scale(0)
                        .nullable(ColumnNullable.NOT_NULL)
                        .caseSensitive(false)
                        .build()
    ).build();


    public ClientInfoPropertiesResultSet() {
        super(META_DATA);
    }

    @Override
    protected Iterator<ClientInfoData> iterator() {
        // Each call builds a new list and new ClientInfoData objects, so every call returns an
        // iterator starting at ApplicationName. Rows come in name order, ApplicationName,
        // ClientHostname, ClientUser, and each is built with a null default value.
        return Arrays.asList(
                new ClientInfoData("ApplicationName",
                        MAX_LENGTH_VALUE_AT_ALL_TIMES,
                        null,
                        "The name of the application currently utilizing the connection."),
                new ClientInfoData("ClientHostname",
                        MAX_LENGTH_VALUE_AT_ALL_TIMES,
                        null,
                        "The hostname of the computer the application using the connection is running on."),
                new ClientInfoData("ClientUser",
                        MAX_LENGTH_VALUE_AT_ALL_TIMES,
                        null,
                        "The name of the user that the application using the connection is performing work for.")
        ).iterator();
    }

    @Override
    protected String stringValue(ClientInfoData row, int columnIndex) {
        // Indexes are 1-based to match the META_DATA order. For example, the ApplicationName row
        // with index 2 yields String.valueOf(250), the text "250".
        switch(columnIndex) {
            case 1: {
                return row.getName();
            }
            case 2: {
                return String.valueOf(row.getMaxLength());
            }
            case 3: {
                // Returns null for all three rows built above, since each was created with a null
                // default.
                return row.getDefaultValue();
            }
            case 4: {
                return row.getDescription();
            }
            // Any index outside 1 to 4, including 0, gives null rather than throwing.
            default: {
                return null;
            }
        }
    }
}
