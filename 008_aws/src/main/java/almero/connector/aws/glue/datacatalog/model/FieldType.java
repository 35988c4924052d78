/*
 * Maps a Glue column type name to the connector's JDataType with an exact, case-insensitive string
 * match. Anything not listed maps to Unknown.
 */
package almero.connector.aws.glue.datacatalog.model;

import java.util.Locale;

import almero.connector.jdk.JDataType;

public class FieldType {
    /**
     * Null returns Unknown. The name is lower-cased with Locale.US, so "BIGINT" becomes Long
     * whatever the default locale is. The match is on the whole string: "decimal(8,2)" gives
     * BigDecimal, but "decimal(10,2)" or "varchar(255)" fall to Unknown. map and struct are
     * treated as String, while array is Unknown.
     */
    public static JDataType of(String type){
        if(type == null) return JDataType.Unknown;

        switch(type.toLowerCase(Locale.US)){
            case "array":
                return JDataType.Unknown;
            case "bigint":
                return JDataType.Long;
            case "binary":
                return JDataType.Binary;
            case "boolean":
                return JDataType.Boolean;
            case "char":
            case "map":
            case "string":
            case "struct":
            case "varchar":
                return JDataType.String;
            case "date":
                return JDataType.Date;
            case "decimal":
            case "decimal(8,2)":
                return JDataType.BigDecimal;
            case "double":
                return JDataType.Double;
            case "float":
                return JDataType.Float;
            case "integer":
            case "int":
                return JDataType.Integer;
            case "smallint":
                return JDataType.Short;
            case "timestamp":
                return JDataType.Timestamp;
            case "tinyint":
                return JDataType.Byte;
            default:
                return JDataType.Unknown;
        }
    }
}
