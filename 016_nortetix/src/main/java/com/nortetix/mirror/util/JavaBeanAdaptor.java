/*
 * Maps a JavaBean class onto a table description and moves values between bean instances and plain
 * object arrays. The constructor introspects the bean's properties once. It turns each supported
 * property type into a column definition and keeps the read methods of the primary key,
 * modification stamp, creation stamp and writeback properties. Properties kept as data columns go
 * into two parallel arrays, property descriptors and column definitions, which share one index
 * order. The array-converting methods walk both arrays by index, so the arrays they accept and
 * return follow that order, while the key and stamp getters read single properties through the
 * saved methods.
 */
package com.nortetix.mirror.util;

import com.nortetix.data.BasicTypeConverter;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.sync.DidNotWriteFieldsException;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class JavaBeanAdaptor {
    private static final Logger log = Logger.getLogger(JavaBeanAdaptor.class.getName());
    private final String nodeName;
    /**
     * Maps a property name to a custom column definition; a null value marks a property to skip.
     * The constructor creates it empty and consults it inside its property loop.
     */
    private final java.util.Map<String, ColumnInfo> columnOverrides;
    /**
     * Property descriptors of the data columns, index-aligned with columnInfos; the populate and
     * create methods depend on that alignment.
     */
    private final PropertyDescriptor[] dataColumns;
    /**
     * These four read methods stay null when no introspected property matches the corresponding
     * name, or when the matching property was skipped for its type.
     */
    private final Method pkReadMethod;
    private final Method modstampReadMethod;
    private final Method creationStampReadMethod;
    private final Method writebackReadMethod;
    private final TableInfo tableInfo;
    private final ColumnInfo[] columnInfos;

    /**
     * Takes the column names from the table config. The primary key and mod-time columns are
     * dereferenced directly, so the config must supply both, while creation stamp and writeback
     * may be absent and become null. Each "also data" flag is true when the config's data column
     * list contains that column.
     */
    public JavaBeanAdaptor(TableConfig tableConfig, Class<?> beanClass, int defaultStringLength) {
        this(tableConfig.getTableName(), beanClass, tableConfig.getPrimaryKey1().getName(),
                tableConfig.getModTimeColumn().getName(),
                tableConfig.getCreationTimestampColumn() == null ? null : tableConfig.getCreationTimestampColumn().getName(),
                tableConfig.getWriteback() == null ? null : tableConfig.getWriteback().getName(),
                tableConfig.getForeignKeys(), defaultStringLength, tableConfig.isPrimaryKeyAlsoData(),
                tableConfig.getDataColumns().contains(tableConfig.getModTimeColumn()),
                tableConfig.getDataColumns().contains(tableConfig.getCreationTimestampColumn()));
    }

    public JavaBeanAdaptor(String nodeName, Class<?> beanClass, String pkName, String modstampName, String creationstampName, String writebackName, @NotNull List<ForeignKeyInfo> foreignKeyInfos, int defaultStringLength, boolean primaryKeyIsAlsoData, boolean modstampIsAlsoData, boolean creationStampIsAlsoData) {
        this.columnOverrides = new java.util.HashMap<String, ColumnInfo>();
        this.nodeName = nodeName;
        BeanInfo beanInfo;

        try {
            beanInfo = Introspector.getBeanInfo(beanClass);
        } catch (IntrospectionException e) {
            // Introspection failure is rethrown unchecked, so construction fails outright.
            throw new RuntimeException("Could not get PropertyDescriptors for class " + beanClass, e);
        }

        int propertyCount = beanInfo.getPropertyDescriptors().length;
        List<ColumnInfo> columns = new ArrayList<ColumnInfo>(propertyCount);
        List<PropertyDescriptor> dataColumns = new ArrayList<PropertyDescriptor>(propertyCount);
        boolean foundPk = false;
        Method _pkReadMethod = null;
        Method _modstampReadMethod = null;
        Method _creationStampReadMethod = null;
        Method _writebackReadMethod = null;
        for (PropertyDescriptor pd : beanInfo.getPropertyDescriptors()) {
            String columnName = pd.getName();
            boolean isPK = columnName.equals(pkName);
            if (isPK)
                foundPk = true;
            ColumnInfo columnInfo;
            if (columnOverrides.containsKey(columnName)) {
                columnInfo = columnOverrides.get(columnName);
                if (columnInfo == null) continue;
            } else {
                // Here are the fields we need, but JavaBean doesn't define:
                int dataType;
                String typeName;
                Integer size = null;
                Integer precision = null;
                boolean writeable = pd.getWriteMethod() != null;
                // Only the primary key and the modification stamp are marked indexed.
                boolean indexed = isPK || columnName.equals(modstampName);
                boolean autoIncrement = false;
                boolean nullable = true;
                boolean caseSensitive = false;
                AutoEnter autoEnter = AutoEnter.Unknown;
                Class<?> type = pd.getPropertyType();

                // Each primitive/boxed pair maps to one SQL type. The primitive form is
                // non-nullable because it cannot hold null, the boxed form is nullable, and type
                // is normalized to the boxed class so both record one class name. For example, an
                // int property gives INTEGER, nullable false, class java.lang.Integer.
                if (type == boolean.class || type == Boolean.class) {
                    nullable = type == Boolean.class;
                    type = Boolean.class;
                    dataType = Types.BOOLEAN;
                    typeName = "BOOLEAN";
                } else if (type == byte.class || type == Byte.class) {
                    nullable = type == Byte.class;
                    type = Byte.class;
                    dataType = Types.TINYINT;
                    typeName = "TINYINT";
                } else if (type == short.class || type == Short.class) {
                    nullable = type == Short.class;
                    type = Short.class;
                    dataType = Types.SMALLINT;
                    typeName = "SMALLINT";
                } else if (type == int.class || type == Integer.class) {
                    nullable = type == Integer.class;
                    type = Integer.class;
                    dataType = Types.INTEGER;
                    typeName = "INTEGER";
                } else if (type == long.class || type == Long.class) {
                    nullable = type == Long.class;
                    type = Long.class;
                    dataType = Types.BIGINT;
                    typeName = "BIGINT";
                } else if (type == float.class || type == Float.class) {
                    nullable = type == Float.class;
                    type = Float.class;
                    dataType = Types.FLOAT;
                    typeName = "FLOAT";
                } else if (type == double.class || type == Double.class) {
                    nullable = type == Double.class;
                    type = Double.class;
                    dataType = Types.DOUBLE;
                    typeName = "DOUBLE";
                } else if (type == String.class) {
                    dataType = Types.VARCHAR;
                    typeName = "VARCHAR";
                } else if (type == java.sql.Date.class) {
                    dataType = Types.DATE;
                    typeName = "DATE";
                } else if (type == java.sql.Time.class) {
                    dataType = Types.TIME;
                    typeName = "TIME";
                } else if (type == java.util.Date.class || type == java.sql.Timestamp.class) {
                    dataType = Types.TIMESTAMP;
                    typeName = "TIMESTAMP";
                } else if (type == byte[].class) {
                    dataType = Types.BINARY;
                    typeName = "BLOB";
                } else if (type == Class.class) {
                    continue;
                } else {
                    log.warning("JavaBeanAdaptor does not know how to handle java class " + type.getName() + " for property '" + pd.getName() + "' in class " + beanClass.getName() + "; will skip this column. Use the addOverride() method to either specify a custom column definition, or set it to null to skip this field.");
                    continue;
                }
                columnInfo = new ColumnInfo(columnName, dataType, size, precision, writeable, indexed, autoIncrement, nullable, caseSensitive, autoEnter, 1, false, false, null, false, null, type.getName(), true, typeName);
            }
            // Later matches overwrite earlier ones: if one property is both key and mod stamp,
            // modstampIsAlsoData decides. Writeback does not affect whether a property is a data
            // column.
            boolean isDataColumn = true;
            if (isPK) {
                _pkReadMethod = pd.getReadMethod();
                isDataColumn = primaryKeyIsAlsoData;
            }
            if (columnName.equals(modstampName)) {
                _modstampReadMethod = pd.getReadMethod();
                isDataColumn = modstampIsAlsoData;
            }
            if (columnName.equals(creationstampName)) {
                _creationStampReadMethod = pd.getReadMethod();
                isDataColumn = creationStampIsAlsoData;
            }
            if (columnName.equals(writebackName)) {
                _writebackReadMethod = pd.getReadMethod();
            }
            // Descriptor and column definition are added together to keep the two arrays aligned.
            // Key and stamp properties excluded here are still reachable through their saved read
            // methods.
            if (isDataColumn) {
                dataColumns.add(pd);
                columns.add(columnInfo);
            }
        }
        // A null pkName skips this check, and the key read method then stays null.
        if (pkName != null && !foundPk) {
            throw new IllegalArgumentException("There is no primary key column named '" + pkName + "' for class " + beanClass.getName());
        }
        this.pkReadMethod = _pkReadMethod;
        this.modstampReadMethod = _modstampReadMethod;
        this.creationStampReadMethod = _creationStampReadMethod;
        this.writebackReadMethod = _writebackReadMethod;

        // The table name is the part of the class name after the last dot, e.g. com.example.Order
        // gives Order, while a nested class keeps its form such as Outer$Inner. The same string is
        // passed as both names to TableInfo.
        int mark = beanClass.getName().lastIndexOf('.');
        String unqualifiedName = mark == -1 ? beanClass.getName() : beanClass.getName().substring(mark + 1);
        tableInfo = new TableInfo(unqualifiedName, unqualifiedName, pkName, null, modstampName, creationstampName, columns, foreignKeyInfos, null, null, false);



        this.columnInfos = columns.toArray(new ColumnInfo[columns.size()]);
        this.dataColumns = dataColumns.toArray(new PropertyDescriptor[dataColumns.size()]);

    }


    public void addOverride(String name, ColumnInfo customColumnInfo) {
        columnOverrides.put(name, customColumnInfo);
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }


    /**
     * Writes array values into the data-column setters in index order, so the array must follow
     * dataColumns order and be no longer than it. Conversion or setter failures for one field are
     * collected as DidNotWriteFieldsException and the loop continues. A non-null value for a
     * property without a setter throws and ends the call. targetNodeId is used only in those
     * reports.
     */
    public List<DidNotWriteFieldsException> populateObjectFromArray(Object targetObject, Object[] desiredOrderDataArray, String targetNodeId) {
        List<DidNotWriteFieldsException> result = new ArrayList<DidNotWriteFieldsException>();
        try {
            for (int n = 0; n < desiredOrderDataArray.length; n++) {
                Method writeMethod = dataColumns[n].getWriteMethod();
                Object valueToWrite = desiredOrderDataArray[n];
                if (writeMethod == null) {
                    if (valueToWrite != null) {
                        throw new IllegalArgumentException("Received a value ('" + valueToWrite + "') for an unwriteable property: " + dataColumns[n].toString());
                    }
                } else if (valueToWrite != null || columnInfos[n].isNullable()) {
                    try {
                        // Convert the external data type to the type that the node expects:
                        valueToWrite = columnInfos[n].convertToNode(valueToWrite, tableInfo.getTableName());
                        writeMethod.invoke(targetObject, valueToWrite);
                    } catch (Exception e) {
                        // Building the message calls toString on the column and the value, which
                        // may throw; that is caught so the failure record below is still added.
                        try {
                            String msg = "Exception while trying to use reflection to set column '" + columnInfos[n] + "' with external data type " + columnInfos[n].getDataType() + " to value '" + valueToWrite + "'";
                            if (valueToWrite != null) {
                                msg += " of type " + valueToWrite.getClass();
                            }
                            log.log(Level.WARNING, msg);
                        } catch (RuntimeException e1) {
                            log.log(Level.SEVERE, "Could not generate log message", e1);
                        }
                        DidNotWriteFieldsException didNotWrite = new DidNotWriteFieldsException(nodeName, targetNodeId, dataColumns[n].getName(), valueToWrite, null, e.getMessage(), true);
                        // The original exception is attached as the cause so callers can inspect
                        // it.
                        didNotWrite.initCause(e);
                        result.add(didNotWrite);
                    }
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * Returns one slot per data column, in the order populateObjectFromArray expects. A property
     * without a getter, or one whose read or conversion throws, leaves null in its slot; failures
     * are logged, not thrown.
     */
    public Object[] createArrayFromObject(Object sourceObject) {
        Object[] result = new Object[dataColumns.length];
        for (int n = 0; n < dataColumns.length; n++) {
            Method readMethod = dataColumns[n].getReadMethod();
            if (readMethod != null) {
                try {
                    result[n] = readMethod.invoke(sourceObject);
                    // Convert from the type stored in the node back to the type we use externally
                    result[n] = columnInfos[n].convertFromNode(result[n]);
                } catch (Exception e) {
                    log.log(Level.WARNING, "Could not read property '" + dataColumns[n].getName() + "' from sourceObject " + sourceObject, e);
                }
            }
        }
        return result;
    }


    /**
     * Reads the primary key property directly, with no column conversion; any failure is rethrown
     * unchecked, with the record and method in the message.
     */
    public Object getNodeId(Object record) {
        try {
            return pkReadMethod.invoke(record);
        } catch (Exception e) {
            throw new RuntimeException("Could not get primary key for object " + record + " using read method " + pkReadMethod, e);
        }
    }


    /**
     * Converts the mod stamp to a Timestamp and returns epoch milliseconds; a value the converter
     * turns into null yields 0.
     */
    public long getModificationTimestamp(Object record) {
        try {
            Object internalValue = modstampReadMethod.invoke(record);
            java.sql.Timestamp timestamp = BasicTypeConverter.convertObjectToTimestamp(internalValue, true);
            return timestamp == null ? 0L : timestamp.getTime();
        } catch (Exception e) {
            throw new RuntimeException("Could not get modification stamp key for object " + record + " using read method " + modstampReadMethod, e);
        }
    }


    /**
     * Works like the modification stamp getter, but reads the creation stamp property.
     */
    public long getCreationTimestamp(Object record) {
        try {
            Object internalValue = creationStampReadMethod.invoke(record);
            java.sql.Timestamp timestamp = BasicTypeConverter.convertObjectToTimestamp(internalValue, true);
            return timestamp == null ? 0L : timestamp.getTime();
        } catch (Exception e) {
            throw new RuntimeException("Could not get creation stamp key for object " + record + " using read method " + creationStampReadMethod, e);
        }
    }

    /**
     * A null result can mean either that no writeback property exists or that the property holds
     * null.
     */
    public Object getWritebackValue(Object record) {
        if (writebackReadMethod == null) {
            return null;
        } else try {
            return writebackReadMethod.invoke(record);
        } catch (Exception e) {
            throw new RuntimeException("Could not get writeback value for object " + record + " using read method " + writebackReadMethod, e);
        }
    }

    /**
     * The tag is the decimal string of Arrays.hashCode, which starts at 1 and folds each element
     * as 31*h + elementHash. An empty array gives "1", an array holding one null gives "31", and a
     * null array gives "0". Equal element sequences give equal tags, but different arrays can
     * share one.
     */
    public String etagForArray(Object[] array) {
        return String.valueOf(Arrays.hashCode(array));
    }


}
