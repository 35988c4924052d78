/*
 * Holds a type name, its data type code and its precision. They are fixed at construction and
 * returned by the getters without any checks on their values.
 */
package com.amazon.athena.jdbc.support;

/** One row of DatabaseMetaData.getTypeInfo. */
public class TypeInfoData {
    private final String typeName;
    private final int dataType;
    private final int precision;

    public TypeInfoData(String typeName, int dataType, int precision) {
        this.typeName = typeName;
        this.dataType = dataType;
        this.precision = precision;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDataType() {
        return dataType;
    }

    public int getPrecision() {
        return precision;
    }
}
