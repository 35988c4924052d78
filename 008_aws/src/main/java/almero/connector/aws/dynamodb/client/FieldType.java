/*
 * Maps DynamoDB attribute type codes, ignoring case, to JDataType. Set types map to the type of
 * their elements, for example "NS" to Long, and null or unrecognised codes give Unknown.
 */
package almero.connector.aws.dynamodb.client;

import java.util.Locale;

import almero.connector.jdk.JDataType;

public class FieldType {
    public static JDataType of(String type) {
        if (type == null)
            return JDataType.Unknown;

        switch (type.toLowerCase(Locale.US)) {
        case "bool":
            return JDataType.Boolean;
        case "n":
        case "ns":
            return JDataType.Long;
        case "s":
        case "ss":
            return JDataType.String;
        case "b":
        case "bs":
            return JDataType.Binary;
        // A DynamoDB list is reported as Struct.
        case "l":
            return JDataType.Struct;
        case "m":
            return JDataType.Map;
        case "nul":
        case "null":
            return JDataType.Null;
        default:
            return JDataType.Unknown;

        }
    }
}
